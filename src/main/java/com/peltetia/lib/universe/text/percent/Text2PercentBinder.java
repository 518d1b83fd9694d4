/*
 * Binds a Text2Percent model to a row with two text views. The first takes a width percentage from
 * the model, and the second shows a seconds value through RemainderTimeTextBinder. The static
 * bind(View) looks both views up by id and builds the holder with the
 * Text2PercentRemainderBinderImpl builder. bind(Text2Percent) pushes both texts synchronously,
 * then adjusts the first view's percent layout info.
 */
package com.peltetia.lib.universe.text.percent;

import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;
import com.peltetia.lib.universe.text.remainder.RemainderTimeTextBinder;
import com.peltetia.lib.universe.text.text2percent.Text2Percent;

@AutoValue
public abstract class Text2PercentBinder implements ViewHolder<Text2Percent> {
	public abstract TextBinder getText1();

	public abstract RemainderTimeTextBinder getRemainder();

	public static Text2PercentBinder bind(View view) {
		final TextBinder text1 = TextBinder.builder().setView(view).setTvText((TextView) ViewUtils.findView(view, TextIds.Id.tv_text1)).create();
		final RemainderTimeTextBinder text2 = RemainderTimeTextBinder.builder().setView(view).bindTvText((TextView) ViewUtils.findView(view, TextIds.Id.tv_text2)).create();
		return builder()
				.setView(view)
				.setText1(text1)
				.setRemainder(text2)
				.create();
	}

	public static Text2PercentBuilder builder() {
		return new Text2PercentRemainderBinderImpl.Text2PercentRemainderBinderBuilder();
	}

	@AutoValue.Builder
	public abstract static class Text2PercentBuilder extends ViewHolder.Builder<Text2PercentBuilder, Text2PercentBinder> {

		public abstract Text2PercentBuilder setText1(TextBinder text1);

		public abstract Text2PercentBuilder setRemainder(RemainderTimeTextBinder text2);
	}

	@Override
	public void bind(final Text2Percent text) {

		// A true result means the model is treated as absent and nothing else is bound.
		final boolean hidden = ViewUtils.setVisibleIfNotNull(getView(), (Object) text);

		if (hidden) {
			return;
		}


		ViewUtils.notifyReceiver(this.getText1(), text.getText1());
		ViewUtils.notifyReceiver(this.getRemainder(), text.getText2());

		final TextBinder text1Binder = this.getText1();
		final TextView tvText1 = text1Binder.getTextView();
		// The cast requires tv_text1's layout params to be PercentRelativeLayout params; a parent
		// of any other type throws ClassCastException here.
		final android.support.percent.PercentRelativeLayout.LayoutParams layoutParams2 = (android.support.percent.PercentRelativeLayout.LayoutParams) tvText1.getLayoutParams();
		final android.support.percent.PercentLayoutHelper.PercentLayoutInfo pctInfo = layoutParams2.getPercentLayoutInfo();

		final Integer percentText1 = text.getPercentText1();
		// With a null percent, the width percentage stays as it was, whether it came from the
		// layout file or an earlier bind.
		if (percentText1 != null) {

			// percent value is given as 0..100, the layout expects a fraction
			pctInfo.widthPercent = (float) percentText1 / 100;
			// Reassigning the params requests a new layout, so the changed percent info takes
			// effect.
			tvText1.setLayoutParams(layoutParams2);
		}

	}
}
