package ir.quavilin.peltetia.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.g;
import android.support.v4.app.k;
import android.support.v4.app.p;

import com.peltetia.lib.universe.core.misc.flag.Flag;

import ir.quavilin.peltetia.base.activity.base.FragmentNavigator;

public class NavigateCommand extends FragmentCommand {

    public static final Flag SINGLE_TOP = Flag.of("SingleTop");

    public static final Flag CLEAR_TOP = Flag.of("ClearTop");

    public static final Flag ROOT = Flag.of("Root");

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
     * A root screen clears the stack and adds no entry, so Back leaves from it.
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
    public void run(g fragmentActivity) {
        FragmentNavigator fa = (FragmentNavigator) fragmentActivity;

        String tag = getTag();

        k fm = fa.getFragmentManager();

        if (clearTop) {
            // Clear-top applies only when a fragment with this tag already exists; otherwise a new
            // one is added below.
            Fragment fragment = fm.a(tag);

            if (fragment != null) {
                // nothing to pop when the back stack is empty or the tag is already on top
                if (fm.e() == 0 || tag.equals(fm.a(fm.e() - 1).h()))
                    return;

                //clearing the backStack to tag
                boolean found = false;

                String iteratingTag = null;

                //looking for the tag, remembering the tag of the entry above it
                for (int i = fm.e() - 1; i >= 0; i--) {
                    String entryTag = fm.a(i).h();
                    if (tag.equals(entryTag)) {
                        found = true;
                        break;
                    }
                    // Walking down from the top, this ends as the tag of the entry directly above
                    // the match.
                    iteratingTag = entryTag;
                }
                //popping every entry above the tag
                //if the tag is not found completely clearing the backstack.
                fm.a(!found ? null : iteratingTag, 1);
                return;
            }
        }

        // After clearing, an existing fragment with the tag is kept and nothing new is added.
        if (clearBackStack) {
            fm.a(null, 1);
            if (fm.a(tag) != null) {
                return;
            }
        }

        p fragmentTransaction;


        if (replace)
            fragmentTransaction = fa.replaceFragment2(getFragment(), tag, enterAnim, exitAnim, enterAnim, exitAnim);
        else
            fragmentTransaction = fa.addFragment2(getFragment(), tag, enterAnim, exitAnim, enterAnim, exitAnim);

        // Without a back stack entry the transaction cannot be undone by Back, and clear-top
        // cannot find it by name.
        if (!noBackStack) {
            fragmentTransaction.a(tag);
        }

        fragmentTransaction.c();

    }

}
