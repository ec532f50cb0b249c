// Stand-in for the maker's utility library (com.domota.tools), which is not served: the members the
// app calls, on java.util dates. Months are 1-based.
package com.domota.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Dates {

    private static final String DATE_PATTERN = "dd/MM/yyyy";
    private static final String SHORT_TIME_PATTERN = "HH:mm";

    public static class Split {
        public int year, month, day;

        public Split(Date date) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
        }
    }

    public static Date now() {
        return new Date();
    }

    public static Date getDate(long milliseconds) {
        return new Date(milliseconds);
    }

    public static Date getDate(int year, int month, int day) {
        return getDate(year, month, day, 0, 0, 0);
    }

    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    public static long toMilliseconds(Date date) {
        return date.getTime();
    }

    public static Date addMinutes(int minutes, Date date) {
        return new Date(date.getTime() + minutes * 60000L);
    }

    public static double elapsedMinutes(Date from) {
        return (now().getTime() - from.getTime()) / 60000d;
    }

    /**
     * Whole days from one date to the other, negative when to is earlier.
     */
    public static long elapsedDays(Date from, Date to) {
        return (to.getTime() - from.getTime()) / 86400000L;
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
    }

    public static String dateString(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.ROOT).format(date);
    }

    public static Date parseDate(String text) throws ParseException {
        return text == null ? null : parse(text, DATE_PATTERN);
    }

    public static String shortTimeString(Date date) {
        return new SimpleDateFormat(SHORT_TIME_PATTERN, Locale.ROOT).format(date);
    }

    public static Date parseShortTime(String text) throws ParseException {
        return parse(text, SHORT_TIME_PATTERN);
    }
}
