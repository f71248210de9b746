/*
 * Formats epoch milliseconds with shared FastDateFormat instances and builds Chinese-labelled
 * countdown and relative-time strings against the current clock. FastDateFormat is thread-safe, so
 * the static formatters can be shared across threads.
 */
package com.garlerix.mizar.utils.tools;

import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class DateUtils {

    /**
     * These int products fit: one day is 86,400,000 ms, well under the int maximum.
     */
    public static final long MILLIS_IN_ONE_MINUTE = 1000 * 60;
    public static final long MILLIS_IN_ONE_HOUR = 1000 * 60 * 60;
    public static final long MILLIS_IN_ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * Thirty days is 2,592,000,000 ms, which exceeds the int maximum of 2,147,483,647, so the
     * 1000L literal forces the product into long arithmetic.
     */
    public static final long MILLIS_IN_THIRTY_DAY = 1000L * 60 * 60 * 24 * 30;
    /**
     * getInstance gets only a pattern, so every formatter uses the default time zone and locale.
     */
    public final static FastDateFormat YYYY_MM_DD_HH_MM_SS = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    public final static FastDateFormat YYYY_MM_DD_HH_MM = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");
    public final static FastDateFormat MM_DD_HH_MM = FastDateFormat.getInstance("MM-dd HH:mm");
    public final static FastDateFormat HH_MM = FastDateFormat.getInstance("HH:mm");
    public final static FastDateFormat HH_MM_SS = FastDateFormat.getInstance("HH:mm:ss");
    public final static FastDateFormat YYYY_MM_DD = FastDateFormat.getInstance("yyyy-MM-dd");
    public final static FastDateFormat MM_DD = FastDateFormat.getInstance("MM-dd");

    public static String convert2yyyy_MM_dd_HH_mm_ss(long dateMillionSeconds) {
        Date dateTime = new Date(dateMillionSeconds);
        return YYYY_MM_DD_HH_MM_SS.format(dateTime);
    }

    public static String convert2yyyy_MM_dd_HH_mm(long dateMillionSeconds) {
        Date dateTime = new Date(dateMillionSeconds);
        return YYYY_MM_DD_HH_MM.format(dateTime);
    }

    /**
     * The older screens' name for convert2yyyy_MM_dd.
     */
    public static String convertShortString(long dateMillionSeconds) {
        return convert2yyyy_MM_dd(dateMillionSeconds);
    }

    /**
     * The older screens' name for convert2yyyy_MM_dd_HH_mm.
     */
    public static String convertLongString(long dateMillionSeconds) {
        return convert2yyyy_MM_dd_HH_mm(dateMillionSeconds);
    }

    public static String convert2yyyy_MM_dd(long dateMillionSeconds) {
        Date dateTime = new Date(dateMillionSeconds);
        return YYYY_MM_DD.format(dateTime);
    }


    public static String getStringFileDate() {
        Date currentTime = new Date();
        return YYYY_MM_DD_HH_MM_SS.format(currentTime);
    }

    public static String getCurrentMinute() {
        Date currentTime = new Date();
        // In "yyyy-MM-dd HH:mm:ss" the characters at indices 14 and 15 are the minutes, so for
        // "... 09:37:05" this returns "37".
        return YYYY_MM_DD_HH_MM_SS.format(currentTime).substring(14, 16);
    }

    /**
     * 时间相差的天
     *
     * @return
     */
    public static String getSurplusTime(long time) {
        String str = null;
        try {
            // time is a future epoch instant. A past instant gives a negative diff and a null
            // result.
            long diff = time - System.currentTimeMillis();
            if (diff >= 0) {
                // Worked case: diff 90,061,000 ms gives 1 day, leaving 3,661,000, which gives 1
                // hour, leaving 61,000, which gives 1 minute. The result is "1天1小时1分" and seconds
                // are dropped.
                long day = diff / MILLIS_IN_ONE_DAY;
                long hour = (diff - day * MILLIS_IN_ONE_DAY) / MILLIS_IN_ONE_HOUR;
                long min = ((diff - day * MILLIS_IN_ONE_DAY) - hour * MILLIS_IN_ONE_HOUR) / MILLIS_IN_ONE_MINUTE;
                System.out.println(day + "天" + hour + "小时" + min + "分");
                str = day + "天" + hour + "小时" + min + "分";
            } else {
                str = null;
            }
        } catch (Exception e) {
            str = null;
        }
        return str;
    }


    /**
     * 将毫秒数换为时间显示
     *
     * @param date
     * @return
     */
    public static String getTimeDisplay(long date) {
        String time;
        Date getDate = new Date(date);
        long currTime = System.currentTimeMillis();
        // Whole minutes elapsed. For example, 150 minutes makes hour 2 and "2小时前", and 1500
        // minutes makes hour 25, where 25/24 is 1, so the date format is used. Under a minute, or
        // a future time (negative minutes), falls through to "1分钟前".
        long min = (currTime - date) / 1000 / 60;
        long hour = min / 60;
        if (hour / 24 > 0) {
            //超过1天
            time = MM_DD_HH_MM.format(getDate);
        } else if (hour > 0) {
            //大于1小时
            time = hour + "小时前";
        } else if (min > 0) {
            //大于1分
            time = min + "分钟前";
        } else {
            time = "1分钟前";
        }
        return time;
    }
}
