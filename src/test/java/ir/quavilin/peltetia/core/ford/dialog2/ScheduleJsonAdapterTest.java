/*
 * Round-trips a SchedulePolicy through ScheduleJsonAdapter and checks that the id, the name and
 * both times come back unchanged.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import static org.junit.Assert.assertEquals;

import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;

import org.junit.Test;

/** A download schedule travels to the edit-schedule dialog as JSON and comes back whole. */
public class ScheduleJsonAdapterTest {

    @Test
    public void aScheduleSurvivesTheTripThroughJson() {
        SchedulePolicy night = new SchedulePolicy.Builder()
                .withId("night")
                .withName("Night")
                .withStart(new TimeOfDay(1, 30))
                .withEnd(new TimeOfDay(6, 5))
                .build();

        SchedulePolicy back = ScheduleJsonAdapter.fromJson(ScheduleJsonAdapter.toJson(night));

        assertEquals("night", back.getId());
        assertEquals("Night", back.getName());
        // A start of 1:30 is 1 × 60 + 30 = 90 minutes into the day, and an end of 6:05 is 6 × 60 +
        // 5 = 365.
        assertEquals(90, back.getStart().getMinutesOfDay());
        assertEquals(365, back.getEnd().getMinutesOfDay());
    }
}
