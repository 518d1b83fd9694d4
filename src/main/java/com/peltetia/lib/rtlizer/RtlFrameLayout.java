/*
 * A FrameLayout that turns XML start/end padding, child margins and child layout_gravity into
 * physical left/right values for the current direction. Its own padding is applied once during
 * construction. Each child's params are rewritten as they are generated from that child's
 * attributes. Direction comes from an RtlDelegate, which copies the global provider when the view
 * is built, so a later install does not reach views that already exist.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class RtlFrameLayout extends FrameLayout implements RtlizerView {
    private RtlDelegate delegate = new RtlDelegate();

    public RtlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // update isRtl if needed
        if (isInEditMode()) {
            // Sets a static flag shared by every view, and nothing here resets it. It only affects
            // RtlUtils.isRtl, which the delegate consults when it has no provider.
            RtlUtils.forceRtl = true;
        }

        // set layout direction
        ViewCompat.setLayoutDirection(this, 0);

        // With no XML attributes the existing padding is left untouched.
        if (attrs != null) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RtlFrameLayout,
                    defStyleAttr, defStyleRes);

            // resolve parameters
            int paddingStart = (int) styledAttributes.getDimension(R.styleable.RtlFrameLayout_padStart, 0);
            int paddingEnd = (int) styledAttributes.getDimension(R.styleable.RtlFrameLayout_padEnd, 0);

            // Both values are read before recycling. A zero side keeps its current padding:
            // padStart 16 with no padEnd in RTL gives right 16 and leaves left as it was.
            styledAttributes.recycle();

            // apply padding
            RtlUtils.applyPadding(this, isRtl(), paddingStart, paddingEnd);
        }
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
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams layoutParams = super.generateLayoutParams(attrs);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RtlFrameLayout);

        final boolean rtl = isRtl();

        // iterate over all available styled attrs
        for (int i = 0; i < styledAttributes.getIndexCount(); i++) {
            // Only attributes actually set on the child are visited, so unset margins and gravity
            // keep what super parsed.
            final int attribute = styledAttributes.getIndex(i);

            // In RTL the start margin lands on the right and the end margin on the left; in LTR
            // the reverse.
            if (attribute == R.styleable.RtlFrameLayout_marginStart) {
                int marginStart = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    layoutParams.rightMargin = marginStart;
                } else {
                    layoutParams.leftMargin = marginStart;
                }
            } else if (attribute == R.styleable.RtlFrameLayout_marginEnd) {
                int marginEnd = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    layoutParams.leftMargin = marginEnd;
                } else {
                    layoutParams.rightMargin = marginEnd;
                }
            } else if (attribute == R.styleable.RtlFrameLayout_android_layout_gravity) {
                // Gravity.START is only a read fallback. adjustGravity swaps START/END bits for
                // LEFT/RIGHT, so START|TOP becomes RIGHT|TOP in RTL.
                layoutParams.gravity = RtlUtils.adjustGravity(rtl, styledAttributes.getInt(attribute, Gravity.START));
            }
        }

        styledAttributes.recycle();

        return layoutParams;
    }
}
