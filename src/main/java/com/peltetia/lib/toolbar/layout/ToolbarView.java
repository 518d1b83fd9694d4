/*
 * Wraps a toolbar view inflated from a layout and finds its title, navigation icon and menu
 * container by id. Menu items are added as views into the container, each also recorded as a
 * FixedToolbarItem, and their clicks are forwarded with the view's id to every registered
 * ItemClickListener. Most setters do nothing when the child view or the root is missing.
 */
package com.peltetia.lib.toolbar.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.toolbar.AppResources;
import com.peltetia.lib.toolbar.FixedToolbarItem;
import com.peltetia.lib.toolbar.ItemClickListener;
import com.peltetia.lib.toolbar.ToolbarHost;
import com.peltetia.lib.toolbar.ToolbarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility for overriding toolbar items when it's used as android elements and
 * not inflated from compat.Toolbar.
 */
public class ToolbarView implements ToolbarHost {
    private TextView titleView;
    private ViewGroup menuContainer;
    private List<ItemClickListener> clickListeners;
    private View root;
    private ImageView navigationView;
    private ArrayList<ToolbarItem> menuItems;
    /**
     * Chooses which menu drawable setBackNavigation uses when not showing the back arrow; defaults
     * to ic_menu_white.
     */
    private Boolean useDefaultMenuIcon = true;

    public ToolbarView(View root) {
        clickListeners = new ArrayList<>();
        this.root = root;
        if (root != null) {
            this.titleView = (TextView) root.findViewById(AppResources.IdRes.tv_title);
            this.navigationView = (ImageView) root.findViewById(AppResources.IdRes.iv_navigation);
            this.menuContainer = (ViewGroup) root.findViewById(AppResources.IdRes.vg_menu);
        }

    }

    void setUseDefaultMenuIcon(Boolean useDefaultMenuIcon) {
        this.useDefaultMenuIcon = useDefaultMenuIcon;
    }

    public void addClickListener(ItemClickListener clickListener) {
        this.clickListeners.add(clickListener);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            this.titleView.setText(title);
        }
    }

    /**
     * Requires the navigation view to exist; unlike the other setters, this one has no null check.
     */
    public void setNavigationIcon(int resId) {
        navigationView.setImageResource(resId);
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        if(navigationView!=null)
            navigationView.setOnClickListener(listener);
    }

    public void setBackNavigation(boolean back) {
        if (navigationView == null) return;
        // The back arrow follows RtlUtils.isRtl(): the right-pointing drawable for RTL, the
        // left-pointing one otherwise.
        if (back)
            navigationView.setImageResource(RtlUtils.isRtl() ? AppResources.DrawableRes.iv_back_right : AppResources.DrawableRes.iv_back_left);
        else {
            if (useDefaultMenuIcon) navigationView.setImageResource(AppResources.DrawableRes.ic_menu_white);
            else navigationView.setImageResource(AppResources.DrawableRes.ic_menu_white_ltr);
        }
    }

    @Override
    public void refresh() {
        // Clears the menu views but leaves menuItems as it is, so getMenuItems still lists earlier
        // items.
        if (getMenuContainer() == null) return;
        getMenuContainer().removeAllViews();
    }

    @Override
    public View getContentView() {
        return root;
    }

    public ViewGroup getMenuContainer() {
        return menuContainer;
    }

    /**
     * The item builds its view with the container passed in. A null item or a null view is
     * ignored.
     */
    public void addItem(ToolbarItem menu) {
        if (menu == null) return;
        addMenuView(menu.getView(getMenuContainer()));
    }

    public void addMenuView(View itemView) {
        if (itemView == null) return;
        if (getMenuContainer() == null) return;
        getMenuContainer().addView(itemView);
        // Items are recorded only once their view is actually in the container.
        getMenuItems().add(new FixedToolbarItem(itemView));

        // Replaces any click listener the item view already had. Listeners receive the clicked
        // view and its id, in registration order.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ItemClickListener c : clickListeners)
                    c.onItemClick(view, view.getId());
            }
        });
    }

    /**
     * Created lazily on first use.
     */
    public ArrayList<ToolbarItem> getMenuItems() {
        if (menuItems == null) menuItems = new ArrayList<>();
        return menuItems;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
