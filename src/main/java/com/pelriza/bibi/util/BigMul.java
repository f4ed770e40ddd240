/*
 * Arithmetic on numbers held as strings. Mutiply splits each decimal digit string in half,
 * multiplies the four part pairs recursively down to single digits with the schoolbook Mul, shifts
 * them with moving and adds them with GetSum. bigNumberAdd, bigNumberSub and doAdd work digit by
 * digit on reversed or padded strings. The BigMultiply, BigAdd and BigToString overloads hand the
 * work to BigDecimal, and most of them round to a fixed scale with HALF_UP.
 */
package com.pelriza.bibi.util;

import java.math.BigDecimal;

public class BigMul {
	/**
	 * 大数乘法,分治算法
	 * 
	 * @param A
	 *            大数A字符串表示
	 * @param B
	 *            大数B字符串表示
	 * @return A*B的字符串表示
	 */
	public static String Mutiply(String A, String B) {

		// Once either operand is a single digit the split stops and Mul does the work.
		if (A.length() <= 1 || B.length() <= 1) {
			return Mul(A, B);
		} else {
			// 分别将A，B分成A1，A2，B1，B2
			String A1 = A.substring(0, A.length() / 2), A2 = A.substring(+A1
					.length(), A.length()), B1 = B.substring(0, B.length() / 2), B2 = B
					.substring(+B1.length(), B.length());
			// 进行递归
			int p = A2.length() + B2.length();
			// Each high half is worth ten to the length of the other number's low half, so D2 is
			// shifted by A2's length and D3 by B2's. Example "12"×"34": 3 shifted by p=2 gives
			// "300", 4 and 6 shifted by 1 give "40" and "60", and with "8" the sum is "408".
			String D1 = Mutiply(A1, B1), D2 = Mutiply(A1, B2), D3 = Mutiply(A2,
					B1), D4 = Mutiply(A2, B2);
			// 计算结果字符串
			String strA = moving(D1, p), strB = moving(D2, A2.length()), strC = moving(
					D3, B2.length()), strD = D4;
			// 合并求和
			return GetSum(GetSum(GetSum(strA, strB), strC), strD);
		}

	}

	/**
	 * 乘法运算
	 * 
	 * @param A
	 *            大数A字符串表示
	 * @param B
	 *            大数B字符串表示
	 * @return A*B的字符串表示
	 */
	public static String Mul(String A, String B) {
		// M[x+y] collects every digit product whose positions add to x+y. Digits are read as char
		// minus 48, so only '0' to '9' are meaningful. Example "12"×"34": M starts as [3,10,8].
		int M[] = new int[A.length() + B.length() - 1];
		for (int x = A.length() - 1; x >= 0; x--) {
			for (int y = B.length() - 1; y >= 0; y--) {
				M[x + y] += (A.charAt(x) - 48) * (B.charAt(y) - 48);
			}
		}

		// Carries move right to left. The leftmost cell keeps any value of ten or more, which
		// arrTString writes out as several digits, so [3,10,8] becomes [4,0,8] and then "408".
		for (int i = M.length - 1; i >= 0; i--) {
			if (M[i] >= 10 && (i - 1) >= 0) {
				M[i - 1] += M[i] / 10;
				M[i] = M[i] % 10;
			}
		}
		// A zero leading cell is dropped; when the whole product is zero, this leaves no digits.
		if (M[0] == 0) {
			int re[] = new int[M.length - 1];

			for (int i = M.length - 1; i >= 1; i--) {
				re[i - 1] = M[i];
			}
			return arrTString(re);
		} else {
			return arrTString(M);
		}
	}

	/**
	 * 将int型数组转化为字符串
	 * 
	 * @param array
	 *            数组
	 * @return 转换后的字符串
	 */
	public static String arrTString(int[] array) {
		StringBuilder sb = new StringBuilder();
		for (int k : array) {
			sb.append(k);
		}
		return sb.toString();
	}

