/*
 * ScrollView that passes each scroll change to one ScrollListener along with its ScrollHelper, and
 * gives cached access to its first child as a ViewGroup.
 */
package ir.peltetia.smartlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class IAScrollView extends ScrollView {
    public ScrollHelper helper;
    private ScrollListener scrollListener;

    public IAScrollView(Context context) {
        super(context);
        initHelper();
    }

    public IAScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public IAScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IAScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    private void initHelper() {
        helper = new ScrollHelper(this);
    }

    private ViewGroup childGroup;

    /**
     * The result is cached after the first non-null value. Before a child exists, getChildAt(0)
     * returns null, so later calls look again. The cast fails if the first child is not a
     * ViewGroup.
     */
    public ViewGroup getChildGroup() {
        if (childGroup == null) childGroup = (ViewGroup) getChildAt(0);
        return childGroup;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        if (scrollListener != null) {
            // The fourth argument is always 0 and the last is the vertical change. Scrolling from
            // y 100 to 140 passes 40, and scrolling back to 100 passes -40.
            scrollListener.onScroll(helper, x, y, 0, y - oldY);
        }
    }
}
