/*
 * Keeps the one signed-in user as a User subclass that loads itself from UserStorage when first
 * created. login copies another User's fields, saves them and marks the tracker LOGGED_IN. logout
 * clears the fields, clears storage and marks the tracker LOGGED_OUT. Both can post a notifier to
 * the main looper.
 */
package ir.quavilin.peltetia.core.user;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;
import ir.quavilin.peltetia.core.AppGlobals;

public class AppUser extends User {

    public static EventBus eventBus = new EventBus();

    public enum UserState {
        LOGGED_IN,
        LOGGED_OUT
    }

    /**
     * Stored values are loaded into the new instance before getInstance returns it.
     */
    private AppUser() {
        UserStorage.getInstance().load(this);
    }

    private static AppUser instance = null;

    public static AppUser getInstance() {
        if (instance == null) {
            instance = new AppUser();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // A user id of 0, which logout sets, means logged out.
        return getUserId() > 0;
    }

    public void login(User user, boolean fireEvent) {
        setUserId(user.getUserId());
        setDisplayName(user.getDisplayName());
        // Passing true saves the balance under the user id set just above, but only when it
        // differs from the current one.
        setBalance(user.getBalance(), true);
        setEmail(user.getEmail());
        // getDisplayLabel returns the username field, so this copies username to username.
        setUsername(user.getDisplayLabel());
        setAlias(user.getAlias());

        UserStorage.getInstance().save(this);

        AppGlobals.getUserStateTracker().setUserState(UserState.LOGGED_IN);

        if (fireEvent) {
            // Posting to the main looper runs the notifier later, on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new LoggedInNotifier(this));
        }
    }

    public void logout() {
        // Calling logout while logged out does nothing and posts no event.
        if (isLoggedIn()) {
            setUserId(0);
            setDisplayName(null);
            setEmail(null);
            setBalance(0, true);
            setUsername(null);

            UserStorage.getInstance().clear();

            AppGlobals.getUserStateTracker().setUserState(UserState.LOGGED_OUT);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new LoggedOutNotifier(this));
        }
    }
}
