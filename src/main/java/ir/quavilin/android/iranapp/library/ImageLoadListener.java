/*
 * The single callback takes no arguments, so the listener learns only that an image was set, not
 * which one.
 */
package ir.quavilin.android.iranapp.library;

/**
 * Told by an {@link AppImageView} when its image has been set.
 */
public interface ImageLoadListener {

    void onImageLoaded();
}
