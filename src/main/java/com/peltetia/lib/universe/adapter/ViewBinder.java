package com.peltetia.lib.universe.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Implemented by a ViewHolder that needs its RecyclerView, adapter or position; AtomAdapter calls
 * it after the holder's own bind.
 */
public interface ViewBinder<E> {
  /**
   * Bind special behaviours to view. This is called after view is bound with {@link
   * com.peltetia.lib.universe.core.view.ViewHolder#bind(Object)}.
   */
  void bind(RecyclerView parent, AtomAdapter adapter, RecyclerView.ViewHolder holder, E element,
      int position);
}
