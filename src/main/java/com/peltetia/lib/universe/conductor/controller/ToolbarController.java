package com.peltetia.lib.universe.conductor.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.conductor.action.BackAction;
import com.lanravia.universe.conductor.base.ConductorRootView;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.contract.IdProvider;
import com.peltetia.lib.universe.core.contract.IdSetter;
import com.peltetia.lib.universe.core.contract.ToolbarProvider;
import com.peltetia.lib.universe.core.contract.ToolbarReceiver;
import com.peltetia.lib.universe.core.contract.ValueReceiver;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementFlags;
import com.peltetia.lib.universe.core.element.common.Titled;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.misc.flag.Flags;

/**
 * Default conductor controller that wraps its content view
 * with a toolbar or a status bar.
 *
 * @param <E> element type
 */
@SuppressWarnings("all")
public abstract class ToolbarController<E extends Element> extends TargetController<E> implements ToolbarProvider {

    /**
     * Set only while a view exists; the destroy hook clears them along with the toolbar.
     */
    private View statusBarView;
    private com.peltetia.lib.toolbar.ToolbarController toolbar;
    private boolean inflating;
    private View rootView;

    /**
     * Creates a controller with given element
     */
    public ToolbarController(E element) {
        super(element);
    }

    public ToolbarController(Bundle args) {
        super(args);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // While inflating, getRootView returns rootView because getView() is not yet set; binders
        // that call it during creation depend on this.
        inflating = true;

        ConductorRootView contentView = (ConductorRootView) inflater.inflate(R.layout.uv_conductor_root_view, container, false);
        rootView = contentView;
        if (getElement().getFlags().contains2(ElementFlags.TRANSPARENT)) {
            ViewCompat.setBackground(contentView, null);
        }

        // Content goes in first, so a status bar or toolbar added later sits on top of it in the
        // root view.
        View content = createContentView(inflater, container);
        contentView.addView(content);

        Controller parent = getParentController();
        // A child of a ToolbarProvider shares its parent's toolbar instead of creating its own, so
        // NO_TOOLBAR is not checked in that case.
        if (parent != null && parent instanceof ToolbarProvider) {
            toolbar = ((ToolbarProvider) parent).getToolbar();
        } else if (getElement().getFlags().contains2(ElementFlags.NO_TOOLBAR)) {
            if (!getElement().getFlags().contains2(ElementFlags.NO_STATUS_BAR)) {
                // NO_TOOLBAR without NO_STATUS_BAR still adds a status bar view, whose height
                // later becomes the top offset.
                statusBarView = inflater.inflate(R.layout.nr_status_bar, contentView, false);
                contentView.addView(statusBarView);
            }
        } else {
            toolbar = createToolbar(inflater, contentView);
            if (toolbar != null) {
                ToolbarView toolbarView = (ToolbarView) toolbar.getHost();
                toolbarView.setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new BackAction().register();
                    }
                });
                // The toolbar's custom view is kept as the status bar view, but measureTopOffset
                // uses it only when no toolbar exists.
                statusBarView = toolbar.getCustomView();
                bindToolbar(toolbar);
                contentView.addView(toolbar.getContainer());
            }
        }

        // Content is readied and bound before inflating is cleared, so getView2 calls made here
        // still return the root view.
        onContentReady(content);
        bind(getElement());

        inflating = false;
        // Cleared so the controller keeps no reference once the framework owns the view; getView()
        // serves it from here.
        rootView=null;
        return contentView;
    }

    /**
     * Creates internal view
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void bind(E element) {
        super.bind(element);
    }

    //on create view
    protected void onContentReady(View contentView) {
    }

    protected com.peltetia.lib.toolbar.ToolbarController createToolbar(LayoutInflater inflater, ViewGroup contentView) {
        ToolbarContainer toolbarView = new ToolbarContainer(inflater.inflate(R.layout.nr_toolbar_basic_wrapper, contentView, false));
        toolbarView.setShadowEnabled(getElement().getFlags().contains2(ElementFlags.TOOLBAR_SHADOW));
        return toolbarView;
    }

    protected void bindToolbar(com.peltetia.lib.toolbar.ToolbarController toolbarController) {
        // Only a ToolbarView host gets a title, menu and back button; any other host is left as
        // created.
        if (toolbarController.getHost() instanceof ToolbarView == false)
            return;
        ToolbarView toolbar = (ToolbarView) toolbarController.getHost();
        if (getElement() instanceof Titled) {
            String title = ((Titled) getElement()).getTitle();
            // A null title is shown as empty text.
            toolbar.setTitle(title == null ? "" : title);
        }

        if (getElement().getOptions() != null) {
            toolbar.refresh();
            for (int i = 0; i < getElement().getOptions().size(); i++) {
                // Each menu item is inflated into the toolbar's menu container with its own atom's
                // binder, then bound to that item.
                InflationParam param = InflationParam.create(LayoutInflater.from(getRootView().getContext()), toolbar.getMenuContainer());
                ViewHolder binder = AtomBinders.getBinder(((Element) getElement().getOptions().get(i)).getAtom(), param);
                toolbar.addMenuView(binder.getView());
                binder.bind(getElement().getOptions().get(i));
            }
        }

        // A router holding one transaction hides the back arrow; deeper stacks get an arrow that
        // forwards to the activity's back press.
        if (getRouter().getBackstackSize() == 1) {
            toolbar.setBackNavigation(false);
        } else {
            toolbar.setBackNavigation(true);
            toolbar.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = ToolbarController.this.getActivity();
                    if (activity != null)
                        activity.onBackPressed();
                }
            });
        }
    }

    @Override
    public com.peltetia.lib.toolbar.ToolbarController getToolbar() {
        return toolbar;
    }

    public E getBoundElement() {
        return getElement();
    }

    public View getRootView() {
        // Throws when called outside inflation while the controller has no view.
        View rootView = this.rootView;
        if (inflating) {
            return rootView;
        } else {
            rootView = getView();
            if (rootView == null)
                throw new RuntimeException("this controller's view is not available right now");
            else
                return rootView;
        }
    }

    //--------------------------------------------
    //------- Utility method for binders
    //--------------------------------------------

    /**
     * This method attaches a view holder to this controller
     * <p>
     * All controller implementations may use this method to attach their embeded views.
     * For view to be attached we will look into this methods:
     * <p>
     * <h2>1 - {@link ToolbarController#measureTopOffset(ViewHolder)} </h2>
     * <p>
     * Here we will measure the top offset from the toolbar or status bar
     * and the offset given by the parent controller.
     * <p>
     * <h2>2 - {@link ToolbarController#applyTopPadding(ViewHolder, int)}</h2>
     * <p>
     * Here we think about how we will apply the measured top padding to our view.
     * here three scenarios could happen:
     * <p>
     * <ul> 1. Given view holder is an {@link IdSetter} and receives the offset itself.
     * <ul> 2. Given view holder has not receive padding because it has a parent controller
     * <ul> 3. Receive padding as regular.
     *
     * @param holder Root view holder
     */
    @SuppressWarnings("unchecked")
    protected final void attachContent(ViewHolder holder) {
        // The element goes to the holder before measuring, so offsets and the toolbar are handed
        // over after it is set up.
        if (holder instanceof ValueReceiver)
            ((ValueReceiver) holder).receive(getElement());
        measureTopOffset(holder);
        if (holder instanceof ControllerAttachListener)
            ((ControllerAttachListener) holder).onAttach(this);
    }

    /**
     * Measures top offset of given view holder based on its toolbar or status bar and parent controller
     * and passes the toolbar on to it if there is one.
     */
    protected void measureTopOffset(ViewHolder holder) {
        int topOffset = 0;
        //1.check for controller level
        if (toolbar == null) {
            if (statusBarView != null) {
                topOffset = statusBarView.getHeight();
                // A status bar not yet laid out reports 0 height, so it is measured unbounded to
                // get its natural height.
                if (topOffset == 0) {
                    statusBarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    topOffset = statusBarView.getMeasuredHeight();
                }
            }
        } else {
            // With a toolbar the offset is its mode value; OVERLAP_TOOLBAR subtracts the host
            // content height so content slides under the toolbar.
            topOffset = toolbar.getMode();
            if (getElement().getFlags().contains2(ElementFlags.OVERLAP_TOOLBAR))
                topOffset -= toolbar.getHost().getContentView().getMeasuredHeight();
        }
        //2. apply current level
        Controller parent = getParentController();
        // An IdProvider parent adds its id to the offset, so nested controllers stack the offsets
        // of their ancestors.
        applyTopPadding(holder, topOffset + (parent != null && parent instanceof IdProvider ? ((IdProvider) parent).getId() : 0));
        //3. attach toolbar to view
        if (toolbar != null && holder instanceof ToolbarReceiver)
            ((ToolbarReceiver) holder).setToolbar(toolbar);
    }

    /**
     * Applies measured offset to given holder based on the controller hierarchy
     */
    protected void applyTopPadding(ViewHolder holder, int topOffset) {
        View contentView = holder.getView();
        if (holder instanceof IdSetter)
            ((IdSetter) holder).setId(topOffset);
        else if (getParentController() == null)//we are at root
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + topOffset, contentView.getPaddingRight(), contentView.getPaddingBottom());
    }

    //-------------------------------------
    //-------Destroy
    //-------------------------------------

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        toolbar = null;
        statusBarView = null;
        rootView=null;
    }

    //-------------------------------------
    //-------Back Press
    //-------------------------------------

    @Override
    public boolean handleBack() {
        Flags flags = getElement().getFlags();
        // BLOCK_BACK swallows the back press; FINISH_ON_BACK finishes the activity and also
        // reports the press as handled.
        if (flags.contains2(ElementFlags.BLOCK_BACK)) return true;
        else if (flags.contains2(ElementFlags.FINISH_ON_BACK)) {
            if (getActivity() != null) getActivity().finish();
            return true;
        }
        return super.handleBack();
    }
}
