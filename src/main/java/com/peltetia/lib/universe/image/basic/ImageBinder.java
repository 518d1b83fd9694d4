/*
 * The concrete ImageViewBinder that holds the root view and its ImageView. equals and hashCode are
 * based on those two views. ImageViewBinder.builder() returns the nested ImageBinderBuilder, whose
 * setters reject null at once and whose build checks that both views were set before constructing.
 */
package com.peltetia.lib.universe.image.basic;

import android.view.View;
import android.widget.ImageView;

import com.peltetia.lib.universe.core.view.ViewHolder;

final class ImageBinder extends ImageViewBinder {

  private final View view;

  private final ImageView ivImage;

    private ImageBinder(View view, ImageView ivImage) {
        this.view = view;
        this.ivImage = ivImage;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public ImageView getImageView() {
        return ivImage;
    }

    @Override
    public String toString() {
        return "ImageBinder{"
                + "view=" + view
                + ", ivImage=" + ivImage
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImageViewBinder) {
            ImageViewBinder that = (ImageViewBinder) o;
            return (this.view.equals(that.getView()))
                    && (this.ivImage.equals(that.getImageView()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by the prime 1000003 and XORs in each field in turn: h = ((1 * 1000003) ^
        // view.hashCode()) * 1000003 ^ ivImage.hashCode(). It uses the same two fields as equals,
        // so equal binders hash alike.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= ivImage.hashCode();
        return h;
    }

    static final class ImageBinderBuilder extends ImageViewBinder.ImageViewBinderBuilder {
        private View view;
        private ImageView ivImage;
        ImageBinderBuilder() {
        }

        @Override
        protected ImageViewBinder createHolder() {
            return build();
        }

        @Override
        public ImageViewBinder.ImageViewBinderBuilder setView(View view) {
            // Routes through setViewChecked so a null view fails immediately with a
            // NullPointerException, not later in build.
            return setViewChecked(view);
        }

        public ImageViewBinder.ImageViewBinderBuilder setViewChecked(View view) {
            if (view == null) {
                throw new NullPointerException("Null view");
            }
            this.view = view;
            return this;
        }
        @Override
        public ImageViewBinder.ImageViewBinderBuilder setImageView(ImageView ivImage) {
            if (ivImage == null) {
                throw new NullPointerException("Null ivImage");
            }
            this.ivImage = ivImage;
            return this;
        }

        /**
         * Collects every unset property before throwing: with neither set, the message is "Missing
         * required properties: view ivImage".
         */
        protected ImageViewBinder build() {
            String missing = "";
            if (view == null) {
                missing += " view";
            }
            if (ivImage == null) {
                missing += " ivImage";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ImageBinder(
                    view,
                    ivImage);
        }
    }
}
