package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for io.codetail CircularReveal 2.x's ViewAnimationUtils (com.github.ozodrukh:CircularReveal, not served).
 * It hands on to the framework's android.view.ViewAnimationUtils.
 */
public class ViewAnimationUtils {
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        // Needs API 21; CircularReveal also ran on older versions.
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
