/*
 * Scroll container for the profile screen that fades the toolbar area in as the cover image
 * scrolls away. bind creates alpha effects for the toolbar container's background and for its tab,
 * toolbar content and status bar views, and starts them all at zero. onScrollChanged then sets
 * every effect to the fraction of the cover height scrolled past, capped at 1. Before bind, or
 * below Honeycomb, the effects are never created and scrolling changes nothing.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.global.list.parallax.BackgroundAlpha;
import ir.quavilin.peltetia.universe.global.list.parallax.ViewAlpha;

public class ProfileScrollView extends ScrollView implements ViewHolder<ToolbarContainer> {
    private BackgroundAlpha headerEffect;
    private View coverView;
    private ViewAlpha[] scrollEffects;

    public ProfileScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);

        // coverView stays null until bind succeeds, which also keeps the effect fields from being
        // used while still null.
        if (coverView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;

        // fade the toolbar in while the cover scrolls out of sight
        if (t > coverView.getHeight()) {
            headerEffect.applyAlpha(1);

            for (ViewAlpha scrollEffect : scrollEffects) {
                scrollEffect.applyAlpha(1);
            }
        } else {
            // Offset is clamped to 0..height and divided by the height; with a 400px cover, t =
            // 100 gives 0.25, and an overscroll with t = -30 gives 0.
            float alpha = (float) Math.min(Math.max(t, 0), coverView.getHeight()) / coverView.getHeight();
            headerEffect.applyAlpha(alpha);

            for (ViewAlpha scrollEffect : scrollEffects) {
                scrollEffect.applyAlpha(alpha);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(ToolbarContainer toolbarContainer) {
        if (toolbarContainer == null)
            return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;

        // The cover is looked up by R.id.iv_cover inside this view, so the layout must contain it
        // or scrolling never fades anything.
        headerEffect = new BackgroundAlpha(toolbarContainer.getContainer());
        coverView = findViewById(R.id.iv_cover);

        scrollEffects = new ViewAlpha[]{
                new ViewAlpha(toolbarContainer.getTabView()),
                new ViewAlpha(toolbarContainer.getToolbar().getContentView()),
                new ViewAlpha(toolbarContainer.getStatusBarView())
        };

        // Zero is the same alpha onScrollChanged computes at scroll offset 0.
        headerEffect.applyAlpha(0);

        for (ViewAlpha scrollEffect : scrollEffects) {
            scrollEffect.applyAlpha(0);
        }
    }
}
