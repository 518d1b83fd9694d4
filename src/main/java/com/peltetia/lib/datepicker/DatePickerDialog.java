/*
 * Shows a dialog holding a PersianDatePicker in Persian or Gregorian mode and reports the chosen
 * day as epoch milliseconds. The constructor only stores the mode, the starting timestamp and the
 * listener; views are looked up and wired in onCreate. Each change in the picker recomputes
 * selectedDate, and the positive button hands that value to the listener before dismissing.
 */
package com.peltetia.lib.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;

import com.peltetia.lib.datepicker.persiandatepicker.PersianDatePicker;
import com.peltetia.lib.datepicker.persiandatepicker.datepicker.PersianCalendar;
import com.peltetia.lib.rtlizer.util.RtlFont;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(long timestampInMillis);
    }


    public static String TAG = "DatePickerDialog";

    OnDateSelectedListener listener;
    boolean persian;
    /**
     * Starts as the stored date passed in; zero means none and is replaced with the current time
     * on confirm.
     */
    long selectedDate;

    AppCompatButton negativeButton;
    AppCompatButton positiveButton;
    PersianDatePicker datePicker;


    public DatePickerDialog(Context context, boolean persian, long storedDate, OnDateSelectedListener listener) {
        super(context);
        this.listener = listener;
        this.persian = persian;
        this.selectedDate = storedDate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);

        datePicker = (PersianDatePicker) findViewById(R.id.datePicker);
        datePicker.setPersianDate(persian);
        datePicker.setDisplayDate(selectedDate);

        negativeButton = (AppCompatButton) findViewById(R.id.v_negative);
        positiveButton = (AppCompatButton) findViewById(R.id.v_posotive);

        Typeface boldFont = RtlFont.getTypeface(getContext(), RtlFont.FontType.BOLD);
        // Applies the bold style on top of the font returned by RtlFont, and both buttons share
        // the result.
        boldFont = Typeface.create(boldFont, Typeface.BOLD);

        negativeButton.setTypeface(boldFont);
        positiveButton.setTypeface(boldFont);

        negativeButton.setOnClickListener(this::onNegativeClicked);
        positiveButton.setOnClickListener(this::onPositiveClicked);

        // The lambda's three values are year, month and day as the picker reports them, used under
        // these names as they stand; the month is treated as 1-based, as the Gregorian branch
        // shows.
        datePicker.setOnDateChangedListener((oldYear, oldMonth, oldDay) -> {
            Log.d(TAG, "setOnDateChangedListener() newYear = [" + oldYear + "] newMonth = [" + oldMonth + "] newDay=" + oldDay + "");

            if (persian) {
                PersianCalendar calendar = new PersianCalendar();
                calendar.setPersianDate(oldYear, oldMonth, oldDay);
                selectedDate = calendar.getTimeInMillis();
            } else {
                // Calendar.getInstance starts from the current moment, so the result keeps the
                // current time of day and only the date fields change.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, oldYear);
                // Calendar months count from 0, so a picked month of 3 sets Calendar.MONTH to 2,
                // which is March.
                calendar.set(Calendar.MONTH, oldMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, oldDay);
                selectedDate = calendar.getTimeInMillis();
            }
        });
    }

    /**
     * Closes without calling the listener.
     */
    private void onNegativeClicked(View view) {
        this.dismiss();
    }

    private void onPositiveClicked(View view) {
        // Covers confirming with no stored date and without touching the picker.
        if (selectedDate == 0) {
            selectedDate = new Date().getTime();
        }

        listener.onDateSelected(selectedDate);
        this.dismiss();
    }

}
