/*
 * Static string helpers that parse numbers with fallback defaults, cut substrings around separator
 * characters, build image, share and static-map URLs, and format prices, addresses and reply
 * comments for display. Many methods catch exceptions and return a default instead of throwing: an
 * empty string, 0, the current time or the input unchanged. Several others rely on indexOf finding
 * a separator and throw when it is absent. getImgUrl and StringDeletePoint mirror each other: one
 * inserts a size suffix before the extension and the other removes from an underscore up to the
 * dot.
 */
package com.pelriza.bibi.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	/**
	 * Both null and the literal four-letter text "null" map to the empty string; any other value
	 * is returned as is.
	 */
	public static String NullToString(String str) {
		if (str == null || str.equals("null")) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * Caps a counter for display: 150 gives "99+" and 99 gives "99"; zero and negative values pass
	 * through as their digits.
	 */
	public static String StringMsgNum(int msgNum) {
		if (msgNum > 99) {
			return "99+";
		}
		return msgNum + "";
	}

	/**
	 * 查找最后出现的字符串取到它后面的内容
	 * 
	 * @param parentStr
	 * @param firstStr
	 * @return
	 */
	public static String lastCharString(String parentStr, String firstStr) {
		String pc = "";
		try {
			// The +1 skips only one character past the match start, so this fits a one-character
			// firstStr: ("a/b/c", "/") gives "c". If firstStr is absent, lastIndexOf is -1 and the
			// whole string comes back; a null parentStr is caught and gives "".
			pc = parentStr.substring(parentStr.lastIndexOf(firstStr) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pc;
	}

	/**
	 * 查找第一次出现的字符串取到和结束字符串中间的内容
	 * 
	 * @param parentStr
	 * @param firstStr
	 * @param lastSte
	 * @return
	 */
	public static String firstCharString(String parentStr, String firstStr,
			String lastSte) {
		String pc = "";
		try {
			// Start is one character after firstStr and end is the first lastSte: ("(12)", "(",
			// ")") gives "12". If the end comes before the start, substring throws and "" is
			// returned.
			pc = parentStr.substring(parentStr.indexOf(firstStr) + 1,
					parentStr.indexOf(lastSte));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pc;
	}

	public static int StringToInteger(String str) {
		int value = 0;
		try {
			// Null or non-numeric input is logged and yields 0, so a failed parse cannot be told
			// apart from a real zero.
			value = Integer.parseInt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static float StringToFloat(String str) {
		float value = 0;
		try {
			// Unlike the other parsers, failures here are swallowed without logging and give 0.
			value = Float.parseFloat(str);
		} catch (Exception e) {
		}
		return value;
	}

	public static double StringToDouble(String str) {
		double value = 0;
		try {
			value = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static long StringToLong(String str) {
		long value;
		try {
			value = Long.parseLong(str);
		} catch (Exception e) {
			// On a parse failure the fallback is the current time in milliseconds, not 0.
			value = System.currentTimeMillis();
		}
		return value;
	}
	
	/**
	 * 将逗号前后的两个数值相加
	 * 
	 * @param content
	 * @return
	 */
	public static String getExtrContent(String content) {
		// Splits at the first comma, so "1.5,2" passes "1.5" and "2"; without a comma indexOf is
		// -1 and substring throws.
		return BigMul.BigAdd(content.substring(0, content.indexOf(",")),
				content.substring(content.indexOf(",") + 1));
	}
	
	/**
	 * 判断字符串中是否含有子字符串
	 * 
	 * @param str
	 * @param str_s
	 * @return
	 */
	public static boolean StringhaveChar(String str, String str_s) {
		if (str.contains(str_s)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 格式化数值并去掉其中的逗号分隔符
	 * 
	 * @param str
	 * @return
	 */
	public static String getFLoatValue(String str) {
		DecimalFormat format = new DecimalFormat();
		// The default DecimalFormat groups thousands and keeps at most three fraction digits, so
		// in a locale that groups with commas 1234567.5 formats as "1,234,567.5" and the split
		// below joins it to "1234567.5". A null or non-numeric str throws NumberFormatException.
		String text = format.format(Double.parseDouble(String.valueOf(str)));
		String[] parts  = text.split(",");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	public static String getImgUrl(String url, int type) {
		StringBuffer sb = new StringBuffer();
		try {
			// Types 0, 1 and 2 insert a size suffix before the last dot: "p/a.jpg" with type 1
			// becomes "p/a_192x192.jpg"; any other type returns the URL unchanged.
			switch (type) {
			case 0:
				sb.append(url.substring(0, url.lastIndexOf(".")));
				sb.append("_100x100");
				sb.append(url.substring(url.lastIndexOf(".")));
				url = sb.toString();
				break;
			case 1:
				sb.append(url.substring(0, url.lastIndexOf(".")));
				sb.append("_192x192");
				sb.append(url.substring(url.lastIndexOf(".")));
				url = sb.toString();
				break;
			case 2:
				sb.append(url.substring(0, url.lastIndexOf(".")));
				sb.append("_292x292");
				sb.append(url.substring(url.lastIndexOf(".")));
				url = sb.toString();
				break;
			default:
				sb.append(url);
				url = sb.toString();
				break;
			}
		} catch (Exception e) {
			// A URL without a dot makes substring throw; the error is logged and the original url
			// is returned, because it was not yet reassigned.
			ULogger.e(e + "");
		}
		return url;
	}
	
	 public static boolean isPhoneNum(String phone) {
			// Matches eleven digits: a prefix of 13x, 15x other than 154, 18x, 147 or 170, then
			// eight digits, so 13812345678 matches. The pattern is compiled on every call.
			Pattern p = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(147)|(170))\\d{8}$");
			
			try {
				// A null phone makes matcher throw, and the catch turns that into false.
				Matcher m = p.matcher(phone);
				return m.matches();
			} catch (Exception e) {
			}
			return false;
		}
	
	public static String getWXURLString(int shopid,int productid){
		String constant = "http://api.sample-shop.example/" + "cowry/share?";
		String uid = "uid=" + shopid;
		String cid = "&cid=" + productid;
		return constant + uid  + cid;
	}
	
	public static String getURLString(String url){
		String constant = "http://api.sample-shop.example/";
		return constant + url;
	}
	
	public static String getBitmapString(String url){
		String constant = "http://api.sample-shop.example/";
		return constant + url;
	}
	
	
	public static String getAdressString(String address) {
		try {
			// Only when a comma sits past position 0 and neither an ASCII nor a full-width colon
			// appears past position 0 is the text up to the first comma dropped and a notice about
			// changed delivery info, with an HTML line break, prepended: "x,Main St" keeps "Main
			// St". Both branches remove every literal "null".
			if (address.indexOf(",") > 0 && address.indexOf(":") <=0 && address.indexOf("：") <= 0) {
				address = "请注意，您修改了收货信息<br>"
						+ address.substring(address.indexOf(",") + 1).replace("null", "");
			} else {
				address = address.replace("null", "");
			}
		} catch (Exception e) {
			// A null address ends up here and is replaced by a message saying no address was
			// obtained.
			address = "未获取到地址";
			ULogger.e(e);
		}
		return address;
	}
	
	/**
	 * 返回两位小数
	 * @param str
	 * @return
	 */
	public static String StringToTwoSmollNum(String str){
		try {
			// Truncates rather than rounds past two decimals: "3.14159" gives "3.14" and "3.1"
			// stays. Without a dot indexOf is -1, substring throws and str comes back unchanged.
			if (str.substring(str.indexOf(".")).length() > 3) {
				str = str.substring(0,str.indexOf(".")+3);
			}
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 获取网图的地址
	 * 
	 * @param lat
	 *            (宁德是26.8)
	 * @param lng
	 *            (宁德是119.6)
	 * @return 获取地址
	 */
	public String getMapString(String lat, String lng) {
		// Unlike the rest this is an instance method, so it needs a StringUtils object. Center and
		// markers are written lng first, then lat; the image is 160x80 at zoom 16.
		String constant = "http://api.map.baidu.com/staticimage?";
		String width = "width=160";
		String height = "&height=80";
		String center = "&center=" + lng + "," + lat;
		String markers = "&markers=" + lng + "," + lat;
		String zoom = "&zoom=16";
		return constant + width + height + center + markers + zoom;
	}
	
	public static double[] StringTwoDoubles(String str){
		double[] temp = new double[]{0,0};
		try {
			// Splits at the first comma, and a non-numeric part becomes 0 through StringToDouble.
			// A missing comma or null input throws before the first assignment, which leaves both
			// values at 0.
			temp[0]=StringToDouble(str.substring(0, str.indexOf(",")));
			temp[1]=StringToDouble(str.substring(str.indexOf(",")+1));
		} catch (Exception e) {
		}
		return temp;
	}
	
	public static String doublesTwoAddrStringUrl(String str) {
		 double[] temp = StringTwoDoubles(str);
		 String constant = "";
		 try {
		 // The first value is read as latitude and the second as longitude, then written lng
		 // first. Unparsable input still gives a 600x300 URL centred on 0.0,0.0.
		 double lat = temp[0];
		 double lng = temp[1];
		
		 constant = "http://api.map.baidu.com/staticimage?";
		 String width = "width=600";
		 String height = "&height=300";
		 String center = "&center=" + lng + "," + lat;
		 String markers = "&markers=" + lng + "," + lat;
		 String zoom = "&zoom=17";
		 constant = constant + width + height + center + markers + zoom;
		 } catch (Exception e) {
		}
		
		return constant;
	 }
	
	public static String StringDeletePoint(String str){
		if (str.contains("_")) {
			// Removes from the first underscore up to the first dot, keeping the dot:
			// "a_192x192.jpg" becomes "a.jpg". replaceAll treats the cut text as a regex. No dot,
			// or a dot before the underscore, makes substring throw, and that is not caught here.
			str = str.replaceAll(str.substring(str.indexOf("_"), str.indexOf(".")), "");
		}
		
		return str;
	}
	
	/**
	 * 判断是不是回复的评论
	 * @param str
	 * @return
	 */
	public static boolean StringIsBack(String str){
		// A reply starts with "回复" ("reply") and has its colon past index 3: "回复ab:hi" has the
		// colon at 4.
		if (str.indexOf(":") > 3 && str.startsWith("回复")) {
			return true;
		}
		return false;
	}
	/**
	 * 回复评论
	 * @param str
	 * @return
	 */
	public static String StringtoBack(String str){
			// Bolds everything up to and including the first colon: "回复ab:hi" gives
			// "<b>回复ab:</b>hi". With no colon the bold part is empty and the whole text follows
			// it.
			return "<b>" + str.substring(0,str.indexOf(":")+1) + "</b>" +str.substring(str.indexOf(":")+1, str.length()) ;
	}
	/**
	 * 字符串长度大于num时在末尾加一个空格返回，否则返回空串
	 * @param num
	 * @param str
	 * @return
	 */
	public static String StringToEight(int num, String str){
		if (str.length() >= num +1) {
			return str + " ";
		}
		return "";
	}
}
