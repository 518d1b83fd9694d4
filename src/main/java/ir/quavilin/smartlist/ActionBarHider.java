/*
 * Slides a bar view on and off screen by animating its top margin: a margin of 0 means shown, and
 * a margin equal to minus the view's height means hidden. show and hide start an animation only
 * when the bar is not already in place, and animate builds an ActionBarHiderAnimation from the
 * view's current height and margin. A static animating flag, shared by every instance, makes a new
 * animation wait unless the call is forced by overscroll. Tagged listeners and observers are kept
 * in maps, and an optional SlidingTabLayout adds its height to the total.
 */
package ir.quavilin.smartlist;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import ir.quavilin.smarttabs.SlidingTabLayout;
import ir.quavilin.smarttabs.TabListener;

import java.util.HashMap;

public class ActionBarHider {
    static boolean animating;
    /**
     * Keyed by tag, so putting a second listener under the same tag replaces the first; adds and
     * removes lock on this map.
     */
    final HashMap<Object, ActionBarHiderListener> listeners;
    public final HashMap<Object, ActionBarHiderObserver> observers;
    View view;
    /**
     * pinned is cleared in setVisible when visibility turns from false to true.
     */
    boolean visible = true, pinned;
    enum Direction {DOWN_SHOW, UP_HIDE, NO_DIR_SHOW, NO_DIR_HIDE}
    int actionBarHeight;
    ViewGroup.MarginLayoutParams layoutParams;
    public SlidingTabLayout tabLayout;

    public ActionBarHider(View view) {
        this.view = view;
        this.listeners = new HashMap<Object, ActionBarHiderListener>();
        this.observers = new HashMap<Object, ActionBarHiderObserver>();
        // The view's layout params must be MarginLayoutParams or this cast throws; the same object
        // is read later for the margin checks and the animation start point.
        this.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public void show() {
        // No list and no scroll direction are passed, and overScrolled is false, so a running
        // animation makes this call do nothing.
        if(!isShown()) this.animate(null, ActionBarHider.Direction.NO_DIR_SHOW, false);
    }

    public void hide() {
        if(!isHidden()) this.animate(null, ActionBarHider.Direction.NO_DIR_HIDE, false);
    }


    public boolean isShown() {
        return layoutParams.topMargin == 0;
    }

    /**
     * With a 56-pixel view, hidden means topMargin is -56; any margin between 0 and -56 is neither
     * shown nor hidden, so both show and hide will animate.
     */
    public boolean isHidden() {
        return layoutParams.topMargin == view.getHeight() * -1;
    }

    public void addListener(Object tag, ActionBarHiderListener listener) {
        synchronized (this.listeners) {
            this.listeners.put(tag, listener);
        }
    }

    public void removeListener(Object tag) {
        // The map is keyed by tag, and a listener object passed here throws instead of being
        // looked up.
        if(tag instanceof ActionBarHiderListener)
            throw new RuntimeException("tag shouldn't be an instance of ActionBarHiderListener");
        synchronized (this.listeners) {
            listeners.remove(tag);
        }
    }

    public ActionBarHiderScrollHandler createHandler() {
        return new ActionBarHiderScrollHandler(this);
    }

    final synchronized void animate(ListContainer listView, ActionBarHider.Direction direction, boolean overScrolled) {
        // while an animation is running, only a forced call starts another one
        if(!overScrolled && animating) return;
        // Each animation gets a fresh scroll handler and starts from the margin as it is now, so a
        // bar stopped halfway resumes from that point.
        ActionBarHiderAnimation animation = new ActionBarHiderAnimation(this, new ActionBarHiderScrollHandler(this));
        animation.start(listView, direction, view.getHeight(), layoutParams.topMargin);
    }

    public void addObserver(Object tag, ActionBarHiderObserver observer) {
        this.observers.put(tag, observer);
    }
    public void removeObserver(Object tag) {
        this.observers.remove(tag);
    }

    public void setTabLayout(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Order of lookup: a nonzero cached field, then the view's measured height, then the theme's
     * actionBarSize, which gives 0 if the theme does not define it.
     */
    public int getActionBarHeight() {
        if(actionBarHeight != 0) return actionBarHeight;

        if(view.getHeight() > 0) return view.getHeight();
        int[] attrsToGet = new int[]{R.attr.actionBarSize};
        TypedArray attributes = view.getContext().obtainStyledAttributes(attrsToGet);
        int actionBarHeight = (int) attributes.getDimension(0, 0);
        // The TypedArray must be recycled once its value has been read.
        attributes.recycle();
        return actionBarHeight;
    }

    /**
     * For example, a 56-pixel bar with 48-pixel tabs gives 104.
     */
    public int getTotalHeight() {
        if(this.tabLayout == null) {
            return this.getActionBarHeight();
        }

        return this.getActionBarHeight() + this.tabLayout.getTabHeight();
    }

    public void setVisible(boolean visible) {
        if(!this.visible && visible) pinned = false;
        this.visible = visible;
    }

    public TabListener createTabListener() {
        return new ActionBarHiderTabListener(this);
    }
}
