/*
 * Immutable holder for a root view and the two TextBinder children that show a Text2's text1 and
 * text2. Instances come only from the nested Builder, which requires a non-null view and leaves
 * both children optional. equals and hashCode compare all three values, and a null child equals
 * only another null child.
 */
package com.peltetia.lib.universe.text.text2;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.TextBinder;

final class AutoValue_Text2Binder extends Text2Binder {
    private final View view;
    private final TextBinder text1;
    private final TextBinder text2;

    private AutoValue_Text2Binder(View view, TextBinder text1, TextBinder text2) {
        this.view = view;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public TextBinder text1() {
        return this.text1;
    }

    @Override
    public TextBinder text2() {
        return this.text2;
    }

    @Override
    public String toString() {
        return "Text2Binder{view=" + this.view + ", text1=" + this.text1 + ", text2=" + this.text2 + "}";
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof Text2Binder) {
            Text2Binder that = (Text2Binder)o;
            // view is compared without a null check because the builder never stores null in it,
            // while either child may be null. The comparison goes through the other object's
            // accessors, so any Text2Binder with equal values counts as equal.
            return this.view.equals(that.getView()) && (this.text1 == null?that.text1() == null:this.text1.equals(that.text1())) && (this.text2 == null?that.text2() == null:this.text2.equals(that.text2()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in one field's hash, with 0
        // for a null child. For example, two binders with the same view and both children null get
        // the same hash.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= this.text1 == null?0:this.text1.hashCode();
        h *= 1000003;
        h ^= this.text2 == null?0:this.text2.hashCode();
        return h;
    }

    static final class Builder extends Text2Binder.Builder {
        private View view;
        private TextBinder text1;
        private TextBinder text2;

        Builder() {
        }

        public Text2Binder.Builder setRequiredView(View view) {
            if(view == null) {
                throw new NullPointerException("Null view");
            } else {
                this.view = view;
                return this;
            }
        }

        @Override
        public Text2Binder.Builder setText1(TextBinder text1) {
            this.text1 = text1;
            return this;
        }

        @Override
        public Text2Binder.Builder setText2(TextBinder text2) {
            this.text2 = text2;
            return this;
        }

        protected Text2Binder build() {
            // missing collects the names of required properties that were never set, so a builder
            // used without setView fails here with IllegalStateException "Missing required
            // properties: view".
            String missing = "";
            if(this.view == null) {
                missing = missing + " view";
            }

            if(!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AutoValue_Text2Binder(this.view, this.text1, this.text2);
            }
        }

        @Override
        protected Text2Binder createHolder() {
            return this.build();
        }

		/**
		 * setView goes through setRequiredView, so a null view throws NullPointerException at that
		 * call rather than at build time.
		 */
		@Override
		public Text2Binder.Builder setView(View view) {
			return this.setRequiredView(view);
		}
    }
}
