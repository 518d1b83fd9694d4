/*
 * Binds a Text2 onto a view that holds two TextViews. create finds tv_text1 and tv_text2 under the
 * root and wraps each in a TextBinder. bind then forwards item.text1() and item.text2() to those
 * binders and binds the item's target onto the root view.
 */
package com.peltetia.lib.universe.text.text2;

import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;

@AutoValue
public abstract class Text2Binder implements ViewHolder<Text2> {

    public abstract TextBinder text1();

    public abstract TextBinder text2();

    public static Text2Binder create(View v) {
        return Text2Binder.builder()
                .setView(v)
                .setText1(TextBinder.builder().setView(v).setTvText(ViewUtils.<TextView>requireView(v, TextIds.Id.tv_text1)).create())
                .setText2(TextBinder.builder().setView(v).setTvText(ViewUtils.<TextView>requireView(v, TextIds.Id.tv_text2)).create())
                .create();
    }

    public static Builder builder() {
        return new AutoValue_Text2Binder.Builder();
    }

    @Override
    public void bind(final Text2 item) {

        // When setVisibleIfNotNull returns true, bind stops before any child or target is touched.
        if (ViewUtils.setVisibleIfNotNull(getView(), item))
            return;

        ViewUtils.notifyReceiver(text1(), item.text1());
        ViewUtils.notifyReceiver(text2(), item.text2());
        // The target is bound to the root view, so the whole view carries it rather than either
        // text alone.
        ViewUtils.bindElement(getView(), item.getTarget());

    }

    @AutoValue.Builder
    public static abstract class Builder extends ViewHolder.Builder<Builder, Text2Binder> {

        public abstract Builder setText1(TextBinder text1);

        public abstract Builder setText2(TextBinder text2);

    }
}
