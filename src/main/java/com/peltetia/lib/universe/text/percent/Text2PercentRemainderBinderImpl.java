/*
 * Immutable value implementation of Text2PercentBinder, holding the root view, the first
 * TextBinder and the RemainderTimeTextBinder, with field-wise equality and hashing. Its nested
 * builder throws NullPointerException on a null argument, and build throws IllegalStateException
 * when a property was never set.
 */
package com.peltetia.lib.universe.text.percent;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.remainder.RemainderTimeTextBinder;

final class Text2PercentRemainderBinderImpl extends Text2PercentBinder {
	private final View view2;
	private final TextBinder text1;
	/**
	 * Backs getRemainder; toString and the builder's error messages still call it text2.
	 */
	private final RemainderTimeTextBinder text2;

	private Text2PercentRemainderBinderImpl(
			View view,
			TextBinder text1,
			RemainderTimeTextBinder text2) {
		this.view2 = view;
		this.text1 = text1;
		this.text2 = text2;
	}

	@Override
	public View getView() {
		return view2;
	}

	@Override
	public TextBinder getText1() {
		return text1;
	}

	@Override
	public RemainderTimeTextBinder getRemainder() {
		return text2;
	}

	@Override
	public String toString() {
		return "Text2PercentRemainderBinder{"
				+ "view=" + view2 + ", "
				+ "text1=" + text1 + ", "
				+ "text2=" + text2
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Compares against any Text2PercentBinder through its getters and matches this binder
		// against getRemainder(). The fields need no null guard because the builder rejects null.
		if (o instanceof Text2PercentBinder) {
			Text2PercentBinder that = (Text2PercentBinder) o;
			return (this.view2.equals(that.getView()))
					&& (this.text1.equals(that.getText1()))
					&& (this.text2.equals(that.getRemainder()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Multiplies by 1000003 and then XORs, over view, text1 and remainder in that order;
		// overflow wraps within int.
		int h = 1;
		h *= 1000003;
		h ^= view2.hashCode();
		h *= 1000003;
		h ^= text1.hashCode();
		h *= 1000003;
		h ^= text2.hashCode();
		return h;
	}

	static final class Text2PercentRemainderBinderBuilder extends Text2PercentBuilder {
		private View view2;
		private TextBinder text1;
		private RemainderTimeTextBinder text2;

		Text2PercentRemainderBinderBuilder() {
		}

		/**
		 * setView forwards here, so the null check covers both entry points.
		 */
		public Text2PercentBuilder withView(View view) {
			if (view == null) {
				throw new NullPointerException("Null view");
			}
			this.view2 = view;
			return this;
		}

		@Override
		public Text2PercentBuilder setText1(TextBinder text1) {
			if (text1 == null) {
				throw new NullPointerException("Null text1");
			}
			this.text1 = text1;
			return this;
		}

		@Override
		public Text2PercentBuilder setRemainder(RemainderTimeTextBinder text2) {
			if (text2 == null) {
				throw new NullPointerException("Null text2");
			}
			this.text2 = text2;
			return this;
		}

		protected Text2PercentBinder build() {
			// All missing names are gathered before the single throw. With nothing set, the
			// message is "Missing required properties: view text1 text2".
			String missing = "";
			if (view2 == null) {
				missing += " view";
			}
			if (text1 == null) {
				missing += " text1";
			}
			if (text2 == null) {
				missing += " text2";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new Text2PercentRemainderBinderImpl(
					this.view2,
					this.text1,
					this.text2);
		}

		@Override
		protected Text2PercentBinder createHolder() {
			return this.build();
		}

		@Override
		public Text2PercentBuilder setView(View view) {
			return this.withView(view);
		}
	}

}
