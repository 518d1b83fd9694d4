/*
 * Walks the dialog's view tree depth first to find the first ScrollView. It then zeroes that
 * ScrollView's left and right padding and keeps its top and bottom padding.
 */
package ir.quavilin.peltetia.core.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * MaterialDialog wraps a custom view in a ScrollView with side padding; this drops that side
 * padding so the custom view reaches the dialog's edges.
 */
public class DialogPaddingHelper {

    public static void adjustScrollPadding(View dialogView) {
        ScrollView scrollView = findScrollView(dialogView);
        if (scrollView != null) {
            scrollView.setPadding(0, scrollView.getPaddingTop(), 0, scrollView.getPaddingBottom());
        }
    }

    /**
     * Searches depth first in child order, and the view itself counts, so passing a ScrollView
     * returns it at once. Returns null when there is no ScrollView, and adjustScrollPadding then
     * changes nothing.
     */
    private static ScrollView findScrollView(View view) {
        if (view instanceof ScrollView) return (ScrollView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
