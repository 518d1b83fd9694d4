/*
 * Binds a Text2 model to a row holding two text views looked up by id, and keeps the first
 * centered by giving it side margins equal to the second's width. The static bind(View) wraps each
 * TextView in its own TextBinder over the same root and builds the holder through builder(), which
 * returns the Text2CenterBinderImpl builder. bind(Text2) sets text2 at once, then posts the margin
 * change and the text1 update so they run later on the view's queue.
 */
package com.peltetia.lib.universe.text.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;
import com.peltetia.lib.universe.text.text2.Text2;

@AutoValue
public abstract class Text2CenterBinder implements ViewHolder<Text2> {


	public static Text2CenterBinder bind(View view) {
		final TextBinder text1 = TextBinder.builder().setView(view).setTvText((TextView) ViewUtils.findView(view, TextIds.Id.tv_text1)).create();
		final TextBinder text2 = TextBinder.builder().setView(view).setTvText((TextView) ViewUtils.findView(view, TextIds.Id.tv_text2)).create();
		return builder()
				.setView(view)
				.setText1(text1)
				.setText2(text2)
				.create();
	}

	public static Text2CenterBuilder builder() {
		return new Text2CenterBinderImpl.Text2CenterBinderBuilder();
	}

	@Override
	public void bind(final Text2 text) {
		// When this returns true, the model is treated as absent and nothing below runs.
		final boolean hidden = ViewUtils.setVisibleIfNotNull(getView(), (Object) text);

		if(hidden) {
			return;
		}


		ViewUtils.notifyReceiver(getText2(), text.text2());
		// Posted because tvText2.getWidth() reads 0 until a layout pass has measured the view. For
		// example, a measured width of 120 px gives text1 left and right margins of 120, with top
		// and bottom unchanged.
		getView().post(new Runnable() {
			@Override
			public void run() {

				final TextView tvText1 = getText1().getTextView();
				final TextView tvText2 = getText2().getTextView();
				final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvText1.getLayoutParams();

				// equal side margins of text2's width keep text1 centered
				layoutParams.setMargins(tvText2.getWidth(), layoutParams.topMargin, tvText2.getWidth(), layoutParams.bottomMargin);
				tvText1.setLayoutParams(layoutParams);


				ViewUtils.notifyReceiver(getText1(), text.text1());
				// A null text1 hides the root through its binder; the row stays for text2, without
				// an earlier bind's text1.
				tvText1.setVisibility(text.text1() == null ? View.GONE : View.VISIBLE);
				ViewUtils.setVisibleIfNotNull(getView(), (Object) (text.text1() != null ? text.text1() : text.text2()));
			}
		});


		// Runs before the posted block and falls back to text2 when text1 is null; the block
		// repeats this call after it updates text1.
		ViewUtils.setVisibleIfNotNull(getView(), (Object) (text.text1() != null ? text.text1() : text.text2()));
	}

	public abstract TextBinder getText1();
	public abstract TextBinder getText2();
	@AutoValue.Builder
	public abstract static class Text2CenterBuilder extends ViewHolder.Builder<Text2CenterBuilder, Text2CenterBinder> {
		public abstract Text2CenterBuilder setText1(TextBinder text1);
		public abstract Text2CenterBuilder setText2(TextBinder text2);
	}
}
