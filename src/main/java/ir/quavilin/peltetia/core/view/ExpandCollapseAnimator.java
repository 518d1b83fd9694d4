/*
 * Keeps one expanded flag per instance. toggle flips the flag and animates the view's height
 * toward the new state. applyLayoutHeight snaps the view to the flag without animation.
 */
package ir.quavilin.peltetia.core.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes a view by animating its height; the open or closed state lives here, so a
 * recycled view shows the state of the item it is bound to. Items start closed.
 */
public class ExpandCollapseAnimator {

    private static final long DURATION = 200;
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets the view to the current state at once.
     */
    public void applyLayoutHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // WRAP_CONTENT lets an open view take its natural height; a closed view gets height 0
            // and is also GONE.
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            view.setLayoutParams(params);
        }
        view.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void toggle(View view) {
        expanded = !expanded;
        // Measures against the parent's current width, with unbounded height, to learn the full
        // open height. The parent must already be laid out, or the measure uses a width of 0.
        int width = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int full = view.getMeasuredHeight();
        // Opening runs from 0 to the measured height, and closing runs from the height now on
        // screen down to 0. For example, a 300 px open view closes through 300 to 0 over 200 ms.
        ValueAnimator animator = expanded ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(view.getHeight(), 0);
        // Made visible before the animation starts, so an opening view can be seen while it grows
        // from 0.
        view.setVisibility(View.VISIBLE);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) a.getAnimatedValue();
            view.setLayoutParams(params);
            // On the last frame the fixed height gives way to the final layout of the state:
            // WRAP_CONTENT for an open view, GONE for a closed one.
            if (a.getAnimatedFraction() == 1f) {
                applyLayoutHeight(view);
            }
        });
        animator.start();
    }
}
