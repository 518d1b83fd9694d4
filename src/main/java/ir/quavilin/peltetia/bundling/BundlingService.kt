/*
 * Reports to the server whether the bundling package is installed and acts on the reply.
 * onHandleIntent stores afterLogin and goes foreground on Android O and later. It then posts
 * afterLogin, the package name and an installed flag, with this service as the callback. A
 * successful reply resets the failure count and stores the returned status, which
 * BundlingJob.canSchedule reads. Such a reply can also post a show event and set showBMD. A null
 * or unsuccessful reply, or an error, schedules a retry through BundlingJob and raises the stored
 * failure count.
 */
package ir.quavilin.peltetia.bundling

import android.app.IntentService
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.base.activity.base.ShowTargetEvent
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus

class BundlingService : IntentService("BundlingService"),
    SwordCallback<SendBundlingPkgStatusResponse> {
    override fun onError(e: Exception) {
        e.printStackTrace()
        scheduleBundling()
        stopSelf()
    }

    override fun onSuccess(response: SendBundlingPkgStatusResponse?) {
        // A null response is treated the same as success=false and leads to a retry.
        if (response != null && response.success) {
            resetFailureCount()
            AppStorage.getPreferences(AppContext.get())
                .edit()
                .putBoolean("BundlingPkgStatus" + Toc.get().id, response.status)
                .apply()
            // showBMD set here is what bundlingDialogShowed returns until showBundlingDialog
            // clears it.
            if (response.showDialog) {
                fireShowBundlingEvent()
                saveBundlingState()
            }
        } else {
            scheduleBundling()
        }
        stopSelf()
    }

    /**
     * The count is passed before it is incremented, so the first failure uses times=0 and restarts
     * the service at once, the second waits 2 minutes, the third 4, and so on.
     */
    private fun scheduleBundling() {
        BundlingJob.scheduleJob("Bundling Service", failureTimes, afterLogin)
        addFailureTimes()
    }

    private fun addFailureTimes() {
        AppStorage.getEditor(this).putInt("failureTimes", failureTimes + 1).apply()
    }

    private val failureTimes: Int
        get() = AppStorage.getPreferences(this).getInt("failureTimes", 0)

    private fun resetFailureCount() {
        AppStorage.getEditor(this).putInt("failureTimes", 0).apply()
    }

    private fun fireShowBundlingEvent() {
        EventBus.getDefault()
            .post(ShowTargetEvent(TAG, Toc.getBundling().element))
    }

    /**
     * Kept as a field because the callbacks need it when they schedule a retry with the same
     * afterLogin value.
     */
    private var afterLogin: Boolean = false

    override fun onHandleIntent(intent: Intent?) {
        Log.i(TAG, "onHandleIntent Start")
        if (intent != null) {
            afterLogin = intent.getBooleanExtra("afterLogin", false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed because BundlingJob.startNow uses startForegroundService on these versions,
            // and the notification stays until the service stops.
            startForeground(notificationId, getNotification())
        }
        val requestBody: FormBody.Builder = FormBody.Builder()
            .add("logging", afterLogin.toString())
            .add("pkg", Toc.getBundling().packageName)
            .add(
                "installed",
                (AppUtils.getInstalledPackageInfo(
                    this,
                    Toc.getBundling().packageName
                ) != null).toString()
            )
        // The result arrives in onSuccess or onError, and both of them call stopSelf.
        Sword.fromRequestBuilder(
            BundlingRequest(requestBody),
            SendBundlingPkgStatusResponse::class.java,
            this
        )
            .build()
            .execute()
        Log.i(TAG, "onHandleIntent End")
    }

    private fun saveBundlingState() {
        AppStorage.getEditor(this).putBoolean("showBMD", true).apply()
    }

  private  fun getNotification(): Notification {
        val builder: NotificationCompat.Builder
        // Tapping the notification opens the intent built by the universe's "intent" binding;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            (Toc.getUniverse().atom.getCreator<IntentBinding>("intent") as IntentBinding)
                .create(IntentBinding.IntentParam(this, Toc.getUniverse())),
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        builder = NotificationCompat.Builder(this, "ir.quavilin.peltetia")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.syncing))
            .setOngoing(true)
            .setContentIntent(pendingIntent)
        return builder.build()
    }

    companion object {
        val TAG: String = "BundlingService"

        /**
         * True after a reply asked for the dialog and before showBundlingDialog resets it.
         */
        fun bundlingDialogShowed(): Boolean {
            return AppStorage.getPreferences(AppContext.get()).getBoolean("showBMD", false)
        }

        fun showBundlingDialog() {
            AppStorage.getEditor(AppContext.get()).putBoolean("showBMD", false).apply()
        }

        /**
         * Increments the same failureTimes key as the instance method, but needs no running
         * service, since it uses the application context.
         */
        fun addFailureTimes() {
            val prefs = AppStorage.getPreferences(AppContext.get())
            prefs.edit().putInt("failureTimes", prefs.getInt("failureTimes", 0) + 1).apply()
        }

        fun getIntent(): Intent {
            return Intent(AppContext.get(), BundlingService::class.java)
        }
    }


    /**
     * Passed to startForeground; reusing the same id for each run keeps a single notification.
     */
    private val notificationId = 1942


}
