// Stand-in for the SunDatePicker library (not served here), holding only the members the app calls.
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

public interface DateSetListener {
    /** Called with the picked Persian day, month (1-12) and year, and the same date as a Gregorian Calendar. */
    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
