/*
 * Static helpers that parse, format and compare dates with SimpleDateFormat, plus converters from
 * a count of seconds to zero-padded clock strings. Most formatting goes through getFormatDateTime,
 * which builds a new formatter per call, so no formatter is shared between calls. Parse failures
 * are handled per method: StringToDate prints the trace and returns null, getDate and
 * getFormatDateStr return null, isYeaterday returns -2, and dateFormat lets the exception escape.
 */
package com.cyroza.mobile.frame.gutils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的工具类
 */

public class DateUtil {

    /** String类型转换为日期类型，日期格式自定义 */
    public static Date StringToDate(String str, String dd) {

        // Locale.CHINA governs locale-dependent text such as month or weekday names in the
        // pattern.
        DateFormat d = new SimpleDateFormat(dd, Locale.CHINA);
        Date date = null;
        try {

            date = d.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Timestamp 转日期 yyyy-MM-dd
     * 
     * @param mTimestamp
     * @return
     */
    public static String TimeStamp2Date(String mTimestamp) {
        long mTimeStampLong;
        // Drops the last three characters, treating the text as milliseconds: "1600000000123"
        // becomes 1600000000 seconds, then 1600000000000 ms, so sub-second digits are lost. Input
        // shorter than three characters throws StringIndexOutOfBoundsException.
        String money = mTimestamp.substring(0, mTimestamp.length() - 3);
        mTimeStampLong = Long.parseLong(money) * 1000;
        String tDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(mTimeStampLong));
        return tDateString;
    }

    /**
     * dateFormat
     *
     * @param oldTime       原时间字符串
     * @param patternString 格式化为
     * @return
     */
    public static String dateFormat(String oldTime, String patternString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternString);
        // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
        // for anything else.
        String newTime = simpleDateFormat.format(java.sql.Date.valueOf(oldTime));
        return newTime;
    }

    /**
     * 天数差
     *
     * @param date1 日期1
     * @param date2 日期2
     * @return
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // Integer division truncates toward zero: 47 hours apart gives 1, and date2 47 hours
        // before date1 gives -1.
        long betweenDays = (time2 - time1) / (1000 * 3600 * 24);
        // Going through a String makes a count outside int range throw NumberFormatException.
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    /**
     * 格式化当前时间
     * 
     * @return
     */
    public static String getCurrentDate() {
        return getFormatDateTime(new Date(), "yyyy-MM-dd");
    }

