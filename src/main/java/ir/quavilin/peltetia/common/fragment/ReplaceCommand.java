package ir.quavilin.peltetia.common.fragment;

import android.support.v4.app.f;
import android.support.v4.app.g;

public class ReplaceCommand extends FragmentCommand {

    public ReplaceCommand(f fragment, String tag) {
        super(fragment, tag);
    }

    /**
     * The fragment is cast back to f, which holds because the only constructor takes an f.
     */
    @Override
    public void run(g fragmentActivity) {
        ((f) getFragment()).a(fragmentActivity.f(), getTag());
    }
}
