/*
 * Keeps named items in one static map, so an item can be found by key and then loaded or released
 * from anywhere. Constructing an item does not register it; put must be called, and release
 * removes the key again.
 */
package ir.quavilin.peltetia.common.operation;

import java.util.HashMap;
import java.util.Map;

public abstract class RegistryItem {

    private static Map<String, RegistryItem> registry = new HashMap<>();

    private String key;

    private boolean released;

    public RegistryItem(String key) {
        this.key = key;
    }

    public static <T extends RegistryItem> T get(String key) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the caller assigns the result.
        return (T) registry.get(key);
    }

    public static <T extends RegistryItem> T put(String key, T value) {
        // A second put with the same key replaces the earlier item.
        registry.put(key, value);
        return value;
    }

    public final <T> T load() {
        if (shouldLoad()) {
            onLoad();
        }

        return (T) this;
    }

    protected abstract void onLoad();

    protected boolean shouldLoad() {
        return true;
    }

    protected void unregister() {
        // Removes whatever is stored under this key, even if it is a different item.
        registry.remove(key);
    }

    public String getKey() {
        return key;
    }

    public void release() {
        released = true;
        unregister();
    }
}
