/*
 * Inflates a PercentRelativeLayout whose XML may use start/end attributes, and turns them into
 * fixed left/right values using the direction reported by the RtlDelegate field. Each constructor
 * lets the superclass finish and then calls applyAttributes for the container's gravity and
 * padding. generateLayoutParams does the same work for each child's rules and margins.
 */
package com.lanravia.nargeel.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

public class RtlPercentRelativeLayout extends PercentRelativeLayout implements RtlAware {

  /**
   * Assigned after super() returns, so the applyAttributes calls in the constructors already see
   * it; every direction check in this class reads it.
   */
  private RtlDelegate directionHelper = new RtlDelegate();

  public RtlPercentRelativeLayout(Context context) {
    super(context); 
    applyAttributes(context, null, 0, 0);
  }

  public RtlPercentRelativeLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    applyAttributes(context, attributeSet, 0, 0);
  }

  public RtlPercentRelativeLayout(Context context, AttributeSet attributeSet, int theme) {
    super(context, attributeSet, theme);
    applyAttributes(context, attributeSet, theme, 0);
  }

  /**
   * With a null AttributeSet nothing is read, and gravity and padding stay as the superclass set
   * them; the edit-mode flag is static and is never cleared here.
   */
  public void applyAttributes(Context context, AttributeSet attributeSet, int theme, int resId) {
    if (isInEditMode()) {
      RtlLayoutUtils.editMode = true;
    }
    if (attributeSet != null) {
      TypedArray attributes = context.obtainStyledAttributes(attributeSet, RtlAttrs.RtlPercentRelativeLayout, theme, resId);
      // When android:gravity is absent, START|TOP is still resolved and applied, so gravity is
      // always overwritten whenever attributes exist.
      int gravity = attributes.getInt(RtlAttrs.RtlPercentRelativeLayout_android_gravity, Gravity.START | Gravity.TOP);
      int padStart = (int)attributes.getDimension(RtlAttrs.RtlPercentRelativeLayout_padStart, 0);
      int padEnd = (int)attributes.getDimension(RtlAttrs.RtlPercentRelativeLayout_padEnd, 0);
      attributes.recycle();

      setGravity(RtlLayoutUtils.resolveGravity(isRtl(), gravity));
      RtlLayoutUtils.applyPadding(this, isRtl(), padStart, padEnd);
    }
  }

  public void setRtlizerListener(RtlizerListener rtlizerListener) {
    directionHelper.setListener(rtlizerListener);
  }

  @Override
  public boolean isRtl() {
    return directionHelper.isRtl();
  }

  @Override
  public PercentRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
    PercentRelativeLayout.LayoutParams layoutParams = super.generateLayoutParams(attrs);
    TypedArray attributes = getContext().obtainStyledAttributes(attrs, RtlAttrs.RtlPercentRelativeLayout);

    boolean isRtl = isRtl();
    // LEFT_OF and RIGHT_OF differ only in the lowest bit, so "^ 1" gives the opposite side
    int start = isRtl ? RIGHT_OF : LEFT_OF;

    // Only attributes present on the child are visited, so an absent start/end attribute adds no
    // rule and keeps any left/right value the superclass read.
    for (int i = 0; i < attributes.getIndexCount(); i++) {
      int index = attributes.getIndex(i);
      if (index == RtlAttrs.RtlPercentRelativeLayout_toStartOf) {
        layoutParams.addRule(start, attributes.getResourceId(index, 0));
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_toEndOf) {
        // Example: in RTL, start is RIGHT_OF, so toEndOf becomes LEFT_OF and the child sits left
        // of its anchor.
        layoutParams.addRule(start ^ 1, attributes.getResourceId(index, 0));
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_alignParentStart) {
        int val = isRtl ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT;
        layoutParams.addRule(val);
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_alignParentEnd) {
        int val = isRtl ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT;
        layoutParams.addRule(val);
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_marginStart) {
        int margin = (int)attributes.getDimension(index, 0);
        if (isRtl)
          layoutParams.rightMargin = margin;
        else
          layoutParams.leftMargin = margin;
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_marginEnd) {
        int margin = (int)attributes.getDimension(index, 0);
        if (isRtl)
          layoutParams.leftMargin = margin;
        else
          layoutParams.rightMargin = margin;
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_alignStart) {
        int align = isRtl ? ALIGN_RIGHT : ALIGN_LEFT;
        layoutParams.addRule(align, attributes.getResourceId(index, 0));
      } else if (index == RtlAttrs.RtlPercentRelativeLayout_alignEnd) {
        int align = isRtl ? ALIGN_LEFT : ALIGN_RIGHT;
        layoutParams.addRule(align, attributes.getResourceId(index, 0));
      }
    }

    attributes.recycle();
    return layoutParams;
  }

}
