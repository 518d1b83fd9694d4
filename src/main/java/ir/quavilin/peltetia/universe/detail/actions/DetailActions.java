/*
 * A single process-wide relay for the result of a wish operation. startWish registers the shared
 * instance as the operation's callback, and onSuccess forwards the result to every listener added
 * in the meantime.
 */
package ir.quavilin.peltetia.universe.detail.actions;

import java.util.ArrayList;
import java.util.List;

public class DetailActions implements WishOperation.DetailActionListener {

    private static DetailActions INSTANCE = new DetailActions();

    private List<WishOperation.DetailActionListener> listeners = new ArrayList<>();

    public static DetailActions getInstance() {
        return INSTANCE;
    }

    public void startWish(final String packageName, final boolean wish) {
        // The boolean from WishOperation.start is ignored. When an operation is already running,
        // nothing new starts and this call has no effect.
        WishOperation.start(packageName, wish, this);
    }

    public void addListener(WishOperation.DetailActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WishOperation.DetailActionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onSuccess() {
        // Iterates over a copy, so a listener may add or remove listeners inside onSuccess without
        // a ConcurrentModificationException.
        for (WishOperation.DetailActionListener listener : new ArrayList<>(listeners)) {
            listener.onSuccess();
        }
    }
}
