/*
 * Action bar layout on RtlLinearLayout that finds its title, indicator, shadow and menu container
 * children by RtlIds ids and caches some of them on first use. Menu entries are kept both as views
 * in the menu container and as MenuItem objects in a list created on demand. The indicator shows
 * either a back arrow that depends on direction or a menu icon, and clicks on it go to handlers
 * registered under string keys until one reports it handled the click.
 */
package ir.peltetia.rtlizer.actionbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.peltetia.rtlizer.RtlDrawables;
import ir.peltetia.rtlizer.RtlIds;
import ir.peltetia.rtlizer.RtlLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RtlActionBar extends RtlLinearLayout implements View.OnClickListener {

    private TextView titleView;
    private ImageView indicatorView;
    private ViewGroup menuGroup;
    /**
     * Every constructor creates this map through initCallbacks, so addCallback and onClick can use
     * it without a null check.
     */
    private HashMap<String, ClickHandler> callbacks;
    private boolean backIndicator;
    private ArrayList<MenuItem> menuItems;

    public RtlActionBar(Context context) {
        super(context);
        initCallbacks();
    }

    public RtlActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCallbacks();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RtlActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCallbacks();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCallbacks();
    }

    private void initCallbacks() {
        callbacks = new HashMap<>();
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(CharSequence sequence) {
        getTvTitle().setText(sequence);
    }

    /**
     * Finds the child on the first call and reuses it after that. If the id is not found the
     * result is null, and the search runs again on the next call.
     */
    public TextView getTvTitle() {
        if (titleView == null) {
            titleView = (TextView) findViewById(RtlIds.tv_title);
        }
        return titleView;
    }

    public ImageView getIvIndicator() {
        if (indicatorView == null) {
            indicatorView = (ImageView) findViewById(RtlIds.iv_indicator);
        }
        return indicatorView;
    }

    /**
     * Unlike the title, indicator and menu group, this and getViewShadow search the hierarchy on
     * every call.
     */
    public View getViewActionBar() {
        return findViewById(RtlIds.v_actionBar);
    }

    public View getViewShadow() {
        return findViewById(RtlIds.iv_actionBarShadow);
    }

    public ViewGroup getMenuGroup() {
        if (menuGroup == null) {
            menuGroup = (ViewGroup) findViewById(RtlIds.ll_optionsMenu);
        }
        return menuGroup;
    }

    public void addMenuItem(MenuItem menuItem) {
        menuItem.attachTo(this);
        getMenuItems().add(menuItem);
    }

    public void addMenuView(View view) {
        getMenuGroup().addView(view);
    }

    /**
     * Removes the first menu-group child whose view id equals id, and drops menuItem from the list
     * only when such a child exists. menuItem is not used to find the view. Example: with child
     * ids 5 and 7, id 7 removes the second view and returns true, while id 9 changes nothing and
     * returns false.
     */
    public boolean removeMenuItem(MenuItem menuItem, int id) {
        boolean removed = false;
        ViewGroup menuGroup = getMenuGroup();
        for (int i = 0; i < menuGroup.getChildCount(); i++) {
            View childAt = menuGroup.getChildAt(i);
            if (childAt.getId() == id) {
                menuGroup.removeView(menuGroup.getChildAt(i));
                getMenuItems().remove(menuItem);
                removed = true;
                break;
            }
        }
        return removed;
    }

    public ArrayList<MenuItem> getMenuItems() {
        if (menuItems == null) menuItems = new ArrayList<>();
        return menuItems;
    }

    /**
     * Only the views are removed; the list from getMenuItems() keeps its entries.
     */
    public void clearMenu() {
        getMenuGroup().removeAllViews();
    }

    /**
     * The arrow is chosen from isRtl() at the time of the call: right-pointing for RTL,
     * left-pointing otherwise. backIndicator records which mode was set last.
     */
    public void setBackIndicator(boolean back) {
        ImageView indicatorView = getIvIndicator();
        if (back) {
            backIndicator = true;
            if (isRtl()) {
                indicatorView.setImageResource(RtlDrawables.iv_back_right);
            } else {
                indicatorView.setImageResource(RtlDrawables.iv_back_left);
            }
        } else {
            backIndicator = false;
            indicatorView.setImageResource(RtlDrawables.ic_menu_white_24dp);
        }
    }

    /**
     * Changes the drawable without touching backIndicator.
     */
    public void setIndicator(int resId) {
        getIvIndicator().setImageResource(resId);
    }

    public boolean isBackIndicator() {
        return backIndicator;
    }

    public void setActionBarShadowVisible(boolean visible) {
        if (visible) {
            findViewById(RtlIds.iv_actionBarShadow).setVisibility(View.VISIBLE);
        } else {
            findViewById(RtlIds.iv_actionBarShadow).setVisibility(View.GONE);
        }
    }

    /**
     * Sets this view as the indicator's click listener on every call. A second handler under an
     * existing key replaces the first.
     */
    public void addCallback(String key, ClickHandler callback) {
        getIvIndicator().setOnClickListener(this);
        callbacks.put(key, callback);
    }

    /**
     * Handlers run in HashMap iteration order, not the order they were added, and each gets the
     * clicked view and its id.
     */
    @Override
    public void onClick(View v) {
        // stop at the first handler that consumes the click
        Iterator<ClickHandler> iterator = callbacks.values().iterator();
        while (iterator.hasNext()) {
            ClickHandler clickHandler = iterator.next();
            if (clickHandler.handleClick(v, v.getId())) {
                break;
            }
        }

    }

}
