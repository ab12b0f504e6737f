// Stand-in for the SunDatePicker library (not served here), holding only the members the app calls.
package com.alirezaafkar.sundatepicker.components;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** A Persian (Jalali) date: month 1-12, day 1-31. A new item holds today's date. */
public class DateItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int day;
    private int month;
    private int year;

    public DateItem() {
        int[] j = JalaliMath.epochDayToJalali(JalaliMath.epochDay(new GregorianCalendar()));
        setDate(j[2], j[1], j[0]);
    }

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** The same date in the Gregorian calendar (default time zone, midnight). */
    public Calendar getCalendar() {
        return JalaliMath.toCalendar(JalaliMath.jalaliToEpochDay(year, month, day));
    }
}
