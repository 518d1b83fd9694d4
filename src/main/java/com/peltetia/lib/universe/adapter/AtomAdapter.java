/*
 * Drives a RecyclerView from elements a subclass supplies through getElement, using each element's
 * atom as both the view type and the recipe for its view. getItemViewType maps the atom to its
 * index in Universe. onCreateViewHolder maps that index back to an atom, gets a ViewHolder from
 * AtomBinders and wraps both in an AtomViewHolder. Binding passes the adapter's context to
 * ContextAware holders and calls bind with the element. It then runs the extra ViewBinder step,
 * which needs the single RecyclerView recorded on attach.
 */
package com.peltetia.lib.universe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.view.ViewHolder;

public abstract class AtomAdapter extends RecyclerView.Adapter {
  Object context;
  /**
   * Set on attach and cleared on detach.
   */
  private RecyclerView recyclerView;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((AtomViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createAtomViewHolder(parent, viewType);
  }

  /**
   * @param context You can get context inside {@link ViewHolder#bind(Object)}. */
  public AtomAdapter(Object context) {
    this.context = context;
  }

  public AtomAdapter() {
  }

  public AtomViewHolder createAtomViewHolder(ViewGroup parent, int viewType) {
    // viewType is the value getItemViewType got from Universe.indexOf, so an element whose atom
    // has index 3 arrives here as 3 and is looked up with Universe.getAtomAt(3).
    Atom atom = Universe.getAtomAt(viewType);

    return new AtomViewHolder(createView(atom, parent), atom);
  }

  public ViewHolder createView(Atom atom, ViewGroup parent) {
    return AtomBinders.getBinder(
        atom, InflationParam.create(LayoutInflater.from(parent.getContext()), parent)
    );
  }

  public void bindViewHolder(AtomViewHolder holder, int position) {
    // The plain bind runs first, so a ViewBinder's extra step sees a view already filled with the
    // element; getElement is called a second time for that step.
    bindView(holder.view, holder.atom, getElement(position));

    // Call view binder if needed
    if (holder.view instanceof ViewBinder) {
      // The extra step needs the RecyclerView recorded in onAttachedToRecyclerView, so binding a
      // ViewBinder holder before attach or after detach throws.
      if (recyclerView == null) {
        throw new RuntimeException("This Adapter is not attached to any recycler view");
      }

      ((ViewBinder) holder.view).bind(
          recyclerView, this, holder, getElement(position), position
      );
    }
  }

  public void bindView(ViewHolder view, Atom atom, Object description) {
    if (view instanceof ContextAware) {
      ((ContextAware) view).setContext(context);
    }

    view.bind(description);
  }

  abstract public Element getElement(int position);

  @Override public int getItemViewType(int position) {
    return Universe.indexOf(getElement(position).getAtom());
  }

  @Override public long getItemId(int position) {
    return super.getItemId(position);
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    // This adapter can only be attached to one recycler view.
    if (this.recyclerView != null) {
      // A second attach throws, even to the same RecyclerView, until a detach clears the field;
      // super has already run by this point.
      throw new RuntimeException("This Adapter can only be attached to one recycler view");
    }

    this.recyclerView = recyclerView;
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);

    // Only a detach from the recorded RecyclerView clears the field; a detach from any other
    // leaves it in place.
    if (this.recyclerView == recyclerView) {
      this.recyclerView = null;
    }
  }

  public void setContext(Object context) {
    this.context = context;
  }

  public static class AtomViewHolder extends RecyclerView.ViewHolder {
    public final ViewHolder view;
    public final Atom atom;

    public AtomViewHolder(ViewHolder view, Atom atom) {
      super(view.getView());

      this.view = view;
      this.atom = atom;
    }
  }
}
