/*
 * Builds a lookup array that maps each Day constant's ordinal to a branch number, from 1 for
 * MONDAY to 7 for SUNDAY. The array is filled once, when the class initialises.
 */
package com.peltetia.lib.fordandroid.policy.sqlite;

import com.peltetia.lib.ford.policy.schedule.Day;

import kotlin.Metadata;

// Maps each Day constant's ordinal to its branch number in a switch over days.
@Metadata(mv = {1, 1, 13})
public final
class DayOrdinalMap  {
    // The array is sized from Day.values().length, so every ordinal is a valid index. Any Day
    // constant that the static block does not assign keeps the default 0, which is not one of the
    // branch numbers 1 to 7.
    public static final int[] $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day = new int[Day.values().length];

    static {
        // The numbering starts at 1, which leaves 0 for unassigned constants. For example,
        // indexing with SUNDAY.ordinal() gives 7.
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.MONDAY.ordinal()] = 1;
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.TUESDAY.ordinal()] = 2;
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.WEDNESDAY.ordinal()] = 3;
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.THURSDAY.ordinal()] = 4;
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.FRIDAY.ordinal()] = 5;
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.SATURDAY.ordinal()] = 6;
        $SwitchMap$com$peltetia$lib$ford$policy$schedule$Day[Day.SUNDAY.ordinal()] = 7;
    }
}
