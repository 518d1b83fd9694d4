package ir.quavilin.peltetia.base;

import android.preference.PreferenceManager;

import ir.quavilin.peltetia.app.AppContext;

/**
 * The app's stored preferences that pages read.
 */
public class AppPreferences {

    /**
     * The "REPLY_NOTIFICATION" switch of the settings page, on by default (IaNotification reads the same key).
     */
    public static boolean isReplyNotificationEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getBoolean("REPLY_NOTIFICATION", true);
    }
}
