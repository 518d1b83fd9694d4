package com.peltetia.lib.universe.commons.space;

import android.view.View;
import android.view.ViewGroup;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.misc.ViewUtils;

/**
 * Binds a Space to a view by setting the width and height of vSpace.
 */
@AutoValue
public abstract class SpaceBinder implements ViewHolder<Space> {

  @AutoValue.Builder
  public static abstract class SpaceBinderBuilder extends Builder<SpaceBinderBuilder, SpaceBinder> {
    public abstract SpaceBinderBuilder setVSpace(View vSpace);
  }

  public abstract View vSpace();

  /**
   * The same view is used both as the holder's root and as the view being resized.
   */
  public static SpaceBinder create(View view) {
    return SpaceBinder.builder().setView(view).setVSpace(view).create();
  }

  public static SpaceBinderBuilder builder() {
    return new AutoValueSpaceBinder.AutoValueSpaceBinderBuilder();
  }


  @Override
  public void bind(Space space) {
    // Returns early when setVisibleIfNotNull reports true; past this line space is used directly,
    // so the null case has to be the one handled there.
    if (ViewUtils.setVisibleIfNotNull(getView(), space)) {
      return;
    }

    // Setting layout params to views. If isMatchWidth is true, or it is null and widthSpace has value,
    // then the view will update width params. otherwise, nothing will be change.
    Boolean isMatchWidth = space.isMatchWidth();
    // isMatchWidth takes priority over widthSpace: if it is non-null, widthSpace is ignored even
    // when it is set.
    Integer widthSpace = space.widthSpace();
    if (isMatchWidth != null) {
      if (isMatchWidth) {
        vSpace().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
        // The width is left unchanged here; re-setting the same params only triggers a relayout.
        vSpace().setLayoutParams(vSpace().getLayoutParams());
      }
    } else if (widthSpace != null) {
      // The value is converted from dp to pixels; for example, 16 becomes 32px on a 2x-density
      // screen. Plain assignment to the params with no setLayoutParams call relies on a layout
      // pass that happens anyway.
      vSpace().getLayoutParams().width = Dimens.dpToPx(widthSpace);
    } else {
      vSpace().setLayoutParams(vSpace().getLayoutParams());
    }

    // Setting layout params to views. If isMatchHeight is true, or it is null and heightSpace has value,
    // then the view will update height params. otherwise, nothing will be change.
    Boolean isMatchHeight = space.isMatchHeight();
    // Same precedence as width: isMatchHeight beats heightSpace.
    Integer heightSpace = space.heightSpace();
    if (isMatchHeight != null) {
      if (isMatchHeight) {
        vSpace().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
        vSpace().setLayoutParams(vSpace().getLayoutParams());
      }
    } else if (heightSpace != null) {
      // dp converted to pixels, as for width.
      vSpace().getLayoutParams().height = Dimens.dpToPx(heightSpace);
    } else {
      vSpace().setLayoutParams(vSpace().getLayoutParams());
    }

  }
}
