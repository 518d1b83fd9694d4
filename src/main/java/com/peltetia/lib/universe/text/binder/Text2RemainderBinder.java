/*
 * Holds the concrete, immutable Text2Binder: final references to the root view and the two child
 * binders, with equals, hashCode and toString built from those three values. Its builder rejects
 * null in each setter and checks for unset properties when build runs. Text2Binder.builder hands
 * out this builder, and its createHolder hook returns the result of build.
 */
package com.peltetia.lib.universe.text.binder;

import android.view.View;

import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.remainder.RemainderTimeTextBinder;

final class Text2RemainderBinder extends Text2Binder {

    private final View view;
    private final RemainderTimeTextBinder text1;
    private final TextBinder text2;

    private Text2RemainderBinder(View view, RemainderTimeTextBinder text1, TextBinder text2) {
        this.view = view;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public RemainderTimeTextBinder getText1() {
        return text1;
    }

    @Override
    public TextBinder getText2() {
        return text2;
    }

    @Override
    public String toString() {
        return "Text2RemainderBinder{view=" + view + ", text1=" + text1 + ", text2=" + text2 + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Text2Binder through its getters, not only this class, so a holder
        // of another Text2Binder implementation with equal view and child binders counts as equal.
        if (o instanceof Text2Binder) {
            Text2Binder that = (Text2Binder) o;
            return view.equals(that.getView())
                    && text1.equals(that.getText1())
                    && text2.equals(that.getText2());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with the multiplier 1000003 and XOR; int overflow wraps silently.
        // The hash stays consistent with equals because both use the same three values.
        return ((view.hashCode() ^ 1000003) * 1000003 ^ text1.hashCode()) * 1000003 ^ text2.hashCode();
    }

    static final class Text2RemainderBinderBuilder extends Text2Binder.Builder {
        private View view;
        private RemainderTimeTextBinder text1;
        private TextBinder text2;

        /**
         * Delegates to build, so holders created through this hook also get the missing-property
         * check.
         */
        @Override
        protected Text2Binder createHolder() {
            return build();
        }

        @Override
        public Text2Binder.Builder setView(View view) {
            // Setters reject null at once, so a field can only still be null at build time if its
            // setter was never called.
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public Text2Binder.Builder setText1(RemainderTimeTextBinder text1) {
            if (text1 == null) {
                throw new NullPointerException("Null text1");
            }
            this.text1 = text1;
            return this;
        }

        @Override
        public Text2Binder.Builder setText2(TextBinder text2) {
            if (text2 == null) {
                throw new NullPointerException("Null text2");
            }
            this.text2 = text2;
            return this;
        }

        protected Text2Binder build() {
            // Collects every unset property before throwing. For example, with only the view set,
            // the message reads "Missing required properties: text1 text2".
            String missing = "";
            if (this.view == null) {
                missing += " view";
            }
            if (this.text1 == null) {
                missing += " text1";
            }
            if (this.text2 == null) {
                missing += " text2";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new Text2RemainderBinder(this.view, this.text1, this.text2);
        }
    }
}
