/*
 * A RelativeLayout that converts start/end XML attributes into physical left/right rules, margins,
 * gravity and padding for the current direction. Constructors fix the layout direction to LTR and
 * apply gravity and padding once from the attribute set, if there is one. generateLayoutParams
 * then translates each child's custom attributes into RelativeLayout rules and margins. The
 * direction flag comes from an RtlDelegate, which captured the global provider when the view was
 * created.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class RtlRelativeLayout extends RelativeLayout implements RtlizerView {
    private RtlDelegate delegate = new RtlDelegate();

    public RtlRelativeLayout(Context context) {
        super(context);
        // With null attrs initAttributes skips styling entirely, so gravity and padding stay at
        // superclass defaults.
        initAttributes(context, null, 0, 0);
    }

    public RtlRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // update isRtl if needed
        if (isInEditMode()) {
            // Static and never cleared here. It makes RtlUtils.isRtl report RTL, which matters
            // only for delegates without a provider.
            RtlUtils.forceRtl = true;
        }

        // set layout direction
        ViewCompat.setLayoutDirection(this, 0);

        if (attrs != null) {
            final TypedArray styledAttributes = context
                    .obtainStyledAttributes(attrs, R.styleable.RtlRelativeLayout, defStyleAttr, defStyleRes);

            // START|TOP when the attribute is missing.
            int gravity = styledAttributes.getInt(R.styleable.RtlRelativeLayout_android_gravity, Gravity.START | Gravity.TOP);

            int paddingStart = (int) styledAttributes.getDimension(R.styleable.RtlRelativeLayout_padStart, 0);
            int paddingEnd = (int) styledAttributes.getDimension(R.styleable.RtlRelativeLayout_padEnd, 0);

            // Every value needed is already held in locals, so the array is recycled before use.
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
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The base params already carry any standard RelativeLayout rules; the loop below adds or
        // overwrites with mapped ones.
        LayoutParams layoutParams = super.generateLayoutParams(attrs);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RtlRelativeLayout);

        // One direction value is shared by all attributes of this child.
        final boolean rtl = isRtl();

        // iterate over all available styled attrs
        for (int i = 0; i < styledAttributes.getIndexCount(); i++) {
            final int attribute = styledAttributes.getIndex(i);

            // Start of another view: LEFT_OF in LTR, RIGHT_OF in RTL. The anchor id falls back to
            // 0 when the attribute holds no resource.
            if (attribute == R.styleable.RtlRelativeLayout_toStartOf) {
                layoutParams.addRule(rtl ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF,
                        styledAttributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlRelativeLayout_toEndOf) {
                layoutParams.addRule(rtl ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF,
                        styledAttributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlRelativeLayout_alignParentStart) {
                // Start of the parent is its right edge in RTL. addRule with one argument applies
                // the verb without an anchor.
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (attribute == R.styleable.RtlRelativeLayout_alignParentEnd) {
                // End of the parent: left in RTL, right in LTR.
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (attribute == R.styleable.RtlRelativeLayout_marginStart) {
                int marginStart = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    // In RTL the start margin becomes the right margin, e.g. marginStart 12 sets
                    // rightMargin 12.
                    layoutParams.rightMargin = marginStart;
                } else {
                    layoutParams.leftMargin = marginStart;
                }
            } else if (attribute == R.styleable.RtlRelativeLayout_marginEnd) {
                int marginEnd = (int) styledAttributes.getDimension(attribute, 0);
                if (rtl) {
                    // The end margin takes the left side in RTL.
                    layoutParams.leftMargin = marginEnd;
                } else {
                    layoutParams.rightMargin = marginEnd;
                }
            } else if (attribute == R.styleable.RtlRelativeLayout_alignStart) {
                // Edge alignment follows the same swap: alignStart is ALIGN_RIGHT in RTL.
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT,
                        styledAttributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlRelativeLayout_alignEnd) {
                layoutParams.addRule(rtl ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT,
                        styledAttributes.getResourceId(attribute, 0));
            }
        }

        styledAttributes.recycle();

        return layoutParams;
    }
}
