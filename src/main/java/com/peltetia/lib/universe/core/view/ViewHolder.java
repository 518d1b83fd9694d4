/*
 * Contract for objects that own an Android View and bind an element of type E to it.
 * Builder.create() makes the holder and refreshes it before returning when it is Refreshable.
 */
package com.peltetia.lib.universe.core.view;

import android.view.View;

import com.peltetia.lib.universe.core.contract.Refreshable;

public interface ViewHolder<E> {

    View getView();
    void bind(E element);

    abstract class Builder<B extends Builder, E extends ViewHolder> {

        public abstract B setView(View view);

        protected abstract E createHolder();

        public E create() {
            E holder = createHolder();
            if (holder instanceof Refreshable) {
                ((Refreshable) holder).refresh();
            }
            return holder;
        }
    }

}
