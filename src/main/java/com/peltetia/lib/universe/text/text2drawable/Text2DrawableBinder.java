/*
 * Binds a Text2Drawable model onto an inflated view. The static bind(View) locates the text views
 * and assembles the two sub-binders into one holder. bind(model) then pushes the model's text and
 * drawable text into those sub-binders and wires the model's target to the root view.
 */
package com.peltetia.lib.universe.text.text2drawable;

import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.R;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.drawabletext.DrawableTextBinder;

@AutoValue
public abstract class Text2DrawableBinder implements ViewHolder<Text2Drawable> {

    public abstract TextBinder getText();

    public abstract DrawableTextBinder getDrawableText();

    @Override
    public void bind(Text2Drawable model) {
        // When the helper returns true the method stops here, and the sub-binders and target are
        // left as they were.
        if (ViewUtils.setVisibleIfNotNull(getView(), model)) {
            return;
        }

        ViewUtils.notifyReceiver(getText(), model.getText());
        ViewUtils.notifyReceiver(getDrawableText(), model.getDrawableText());

        // Runs only after both sub-binders have received their data, and binds the model's target
        // element to the root view.
        ViewUtils.bindElement(getView(), model.getTarget());
    }

    @AutoValue.Builder
    public abstract static class Builder extends ViewHolder.Builder<Builder, Text2DrawableBinder> {

        public abstract Builder setText(TextBinder text);

        public abstract Builder setDrawableText(DrawableTextBinder drawableText);
    }

    public static Builder builder() {
        return new AutoValue_Text2DrawableBinder.Builder();
    }


    public static Text2DrawableBinder bind(View view) {
        // The text binder uses the root view as its view and tv_text1 as its TextView. The
        // drawable-text binder uses tv_text both as its view and as its TextView.
        TextBinder text = TextBinder.builder().setView(view)
                                    .setTvText((TextView) ViewUtils.requireView(view, R.id.tv_text1)).create();

        DrawableTextBinder drawableText = DrawableTextBinder.builder()
                                                            .setView(ViewUtils.requireView(view, R.id.tv_text))
                                                            .setTextView((TextView) ViewUtils.requireView(view,
                                                                                    R.id.tv_text))
                                                            .create();
        return Text2DrawableBinder.builder().setView(view).setText(text)
                                  .setDrawableText(drawableText).create();
    }
}
