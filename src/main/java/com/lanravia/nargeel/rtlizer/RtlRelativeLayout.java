/*
 * Inflates a RelativeLayout with XML start/end attributes resolved once into left/right settings,
 * using the direction from its RtlDelegate. The constructors all end in applyAttributes, which
 * reads gravity and start/end padding and passes them with isRtl to RtlLayoutUtils.
 * generateLayoutParams then rewrites each child's start/end rules and margins as RelativeLayout
 * left/right rules, using the same direction.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

public class RtlRelativeLayout extends RelativeLayout implements RtlAware {

  private RtlDelegate directionHelper = new RtlDelegate();

  public RtlRelativeLayout(Context context) {
    super(context);
    applyAttributes(context, null, 0, 0);
  }

  public RtlRelativeLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    applyAttributes(context, attributeSet, 0, 0);
  }

  public RtlRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    applyAttributes(context, attributeSet, defStyleAttr, 0);
  }

  /**
   * Only for API 21 and above, where the four-argument RelativeLayout constructor exists;
   * defStyleRes is passed on to obtainStyledAttributes.
   */
  @TargetApi(21)
  public RtlRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
    applyAttributes(context, attributeSet, defStyleAttr, defStyleRes);
  }

  /**
   * Order matters: the style values are read and recycled before gravity and padding are set, and
   * both calls use isRtl at that moment.
   */
  public void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    if (isInEditMode()) {
      RtlLayoutUtils.editMode = true;
    }
    if (attributeSet != null) {
      TypedArray attributes = context.obtainStyledAttributes(attributeSet, RtlAttrs.RtlRelativeLayout, defStyleAttr, defStyleRes);
      // Defaults to START|TOP when no gravity is given, so setGravity runs for every inflated
      // instance.
      int gravity = attributes.getInt(RtlAttrs.RtlRelativeLayout_android_gravity, Gravity.START | Gravity.TOP);
      int padStart = (int)attributes.getDimension(RtlAttrs.RtlRelativeLayout_padStart, 0);
      int padEnd = (int)attributes.getDimension(RtlAttrs.RtlRelativeLayout_padEnd, 0);
      // Values are copied out first because the TypedArray may not be read once recycled.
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
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    LayoutParams layoutParams = super.generateLayoutParams(attrs);
    // Read with no theme or default style, so only attributes written directly on the child count.
    TypedArray attributes = getContext().obtainStyledAttributes(attrs, RtlAttrs.RtlRelativeLayout);

    boolean isRtl = isRtl();
    // LEFT_OF and RIGHT_OF differ only in the lowest bit, so "^ 1" gives the opposite side
    int start = isRtl ? RIGHT_OF : LEFT_OF;

    for (int i = 0; i < attributes.getIndexCount(); i++) {
      int index = attributes.getIndex(i);
      if (index == RtlAttrs.RtlRelativeLayout_toStartOf) {
        layoutParams.addRule(start, attributes.getResourceId(index, 0));
      } else if (index == RtlAttrs.RtlRelativeLayout_toEndOf) {
        // Example: in LTR, start is LEFT_OF, so toEndOf adds RIGHT_OF with the anchor's id.
        layoutParams.addRule(start ^ 1, attributes.getResourceId(index, 0));
      } else if (index == RtlAttrs.RtlRelativeLayout_alignParentStart) {
        int val = isRtl ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT;
        layoutParams.addRule(val);
      } else if (index == RtlAttrs.RtlRelativeLayout_alignParentEnd) {
        int val = isRtl ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT;
        layoutParams.addRule(val);
      } else if (index == RtlAttrs.RtlRelativeLayout_marginStart) {
        int margin = (int)attributes.getDimension(index, 0);
        // A start margin overwrites any right (RTL) or left (LTR) margin already parsed;
        // marginStart 8dp in RTL sets rightMargin to 8dp in pixels, truncated to int.
        if (isRtl)
          layoutParams.rightMargin = margin;
        else
          layoutParams.leftMargin = margin;
      } else if (index == RtlAttrs.RtlRelativeLayout_marginEnd) {
        int margin = (int)attributes.getDimension(index, 0);
        if (isRtl)
          layoutParams.leftMargin = margin;
        else
          layoutParams.rightMargin = margin;
      } else if (index == RtlAttrs.RtlRelativeLayout_alignStart) {
        int align = isRtl ? ALIGN_RIGHT : ALIGN_LEFT;
        layoutParams.addRule(align, attributes.getResourceId(index, 0));
      } else if (index == RtlAttrs.RtlRelativeLayout_alignEnd) {
        int align = isRtl ? ALIGN_LEFT : ALIGN_RIGHT;
        layoutParams.addRule(align, attributes.getResourceId(index, 0));
      }
    }

    attributes.recycle();
    return layoutParams;
  }

}
