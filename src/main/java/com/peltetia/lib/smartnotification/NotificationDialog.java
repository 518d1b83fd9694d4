/*
 * Shows a parcelable notification as a titled dialog with an optional description and one OK
 * button. The static show method stores the notification in the fragment arguments before showing
 * it, onCreate reads it back into the notification field, and buildDialog takes the title and
 * description from it. A click on OK calls the overridable onPositiveClick hook.
 */
package com.peltetia.lib.smartnotification;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.smartnotification.smart.BaseSmartNotification;

public class NotificationDialog<T extends BaseSmartNotification> extends DialogFragment {

    /**
     * Existing arguments are reused so values already in them survive; the notification has to be
     * stored before show() so that onCreate can read it.
     */
    public static void show(FragmentManager manager, NotificationDialog notificationDialog, BaseSmartNotification notification, String tag) {
        Bundle args = notificationDialog.getArguments();
        if (args == null) {
            args = new Bundle();
            notificationDialog.setArguments(args);
        }
        args.putParcelable(ARG_NOTIFICATION, notification);
        notificationDialog.show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Expects the arguments that show() sets; the cast to T is not checked at runtime because
        // of type erasure.
        notification = (T) args.getParcelable(ARG_NOTIFICATION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog().build();
    }

    /**
     * Protected so subclasses can extend the builder before onCreateDialog builds it; the
     * description is added only when it is not null.
     */
    protected MaterialDialog.Builder buildDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.positiveColor(0xFF3F51B5);
        builder.negativeColor(0xFF888888);
        Typeface tf = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
        builder.typeface(tf, tf);
        builder.title(notification.getTitle());

        String desc = notification.getDescription();
        if (desc != null) {
            builder.content(desc);
        }

        builder.positiveText(getString(R.string.ok));

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onPositiveClick();
            }
        });

        return builder;
    }

    public void onPositiveClick() {

    }

    /**
     * Filled in onCreate from the arguments and read by buildDialog, so subclasses can use it from
     * onCreateDialog on.
     */
    protected T notification;

    private static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";
}
