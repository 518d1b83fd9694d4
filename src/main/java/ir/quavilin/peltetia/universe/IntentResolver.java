/*
 * Subclasses implement resolve. create passes the IntentParam to it and casts the result, so
 * resolve must return an Intent or null.
 */
package ir.quavilin.peltetia.universe;

import android.content.Intent;

import com.peltetia.lib.universe.core.binding.intent.IntentBinding;

/**
 * An atom's "intent" creator: resolves the parameters to the Intent that opens the element.
 */
public abstract class IntentResolver extends IntentBinding {

    public abstract Object resolve(Object resource);

    @Override
    public Intent create(IntentParam param) {
        return (Intent) resolve(param);
    }
}
