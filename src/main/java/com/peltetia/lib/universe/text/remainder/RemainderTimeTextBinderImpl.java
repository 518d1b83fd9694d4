/*
 * Immutable value implementation of RemainderTimeTextBinder, holding the root view and its single
 * TextView. It has field-wise equality and hashing, and a builder that requires both properties.
 */
package com.peltetia.lib.universe.text.remainder;

import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.BaseTextBinder;

final class RemainderTimeTextBinderImpl extends RemainderTimeTextBinder {
	private final View view2;
	private final TextView tvText;

	private RemainderTimeTextBinderImpl(View view, TextView tvText) {
		this.view2 = view;
		this.tvText = tvText;
	}

	@Override
	public View getView() {
		return view2;
	}

	@Override
	public TextView getTextView() {
		return tvText;
	}

	@Override
	public String toString() {
		return "RemainderTimeTextBinder{"
				+ "view=" + view2 + ", "
				+ "tvText=" + tvText
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Matches any RemainderTimeTextBinder by comparing root view and text view through its
		// getters. Both fields are non-null because the builder rejects null.
		if (o instanceof RemainderTimeTextBinder) {
			RemainderTimeTextBinder that = (RemainderTimeTextBinder) o;
			return (this.view2.equals(that.getView()))
					&& (this.tvText.equals(that.getTextView()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the two field hashes by multiplying by 1000003 and XORing, so the order of view
		// and text view affects the result.
		int h = 1;
		h *= 1000003;
		h ^= view2.hashCode();
		h *= 1000003;
		h ^= tvText.hashCode();
		return h;
	}

	static final class RemainderTimeTextBinderBuilder extends RemainderTimeTextBuilder {
		private View view2;
		private TextView tvText;
		RemainderTimeTextBinderBuilder() {
		}
		public RemainderTimeTextBinder.RemainderTimeTextBuilder withView(View view) {
			if (view == null) {
				throw new NullPointerException("Null view");
			}
			this.view2 = view;
			return this;
		}
		/**
		 * bindTvText, and through it the static bind path, reaches this setter, so a null TextView
		 * fails here with "Null tvText".
		 */
		public RemainderTimeTextBuilder setTvText(TextView tvText) {
			if (tvText == null) {
				throw new NullPointerException("Null tvText");
			}
			this.tvText = tvText;
			return this;
		}
		protected RemainderTimeTextBinder build() {
			// Lists each unset property before one IllegalStateException; when neither was set,
			// the suffix is " view tvText".
			String missing = "";
			if (view2 == null) {
				missing += " view";
			}
			if (tvText == null) {
				missing += " tvText";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new RemainderTimeTextBinderImpl(
					this.view2,
					this.tvText);
		}
		@Override
		protected RemainderTimeTextBinder createHolder() {
			return this.build();
		}
		@Override
		public RemainderTimeTextBuilder bindTvText(TextView tvText) {
			return this.setTvText(tvText);
		}
		@Override
		public RemainderTimeTextBuilder setView(View view) {
			return this.withView(view);
		}
	}

}
