/*
 * A PercentRelativeLayout that rewrites start/end-based XML into physical left/right rules,
 * margins, padding and gravity for the current direction. Construction pins the view to LTR and,
 * if attributes exist, applies gravity and padding once. generateLayoutParams takes the params
 * super built, which include percent data, and adds RelativeLayout rules for each custom start/end
 * attribute on the child. Direction comes from the RtlDelegate: its provider if set, else
 * RtlUtils.isRtl.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class RtlPercentRelativeLayout extends PercentRelativeLayout implements RtlizerView {
    private RtlDelegate delegate = new RtlDelegate();

    public RtlPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // update isRtl if needed
        if (isInEditMode()) {
            // A global static flag. Once set in the editor it stays set for every later view, but
            // the delegate only reads it when it has no provider.
            RtlUtils.forceRtl = true;
        }

        // set layout direction
        ViewCompat.setLayoutDirection(this, 0);

        // When inflated without attributes, gravity and padding keep the superclass defaults.
        if (attrs != null) {
            final TypedArray styledAttributes = context
                    .obtainStyledAttributes(attrs, R.styleable.RtlPercentRelativeLayout, defStyleAttr, defStyleRes);

            // Defaults to START|TOP when absent, which becomes RIGHT|TOP in RTL or LEFT|TOP in
            // LTR.
            int gravity = styledAttributes.getInt(R.styleable.RtlPercentRelativeLayout_android_gravity, Gravity.START | Gravity.TOP);

            int paddingStart = (int) styledAttributes.getDimension(R.styleable.RtlPercentRelativeLayout_padStart, 0);
            // Unset sides read as zero, and applyPadding keeps the current padding for any zero
            // side after the start/end swap.
            int paddingEnd = (int) styledAttributes.getDimension(R.styleable.RtlPercentRelativeLayout_padEnd, 0);

            styledAttributes.recycle();

            // apply attributes
            setGravity(RtlUtils.adjustGravity(isRtl(), gravity));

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
    public PercentRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // super fills in percent and standard relative attributes first; the rules added below
        // join them on the same params.
        PercentRelativeLayout.LayoutParams layoutParams = super.generateLayoutParams(attrs);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RtlPercentRelativeLayout);

        // Read once so every attribute of this child is mapped with the same direction.
        final boolean rtl = isRtl();

        // iterate over all available styled attrs
        for (int i = 0; i < styledAttributes.getIndexCount(); i++) {
            final int attribute = styledAttributes.getIndex(i);

            // toStartOf means LEFT_OF in LTR and RIGHT_OF in RTL. The anchor is the view id from
            // the attribute, or 0 if it holds no resource id.
            if (attribute == R.styleable.RtlPercentRelativeLayout_toStartOf) {
                layoutParams.addRule(rtl ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF,
                        styledAttributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_toEndOf) {
                layoutParams.addRule(rtl ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF,
                        styledAttributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_alignParentStart) {
                // The one-argument addRule sets a parent-alignment verb with no anchor;
                // alignParentStart becomes ALIGN_PARENT_RIGHT in RTL.
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_alignParentEnd) {
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_marginStart) {
                int marginStart = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    // A set margin overwrites whatever super parsed for that physical side.
                    layoutParams.rightMargin = marginStart;
                } else {
                    layoutParams.leftMargin = marginStart;
                }
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_marginEnd) {
                int marginEnd = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    layoutParams.leftMargin = marginEnd;
                } else {
                    layoutParams.rightMargin = marginEnd;
                }
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_alignStart) {
                // alignStart aligns this child's left edge in LTR and its right edge in RTL with
                // the anchor's matching edge.
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT,
                        styledAttributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlPercentRelativeLayout_alignEnd) {
                // The mirror of alignStart: ALIGN_LEFT in RTL, ALIGN_RIGHT in LTR.
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT,
                        styledAttributes.getResourceId(attribute, 0));
            }
        }

        styledAttributes.recycle();

        return layoutParams;
    }
}