    /**
     * 获得当前时间 如：2011-08-30 15:33:29
     * 
     * @return
     */
    public static String getCurrentDateTime() {
        return getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获得当前日
     * 
     * @return
     */
    public static String getCurrentDay() {
        return getFormatCurrentTime("dd");
    }

    /**
     * 获得当前月
     * 
     * @return
     */
    public static String getCurrentMonth() {
        return getFormatCurrentTime("MM");
    }

    /**
     * 获得当前年
     * 
     * @return
     */
    public static String getCurrentYear() {
        return getFormatCurrentTime("yyyy");
    }

    /**
     * 获取日期
     *
     * @param dateStr       字符串类型时间
     * @param patternString 格式化模板
     * @return
     */
    public static Date getDate(String dateStr, String patternString) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternString);
        // This overload returns null instead of throwing when nothing can be parsed from position
        // 0.
        Date date = sdf.parse(dateStr, new ParsePosition(0));
        return date;
    }

    /**
     * 根据传入的格式获取当前时间
     * 
     * @param patternString
     * @return
     */
    public static String getFormatCurrentTime(String patternString) {
        return getFormatDateTime(new Date(), patternString);
    }

    /**
     * yyyy-MM-dd
     * 
     * @param date
     * @return
     */
    public static String getFormatDate(Date date) {
        return getFormatDateTime(date, "yyyy-MM-dd");
    }

    /**
     * 格式化时间字符串
     *
     * @param dateStr             字符串类型时间
     * @param patternString       格式化模板
     * @param originPatternString 原时间字符串的格式
     * @return 解析失败时返回null
     */
    public static String getFormatDateStr(String dateStr, String patternString,
            String originPatternString) {
        String curDateStr = null;
        try {
            SimpleDateFormat originSdf = new SimpleDateFormat(originPatternString);
            // Only ParseException is caught; an invalid pattern still throws
            // IllegalArgumentException.
            Date date = originSdf.parse(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat(patternString);
            curDateStr = sdf.format(date);
        } catch (ParseException e) {
        }
        return curDateStr;
    }

    public static String getFormatDateTime(Date date, String patternString) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternString);
        return sdf.format(date);
    }

    public static String getFormatShortTime(Date date) {
        return getFormatDateTime(date, "yyyy-MM-dd");
    }

    /**
     * 格式化时间为 yyyy-MM-dd HH:mm:ss
     * 
     * @param date
     * @return
     */
    public static String getFormatTime(Date date) {
        return getFormatDateTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 计算当前日期跟传入的日期差
     *
     * @param dateDate      需要对比计算的日期
     * @param currentTime   当前时间（默认系统当前時間）
     * @return（昨日为0，今天及以后为-1，更早为1，解析失败为-2）
     */
    public static int isYeaterday(Date dateDate, Date currentTime) {
        Date now;
        if (currentTime == null) {
            now = new Date();
        } else {
            now = currentTime;
        }

        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");/* 小写的mm表示的是分钟 */
        // Formatting to a date-only string and parsing it back moves now to local midnight of its
        // day.
        String datenow = dd.format(now);

        try {
            now = dd.parse(datenow);
        } catch (ParseException e) {
            e.printStackTrace();
            return -2;
        }
        // Measured from that midnight: yesterday 10:00 gives 14 hours, so 0; exactly yesterday
        // 00:00 gives 24 hours, still 0; today 08:00 gives a negative gap, so -1; anything before
        // yesterday gives 1. A null dateDate throws NullPointerException.
        long l = now.getTime() - dateDate.getTime();
        if (l > 0 && l <= 24 * 60 * 60 * 1000) {
            return 0;
        } else if (l <= 0) {
            return -1;
        } else
            return 1;
    }

    // 秒转换成时间
    public static String limitSecToTime(long l) {
        // Zero or negative input prints all zeros.
        if (l <= 0) {
            return "00:00:00";
        } else {
            long mminute = l / 60;
            // Under an hour: 125 gives "00:02:05".
            if (mminute < 60) {
                long sencond = l % 60;
                return unitFormat(0) + ":" + unitFormat(mminute) + ":" + unitFormat(sencond);
            } else {
                // Example 3725: 62 minutes, hour 1, minute 2, seconds 3725 - 3600 - 120 = 5,
                // giving "01:02:05".
                long hour = mminute / 60;
                // Hours are capped at 99 to stay two digits; seconds are still computed from the
                // capped hour.
                if (hour > 99) {
                    hour = 99;
                }
                mminute = mminute % 60;
                long sencond = l - hour * 3600 - mminute * 60;
                return unitFormat(hour) + ":" + unitFormat(mminute) + ":" + unitFormat(sencond);
            }
        }
    }

    // 秒转换成带day的时间
    public static String secToTimeWithDay(long second) {
        String timeStr = null;
        long day = 0;
        long hour = 0;
        long minute = 0;
        long sencond = 0;
        // Zero or negative input prints four zero fields.
        if (second <= 0) {
            return "00:00:00:00";
        } else {
            minute = second / 60;
            if (minute < 60) {
                sencond = second % 60;
                timeStr = unitFormat(day) + ":" + unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(sencond);
            } else {
                hour = minute / 60;
                // Example 90061: 1501 minutes, 25 hours, so day 1, hour 1, minute 1, seconds 90061
                // - 86400 - 3600 - 60 = 1, giving "01:01:01:01".
                if (hour >= 24) {
                    day = hour / 24;
                    hour = hour % 24;
                    minute = minute % 60;
                    sencond = second - day * 24 * 3600 - hour * 3600 - minute * 60;
                    timeStr = unitFormat(day) + ":" + unitFormat(hour) + ":" + unitFormat(minute) + ":"
                            + unitFormat(sencond);
                } else {
                    minute = minute % 60;
                    sencond = second - hour * 3600 - minute * 60;
                    timeStr = unitFormat(day) + ":" + unitFormat(hour) + ":" + unitFormat(minute) + ":"
                            + unitFormat(sencond);
                }
            }
        }
        return timeStr;
    }

    /**
     * Pads only 0 to 9 with a leading zero: 7 gives "07", while 123 and negative values print
     * unchanged.
     */
    private static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
