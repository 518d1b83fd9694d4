/*
 * Pairs a root view with a second view, the one whose layout params a SpaceBinder changes, and
 * provides a builder that requires both. The builder's setters reject null at once, and build
 * reports every unset view in a single exception. equals and hashCode use both views.
 */
package com.peltetia.lib.universe.commons.space;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;

final class AutoValueSpaceBinder extends SpaceBinder {

  private final View view;
  private final View vSpace;

  /**
   * Private, so instances come only from the nested builder, which guarantees neither view is
   * null.
   */
  private AutoValueSpaceBinder(View view, View vSpace) {
    this.view = view;
    this.vSpace = vSpace;
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public View vSpace() {
    return vSpace;
  }

  @Override
  public String toString() {
    return "SpaceBinder{"
         + "view=" + view + ", "
         + "vSpace=" + vSpace
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpaceBinder) {
      SpaceBinder that = (SpaceBinder) o;
      // Neither view is null-checked here, relying on the builder's checks.
      return (this.view.equals(that.getView()))
           && (this.vSpace.equals(that.vSpace()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= this.vSpace.hashCode();
    return h;
  }

  static final class AutoValueSpaceBinderBuilder extends SpaceBinderBuilder {
    private View view;
    private View vSpace;
    @Override
    public SpaceBinderBuilder setView(View view) {
      // Routes through view() so the null check lives in one place.
      return view(view);
    }

    public SpaceBinderBuilder view(View view) {
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }

    @Override
    public SpaceBinderBuilder setVSpace(View vSpace) {
      if (vSpace == null) {
        throw new NullPointerException("Null vSpace");
      }
      this.vSpace = vSpace;
      return this;
    }

    @Override
    protected SpaceBinder createHolder() {
      // The holder-creating hook simply builds, so both views are validated on this path too.
      return build();
    }

    protected SpaceBinder build() {
      // Collects every unset view before failing. With neither set, the message reads "Missing
      // required properties: view vSpace".
      String missing = "";
      if (this.view == null) {
        missing += " view";
      }
      if (this.vSpace == null) {
        missing += " vSpace";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValueSpaceBinder(
          this.view,
          this.vSpace);
    }
  }

}
