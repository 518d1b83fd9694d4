/*
 * LinearLayout that resolves its own gravity and start/end padding against isRtl at construction
 * and rewrites each XML-inflated child's marginStart, marginEnd and layout_gravity into left/right
 * values. Unlike RtlFrameLayout and RtlRelativeLayout, gravity is always set, even for layouts
 * built in code. Direction is read when each method runs, and setting a listener later re-applies
 * nothing.
 */
package ir.peltetia.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class RtlLinearLayout extends LinearLayout implements RtlizableView {

    /**
     * Null during construction, so initAttributes always uses RtlHelper.isDefaultRtl(). Children
     * see the listener only if it is set before they are inflated.
     */
    private RtlizerListener rtlizerListener;

    public RtlLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RtlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    @TargetApi(11)
    public RtlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode())
            RtlHelper.editMode = true;

        // attrs is not null-checked here. The platform accepts a null set, and values then come
        // only from defStyleAttr, defStyleRes and the theme, so layouts built in code still reach
        // setGravity below.
        TypedArray a = context.obtainStyledAttributes(attrs, RtlStyleable.RtlLinearLayout, defStyleAttr, defStyleRes);

        // TOP | START is the fallback, so a layout with no android:gravity still has its gravity
        // passed through resolveGravity with the direction.
        int gravity = a.getInt(RtlStyleable.RtlLinearLayout_android_gravity, Gravity.TOP | Gravity.START);
        int paddingStart = (int) a.getDimension(RtlStyleable.RtlLinearLayout_padStart, 0);
        int paddingEnd = (int) a.getDimension(RtlStyleable.RtlLinearLayout_padEnd, 0);

        // Only the plain ints read above are used from here on, so the calls after recycle need
        // nothing more from the TypedArray.
        RtlHelper.applyPadding(this, isRtl(), paddingStart, paddingEnd);

        a.recycle();

        setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
    }

    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        this.rtlizerListener = rtlizerListener;
    }

    @Override
    public boolean isRtl() {
        if (rtlizerListener == null) {
            return RtlHelper.isDefaultRtl();
        }
        return rtlizerListener.isRtl();
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams linearLayoutParams;
        // In the layout editor children get the platform's params unchanged.
        if (isInEditMode()) {
            linearLayoutParams = super.generateLayoutParams(attrs);
        } else {
            linearLayoutParams = super.generateLayoutParams(attrs);
            TypedArray a = getContext().obtainStyledAttributes(attrs, RtlStyleable.RtlLinearLayout);
            boolean rtl = isRtl();
            // Only attributes the child declares are visited, so omitted margins keep the values
            // super parsed.
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                // For example, with isRtl() false a marginStart of 8px sets leftMargin to 8; with
                // it true the same 8 goes to rightMargin. marginEnd mirrors this.
                if (attr == RtlStyleable.RtlLinearLayout_marginStart) {
                    int dimension = (int) a.getDimension(attr, 0);
                    if (rtl) {
                        linearLayoutParams.rightMargin = dimension;
                    } else {
                        linearLayoutParams.leftMargin = dimension;
                    }
                } else if (attr == RtlStyleable.RtlLinearLayout_marginEnd) {
                    int dimension = (int) a.getDimension(attr, 0);
                    if (rtl) {
                        linearLayoutParams.leftMargin = dimension;
                    } else {
                        linearLayoutParams.rightMargin = dimension;
                    }
                } else if (attr == RtlStyleable.RtlLinearLayout_android_layout_gravity) {
                    int gravity = a.getInt(attr, Gravity.START);
                    linearLayoutParams.gravity = RtlHelper.resolveGravity(rtl, gravity);
                }
            }

            // Recycled once the loop has copied every value into the params.
            a.recycle();
        }
        return linearLayoutParams;
    }

}
