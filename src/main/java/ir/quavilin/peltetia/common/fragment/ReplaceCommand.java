package ir.quavilin.peltetia.common.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class ReplaceCommand extends FragmentCommand {

    public ReplaceCommand(DialogFragment fragment, String tag) {
        super(fragment, tag);
    }

    /**
     * The fragment is cast back to DialogFragment, which holds because the only constructor takes one.
     */
    @Override
    public void run(FragmentActivity fragmentActivity) {
        ((DialogFragment) getFragment()).show(fragmentActivity.getSupportFragmentManager(), getTag());
    }
}
