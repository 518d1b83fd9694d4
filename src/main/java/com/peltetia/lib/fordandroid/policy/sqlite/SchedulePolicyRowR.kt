/*
 * Stores a schedule policy as plain columns and rebuilds it. fill splits the start and end times
 * into hours and minutes and folds the policy's days into one int. fetch reverses both steps
 * through the policy builder.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import com.peltetia.lib.ford.policy.schedule.Day
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy
import com.peltetia.lib.ford.policy.schedule.TimeOfDay

/**
 * A schedule policy row; the excluded days are kept as one bit per day.
 */
class SchedulePolicyRowR : PolicyRowR<SchedulePolicy>() {
    var name: String = ""
    var startHour: Int = 0
    var startMinute: Int = 0
    var endHour: Int = 0
    var endMinute: Int = 0
    var excludedDays: Int = 0

    override fun fill(policy: SchedulePolicy): SchedulePolicyRowR {
        id = policy.id
        name = policy.name
        startHour = policy.start.hour
        startMinute = policy.start.minute
        endHour = policy.end.hour
        endMinute = policy.end.minute
        // Each day sets its own bit, so Monday and Friday give 2 or 32 = 34. A repeated day sets
        // the same bit again, and an empty set gives 0.
        excludedDays = policy.days.fold(0) { bits, day -> bits or bit(day) }
        return this
    }

    override fun fetch(): SchedulePolicy {
        return SchedulePolicy.Builder()
            .withId(id)
            .withName(name)
            .withStart(TimeOfDay(startHour, startMinute))
            .withEnd(TimeOfDay(endHour, endMinute))
            .withDays(*Day.values().filter { excludedDays and bit(it) != 0 }.toTypedArray())
            .build()
    }

    companion object {
        @JvmStatic
        fun policyName() = "SchedulePolicyRows"

        /**
         * Bits 1 to 7 are used and bit 0 never is, so a stored value lies within 0 to 254.
         */
        private fun bit(day: Day): Int = when (day) {
            Day.MONDAY -> 1 shl 1
            Day.TUESDAY -> 1 shl 2
            Day.WEDNESDAY -> 1 shl 3
            Day.THURSDAY -> 1 shl 4
            Day.FRIDAY -> 1 shl 5
            Day.SATURDAY -> 1 shl 6
            Day.SUNDAY -> 1 shl 7
        }
    }
}
