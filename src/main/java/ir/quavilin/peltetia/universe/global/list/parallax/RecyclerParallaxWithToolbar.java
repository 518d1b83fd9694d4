/*
 * Extends the scroll-driven fade to a toolbar: a progress from 0 to 1 tracks how much of the
 * header's parallax region has scrolled under the toolbar plus status bar, and is applied to the
 * toolbar's background, status bar, tab and overlay views. It also enables or disables the toolbar
 * hider as the header passes the toolbar's bottom edge. pause expands to full opacity and enables
 * the hider; resume collapses to zero and disables it. With a null toolbar no helpers exist and
 * every progress update is skipped.
 */
package ir.quavilin.peltetia.universe.global.list.parallax;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.toolbar.hider.ToolbarHider;

public class RecyclerParallaxWithToolbar extends RecyclerParallaxHelper {
    private static String TAG = "RecyclerParallaxWithToolbar ";

    private ToolbarContainer toolbar;

    private BackgroundAlpha headerHelper;
    private BackgroundAlpha toolbarBackgroundHelper;
    private ViewAlpha statusAlphaHelper;
    private ViewAlpha overlayAlphaHelper;

    private ToolbarHider toolbarCallback;
    private float currentProgress;
    private boolean toolbarPinned;


    public RecyclerParallaxWithToolbar(Integer parallaxViewId, ToolbarContainer toolbar, ToolbarHider toolbarCallback) {
        super(parallaxViewId);
        this.toolbar = toolbar;
        this.toolbarCallback = toolbarCallback;

        if (toolbar == null) {
            return;
        }
        // Two helpers recolor backgrounds keeping their RGB and two set whole-view alpha; all four
        // receive the same progress.
        this.headerHelper = new BackgroundAlpha(toolbar.getToolbar().getBackgroundView());
        this.toolbarBackgroundHelper = new BackgroundAlpha(toolbar.getStatusBarView());
        this.statusAlphaHelper = new ViewAlpha(toolbar.getTabView());
        this.overlayAlphaHelper = new ViewAlpha(toolbar.getToolbar().getOverlayView());
    }

    @Override
    public void resume() {
        super.resume();
        collapse();
    }

    public void collapse() {
        applyProgress(0);
        toolbarCallback.setEnabled(false);
    }

    public void expand() {
        applyProgress(1);
        toolbarCallback.setEnabled(true);
    }

    @Override
    public void pause() {
        super.pause();
        expand();
    }

    @Override
    protected void applyOffset(RecyclerView recyclerView, View secondView, int dy) {
        super.applyOffset(recyclerView, secondView, dy);

        if (headerHelper == null) {
            return;
        }
        // Fewer than two visible children gives progress 0; a missing parallax view gives 1.
        if (secondView == null) {
            currentProgress = 0;
        } else if (parallaxState.getParallaxView() == null) {
            currentProgress = 1;
        } else {
            final int parallaxHeight = parallaxState.getParallaxView().getBottom() - (headerHelper.getView().getHeight() + toolbar.getStatusBarView().getHeight());
            // Example: background height 56 plus status bar 24 gives 80; a parallax bottom of 480
            // gives a region of 400, and a header bottom of 280 gives 400 - 200 = 200 pixels
            // scrolled past, so progress 0.5.
            final int pixelsBelowParallax = parallaxHeight - (parallaxState.getHeaderView().getBottom() - (headerHelper.getView().getHeight() + toolbar.getStatusBarView().getHeight()));
            currentProgress = (float) pixelsBelowParallax / (float) parallaxHeight;
            // Kept between 0 and 1; a header still inside the region would otherwise give a negative value.
            currentProgress = Math.max(0, Math.min(currentProgress, 1));
        }
        applyProgress(currentProgress);
        updateToolbarPinned();
    }

    @Override
    protected void resetParallax() {
        super.resetParallax();
        // Skipping when already 1 avoids repeating the view updates on every scroll event outside
        // the parallax case.
        if (headerHelper != null && currentProgress != 1f) {
            currentProgress = 1f;
            applyProgress(1f);
            updateToolbarPinned();
        }
    }

    private void applyProgress(float progress) {
        if (headerHelper == null) {
            return;
        }
        headerHelper.applyAlpha(progress);
        toolbarBackgroundHelper.applyAlpha(progress);
        if (statusAlphaHelper != null) {
            statusAlphaHelper.applyAlpha(progress);
        }
        if (overlayAlphaHelper != null) {
            overlayAlphaHelper.applyAlpha(progress);
        }
    }

    private void updateToolbarPinned() {
        if (parallaxState == null) return;
        // Only reached with non-null helpers, since both callers return early when headerHelper is
        // null; negative here means the header's bottom is above the bottom of toolbar plus status
        // bar.
        int parallaxHeight = parallaxState.getHeaderView().getBottom() - (headerHelper.getView().getHeight() + toolbar.getStatusBarView().getHeight());
        // Pins only when fully opaque, the indicator is not shifted down and the header is above
        // the toolbar; unpins when the indicator is not shifted up and the header reaches the
        // toolbar again; between these the state holds, and the flag limits setEnabled calls to
        // changes.
        if (currentProgress == 1
                && toolbar.getIndicator().getTranslationY() <= 0
                && parallaxHeight < 0) {
            if (!toolbarPinned) {
                toolbarPinned = true;
                toolbarCallback.setEnabled(true);
            }
        } else if (toolbar.getIndicator().getTranslationY() >= 0
                && parallaxHeight >= 0) {
            if (toolbarPinned) {
                toolbarPinned = false;
                toolbarCallback.setEnabled(false);
            }
        }
    }
}
