/*
 * Static helpers that parse date strings into Date values, format a Date or the current time with
 * SimpleDateFormat patterns, count whole days between two dates, place a date relative to a
 * reference day, and render second counts as colon-separated fields. Most formatting methods
 * delegate to getFormatDateTime. Each method builds its own SimpleDateFormat, so calls share no
 * formatter state. The two second-count formatters rely on unitFormat for two-digit padding.
 */
package com.cyroza.mobile.frame.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * Parses using Locale.CHINA. On a ParseException it prints the stack trace and returns null.
	 */
	public static Date StringToDate(String dateStr, String format) {
		DateFormat dd = new SimpleDateFormat(format, Locale.CHINA);
		Date d = null;
		try {
			d = dd.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static String TimeStamp2Date(String timestampString) {
		// Drops the last three characters and multiplies by 1000, so a millisecond string is cut
		// to whole seconds. For example, "1500000000123" becomes 1500000000 and then 1500000000000
		// ms.
		Long timestamp = Long.parseLong(timestampString.substring(0,
				timestampString.length() - 3)) * 1000;
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
				timestamp));
		return date;
	}

	/** 格式化指定日期
	 * @param date
	 * @param format2<br>
	 *            如:${:dateFormat('2012-12-11',yyyy年MM月) }<br>
	 * @return
	 */
	public static String dateFormat(String date, String format2) {
		// java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d input and throws
		// IllegalArgumentException for anything else.
		return new SimpleDateFormat(format2).format(java.sql.Date.valueOf(date));
	}

	/**
	 * 两个日期相差天数
	 *
	 * @param fDate
	 * @param oDate
	 * @return (oDate.time - fDate.time)/(24*60*60*1000)
	 */
	public static int daysBetween(Date fDate, Date oDate) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(fDate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(oDate);
		long time2 = cal.getTimeInMillis();
		// Integer division truncates toward zero. A 36-hour gap gives 1, and a gap of -36 hours
		// gives -1.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		// Integer.parseInt throws NumberFormatException if the day count falls outside the int
		// range.
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 获得当前日期
	 * <p>
	 * 格式 (2012-12-12)
	 * <P>
	 */
	public static String getCurrentDate() {
		return getFormatDateTime(new Date(), "yyyy-MM-dd");
	}

	/**
	 * 获得当前日期时间
	 * <p>
	 * 格式 (2012-12-12 12:12:12)
	 * <P>
	 */
	public static String getCurrentDateTime() {
		return getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 获得当前天
	 * <p>
	 * 格式 dd
	 * <P>
	 */
	public static String getCurrentDay() {
		return getFormatCurrentTime("dd");
	}

	/**
	 * 获得当前月<br>
	 * <p>
	 * 格式 MM
	 * <P>
	 */
	public static String getCurrentMonth() {
		return getFormatCurrentTime("MM");
	}

	/**
	 * 获得当前年<br>
	 * <p>
	 * 格式 yyyy
	 * <P>
	 */
	public static String getCurrentYear() {

		return getFormatCurrentTime("yyyy");
	}

	/**
	 * 将日期字符串转化为日期。失败返回null。
	 *
	 * @param date
	 *            日期字符串
	 * @param format
	 *            日期格式
	 * @return 日期
	 */
	public static Date getDate(String date, String format) {
		SimpleDateFormat dd2 = new SimpleDateFormat(format);
		// The ParsePosition overload returns null on failure instead of throwing. It may succeed
		// after reading only a leading part of the string, ignoring any trailing text.
		return dd2.parse(date, new ParsePosition(0));
	}

	/**
	 * 获得当前日期
	 * <P>
	 *
	 * @param format
	 *            日期格式
	 */
	public static String getFormatCurrentTime(String format) {

		return getFormatDateTime(new Date(), format);
	}

	/**
	 * 获得日期格式化字符串
	 */
	public static String getFormatDate(Date dateInput) {

		return getFormatDateTime(dateInput, "yyyy-MM-dd");
	}

	/**
	 * 将一种日期格式化的字符串转化为另一种格式化的字符串
	 *
	 * @param DateStr
	 *            输入日期
	 * @param format
	 *            输出日期格式
	 * @param Dateformat
	 *            输入日期格式
	 * @return 转化后的字符串
	 */
	public static String getFormatDateStr(String DateStr, String format,
			String Dateformat) {
		String str = null;
		SimpleDateFormat dd = new SimpleDateFormat(Dateformat);
		try {
			// A ParseException is swallowed, so the method returns null for unparseable input.
			Date date = dd.parse(DateStr);
			SimpleDateFormat dd1 = new SimpleDateFormat(format);
			str = dd1.format(date);
		} catch (ParseException e) {
		}

		return str;
	}

	/**
	 * 获得日期时间格式化字符串
	 */
	public static String getFormatDateTime(Date dateInput, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(dateInput);
	}

	/**
	 * 获得日期时间格式化字符串
	 */
	public static String getFormatShortTime(Date dateInput) {

		return getFormatDateTime(dateInput, "yyyy-MM-dd");
	}

	/**
	 * 获得日期时间格式化字符串
	 */
	public static String getFormatTime(Date dateInput) {

		return getFormatDateTime(dateInput, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 判断日期相对于currentDate（为null时取当前时间）所在日的关系
	 *
	 * @return 0 昨天，-1 今天或之后，1 更早，-2 解析失败
	 */
	public static int isYeaterday(Date date, Date currentDate) {
		if (currentDate == null) {
			currentDate = new Date();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String d = sdf.format(currentDate);
		Date today = null;
		try {
			// Formatting and then re-parsing with a date-only pattern truncates currentDate to its
			// local midnight.
			today = sdf.parse(d);
		} catch (ParseException e) {
			e.printStackTrace();
			return -2;
		}

		// The difference is measured from that midnight. A date at 10:00 the day before gives 14
		// hours, which returns 0. Exactly the previous midnight gives 86400000 and still counts as
		// yesterday. Anything at or after today's midnight returns -1.
		if ((today.getTime() - date.getTime()) > 0
				&& (today.getTime() - date.getTime()) <= 86400000) {
			// 是昨天
			return 0;
		} else if ((today.getTime() - date.getTime()) <= 0) { // 是今天
			return -1;
		} else {
			return 1;
		}
	}

	/**
	 * 秒转成时分秒（时最多显示99）
	 *
	 * @param s
	 * @return
	 */
	public static String limitSecToTime(long s) {
		String hh = "00";
		String mm = "00";
		String ss = "00";
		if (s <= 0) {
			return "00:00:00";
		}
		// Under one hour, the hour field is fixed at 00. For example, s=125 gives minute 2 and
		// second 5, producing "00:02:05".
		long minute = s / 60;
		if (minute < 60) {
			long second = s % 60;
			hh = unitFormat(0);
			mm = unitFormat(minute);
			ss = unitFormat(second);
			return hh + ":" + mm + ":" + ss;
		} else {
			// For example, s=3725 gives minute 62, which splits into hour 1 and minute 2. The
			// second is 3725-3600-120=5, producing "01:02:05". The displayed hour is capped at 99.
			long hour = minute / 60;
			minute = minute % 60;
			long second = s - hour * 3600 - minute * 60;
			hh = unitFormat(hour > 99 ? 99 : hour);
			mm = unitFormat(minute);
			ss = unitFormat(second);
			return hh + ":" + mm + ":" + ss;
		}
	}

	/**
	 * 秒转成天时分秒
	 *
	 * @param s
	 *            秒
	 * @return
	 */
	public static String secToTimeWithDay(long s) {
		String dd = "00";
		String hh = "00";
		String mm = "00";
		String ss = "00";
		if (s <= 0) {
			return "00:00:00:00";
		}
		long minute = s / 60;
		if (minute < 60) {
			long second = s % 60;
			dd = unitFormat(0);
			hh = unitFormat(0);
			mm = unitFormat(minute);
			ss = unitFormat(second);
			return dd + ":" + hh + ":" + mm + ":" + ss;
		} else {
			long hour = minute / 60;
			// dd stays "00" below 24 hours, so Long.parseLong(dd) below contributes 0. Day counts
			// above 99 print with more digits.
			if (hour >= 24) {
				dd = unitFormat(hour / 24);
				hour = hour % 24;
			}
			minute = minute % 60;
			// For example, s=90061 gives hour 25, which becomes dd "01" and hour 1, with minute 1.
			// The second is 90061-86400-3600-60=1, producing "01:01:01:01".
			long second = s - 86400 * Long.parseLong(dd) - hour * 3600 - minute
					* 60;

			hh = unitFormat(hour);
			mm = unitFormat(minute);
			ss = unitFormat(second);

			return dd + ":" + hh + ":" + mm + ":" + ss;
		}
	}

	/**
	 * 0到9的数字前补0
	 * 
	 * @param i
	 * @return
	 */
	private static String unitFormat(long i) {
		String retStr = null;
		// Only 0 to 9 are padded. Negative values and values of 10 or more are returned as plain
		// decimal text.
		if (i >= 0 && i < 10) {
			retStr = "0" + Long.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}

}
