/*
 * Abstract logo-dialog binder that adds an icon binder to the shared dialog binder and fills it
 * from a DialogLogo element. bind(View) finds the layout's image view, wraps it in the icon binder
 * and builds the concrete holder. bind(DialogLogo) then pushes element data into the views held by
 * that holder.
 */
package com.peltetia.lib.universe.dialog.dialoglogo;

import android.view.View;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.dialog.R;
import com.peltetia.lib.universe.dialog.dialog.DialogBinder;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;

@AutoValue
public abstract class DialogLogoBinder extends DialogBinder<DialogLogo> {

    public static DialogLogoBinderBuilder builder() {
        return new AutoValueDialogLogoBinder.AutoValueDialogLogoBinderBuilder();
    }

    /**
     * The same ImageView is set as both the image view and the view of the icon binder. Only view
     * and icon are set here; the other required parts that the concrete build checks must come
     * from DialogBinder.bind.
     */
    public static DialogLogoBinder bind(View view) {
        ImageView iv_logo = ViewUtils.requireView(view, R.id.iv_image);
        ImageViewBinder icon = ImageViewBinder.builder()
                .setImageView(iv_logo)
                .setView(iv_logo)
                .create();
        return DialogBinder.bind(builder(), view)
                .setView(view)
                .setIcon(icon)
                .create();

    }

    public abstract ImageViewBinder getIcon();

    @Override
    public void bind(DialogLogo element) {
        super.bind(element);
        // When the helper returns true, the method stops before the icon and the container padding
        // are touched.
        if (ViewUtils.setVisibleIfNotNull(getView(), element)) return;
        getIcon().bind(element.icon());
        // With a cover the container loses its top padding
        if (element.getCover() != null) {
            getContainer().setPadding(getContainer().getPaddingLeft(), 0, getContainer().getPaddingRight(), getContainer().getPaddingBottom());
        } else {
            getContainer().setPadding(getContainer().getPaddingLeft(), getContainer().getPaddingTop(), getContainer().getPaddingRight(), getContainer().getPaddingBottom());
        }
    }

    @AutoValue.Builder
    public static abstract class DialogLogoBinderBuilder extends DialogBinderBuilder<DialogLogoBinderBuilder, DialogLogoBinder> {

        public abstract DialogLogoBinderBuilder setIcon(ImageViewBinder value);

    }
}
