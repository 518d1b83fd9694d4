/*
 * Attaches a fragment by adding or replacing it, with options to rewind to an existing tag or to
 * clear the back stack first. The options are set through chained calls before the command runs.
 * run reads them in a fixed order: clearTop, then clearBackStack, then the add or replace with its
 * back stack entry.
 */
package ir.quavilin.peltetia.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peltetia.lib.universe.core.misc.flag.Flag;

import ir.quavilin.peltetia.base.activity.base.FragmentNavigator;

public class NavigateCommand extends FragmentCommand {

    public static final Flag SINGLE_TOP = Flag.of("SingleTop");

    public static final Flag CLEAR_TOP = Flag.of("ClearTop");

    public static final Flag ROOT = Flag.of("Root");

    /**
     * All options default to false, and both animations default to 0 with the two-argument
     * constructor.
     */
    private boolean clearTop, replace, noBackStack, clearBackStack;

    private int enterAnim, exitAnim;

    public NavigateCommand(Fragment fragment, String tag) {
        super(fragment, tag);
    }

    public NavigateCommand(Fragment fragment, String tag, int enterAnim, int exitAnim) {
        super(fragment, tag);
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    /**
     * Combines clearBackStack and noBackStack, so the new fragment lands on an emptied stack
     * without an entry of its own.
     */
    public NavigateCommand asRoot() {
        clearBackStack();
        noBackStack();
        return this;
    }

    public NavigateCommand clearTop() {
        clearTop = true;
        return this;
    }

    public NavigateCommand noBackStack() {
        noBackStack = true;
        return this;
    }

    public NavigateCommand replace() {
        replace = true;
        return this;
    }

    public NavigateCommand clearBackStack() {
        clearBackStack = true;
        return this;
    }

    @Override
    public void run(FragmentActivity fragmentActivity) {
        // The activity must implement FragmentNavigator, otherwise this cast throws
        // ClassCastException.
        FragmentNavigator fa = (FragmentNavigator) fragmentActivity;

        String tag = getTag();

        FragmentManager fm = fa.getSupportFragmentManager();

        // When clearTop is set but no fragment has this tag, control falls through to the normal
        // add or replace.
        if (clearTop) {
            Fragment fragment = fm.findFragmentByTag(tag);

            if (fragment != null) {
                // nothing to pop when the back stack is empty or the tag is already on top
                if (fm.getBackStackEntryCount() == 0 || tag.equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName()))
                    return;

                //clearing the backStack to tag
                boolean found = false;

                // Example: with stack A, B, C, D (D on top) and tag B, the loop records D, then C,
                // and stops at B. Popping C inclusively then removes C and D and leaves B on top.
                String iteratingTag = null;

                //looking for the tag, remembering the tag of the entry above it
                for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                    String entryTag = fm.getBackStackEntryAt(i).getName();
                    if (tag.equals(entryTag)) {
                        found = true;
                        break;
                    }
                    iteratingTag = entryTag;
                }
                //popping every entry above the tag
                //if the tag is not found completely clearing the backstack.
                fm.popBackStack(!found ? null : iteratingTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }

        // After everything is popped, an existing fragment with this tag is kept instead of adding
        // a second copy.
        if (clearBackStack) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (fm.findFragmentByTag(tag) != null) {
                return;
            }
        }

        FragmentTransaction fragmentTransaction;


        // The same animation pair serves enter, exit, pop enter and pop exit.
        if (replace)
            fragmentTransaction = fa.replaceFragment(getFragment(), tag, enterAnim, exitAnim, enterAnim, exitAnim);
        else
            fragmentTransaction = fa.addFragment(getFragment(), tag, enterAnim, exitAnim, enterAnim, exitAnim);

        // The entry is named with the tag, which is what the clearTop search compares against.
        if (!noBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }

        fragmentTransaction.commit();

    }

}
