/*
 * Holds the view, RecyclerView, adapter and content container that a WeightListBinder works with,
 * and compares instances by those values. The constructor is private, so instances come only from
 * the nested AutoValueBuilder. Its setters reject null at once, and createHolder refuses to build
 * until all four references are set. As a result every field here is non-null, and equals and
 * hashCode use the fields without null checks.
 */
package com.peltetia.lib.universe.list.weightlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.peltetia.lib.universe.adapter.ListAdapter;

final class AutoValue_WeightListBinder extends WeightListBinder {
  
  private final View view;
  
  private final RecyclerView recyclerView;
  
  private final ListAdapter adapter;
  
  private final FrameLayout vgContent;
  
  private AutoValue_WeightListBinder(View view,RecyclerView recyclerView,ListAdapter adapter,FrameLayout vgContent) {
    this.view = view;
    this.recyclerView = recyclerView;
    this.adapter = adapter;
    this.vgContent = vgContent;
  }
  
  @Override()
  public View getView() {
    return view;
  }
  
  @Override()
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }
  
  @Override()
  public ListAdapter getAdapter() {
    return adapter;
  }
  
  /**
   * Returns the vgContent container that was set through setVgContent.
   */
  @Override()
  public FrameLayout applyPadding() {
    return vgContent;
  }
  
  @Override()
  public String toString() {
    return "WeightListBinder{"
        + "view=" + view
        + ", recyclerView=" + recyclerView
        + ", adapter=" + adapter
        + ", vgContent=" + vgContent
        + "}";
  }
  
  /**
   * Accepts any WeightListBinder, not only this class, and compares the four references through
   * the other object's getters. The result therefore depends on how each component type defines
   * equals.
   */
  @Override()
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WeightListBinder) {
      WeightListBinder that = (WeightListBinder) o;
      return (this.view.equals(that.getView()))
           && (this.recyclerView.equals(that.getRecyclerView()))
           && (this.adapter.equals(that.getAdapter()))
           && (this.vgContent.equals(that.applyPadding()));
    }
    return false;
  }
  
  /**
   * Multiplies by 1000003 and XORs in each field's hash in turn; the first step turns h = 1 into
   * 1000003 before the view hash is mixed in. It uses the same four fields as equals, so equal
   * binders hash alike.
   */
  @Override()
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= this.recyclerView.hashCode();
    h *= 1000003;
    h ^= this.adapter.hashCode();
    h *= 1000003;
    h ^= this.vgContent.hashCode();
    return h;
  }
  
  static final class AutoValueBuilder extends Builder {
    
    private View view;
    
    private RecyclerView recyclerView;
    
    private ListAdapter adapter;
    
    private FrameLayout vgContent;
    
    @Override()
    public Builder setView(View view) {
      // Null is refused here rather than at build time, so the exception points at the call that
      // passed it.
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }
    
    @Override()
    public Builder setRecyclerView(RecyclerView recyclerView) {
      if (recyclerView == null) {
        throw new NullPointerException("Null recyclerView");
      }
      this.recyclerView = recyclerView;
      return this;
    }
    
    @Override()
    public Builder setAdapter(ListAdapter adapter) {
      if (adapter == null) {
        throw new NullPointerException("Null adapter");
      }
      this.adapter = adapter;
      return this;
    }
    
    @Override()
    public Builder setVgContent(FrameLayout vgContent) {
      if (vgContent == null) {
        throw new NullPointerException("Null vgContent");
      }
      this.vgContent = vgContent;
      return this;
    }
    
    /**
     * Collects the name of every unset field before failing, so one message lists them all. With
     * only view set, it reads "Missing required properties: recyclerView adapter vgContent".
     */
    @Override()
    protected WeightListBinder createHolder() {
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
      if (this.vgContent == null) {
        missing += " vgContent";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_WeightListBinder(
         this.view,
         this.recyclerView,
         this.adapter,
         this.vgContent);
    }
    
  }
  
}
