/*
 * Having a single method, it can be implemented as a Java or Kotlin lambda.
 */
package ir.quavilin.android.iranapp.view;

/**
 * Told by a {@link RatingBarFullWidth} when the user picks another rate (1 to 5).
 */
public interface RateChangedListener {

    void onRateChanged(int rate);
}
