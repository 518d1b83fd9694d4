/*
 * GridLayoutManager whose layout direction comes from RtlUtils rather than the view's own
 * direction, used for the chooser grid.
 */
package ir.quavilin.peltetia.universe.misc.intent.chooser;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.peltetia.lib.rtlizer.RtlUtils;

public class IntentChooserGridManager extends GridLayoutManager {
    /**
     * This four-argument form lets a RecyclerView create the manager from XML attributes.
     */
    public IntentChooserGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IntentChooserGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    // Layout direction follows the app's RTL setting.
    @Override
    protected boolean isLayoutRTL() {
        return RtlUtils.isRtl();
    }
}
