/*
 * Turns server time strings into display text in two styles: relative text for lists and
 * clock-style text for notifications. Every public method first goes through DateUtil.parse and
 * gives back the input unchanged when that yields null. Otherwise the calendar-day distance from
 * daysBefore and the year check from sameYear pick the output pattern. All of this uses the
 * device's default time zone and locale.
 */
package com.cydaria.yaopai.model.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 列表与通知里的时间显示：服务端时间（"yyyy-MM-dd'T'HH:mm:ss"，可带小数秒）或毫秒字符串
 * 转为相对时间或简短日期。无法解析时原样返回，null 返回 ""。
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 作品/文章列表的相对时间："刚刚"、"N分钟前"、"N小时前"（当天内）、"昨天 HH:mm"，
     * 今年显示 "MM-dd HH:mm"，更早显示 "yyyy-MM-dd"。
     */
    public static String getTime(String time) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        int days = daysBefore(date.getTime(), now);
        // The elapsed-time checks come before the calendar-day checks, so a post made at 23:50 and
        // seen at 00:20 reads "30分钟前", not "昨天 23:50". A future time gives a negative diff and
        // reads "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (days == 0) {
            // Integer division truncates: a post 90 minutes ago today gives 5,400,000 / 3,600,000
            // = 1, so "1小时前".
            return diff / HOUR + "小时前";
        } else if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        } else if (sameYear(date.getTime(), now)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 月-日 时:分，如 "01-02 03:04"。
     */
    public static String getTimeMDHm(String time) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(date, "MM-dd HH:mm");
    }

    /**
     * 通知上显示的时间（参数可为毫秒字符串）：今天 "HH:mm"，昨天 "昨天 HH:mm"，
     * 今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"。
     */
    public static String getTimeStateNew(String time) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long now = System.currentTimeMillis();
        int days = daysBefore(date.getTime(), now);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        } else if (sameYear(date.getTime(), now)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    private static String format(Date date, String pattern) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按日历日计算 time 比 now 早几天：今天（含将来）为 0，昨天为 1，更早为 2。
     */
    private static int daysBefore(long time, long now) {
        // Example: with now at 10:00 and time at 22:00 the previous day, time is before today's
        // 00:00 but not before yesterday's 00:00, so the result is 1. Calendar.add handles month
        // and year rollover.
        Calendar day = startOfDay(now);
        if (time >= day.getTimeInMillis()) {
            return 0;
        }
        day.add(Calendar.DAY_OF_YEAR, -1);
        return time >= day.getTimeInMillis() ? 1 : 2;
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static boolean sameYear(long time, long now) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(now);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }
}
