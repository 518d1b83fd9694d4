/*
 * A Toolbar subclass that sends its title, navigation indicator, logo and menu work to child views
 * found by id after inflation, instead of using the base Toolbar's own widgets. Start and end
 * padding come from XML attributes and are applied through RtlHelper using the direction reported
 * by the RtlState field, which also supplies isRtl for the back arrow choice. Added menu views use
 * this toolbar as their click listener. onClick passes each click to the registered
 * OnMenuClickListeners until one of them returns true. The child-view getters return null until
 * onFinishInflate has run.
 */
package com.lanravia.nargeel.rtlizer.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravia.nargeel.rtlizer.DrawableIds;
import com.lanravia.nargeel.rtlizer.RtlHelper;
import com.lanravia.nargeel.rtlizer.Rtlizable;
import com.lanravia.nargeel.rtlizer.RtlizerListener;
import com.lanravia.nargeel.rtlizer.StyleableAttrs;
import com.lanravia.nargeel.rtlizer.ViewIds;
import com.lanravia.nargeel.rtlizer.util.RtlState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class RtlToolbar extends Toolbar implements View.OnClickListener, Rtlizable {

    private TextView titleView;
    private ImageView indicatorView;
    private ViewGroup menuGroup;
    private boolean backIndicator;
    private RtlState rtlHelper = new RtlState();
    private ArrayList<MenuItemBuilder> menuItems;

    public RtlToolbar(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here. It flags RtlHelper's static edit mode for layout previews,
     * reads the start and end padding (0 when absent), lets RtlHelper place them for the current
     * direction, and creates the listener set that addClickListener, removeClickListener and
     * onClick depend on.
     */
    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        if (isInEditMode()){
            RtlHelper.editMode = true;
        }

        // retrieve attributes from xml
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RtlToolbar, defStyleAttr, defStyleRes);
        // getDimension returns float pixels and the cast truncates, so 12.75 becomes 12.
        int xStart = (int) a.getDimension(StyleableAttrs.RtlToolbar_padStart, 0);
        int xEnd = (int) a.getDimension(StyleableAttrs.RtlToolbar_padEnd, 0);
        RtlHelper.applyPadding(this, isRtl(), xStart, xEnd);
        // Once recycled, the TypedArray must not be read again, so both dimensions are taken
        // first.
        a.recycle();


        clickListeners = new HashSet<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ViewIds.tv_title);
        indicatorView = (ImageView) findViewById(ViewIds.iv_indicator);
        menuGroup = (ViewGroup) findViewById(ViewIds.ll_optionsMenu);
    }

    public void setRtlizerListener(RtlizerListener listener) {
        rtlHelper.setListener(listener);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * Text goes to the inflated title view rather than the base Toolbar title, and the call is
     * ignored if that view was not found.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getTvTitle() != null)
            getTvTitle().setText(title);
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public ImageView getIvIndicator() {
        return indicatorView;
    }

    /**
     * This view is looked up on each call rather than cached.
     */
    public View getViewActionBar() {
        return findViewById(ViewIds.rl_actionBar);
    }

    public ViewGroup getMenuGroup() {
        return menuGroup;
    }

    /**
     * createView receives the menu group. A null item, or a null view returned by createView, adds
     * nothing.
     */
    public void addMenuItem(MenuItemBuilder item) {
        if (item != null)
            addMenuView(item.createView(getMenuGroup()));
    }

    /**
     * The listener is set first so that clicks reach onClick. The view is then appended to the
     * group and recorded in the menu item list.
     */
    public void addMenuView(View menuView) {
        if (menuView != null) {
            menuView.setOnClickListener(this);
            getMenuGroup().addView(menuView);
            getMenuItems().add(new MenuItem(menuView));
        }
    }

    /**
     * The list is created lazily on first access, so it is never null for callers.
     */
    public ArrayList<MenuItemBuilder> getMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        return menuItems;
    }

    /**
     * Only the views are removed from the group. The list returned by getMenuItems keeps its
     * entries.
     */
    public void clearMenu() {
        getMenuGroup().removeAllViews();
    }

    /**
     * true shows iv_back_right when isRtl is true and iv_back_left otherwise, and false shows
     * ic_menu_white_24dp. The direction is read at call time, so the image does not follow a later
     * direction change.
     */
    public void setBackIndicator(boolean value) {
        ImageView iv_indicator = getIvIndicator();
        if (value) {
            backIndicator = true;
            if (isRtl()){
                iv_indicator.setImageResource(DrawableIds.iv_back_right);
            }else {
                iv_indicator.setImageResource(DrawableIds.iv_back_left);
            }
        } else {
            backIndicator = false;
            iv_indicator.setImageResource(DrawableIds.ic_menu_white_24dp);
        }
    }

    public void setIndicator(int resId){
        ImageView iv_indicator = getIvIndicator();
        iv_indicator.setImageResource(resId);
    }

    /**
     * The listeners are held in a set, so adding one already present returns false and does not
     * register it twice.
     */
    public boolean addClickListener(OnMenuClickListener listener) {
        return clickListeners.add(listener);
    }

    public boolean removeClickListener(OnMenuClickListener listener) {
        return clickListeners.remove(listener);
    }

    /**
     * The parent must be an AppBarLayout, because the cast fails for any other parent.
     */
    public AppBarLayout getAppBar(){
        return (AppBarLayout) getParent();
    }

    private Set<OnMenuClickListener> clickListeners;

    @Override
    public void onClick(View v) {
        for (OnMenuClickListener clickListener : clickListeners) {
            if(clickListener.onMenuClick(v, v.getId())){
                break;
            }
        }
    }

    @Override
    public boolean isRtl(){
        return rtlHelper.isRtl();
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        getIvIndicator().setOnClickListener(listener);
    }

    @Override
    public void setLogo(Drawable drawable) {
        ((ImageView) findViewById(ViewIds.iv_logo)).setImageDrawable(drawable);
    }

    @Override
    public void setLogo(int resId) {
        ((ImageView) findViewById(ViewIds.iv_logo)).setImageResource(resId);
    }

    @Override
    public void setLogoDescription(int resId) {
        ((ImageView) findViewById(ViewIds.iv_logo)).setContentDescription(getResources().getString(resId));
    }

    @Override
    public void setLogoDescription(CharSequence description) {
        ((ImageView) findViewById(ViewIds.iv_logo)).setContentDescription(description);
    }
}
