/*
 * An ImageView whose measured size can be taken over by an ImageFitter. The fitter and an optional
 * aspect Dimension come from XML attributes at inflation, or later from onFit. onMeasure asks the
 * fitter for a width and height pair and falls back to normal measuring when it gets null.
 * loadInto hands the view to a Picasso request.
 */
package com.peltetia.lib.universe.image.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.FitCallback;
import com.peltetia.lib.universe.image.ImageFitter;
import com.peltetia.lib.universe.image.R;
import com.squareup.picasso.RequestCreator;

public class FitImageView extends AppCompatImageView implements FitCallback {

  private static String TAG = "FitImageView ";

  private ImageFitter fitter;

  private Dimension dimension;

  public FitImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  /**
   * fitBy is read as an ordinal into ImageFitter.values(), defaulting to the first constant. A
   * ratio is kept only when both parts are positive: 16 and 9 give Dimension 16x9, while 16 and 0
   * leave dimension null.
   */
  private void readAttributes(AttributeSet attrs) {
    if (attrs == null) {
      return;
    }
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FitImageView);
    fitter = ImageFitter.values()[typedArray.getInt(R.styleable.FitImageView_fitBy, 0)];
    int width = typedArray.getInt(R.styleable.FitImageView_ratioWidth, 0);
    int height = typedArray.getInt(R.styleable.FitImageView_ratioHeight, 0);
    if (width > 0 && height > 0) {
      dimension = Dimension.of(width, height);
    }
    // The TypedArray goes back to the shared pool here, so every attribute read must come before
    // this call.
    typedArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the sizes in pixels are passed, not the spec modes; a non-null result is read as
    // {width, height}.
    int[] fitted = fitter.getSize(this, dimension,
        MeasureSpec.getSize(widthMeasureSpec),
        MeasureSpec.getSize(heightMeasureSpec));
    if (fitted == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    setMeasuredDimension(fitted[0], fitted[1]);
  }

  public ImageFitter getFitter() {
    return fitter;
  }

  public void setFitter(ImageFitter fitter) {
    this.fitter = fitter;
  }

  public Dimension getDimension() {
    return dimension;
  }

  public void setDimension(Dimension dimension) {
    this.dimension = dimension;
  }

  @Override
  public void onFit(ImageFitter fitter, Dimension dimension) {
    // UNDEFINED keeps the current fitter, so a fitBy set in XML survives elements without a fit
    // type. The dimension is always replaced, even by null.
    if (fitter != ImageFitter.UNDEFINED) {
      setFitter(fitter);
    }
    setDimension(dimension);
    // requestLayout makes onMeasure run again with the new fitter and dimension.
    requestLayout();
  }

  public void loadInto(RequestCreator creator) {
    creator.into(this);
  }
}
