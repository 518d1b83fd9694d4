/*
 * Immutable value implementation of Text2CenterBinder, holding a root view and two TextBinders
 * fixed at construction. It provides field-by-field equality and hashing, and a builder that
 * rejects nulls and reports unset properties.
 */
package com.peltetia.lib.universe.text.center;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.TextBinder;

final class Text2CenterBinderImpl extends Text2CenterBinder {
	private final View view2;
	private final TextBinder text1;
	private final TextBinder text2;

	private Text2CenterBinderImpl(View view, TextBinder text1, TextBinder text2) {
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
	public TextBinder getText2() {
		return text2;
	}

	@Override
	public String toString() {
		return "Text2CenterBinder{"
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
		// Accepts any Text2CenterBinder and compares through its getters, so equality does not
		// depend on the concrete class. The fields need no null guard because the builder setters
		// reject null.
		if (o instanceof Text2CenterBinder) {
			Text2CenterBinder that = (Text2CenterBinder) o;
			return (this.view2.equals(that.getView()))
					&& (this.text1.equals(that.getText1()))
					&& (this.text2.equals(that.getText2()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 1000003 and XORs in the next field's hash, so field order
		// matters and int overflow simply wraps.
		int h = 1;
		h *= 1000003;
		h ^= view2.hashCode();
		h *= 1000003;
		h ^= text1.hashCode();
		h *= 1000003;
		h ^= text2.hashCode();
		return h;
	}

	static final class Text2CenterBinderBuilder extends Text2CenterBuilder {
		private View view2;
		private TextBinder text1;
		private TextBinder text2;
		Text2CenterBinderBuilder() {
		}
		/**
		 * Throws on null at once, so a built holder cannot carry a null view; setView delegates
		 * here.
		 */
		public Text2CenterBuilder withView(View view) {
			if (view == null) {
				throw new NullPointerException("Null view");
			}
			this.view2 = view;
			return this;
		}
		@Override
		public Text2CenterBuilder setText1(TextBinder text1) {
			if (text1 == null) {
				throw new NullPointerException("Null text1");
			}
			this.text1 = text1;
			return this;
		}
		@Override
		public Text2CenterBuilder setText2(TextBinder text2) {
			if (text2 == null) {
				throw new NullPointerException("Null text2");
			}
			this.text2 = text2;
			return this;
		}
		protected Text2CenterBinder build() {
			// Collects every unset property before throwing. With only text1 set, the message
			// reads "Missing required properties: view text2".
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
			return new Text2CenterBinderImpl(
					this.view2,
					this.text1,
					this.text2);
		}
		@Override
		protected Text2CenterBinder createHolder() {
			return this.build();
		}
		@Override
		public Text2CenterBuilder setView(View view) {
			return this.withView(view);
		}
	}

}
