/*
 * The view is passed in, so one listener can serve several scroll views.
 */
package ir.quavilin.android.iranapp.view;

/**
 * Told by an {@link ObservableScrollView} each time it scrolls.
 */
public interface ScrollListener {

    void onScrolled(ObservableScrollView view, int childCount, boolean scrollingDown);
}
