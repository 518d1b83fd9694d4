/*
 * Concrete DrawableTextBinder that holds the view and the text view, compares and hashes by both,
 * and is built only through its nested builder. The builder's setters reject null right away, and
 * build checks that both values were set before creating the binder.
 */
package com.peltetia.lib.universe.text.drawabletext;

import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.universe.core.view.ViewHolder;

final class DrawableTextBinderImpl extends DrawableTextBinder {

    private final View view;
    private final TextView textView;

    /**
     * Private, so instances come only from DrawableTextBinderImplBuilder.build, which has already
     * ensured both arguments are non-null.
     */
    private DrawableTextBinderImpl(View view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    @Override
    public String toString() {
        // Labels the text view "tvText", the same name used in the builder's error messages.
        return "DrawableTextBinder{"
                + "view=" + view + ", "
                + "tvText=" + textView
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any DrawableTextBinder through its getters, not only this class, and uses
        // equals on both fields; neither field can be null here.
        if (o instanceof DrawableTextBinder) {
            DrawableTextBinder that = (DrawableTextBinder) o;
            return this.view.equals(that.getView())
                    && this.textView.equals(that.getTextView());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes with the factor 1000003 so that swapping view and text view usually
        // changes the result; it uses the same two fields as equals, so equal binders hash
        // equally.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= view.hashCode();
        h$ *= 1000003;
        h$ ^= textView.hashCode();
        return h$;
    }

    static final class DrawableTextBinderImplBuilder extends DrawableTextBinderBuilder {

        private View view;
        private TextView textView;

        @Override
        protected DrawableTextBinder createHolder() {
            // Creating a holder goes through build, so the missing-property check runs on every
            // create.
            return build();
        }

        @Override
        public DrawableTextBinderBuilder bindTvText(TextView textView) {
            return setTextView(textView);
        }

        @Override
        public DrawableTextBinderBuilder setView(View view) {
            return withView(view);
        }

        public DrawableTextBinderBuilder withView(View view) {
            // Rejects null at once, so build only reports a view as missing when no setter was
            // ever called.
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public DrawableTextBinderBuilder setTextView(TextView textView) {
            if (textView == null) {
                throw new NullPointerException("Null tvText");
            }
            this.textView = textView;
            return this;
        }

        /**
         * Lists every missing property, not just the first. For example, if neither setter was
         * called, missing becomes " view tvText" and the message reads "Missing required
         * properties: view tvText".
         */
        protected DrawableTextBinder build() {
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (textView == null) {
                missing += " tvText";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new DrawableTextBinderImpl(view, textView);
        }
    }

}
