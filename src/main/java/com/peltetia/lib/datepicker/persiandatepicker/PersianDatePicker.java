/*
 * Three NumberPicker wheels in a horizontal row pick a date in either the Persian or the Gregorian
 * calendar. setDisplayDate fills the wheels from a PersianCalendar in the chosen calendar. Every
 * wheel change goes through one listener that first narrows the day wheel to the selected month's
 * length and then reports year, month and day. The persian flag is read only by setDisplayDate and
 * the day-range update, so it takes effect from the next of those calls.
 */
package com.peltetia.lib.datepicker.persiandatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.peltetia.lib.datepicker.persiandatepicker.datepicker.PersianCalendar;

import java.util.Calendar;

/**
 * Year, month and day wheels, in the Persian or the Gregorian calendar. Months are 1-based.
 */
public class PersianDatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private boolean persian;
    private OnDateChangedListener listener;

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Added in this order, the wheels read day, month, year from left to right, each with an
        // equal share of the width.
        dayPicker = addPicker(context);
        monthPicker = addPicker(context);
        yearPicker = addPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            // The day range is updated before the listener hears of the change, so it never gets a
            // day beyond the month's end.
            updateDayRange();
            if (listener != null) {
                listener.onDateChanged(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        // persian is still false here, so a new picker starts on today's Gregorian date.
        setDisplayDate(0);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Only stores the flag; the wheels keep their values until setDisplayDate runs again, so call
     * it after this.
     */
    public void setPersianDate(boolean persian) {
        this.persian = persian;
    }

    /**
     * @param millis the date to show; 0 shows today
     */
    public void setDisplayDate(long millis) {
        final PersianCalendar calendar = new PersianCalendar();
        // A new calendar already holds the current time, so 0 leaves it there.
        if (millis != 0) calendar.setTimeInMillis(millis);
        final int year = persian ? calendar.getPersianYear() : calendar.get(Calendar.YEAR);
        // Offers 100 years back and 10 ahead of the shown year; the range is set before the value,
        // so the value always fits.
        yearPicker.setMinValue(year - 100);
        yearPicker.setMaxValue(year + 10);
        yearPicker.setValue(year);
        // Calendar.MONTH counts from 0, hence the + 1 to match the 1-based month wheel.
        monthPicker.setValue(persian ? calendar.getPersianMonth() : calendar.get(Calendar.MONTH) + 1);
        // The day range comes first, so the day set next fits the shown month.
        updateDayRange();
        dayPicker.setValue(persian ? calendar.getPersianDay() : calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    private void updateDayRange() {
        final int year = yearPicker.getValue();
        final int month = monthPicker.getValue();
        final int days;
        if (persian) {
            // the last month has 30 days in a leap year only
            final PersianCalendar calendar = new PersianCalendar();
            // In a common year the 30th of month 12 does not exist, so the date lands on day 1 of
            // month 1 of the next year and the month reads back as 1.
            calendar.setPersianDate(year, 12, 30);
            // Months 1 to 6 have 31 days and months 7 to 11 have 30.
            days = month <= 6 ? 31 : month < 12 ? 30 : calendar.getPersianMonth() == 12 ? 30 : 29;
        } else {
            final Calendar calendar = Calendar.getInstance();
            // Day 1 keeps the lenient calendar from rolling into the next month; for month 2 this
            // gives 29 in 2024 and 28 in 2023.
            calendar.set(year, month - 1, 1);
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // If the current day is above the new maximum, NumberPicker lowers it to the maximum.
        dayPicker.setMaxValue(days);
    }
}
