/*
 * Concrete ImageBinder holding the root view and two image binders, with value equality and a
 * builder that rejects nulls. Instances are made only through ImageBinderValueBuilder, since the
 * constructor is private.
 */
package com.peltetia.lib.universe.image.image2;

import android.view.View;

import com.peltetia.lib.universe.image.basic.ImageViewBinder;

final class ImageBinderValue extends ImageBinder {

	private final View view;
	private final ImageViewBinder image1;
	private final ImageViewBinder image2;

	private ImageBinderValue(View view, ImageViewBinder image1, ImageViewBinder image2) {
		this.view = view;
		this.image1 = image1;
		this.image2 = image2;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public ImageViewBinder getImage1() {
		return image1;
	}

	@Override
	public ImageViewBinder getImage2() {
		return image2;
	}

	@Override
	public String toString() {
		return "Image2Binder{" + "view=" + view + ", " + "image1=" + image1 + ", " + "image2=" + image2 + "}";
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		// Any ImageBinder compares equal when its view and both image binders are equal, read
		// through its getters. The fields are dereferenced directly because the builder never
		// stores null.
		if(o instanceof ImageBinder) {
			ImageBinder that = (ImageBinder) o;
			return (this.view.equals(that.getView())) && (this.image1.equals(that.getImage1())) && (this.image2.equals(that.getImage2()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Same fold as the value class: multiply by 1000003, then XOR in each field's hash, in the
		// order view, image1, image2.
		int h = 1;
		h *= 1000003;
		h ^= this.view.hashCode();
		h *= 1000003;
		h ^= this.image1.hashCode();
		h *= 1000003;
		h ^= this.image2.hashCode();
		return h;
	}

	static final class ImageBinderValueBuilder extends ImageBinderBuilder {

		private View view;
		private ImageViewBinder image1;
		private ImageViewBinder image2;

		/**
		 * Setters fail at once on null, so the later missing check can only catch a setter that
		 * was never called.
		 */
		@Override
		public ImageBinderBuilder setView(View view) {
			if(view == null) {
				throw new NullPointerException("Null view");
			}
			this.view = view;
			return this;
		}

		@Override
		public ImageBinderBuilder setImage1(ImageViewBinder image1) {
			if(image1 == null) {
				throw new NullPointerException("Null image1");
			}
			this.image1 = image1;
			return this;
		}

		@Override
		public ImageBinderBuilder setImage2(ImageViewBinder image2) {
			if(image2 == null) {
				throw new NullPointerException("Null image2");
			}
			this.image2 = image2;
			return this;
		}

		@Override
		protected ImageBinder createHolder() {
			// Lists every unset field together: calling only setView gives "Missing required
			// properties: image1 image2".
			String missing = "";
			if(this.view == null) {
				missing = missing + " view";
			}
			if(this.image1 == null) {
				missing = missing + " image1";
			}
			if(this.image2 == null) {
				missing = missing + " image2";
			}
			if(!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			} else {
				return new ImageBinderValue(this.view, this.image1, this.image2);
			}
		}
	}
}
