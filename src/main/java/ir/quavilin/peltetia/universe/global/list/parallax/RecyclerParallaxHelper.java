/*
 * Scroll listener that treats the first visible child of a linear-layout list as the header and,
 * while not paused, drives the alpha of that header or of a child found by id from how far its top
 * has scrolled above the list's top. It keeps one ParallaxViewPair and rebuilds it whenever the
 * first child changes. Whenever no parallax applies, resetParallax is called, which is empty here
 * and meant for subclasses.
 */
package ir.quavilin.peltetia.universe.global.list.parallax;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerParallaxHelper extends RecyclerView.OnScrollListener {

    private static String TAG = "RecyclerParallaxHelper ";
    /**
     * Null fades the whole header; otherwise the child with this id, whose absence gives a null
     * parallax view.
     */
    protected Integer parallaxViewId;
    protected boolean paused;
    protected ParallaxViewPair parallaxState;

    public RecyclerParallaxHelper(Integer parallaxViewId) {
        this.parallaxViewId = parallaxViewId;
    }

    public void resume() {
        this.paused = false;
    }

    public void pause() {
        this.paused = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean appliedParallax = applyParallax(recyclerView);
        if (!appliedParallax) {
            resetParallax();
        }
    }

    protected boolean applyParallax(RecyclerView recyclerView) {
        if (paused) {
            return false;
        }
        LinearLayoutManager linearLayoutManager = getLinearLayoutManager(recyclerView);
        if (linearLayoutManager == null) {
            return false;
        }
        View headerView = linearLayoutManager.getChildAt(0);
        View secondView = linearLayoutManager.getChildAt(1);
        if (headerView == null) {
            return false;
        }
        // Views are compared by identity, so a different or recycled first child replaces the
        // pair.
        if (parallaxState == null || headerView != parallaxState.getHeaderView()) {
            parallaxState = new ParallaxViewPair(headerView, resolveParallaxView(headerView));
        }
        // Negated so scrolling the header up gives a positive distance; a header whose top is
        // below the list's top edge gives a negative value and returns false.
        int top = -parallaxState.getHeaderView().getTop();
        if (top < 0) {
            return false;
        }
        applyOffset(recyclerView, secondView, top);
        return true;
    }

    protected void applyOffset(RecyclerView recyclerView, View secondView, int dy) {
        // The scrolled distance in pixels is divided by 1.9 and passed on as the alpha.
        final float progress = (float) dy / 1.9f;
        parallaxState.applyAlpha(progress);
    }

    protected void resetParallax() {

    }


    private View resolveParallaxView(View headerView) {
        if (parallaxViewId == null) {
            return headerView;
        } else {
            return headerView.findViewById(parallaxViewId);
        }
    }

    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        } else {
            return null;
        }
    }
}
