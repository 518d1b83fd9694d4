/*
 * Binds a Text2 model to an item view that holds two text views. create finds both views by id,
 * wraps the first in a RemainderTimeTextBinder and the second in a TextBinder, and puts them
 * together through the concrete builder. bind sets the second text at once. It then posts a task
 * that gives the first view side margins equal to the second view's measured width and only then
 * sets the first text; the target element is bound before that task runs.
 */
package com.peltetia.lib.universe.text.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;
import com.peltetia.lib.universe.text.remainder.RemainderTimeTextBinder;
import com.peltetia.lib.universe.text.text2.Text2;

@AutoValue
public abstract class Text2Binder implements ViewHolder<Text2> {

    /**
     * Both child binders and the holder share the same itemView, and the casts assume both ids
     * resolve to TextViews.
     */
    public static Text2Binder create(View itemView) {
        RemainderTimeTextBinder text1Binder = RemainderTimeTextBinder.builder()
                .setView(itemView)
                .bindTvText((TextView) ViewUtils.requireView(itemView, TextIds.Id.tv_text1))
                .create();

        TextBinder text2Binder = TextBinder.builder()
                .setView(itemView)
                .setTvText((TextView) ViewUtils.requireView(itemView, TextIds.Id.tv_text2))
                .create();

        return builder()
                .setView(itemView)
                .setText1(text1Binder)
                .setText2(text2Binder)
                .create();
    }

    /**
     * Returns the package-private concrete builder, so callers only ever see the abstract Builder
     * type.
     */
    public static Text2Binder.Builder builder() {
        return new Text2RemainderBinder.Text2RemainderBinderBuilder();
    }

    public abstract RemainderTimeTextBinder getText1();

    public abstract TextBinder getText2();

    @Override
    public void bind(final Text2 text) {
        // When the helper returns true, binding stops here and neither child text nor the target
        // is bound.
        if (ViewUtils.setVisibleIfNotNull(getView(), (Object) text)) {
            return;
        }

        ViewUtils.notifyReceiver(this.getText2(), text.text2());

        // Posting defers the work until after the pending layout pass, when text2View.getWidth()
        // reflects the text set just above; reading the width synchronously could give a stale or
        // zero value.
        getView().post(new Runnable() {
            @Override
            public void run() {
                // Once laid out, give the first text horizontal margins equal to the second text's width.
                TextView text1View = getText1().getTextView();
                TextView text2View = getText2().getTextView();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) text1View.getLayoutParams();
                // Both side margins equal the second view's width, and top and bottom are kept.
                // For example, a second text 120 px wide gives the first text 120 px on the left
                // and 120 px on the right. The cast requires the first view's parent to be a
                // RelativeLayout.
                layoutParams.setMargins(text2View.getWidth(), layoutParams.topMargin, text2View.getWidth(), layoutParams.bottomMargin);

                text1View.setLayoutParams(layoutParams);
                // The first text is set only after its margins are applied, inside the deferred
                // task.
                ViewUtils.notifyReceiver(Text2Binder.this.getText1(), text.text1());
            }
        });
        // Runs synchronously, so the target is bound before the posted task sets the first text.
        ViewUtils.bindElement(getView(), text.getTarget());
    }

    @AutoValue.Builder
    public static abstract class Builder extends ViewHolder.Builder<Builder, Text2Binder> {

        public abstract Builder setText2(TextBinder text2);

        public abstract Builder setText1(RemainderTimeTextBinder text1);

    }

}
