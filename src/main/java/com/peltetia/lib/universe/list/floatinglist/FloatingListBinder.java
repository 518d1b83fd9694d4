/*
 * Binds a FloatingList to a row that holds a RecyclerView list plus a floating action button. The
 * base list binding runs first. Then the icon image is bound into the button, the icon's
 * background colour becomes the button's tint, and a scroll listener hides the button on downward
 * scrolls and shows it on upward scrolls or while the keyboard accepts text. The static bind(View)
 * assembles an instance from the row's views.
 */
package com.peltetia.lib.universe.list.floatinglist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.list.BaseListBinder;
import com.peltetia.lib.universe.list.ListElement;
import com.peltetia.lib.universe.list.ListIds;

@AutoValue
public abstract class FloatingListBinder extends BaseListBinder {
    @Override
    public void bind(Object o) {
        // Both entry points cast, so passing anything other than a FloatingList throws
        // ClassCastException.
        bindList((FloatingList) o);
    }

    @Override
    public void bindElement(ListElement element) {
        bindList((FloatingList) element);
    }

    /**
     * The base class first fills the shared builder properties from the row, then the icon binder
     * and button are added; any property left unset is reported when the binder is built.
     */
    public static FloatingListBinder bind(View row) {
        FloatingListBinderBuilder builder = builder();
        bind(builder, row);
        // The same fab_icon view is looked up twice, once as the ImageView the icon binder draws
        // into and once as the FloatingActionButton.
        ImageView icon = (ImageView) ViewUtils.requireView(row, ListIds.Id.fab_icon);
        builder.setIcon(ImageViewBinder.builder().setView(icon).setImageView(icon).create());
        builder.setFabView((FloatingActionButton) ViewUtils.requireView(row, ListIds.Id.fab_icon));
        return builder.create();
    }

    public static FloatingListBinderBuilder builder() {
        return new FloatingListBinderImpl.FloatingListBinderImplBuilder();
    }

    public void bindList(FloatingList element) {
        super.bindElement(element);
        InputMethodManager imm = (InputMethodManager) getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When setVisibleIfNotNull returns true the method stops here, leaving the icon, tint and
        // scroll listener unset.
        if (ViewUtils.setVisibleIfNotNull(getView(), element)) {
            return;
        }
        applyPadding().bind(element.getIcon());
        // The element's icon must be non-null at this point, because getBackground is called on it
        // directly.
        Color iconColor = element.getIcon().getBackground();
        if (iconColor != null) {
            // toColorInt converts the model colour into the int colour that ColorStateList.valueOf
            // takes.
            getFabView().setBackgroundTintList(ColorStateList.valueOf(iconColor.toColorInt()));
        }

        // hide the fab while scrolling down, show it while scrolling up or while the keyboard is open
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (getFabView().isShown()) {
                        getFabView().hide();
                    }
                } else if (dy < 0 && !getFabView().isShown()) {
                    getFabView().show();
                }
                // This check runs after the dy checks, so while the keyboard accepts text the
                // button ends up shown even on a downward scroll; for example, dy = 12 hides it
                // and then shows it again.
                if (imm.isAcceptingText()) {
                    getFabView().show();
                }
            }

        });
    }

    /**
     * Returns the icon's ImageViewBinder that was set through setIcon.
     */
    public abstract ImageViewBinder applyPadding();

    public abstract FloatingActionButton getFabView();

    @AutoValue.Builder
    public abstract static class FloatingListBinderBuilder extends BaseListBinderBuilder<FloatingListBinderBuilder, FloatingListBinder> {
        public abstract FloatingListBinderBuilder setIcon(ImageViewBinder icon);

        public abstract FloatingListBinderBuilder setFabView(FloatingActionButton fabView);

    }
}
