/*
 * Base for commands that put a fragment on screen. It holds a fragment and a tag, and execute
 * notifies an optional listener before handing the command to OpenerActivity. Subclasses decide in
 * run how the fragment is attached to a FragmentActivity.
 */
package ir.quavilin.peltetia.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import ir.quavilin.peltetia.base.activity.base.OpenerActivity;

public abstract class FragmentCommand {

    private String tag;

    protected Fragment fragment;

    private FragmentListener listener;

    public interface FragmentListener {
        void onFragmentReady(Fragment fragment);
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    FragmentCommand(Fragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static void popTo(String tag) {
        OpenerActivity.Companion.close(tag);
    }

    public static Fragment findFragment(String tag) {
        return OpenerActivity.Companion.get(tag);
    }

    public abstract void run(FragmentActivity fragmentActivity);

    public void execute() {
        if (listener != null) {
            listener.onFragmentReady(getFragment());
        }

        OpenerActivity.Companion.open(this);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTag() {
        return tag;
    }

}
