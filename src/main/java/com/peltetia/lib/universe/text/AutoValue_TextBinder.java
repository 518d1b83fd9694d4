/*
 * Holds a root view and its TextView as an immutable pair, with a nested builder that collects
 * both before construction. The bind, set and create methods of the builder all funnel into the
 * same two null-checking setters and into build, which refuses to construct until both views are
 * present. Equality and hashing use both views, so binders are compared by the widgets they wrap.
 */
package com.peltetia.lib.universe.text;

import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.universe.core.view.ViewHolder;

final class AutoValue_TextBinder extends TextBinder {

  private final View view;

  private final TextView tvText;

  private AutoValue_TextBinder(
      View view,
      TextView tvText) {
    this.view = view;
    this.tvText = tvText;
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public TextView getTextView() {
    return tvText;
  }

  @Override
  public String toString() {
    return "TextBinder{"
         + "view=" + view + ", "
         + "tvText=" + tvText
         + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextBinder) {
      TextBinder that = (TextBinder) o;
      // Compares through the getters of any TextBinder, not only this class, so two binders
      // wrapping equal views are equal.
      return (this.view.equals(that.getView()))
           && (this.tvText.equals(that.getTextView()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in a view hash, e.g. ((1 * 1000003) ^ viewHash) *
    // 1000003 ^ tvTextHash; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.view.hashCode();
    h$ *= 1000003;
    h$ ^= this.tvText.hashCode();
    return h$;
  }

  static final class AutoValue_TextBinderBuilder extends TextBinder.Builder {
    private View view;
    private TextView tvText;

    AutoValue_TextBinderBuilder() {
    }

    @Override
    protected TextBinder createHolder() {
      return build();
    }

    @Override
    public TextBinder.Builder bindTvText(TextView tvText) {
      return setTvText(tvText);
    }

    public ViewHolder.Builder bindView(View view) {
      return setView(view);
    }

    public TextBinder.Builder setView(View view) {
      // Nulls are rejected when set, so build's missing check only reports properties that were
      // never set at all.
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }

    @Override
    public TextBinder.Builder setTvText(TextView tvText) {
      if (tvText == null) {
        throw new NullPointerException("Null tvText");
      }
      this.tvText = tvText;
      return this;
    }

    protected TextBinder build() {
      // Collects every missing name before failing, e.g. neither set gives "Missing required
      // properties: view tvText".
      String missing = "";
      if (this.view == null) {
        missing += " view";
      }
      if (this.tvText == null) {
        missing += " tvText";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TextBinder(
          this.view,
          this.tvText);
    }
  }

}
