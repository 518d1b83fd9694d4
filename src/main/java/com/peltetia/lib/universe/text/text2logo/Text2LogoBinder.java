/*
 * Holds the views for a Text2Logo layout: the root view plus binders for the two texts and the
 * optional icon. Instances come only from Text2LogoBinderBuilder, whose build requires the view
 * and accepts null for the three binders. equals and hashCode treat any Text2LogoBinding with
 * equal parts as the same holder.
 */
package com.peltetia.lib.universe.text.text2logo;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.text.TextBinder;

final class Text2LogoBinder extends Text2LogoBinding {

    private final View view;
    private final TextBinder text1;
    private final TextBinder text2;
    private final ImageViewBinder icon;

    /**
     * The constructor is private, so build is the only way to create an instance, and the view has
     * already been checked for null before it arrives here.
     */
    private Text2LogoBinder(View view, TextBinder text1, TextBinder text2, ImageViewBinder icon) {
        this.view = view;
        this.text1 = text1;
        this.text2 = text2;
        this.icon = icon;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public TextBinder text1() {
        return text1;
    }

    @Override
    public TextBinder text2() {
        return text2;
    }

    @Override
    public ImageViewBinder icon() {
        return icon;
    }

    @Override
    public String toString() {
        return "Text2LogoBinder{" +
                "view=" + view +
                ", text1=" + text1 +
                ", text2=" + text2 +
                ", icon=" + icon +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the abstract accessors, so an instance of any Text2LogoBinding
        // subclass can be equal to this one. view is compared directly because build never lets it
        // be null.
        if (o instanceof Text2LogoBinding) {
            Text2LogoBinding that = (Text2LogoBinding) o;
            return (this.view.equals(that.getView()))
                    && (this.text1 == null ? that.text1() == null : this.text1.equals(that.text1()))
                    && (this.text2 == null ? that.text2() == null : this.text2.equals(that.text2()))
                    && (this.icon == null ? that.icon() == null : this.icon.equals(that.icon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next part, with null parts adding
        // 0. With only a view set, h = (1000003 ^ view.hashCode()) * 1000003 * 1000003 * 1000003
        // in int arithmetic, and overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= (this.text1 == null) ? 0 : this.text1.hashCode();
        h *= 1000003;
        h ^= (this.text2 == null) ? 0 : this.text2.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        return h;
    }

    static final class Text2LogoBinderBuilder extends Text2LogoBindingBuilder {
        private View view;
        private TextBinder text1;
        private TextBinder text2;
        private ImageViewBinder icon;

        @Override
        protected Text2LogoBinding createHolder() {
            return build();
        }

        @Override
        public Text2LogoBindingBuilder setView(View view) {
            // Rejecting null here fails at the call site, while build catches a view that was
            // never set at all.
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }

        @Override
        public Text2LogoBindingBuilder setText1(TextBinder text1) {
            this.text1 = text1;
            return this;
        }

        @Override
        public Text2LogoBindingBuilder setText2(TextBinder text2) {
            this.text2 = text2;
            return this;
        }

        @Override
        public Text2LogoBindingBuilder setIcon(ImageViewBinder icon) {
            this.icon = icon;
            return this;
        }

        protected Text2LogoBinding build() {
            // Names of unset required properties are appended here. With no view set, the message
            // reads "Missing required properties: view".
            String missing = "";
            if (this.view == null) {
                missing += " view";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new Text2LogoBinder(
                    this.view,
                    this.text1,
                    this.text2,
                    this.icon);
        }
    }
}
