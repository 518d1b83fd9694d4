/*
 * Fades a view's solid background by replacing only the alpha byte of the color read at
 * construction, so the RGB stays fixed while opacity follows progress.
 */
package ir.quavilin.peltetia.universe.global.list.parallax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

public class BackgroundAlpha {

    private View view;
    private int originalColor;

    public BackgroundAlpha(View view) {
        this.view = view;
        // Requires a ColorDrawable background; its color is read once and reused by every later
        // applyAlpha.
        this.originalColor = extractColor((ColorDrawable) view.getBackground());
    }


    public void applyAlpha(float progress) {
        int newColor = computeBlendedColor(progress);
        view.setBackgroundColor(newColor);
    }

    private int computeBlendedColor(float progress) {
        // Progress 0 to 1 maps to alpha 0 to 255; e.g. 0xFF336699 at 0.5 gives 127, so 0x7F336699.
        return ((int) (progress * 255.0f)) << 24 | (originalColor & 0x00FFFFFF);
    }

    public View getView() {
        return view;
    }

    private int extractColor(ColorDrawable drawable) {
        if (Build.VERSION.SDK_INT >= 11) {
            return drawable.getColor();
        } else {
            // Below API 11 the color is read by drawing into one ARGB_4444 pixel, which keeps only
            // 4 bits per channel.
            Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(b);
            drawable.draw(c);
            int color = b.getPixel(0, 0);
            b.recycle();
            return color;
        }
    }
}
