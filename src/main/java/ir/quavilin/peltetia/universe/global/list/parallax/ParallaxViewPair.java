/*
 * Pairs the list's current first child with the view whose alpha follows the scroll: that child,
 * one of its descendants, or null, in which case applyAlpha does nothing.
 */
package ir.quavilin.peltetia.universe.global.list.parallax;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ParallaxViewPair {

    private View headerView;
    private View parallaxView;

    public ParallaxViewPair(View headerView, View parallaxView) {
        this.headerView = headerView;
        this.parallaxView = parallaxView;
    }

    public void applyAlpha(float progress) {
        if (parallaxView != null) {
            ViewCompat.setAlpha(parallaxView, progress);
        }
    }

    public View getParallaxView() {
        return parallaxView;
    }

    public View getHeaderView() {
        return headerView;
    }
}
