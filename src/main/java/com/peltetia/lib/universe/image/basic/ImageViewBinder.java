/*
 * Binds an Image element onto a view containing an ImageView with id iv_image. bind sets the
 * background, passes fit information to ImageViews implementing FitCallback, loads the picture
 * with Picasso, binds the target and can add a tap-to-toggle tint. refresh snapshots the
 * ImageView's own background, which bind passes to ViewBackgrounds along with the element's
 * background; until refresh runs, that snapshot is null. builder() produces ImageBinder instances.
 */
package com.peltetia.lib.universe.image.basic;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.ViewBackgrounds;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.contract.Refreshable;
import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.FitCallback;
import com.peltetia.lib.universe.image.ImageFitter;
import com.peltetia.lib.universe.image.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

@AutoValue
public abstract class ImageViewBinder implements ViewHolder<Image>, Refreshable {

  /**
   * The iv_image child is looked up through ViewUtils.requireView and cast, so it must be an
   * ImageView.
   */
  public static ImageViewBinder create(View view) {
    ImageView ivImage = (ImageView) ViewUtils.requireView(view, R.id.iv_image);
    return builder()
        .setView(view)
        .setImageView(ivImage)
        .create();
  }

  public static ImageViewBinderBuilder builder() {
    return new ImageBinder.ImageBinderBuilder();
  }

  public abstract ImageView getImageView();

  private Drawable originalBackground;

  @Override
  public void refresh() {
    originalBackground = getImageView().getBackground();
  }

  @Override
  public void bind(Image element) {
    // When ViewUtils.setVisibleIfNotNull returns true, binding stops here, before any element
    // property is read.
    if (ViewUtils.setVisibleIfNotNull(getView(), element)) {
      return;
    }

    Integer transform = element.getTransform();
    // With transform 1, the background color is wrapped in a ColorFill, and a null background
    // gives a null fill. Every other code passes the Color itself.
    if (transform != null && transform == 1) {
      Color background = element.getBackground();
      ColorFill colorTransform = null;
      if (background != null) {
        colorTransform = new ColorFill(background.getValue());
      }
      ViewBackgrounds.setBackground(getImageView(), colorTransform, originalBackground);
    } else {
      ViewBackgrounds.setBackground(getImageView(), element.getBackground(), originalBackground);
    }

    ImageView imageView = getImageView();
    // Only ImageViews implementing FitCallback, such as FitImageView, receive the fit type and
    // dimension, and they re-measure from them.
    if (imageView instanceof FitCallback) {
      FitCallback callback = (FitCallback) imageView;
      ImageFitter fitType = element.getFitType();
      Dimension dimension = element.getDimension();
      callback.onFit(fitType, dimension);
    }

    loadImage(getImageView(), element);
    // Without a tint, a color filter left by a previous binding is cleared and the view made
    // non-clickable. With a tint, the listener is installed after bindElement, and
    // setOnClickListener replaces any earlier listener on the ImageView.
    if (element.getTint() == null) {
      imageView.setColorFilter(null);
      imageView.setClickable(false);
    }
    ViewUtils.bindElement(getView(), element.getTarget());
    if (element.getTint() != null) {
      imageView.setOnClickListener(new ColorFilterClickListener(element.getTint()));
    }
  }

  protected void loadImage(ImageView imageView, Image image) {
    String directUrl = Universe.translateUrl(image.getUrl());
    RequestCreator creator;
    if (directUrl.startsWith("res://")) {
      String replaced = directUrl.replace("res://", "");
      int resId = imageView.getContext().getResources().getIdentifier(replaced,
          "drawable", imageView.getContext().getPackageName());
      if (resId != 0) {
        creator = Picasso.get()
            .load(resId);
      } else {
        creator = Picasso.get()
            .load((String) null);
      }
    } else {
      creator = Picasso.get()
          .load(directUrl);
    }
    Color color = image.getColor();
    Integer transform = image.getTransform();
    // Any nonzero transform recolors the image with ColorFill before the circle crop. With null or
    // 0, the color only serves as the placeholder shown while loading.
    if (transform != null && transform != 0) {
      // Transform
      if (color != null) {
        ColorFill colorTransform = new ColorFill(color.getValue());
        creator.transform(colorTransform);
      }
      creator.transform(new jp.wasabeef.picasso.transformations.CropCircleTransformation());
    } else {
      // No transform
      if (color != null) {
        ColorDrawable placeholder = new ColorDrawable(color.toColorInt());
        creator.placeholder(placeholder);
      }
    }

    // A FitImageView is loaded through its loadInto; any other ImageView directly through into.
    if (imageView instanceof FitImageView) {
      FitImageView fitImageView = (FitImageView) imageView;
      fitImageView.loadInto(creator);
    } else {
      creator.into(imageView);
    }
  }

  /**
   * Each tap toggles between no filter and the tint color, starting from off. The constructor
   * clears the filter so the view matches that state, and on API levels below 16 taps do nothing.
   */
  private class ColorFilterClickListener implements View.OnClickListener {
    private boolean on;

    private Color color;

    ColorFilterClickListener(Color color) {
      this.color = color;
      if (Build.VERSION.SDK_INT >= 16) {
        getImageView().setColorFilter(null);
      }
    }

    @Override
    public void onClick(View v) {
      if (Build.VERSION.SDK_INT < 16) {
        return;
      }
      if (color == null) {
        return;
      }
      if (on) {
        getImageView().setColorFilter(null);
      } else {
        getImageView().setColorFilter(color.toColorInt());
      }
      on = !on;
    }
  }

  @AutoValue.Builder
  public abstract static class ImageViewBinderBuilder
      extends ViewHolder.Builder<ImageViewBinderBuilder, ImageViewBinder> {
    public abstract ImageViewBinderBuilder setImageView(ImageView imageView);
  }
}
