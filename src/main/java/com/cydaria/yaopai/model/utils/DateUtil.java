/*
 * Converts server timestamp strings to display text through one shared parse step. parse accepts
 * several layouts, and the format helpers re-print its Date with a chosen pattern, echoing the
 * input when parsing fails. diffDate turns the same parsed Date into a relative label, while
 * getStringToDate parses with a pattern the caller chooses. Formatters are created per call and
 * use the device default locale and time zone.
 */
package com.cydaria.yaopai.model.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：把服务端时间（"yyyy-MM-dd'T'HH:mm:ss"，可带小数秒）格式化为显示文本，
 * 以及当前时间、相对时间和字符串转毫秒。时间都按设备本地时区处理。
 */
public class DateUtil {

    /**
     * Millisecond units for the diffDate thresholds: 60,000, 3,600,000 and 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 服务端时间格式化到秒，如 "2020-01-02T03:04:05.123" 显示为 "2020-01-02 03:04:05"；
     * 无法解析时原样返回，null 返回 ""。
     */
    public static String formatTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 服务端时间格式化到分钟，如 "2020-01-02 03:04"。
     */
    public static String formatTime2min(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 只取时分，如 "03:04"。
     */
    public static String formatTime2Hour(String time) {
        return format(time, "HH:mm");
    }

    /**
     * 只取日期（前十位），如 "2020-01-02"，用于按天分组。
     */
    public static String formatTime2Ten(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * 当前时间按给定格式输出，如 getCurDate("yyyy-MM-dd") 得到 "2020-01-02"。
     */
    public static String getCurDate(String pattern) {
        // A new SimpleDateFormat is created on each call, so instances of that non-thread-safe
        // class are never shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间的毫秒数。
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 按给定格式把时间字符串转为毫秒，格式之后多出的文字（如小数秒）被忽略；
     * 为空或无法解析时返回 0。
     */
    public static long getStringToDate(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            // SimpleDateFormat.parse(String) reads from the start and ignores trailing text, so
            // "2020-01-02 03:04:05.123" with "yyyy-MM-dd HH:mm:ss" yields 03:04:05.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 距今的相对时间：不到1分钟为"刚刚"，然后"N分钟前"、"N小时前"、"N天前"（30天内），
     * 更早显示日期 "yyyy-MM-dd"。无法解析时原样返回。
     */
    public static String diffDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // A future time gives a negative diff, which falls into the first branch and shows as just
        // now.
        long diff = getCurTimeLong() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: a diff of 125,000 ms gives 2 minutes.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            // A diff of 30 days or more falls through to the plain date; 29.9 days prints 29.
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 解析服务端时间：'T' 或空格分隔，可带小数秒和时区后缀（忽略，按本地时间处理），
     * 也接受只到分钟或只有日期的写法，以及纯数字的毫秒值。无法解析时返回 null。
     */
    static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String s = time.trim();
        if (s.isEmpty()) {
            return null;
        }
        // Ten or more digits are read as epoch milliseconds; a number too long for a long makes
        // parseLong throw, and the method returns null.
        if (s.matches("\\d{10,}")) {
            try {
                return new Date(Long.parseLong(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // After this step, "2020-01-02T03:04:05.123+08:00" becomes "2020-01-02
        // 03:04:05.123+08:00", and the cut below leaves "2020-01-02 03:04:05".
        s = s.replace('T', ' ');
        // "yyyy-MM-dd HH:mm:ss" has 19 characters; anything after (fraction, zone) is dropped.
        if (s.length() > 19) {
            s = s.substring(0, 19);
        }
        // The longest pattern comes first. Because parse ignores trailing text, trying
        // "yyyy-MM-dd" first would accept a full timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                return format.parse(s);
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        if (date == null) {
            // Unparseable input is returned as it is and null becomes an empty string, so callers
            // always get a non-null string.
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
