/*
 * Binds Text elements to a layout whose root view contains a TextView with the id tv_text.
 * bind(View) builds a binder from that root in one step, and the builder's bindTvText and
 * setTvText lead to the same setter.
 */
package com.peltetia.lib.universe.text;

import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;

@AutoValue public abstract class TextBinder extends BaseTextBinder<Text> {

  public static Builder builder() {
    return new AutoValue_TextBinder.AutoValue_TextBinderBuilder();
  }

  public static TextBinder bind(View v) {
    // The casts narrow the builder and result types, which the builder chain returns in their more
    // general forms.
    return (TextBinder) ((Builder) TextBinder.builder()
        .setView(v))
        .setTvText((TextView) ViewUtils.requireView(v, R.id.tv_text))
        .create();
  }

  @AutoValue.Builder public abstract static class Builder extends BaseTextBinderBuilder<Builder, TextBinder> {

    @Override public abstract Builder setView(View view);

    public abstract Builder setTvText(TextView tvText);

    /**
     * Routes the base builder's hook into setTvText, so both paths share its null check.
     */
    @Override public Builder bindTvText(TextView tvText) {
      return setTvText(tvText);
    }
  }

}
