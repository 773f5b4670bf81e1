/*
 * Formats and parses dates with a fresh SimpleDateFormat in the default locale on each call, so no
 * formatter is shared between threads. The string overloads parse first and fall back to the
 * input, or to today's date, when parsing fails; asRecentTime(long) picks a shorter pattern the
 * nearer the time is.
 */
package com.obrinia.base.utils;

import com.obrinia.base.entity.TimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 格式转换，如 "2020-05-06 10:11:12" 转成 "2020-05-06"；解析失败返回原值
     */
    public static String string2String(String time, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    public static TimeBean asTimeBean(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
        } catch (ParseException | NullPointerException e) {
            //解析失败时按当前时间
        }
        // Calendar.MONTH counts from 0, hence the +1.
        return new TimeBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 字符串时间转成近期显示；解析失败返回原值
     */
    public static String asRecentTime(String time, String pattern) {
        try {
            return asRecentTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime());
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 今天：HH:mm；昨天：昨天 HH:mm；今年：MM-dd HH:mm；更早：yyyy-MM-dd HH:mm
     */
    public static String asRecentTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar that = Calendar.getInstance();
        that.setTimeInMillis(time);
        // The year is checked first, so on January 1 a time from December 31 shows the full date,
        // not yesterday.
        if (now.get(Calendar.YEAR) != that.get(Calendar.YEAR)) {
            return longToString(time, "yyyy-MM-dd HH:mm");
        }
        // A future time gives a negative count and falls through to MM-dd. Example: today is day
        // 100 and the time is day 99, so days is 1 and the result is "昨天 HH:mm".
        int days = now.get(Calendar.DAY_OF_YEAR) - that.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return longToString(time, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + longToString(time, "HH:mm");
        }
        return longToString(time, "MM-dd HH:mm");
    }
}
