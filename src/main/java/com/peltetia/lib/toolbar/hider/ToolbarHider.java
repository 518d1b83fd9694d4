/*
 * Moves the toolbar up out of view as a RecyclerView scrolls down and back as it scrolls up, then
 * snaps it fully shown or fully hidden with a short animation when scrolling stops. Each attached
 * RecyclerView gets a RecyclerScrollListener that feeds scroll deltas into applyScrollOffset,
 * which sets the toolbar parent's translationY between 0 and the hidden offset. animateToolbar
 * performs the snap, and while it runs the animating flag makes both paths return early. When
 * collapse is enabled on a ScrollTarget, the toolbar background and tab view fade in as a cover
 * image in the first list item scrolls away, and the toolbar starts hiding only once that fade is
 * complete.
 */
package com.peltetia.lib.toolbar.hider;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.peltetia.lib.toolbar.AppResources;
import com.peltetia.lib.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles scroll of the recycler view and animate bars based on the current scroll of it
 */
public class ToolbarHider {

    private static String TAG = "ToolbarHider ";
    /**
     * Extra views given the same translationY as the toolbar parent, in both the scroll path and
     * the animation path.
     */
    private Set<View> translatedViews;
    private ToolbarController layout;
    /**
     * Notified when a snap animation starts. Each RecyclerScrollListener stays in this list while
     * its RecyclerView is attached, so every attached list stops scrolling when the toolbar snaps.
     */
    private List<ToolbarAnimationListener> hideListeners;

    public ToolbarHider(ToolbarController layout) {
        this.layout = layout;
        this.hideListeners = new ArrayList<>();
        this.translatedViews = new HashSet<>();
        // The view that is actually translated. Its translationY is the only record of the current
        // offset read by getCurrentOffset.
        this.toolbarParent = layout.getIndicator();
        this.enabled = true;
    }

    private View toolbarParent;

    public interface ToolbarAnimationListener {
        void onAnimationStart();
    }

