/*
 * Decides whether downloads may run now: it refuses on any listed day and otherwise allows the
 * minutes from a start up to an end, a window that may cross midnight. Instances come from the
 * Builder, which fills unset fields with defaults before building.
 */
package com.peltetia.lib.ford.policy.schedule;

import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.ford.util.FileNameUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class SchedulePolicy extends DownloadPolicy {

    private String name;
    private TimeOfDay start;
    private TimeOfDay end;
    /**
     * This is the builder's own list, not a copy, so later withDays calls on that builder reach
     * this policy too.
     */
    private List<Day> days;

    private SchedulePolicy(Builder builder) {
        super(builder.id);

        name = builder.name;
        start = builder.start;
        end = builder.end;
        days = builder.days;
    }

    public String getName() {
        return name;
    }

    public TimeOfDay getStart() {
        return start;
    }

    public TimeOfDay getEnd() {
        return end;
    }

    public List<Day> getDays() {
        return new ArrayList<>(days);
    }

    @Override
    public boolean isAllowed() {
        Calendar calendar = Calendar.getInstance();
        Day day = Day.getDay(calendar);

        // A listed day refuses before any time check, and an empty list refuses no day.
        if (days.contains(day))
            return false;

        int nowMin = TimeOfDay.toMinutes(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        int startMin = start.getMinutesOfDay();
        // Equal start and end leave an empty window, so every minute is refused.
        int endMin = end.getMinutesOfDay();

        // An end before the start means the window runs past midnight.
        if (startMin > endMin) {
            // Example: start 22:00 (1320) and end 06:00 (360) give an end of 1800; at 23:30 now is
            // 1410 and allowed, and at 07:00 it becomes 1860 and is refused.
            endMin += TimeOfDay.toMinutes(24, 0);
            if (nowMin < startMin)
                nowMin += TimeOfDay.toMinutes(24, 0);
        }

        // Start is inclusive and end exclusive. In a window past midnight a nowMin below the
        // start is moved by a day as well, so the early morning part of such a window (for
        // example 01:00) is allowed.
        return nowMin >= startMin && nowMin < endMin;
    }

    public static class Builder {

        private String id;
        private String name;
        private TimeOfDay start;
        private TimeOfDay end;
        private List<Day> days;

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withStart(TimeOfDay start) {
            this.start = start;
            return this;
        }

        public Builder withEnd(TimeOfDay end) {
            this.end = end;
            return this;
        }

        public Builder withDays(Day... days) {
            if (this.days == null)
                this.days = new ArrayList<>();
            this.days.addAll(Arrays.asList(days));
            return this;
        }

        public SchedulePolicy build() {
            applyDefaults();
            return new SchedulePolicy(this);
        }

        /**
         * Sets one missing field per call and calls itself again until id, name, start, end and
         * days are all set; the id comes first because the default name uses it.
         */
        protected Builder applyDefaults() {
            if (FileNameUtils.isEmpty(id))
                return withId(generateId()).applyDefaults();
            if (FileNameUtils.isEmpty(name))
                return withName("Schedule#" + id).applyDefaults();
            if (start == null)
                return withStart(new TimeOfDay(0, 0)).applyDefaults();
            // 29:59 is 1799 minutes, beyond any minute a Calendar reports, so with the default
            // start of 0 the window spans the whole day.
            if (end == null)
                return withEnd(new TimeOfDay(29, 59)).applyDefaults();
            if (days == null)
                return withDays().applyDefaults();

            return this;
        }

        protected String generateId() {
            return UUID.randomUUID().toString();
        }

    }
}
