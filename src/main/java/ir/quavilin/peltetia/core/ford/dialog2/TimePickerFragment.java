/*
 * Wraps the system time picker dialog and posts the chosen time as a TimeSetEvent on the default
 * EventBus. The event is tagged with the fragment tag the picker was shown under, so the
 * subscriber can tell which picker answered.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.peltetia.lib.ford.policy.schedule.TimeOfDay;
import com.peltetia.lib.smartutils.EventMessage;

import ir.quavilin.android.iranapp.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Any exception from show, such as the one thrown after the fragment manager has saved its
     * state, is printed and the picker is not shown.
     */
    public static void open(FragmentManager fragmentManager, String tag) {
        try {
            new TimePickerFragment().show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The picker starts at the current clock time, not at the caller's chosen time, and uses
        // 24-hour mode when the device setting asks for it.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getContext(), R.style.AppTheme_DialogTheme, this, hour, minute,
                DateFormat.is24HourFormat(getContext()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // getTag returns the tag passed to open, such as PickStartTime.
        EventBus.getDefault().post(new TimeSetEvent(getTag(), new TimeOfDay(hourOfDay, minute)));
    }

    /**
     * The time is stored as the message's first data item and read back by getTime.
     */
    public class TimeSetEvent extends EventMessage {

        public TimeSetEvent(String tag, TimeOfDay time) {
            super(0, tag, time);
        }

        public TimeOfDay getTime() {
            return (TimeOfDay) super.getFirstData();
        }
    }
}