	/**
	 * 将A移动int个单位
	 * 
	 * @param A
	 * @param step
	 * @return
	 */
	public static String moving(String A, int step) {
		// Appending step zeros multiplies by ten to the power step.
		String B = A;
		for (int i = 0; i < step; i++) {
			B += "0";
		}
		return B;
	}

	/**
	 * 求两个数之和
	 * 
	 * @param A
	 * @param B
	 * @return
	 */
	public static String GetSum(String A, String B) {
		// The sum is laid out at A's length and right-aligned. Digits of B beyond A's length are
		// not added, so A must be the longer operand.
		int arA[] = new int[A.length()];
		int k = arA.length - 1;

		for (int i = B.length() - 1, j = A.length() - 1; j >= 0; j--) {
			if (i >= 0) {
				arA[k] = A.charAt(j) - 48 + (B.charAt(i--) - 48);
			} else {
				arA[k] = A.charAt(j) - 48;
			}
			k--;
		}
		for (int i = arA.length - 1; i >= 0; i--) {
			// The first cell is never carried out of. A value like 18 there is written whole, so
			// "9"+"9" gives "18".
			if (arA[i] >= 10 && (i - 1) >= 0) {
				arA[i - 1] += arA[i] / 10;
				arA[i] = arA[i] % 10;
			}
		}
		return arrTString(arA);
	}

	/**
	 * Left-pads the shorter string with zeros and adds from the right with a carry flag. At the
	 * first position the sum is not split: "95"+"7" pads to "07", gives 2 with carry, then
	 * 9+0+1=10 written whole, returning "102".
	 */
	public static String doAdd(String i, String j) {
		int ilen = i.length();
		int jlen = j.length();
		int len = ilen > jlen ? ilen : jlen;
		int less = ilen < jlen ? ilen : jlen;
		int addLen = len - less;
		String add = "";
		while (addLen > 0) {
			add += "0";
			addLen--;
		}
		if (len == ilen) {
			j = add + j;
		} else {
			i = add + i;
		}
		int flag = 0;
		String result = "";
		for (int a = len - 1; a >= 0; a--) {
			int m = Integer.parseInt((String.valueOf(i.charAt(a))));
			int n = Integer.parseInt(String.valueOf(j.charAt(a)));
			int sum = 0;
			if (m + n + flag >= 10 && a != 0) {
				sum = m + n + flag - 10;
				flag = 1;
			} else {
				sum = m + n + flag;
				flag = 0;
			}
			result = sum + result;
		}
		return result;
	}

	/**
	 * 大数运算
	 * <p>
	 * 方法说明：实现long long的大数相乘
	 * 
	 * @param M1
	 *            被乘数
	 * @param M2
	 *            乘数
	 * @return
	 */
	public static String BigMultiply(long M1, long M2) {
		// Going through BigDecimal keeps the full product, where M1*M2 as a long could overflow.
		BigDecimal b1 = new BigDecimal(String.valueOf(M1));
		BigDecimal b2 = new BigDecimal(String.valueOf(M2));
		return b1.multiply(b2).toString();
	}

