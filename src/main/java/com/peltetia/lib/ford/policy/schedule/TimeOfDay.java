/*
 * Holds an hour and minute with no range check and converts them to minutes since midnight for
 * SchedulePolicy's window test.
 */
package com.peltetia.lib.ford.policy.schedule;

import com.peltetia.lib.ford.util.FileNameUtils;

public class TimeOfDay {
    private int hour;
    private int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getMinutesOfDay() {
        return toMinutes(hour, minute);
    }

    @Override
    public String toString() {
        return FileNameUtils.pad(hour) + ":" + FileNameUtils.pad(minute);
    }

    /**
     * Example: 22:30 gives 1350, and hours above 23 give values past 1439.
     */
    public static int toMinutes(int hour, int minute) {
        return hour * 60 + minute;
    }
}
