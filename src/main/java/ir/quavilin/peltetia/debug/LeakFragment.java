/*
 * Builds one plain TextView each time the view is created, with a snapshot of used heap against
 * the heap's ceiling; it does not update while shown.
 */
package ir.quavilin.peltetia.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Debug page (leakAtom): shows the process's heap use, so a growing heap between visits shows a leak.
 */
public class LeakFragment extends Fragment {

    public static LeakFragment newInstance() {
        return new LeakFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Runtime runtime = Runtime.getRuntime();
        TextView view = new TextView(inflater.getContext());
        // Used memory is total minus free, with integer division by 1024 giving KB. For example, a
        // 64 MB heap with 16 MB free shows 49152 KB used.
        view.setText("heap: " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB used of "
                + runtime.maxMemory() / 1024 + " KB");
        return view;
    }
}