	/**
	 * 大数运算
	 * <p>
	 * 方法说明：实现String的大数相乘
	 * 
	 * @param M1
	 *            被乘数
	 * @param M2
	 *            乘数
	 * @return 积
	 */
	public static String BigMultiply(String M1, String M2) {
		String mul = "0";
		try {
			BigDecimal b1 = new BigDecimal(M1);
			BigDecimal b2 = new BigDecimal(M2);
			// Rounds to two decimals HALF_UP, so "1.005"×"1" gives "1.01". Any exception, such as
			// unparsable input, returns "0" without decimals.
			mul = b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP)
					.toString();
		} catch (Exception e) {
			mul = "0";
		}
		return mul;
	}

	/**
	 * 大数加法
	 * <p>
	 * 方法说明：实现数值太大，Float，double类型已经无法满足存储精度
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static String bigNumberAdd(String str1, String str2) {

		// 右对齐输入的数字（字符串）
		// 先颠倒输入的字符串，再将它转换成字符数组
		char[] strArray1 = new StringBuffer(str1).reverse().toString()
				.toCharArray();
		char[] strArray2 = new StringBuffer(str2).reverse().toString()
				.toCharArray();

		int len1 = strArray1.length;
		int len2 = strArray2.length;
		int maxLen = len1 > len2 ? len1 : len2;
		// One extra slot holds a final carry. It can receive at most 1, so the carry loop never
		// indexes past the end.
		int[] result = new int[maxLen + 1];

		// 将str1和str2的对应位相加
		for (int i = 0; i < maxLen + 1; i++) {
			int t1 = 0;
			int t2 = 0;
			// 防止数组越界
			t1 = (i < len1) ? strArray1[i] - 48 : 0;
			t2 = (i < len2) ? strArray2[i] - 48 : 0;
			result[i] = t1 + t2;
		}

		// 开始处理进位问题
		for (int i = 0; i < result.length; i++) {
			if (result[i] >= 10) {
				result[i + 1] += result[i] / 10;
				result[i] = result[i] % 10;
			}
		}

		// 输出结果
		StringBuffer sb = new StringBuffer();
		// Leading zeros are skipped; if every digit is zero the result is an empty string. Example
		// "95"+"7" reverses to "59" and "7", sums to [12,9,0], carries to [2,0,1] and prints
		// "102".
		boolean flag = true; // 去掉首端的0
		for (int i = maxLen; i >= 0; i--) {
			if (result[i] == 0 && flag) {
				continue;
			} else {
				flag = false;
				sb.append(result[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 大数减法
	 * <p>
	 * 方法说明：实现太大的数字减法运算
	 * 
	 * @param MinStr
	 *            被减数
	 * @param MaxStr
	 *            减数
	 * @return 差
	 */
	public static String bigNumberSub(String MinStr, String MaxStr) {
		// Computes MinStr minus MaxStr, whichever is larger, and also prints the expression and
		// result to standard output.
		System.out.print("减法:" + MinStr + "-" + MaxStr + "=");

		// 右对齐输入的数字（字符串）
		// 先颠倒输入的字符串，再将它转换成字符数组
		char[] strArray1 = new StringBuffer(MinStr).reverse().toString()
				.toCharArray();
		char[] strArray2 = new StringBuffer(MaxStr).reverse().toString()
				.toCharArray();

		int len1 = strArray1.length;
		int len2 = strArray2.length;
		int maxLen = len1 > len2 ? len1 : len2;
		int[] result = new int[maxLen];
		// The sign is decided by length first, then by the first differing digit from the top, so
		// inputs need no leading zeros. Equal values get '+'.
		int sign = '-';

		// 判断谁大谁小，看是否有负号
		if (len1 < len2) {
			sign = '-';
		} else if (len1 == len2) {
			// 从高位到低位依次判断，找到第一个不同的位（最多到最低位）
			int i = len1 - 1;
			while (i > 0 && strArray1[i] == strArray2[i]) {
				i--;
			}
			sign = (strArray1[i] < strArray2[i]) ? '-' : '+';
		} else {
			sign = '+';
		}

		// 将str1和str2的对应位相减
		for (int i = 0; i < maxLen; i++) {
			int t1 = 0;
			int t2 = 0;
			// 防止数组越界
			t1 = (i < len1) ? strArray1[i] - 48 : 0;
			t2 = (i < len2) ? strArray2[i] - 48 : 0;
			// The smaller magnitude is subtracted from the larger, so borrows settle to a
			// non-negative value. Example "100"-"1": sign '+', reversed digits give [-1,0,1],
			// borrows make [9,9,0], printed as "99".
			if (sign == '+') {
				result[i] = t1 - t2;
			} else {
				result[i] = t2 - t1;
			}
		}

		// 处理借位问题
		for (int i = 0; i < result.length - 1; i++) {
			if (result[i] < 0) {
				result[i + 1]--;
				result[i] += 10;
			}
		}

		// 输出处理
		StringBuffer sb = new StringBuffer();
		if (sign == '-') {
			// 加负号
			sb.append('-');
		}
		boolean flag = true;
		// 去掉结果首端无用的零
		for (int i = maxLen - 1; i >= 0; i--) {
			if (result[i] == 0 && flag) {
				continue;
			} else {
				flag = false;
				sb.append(result[i]);
			}
		}
		// 保证至少输出一个零
		if (sb.toString().equals("")) {
			// An all-zero difference, such as from equal inputs, prints as "0".
			sb.append("0");
		}
		System.out.println(sb.toString());
		return sb.toString();
	}

	/**
	 * 保留两位有效数字
	 * <p>
	 * 方法说明：输出double的两位有效数字
	 * 
	 * @param M1
	 *            乘数1
	 * @param M2
	 *            乘数2
	 * @return 积（字符串死型）
	 */
	public static String BigMultiply(double M1, double M2) {
		// new BigDecimal(double) takes the exact binary value, so doubles that look like ties may
		// round down.
		BigDecimal b1 = new BigDecimal(M1);
		BigDecimal b2 = new BigDecimal(M2);
		return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 保留两位有效数字
	 * <p>
	 * 方法说明：输出double的两位有效数字
	 * 
	 * @param money
	 *            输入的浮点数
	 * @return 输出的浮点数的两位有效数字
	 */
	public static String BigToString(double money) {
		// Example: 1.005 as a double is slightly below 1.005 and gives "1.00", while the String
		// overload gives "1.01".
		BigDecimal b1 = new BigDecimal(money);
		return b1.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 保留两位有效数字
	 * <p>
	 * 方法说明：输出String的两位有效数字
	 * 
	 * @param money
	 *            输入的String
	 * @return 输出的String的两位有效数字
	 */
	public static String BigToString(String money) {
		BigDecimal b1 = new BigDecimal(money);
		return b1.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 大数加法
	 * <p>
	 * 方法说明：输出两个String的加法，返回Sting保留两位有效数字
	 * 
	 * @param A
	 *            加数1（字符串表示）
	 * @param B
	 *            加数2（字符串表示）
	 * @return
	 */
	public static String BigAdd(String A, String B) {
		// Scale is fixed at two, so "1" plus "2" gives "3.00".
		BigDecimal b1 = new BigDecimal(A);
		BigDecimal b2 = new BigDecimal(B);
		return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 大数加法
	 * <p>
	 * 方法说明：输出两个String的加法，返回Sting保留pointNum位小数
	 * 
	 * @param A
	 *            加数1（字符串表示）
	 * @param B
	 *            加数2（字符串表示）
	 * @param pointNum
	 *            保留的小数位数
	 * @return
	 */
	public static String BigAdd(String A, String B, int pointNum) {
		BigDecimal b1 = new BigDecimal(A);
		BigDecimal b2 = new BigDecimal(B);
		return b1.add(b2).setScale(pointNum, BigDecimal.ROUND_HALF_UP)
				.toString();
	}

	/**
	 * 大数加法
	 * <p>
	 * 方法说明：输出两个double的加法，返回Sting保留两位有效数字
	 * 
	 * @param A
	 *            加数1
	 * @param B
	 *            加数2
	 * @return
	 */
	public static String BigAdd(double A, double B) {
		BigDecimal b1 = new BigDecimal(A);
		BigDecimal b2 = new BigDecimal(B);
		return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * Converting to float loses digits beyond float precision; non-numeric text throws
	 * NumberFormatException.
	 */
	public static float BigToFloat(String M1) {
		BigDecimal b = new BigDecimal(M1);
		return b.floatValue();
	}
}
