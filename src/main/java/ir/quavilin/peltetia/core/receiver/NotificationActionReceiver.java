/*
 * Handles a broadcast fired from a notification. It reads the notification, action target and
 * title from intent extras, marks the notification clicked, cancels a fixed notification id and
 * closes system dialogs. It then either performs the target directly or, when the notification's
 * extras hold a SendSms entry, records a tracking event and hands off to a confirmation task.
 */
package ir.quavilin.peltetia.core.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quavilin.peltetia.core.AppCallbacks;
import ir.quavilin.peltetia.core.notification.ActionTarget;
import ir.quavilin.peltetia.core.notification.NotificationAction;
import ir.quavilin.peltetia.core.notification.NotificationData;

public class NotificationActionReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Nothing is done without extras, since the notification and target are read from them.
        if (intent != null && intent.getExtras() != null)
        {
            NotificationData notification = (NotificationData) intent.getSerializableExtra(" ARG_NOTIFICATION");
            NotificationData.markClicked(notification.id);

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(999999998);

            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            ActionTarget target = (ActionTarget) intent.getSerializableExtra("arg_target");

            // Any non-null SendSms value takes the confirmation path; the value itself is not
            // inspected here.
            if (notification.extras.get("SendSms") == null)
            {
                NotificationAction action = new NotificationAction(target, intent.getStringExtra("arg_title"));
                action.perform();
            }
            else
            {
                AppCallbacks.trackEvent("notification", "click", "notification button");

                // ShowConfirm is set on the same extras map that is passed to the task.
                notification.extras.put("ShowConfirm", true);
                SmsConfirmTask task = new SmsConfirmTask(this, notification.extras, intent.getStringExtra("arg_title"), notification);
                task.execute();
            }
        }
    }
}
