/*
 * Formats millisecond timestamps as text with a given pattern and parses text back to
 * milliseconds, using the device's default time zone and the Chinese locale.
 */
package com.edu.xfx.merchant.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 时间工具类
 */
public class XfxTimeUtils {

    /**
     * 时间戳按格式转换, e.g. pattern "yyyy-MM-dd".
     */
    public static String formatTime(long time, String pattern) {
        // A new formatter is made for each call, because a SimpleDateFormat is not safe to share
        // across threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }

    /**
     * 年, e.g. "2024"
     */
    public static String formatYear(long time) {
        return formatTime(time, "yyyy");
    }

    /**
     * 月, 1 to 12
     */
    public static String formatMonth(long time) {
        // A single-letter pattern adds no zero padding, so March gives 3 rather than 03.
        return formatTime(time, "M");
    }

    /**
     * 日, 1 to 31
     */
    public static String formatDay(long time) {
        return formatTime(time, "d");
    }

    /**
     * 日期转时间戳(毫秒); 0 when the text does not match the pattern.
     */
    public static long getTimeStamp(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return format.parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
