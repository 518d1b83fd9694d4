/*
 * Resizes the activity's first content child so that it fits above the soft keyboard. A global
 * layout listener calls possiblyResizeChildOfContent on every layout pass. That method measures
 * the visible window height and, only when the height has changed, sets the child's layout height
 * and requests a new layout.
 */
package ir.quavilin.peltetia.common.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.peltetia.lib.rtlizer.util.HtmlUtils;

public class SoftKeyboardResizer {

    /**
     * Starts at 0, so the first layout pass with a nonzero height always applies a height.
     */
    private int usableHeightPrevious;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int statusBarHeight;

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The listener captures this instance and is held by the view tree observer, so show does
        // not need to keep a reference.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout());

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = HtmlUtils.getStatusBarHeight(activity.getResources());
    }

    private void onGlobalLayout() {
        possiblyResizeChildOfContent();
    }

    public static void show(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int parentHeight = ((View) contentView.getParent()).getHeight();
            int usableTotal = parentHeight - usableHeightNow;
            // A hidden area larger than a quarter of the parent is treated as the keyboard. For
            // example, with parent 2000 and usable 1200, 800 is hidden and 800 > 500, so the
            // height becomes 2000 - 800 = 1200.
            if (usableTotal > parentHeight / 4) {
                // keyboard
                contentLayoutParams.height = parentHeight - usableTotal;
            } else {
                // no keyboard
                contentLayoutParams.height = parentHeight;
            }
            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The status bar height is added to the visible frame's height, so the result is measured
        // on the same scale as the parent's height it is compared with.
        return r.bottom - r.top + statusBarHeight;
    }
}
