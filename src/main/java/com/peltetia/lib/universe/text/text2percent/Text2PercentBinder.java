/*
 * Binds a Text2Percent element to a view: bind(View) looks up two text views and wraps each one it
 * finds in its own TextBinder, and bind(Text2Percent) passes the element's texts to those binders
 * and sets the first view's width percent. A text view missing from the layout leaves its binder
 * null, and the width step skips a null first binder.
 */
package com.peltetia.lib.universe.text.text2percent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;

@AutoValue
public abstract class Text2PercentBinder implements ViewHolder<Text2Percent> {
    public abstract TextBinder getText1();

    public abstract TextBinder getText2();

    public static Text2PercentBinder bind(View view) {
        TextView tvText1 = (TextView) ViewUtils.findView(view, TextIds.Id.tv_text1);
        TextBinder text1 = null;
        if (tvText1 != null) {
            // Both text binders are built on the parent view; only the text view given to each
            // differs.
            TextBinder.Builder textBinderBuilder = (TextBinder.Builder) TextBinder.builder().setView(view);
            textBinderBuilder.setTvText(tvText1);
            text1 = (TextBinder) textBinderBuilder.create();
        }
        TextView tvText2 = (TextView) ViewUtils.findView(view, TextIds.Id.tv_text2);
        TextBinder text2 = null;
        if (tvText2 != null) {
            TextBinder.Builder textBinderBuilder = (TextBinder.Builder) TextBinder.builder().setView(view);
            textBinderBuilder.setTvText(tvText2);
            text2 = (TextBinder) textBinderBuilder.create();
        }

        return Text2PercentBinder.builder()
                .setView(view)
                .setText1(text1)
                .setText2(text2)
                .create();
    }

    public static Text2PercentBinderBuilder builder() {
        return new Text2PercentBinderImpl.Text2PercentBinderImplBuilder();
    }

    @Override
    public void bind(Text2Percent text2Percent) {
        // When setVisibleIfNotNull returns true for this element, nothing below runs and no texts
        // or widths are applied.
        if (ViewUtils.setVisibleIfNotNull(getView(), text2Percent)) return;

        ViewUtils.notifyReceiver(getText1(), text2Percent.getText1());
        ViewUtils.notifyReceiver(getText2(), text2Percent.getText2());

        // Size the first text view by the percent given in the element
        TextBinder text1 = getText1();
        if (text1 != null) {
            View textView1 = text1.getTextView();
            ViewGroup.LayoutParams layoutParams = textView1.getLayoutParams();
            // Precondition: the first text view's layout params must be PercentRelativeLayout
            // params, or this cast throws ClassCastException.
            android.support.percent.PercentRelativeLayout.LayoutParams params = (android.support.percent.PercentRelativeLayout.LayoutParams) layoutParams;
            android.support.percent.PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            Integer percentageText1 = text2Percent.getPercentText1();
            if (percentageText1 != null) {
                // The percent is a whole number, so 40 becomes widthPercent 0.4; setting the same
                // params object back makes the view request a new layout so the new width takes
                // effect. A null percent leaves the previous width in place.
                info.widthPercent = percentageText1 / 100f;
                textView1.setLayoutParams(layoutParams);
            }
        }
    }

    @AutoValue.Builder
    public abstract static class Text2PercentBinderBuilder
            extends ViewHolder.Builder<Text2PercentBinderBuilder, Text2PercentBinder> {
        public abstract Text2PercentBinderBuilder setText1(TextBinder text1);

        public abstract Text2PercentBinderBuilder setText2(TextBinder text2);
    }

}
