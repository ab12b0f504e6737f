// Stand-in for the SunDatePicker library (not served here): Persian (Jalali) <-> Gregorian arithmetic
// used by DateItem and DatePicker.
package com.alirezaafkar.sundatepicker.components;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Day counting on "epoch days" (days since 1 January 1970). Persian leap years follow the
 * 33-year arithmetic rule (8 leap years in every 33), which matches the official calendar for
 * roughly 1178-1633 AP; each 33-year span therefore has 33 * 365 + 8 = 12053 days.
 */
public final class JalaliMath {
    private static final int ANCHOR_YEAR = 1403;              // 1 Farvardin 1403 = 20 March 2024
    private static final long ANCHOR_DAY = gregorianToEpochDay(2024, 3, 20);
    private static final int CYCLE_DAYS = 12053;

    private JalaliMath() {
    }

    public static boolean isLeap(int jy) {
        return Math.floorMod(25L * jy + 11, 33) < 8;
    }

    public static int monthLength(int jy, int jm) {
        if (jm <= 6) {
            return 31;
        }
        if (jm <= 11) {
            return 30;
        }
        return isLeap(jy) ? 30 : 29;
    }

    /** Epoch day of 1 Farvardin of the Persian year jy. */
    static long yearStart(int jy) {
        long offset = (long) jy - ANCHOR_YEAR;
        long cycles = Math.floorDiv(offset, 33);
        long day = ANCHOR_DAY + cycles * CYCLE_DAYS;
        long y = ANCHOR_YEAR + cycles * 33;
        for (; y < jy; y++) {
            day += isLeap((int) y) ? 366 : 365;
        }
        return day;
    }

    public static long jalaliToEpochDay(int jy, int jm, int jd) {
        int before = jm <= 7 ? (jm - 1) * 31 : 186 + (jm - 7) * 30;
        return yearStart(jy) + before + jd - 1;
    }

    /** Returns {year, month (1-12), day}. */
    public static int[] epochDayToJalali(long epochDay) {
        int jy = ANCHOR_YEAR + (int) Math.floor((epochDay - ANCHOR_DAY) / 365.2422);
        while (yearStart(jy) > epochDay) {
            jy--;
        }
        while (yearStart(jy + 1) <= epochDay) {
            jy++;
        }
        int doy = (int) (epochDay - yearStart(jy));
        int jm = doy < 186 ? doy / 31 + 1 : (doy - 186) / 30 + 7;
        int jd = doy < 186 ? doy % 31 + 1 : (doy - 186) % 30 + 1;
        return new int[] {jy, jm, jd};
    }

    /** Proleptic Gregorian date (month 1-12) to epoch day, counting years from March. */
    public static long gregorianToEpochDay(int y, int m, int d) {
        long yy = m <= 2 ? y - 1 : y;
        int mm = m <= 2 ? m + 9 : m - 3;
        return daysBeforeMarchYear(yy) + (153 * mm + 2) / 5 + d - 1 - 719468;
    }

    /** Returns {year, month (1-12), day}. */
    public static int[] epochDayToGregorian(long epochDay) {
        long n = epochDay + 719468;
        long yy = Math.floorDiv(n * 400, 146097);
        while (daysBeforeMarchYear(yy + 1) <= n) {
            yy++;
        }
        while (daysBeforeMarchYear(yy) > n) {
            yy--;
        }
        int doy = (int) (n - daysBeforeMarchYear(yy));
        int mm = (5 * doy + 2) / 153;
        int d = doy - (153 * mm + 2) / 5 + 1;
        int m = mm < 10 ? mm + 3 : mm - 9;
        return new int[] {(int) (m <= 2 ? yy + 1 : yy), m, d};
    }

    private static long daysBeforeMarchYear(long yy) {
        return 365 * yy + Math.floorDiv(yy, 4) - Math.floorDiv(yy, 100) + Math.floorDiv(yy, 400);
    }

    /** Epoch day of the calendar's own date fields (its time zone, time of day ignored). */
    public static long epochDay(Calendar calendar) {
        Calendar c = calendar;
        if (!(c instanceof GregorianCalendar)) {
            c = new GregorianCalendar(calendar.getTimeZone());
            c.setTimeInMillis(calendar.getTimeInMillis());
        }
        return gregorianToEpochDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** A Gregorian calendar in the default time zone at midnight of the given epoch day. */
    public static Calendar toCalendar(long epochDay) {
        int[] g = epochDayToGregorian(epochDay);
        GregorianCalendar c = new GregorianCalendar();
        c.clear();
        c.set(g[0], g[1] - 1, g[2]);
        return c;
    }
}
