/*
 * Opens a notification's target as a tab and, on a fresh start, shows a NotificationDialog when
 * the starting intent carries notification data.
 */
package ir.quavilin.peltetia.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.quavilin.peltetia.core.dialog.NotificationDialog;
import ir.quavilin.peltetia.core.model.ListType;
import ir.quavilin.peltetia.core.model.NotificationData;

public class NotificationActivity extends TargetActivity {

    public static Intent createIntent(Context context, NotificationData notificationData,
            String tabName) {
        // An HTTP target gets an intent with no "tab" extra, so TargetActivity.initArguments falls
        // back to the default tab and its update badge.
        return notificationData.target.type == ListType.HTTP ? new Intent(context, NotificationActivity.class) :
                createTabIntent(context, NotificationActivity.class, notificationData.target, tabName, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only a fresh start shows the dialog; recreation from saved state skips it.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (null != intent) {
                Bundle arguments = intent.getExtras();
                if (null != arguments && arguments.containsKey(" ARG_NOTIFICATION")) {
                    NotificationDialog.show(f(),
                            (NotificationData) arguments.getSerializable(" ARG_NOTIFICATION"));
                }
            }
        }
    }

    @Override
    public boolean isRootScreen() {
        // Because && binds tighter than ||, this is true for a DIVISION target with id "0", or
        // whenever the superclass returns true.
        return currentTab.target.type == ListType.DIVISION &&
                currentTab.target.id.equals("0") || super.isRootScreen();
    }
}
