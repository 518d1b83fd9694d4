/*
 * RelativeLayout that resolves its own gravity and start/end padding against isRtl at
 * construction. It turns each XML-inflated child's start/end attributes into left/right
 * RelativeLayout rules and margins. toStartOf, toEndOf, alignStart and alignEnd become
 * RIGHT_OF/LEFT_OF and ALIGN_RIGHT/ALIGN_LEFT against an anchor id, and the parent-alignment
 * attributes become ALIGN_PARENT_RIGHT/LEFT. Unlike the frame and linear layouts,
 * generateLayoutParams has no editor branch, so the translation also runs in the layout editor.
 */
package ir.peltetia.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class RtlRelativeLayout extends RelativeLayout implements RtlizableView {

    /**
     * Null during construction, so initAttributes uses RtlHelper.isDefaultRtl(). Child rules
     * follow the listener only if it is set before the children are inflated.
     */
    private RtlizerListener rtlizerListener;

    public RtlRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RtlRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public RtlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode())
            RtlHelper.editMode = true;

        // With no XML attributes the superclass gravity stays; the TOP | START fallback below
        // applies only when attrs exist.
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, RtlStyleable.RtlRelativeLayout, defStyleAttr, defStyleRes);

            int gravity = a.getInt(RtlStyleable.RtlRelativeLayout_android_gravity, Gravity.TOP | Gravity.START);
            int paddingStart = (int) a.getDimension(RtlStyleable.RtlRelativeLayout_padStart, 0);
            int paddingEnd = (int) a.getDimension(RtlStyleable.RtlRelativeLayout_padEnd, 0);

            a.recycle();

            setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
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
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Rules parsed by super stay in place. addRule stores one anchor per verb, so a rule added
        // here replaces any anchor super set for the same verb.
        RelativeLayout.LayoutParams relativeLayoutParams = super.generateLayoutParams(attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, RtlStyleable.RtlRelativeLayout);
        boolean rtl = isRtl();
        // Only attributes the child declares are visited, in the order the TypedArray indexes
        // them.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            // Start is the right side in RTL. With isRtl() true, toStartOf="@id/x" becomes
            // RIGHT_OF x; otherwise it becomes LEFT_OF x. getResourceId gives 0 if the value is
            // not a resource.
            if (attr == RtlStyleable.RtlRelativeLayout_toStartOf) {
                int htmlResId = a.getResourceId(attr, 0);
                relativeLayoutParams.addRule(rtl ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF, htmlResId);
            } else if (attr == RtlStyleable.RtlRelativeLayout_toEndOf) {
                int htmlResId = a.getResourceId(attr, 0);
                relativeLayoutParams.addRule(rtl ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, htmlResId);
            } else if (attr == RtlStyleable.RtlRelativeLayout_alignParentStart) {
                // The rule is added whenever the attribute appears, because its boolean value is
                // never read; alignParentStart="false" still aligns the child.
                relativeLayoutParams.addRule(rtl ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (attr == RtlStyleable.RtlRelativeLayout_alignParentEnd) {
                relativeLayoutParams.addRule(rtl ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (attr == RtlStyleable.RtlRelativeLayout_marginStart) {
                // Margins map like the container's padding: in RTL, marginStart of 12px sets
                // rightMargin 12, and marginEnd sets leftMargin.
                int dimension = (int) a.getDimension(attr, 0);
                if (rtl) {
                    relativeLayoutParams.rightMargin = dimension;
                } else {
                    relativeLayoutParams.leftMargin = dimension;
                }
            } else if (attr == RtlStyleable.RtlRelativeLayout_marginEnd) {
                int dimension = (int) a.getDimension(attr, 0);
                if (rtl) {
                    relativeLayoutParams.leftMargin = dimension;
                } else {
                    relativeLayoutParams.rightMargin = dimension;
                }
            } else if (attr == RtlStyleable.RtlRelativeLayout_alignStart) {
                // alignStart lines up right edges in RTL and left edges otherwise; alignEnd does
                // the reverse.
                int id = a.getResourceId(attr, 0);
                relativeLayoutParams.addRule(rtl ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT, id);
            } else if (attr == RtlStyleable.RtlRelativeLayout_alignEnd) {
                int id = a.getResourceId(attr, 0);
                relativeLayoutParams.addRule(rtl ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, id);
            }
        }

        // Recycled only after every rule and margin has been copied into the params.
        a.recycle();
        return relativeLayoutParams;
    }

}
