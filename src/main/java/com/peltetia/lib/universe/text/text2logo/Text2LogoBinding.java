/*
 * Connects a Text2Logo element to an inflated layout and pushes the element's values into its
 * views. bindView looks up the two text views, which must exist, and the logo image view, which
 * may be absent. It wraps each in its binder and assembles the holder through the builder. bind
 * then hands each part of the element to the matching binder and the target to the root view.
 */
package com.peltetia.lib.universe.text.text2logo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;

@AutoValue
public abstract class Text2LogoBinding implements ViewHolder<Text2Logo> {

    public static Text2LogoBinding bindView(View view) {

        // Both text binders take the root as their view and differ only in the text view they
        // drive.
        TextBinder text1 = TextBinder.builder()
                .setView(view)
                .setTvText((TextView) ViewUtils.requireView(view, TextIds.Id.tv_text1))
                .create();

        TextBinder text2 = TextBinder.builder()
                .setView(view)
                .setTvText((TextView) ViewUtils.requireView(view, TextIds.Id.tv_text2))
                .create();

        // the logo view is optional in the layout
        ImageView iv_logo = (ImageView) ViewUtils.findView(view, TextIds.Id.iv_logo);
        // When the layout has no logo view, the icon binder stays null, which build accepts.
        ImageViewBinder icon = iv_logo != null
                ? ImageViewBinder.builder()
                .setView(iv_logo)
                .setImageView(iv_logo)
                .create()
                : null;

        return builder()
                .setView(view)
                .setText1(text1)
                .setText2(text2)
                .setIcon(icon)
                .create();
    }

    public abstract TextBinder text1();

    public abstract TextBinder text2();

    public abstract ImageViewBinder icon();

    public static Text2LogoBindingBuilder builder() {
        return new Text2LogoBinder.Text2LogoBinderBuilder();
    }

    @Override
    public void bind(Text2Logo element) {
        // When this helper returns true, bind stops before reading any property of the element.
        // Only a false result lets the parts below be pushed.
        if (ViewUtils.setVisibleIfNotNull(getView(), (Object) element)) {
            return;
        }
        ViewUtils.notifyReceiver(text1(), element.getText1());
        ViewUtils.notifyReceiver(text2(), element.getText2());
        ViewUtils.notifyReceiver(icon(), element.getIcon());
        // The target is bound last, and to the root view rather than to one of the parts.
        ViewUtils.bindElement(getView(), element.getTarget());
    }

    @AutoValue.Builder
    public abstract static class Text2LogoBindingBuilder extends ViewHolder.Builder<Text2LogoBindingBuilder, Text2LogoBinding> {

        public abstract Text2LogoBindingBuilder setText1(TextBinder text1);

        public abstract Text2LogoBindingBuilder setText2(TextBinder text2);

        public abstract Text2LogoBindingBuilder setIcon(ImageViewBinder icon);

    }
}
