/*
 * FrameLayout that turns its own padStart/padEnd and its children's marginStart, marginEnd and
 * layout_gravity attributes into fixed left/right values. The side is chosen from the
 * RtlDelegate's RTL flag. Padding is applied once in applyAttributes, and child values are mapped
 * in generateLayoutParams as each child's params are inflated.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

/**
 * A RTL Aware FrameLayout which aligns its children in RTL in case of RTL layout direction
 * It also allows you to use RTL-aware margins for more accurate layout in RTL
 */
@SuppressWarnings("unused")
public class RtlFrameLayout extends FrameLayout implements RtlAware {

    private RtlDelegate delegate = new RtlDelegate();

    public RtlFrameLayout(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor is only available from Lollipop on, which the
     * target API annotation records.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) RtlLayoutUtils.inEditMode = true;

        // With null attrs, as passed by the one-argument constructor, no padding is applied.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, RtlAttrs.RtlFrameLayout, defStyleAttr, defStyleRes);
            int padStart = (int) ta.getDimension(RtlAttrs.RtlFrameLayout_padStart, 0);
            int padEnd = (int) ta.getDimension(RtlAttrs.RtlFrameLayout_padEnd, 0);
            ta.recycle();

            RtlLayoutUtils.applyPadding(this, isRtl(), padStart, padEnd);
        }
    }

    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        delegate.setRtlizerListener(rtlizerListener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        // The superclass fills the standard params first; the loop then overwrites only the
        // margins and gravity named by the Rtl attributes.
        LayoutParams layoutParams = super.generateLayoutParams(attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, RtlAttrs.RtlFrameLayout);

        // getIndexCount and getIndex cover only attributes present in the XML, so an unset
        // marginStart or marginEnd keeps the superclass value. isRtl() is read once for the whole
        // loop.
        int indexCount = ta.getIndexCount();
        boolean rtl = isRtl();

        for (int i = 0; i < indexCount; ++i) {

            int attr = ta.getIndex(i);

            if (attr == RtlAttrs.RtlFrameLayout_marginStart) {

                int margin = (int) ta.getDimension(attr, 0);

                // Start maps to the right edge in RTL: marginStart of 8dp on a density-2 screen
                // gives 16 px, stored in rightMargin when rtl is true and in leftMargin otherwise.
                if (rtl) layoutParams.rightMargin = margin;
                else layoutParams.leftMargin = margin;

            } else if (attr == RtlAttrs.RtlFrameLayout_marginEnd) {

                int margin = (int) ta.getDimension(attr, 0);

                // End is the mirror of start, so in RTL it lands in leftMargin.
                if (rtl) layoutParams.leftMargin = margin;
                else layoutParams.rightMargin = margin;

            } else if (attr == RtlAttrs.RtlFrameLayout_android_layout_gravity) {

                // The START default is not used here because the attribute is known to be present;
                // its value is resolved for the same rtl flag as the margins.
                layoutParams.gravity = RtlLayoutUtils.resolveGravity(rtl, ta.getInt(attr, Gravity.START));

            }
        }

        ta.recycle();

        return layoutParams;
    }
}
