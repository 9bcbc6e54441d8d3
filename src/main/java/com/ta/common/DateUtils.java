/*
 * Static helpers for date arithmetic and formatting. Each formatter that takes a pattern builds a
 * new SimpleDateFormat on each call, in the default locale.
 */
package com.ta.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具类
 *
 */
public class DateUtils {
    private final static SimpleDateFormat dayFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    private final static SimpleDateFormat hourFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH");
    private final static SimpleDateFormat secondFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private static Date now = new Date();

    /**
     * The 24L makes the product a long, so large day counts don't overflow int: 30 days is
     * 2,592,000,000 ms, beyond the int range.
     */
    public static long daysAgoMillis(int days) {
        return System.currentTimeMillis() - days * 24L * 3600 * 1000;
    }

    public static String formatMillis(long millis, String format) {
        return formatDate(format, new Date(millis));
    }

    public static String formatNow(String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(new Date());
    }

    /**
     * Returns null for a null date, while formatDateOrEmpty returns "" instead; the two methods
     * also take their arguments in opposite order.
     */
    public static String formatDate(String format, Date date) {
        if (date != null) {
            SimpleDateFormat f = new SimpleDateFormat(format);
            return f.format(date);
        }
        return null;
    }

    public static String formatDateOrEmpty(Date date, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        return date != null ? f.format(date) : "";
    }
}
