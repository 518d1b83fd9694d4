/*
 * Binds an Image2 onto a view holding two ImageViews with ids iv_image1 and iv_image2, each
 * wrapped in its own ImageViewBinder. create builds the whole holder from a root view. bind then
 * pushes each image to its binder and the target to the root view.
 */
package com.peltetia.lib.universe.image.image2;

import android.view.View;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.R;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;

@AutoValue
public abstract class ImageBinder implements ViewHolder<Image2> {

	public static ImageBinder create(View view) {
		ImageView image1View = (ImageView) ViewUtils.requireView(view, R.id.iv_image1);
		// The same ImageView serves as both the binder's view and its image view.
		ImageViewBinder image1Holder = ImageViewBinder.builder().setView(image1View).setImageView(image1View).create();
		ImageView image2View = (ImageView) ViewUtils.requireView(view, R.id.iv_image2);
		ImageViewBinder image2Holder = ImageViewBinder.builder().setView(image2View).setImageView(image2View).create();
		return ImageBinder.builder().setView(view).setImage1(image1Holder).setImage2(image2Holder).create();
	}

	public static ImageBinderBuilder builder() {
		// The only concrete builder is ImageBinderValue's, which rejects nulls.
		return new ImageBinderValue.ImageBinderValueBuilder();
	}

	@Override
	public void bind(Image2 data) {
		// view
		if(ViewUtils.setVisibleIfNotNull(getView(), (Object) data)) {
			// Returning when setVisibleIfNotNull reports true means no field of data is read in
			// that case.
			return;
		}
		// image
		getImage1().bind(data.getImage1());
		getImage2().bind(data.getImage2());
		// target
		ViewUtils.bindElement(getView(), data.getTarget());
	}

	public abstract ImageViewBinder getImage1();

	public abstract ImageViewBinder getImage2();


	@AutoValue.Builder
	public static abstract class ImageBinderBuilder
		extends ViewHolder.Builder<ImageBinderBuilder, ImageBinder> {

		public abstract ImageBinderBuilder setImage1(ImageViewBinder image1);

		public abstract ImageBinderBuilder setImage2(ImageViewBinder image2);
	}

}
