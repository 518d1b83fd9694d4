/*
 * An ImageView that sizes itself through an ImageFitter. readAttributes takes the fit mode and an
 * optional ratio from XML, and onMeasure asks the fitter for a size from the measure-spec sizes,
 * falling back to normal measuring when it gets null. fit lets code change the mode and ratio
 * later and then asks for a new layout.
 */
package com.lanravia.universe.image.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.squareup.picasso.ar;
import com.lanravia.universe.image.Dimension;
import com.lanravia.universe.image.ImageFitter;
import com.lanravia.universe.image.ImageFitting;
import com.lanravia.universe.image.ImageStyleable;

public class FitImageView extends AppCompatImageView implements ImageFitting {
    private static String TAG = "FitImageView ";
    private ImageFitter fitter;
    private Dimension ratio;

    public FitImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);

    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, ImageStyleable.FitImageView);
        // fitBy is an index into ImageFitter.values(), and the default 0 means UNDEFINED.
        fitter = ImageFitter.values()[a.getInt(ImageStyleable.FitImageView_fitBy, 0)];
        int width = a.getInt(ImageStyleable.FitImageView_ratioWidth, 0);
        int height = a.getInt(ImageStyleable.FitImageView_ratioHeight, 0);
        // A ratio is kept only when both parts are positive; otherwise ratio stays null and the
        // fitter relies on the bitmap.
        if (width > 0 && height > 0) {
            ratio = Dimension.create(width, height);
        }
        // Releases the TypedArray, so it is done only after every attribute has been read.
        a.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The spec sizes are passed, not the measured ones, so the fitter's not-laid-out check is
        // skipped; BY_WIDTH with a 700 spec and a 16:9 ratio measures 700x393.
        int[] size = fitter == null
                ? null
                : fitter.getSize(this, ratio, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(size[0], size[1]);
        }
    }

    public ImageFitter getFitter() {
        return fitter;
    }


    public void setFitter(ImageFitter fitter) {
        this.fitter = fitter;
    }

    public Dimension getDimension() {
        return ratio;
    }

    public void setDimension(Dimension ratio) {
        this.ratio = ratio;
    }

    @Override
    public void fit(ImageFitter fitter, Dimension dimension) {
        // UNDEFINED keeps the current fitter, while the dimension is replaced every time, even by
        // null.
        if (fitter != ImageFitter.UNDEFINED)
            setFitter(fitter);
        this.setDimension(dimension);
        // This forces onMeasure to run again with the new mode and ratio.
        requestLayout();
    }

    public void applyTo(ar requestCreator) {
        requestCreator.a(this);
    }
}
