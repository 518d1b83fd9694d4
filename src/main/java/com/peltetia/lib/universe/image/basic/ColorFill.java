/*
 * Parses the colour once through Color.of and keeps the resulting int, which both draws the
 * drawable and fills transformed bitmaps. key() embeds that int so Picasso caches results in
 * different colours separately. For example, 0xFFFF0000 gives "ColorFill(-65536)".
 */
package com.peltetia.lib.universe.image.basic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;

import com.peltetia.lib.universe.commons.misc.Color;
import com.squareup.picasso.Transformation;

/**
 * A solid colour that serves as a view background and, as a Picasso transformation, is painted
 * behind the loaded image.
 */
public class ColorFill extends ColorDrawable implements Transformation {

    private final int color;

    public ColorFill(String value) {
        super(Color.of(value).toColorInt());
        this.color = getColor();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The fill is drawn first and the image over it, so transparent pixels of the image show
        // the colour.
        canvas.drawColor(color);
        canvas.drawBitmap(source, 0, 0, null);
        // createBitmap always gives a new bitmap, so the source is recycled here, as Picasso
        // expects when a transformation returns a different bitmap.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "ColorFill(" + color + ")";
    }
}
