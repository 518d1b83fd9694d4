/*
 * Holds the two views a divider row binds to, the row view and its divider view, as an immutable
 * value whose equality and hashing cover both views. The nested Builder gathers the views and
 * rejects null for either one as soon as it is set. build() refuses to make the holder until both
 * are present, and createHolder returns what build() makes. DividerBinder.builder() is the entry
 * point that hands out this Builder.
 */
package com.peltetia.lib.universe.commons.divider;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;

final class AutoValue_DividerBinder extends DividerBinder {

  @SuppressWarnings("all")
  private final View view;

  @SuppressWarnings("all")
  private final View vDivider;

  private AutoValue_DividerBinder(View view, View vDivider) {
    this.view = view;
    this.vDivider = vDivider;
  }

  @Override
  @SuppressWarnings("all")
  public View getView() {
    return view;
  }

  @Override
  @SuppressWarnings("all")
  public View getVDivider() {
    return vDivider;
  }

  @Override
  public String toString() {
    return "DividerBinder{"
         + "view=" + view + ", "
         + "vDivider=" + vDivider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DividerBinder) {
      DividerBinder that = (DividerBinder) o;
      // Equality uses only the two views. The background drawable that DividerBinder records is
      // not compared, so two binders over the same views are equal whatever each last refreshed.
      return (this.view.equals(that.getView()))
           && (this.vDivider.equals(that.getVDivider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Start at 1, then for each field multiply by 1000003 and xor in its hash, so the order of the
    // fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= vDivider.hashCode();
    return h;
  }

  @SuppressWarnings("ClassCanBeStatic")
  static final class Builder extends DividerBinder.Builder {
    private View view;
    private View vDivider;
    @Override
    protected DividerBinder createHolder() {
      return build();
    }
    Builder() {
    }
    @Override
    @SuppressWarnings("CheckReturnValue")
    public DividerBinder.Builder setView(View view) {
      // setView delegates to putView so that the null check for view is written in one place.
      return putView(view);
    }
    @SuppressWarnings("all")
    public DividerBinder.Builder putView(View view) {
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }
    @Override
    @SuppressWarnings("CheckReturnValue")
    public DividerBinder.Builder setVDivider(View vDivider) {
      if (vDivider == null) {
        throw new NullPointerException("Null vDivider");
      }
      this.vDivider = vDivider;
      return this;
    }
    protected DividerBinder build() {
      // Names of absent properties are collected so that one exception lists all of them. For
      // example, a builder with neither view set fails with "Missing required properties: view
      // vDivider".
      String missing = "";
      if (this.view == null) {
        missing += " view";
      }
      if (this.vDivider == null) {
        missing += " vDivider";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DividerBinder(
          this.view,
          this.vDivider);
    }
  }

}
