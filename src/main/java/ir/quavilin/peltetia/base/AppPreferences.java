/*
 * Holds a single static query that returns a constant; no stored preference is read, so the answer
 * never changes at run time.
 */
package ir.quavilin.peltetia.base;

/**
 * What the pages ask of the app's preferences.
 */
public class AppPreferences {

    /**
     * Whether the settings page offers its "Reply notifications" row: always, whatever the row's own switch
     * ("REPLY_NOTIFICATION", which IaNotification reads to mute replies) says, so it can be switched on again.
     */
    public static boolean isReplyNotificationEnabled() {
        return true;
    }
}
