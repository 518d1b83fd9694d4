/*
 * Draws one of a set of images, stretched to the view with rounded corners, and animates a
 * vertical slide from image to image. setBitmaps and setIds give parallel arrays, and the shorter
 * one bounds every index. start or startIdle loops through the images at a fixed pace, and setUrl
 * replaces that loop with a decelerating spin that ends on a chosen id and reports through the
 * listener. Every animation runs through the one animator field, so starting one cancels the last,
 * and onDraw reads only current and offset.
 */
package com.peltetia.lib.jackpot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * One reel of the jackpot: it shows one of its images, turns through them while idle, and comes
 * to rest on the image whose id is set with {@link #setUrl}.
 */
public class FlipperView extends View {

    /**
     * Called each time the reel comes to rest, with the label given to setIndex rather than the
     * image id.
     */
    public interface FlipStateListener {
        void onFlipFinished(String index);
    }

    /**
     * Each idle step advances one image, so the idle loop shows a little over eight images a
     * second.
     */
    private static final long IDLE_STEP_MS = 120;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private Bitmap[] bitmaps;
    private String[] ids;
    private int current;
    /**
     * Fraction from 0 to 1 of the slide from current to the next image; at 0 only current is
     * drawn.
     */
    private float offset;
    private int cornerSize;
    private long animDuration = 3000;
    private Interpolator interpolator = new DecelerateInterpolator();
    private ValueAnimator animator;
    private FlipStateListener listener;
    private String index;
    private boolean finished;
    private boolean locked;
    private boolean flipEnabled = true;
    private boolean log;

    public FlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    public void setIds(JackPotImage[] images) {
        ids = new String[images.length];
        for (int i = 0; i < images.length; i++) ids[i] = images[i].id;
    }

    public void setStartId(String id) {
        // An unknown or null id, or ids not yet set, falls back to the first image.
        current = Math.max(indexOf(id), 0);
        invalidate();
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnStateChangeListener(FlipStateListener listener) {
        this.listener = listener;
    }

    /**
     * A locked reel keeps its image while the others turn.
     */
    public void setStopState(Boolean locked) {
        this.locked = locked != null && locked;
    }

    public void setFlipEnabled(boolean enabled) {
        this.flipEnabled = enabled;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSpinning() {
        return animator != null && animator.isRunning();
    }

    public void start() {
        finished = false;
        startIdle();
    }

    /**
     * Turns through the images until a result arrives.
     */
    public void startIdle() {
        // This returns before cancelling, so on a locked or disabled reel or with no images, an
        // earlier animation keeps running.
        if (locked || !flipEnabled || count() == 0) return;
        cancelAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(IDLE_STEP_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                current = (current + 1) % count();
            }
        });
        animator.start();
    }

    /**
     * Comes to rest on the image with this id; the reel with the higher order stops later.
     */
    public void setUrl(String id, Integer order) {
        final int target = indexOf(id);
        if (log) Log.d("FlipperView", "setUrl: index=" + index + " id=" + id + " target=" + target);
        // An id not among the images, or no images, returns before cancelling, so any running
        // animation continues and the listener is not called.
        if (target < 0 || count() == 0) return;
        cancelAnimator();
        // A locked or disabled reel jumps straight to the target and still reports finished.
        if (locked || !flipEnabled) {
            settle(target);
            return;
        }
        final int start = current;
        // The spin is whole turns plus the forward distance to the target. With 5 images, order 1,
        // start 3 and target 1, that is 5 * 2 + (1 - 3 + 5) % 5 = 13 steps, and (3 + 13) % 5 = 1
        // lands on the target.
        final int steps = count() * (1 + order) + (target - start + count()) % count();
        animator = ValueAnimator.ofFloat(0f, steps);
        // Duration grows with order, so a higher order stops later: with the default 3000 ms,
        // order 1 runs 750 ms and order 2 runs 1500 ms.
        animator.setDuration(animDuration * order / 4);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            final float value = (float) a.getAnimatedValue();
            // The integer part picks the image and the fraction is the slide: value 2.4 from start
            // 3 with 5 images gives current 0 and offset 0.4.
            current = (start + (int) value) % count();
            offset = value - (int) value;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settle(target);
            }
        });
        animator.start();
    }

    public void stop() {
        cancelAnimator();
        offset = 0;
        invalidate();
    }

    public void destroy() {
        stop();
        // With bitmaps gone, count() is 0, so drawing, idling and spinning do nothing until
        // setBitmaps is called again.
        bitmaps = null;
        listener = null;
    }

    /**
     * Ends every spin: pins the reel to the target with no slide, marks it finished and notifies
     * the listener.
     */
    private void settle(int target) {
        current = target;
        offset = 0;
        finished = true;
        invalidate();
        if (listener != null) listener.onFlipFinished(index);
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Listeners are removed first because cancel also ends the animator, and a spin's end
            // listener would otherwise settle on an abandoned target.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private int count() {
        return ids == null || bitmaps == null ? 0 : Math.min(ids.length, bitmaps.length);
    }

    private int indexOf(String id) {
        if (ids == null || id == null) return -1;
        for (int i = 0; i < ids.length; i++) if (id.equals(ids[i])) return i;
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() == 0) return;
        final float height = getHeight();
        // the current image slides up while the next one comes in from below
        drawImage(canvas, bitmaps[current], -offset * height);
        // With offset 0.25 and height 200, the current image is drawn from -50 and the next from
        // 150.
        if (offset > 0) drawImage(canvas, bitmaps[(current + 1) % count()], (1 - offset) * height);
    }

    private void drawImage(Canvas canvas, Bitmap bitmap, float top) {
        if (bitmap == null) return;
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderMatrix.setScale((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        shaderMatrix.postTranslate(0, top);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        // Bounds are cut to the view, so at top -50 with height 200 the rect runs from 0 to 150.
        // The rounded corners fall on the visible edge of each part.
        bounds.set(0, Math.max(top, 0), getWidth(), Math.min(top + getHeight(), getHeight()));
        canvas.drawRoundRect(bounds, cornerSize, cornerSize, paint);
    }
}
