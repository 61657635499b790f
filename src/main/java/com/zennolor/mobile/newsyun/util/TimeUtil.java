/*
 * Converts between timestamp strings, millisecond values and display strings, and builds picker
 * lists of years, months and days. Each method creates its own SimpleDateFormat, so output uses
 * the default locale and time zone and no formatter is shared. String parsers catch ParseException
 * and return either the input unchanged or an empty string. List builders read the current clock
 * through Date.
 */
package com.zennolor.mobile.newsyun.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时间的工具类
 */
public class TimeUtil {

    // 禁止创建此类的对象
    private TimeUtil() {
    }

    /**
     * 获取格式化时间
     *
     * @param time 要格式化的时间
     * @return "2013-10-29 14:58:59.888" -> "10-29 14:58"
     */
    public static String getFormatTime(String time) {
        // Input must match the whole pattern including milliseconds. On ParseException the
        // original string is returned unchanged, unlike the other parsers here, which return "".
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = null;
        try {
            date = parse.parse(time);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            time = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取格式化时间
     *
     * @param time 要格式化的时间
     * @return 2013-10-29 14:58:59 -> 10-29 14:58
     */
    public static String getFormatTimeNoM(String time) {
        // Starts empty, so a ParseException yields "". Input must include seconds without
        // milliseconds.
        String newTime = "";
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = parse.parse(time);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            newTime = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }
    /**
     * 获取格式化的时间
     *
     * @param millisecond 要格式化的时间, 单位:毫秒
     */
    public static String getFormatTime(long millisecond) {
        // Uses the same pattern as getFromatTime and getFormatTimeWithMillis, so all three give
        // identical output for the same value.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(millisecond));
    }

    /**
     * 获取格式化时间
     *
     * @param millisecond 要格式化的时间, 单位:毫秒
     * @return
     */
    public static String getFormatTimeNoM(long millisecond) {
        // Drops the year and the seconds; the result is in the device's default time zone.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millisecond));
    }

    /**
     * 获取格式化时间
     *
     * @param time 要格式化的时间
     * @return 2013-10-29 14:58:59.888 -> 10-29
     */
    public static String getYMFormatTime(String time) {
        // A string without the .SSS part fails to parse and yields "".
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = null;
        String newTime = "";
        try {
            date = parse.parse(time);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            newTime = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

     /**
     * 获取会话时间列表时间的时间
     *
     * @param time 要格式化的时间
     * @return 2013-10-29 14:58:59 -> 10-29
     */
    public static String getSessionTime(String time) {
        // Gives the same output as getYMFormatTime but accepts input with second precision.
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String newTime = "";
        Date date = null;
        try {
            date = parse.parse(time);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            newTime = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * 获取格式化時間
     *
     * @param time 要格式化的时间, 毫秒
     * @return "2013-10-29 14:58:59.888"
     */
    public static String getFormatTimeWithMillis(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date resultDate = new Date(time);
        return sdf.format(resultDate);
    }

    /**
     * 获取格式化时间
     *
     * @param time 时间
     * @return 2013-10-29 -> 10月29日
     */
    public static String getBannerItemFormatTime(String time) {
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String newTime = "";
        try {
            date = parse.parse(time);
            // MM and dd keep leading zeros, so month 3, day 5 becomes 03月05日.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            newTime = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * 获取格式化时间
     *
     * @param time 时间
     * @return 2013-10-29 -> 2013.10.29
     */
    public static String getItemFormatTime(String time) {
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String newTime = "";
        try {
            date = parse.parse(time);
            // Only the separators change; unparseable input gives "".
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            newTime = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * 获取100年前到现在年份的列表
     *
     * @return
     */
    public static List<String> getYearList() {
        List<String> result = new ArrayList<String>();

        Date date = new Date();
        long currentTime = date.getTime();
        // With current year Y, ii = 0 adds Y - 99 and ii = 99 adds Y, giving 100 ascending
        // entries.
        int currentYear = getFromatTimeYear(currentTime); //获取当前年时间
        for (int ii = 0; ii < 100; ii++) {
            result.add((currentYear - (99 - ii)) + "");
        }
        return result;
    }

    /**
     * 获取到时间的月列表(包括28,29,30,31天)
     *
     * @return
     */
    public static List<String> getDayList() {
        List<String> result = new ArrayList<String>();
        Date date = new Date();
        // Date.getMonth is zero-based, so adding 1 gives 1–12. The list always follows the current
        // month.
        int month = date.getMonth() + 1;

        // The branches test the one-based month (1–12). Value 2 yields 28 or 29 entries,
        // depending on whether the current year is a leap year.
        if (month == 2) {
            int day = (is29Day() ? 29 : 28);
            for (int ii = 1; ii <= day; ii++) {
                result.add(formatTimeValue(ii));
            }
        } else if ((month < 8 && month % 2 != 0) || (month >= 8 && month % 2 == 0)) {
            for (int ii = 1; ii <= 31; ii++) {
                result.add(formatTimeValue(ii));
            }
        } else if ((month < 8 && month != 2 && month % 2 == 0) || (month > 8 && month % 2 != 0)) {//其它月份
            for (int ii = 1; ii <= 30; ii++) {
                result.add(formatTimeValue(ii));
            }
        }
        return result;
    }

    /**
     * 获取月列表(1~12)
     *
     * @return
     */
    public static List<String> getMonthList() {
        List<String> result = new ArrayList<String>();
        // Values 1–9 are zero-padded, for example 1 → "01" and 12 → "12".
        for (int ii = 1; ii <= 12; ii++) {
            result.add(formatTimeValue(ii));
        }
        return result;
    }

    /**
     * 格式化数字, 如果1,2,3,4则格式化成01,02,03,04
     *
     * @param value 时间
     * @return
     */
    public static String formatTimeValue(int value) {
        // Pads only values below 10: 7 → "07", 10 → "10".
        return (value < 10 ? ("0" + value) : ("" + value));
    }

    /**
     * 根据时间判断是否为29号
     *
     * @return False 28号, True 29号
     */
    public static boolean is29Day() {
        Date date = new Date();
        // getYear counts from 1900, hence the offset. A year divisible by 4 but not 100, or
        // divisible by 400, returns true; one divisible by 100 but not 400 returns false.
        int year = date.getYear() + 1900;
        return (year % 4 == 0 && (year % 100) != 0) || (year % 400 == 0);
    }

    /**
     * 日期转换成固定格式
     *
     * @param millisecond 毫秒数
     * @return "2013-10-29 14:58:59.888" */
    public static String getFromatTime(long millisecond) {
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so no
        // Date wrapper is needed.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(millisecond);
    }

    /**
     * 根据时间获得年份
     * @param millisecond 毫秒数
     * @return 2013
     */
    public static int getFromatTimeYear(long millisecond) {
        // Formats only the four-digit year in the default time zone and parses it back to an int
        // for getYearList.
        return Integer.valueOf(new SimpleDateFormat("yyyy").format(millisecond));
    }

}
