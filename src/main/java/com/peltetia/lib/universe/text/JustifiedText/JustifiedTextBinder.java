/*
 * Binds a Text model to a layout that contains a JustifiedTextView. The static bind(View) finds
 * the child with id TextIds.Id.jtv_text and wraps the root and that child in a holder through the
 * builder. The instance bind(Text) then uses the root's visibility to decide whether the model
 * reaches the child.
 */
package com.peltetia.lib.universe.text.JustifiedText;

import android.view.View;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.TextIds;

@AutoValue
public abstract class JustifiedTextBinder implements ViewHolder<Text> {

    public static JustifiedTextBinder bind(View view) {
        // The cast throws ClassCastException if the view found under this id is not a
        // JustifiedTextView.
        JustifiedTextView justifiedText = (JustifiedTextView) ViewUtils.requireView(view, TextIds.Id.jtv_text);
        return builder()
                .setView(view)
                .setJustifiedText(justifiedText)
                .create();
    }

    public static Builder builder() {
        return new AutoValue_JustifiedTextBinder.Builder();
    }

    @Override
    public void bind(Text model) {
        // When ViewUtils.setVisibleIfNotNull returns true, the method returns here and the child
        // keeps whatever it showed before.
        if (ViewUtils.setVisibleIfNotNull(this.getView(), model)) return;
        this.getJustifiedText().bind(model);
    }

    public abstract JustifiedTextView getJustifiedText();


    @AutoValue.Builder
    public static abstract class Builder extends ViewHolder.Builder<Builder, JustifiedTextBinder> {
        public abstract Builder setJustifiedText(JustifiedTextView justifiedText);
    }
}
