/*
 * Declares what a host must offer so callers can replace or add a fragment in a container view
 * with enter, exit and pop-enter animations, getting back the FragmentTransaction that was built.
 */
package ir.quavilin.peltetia.base.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public interface FragmentNavigator {
    FragmentManager getSupportFragmentManager();

    FragmentTransaction replaceFragment(Fragment fragment, String tag,
                       int container, int enterAnim, int exitAnim,
                       int popEnterAnim);

    FragmentTransaction addFragment(Fragment fragment, String tag,
                   int container, int enterAnim, int exitAnim,
                   int popEnterAnim);
}
