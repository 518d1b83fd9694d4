/*
 * A LinearLayout that maps XML start/end padding, its own gravity, and each child's start/end
 * margins and layout_gravity onto left/right for the current direction. Construction pins the view
 * to LTR and applies padding and gravity once. generateLayoutParams then rewrites each child's
 * params from that child's attributes. Direction is answered by the RtlDelegate, which falls back
 * to the global RtlUtils answer only when it holds no provider.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class RtlLinearLayout extends LinearLayout implements RtlizerView {
    private RtlDelegate delegate = new RtlDelegate();

    public RtlLinearLayout(Context context) {
        super(context);
        // With null attrs the styled array holds only defaults, so gravity is still set from
        // START|TOP below.
        initAttributes(context, null, 0, 0);
    }

    public RtlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    /**
     * Reads padding and gravity from the attribute set. It also fixes the view's layout direction
     * to LTR (0), so the platform leaves the physical values alone.
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // update isRtl if needed
        if (isInEditMode()) {
            // Static and shared by all Rtlizer views. It is honoured by RtlUtils.isRtl, which the
            // delegate uses only without a provider.
            RtlUtils.forceRtl = true;
        }

        // set layout direction
        ViewCompat.setLayoutDirection(this, 0);

        // get values
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.RtlLinearLayout, defStyleAttr, defStyleRes);

        // resolve parameters
        int gravity = styledAttributes.getInt(R.styleable.RtlLinearLayout_android_gravity, Gravity.START | Gravity.TOP);
        // Zero when unset; applyPadding treats zero as keeping the current padding on that side.
        int paddingStart = (int) styledAttributes.getDimension(R.styleable.RtlLinearLayout_padStart, 0);
        int paddingEnd = (int) styledAttributes.getDimension(R.styleable.RtlLinearLayout_padEnd, 0);

        // apply padding
        RtlUtils.applyPadding(this, isRtl(), paddingStart, paddingEnd);

        // Recycled after padding is applied but before gravity is set, which needs only the int
        // already read.
        styledAttributes.recycle();

        // apply attributes
        setGravity(RtlUtils.adjustGravity(isRtl(), gravity));
    }

    public void setRtlizerListener(RtlProvider listener) {
        delegate.setListener(listener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    @Override
    public Context getRtlContext() {
        return delegate.getRtlContext();
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams layoutParams = super.generateLayoutParams(attrs);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RtlLinearLayout);

        final boolean rtl = isRtl();

        // iterate over all available styled attrs
        for (int i = 0; i < styledAttributes.getIndexCount(); i++) {
            // getIndexCount covers only attributes present on the child, so absent ones never
            // overwrite what super parsed.
            final int attribute = styledAttributes.getIndex(i);

            if (attribute == R.styleable.RtlLinearLayout_marginStart) {
                int marginStart = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    // Start maps to right in RTL; example: marginStart 8 in RTL sets rightMargin 8
                    // and leaves leftMargin alone.
                    layoutParams.rightMargin = marginStart;
                } else {
                    layoutParams.leftMargin = marginStart;
                }
            } else if (attribute == R.styleable.RtlLinearLayout_marginEnd) {
                int marginEnd = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    layoutParams.leftMargin = marginEnd;
                } else {
                    layoutParams.rightMargin = marginEnd;
                }
            } else if (attribute == R.styleable.RtlLinearLayout_android_layout_gravity) {
                // In LTR, START|CENTER_VERTICAL becomes LEFT|CENTER_VERTICAL; values without START
                // or END bits pass through unchanged.
                layoutParams.gravity = RtlUtils.adjustGravity(rtl, styledAttributes.getInt(attribute, Gravity.START));
            }
        }

        styledAttributes.recycle();

        return layoutParams;
    }
}
