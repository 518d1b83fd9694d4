/*
 * Android toolbar that drives its title, navigation icon, logo and options menu through child
 * views found by id in its own layout, not through the platform's built-in views, and mirrors its
 * padding and back arrow for right-to-left layouts. The direction comes from an optional
 * RtlizerListener, or from the library default when none is set. The title, indicator and
 * menu-group views are looked up on first access and cached. Menu items are kept in a list next to
 * the views in the menu group. Clicks passed to onClick are offered to the registered listeners in
 * order until one handles them.
 */
package ir.quavilin.rtlizer.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quavilin.rtlizer.Drawables;
import ir.quavilin.rtlizer.Ids;
import ir.quavilin.rtlizer.Rtlizable;
import ir.quavilin.rtlizer.RtlUtils;
import ir.quavilin.rtlizer.RtlizerListener;
import ir.quavilin.rtlizer.Styleables;

import java.util.ArrayList;
import java.util.List;

public class RtlToolbar extends Toolbar implements View.OnClickListener, Rtlizable {
    public RtlToolbar(Context context) {
        super(context);
        // Every constructor ends in init, and those without a style pass 0 for the style attribute
        // and the style resource.
        init(context, null, 0, 0);
    }

    public RtlToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RtlToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    /**
     * Cached on the first getMenuGroup call. The same caching applies to ivIndicator and tvTitle.
     */
    private ViewGroup menuGroup;
    /**
     * Created lazily by getMenuItems. It only records items; the views live in menuGroup.
     */
    private ArrayList<ToolbarMenuItem> menuItems;
    private ImageView ivIndicator;
    private TextView tvTitle;
    /**
     * Remembers the last updateIndicator choice. setIndicator does not change it.
     */
    private boolean indicatorBack;
    /**
     * Created in init, so onClick and addClickListener depend on init having run.
     */
    private List<ToolbarClickListener> clickListeners;

    /**
     * When null, isRtl falls back to RtlUtils.isDefaultRtl().
     */
    private RtlizerListener rtlizerListener;

    public void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // In the layout editor this sets a static flag in RtlUtils, so every user of RtlUtils sees
        // it.
        if (isInEditMode())
            RtlUtils.editMode = true;
        // padStart and padEnd are read as dimensions and default to 0 when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RtlToolbar, defStyle, defStyleRes);
        int ps = (int) a.getDimension(Styleables.RtlToolbar_padStart, 0);
        int pe = (int) a.getDimension(Styleables.RtlToolbar_padEnd, 0);
        // init runs inside the constructor, before setRtlizerListener can be called, so the
        // padding here always follows the default direction.
        RtlUtils.apply(this, isRtl(), ps, pe);
        a.recycle();
        clickListeners = new ArrayList<>();
    }

    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        this.rtlizerListener = rtlizerListener;
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // If the layout has no tv_title view, the title is dropped silently, because the platform
        // title is never set.
        if (getTvTitle() != null)
            getTvTitle().setText(title);
    }

    public TextView getTvTitle() {
        // A failed lookup leaves the field null, so findViewById is tried again on each later
        // call.
        return tvTitle != null ? tvTitle :
                (tvTitle = (TextView) findViewById(Ids.tv_title));
    }

    public ImageView getIvIndicator() {
        return ivIndicator != null ? ivIndicator :
                (ivIndicator = (ImageView) findViewById(Ids.iv_indicator));
    }

    public View getViewActionBar() {
        return findViewById(Ids.v_actionBar);
    }

    public View getViewShadow() {
        // The shadow is a sibling, so it is looked up in the parent. The cast requires the parent
        // to be a ViewGroup.
        return ((ViewGroup) getParent()).findViewById(Ids.iv_actionBarShadow);
    }

    public ViewGroup getMenuGroup() {
        return menuGroup != null ? menuGroup :
                (menuGroup = (ViewGroup) findViewById(Ids.ll_optionsMenu));
    }

    public void addMenuItem(ToolbarMenuItem menuItem) {
        // The item attaches itself to this toolbar before it is recorded in the list.
        menuItem.attachTo(this);
        getMenuItems().add(menuItem);
    }

    public void addMenuView(View view) {
        getMenuGroup().addView(view);
    }

    /**
     * Only the first child with a matching id is removed. The menuItem is dropped from the list
     * only when such a view was found, and the result is true only in that case.
     */
    public boolean removeMenuItem(ToolbarMenuItem menuItem, int id) {
        ViewGroup menuGroup = getMenuGroup();
        boolean result = false;
        for (int i = 0; i < menuGroup.getChildCount(); i++) {
            if (menuGroup.getChildAt(i).getId() == id) {
                menuGroup.removeView(menuGroup.getChildAt(i));
                getMenuItems().remove(menuItem);
                result = true;
                break;
            }
        }
        return result;
    }

    public ArrayList<ToolbarMenuItem> getMenuItems() {
        return menuItems != null ? menuItems : (menuItems = new ArrayList<>());
    }

    public void clearMenu() {
        // Removes only the views; getMenuItems still returns every item added before.
        getMenuGroup().removeAllViews();
    }

    public void updateIndicator(boolean isBackArrow) {
        ImageView iv = getIvIndicator();
        if (isBackArrow) {
            indicatorBack = true;
            // The arrow follows the direction at call time: in RTL it points right, otherwise
            // left.
            if (isRtl())
                iv.setImageResource(Drawables.iv_back_right);
            else
                iv.setImageResource(Drawables.iv_back_left);
        } else {
            indicatorBack = false;
            iv.setImageResource(Drawables.ic_menu_white_24dp);
        }
    }

    public void setIndicator(int indicator) {
        getIvIndicator().setImageResource(indicator);
    }

    public boolean isIndicatorBack() {
        return indicatorBack;
    }

    public void setActionBarShadowVisible(boolean show) {
        // GONE also removes the shadow's space from the layout, unlike INVISIBLE.
        if (show)
            getViewShadow().setVisibility(VISIBLE);
        else
            getViewShadow().setVisibility(GONE);
    }

    public void addClickListener(ToolbarClickListener clickListener) {
        clickListeners.add(clickListener);
    }

    public void removeClickListener(ToolbarClickListener clickListener) {
        clickListeners.remove(clickListener);
    }

    @Override
    public void onClick(View v) {
        // Listeners are asked in the order they were added, and the first one that returns true
        // stops the loop, so later listeners never see that click.
        for (ToolbarClickListener listener : clickListeners)
            if (listener.handleClick(v, v.getId()))
                return;
    }

    @Override
    public boolean isRtl() {
        return rtlizerListener == null ? RtlUtils.isDefaultRtl() : rtlizerListener.isRtl();
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        // The navigation listener goes on the indicator image, so the indicator acts as the
        // navigation button.
        getIvIndicator().setOnClickListener(listener);
    }

    /**
     * These logo methods all write to the iv_logo child without a null check, so the layout must
     * contain it.
     */
    @Override
    public void setLogo(Drawable logo) {
        ((ImageView)findViewById(Ids.iv_logo)).setImageDrawable(logo);
    }

    @Override
    public void setLogo(int resId) {
        ((ImageView)findViewById(Ids.iv_logo)).setImageResource(resId);
    }

    @Override
    public void setLogoDescription(int resId) {
        ((ImageView)findViewById(Ids.iv_logo)).setContentDescription(getResources().getString(resId));
    }

    @Override
    public void setLogoDescription(CharSequence description) {
        ((ImageView)findViewById(Ids.iv_logo)).setContentDescription(description);
    }
}
