/*
 * Adds the held fragment under its tag in a single committed transaction, with no back stack entry
 * and no animations.
 */
package ir.quavilin.peltetia.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class AddCommand extends FragmentCommand {

    public AddCommand(Fragment fragment, String tag) {
        super(fragment, tag);
    }

    @Override
    public void run(FragmentActivity fragmentActivity) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(getFragment(), getTag()).commit();
    }

}
