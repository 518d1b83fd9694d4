/*
 * Linear layout whose getToolbar expects its first child to be an RtlToolbar.
 */
package ir.quavilin.rtlizer.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import ir.quavilin.rtlizer.RtlLinearLayout;

public class RtlToolbarWrapper extends RtlLinearLayout {

    public RtlToolbarWrapper(Context context) {
        super(context);
    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This throws ClassCastException when the first child is not an RtlToolbar, and returns null
     * when there are no children.
     */
    public RtlToolbar getToolbar() {
        return (RtlToolbar) getChildAt(0);
    }


}
