/*
 * A FrameLayout that holds a toolbar container, an RtlToolbar, a status bar view and a shadow
 * view, all found by id after inflation. It implements RtlToolbarContainer by exposing those views
 * and pushes the container below the top system window inset. It reports the combined status bar
 * and toolbar height and lazily creates a single ToolbarHider bound to itself. In edit mode
 * nothing is looked up, so every getter returns null there.
 */
package com.lanravia.nargeel.rtlizer.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.lanravia.nargeel.rtlizer.ViewIds;

public class RtlToolbarWrapper extends FrameLayout implements RtlToolbarContainer
{

    private View toolbarContainer;
    private RtlToolbar toolbar;
    private View statusBar;
    private View shadow;
    private ToolbarHider toolbarHider;

    public RtlToolbarWrapper(Context context)
    {
        super(context);

    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        if (!isInEditMode()){

            toolbarContainer = findViewById(ViewIds.vg_toolbar);
            toolbar = (RtlToolbar) findViewById(ViewIds.rtl_toolbar);
            statusBar = findViewById(ViewIds.status_bar);
            shadow = findViewById(ViewIds.shadow);


            // Below Lollipop the status bar view is detached from its parent so it takes no space.
            // The field still refers to it, so getTotalHeight can still measure it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                ((ViewGroup) statusBar.getParent()).removeView(statusBar);
            }
        }

    }


    /**
     * The container's top margin is set to the top inset, so a 24px inset gives a 24px margin and
     * the toolbar sits under the status bar. This requires MarginLayoutParams on the container.
     */
    @Override
    @TargetApi(21)
    public WindowInsets onApplyWindowInsets(WindowInsets insets)
    {
        ((MarginLayoutParams) toolbarContainer.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();


        return super.onApplyWindowInsets(insets);
    }

    @Override
    public ViewGroup getWrapper()
    {
        return this;
    }

    @Override
    public RtlToolbar getToolbar()
    {
        return toolbar;

    }

    @Override
    public View getStatusBar()
    {
        return statusBar;
    }

    @Override
    public View getShadow()
    {
        return shadow;
    }

    /**
     * The two heights are summed. A view with height 0, meaning it has not been laid out yet, is
     * measured with unspecified specs and its measured height is used instead. For example, a
     * measured status bar of 24 plus a measured toolbar of 56 gives 80.
     */
    @Override
    public int getTotalHeight()
    {
        int statusBarHeight = getStatusBar().getHeight();

        if (statusBarHeight == 0)
        {
            getStatusBar().measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            statusBarHeight = getStatusBar().getMeasuredHeight();
        }

        int toolbarHeight = getToolbar().getHeight();

        if (toolbarHeight == 0)
        {
            getToolbar().measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            toolbarHeight = getToolbar().getMeasuredHeight();
        }


        return statusBarHeight + toolbarHeight;
    }

    @Override
    public void setShadowVisibility(boolean visibility)
    {
        // false uses INVISIBLE rather than GONE, so the shadow keeps its layout space.
        getShadow().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The method is synchronized so that racing first calls still produce one hider. Subclasses
     * can override createToolbarHider to supply another hider.
     */
    @Override
    public synchronized ToolbarHider getToolbarHider()
    {
        if (toolbarHider == null)
        {
            toolbarHider =  createToolbarHider();
        }
        return toolbarHider;
    }

    protected ToolbarHider createToolbarHider()
    {
        return new ToolbarHider(this);
    }
}
