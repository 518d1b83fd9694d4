/*
 * Holds the view and two optional text binders as an immutable value, with equality and hashing
 * over all three, and provides the builder that Text2PercentBinder.builder() returns. The view is
 * required: its setter rejects null and build() throws if it was never set, so equals and hashCode
 * can dereference it without a check, while either binder may be null.
 */
package com.peltetia.lib.universe.text.text2percent;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.TextBinder;

final class Text2PercentBinderImpl extends Text2PercentBinder {
    private final View view;
    private final TextBinder text1;
    private final TextBinder text2;

    private Text2PercentBinderImpl(View view, TextBinder text1, TextBinder text2) {
        this.view = view;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getView() {
        return view;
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
        return "Text2PercentBinder{"
                + "view=" + view + ", "
                + "text1=" + text1 + ", "
                + "text2=" + text2
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Text2PercentBinder) {
            Text2PercentBinder that = (Text2PercentBinder) o;
            // The view is compared directly because build() never produces a null view; each
            // binder matches only when both are null or they are equal.
            return (this.view.equals(that.getView()))
                    && ((this.text1 == null) ? (that.getText1() == null) : this.text1.equals(that.getText1()))
                    && ((this.text2 == null) ? (that.getText2() == null) : this.text2.equals(that.getText2()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before folding in each field, so a field's position affects the
        // result; a null binder contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= view.hashCode();
        h$ *= 1000003;
        h$ ^= (text1 == null) ? 0 : text1.hashCode();
        h$ *= 1000003;
        h$ ^= (text2 == null) ? 0 : text2.hashCode();
        return h$;
    }

    static final class Text2PercentBinderImplBuilder extends Text2PercentBinderBuilder {
        private View view;
        private TextBinder text1;
        private TextBinder text2;

        @Override
        protected Text2PercentBinder createHolder() {
            return build();
        }

        @Override
        public Text2PercentBinderBuilder setView(View view) {
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public Text2PercentBinderBuilder setText1(TextBinder text1) {
            this.text1 = text1;
            return this;
        }

        @Override
        public Text2PercentBinderBuilder setText2(TextBinder text2) {
            this.text2 = text2;
            return this;
        }

        protected Text2PercentBinder build() {
            // Collects the names of required properties that were never set; with view as the only
            // required one, the message is at most "Missing required properties: view".
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new Text2PercentBinderImpl(
                    this.view,
                    this.text1,
                    this.text2);
        }
    }

}
