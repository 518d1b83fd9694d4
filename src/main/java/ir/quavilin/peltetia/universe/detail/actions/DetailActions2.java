/*
 * Exposes wish-list actions through one shared instance whose state all lives in WishOperation.
 * setWish starts an operation, and the other methods act on WishOperation.current() when one is
 * running and do nothing otherwise.
 */
package ir.quavilin.peltetia.universe.detail.actions;

/**
 * Adds or removes an app from the wish list through WishOperation; a view bound while the wish
 * runs takes over its callback, so the result reaches the view that shows the app now.
 */
public class DetailActions2 {

    /**
     * Created eagerly and holds no fields, so sharing it across callers carries no state between
     * them.
     */
    private static final DetailActions2 INSTANCE = new DetailActions2();

    public interface DetailActionListener extends WishOperation.DetailActionListener {
    }

    public static DetailActions2 getInstance() {
        return INSTANCE;
    }

    /**
     * The actions while a wish request runs, null otherwise.
     */
    public static DetailActions2 current() {
        // Callers can test the result for null to learn whether a wish is running before calling
        // addListener.
        return WishOperation.current() == null ? null : INSTANCE;
    }

    /**
     * The running wish, if any, reports to this listener instead of the one that started it.
     */
    public void addListener(DetailActionListener listener) {
        WishOperation operation = WishOperation.current();
        if (operation != null) {
            operation.setCallback(listener);
        }
    }

    public static boolean setWish(String packageName, boolean wish, DetailActionListener listener) {
        return WishOperation.start(packageName, wish, listener);
    }

    /**
     * Stops the running wish request.
     */
    public void cancelSuper() {
        WishOperation operation = WishOperation.current();
        if (operation != null) {
            operation.release();
        }
    }
}
