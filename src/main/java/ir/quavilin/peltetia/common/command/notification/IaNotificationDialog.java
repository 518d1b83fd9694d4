/*
 * Shows a notification dialog for an IaNotification. When the positive button is pressed, it opens
 * the notification's dialog target through IaTargetClickListener, using the dialog's view as the
 * click source.
 */
package ir.quavilin.peltetia.common.command.notification;

import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartnotification.NotificationDialog;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;

public class IaNotificationDialog extends NotificationDialog<IaNotification> {
    /**
     * Each call creates a new dialog instance and shows it under the fixed fragment tag
     * "IaNotificationDialog".
     */
    public static void show(FragmentManager fragmentManager, IaNotification notification) {
        show(fragmentManager, new IaNotificationDialog(), notification, "IaNotificationDialog");
    }

    @Override
    protected MaterialDialog.Builder buildDialog() {
        return super.buildDialog();
    }

    @Override
    public void onPositiveClick() {
        // A null target means the notification has no destination, so the positive click opens
        // nothing.
        NetworkElement.Basic target = notification.getDialogTarget();
        if (target != null) {
            new IaTargetClickListener(target).onClick(getView());
        }
    }
}
