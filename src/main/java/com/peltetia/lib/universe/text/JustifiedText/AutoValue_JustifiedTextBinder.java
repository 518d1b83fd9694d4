/*
 * An immutable pair of a root View and the JustifiedTextView inside it, with value-based equals,
 * hashCode and toString, plus a mutable Builder that produces it. The Builder rejects null
 * arguments when a setter is called, and build checks that both properties were set before it
 * calls the private constructor. createHolder on the Builder routes through build, so every path
 * that creates a holder gets the same checks.
 */
package com.peltetia.lib.universe.text.JustifiedText;

import android.view.View;

final class AutoValue_JustifiedTextBinder extends JustifiedTextBinder {
  private final View view;
  private final JustifiedTextView justifiedText;

  /**
   * Only Builder.build calls this constructor, after it has confirmed both values are present, so
   * both fields are non-null for the whole life of the object.
   */
  private AutoValue_JustifiedTextBinder(
      View view,
      JustifiedTextView justifiedText) {
    this.view = view;
    this.justifiedText = justifiedText;
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public JustifiedTextView getJustifiedText() {
    return justifiedText;
  }

  @Override
  public String toString() {
    return "JustifiedTextBinder{"
        + "view=" + view + ", "
        + "justifiedText=" + justifiedText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JustifiedTextBinder) {
      JustifiedTextBinder that = (JustifiedTextBinder) o;
      // Compares through the getters of any JustifiedTextBinder, not only this class, so equality
      // depends on the two property values and not on the concrete type.
      return (this.view.equals(that.getView()))
           && (this.justifiedText.equals(that.getJustifiedText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in that field's hash. It
    // folds view before justifiedText, the same order equals compares them.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= justifiedText.hashCode();
    return h;
  }

  static final class Builder extends JustifiedTextBinder.Builder {
    private View view;
    private JustifiedTextView justifiedText;
    Builder() {
    }
    @Override
    protected JustifiedTextBinder createHolder() {
      return build();
    }
    @Override
    public JustifiedTextBinder.Builder setView(View view) {
      return setViewChecked(view);
    }
    /**
     * A null view fails at once with NullPointerException, before any state changes. A valid view
     * is stored and the same builder is returned for chaining.
     */
    public JustifiedTextBinder.Builder setViewChecked(View view) {
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }
    @Override
    public JustifiedTextBinder.Builder setJustifiedText(JustifiedTextView justifiedText) {
      if (justifiedText == null) {
        throw new NullPointerException("Null justifiedText");
      }
      this.justifiedText = justifiedText;
      return this;
    }
    protected JustifiedTextBinder build() {
      // Gathers the name of every unset property so that one exception lists them all. For
      // example, if neither was set, the message ends in " view justifiedText".
      String missing = "";
      if (view == null) {
        missing += " view";
      }
      if (justifiedText == null) {
        missing += " justifiedText";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_JustifiedTextBinder(
          this.view,
          this.justifiedText);
    }
  }
}
