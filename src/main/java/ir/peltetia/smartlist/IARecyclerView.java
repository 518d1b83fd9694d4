/*
 * RecyclerView version of IAListView. It builds a ScrollHelper for itself, rejects the stock
 * scroll-listener setter, and sends the package's ScrollListener through a RecyclerScrollWrapper.
 */
package ir.peltetia.smartlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IARecyclerView extends RecyclerView {

    public ScrollHelper helper;
    ScrollListener scrollListener;

    public IARecyclerView(Context context) {
        super(context);
        initHelper();
    }

    public IARecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public IARecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    private void initHelper() {
        helper = new ScrollHelper(this);
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener l) {
        throw new RuntimeException("method no available use setOnScrollListener(ListContainer.OnScrollListener)");
    }

    /**
     * Each call installs a new wrapper and replaces the stored listener, which is package-private.
     */
    public void setOnScrollListener(ScrollListener l) {
        this.scrollListener = l;
        super.setOnScrollListener(new RecyclerScrollWrapper(this));
    }
}
