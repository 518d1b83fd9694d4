/*
 * Binds a Text2 as a title and a follow text. create maps tv_text1 to the title binder and
 * tv_text2 to the follow binder, and bind forwards item.text1() and item.text2() to them. When the
 * follow text has no color of its own, its TextView is painted with the theme's colorAccent.
 */
package com.peltetia.lib.universe.text.text2;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;

@AutoValue
public abstract class Text2FollowBinder implements ViewHolder<Text2> {

    public abstract TextBinder titleText();

    public abstract TextBinder followText();

    public static Text2FollowBinder create(View v) {

        // Both TextViews are looked up once, here, and bind reuses the binders built from them.
        return Text2FollowBinder.builder()
                .setView(v)
                .setTitleText(TextBinder.builder().setView(v).setTvText(ViewUtils.<TextView>requireView(v, TextIds.Id.tv_text1)).create())
                .setFollowText(TextBinder.builder().setView(v).setTvText(ViewUtils.<TextView>requireView(v, TextIds.Id.tv_text2)).create())
                .create();

    }

    public static Builder builder() {
        return new AutoValue_Text2FollowBinder.Builder();
    }

    @Override
    public void bind(Text2 item) {

        if (ViewUtils.setVisibleIfNotNull(getView(), item))
            return;

        ViewUtils.notifyReceiver(titleText(), item.text1());
        ViewUtils.notifyReceiver(followText(), item.text2());

        // The accent color and the target binding apply only when a follow text is present;
        // without text2 the root view's target binding is cleared.
        if (item.text2() != null) {

            // This runs after notifyReceiver, so the accent is applied after the follow binder has
            // handled item.text2(). resolveAttribute with resolveRefs set to true follows
            // attribute references, and typedValue.data then holds the resolved color int passed
            // to setTextColor.
            if (followText() != null && item.text2().getColor() == null) {
                final TypedValue typedValue = new TypedValue();
                followText().getTextView().getContext().getTheme().resolveAttribute(TextIds.Attr.colorAccent, typedValue, true);
                followText().getTextView().setTextColor(typedValue.data);
            }
        }

        ViewUtils.bindElement(getView(), item.text2() != null ? item.getTarget() : null);

    }

    @AutoValue.Builder
    public static abstract class Builder extends ViewHolder.Builder<Builder, Text2FollowBinder> {

        public abstract Builder setTitleText(TextBinder text1);

        public abstract Builder setFollowText(TextBinder text2);

    }
}
