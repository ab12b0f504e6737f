// Stand-in for the SunDatePicker library (not served here), holding only the members the app calls.
package com.alirezaafkar.sundatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.components.JalaliMath;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Persian-calendar date picker dialog: three NumberPickers (year, month, day) limited to the
 * min/max dates, and an OK button that reports the pick to the DateSetListener.
 */
public class DatePicker extends DialogFragment {
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String ARG_ID = "id";
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";
    private static final String ARG_DATE = "date";
    private static final String STATE_DATE = "picked";

    private DateSetListener listener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private int[] min;
    private int[] max;

    public DatePicker() {
    }

    public static class Builder {
        private int id;
        private Calendar minDate;
        private Calendar maxDate;
        private boolean retainInstance;
        private int[] date;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder minDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder maxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setRetainInstance(boolean retainInstance) {
            this.retainInstance = retainInstance;
            return this;
        }

        /** Initial Persian date; month is 1-12. */
        public Builder date(int day, int month, int year) {
            this.date = new int[] {year, month, day};
            return this;
        }

        public DatePicker build(DateSetListener listener) {
            long today = JalaliMath.epochDay(new GregorianCalendar());
            long lo = minDate != null ? JalaliMath.epochDay(minDate) : JalaliMath.jalaliToEpochDay(1300, 1, 1);
            long hi = maxDate != null ? JalaliMath.epochDay(maxDate) : JalaliMath.jalaliToEpochDay(1500, 12, 29);
            if (hi < lo) {
                hi = lo;
            }
            long start = today;
            if (date != null && date[1] >= 1 && date[1] <= 12 && date[2] >= 1
                    && date[2] <= JalaliMath.monthLength(date[0], date[1])) {
                start = JalaliMath.jalaliToEpochDay(date[0], date[1], date[2]);
            }
            start = Math.max(lo, Math.min(hi, start));
            Bundle args = new Bundle();
            args.putInt(ARG_ID, id);
            args.putIntArray(ARG_MIN, JalaliMath.epochDayToJalali(lo));
            args.putIntArray(ARG_MAX, JalaliMath.epochDayToJalali(hi));
            args.putIntArray(ARG_DATE, JalaliMath.epochDayToJalali(start));
            DatePicker picker = new DatePicker();
            picker.setArguments(args);
            picker.setRetainInstance(retainInstance);
            picker.listener = listener;
            return picker;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (listener == null && context instanceof DateSetListener) {
            listener = (DateSetListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        min = args.getIntArray(ARG_MIN);
        max = args.getIntArray(ARG_MAX);
        int[] date = savedInstanceState != null ? savedInstanceState.getIntArray(STATE_DATE) : null;
        if (date == null) {
            date = args.getIntArray(ARG_DATE);
        }
        if (min == null || max == null || date == null) {
            min = new int[] {1300, 1, 1};
            max = new int[] {1500, 12, 29};
            date = JalaliMath.epochDayToJalali(JalaliMath.epochDay(new GregorianCalendar()));
        }
        Context context = requireContext();
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        yearPicker.setTag("year");
        monthPicker.setTag("month");
        dayPicker.setTag("day");
        yearPicker.setWrapSelectorWheel(false);
        setRange(yearPicker, min[0], max[0], null);
        yearPicker.setValue(date[0]);
        updateMonths();
        monthPicker.setValue(date[1]);
        updateDays();
        dayPicker.setValue(date[2]);
        yearPicker.setOnValueChangedListener((p, oldValue, newValue) -> updateMonths());
        monthPicker.setOnValueChangedListener((p, oldValue, newValue) -> updateDays());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(yearPicker, lp);
        layout.addView(monthPicker, new LinearLayout.LayoutParams(lp));
        layout.addView(dayPicker, new LinearLayout.LayoutParams(lp));

        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> deliver())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (yearPicker != null) {
            outState.putIntArray(STATE_DATE, new int[] {yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()});
        }
    }

    private void updateMonths() {
        int y = yearPicker.getValue();
        int lo = y == min[0] ? min[1] : 1;
        int hi = y == max[0] ? max[1] : 12;
        setRange(monthPicker, lo, hi, Arrays.copyOfRange(MONTHS, lo - 1, hi));
        updateDays();
    }

    private void updateDays() {
        int y = yearPicker.getValue();
        int m = monthPicker.getValue();
        int lo = y == min[0] && m == min[1] ? min[2] : 1;
        int hi = y == max[0] && m == max[1] ? max[2] : JalaliMath.monthLength(y, m);
        setRange(dayPicker, lo, hi, null);
    }

    /** Changes a picker's range keeping its value inside it; labels, if given, cover lo..hi. */
    private static void setRange(NumberPicker picker, int lo, int hi, String[] labels) {
        int value = Math.max(lo, Math.min(hi, picker.getValue()));
        picker.setDisplayedValues(null);
        if (lo > picker.getMaxValue()) {
            picker.setMaxValue(hi);
            picker.setMinValue(lo);
        } else {
            picker.setMinValue(lo);
            picker.setMaxValue(hi);
        }
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }

    private void deliver() {
        int y = yearPicker.getValue();
        int m = monthPicker.getValue();
        int d = dayPicker.getValue();
        if (listener != null) {
            Calendar calendar = JalaliMath.toCalendar(JalaliMath.jalaliToEpochDay(y, m, d));
            int id = getArguments() != null ? getArguments().getInt(ARG_ID) : 0;
            listener.onDateSet(id, calendar, d, m, y);
        }
    }
}
