/*
 * Holds the root view of a Text2Drawable item together with its text and drawable-text
 * sub-binders. The holder is built through a Builder whose only required value is the view. Once
 * built it is immutable, and equals and hashCode cover all three values while treating the two
 * sub-binders as optional.
 */
package com.peltetia.lib.universe.text.text2drawable;

import android.view.View;

import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.drawabletext.DrawableTextBinder;

final class AutoValue_Text2DrawableBinder extends Text2DrawableBinder {

  private final View view;

  private final TextBinder text;

  private final DrawableTextBinder drawableText;

  private AutoValue_Text2DrawableBinder(
      View view,
      TextBinder text,
      DrawableTextBinder drawableText) {
    this.view = view;
    this.text = text;
    this.drawableText = drawableText;
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public TextBinder getText() {
    return text;
  }

  @Override
  public DrawableTextBinder getDrawableText() {
    return drawableText;
  }

  @Override
  public String toString() {
    return "Text2DrawableBinder{"
        + "view=" + view + ", "
        + "text=" + text + ", "
        + "drawableText=" + drawableText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Text2DrawableBinder) {
      Text2DrawableBinder that = (Text2DrawableBinder) o;
      // The view is compared without a null check because setView and createHolder never let a
      // null view reach the constructor. Any Text2DrawableBinder, not only this class, can compare
      // equal, since the other side is read through its getters.
      return (this.view.equals(that.getView()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
           && ((this.drawableText == null) ? (that.getDrawableText() == null) : this.drawableText.equals(that.getDrawableText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each value, multiplies by 1000003 and then XORs in that value's hash,
    // using 0 for a null sub-binder. The values and their order match equals, so equal holders
    // hash alike; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= view.hashCode();
    h$ *= 1000003;
    h$ ^= (text == null) ? 0 : this.text.hashCode();
    h$ *= 1000003;
    h$ ^= (drawableText == null) ? 0 : this.drawableText.hashCode();
    return h$;
  }

  static final class Builder extends Text2DrawableBinder.Builder {
    private View view;
    private TextBinder text;
    private DrawableTextBinder drawableText;
    Builder() {
    }

    @Override
    public Text2DrawableBinder.Builder setView(View view) {
      // Refuses null at the moment it is set. createHolder still catches a view that was never set
      // at all.
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }

    @Override
    public Text2DrawableBinder.Builder setText(TextBinder text) {
      this.text = text;
      return this;
    }

    @Override
    public Text2DrawableBinder.Builder setDrawableText(DrawableTextBinder drawableText) {
      this.drawableText = drawableText;
      return this;
    }

    @Override
    protected Text2DrawableBinder createHolder() {
      // Gathers the names of required values that were never set. Only view is checked, so a
      // builder without one fails with "Missing required properties: view".
      String missing = "";
      if (view == null) {
        missing += " view";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Text2DrawableBinder(
          this.view,
          this.text,
          this.drawableText);
    }
  }
}
