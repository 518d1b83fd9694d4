/*
 * Static helpers for user session state. They read and write values in the preferences returned by
 * AppStorage (a pending Google logout, a failed login, the first-launch introduction and a saved
 * access token). They also relay user and logout changes to registered listeners. The notify
 * methods post to the main looper, so each listener callback runs later on the main thread
 * whatever thread called notify. Listeners live in one static set shared by the whole process.
 */
package ir.quavilin.peltetia.universe.user;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.peltetia.lib.smartutils.AppStorage;

import ir.quavilin.peltetia.app.AppContext;

import java.util.HashSet;
import java.util.Set;

public class UserPolicy {

    /**
     * A HashSet, so adding the same listener twice registers it only once, and the order in which
     * listeners are called is not defined.
     */
    private static Set<UserStateChangedListener> listeners = new HashSet<>();

    public static boolean isPendingGoogleLogout() {
        return AppStorage.getPreferences(AppContext.getContext()).getBoolean("pending_google_logout", false);
    }

    public static void setPendingGoogleLogout(boolean pending) {
        SharedPreferences.Editor editor = AppStorage.getEditor(AppContext.getContext());
        editor.putBoolean("pending_google_logout", pending);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }

    public static void addListener(UserStateChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(UserStateChangedListener listener) {
        listeners.remove(listener);
    }

    public static void notifyGoogleLogoutPending() {
        // Posting defers the dispatch, so a listener removed before the main thread runs the task
        // is not called.
        new Handler(Looper.getMainLooper()).post(() -> dispatchGoogleLogoutPending());
    }

    private static void dispatchGoogleLogoutPending() {
        for (UserStateChangedListener listener : listeners) {
            listener.onLogoutChanged(true);
        }
    }

    public static void notifyGoogleLogoutCleared() {
        new Handler(Looper.getMainLooper()).post(() -> dispatchGoogleLogoutCleared());
    }

    private static void dispatchGoogleLogoutCleared() {
        for (UserStateChangedListener listener : listeners) {
            listener.onLogoutChanged(false);
        }
    }

    public static void notifyUserChanged(IaUser user) {
        new Handler(Looper.getMainLooper()).post(() -> dispatchUserChanged(user));
    }

    private static void dispatchUserChanged(IaUser user) {
        for (UserStateChangedListener listener : listeners) {
            listener.onUserChanged(user);
        }
    }

    public static boolean isFirstLaunchIntro() {
        SharedPreferences prefs = AppStorage.getPreferences(AppContext.getContext());
        // Defaults to true, so a fresh install with no stored value counts as the first launch.
        return prefs.getBoolean("IS_COME_FIRST_FIRST_TIME_IN_INTRODUCTION", true);
    }

    /**
     * While the first-launch introduction is the way in, phone verification is a log-in page and,
     * once it succeeds, goes back home.
     */
    public static boolean isEnabled() {
        return isFirstLaunchIntro();
    }

    public static boolean shouldReturnHome() {
        return isFirstLaunchIntro();
    }

    public static void setLoginFailed(boolean failed) {
        AppStorage.getEditor(AppContext.getContext()).putBoolean("login_failed", failed).commit();
    }

    public static boolean hasSavedAccessToken() {
        SharedPreferences prefs = AppStorage.getPreferences(AppContext.getContext());
        String token = prefs.getString("SAVED_ACCESS_TOKEN", "");
        // With the empty-string default, a missing key and an empty stored token both count as
        // having no token.
        return token != null && token.length() > 0;
    }

    public static String getSavedAccessToken() {
        SharedPreferences prefs = AppStorage.getPreferences(AppContext.getContext());
        return prefs.getString("SAVED_ACCESS_TOKEN", "");
    }

    public static String getGoogleClientId() {
        return "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    }

    /**
     * Receives both kinds of event: onUserChanged with the IaUser passed to notifyUserChanged, and
     * onLogoutChanged with true when a Google logout becomes pending and false when it is cleared.
     */
    public interface UserStateChangedListener {
        void onUserChanged(IaUser user);
        void onLogoutChanged(boolean showLogout);
    }

}
