/*
 * Maps a Calendar's day of the week onto this enum, which runs from Monday to Sunday.
 */
package com.peltetia.lib.ford.policy.schedule;

import java.util.Calendar;

/**
 * A day of the week on which a schedule may block downloads.
 */
public enum Day {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    public static Day getDay(Calendar calendar) {
        // Calendar numbers Sunday as 1, while this enum starts at Monday, so ordinals cannot be
        // used; the default case returns SUNDAY for Sunday and for any value not listed.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return MONDAY;
            case Calendar.TUESDAY:
                return TUESDAY;
            case Calendar.WEDNESDAY:
                return WEDNESDAY;
            case Calendar.THURSDAY:
                return THURSDAY;
            case Calendar.FRIDAY:
                return FRIDAY;
            case Calendar.SATURDAY:
                return SATURDAY;
            default:
                return SUNDAY;
        }
    }
}
