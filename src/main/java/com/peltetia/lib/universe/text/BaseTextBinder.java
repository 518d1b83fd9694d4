/*
 * Copies an IText element's display properties onto a TextView, falling back to values captured
 * from the widget for properties the element leaves null. refresh records those fallbacks and must
 * run before bind, or the fields stay at zero and null. bind then applies text, colours, size,
 * spacing, padding, background, gravity, truncation, height and link handling in turn. Subclasses
 * supply the TextView and may change where the text comes from.
 */
package com.peltetia.lib.universe.text;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.ViewBackgrounds;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.contract.Refreshable;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.misc.ViewUtils;

public abstract class BaseTextBinder<E extends IText> implements ViewHolder<E>, Refreshable {

  public abstract TextView getTextView();

  /**
   * Fallback for both the text colour and the link colour when the element gives neither.
   */
  protected int textColor;
  protected Drawable background;
  private float lineSpacingExtra;
  private float lineSpacingMultiplier;
  private float textSize;

  // Remembers the widget's own attributes as fallbacks for elements that leave them unset.
  @Override public void refresh() {
    // The spacing getters need API 16; below it nothing is captured and every fallback keeps its
    // zero or null default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      textColor = getTextView().getCurrentTextColor();
      background = getTextView().getBackground();
      lineSpacingExtra = getTextView().getLineSpacingExtra();
      lineSpacingMultiplier = getTextView().getLineSpacingMultiplier();
      textSize = getTextView().getTextSize();
    }
  }

  /**
   * Binds the passed {@link E} object to the {@link TextView} held by this Binder.
   *
   * @param block The element to show
   */
  @Override public void bind(final E block) {

    // When ViewUtils.setVisibleIfNotNull reports true, binding stops here and no property below is
    // touched.
    if (ViewUtils.setVisibleIfNotNull(getView(), block)) {
      return;
    }

    final TextView view = getTextView();

    if (block.getFontStyle() != null) {
      RtlizerFontManager.getInstance().applyNamed(view, block.getFontStyle());
    }

    // The text is parsed as HTML, so anchors become link spans; they react to taps only with the
    // movement method set at the end.
    view.setText(Html.fromHtml(extractText(block)));
    view.setTextColor(Color.colorOr(block.getColor(), textColor));
    view.setLinkTextColor(Color.colorOr(block.getLinkColor(), textColor));

    final Integer textSize = block.getTextSize();

    if (textSize == null) {
      // The captured fallback is already in pixels, while element sizes are dp and are converted
      // before use.
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    } else {
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpToPx(textSize));
    }

    final Float lineSpace = block.getLineSpace();

    if (lineSpace == null) {
      view.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    } else {
      // An element line space replaces only the multiplier; the captured extra spacing is kept,
      // e.g. 1.5 keeps the extra and uses a multiplier of 1.5.
      view.setLineSpacing(lineSpacingExtra, lineSpace);
    }

    final Padding padding = block.getPadding();
    if (padding != null) {
      getTextView().setPadding(Dimens.dpToPx(padding.getLeft()), Dimens.dpToPx(padding.getTop()),
          Dimens.dpToPx(padding.getRight()), Dimens.dpToPx(padding.getBottom()));
    } else {
      // Re-applies the view's current padding, so whatever padding the view already has, including
      // padding from an earlier bind, stays.
      getTextView().setPadding(getTextView().getPaddingLeft(), getTextView().getPaddingTop(),
          getTextView().getPaddingRight(), getTextView().getPaddingBottom());
    }
    ViewBackgrounds.setBackground(view, block.getBackground(), background);

    // Gravity is set only when the element names one; otherwise the view keeps its current
    // gravity.
    if (block.getGravity() != null) {
      getTextView().setGravity(block.toGravity());
    }

    final Integer maxLine = block.getMaxLine();
    if (maxLine != null) {
      view.setMaxLines(maxLine);
    }
    final TextUtils.TruncateAt ellipsize = block.toEllipsize();
    // Set even when null, which turns off any truncation from an earlier bind.
    view.setEllipsize(ellipsize);
    if (ellipsize != null && ellipsize == TextUtils.TruncateAt.MARQUEE) {
      // A marquee scrolls only while the view is selected; a repeat limit of -1 makes it repeat
      // indefinitely.
      view.setMarqueeRepeatLimit(-1);
      view.setSelected(true);
    }
    final Float height = block.getHeight();
    if (height != null) {
      view.setHeight(Dimens.dpToPx(height));
    }
    // The link movement method is installed only when a link colour is given, and an existing
    // LinkMovementMethod is left in place.
    if (block.getLinkColor() != null) {
      MovementMethod mv = view.getMovementMethod();
      if (mv == null || !(mv instanceof LinkMovementMethod)) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }

    ViewUtils.bindElement(getView(), block.getTarget());
  }

  /**
   * Supplies the HTML source for bind; by default it is the element's raw text.
   */
  protected String extractText(E block) {
    return block.getText();
  }

  /**
   * Adds bindTvText to the generic holder builder so concrete builders accept the TextView they
   * wrap.
   */
  public abstract static class BaseTextBinderBuilder<B extends BaseTextBinderBuilder, E extends BaseTextBinder>
      extends ViewHolder.Builder<B, E> {

    public abstract B bindTvText(TextView tvText);
  }
}
