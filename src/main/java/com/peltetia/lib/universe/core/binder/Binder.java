/*
 * Lets a binder serve as its own ViewHolder: an implementer supplies only view(), and the default
 * getView forwards to it.
 */
package com.peltetia.lib.universe.core.binder;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;

/**
 * A view that binds its own element; the view it returns is the holder's view.
 */
public interface Binder<T> extends ViewHolder<T> {

    View view();

    @Override
    default View getView() {
        return view();
    }
}
