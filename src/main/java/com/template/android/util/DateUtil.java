/*
 * Formats epoch milliseconds, or the current time, as text with a caller-given pattern in the
 * default locale.
 */
package com.template.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class DateUtil {

    public static String parseDate(long millis, String pattern) {
        // A new formatter is built on each call, so no formatter instance is ever shared between
        // threads; an invalid pattern throws from here.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getNowStr(String pattern) {
        return parseDate(System.currentTimeMillis(), pattern);
    }
}
