package ir.quavilin.peltetia.universe.detail.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or removes an app from the wish list through WishOperation and tells every registered
 * listener when it is done, so each view showing the app's wish state can follow it.
 */
public class DetailActions2 {

    private static final DetailActions2 INSTANCE = new DetailActions2();

    private final List<DetailActionListener> listeners = new ArrayList<>();

    public interface DetailActionListener extends WishOperation.DetailActionListener {
    }

    public static DetailActions2 getInstance() {
        return INSTANCE;
    }

    /**
     * The actions while a wish request runs, null otherwise.
     */
    public static DetailActions2 current() {
        return WishOperation.current() == null ? null : INSTANCE;
    }

    public void addListener(DetailActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DetailActionListener listener) {
        listeners.remove(listener);
    }

    /**
     * The caller hears first, then the other listeners.
     */
    public static boolean setWish(String packageName, boolean wish, DetailActionListener listener) {
        return WishOperation.start(packageName, wish, () -> {
            listener.onSuccess();
            for (DetailActionListener other : new ArrayList<>(INSTANCE.listeners)) {
                if (other != listener) {
                    other.onSuccess();
                }
            }
        });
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
