/*
 * Container built on dj that applies start/end padding and gravity to itself and maps each child's
 * marginStart, marginEnd and layout_gravity onto left/right fields. The side is chosen from its
 * RtlDelegate's RTL flag. Both layout-param factories go through b, so children get the same
 * mapping whichever one is called.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.dj;
import android.support.v7.widget.dk;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

/**
 * A RTL Aware LinearLayout for facilitating proper layout direction in RTL.
 */
@SuppressWarnings("unused")
public class RtlLinearLayout extends dj implements RtlAware {

    private RtlDelegate delegate = new RtlDelegate();

    public RtlLinearLayout(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    /**
     * The three-argument constructor carries a Honeycomb target API annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RtlLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle, 0);
    }


    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) RtlLayoutUtils.inEditMode = true;

        // Unlike its sibling widgets, this reads attributes even when attrs is null. Gravity then
        // falls back to START | TOP, so setGravity runs on every construction.
        TypedArray ta = context.obtainStyledAttributes(attrs, RtlAttrs.RtlLinearLayout, defStyleAttr, defStyleRes);
        int gravity = ta.getInt(RtlAttrs.RtlLinearLayout_android_gravity, Gravity.START | Gravity.TOP);
        int padStart = (int) ta.getDimension(RtlAttrs.RtlLinearLayout_padStart, 0);
        int padEnd = (int) ta.getDimension(RtlAttrs.RtlLinearLayout_padEnd, 0);
        RtlLayoutUtils.applyPadding(this, isRtl(), padStart, padEnd);

        ta.recycle();

        // The default gravity is resolved too, so a layout without android:gravity still gets
        // START | TOP mapped for its direction.
        setGravity(RtlLayoutUtils.resolveGravity(isRtl(), gravity));
    }

    /**
     * Set a rtlizerListener to this layout,
     * so you can know the moment when the layout direction is set for it.
     */
    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        delegate.setRtlizerListener(rtlizerListener);
    }

    /**
     * Indicates whether this view's layout direction is RTL or not.
     */
    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    /**
     * Builds the layout params and maps the start/end margins and the layout gravity
     * to the current layout direction.
     */
    @Override
    public dk b(AttributeSet attrs) {
        // The superclass builds params from the XML first; the loop then overwrites only the Rtl
        // attributes that are present.
        dk layoutParams = super.b(attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, RtlAttrs.RtlLinearLayout);

        int indexCount = ta.getIndexCount();
        boolean rtl = isRtl();

        for (int i = 0; i < indexCount; ++i) {

            int attr = ta.getIndex(i);

            if (attr == RtlAttrs.RtlLinearLayout_marginStart) {

                int margin = (int) ta.getDimension(attr, 0);

                // In RTL, marginStart of 10 px and marginEnd of 4 px give rightMargin 10 and
                // leftMargin 4; in LTR the two swap.
                if (rtl) layoutParams.rightMargin = margin;
                else layoutParams.leftMargin = margin;

            } else if (attr == RtlAttrs.RtlLinearLayout_marginEnd) {

                int margin = (int) ta.getDimension(attr, 0);

                if (rtl) layoutParams.leftMargin = margin;
                else layoutParams.rightMargin = margin;

            } else if (attr == RtlAttrs.RtlLinearLayout_android_layout_gravity) {

                // The resolved layout_gravity is written into the params' h field.
                layoutParams.h = RtlLayoutUtils.resolveGravity(rtl, ta.getInt(attr, Gravity.START));

            }
        }

        ta.recycle();

        return layoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Routes the framework's entry point through b, so both calls return the same
        // direction-mapped params.
        return b(attrs);
    }

}
