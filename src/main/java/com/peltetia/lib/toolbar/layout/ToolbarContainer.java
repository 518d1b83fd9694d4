/*
 * Binds a toolbar layout made of a status bar view, a toolbar content view wrapped in ToolbarView,
 * and a shadow view, and answers ToolbarController's queries from them. ToolbarHider uses
 * getIndicator (the content's parent, which it translates), getGravity (the content height, which
 * sets the hidden offset), getTabView (the shadow, which it fades with collapse) and setExpanded
 * (shadow visibility).
 */
package com.peltetia.lib.toolbar.layout;

import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.toolbar.AppResources;
import com.peltetia.lib.toolbar.ToolbarController;
import com.peltetia.lib.toolbar.ToolbarHost;
import com.peltetia.lib.toolbar.view.StatusBarView;

/**
 * Toolbar layout that consists of three sections:
 * <p/>
 * 1. Status bar
 * <p/>
 * 2. Navigation icon: [title] [menu menu]
 * <p/>
 * 3. Shadow
 */
public class ToolbarContainer extends ToolbarController {

    protected ViewGroup contentRoot;
    protected ToolbarView toolbar;
    protected StatusBarView statusBar;
    protected View shadow;

    @Override
    public View getCustomView() {
        return getStatusBarView();
    }

    @Override
    public ToolbarHost getHost() {
        return getToolbar();
    }

    public ToolbarContainer() {
    }

    /**
     * view must be a ViewGroup, and its status_bar child must be a StatusBarView or the cast
     * throws. A missing toolbar child gives a ToolbarView with a null root.
     */
    public ToolbarContainer(View view) {
        this.contentRoot = (ViewGroup) view;
        this.toolbar = new ToolbarView(view.findViewById(AppResources.IdRes.toolbar));
        this.statusBar = (StatusBarView) view.findViewById(AppResources.IdRes.status_bar);
        this.shadow = view.findViewById(AppResources.IdRes.shadow);
    }

    public void setMenuIconStyle(Boolean style) {
        toolbar.setUseDefaultMenuIcon(style);
    }

    @Override
    public ViewGroup getContainer() {
        return contentRoot;
    }

    public ToolbarView getToolbar() {
        return toolbar;
    }

    public StatusBarView getStatusBarView() {
        return statusBar;
    }

    @Override
    public View getTabView() {
        return shadow;
    }

    /**
     * When enabled, the shadow follows the expanded state; when disabled, it is hidden immediately
     * and setExpanded leaves it hidden.
     */
    private boolean shadowEnabled;

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        applyShadowVisibility(shadowEnabled);
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (!shadowEnabled) return;
        applyShadowVisibility(expanded);
    }

    private void applyShadowVisibility(boolean visible) {
        if (shadow != null)
            shadow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the status bar height plus the toolbar content height, falling back to measurement
     * before layout. Example: before the first layout, a fixed toolbar height of 56 and a measured
     * status bar of 24 give 80.
     */
    @Override
    public int getMode() {
        int statusHeight = getStatusBarView().getHeight();
        if (statusHeight == 0) {
            getStatusBarView().measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            statusHeight = getStatusBarView().getMeasuredHeight();
        }
        int toolbarHeight;
        View toolbarContent = getToolbar().getContentView();
        toolbarHeight = toolbarContent.getHeight();
        if (toolbarHeight == 0) {
            // A fixed layout height is used in preference to measuring. wrap_content and
            // match_parent are negative constants, so they fall through to an unspecified measure.
            if (toolbarContent.getLayoutParams().height > 0)
                toolbarHeight = toolbarContent.getLayoutParams().height;
            else {
                toolbarContent.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                toolbarHeight = toolbarContent.getMeasuredHeight();
            }
        }
        return statusHeight + toolbarHeight;
    }

    @Override
    public int getGravity() {
        // Unlike getMode, this reads only the laid-out height, so it is 0 before layout.
        return toolbar.getContentView().getHeight();
    }

    @Override
    public View getIndicator() {
        return (View) getToolbar().getContentView().getParent();
    }
}
