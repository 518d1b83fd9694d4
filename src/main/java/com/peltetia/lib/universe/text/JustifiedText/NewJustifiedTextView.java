/*
 * A Text binder for a justifying text view from an external widget library. bindData applies the
 * same defaults and padding steps as JustifiedTextView.bind, but it relies on the superclass for
 * line layout and drawing. It reads the colours through getTextColor and getBackgroundColor, and
 * it sets no line spacing.
 */
package com.peltetia.lib.universe.text.JustifiedText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.HtmlEntities;
import com.peltetia.lib.universe.text.Padding;
import com.peltetia.lib.universe.text.Text;

public class NewJustifiedTextView extends com.justify.lib.android.widget.text.JustifyTextView implements ViewHolder<Text> {
    public NewJustifiedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindData(Text text) {

        // A null model leaves the view unchanged.
        if (text == null) return;
        int extraPadding = Dimens.dpToPx(14.0F);

        // HTML entities in the model text are unescaped before the text is set.
        setText(HtmlEntities.unescapeHtml(text.getText()));

        Integer textSize = text.getTextSize();
        if (textSize != null) {
            // The size in dp is converted to pixels, then passed with unit 0. The default is 15dp.
            setTextSize(0, Dimens.dpToPx(textSize));
        } else {
            setTextSize(0, Dimens.dpToPx(15.0F));
        }

        Color textColor = text.getTextColor();
        if (textColor != null) {
            setTextColor(textColor.toColorInt());
        } else {
            // With no model colour, the text is opaque green, ARGB 0xff00ff00.
            setTextColor(0xff00ff00);
        }

        Color bgColor = text.getBackgroundColor();
        if (bgColor != null) {
            setBackgroundColor(bgColor.toColorInt());
        } else {
            // With no model background, it is fully transparent.
            setBackgroundColor(0x00000000);
        }

        // Padding is cleared first, so the conversions that follow start from zero.
        setPadding(0, 0, 0, 0);
        Padding padding = text.getPadding();

        // Both directions take the same arguments: the current left, top and right padding
        // converted from dp, with the bottom cleared.
        if (RtlUtils.isRtl()) {
            setPadding(
                    Dimens.dpToPx(getPaddingLeft()),
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()),
                    0);
        } else {
            setPadding(
                    Dimens.dpToPx(getPaddingLeft()),
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()),
                    0);
        }

        // Model padding is in dp on every side. Without it, 14dp is added on the left and right,
        // with 0 at the bottom.
        if (padding != null) {
            setPadding(
                    Dimens.dpToPx(padding.getLeft()),
                    Dimens.dpToPx(padding.getTop()),
                    Dimens.dpToPx(padding.getRight()),
                    Dimens.dpToPx(padding.getBottom())
            );
        } else {
            setPadding(
                    Dimens.dpToPx(getPaddingLeft()) + extraPadding,
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()) + extraPadding,
                    0
            );
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
