/*
 * Starts the bundling service, either right away or later through a scheduled job whose delay
 * grows with a retry count. scheduleJob first checks a stored flag keyed by the current Toc id and
 * does nothing once that flag is true. With a count of 0 it calls startNow directly; otherwise it
 * schedules a JobRequest carrying the afterLogin extra. When that job fires, onRunJob reads the
 * extra back and calls startNow.
 */
package ir.quavilin.peltetia.bundling

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.peltetia.lib.smartutils.AppStorage
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.base.Toc

class BundlingJob : Job() {
    /**
     * Always reports SUCCESS, even when the service later fails; retries come from BundlingService
     * calling scheduleJob again with its stored failure count.
     */
    protected override fun onRunJob(params: Params): Result {
        Log.d(TAG, "params=$params")
        startNow(
            context,
            params.extras.getBoolean("afterLogin", false)
        )
        return Result.SUCCESS
    }

    companion object {
        fun startNow(context: Context, afterLogin: Boolean) {
            val intent: Intent = BundlingService.getIntent()
            intent.putExtra("afterLogin", afterLogin)
            // BundlingService calls startForeground on the same API levels, which a service
            // started this way must do.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun scheduleJob(from: String, times: Int = 0, afterLogin: Boolean = false) {
            Log.d(
                TAG,
                "scheduleJob from=" + from + " times=" + times.toString() + " afterLogin=" + afterLogin + " canSchedule()=" + canSchedule()
            )
            // canSchedule is false once BundlingService has stored a true status for the current
            // Toc id, so neither an immediate start nor a job happens.
            if (canSchedule()) {
                val extras: PersistableBundleCompat = PersistableBundleCompat()
                extras.putBoolean("afterLogin", afterLogin)
                // A count of 0 bypasses the job scheduler, so there is no network requirement and
                // no delay.
                if (times === 0) {
                    Log.d(
                        TAG,
                        "scheduleJob schedule one time now"
                    )
                    startNow(AppContext.get(), afterLogin)
                } else {
                    // delay grows with the failure count, capped at 20 minutes
                    val forMillis: Long =
                        Math.min(times, 10).toLong() * 2 /*min later*/ * 60 * 1000
                    Log.d(
                        TAG,
                        "schedule for=$forMillis"
                    )
                    // For example, times=3 gives 3*2*60*1000 = 360000 ms, so the job may run from
                    // 6 minutes up to one day later, and only when some network is available.
                    val jobId: Int = JobRequest.Builder(TAG)
                        .setExecutionWindow(forMillis, 86400000L /*day*/)
                        .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                        .setRequirementsEnforced(true)
                        .setExtras(extras)
                        .build()
                        .schedule()
                    Log.d(
                        TAG,
                        "scheduleJob schedule for " + Math.min(
                            times,
                            10
                        ) * 2 + " min later jobId=" + jobId.toString()
                    )
                }
            }
        }

        /**
         * Reads the same "BundlingPkgStatus" plus Toc id key that BundlingService.onSuccess writes
         * from the server's status.
         */
        private fun canSchedule(): Boolean {
            return !AppStorage.getPreferences(AppContext.get())
                .getBoolean("BundlingPkgStatus" + Toc.get().id, false)
        }

        const val TAG: String = "BundlingJob"
    }
}
