/*
 * Describes how a TextView should look, as nullable properties where null means the binder's
 * fallback applies. Each getter is read from JSON by Gson under a short key, with a longer name
 * accepted as an alternate, and the builder mirrors every property. Two converters turn the
 * gravity and ellipsize names into Android Gravity flags and TruncateAt values for the binder.
 */
package com.peltetia.lib.universe.text;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;

/**
 * An abstract element that holds the display properties of a {@link android.widget.TextView} widget.
 */
public abstract class IText extends Element {

  /**
   * Gson reads either {"tx": ...} or {"text": ...} into this property and writes the short key;
   * every property below follows the same pattern.
   */
  @SerializedName(value = "tx", alternate = "text") public abstract String getText();

  /**
   * A dp value; the binder converts it to pixels.
   */
  @SerializedName(value = "ts", alternate = "text_size") public abstract Integer getTextSize();

  @SerializedName(value = "c", alternate = "color") public abstract Color getColor();

  @SerializedName(value = "lc", alternate = "link_color") public abstract Color getLinkColor();

  @SerializedName(value = "b", alternate = "background") public abstract Color getBackground();

  /**
   * Used by the binder as the line spacing multiplier, not as extra spacing.
   */
  @SerializedName(value = "ls", alternate = "line_space") public abstract Float getLineSpace();

  @SerializedName(value = "tg", alternate = "gravity") public abstract String getGravity();

  @SerializedName(value = "p", alternate = "padding") public abstract Padding getPadding();

  @SerializedName(value = "fs", alternate = "font_style") public abstract String getFontStyle();

  @SerializedName(value = "ml", alternate = "max_line") public abstract Integer getMaxLine();

  @SerializedName(value = "es", alternate = "ellipsize") public abstract String getEllipsize();

  @SerializedName(value = "h", alternate = "height") public abstract Float getHeight();

  /**
   * Mirrors every property with a setter returning B, so subclass builders chain without casts.
   */
  public abstract static class ITextBuilder<B extends IText.ITextBuilder, E extends IText> extends Element.ElementBuilder<B, E> {

    public abstract B setText(String text);

    public abstract B setTextSize(Integer textSize);

    public abstract B setColor(Color color);

    public abstract B setLinkColor(Color linkColor);

    public abstract B setBackground(Color background);

    public abstract B setLineSpace(Float lineSpace);

    public abstract B setGravity(String gravity);

    public abstract B setPadding(Padding padding);

    public abstract B setFontStyle(String fontStyle);

    public abstract B setMaxLine(Integer maxLine);

    public abstract B setEllipsize(String ellipsize);

    public abstract B setHeight(Float height);
  }

  /**
   * Maps the gravity name to {@link Gravity} flags; start and end depend on the layout direction.
   */
  @SuppressLint("RtlHardcoded")
  public int toGravity() {
    // A missing gravity is treated as "start", although the binder only calls this when a gravity
    // is present.
    String gravity = getGravity();
    if (gravity == null) {
      gravity = "start";
    }
    switch (gravity) {
      case "start":
        // "start" and "end" follow RtlUtils.isRtl, e.g. "start" gives RIGHT in a right-to-left
        // layout and LEFT otherwise.
        return RtlUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT;
      case "end":
        return RtlUtils.isRtl() ? Gravity.LEFT : Gravity.RIGHT;
      case "left":
        return Gravity.LEFT;
      case "right":
        return Gravity.RIGHT;
      case "center_h":
        return Gravity.CENTER_HORIZONTAL;
      case "center_v":
        return Gravity.CENTER_VERTICAL;
      case "center":
        return Gravity.CENTER;
      default:
        // Unknown names behave like "start", e.g. "top" gives LEFT in a left-to-right layout.
        return RtlUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT;
    }
  }

  @SuppressLint("RtlHardcoded")
  public TextUtils.TruncateAt toEllipsize(){
    if(getEllipsize()==null){
      // Null means no truncation, and the binder passes it straight to setEllipsize.
      return null;
    }
    switch (getEllipsize()) {
      case "end":
        return TextUtils.TruncateAt.END;
      case "start":
        return TextUtils.TruncateAt.START;
      case "middle":
        return TextUtils.TruncateAt.MIDDLE;
      case "marquee":
        return TextUtils.TruncateAt.MARQUEE;
      default:
        // Unrecognised names truncate at the end rather than failing.
        return TextUtils.TruncateAt.END;
    }
  }

}
