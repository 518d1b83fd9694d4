/*
 * Static listener registry. IaUser.save calls the package-private notify methods. Each call posts
 * one task to the main looper, and that task delivers the event to every listener registered when
 * it runs. Listeners are therefore always called on the main thread, after save has returned.
 */
package ir.quavilin.peltetia.universe.user;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered screens when the user logs in or out, or when the stored user changes.
 */
public class UserUtils {

    private static final List<UserStateChangedListener> listeners = new ArrayList<>();

    public static void addListener(UserStateChangedListener listener) {
        // Duplicates are kept, so a listener added twice is called twice. Each removeListener
        // drops only one entry.
        listeners.add(listener);
    }

    public static void removeListener(UserStateChangedListener listener) {
        listeners.remove(listener);
    }

    static void notifyUserStateChanged(boolean loggedIn) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Iterates over a copy, so a listener may add or remove listeners while it is being
            // called.
            for (UserStateChangedListener listener : new ArrayList<>(listeners)) {
                listener.onUserStateChanged(loggedIn);
            }
        });
    }

    static void notifyUserUpdated(IaUser user) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (UserStateChangedListener listener : new ArrayList<>(listeners)) {
                listener.onUserUpdated(user);
            }
        });
    }

    public interface UserStateChangedListener {
        void onUserStateChanged(boolean loggedIn);

        void onUserUpdated(IaUser user);
    }
}
