/*
 * Parses and formats "yyyy-MM-dd HH:mm:ss" strings and turns elapsed time into short Chinese
 * labels. The string parsers fall back to the current time when parsing fails. CalendarToNow picks
 * a label by whole days elapsed and uses CalToCalMinue for the same-day case. Each call builds its
 * own SimpleDateFormat, so no formatter object is shared.
 */
package com.pelriza.bibi.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CalendarUtils {
	/**
	 * These patterns are public and not final, so reassigning one changes every parser and
	 * formatter here that reads it.
	 */
	public static String Y_M_D_H_m_s = "yyyy-MM-dd HH:mm:ss";
	public static String Y_M_D_H_m = "yyyy-MM-dd HH:mm:";
	public static String M_D_H_m = "MM-dd HH:mm";

	/**
	 * 输入参数为String类型的日期获取时间差
	 * 
	 * @param time
	 * @return
	 */
	public static String getStringToCalender(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(Y_M_D_H_m_s);
		Date mydate = new Date();
		try {
			// On a parse failure mydate stays at now, so the label becomes "刚刚".
			mydate = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(mydate);
		return CalendarToNow(mycal);
	}

	@SuppressLint("UseValueOf")
	public static String CalendarToNow(Calendar oldcal) {

		// days counts whole 24-hour periods elapsed, not calendar days. Future times give a
		// negative days and fall to the full-date branch.
		int days = new Long((Calendar.getInstance().getTimeInMillis() - oldcal
				.getTimeInMillis())
				/ (1000 * 60 * 60 * 24)).intValue();
		String result = "";
		// Same-day labels use whole minutes: 45 gives "45分钟前", 150 gives "2小时前", and zero or
		// negative minutes give "刚刚".
		if (days == 0) {
			int minutes = CalToCalMinue(oldcal);
			if (minutes > 0) {
				if (minutes < 60) {
					result = minutes + "分钟前";
				} else {
					result = (minutes / 60) + "小时前";
				}
			} else {
				result = "刚刚";
			}

		} else if (days > 0 && days < 8) {
			// Ages of 1 to 7 days name the day count; 8 to 364 days show month and day, with MONTH
			// shifted up from zero-based; from 365 days on the year is included too.
			result = days + "天前更新";
		} else if (days > 7 && days < 365) {
			result = (oldcal.get(Calendar.MONTH) + 1) + "-"
					+ oldcal.get(Calendar.DATE);
		} else {
			result = oldcal.get(Calendar.YEAR) + "-"
					+ (oldcal.get(Calendar.MONTH) + 1) + "-"
					+ oldcal.get(Calendar.DATE);
		}

		return result;
	}

	/**
	 * 判断上次更新时间如果和现在的更新时间间隔大于20s允许更新返回true，小于20s，不允许更新返回false
	 * 
	 * @param firstCal
	 * @return
	 */
	public static boolean IsNowCalendar(long firstCal) {

		long result = (System.currentTimeMillis() - firstCal);

		// Strictly more than 20,000 ms must have passed; exactly 20 s returns false.
		return (result > (1000 * 20)) ? true : false;
	}

	/**
	 * 返回值为false就是时间间隔不大于MinuteLong分钟，否则大于
	 * 
	 * @param firstCal
	 * @param MinuteLong
	 * @return
	 */
	public static boolean IsNowCalendar(long firstCal, float MinuteLong) {

		long result = (System.currentTimeMillis() - firstCal);

		// MinuteLong may be fractional, so 0.5 means more than 30,000 ms.
		return (result > (1000 * 60 * MinuteLong)) ? true : false;
	}

	@SuppressLint("UseValueOf")
	public static int CalToCalMinue(Calendar oldcal) {

		// Whole minutes are truncated toward zero, and a future time gives a negative count.
		int minute = new Long((Calendar.getInstance().getTimeInMillis() - oldcal
				.getTimeInMillis())
				/ (1000 * 60)).intValue();
		return minute;
	}

	public static String StringToCalToStr(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(Y_M_D_H_m_s);
		Date mydate = new Date();
		try {
			mydate = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(mydate);
		// Adding one minute rolls over hours and days, so 10:59:30 becomes 11:00:30. A parse
		// failure yields one minute from now.
		mycal.add(Calendar.MINUTE, 1);

		return getStringNowCalender(mycal);
	}

	public static Calendar StringToCalendarAddone(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(Y_M_D_H_m_s);
		Date mydate = new Date();
		try {
			mydate = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(mydate);
		mycal.add(Calendar.MINUTE, 1);

		return mycal;
	}

	/**
	 * 获得Calendar日期的String表象形式
	 * 
	 * @return
	 */
	public static String getStringNowCalender(Calendar cal) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(Y_M_D_H_m_s);
		return sDateFormat.format(cal.getTime());
	}

	public static String getStringNowCalender() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(Y_M_D_H_m_s);
		return sDateFormat.format(cal.getTime());
	}

	public static String longToString(long calendar) {
		Calendar mycal = Calendar.getInstance();
		mycal.setTimeInMillis(calendar);
		
		Calendar nc = Calendar.getInstance();
		SimpleDateFormat sDateFormat =null;
		// Times in the current year drop the year and seconds; other years use the full pattern.
		if(mycal.get(Calendar.YEAR)==nc.get(Calendar.YEAR)){
			sDateFormat = new SimpleDateFormat(M_D_H_m);
		}else{
			sDateFormat = new SimpleDateFormat(Y_M_D_H_m_s);
		}
		return sDateFormat.format(mycal.getTime());
	}

	public static long getStringToCalenders(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(Y_M_D_H_m_s);
		Date mydate = new Date();
		try {
			mydate = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(mydate);

		// A parse failure returns the current time in milliseconds.
		return mycal.getTimeInMillis();
	}

	public static long TimeAddHaoMiao(long FirstTime) {
		Calendar now = Calendar.getInstance();
		// Adds the current millisecond-of-second, 0 to 999. Example: 5000 at a clock reading
		// ending in 437 ms gives 5437.
		return FirstTime + now.get(Calendar.MILLISECOND);
	}

}
