/*
 * Tells the notification helper how to build and show an IaNotification: a fixed id generator, a
 * content intent taken from the notification's target element, a fixed small icon, and auto-cancel
 * without ongoing status. getContentIntent builds the Intent through the target atom's "intent"
 * creator. It then adjusts flags and extras, may pass the intent to TargetActivity, and wraps it
 * in a PendingIntent.
 */
package ir.quavilin.peltetia.common.command.notification

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.peltetia.lib.smartnotification.util.IdGenerator
import com.peltetia.lib.smartnotification.smart.NotificationHelper
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.base.activity.base.TargetActivity

class IaNotificationProvider : NotificationHelper.NotificationProvider<IaNotification> {

    override fun getNotificationId(): IdGenerator {
            // A new generator is built on each call, keyed by "IaNotification", with its start id
            // set to 10001.
            val generator = IdGenerator(AppContext.instance(), "IaNotification")
            generator.setStartId(10001)
            return generator
        }

    override fun getContentIntent(context: Context, notification: IaNotification): PendingIntent? {
        // The !! throws if the atom has no "intent" creator.
        val creator = notification.target.atom.getCreator<IntentBinding>("intent")!!
        val targetIntent = creator.create(IntentBinding.IntentParam(context, notification.target as Element)) as Intent
        targetIntent.setExtrasClassLoader(notification.javaClass.classLoader)

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (!notification.noDialog) {
            TargetActivity.showNotification(targetIntent, notification)
        }

        if (notification.type == 2) {
            targetIntent.putExtra("HIGHLIGHT_REPLAY", true)
        }

        // Time-based request code keeps each pending intent distinct
        return PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), targetIntent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    override fun getSmallIcon(notification: IaNotification): Int {
        return R.drawable.ic_notification
    }

    override fun isAutoCancel(notification: IaNotification): Boolean {
        return true
    }

    override fun isOngoing(notification: IaNotification): Boolean {
        return false
    }


}
