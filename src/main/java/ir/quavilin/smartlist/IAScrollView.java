/*
 * A ScrollView that carries a ListContainer and reports scrolling to one ScrollListener itself,
 * from onScrollChanged, instead of through a platform listener. Setting a listener only stores it,
 * and the next scroll change calls it with the container, the new offsets and the vertical change.
 */
package ir.quavilin.smartlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class IAScrollView extends ScrollView {

    public ListContainer container;
    private ScrollListener scrollListener;
    private ViewGroup childGroup;

    public IAScrollView(Context context) {
        super(context);
        this.initContainer();
    }

    public IAScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContainer();

    }

    public IAScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initContainer();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IAScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initContainer();
    }

    private void initContainer() {
        this.container = new ListContainer(this);
    }

    public ViewGroup getChildGroup() {
        // The first child is looked up once and cached; it must be a ViewGroup or the cast throws,
        // and before a child exists the result is null and the lookup is tried again on the next
        // call.
        if(childGroup == null) childGroup = (ViewGroup) getChildAt(0);
        return childGroup;
    }


    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The last argument is the vertical change: with oldt 120 and t 150 it is 30, and it is
        // negative when scrolling back up.
        if(scrollListener != null) scrollListener.onScroll(container, l, t, 0, t - oldt);
    }
}
