/*
 * Binds a ListBackground onto a list view that contains an image view for the background. create
 * wires the base list parts and an image binder from the inflated view. bind hands the common list
 * data to the base binder first and then forwards the background image.
 */
package com.peltetia.lib.universe.list.listbackground;

import android.view.View;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.list.BaseListBinder;
import com.peltetia.lib.universe.list.ListElement;
import com.peltetia.lib.universe.list.ListIds;

@AutoValue
public abstract class ListBackgroundBinder extends BaseListBinder {

    @Override
    public void bind(Object model) {
        // Both generic entry points cast to ListBackground, so passing any other model type fails
        // with a ClassCastException.
        bind((ListBackground) model);
    }

    @Override
    public void bindElement(ListElement element) {
        bind((ListBackground) element);
    }

    public static ListBackgroundBinder create(View view) {
        ListBackgroundBinderBuilder builder = builder();
        BaseListBinder.bind(builder, view);

        // The same ImageView serves as both the view and the image view of the image binder.
        ImageView iv_background = (ImageView) ViewUtils.requireView(view, ListIds.id.iv_background);
        builder.setBackground(ImageViewBinder.builder()
                .setView(iv_background)
                .setImageView(iv_background)
                .create());
        return builder.create();
    }

    public static ListBackgroundBinderBuilder builder() {
        return new ListBackgroundBinderImpl.ListBackgroundBinderImplBuilder();
    }

    public void bind(ListBackground element) {
        super.bindElement(element);
        // When this helper returns true, the method stops before touching the background image,
        // although the base list data has already been bound.
        if (ViewUtils.setVisibleIfNotNull(getView(), (Object) element)) return;

        ViewUtils.notifyReceiver(getBackground(), element.getBackground());
    }

    public abstract ImageViewBinder getBackground();

    @AutoValue.Builder
    public static abstract class ListBackgroundBinderBuilder
            extends BaseListBinderBuilder<ListBackgroundBinderBuilder, ListBackgroundBinder> {

        public abstract ListBackgroundBinderBuilder setBackground(ImageViewBinder background);
    }
}
