package ir.quavilin.peltetia.base.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v4.app.p;

/**
 * Abstraction over fragment transactions, so screens can navigate without holding the activity
 * itself.
 */
public interface FragmentNavigator {
    k getFragmentManager();

    /**
     * Takes animation resources for enter, exit and pop-enter, and returns the transaction before
     * it is committed.
     */
    p replaceFragment2(Fragment fragment, String tag,
                       int container, int enterAnim, int exitAnim,
                       int popEnterAnim);

    p addFragment2(Fragment fragment, String tag,
                   int container, int enterAnim, int exitAnim,
                   int popEnterAnim);
}
