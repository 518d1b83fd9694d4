/*
 * ListView that takes only the package's ScrollListener. The stock OnScrollListener setter throws,
 * and the ScrollListener setter stores the listener and installs a ListScrollWrapper around this
 * view. attachActionBar puts in a ScrollCallback tied to an RtlActionBar and keeps any earlier
 * listener as its delegate. release undoes that and blocks later attachments.
 */
package ir.peltetia.smartlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import ir.peltetia.rtlizer.actionbar.RtlActionBar;
import ir.peltetia.smartlist.actionbar.ScrollCallback;

public class IAListView extends ListView {

    public ScrollHelper helper;
    /**
     * Package-private, so other classes in this package can read it.
     */
    ScrollListener scrollListener;
    private ScrollCallback scrollHandler;
    private boolean destroyed;

    public IAListView(Context context) {
        super(context);
        initHelper();
    }

    public IAListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public IAListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IAListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    private void initHelper() {
        helper = new ScrollHelper(this);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The super.setOnScrollListener calls in this class bypass this override, so only outside
        // callers reach the exception.
        throw new RuntimeException("method no available use setOnScrollListener(ListContainer.OnScrollListener)");
    }

    public void setOnScrollListener(ScrollListener l) {
        this.scrollListener = l;
        super.setOnScrollListener(new ListScrollWrapper(this));
    }

    public void attachActionBar(RtlActionBar actionBar) {
        if (!destroyed) {
            // Read before the new handler is installed, because
            // setOnScrollListener(ScrollListener) replaces this field.
            ScrollListener scrollListener = this.scrollListener;
            scrollHandler = new ScrollCallback(this, actionBar);
            setOnScrollListener(scrollHandler);
            if (scrollListener != null) {
                scrollHandler.setDelegate(scrollListener);
            }
        }
    }

    /**
     * After this call, attachActionBar does nothing. Any delegate becomes the direct listener
     * again before the handler is detached.
     */
    public void release() {
        destroyed = true;
        if (scrollHandler != null) {
            ScrollListener listener = scrollHandler.getDelegate();
            if (listener != null) setOnScrollListener(listener);
            scrollHandler.detach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

}
