package ir.quavilin.peltetia.common.ui;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing until overridden; callers mostly override the end.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
