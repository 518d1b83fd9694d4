/*
 * A registry item whose loading is a Sword request. Each load creates a fresh loader through
 * createLoader and runs it. release unregisters the key and cancels the latest loader, if one was
 * created.
 */
package ir.quavilin.peltetia.common.operation;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

public abstract class SwordRegistryItem<T> extends RegistryItem implements SwordCallback<T> {

    private Sword<T> loader;

    protected SwordRegistryItem(String key) {
        super(key);
    }

    @Override
    protected void onLoad() {
        loader = createLoader();
        loader.execute();
    }

    @Override
    public void release() {
        super.release();

        if (loader != null)
            loader.cancel();
    }

    protected abstract Sword<T> createLoader();
}