    /**
     * Registers a scroll listener on the target's RecyclerView and keeps hideListeners in step
     * with the view's attachment. On detach the toolbar is shown and the listener is then dropped;
     * on reattach the listener is added again, but not as a duplicate.
     */
    public void attachRecyclerView(ScrollTarget target) {
        final RecyclerScrollListener scrollListener = new RecyclerScrollListener(target);
        hideListeners.add(scrollListener);
        RecyclerView rv = target.getRecyclerView();
        rv.addOnScrollListener(scrollListener);
        rv.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        if (!hideListeners.contains(scrollListener))
                            hideListeners.add(scrollListener);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // Showing the toolbar before removal means a list leaving the window does
                        // not leave the toolbar hidden. This listener still receives
                        // onAnimationStart for this animation, because it is removed afterwards.
                        animateToolbar(true, "addOnAttachStateChangeListener");
                        hideListeners.remove(scrollListener);
                    }
                });
    }

    public void attachTabLayout(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
    }

    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Any newly selected tab brings the toolbar fully back; unselect and reselect do
            // nothing.
            animateToolbar(true, "TabSelectedListener");
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * True from the start of a snap animation until its end action runs. While it is set, scroll
     * deltas do not move the toolbar for the 160 ms of the animation.
     */
    private boolean animating;

    private class RecyclerScrollListener
            extends RecyclerView.OnScrollListener
            implements ToolbarAnimationListener {
        /**
         * coverBottom and firstItemBottom are captured together once, while coverBottom is still
         * 0, and then serve as fixed reference points for the collapse progress.
         */
        private float coverBottom;
        private ScrollTarget target;
        private float firstItemBottom;
        /**
         * Direction of the latest non-zero scroll; used when scrolling stops to pick the snap
         * threshold.
         */
        private boolean scrollingDown;

        private RecyclerScrollListener(ScrollTarget target) {
            this.target = target;
            // Back-link so that ScrollTarget.setCollapseEnabled can reset this listener's fade
            // after attachment.
            target.listener = this;
            // With collapse enabled, the toolbar starts fully transparent, which matches progress
            // 0 with the cover at rest.
            if (target.collapseEnabled)
                applyProgress(0F);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean show = true;
            // Snaps only when scrolling stops. After scrolling down, the toolbar is shown only if
            // it sits within a tenth of the hidden offset from fully shown; after scrolling up, it
            // is shown once it has come back by at least a tenth. With a hidden offset of -100:
            // after a down scroll, -8 shows and -30 hides; after an up scroll, -85 shows
            // (100-85=15 ≥ 10) and -95 hides.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollingDown)
                    show = Math.abs(getCurrentOffset()) <= Math.abs(getHiddenOffset()) / 10;
                else {
                    int offset = Math.abs(getHiddenOffset());
                    show = offset - Math.abs(getCurrentOffset()) >= offset / 10;
                }
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    View child = manager.getChildAt(0);
                    // If the first laid-out child still starts below the custom view's height, the
                    // list is near its top and the toolbar is shown whatever the direction.
                    if (child != null && child.getTop() >= layout.getCustomView().getHeight()) {
                        show = true;
                    }
                }
                animateToolbar(show, "onScrollStateChanged");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Zero deltas are ignored, so scrollingDown keeps the last real direction.
            if (dy == 0) return;
            scrollingDown = dy > 0;
            if (!target.isCollapseEnabled()) {
                applyScrollOffset(dy);
                return;
            }
            // While the cover is collapsing (progress below 1), the toolbar only fades. Scroll
            // deltas start moving it once progress reaches 1.
            float collapseProgress = getCollapseProgress();
            if (collapseProgress == 1) applyScrollOffset(dy);
            applyProgress(collapseProgress);
        }

        @Override
        public void onAnimationStart() {
            // Halts any fling in progress when the toolbar snaps.
            target.getRecyclerView().stopScroll();
        }

        /**
         * Returns 0 when the first item's cover is at rest, 1 when the cover has passed behind the
         * toolbar content, and a linear fraction in between. A non-linear layout manager, a first
         * visible position other than 0, or a missing iv_cover view all give 1.
         */
        private float getCollapseProgress() {
            LinearLayoutManager layoutManager = getLinearManager(target.getRecyclerView());
            if (layoutManager == null) return 1;

            // position is first
            if (layoutManager.findFirstVisibleItemPosition() != 0) return  1;

            View firstItemView = layoutManager.getChildAt(0);

            final View accent = firstItemView == null ? null : firstItemView.findViewById(AppResources.IdRes.iv_cover);
            if (accent == null) return 1;

            if (coverBottom == 0) {
                coverBottom = accent.getBottom();
                firstItemBottom = firstItemView.getBottom();
            }

            // A cover that measured 0 keeps coverBottom at 0, so the capture is retried on the
            // next call.
            if (coverBottom == 0) return 1;
            // spaceReserved is how far the cover bottom sits below the toolbar content at rest.
            // accentRemainedSpace is that distance now, found by taking the item's current bottom
            // minus the fixed gap between item bottom and cover bottom. Example: cover 300, item
            // 400, content height 100 gives spaceReserved 200; after scrolling 50 the item bottom
            // is 350, so remaining = 350-100-100 = 150 and progress = 1-150/200 = 0.25.
            float spaceReserved = coverBottom - layout.getHost().getContentView().getHeight();

            float accentRemainedSpace =
                    firstItemView.getBottom() - (firstItemBottom - coverBottom) -
                            layout.getHost().getContentView().getHeight();

            if (accentRemainedSpace >= spaceReserved) return 0;
            if (accentRemainedSpace < 0) return 1;
            return 1 - (accentRemainedSpace / spaceReserved);
        }

        /**
         * Uses progress as the alpha of the toolbar content's background colour and of the tab
         * view, so 0 is fully transparent. The background must be a ColorDrawable or the cast
         * throws. Its existing alpha is replaced, not scaled.
         */
        private void applyProgress(float collapseProgress) {
            View contentView = layout.getHost().getContentView();
            contentView.setBackgroundColor(withAlpha(
                    ((ColorDrawable) contentView.getBackground()).getColor(), collapseProgress));
            View tabView = layout.getTabView();
            if (tabView != null)
                tabView.setAlpha(collapseProgress);
        }

        public int withAlpha(int originalColor, float alphaPercentage) {
            // Maps 0..1 to 0..255 by truncation; for example, 0.5 gives 127.
            int alpha = (int) (alphaPercentage * 255.0f);
            int red = Color.red(originalColor);
            int green = Color.green(originalColor);
            int blue = Color.blue(originalColor);
            return Color.argb(alpha, red, green, blue);
        }

        private LinearLayoutManager getLinearManager(RecyclerView rv) {
            RecyclerView.LayoutManager layout = rv.getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                LinearLayoutManager chlm = (LinearLayoutManager) layout;
                return chlm;
            }
            return null;
        }
    }

    /**
     * Pairs a RecyclerView with its collapse setting. The listener link is filled in when the
     * target is attached.
     */
    public static class ScrollTarget {
        private RecyclerView recyclerView;
        private boolean collapseEnabled;
        private RecyclerScrollListener listener;

        public ScrollTarget(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public boolean isCollapseEnabled() {
            return collapseEnabled;
        }

        public void setCollapseEnabled(boolean collapseEnabled) {
            this.collapseEnabled = collapseEnabled;
            // Turning collapse on after attachment makes the background and tab view transparent
            // at once; turning it off leaves the current alpha as it is.
            if (listener != null && collapseEnabled)
                listener.applyProgress(0f);
        }
    }

    private boolean enabled;

    /**
     * While disabled, both scroll shifting and snap animations are skipped, and the toolbar stays
     * at its current offset.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Moves the toolbar against the scroll delta, clamped to the range from the hidden offset
     * (negative) to 0. Example: hidden -120, current -100, dy 40 gives -140, which clamps to -120;
     * if the toolbar is already at -120, the method returns without changes. The early returns at
     * the limits avoid repeated setExpanded calls.
     */
    private void applyScrollOffset(int dy) {
        if (!enabled) return;
        if (dy == 0) return;
        if (animating) return;

        int maxOffset = getHiddenOffset();
        int currentOffset = getCurrentOffset();
        int newOffset = -dy + currentOffset;
        if (dy > 0 && newOffset < maxOffset) {
            if (currentOffset == maxOffset) return;
            newOffset = maxOffset;
        } else if (dy < 0 && newOffset > 0) {
            if (currentOffset == 0) return;
            newOffset = 0;
        }
        // Reports expanded for any offset short of fully hidden.
        layout.setExpanded(newOffset != maxOffset);

        toolbarParent.setTranslationY(newOffset);
        for (View view : translatedViews) {
            view.setTranslationY(newOffset);
        }
    }

    /**
     * The fully hidden translation, the negative of layout.getGravity().
     */
    private int getHiddenOffset() {
        return -layout.getGravity();
    }

    private int getCurrentOffset() {
        return (int) toolbarParent.getTranslationY();
    }

    /**
     * Snaps over 160 ms to 0 or to the hidden offset. It does nothing if disabled, already
     * animating, or already at the target. `from` is used only for logging, and setExpanded is
     * reported only in the end action.
     */
    private void animateToolbar(final boolean show, String from) {
        Log.d(TAG, "animate: from=" + from);
        if (!enabled) return;
        if (animating) return;

        if (show && getCurrentOffset() == 0) return;
        if (!show && getCurrentOffset() == getHiddenOffset()) return;
        animating = true;

        ViewCompat.animate(toolbarParent)
                .translationY(show ? 0 : getHiddenOffset())
                .setDuration(160L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                        layout.setExpanded(show);
                    }
                })
                .start();

        // Listeners are notified right after the animation starts, which stops each attached
        // list's scrolling.
        for (ToolbarAnimationListener listener : hideListeners)
            listener.onAnimationStart();

        // These views animate alongside the parent but have no end action, so only the parent's
        // animation clears the animating flag.
        for (final View view : translatedViews) {
            ViewCompat.animate(view)
                    .translationY(show ? 0 : getHiddenOffset())
                    .setDuration(160L)
                    .start();
        }
    }
}
