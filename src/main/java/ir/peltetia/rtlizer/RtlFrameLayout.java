/*
 * FrameLayout that turns start/end values into left/right ones according to isRtl: its own padding
 * once at construction, and each XML-inflated child's marginStart, marginEnd and layout_gravity in
 * generateLayoutParams. Both read the direction at the moment they run. setRtlizerListener only
 * stores the listener and re-applies nothing, so views and children built earlier keep the sides
 * they were given.
 */
package ir.peltetia.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class RtlFrameLayout extends FrameLayout implements RtlizableView {

    /**
     * Null throughout construction, so the container's padding always follows
     * RtlHelper.isDefaultRtl(). Children use the listener only if it is set before they are
     * inflated.
     */
    private RtlizerListener rtlizerListener;

    public RtlFrameLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RtlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode())
            RtlHelper.editMode = true;

        // With no XML attributes no padding is applied, and unlike the text views there is no
        // gravity or font to set.
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, RtlStyleable.RtlFrameLayout, defStyleAttr, defStyleRes);

            int paddingStart = (int) a.getDimension(RtlStyleable.RtlFrameLayout_padStart, 0);
            int paddingEnd = (int) a.getDimension(RtlStyleable.RtlFrameLayout_padEnd, 0);

            a.recycle();

            RtlHelper.applyPadding(this, isRtl(), paddingStart, paddingEnd);

        }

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
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        FrameLayout.LayoutParams frameLayoutParams;
        // In the layout editor children keep the platform-parsed params, with no start/end
        // translation.
        if (isInEditMode()) {
            frameLayoutParams = super.generateLayoutParams(attrs);
        } else {
            frameLayoutParams = super.generateLayoutParams(attrs);
            TypedArray a = getContext().obtainStyledAttributes(attrs, RtlStyleable.RtlFrameLayout);
            boolean rtl = isRtl();
            // getIndexCount covers only the attributes the child actually declares, so anything it
            // omits keeps the value super parsed.
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                // Start is the right edge in RTL. getDimension returns pixels and the cast
                // truncates, so a marginStart of 16.7px gives rightMargin 16 when isRtl() is true
                // and leftMargin 16 otherwise.
                if (attr == RtlStyleable.RtlFrameLayout_marginStart) {
                    int dimension = (int) a.getDimension(attr, 0);
                    if (rtl) {
                        frameLayoutParams.rightMargin = dimension;
                    } else {
                        frameLayoutParams.leftMargin = dimension;
                    }
                } else if (attr == RtlStyleable.RtlFrameLayout_marginEnd) {
                    int dimension = (int) a.getDimension(attr, 0);
                    if (rtl) {
                        frameLayoutParams.leftMargin = dimension;
                    } else {
                        frameLayoutParams.rightMargin = dimension;
                    }
                } else if (attr == RtlStyleable.RtlFrameLayout_android_layout_gravity) {
                    int gravity = a.getInt(attr, Gravity.START);
                    // The declared gravity is combined with the current direction by
                    // RtlHelper.resolveGravity and replaces any gravity super parsed.
                    frameLayoutParams.gravity = RtlHelper.resolveGravity(rtl, gravity);
                }
            }

            a.recycle();
        }
        return frameLayoutParams;
    }

}
