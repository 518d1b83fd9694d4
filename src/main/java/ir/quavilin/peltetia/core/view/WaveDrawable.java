/*
 * Draws a progress fill in two passes over a wrapped GradientDrawable. The shape is first painted
 * in grey, then painted again in its own colours inside an offscreen layer that is clipped below a
 * water line and masked by a horizontally scrolling wave bitmap. The fill amount is a fraction
 * from 0 to 1 that comes either from the Drawable level (0 to 10000) or from a ValueAnimator, and
 * setFraction turns it into levelOffset, the y of the wave's top. A Choreographer frame callback,
 * started by the constructor, invalidates on each frame while running, and each resulting draw
 * advances scrollOffset so the wave moves. Sizes come from the shape's intrinsic size or, when
 * that is unknown, from the first non-empty bounds.
 */
package ir.quavilin.peltetia.core.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Choreographer;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class WaveDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable {

    /**
     * DST_IN keeps already drawn layer pixels only where the source bitmap is opaque, which is how
     * the wave bitmap trims the coloured fill.
     */
    private static final PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * This matrix maps every colour to its grey luminance and keeps alpha, so the background pass
     * is drawn in grey.
     */
    private static ColorFilter grayFilter = new ColorMatrixColorFilter(new float[]{
            0.33f, 0.59f, 0.11f, 0, 0,
            0.33f, 0.59f, 0.11f, 0, 0,
            0.33f, 0.59f, 0.11f, 0, 0,
            0, 0, 0, 1.0f, 0,
    });
    public static String TAG = "WaveDrawable";
    private String tag;

    private GradientDrawable shape;

    private Paint paint;

    /**
     * Integer.MIN_VALUE marks a wave setting as not set yet; updateSize fills in a default only
     * for fields that still hold it.
     */
    private int waveHeight = Integer.MIN_VALUE;

    private int waveWidth = Integer.MIN_VALUE;

    private int scrollStep = Integer.MIN_VALUE;
    /**
     * Mask at least one wave wider than the drawable, rebuilt whenever the width or the wave size
     * changes; null while any of those is not positive.
     */
    private Bitmap waveBitmap;
    /* dynamic fields*/
    private int scrollOffset = 0;

    /**
     * Top of the coloured fill in drawable coordinates: intrinsicHeight means empty, and minus
     * waveHeight means full.
     */
    private int levelOffset = 0;

    private int intrinsicWidth;
    private int intrinsicHeight;

    private ValueAnimator animator = null;

    /**
     * Current fill amount from 0 to 1; draw skips the coloured pass at or below 0.001 and skips
     * the wave mask at or above 0.999.
     */
    private float fraction = 0.3f;

    private Matrix matrix = new Matrix();

    private boolean running = false;

    private boolean animating = false;

    private int unusedCounter = 0;

    /**
     * setup already starts the frame loop; scrollOffset sets the wave's starting horizontal phase,
     * so drawables built with different offsets show their waves out of step.
     */
    public WaveDrawable(GradientDrawable shape, int scrollOffset) {
        setup(shape);
        this.scrollOffset = scrollOffset;
    }

    /*
     * Getters/Setters configure the WaveDrawable
     */

    private void setup(GradientDrawable shape) {
        this.shape = shape;
        matrix.reset();
        paint = new Paint();
        // The mask is only ever translated by whole pixels, so bitmap filtering is switched off.
        paint.setFilterBitmap(false);
        paint.setColor(Color.BLACK);
        paint.setXfermode(xferMode);

        this.intrinsicWidth = this.shape.getIntrinsicWidth();
        this.intrinsicHeight = this.shape.getIntrinsicHeight();

        // Defaults when the shape has a size: a wave 20% of the height but at least 8 px, one wave
        // per drawable width, and a step of 2% of the width but at least 1 px; e.g. 200x100 gives
        // waveHeight 20, waveWidth 200 and scrollStep 4.
        if (this.intrinsicWidth > 0 && this.intrinsicHeight > 0) {
            this.waveHeight = Math.max(8, (int) (this.intrinsicHeight * 0.20f));
            this.waveWidth = intrinsicWidth;
            this.scrollStep = Math.max(1, (int) (this.intrinsicWidth * 0.02f));
            createWaveBitmap(intrinsicWidth, this.waveWidth, this.waveHeight);
        }

        // Starts empty, and the frame loop keeps the wave scrolling until stop() is called.
        setFraction(0.0f);
        start();
    }

    /**
     * Caps the step at half the known width, e.g. width 200 allows at most 100; with no known
     * width the value is kept as given.
     */
    public void setScrollStep(int scrollStep) {
        if (this.intrinsicWidth > 0) {
            this.scrollStep = Math.min(scrollStep, this.intrinsicWidth / 2);
        } else {
            this.scrollStep = scrollStep;
        }
    }

    /**
     * Clamps to half the known height, raises to at least 1, then doubles before storing; with
     * intrinsicHeight 100 a request of 80 becomes min(80, 50) = 50 and is stored as 100. The mask
     * is rebuilt only when the stored value changes.
     */
    public void setWaveHeight(int waveHeight) {
        if (this.intrinsicHeight > 0) {
            waveHeight = Math.min(waveHeight, this.intrinsicHeight / 2);
        }

        waveHeight = Math.max(1, waveHeight) * 2;
        boolean h_changed = this.waveHeight != waveHeight;
        if (h_changed) {
            this.waveHeight = waveHeight;
            createWaveBitmap(intrinsicWidth, this.waveWidth, this.waveHeight);
            invalidateSelf();
        }

    }

    /**
     * Keeps the wave length between 8 px and twice the known width, e.g. width 200 turns 500 into
     * 400 and 3 into 8, and rebuilds the mask only on change.
     */
    public void setWaveWidth(int waveWidth) {
        if (this.intrinsicWidth > 0) {
            waveWidth = Math.min(2 * this.intrinsicWidth, waveWidth);
        }
        waveWidth = Math.max(8, waveWidth);
        boolean w_changed = waveWidth != this.waveWidth;
        if (w_changed) {
            this.waveWidth = waveWidth;
            createWaveBitmap(intrinsicWidth, this.waveWidth, this.waveHeight);
            invalidateSelf();
        }
    }

    /*
     * public Interface
     */

    public void setAnimating(boolean animating) {
        // Turning this on reuses a single animator and restarts it from 0. Turning it off cancels
        // the animator and writes the current fill back as the Drawable level, so the level
        // matches where the animation stopped.
        this.animating = animating;

        if (this.animating) {
            if (this.animator == null)
                this.animator = createAnimator();

            this.animator.addUpdateListener(this);
            this.animator.start();
        } else {
            if (this.animator != null) {
                this.animator.removeUpdateListener(this);
                this.animator.cancel();
            }

            setLevel(computeLevel());
        }

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Gives the shape the same rectangle, so both passes in draw paint over the drawable's own
        // area.
        shape.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateSize(bounds);
    }

    private void updateSize(Rect bounds) {
        // Empty bounds are ignored, so the size stays unknown until a real layout arrives.
        if (bounds.width() <= 0 || bounds.height() <= 0) return;

        // only take the size from the bounds while it is still unknown
        if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
            return;
        }

        // Only the first usable bounds are taken: after this both sizes are non-negative, so later
        // bound changes leave the size and the mask as they are.
        intrinsicWidth = bounds.width();
        intrinsicHeight = bounds.height();

        // waveHeight
        if (waveHeight == Integer.MIN_VALUE) {
            waveHeight = Math.max(8, (int) (intrinsicHeight * 0.20f));
        }

        // waveWidth
        if (waveWidth == Integer.MIN_VALUE) {
            waveWidth = intrinsicWidth;
        }

        // scrollStep
        if (scrollStep == Integer.MIN_VALUE) {
            scrollStep = Math.max(1, (int) (intrinsicWidth * 0.02f));
        }


        createWaveBitmap(intrinsicWidth, waveWidth, waveHeight);
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!enabled) return;

        // The grey filter is set only for this draw and the caller's filter is put back, so the
        // coloured pass below uses the caller's filter.
        shape.setColorFilter(grayFilter);
        shape.draw(canvas);
        shape.setColorFilter(userColorFilter);

        if (fraction <= 0.001f)
            return;

        // The layer covers the intrinsic area, which is why the clip, the shape and the mask all
        // use intrinsic coordinates; restoreToCount composites it over the grey pass.
        int saveCount = canvas.saveLayer(0, 0, intrinsicWidth, intrinsicHeight, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);


        // Hides the coloured shape above the water line; at or below 0 the fill reaches the top,
        // so no clip is needed.
        if (levelOffset > 0) {
            canvas.clipRect(0, levelOffset, intrinsicWidth, intrinsicHeight);
        }

        shape.draw(canvas);

        // Practically full: the wave would sit at or above the top edge, so the mask is skipped.
        if (fraction >= 0.999f) {
            canvas.restoreToCount(saveCount);
            return;
        }


        // Each draw moves the wave by scrollStep and wraps it by one wave length; with waveWidth
        // 200 and step 4, an offset of 198 becomes 202 and then 2. Since the mask is at least one
        // wave wider than the drawable, a shift of up to one wave still covers the full width.
        scrollOffset += scrollStep;
        if (scrollOffset > waveWidth)
            scrollOffset -= waveWidth;

        if (waveBitmap != null) {
            // Puts the mask's top at levelOffset so its crests meet the water line; inside the
            // bitmap's area DST_IN keeps the coloured shape only under the wave curve.
            matrix.setTranslate(-scrollOffset, levelOffset);
            canvas.drawBitmap(waveBitmap, matrix, paint);
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Maps the Drawable level range 0 to 10000 onto a fraction, e.g. level 2500 gives 0.25;
     * maxFraction does not cap this path.
     */
    @Override
    protected boolean onLevelChange(int level) {
        setFraction(level / 10000f);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.shape.setAlpha(alpha);
    }

    ArrayList<ProgressListener> listeners = new ArrayList<>();


    @Override
    public
    void setColorFilter(ColorFilter cf) {
        // Stored rather than set on the shape, because draw swaps in the grey filter for the first
        // pass and restores this one afterwards.
        this.userColorFilter = cf;
        invalidateSelf();
    }

    /**
     * Invalidates once per display frame and posts itself again while running; since draw advances
     * scrollOffset, the wave moves scrollStep pixels per drawn frame.
     */
    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            invalidateSelf();
            if (running)
                Choreographer.getInstance().postFrameCallback(this);

        }
    };

    private boolean enabled = true;
    float level = 0;
    /**
     * Animator length in milliseconds, read only when the animator is first created.
     */
    int duration = 2000;


    @Override
    public void start() {
        running = true;
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    @Override
    public void stop() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    @Override
    public boolean isRunning() {
        return running;
    }



    private long startTime = 0;

    private boolean paused = false;
    private boolean reverse = false;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator always runs from 0 to 1 and this caps it at maxFraction, which defaults to
        // 0, so setMaxFraction must be called for the animation to fill anything; e.g. 0.6 makes
        // the fill slow down to 60% and stay there.
        if (animating) {
            float fraction = valueAnimator.getAnimatedFraction();

            if (fraction > maxFraction)
                fraction = maxFraction;

            for (ProgressListener it : listeners) {
                it.onProgress(fraction);
            }

            setFraction(fraction);
            if (!running) {
                // we need to invalidate the view
                invalidateSelf();
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * A single pass from 0 to 1 that slows near the end; startDelay and duration are copied in
     * only here, so changing them after the first setAnimating(true) does not reach the reused
     * animator.
     */
    private ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(0);
        // The animator runs for the time held in the duration field.
        animator.setDuration(duration);

        return animator;
    }

    private void setFraction(float fraction) {
        this.fraction = fraction;
        // The wave travels its own height past the top: with height 100 and waveHeight 20,
        // fraction 0 gives 100 (empty), 0.5 gives 100 - 60 = 40, and 1 gives -20, which puts the
        // whole wave above the top.
        this.levelOffset = intrinsicHeight - (int) ((waveHeight + intrinsicHeight) * this.fraction);

        invalidateSelf();
    }

    private int computeLevel() {
        // Inverse of setFraction in level units, using integer division: levelOffset 40 with
        // height 100 and waveHeight 20 gives 60 * 10000 / 120 = 5000.
        return (intrinsicHeight - levelOffset) * 10000 / (intrinsicHeight + waveHeight);
    }

    private ColorFilter userColorFilter = null;

    private void createWaveBitmap(int intrinsicWidth, int waveWidth, int waveHeight) {
        if (intrinsicWidth <= 0 || waveWidth <= 0 || waveHeight <= 0) {
            waveBitmap = null;
        } else {
            // Enough whole waves to cover the width plus one wave of scroll, e.g. width 200 and
            // waveWidth 150 give ceil(350 / 150) = 3, so the bitmap is 450 px wide.
            int waveCount = (int) Math.ceil((intrinsicWidth + waveWidth) / (float) waveWidth);

            Bitmap bitmap = Bitmap.createBitmap(waveWidth * waveCount, waveHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Control points alternate between -baseHeight and height + baseHeight, and a
            // quadratic reaches halfway to its control point, so crests touch y 0 and troughs
            // touch the bottom; with waveHeight 20 the curve swings around y 10 between 0 and 20.
            int baseHeight = waveHeight / 2;
            float ylevel = -baseHeight;
            Path p = new Path();
            float x = 0;
            p.moveTo(x, baseHeight);

            float delta = waveWidth / 4f;
            // Each pass adds half a wave of two quarter steps, so waveCount * 2 passes end exactly
            // at the bitmap width.
            for (int i = 0; i < waveCount * 2; i++) {
                p.quadTo(x += delta, ylevel, x += delta, baseHeight);
                ylevel = bitmap.getHeight() - ylevel;
            }
            // Closing along the bottom fills everything under the curve; the default paint is
            // opaque, and only its alpha matters for DST_IN.
            p.lineTo(bitmap.getWidth(), waveHeight);
            p.lineTo(0, waveHeight);
            p.close();

            canvas.drawPath(p, maskPaint);
            this.waveBitmap = bitmap;
        }
    }

    private float maxFraction = 0;

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    private long startDelay = 0;

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }


    public void setMaxFraction(float maxFraction) {
        this.maxFraction = maxFraction;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setColor(int color) {
        shape.setColor(color);
    }



    public void setColors(int[] colors) {
        shape.setColors(colors);
    }



    /**
     * Called from onAnimationUpdate with the capped animated fraction, not on level changes.
     */
    public interface ProgressListener {
        void onProgress(float fraction);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
