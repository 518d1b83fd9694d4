/*
 * Immutable holder that pairs an option's root View with the ImageViewBinder for its icon. It is
 * built through a Builder that rejects nulls and checks that both values were set. Because
 * construction guarantees both fields are non-null, equals and hashCode use them without null
 * checks.
 */
package com.peltetia.lib.universe.conductor.option;

import android.view.View;

import com.peltetia.lib.universe.image.basic.ImageViewBinder;

final class AutoValue_OptionBinder extends OptionBinder {

    private final View view;
    private final ImageViewBinder icon;

    /**
     * Private, so instances come only from Builder.createHolder.
     */
    private AutoValue_OptionBinder(
            View view,
            ImageViewBinder icon) {
        this.view = view;
        this.icon = icon;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public ImageViewBinder getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "OptionBinder{"
                + "view=" + view + ", "
                + "icon=" + icon
                + "}";
    }

    /**
     * Accepts any OptionBinder and compares through its getters, so an instance equals another
     * implementation with an equal view and icon.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OptionBinder) {
            OptionBinder that = (OptionBinder) o;
            return (this.view.equals(that.getView()))
                    && (this.icon.equals(that.getIcon()));
        }
        return false;
    }

    /**
     * Multiplies by 1000003 and XORs in each field's hash. It uses the same two fields as equals,
     * so equal binders hash alike.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= view.hashCode();
        h$ *= 1000003;
        h$ ^= icon.hashCode();
        return h$;
    }

    static final class Builder extends OptionBinder.Builder {
        private View view;
        private ImageViewBinder icon;

        @Override
        public OptionBinder.Builder setView(View view) {
            // Null is rejected at set time, so a later missing-property error means the setter was
            // never called.
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }
        @Override
        public OptionBinder.Builder setIcon(ImageViewBinder icon) {
            if (icon == null) {
                throw new NullPointerException("Null icon");
            }
            this.icon = icon;
            return this;
        }
        /**
         * Collects the names of every unset property before failing; with neither set, the message
         * is "Missing required properties: view icon".
         */
        @Override
        protected OptionBinder createHolder() {
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (icon == null) {
                missing += " icon";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_OptionBinder(
                    this.view,
                    this.icon);
        }
    }

}
