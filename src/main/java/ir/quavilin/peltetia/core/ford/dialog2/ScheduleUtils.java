/*
 * Null-tolerant helpers that read a job's schedule policy and test whether a schedule counts as
 * enabled.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;

public class ScheduleUtils {

    /**
     * Null for a null job or for one whose policy is not a SchedulePolicy.
     */
    public static SchedulePolicy scheduleOf(FordJob job) {
        if (job == null)
            return null;

        DownloadPolicy policy = job.getPolicy();
        if (policy instanceof SchedulePolicy) {
            return (SchedulePolicy) policy;
        }
        return null;
    }

    public static SchedulePolicy enabledOrNull(SchedulePolicy schedule) {
        return isEnabled(schedule) ? schedule : null;
    }

    /**
     * A schedule counts as enabled when it is non-null and isAllowed returns false.
     */
    public static boolean isEnabled(SchedulePolicy schedule) {
        return schedule != null && !schedule.isAllowed();
    }
}
