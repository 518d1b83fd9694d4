/*
 * Applies a DrawableText to a TextView: after the base binder runs, it configures a single
 * GradientDrawable with stroke, corner radius and fill color from the element, sets it as the
 * view's background and binds the element's target to the view. The drawable and the captured text
 * color live on the binder and are reused on every later bind.
 */
package com.peltetia.lib.universe.text.drawabletext;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.ViewBackgrounds;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.BaseTextBinder;

@AutoValue
public abstract class DrawableTextBinder extends BaseTextBinder<DrawableText> {

    public static DrawableTextBinderBuilder builder() {
        return new DrawableTextBinderImpl.DrawableTextBinderImplBuilder();
    }

    /**
     * The same view is used both as the view and as the text view, so the cast fails with
     * ClassCastException if the view is not a TextView.
     */
    public static DrawableTextBinder bind(View view) {
        return (DrawableTextBinder) ((DrawableTextBinderBuilder) DrawableTextBinder.builder()
                .setView(view))
                .setTextView((TextView) view)
                .create();
    }
    // The view's own text color is captured once and used as fallback for stroke and background colors.
    private boolean textColorPending = true;
    private GradientDrawable gradientDrawable;

    @Override
    public void bind(DrawableText element) {
        super.bind(element);
        // The capture runs after super.bind, so the color read is the one the view has once the
        // first element has been bound; later binds never read it again.
        if (textColorPending) {
            textColor = ((TextView) getView()).getCurrentTextColor();
            textColorPending = false;
        }
        // The stroke is set only for a width above 0, converted from dp to pixels. A null or zero
        // width skips setStroke, so a stroke set by an earlier bind on the same binder stays on
        // the reused drawable.
        if (element.getStrokeWidth() != null && element.getStrokeWidth() > 0) {
            getDrawable().setStroke(Dimens.dpToPx(element.getStrokeWidth()),
                    Color.colorOr(element.getStrokeColor(), textColor));
        }
        // Same rule as the stroke: only a positive radius is applied, after conversion from dp to
        // pixels, and a skipped radius leaves any earlier value in place.
        if (element.getCornerRadius() != null && element.getCornerRadius() > 0F) {
            getDrawable().setCornerRadius(Dimens.dpToPx(element.getCornerRadius()));
        }
        // The fill color changes only when the element has a background; the fallback to textColor
        // applies only when colorOr receives a null color.
        if (element.getBackground() != null) {
            getDrawable().setColor(Color.colorOr(element.getBackground(), textColor));
        }
        // Runs on every bind, even when none of the three branches above changed the drawable.
        ViewBackgrounds.setBackground(getTextView(), getDrawable(), background);
        ViewUtils.bindElement(getView(), element.getTarget());
    }

    /**
     * Created on first use and then kept, so each binder owns exactly one drawable that all its
     * binds share.
     */
    public GradientDrawable getDrawable() {
        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
        return gradientDrawable;
    }

    @AutoValue.Builder
    public static abstract class DrawableTextBinderBuilder extends BaseTextBinderBuilder<DrawableTextBinderBuilder, DrawableTextBinder> {

        public abstract DrawableTextBinderBuilder setTextView(TextView textView);

        /**
         * Alias so generic builder code that sets the text view through bindTvText reaches the
         * required setTextView.
         */
        @Override
        public DrawableTextBinderBuilder bindTvText(TextView textView) {
            return setTextView(textView);
        }
    }
}
