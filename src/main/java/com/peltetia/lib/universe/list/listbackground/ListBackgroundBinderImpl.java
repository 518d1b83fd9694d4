/*
 * Holds one background list binder's four parts as final fields: the root view, its RecyclerView,
 * the adapter and the background image binder. It gives value-style equality, hashing and toString
 * over those fields. Its builder takes each part through a setter that rejects null, and at build
 * time it checks that all four were supplied, so an instance never holds a null field.
 */
package com.peltetia.lib.universe.list.listbackground;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;

final class ListBackgroundBinderImpl extends ListBackgroundBinder {

  private final View view;
  private final RecyclerView recyclerView;
  private final ListAdapter adapter;
  private final ImageViewBinder background;

  /**
   * Reached only from the builder, which has already checked every argument for null.
   */
  private ListBackgroundBinderImpl(
      View view,
      RecyclerView recyclerView,
      ListAdapter adapter,
      ImageViewBinder background) {
    this.view = view;
    this.recyclerView = recyclerView;
    this.adapter = adapter;
    this.background = background;
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  public ListAdapter getAdapter() {
    return adapter;
  }

  @Override
  public ImageViewBinder getBackground() {
    return background;
  }

  @Override
  public String toString() {
    return "ListBackgroundBinder{"
         + "view=" + view + ", "
         + "recyclerView=" + recyclerView + ", "
         + "adapter=" + adapter + ", "
         + "background=" + background
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ListBackgroundBinder and compares field by field through its getters. No null
    // checks are needed because the builder guarantees non-null fields.
    if (o instanceof ListBackgroundBinder) {
      ListBackgroundBinder that = (ListBackgroundBinder) o;
      return (this.view.equals(that.getView()))
           && (this.recyclerView.equals(that.getRecyclerView()))
           && (this.adapter.equals(that.getAdapter()))
           && (this.background.equals(that.getBackground()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in turn, so the result depends on field
    // order. Equal binders hash equally because the same four fields drive equals.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= recyclerView.hashCode();
    h *= 1000003;
    h ^= adapter.hashCode();
    h *= 1000003;
    h ^= background.hashCode();
    return h;
  }

  static final class ListBackgroundBinderImplBuilder extends ListBackgroundBinderBuilder {
    private View view;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private ImageViewBinder background;
    @Override
    protected ListBackgroundBinder createHolder() {
      // Collects every unset property before failing, so a single exception names all of them. For
      // example, if only the view and background were set, it reports "Missing required
      // properties: recyclerView adapter".
      String missing = "";
      if (this.view == null) {
        missing += " view";
      }
      if (this.recyclerView == null) {
        missing += " recyclerView";
      }
      if (this.adapter == null) {
        missing += " adapter";
      }
      if (this.background == null) {
        missing += " background";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ListBackgroundBinderImpl(
          this.view,
          this.recyclerView,
          this.adapter,
          this.background);
    }
    /**
     * Each setter fails at once on null, so a missing part is reported at the call that passed it
     * rather than at build time.
     */
    public ListBackgroundBinderBuilder setView(View view) {
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }
    public ListBackgroundBinderBuilder setRecyclerView(RecyclerView recyclerView) {
      if (recyclerView == null) {
        throw new NullPointerException("Null recyclerView");
      }
      this.recyclerView = recyclerView;
      return this;
    }
    public ListBackgroundBinderBuilder setAdapter(ListAdapter adapter) {
      if (adapter == null) {
        throw new NullPointerException("Null adapter");
      }
      this.adapter = adapter;
      return this;
    }
    @Override
    public ListBackgroundBinderBuilder setBackground(ImageViewBinder background) {
      if (background == null) {
        throw new NullPointerException("Null background");
      }
      this.background = background;
      return this;
    }
  }

}
