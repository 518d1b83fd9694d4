/*
 * A RecyclerView that creates its ListContainer at construction and accepts scroll callbacks only
 * as the library's ScrollListener. The platform setter throws, and the ScrollListener overload
 * stores the listener and registers a RecyclerViewScrollListener bound to this view.
 */
package ir.quavilin.smartlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IARecyclerView extends RecyclerView {
    ScrollListener scrollListener;
    public ListContainer container;

    public IARecyclerView(Context context) {
        super(context);
        this.initContainer();
    }

    public IARecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContainer();

    }

    public IARecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initContainer();
    }


    private void initContainer() {
        this.container = new ListContainer(this);
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {

        // Only the ScrollListener overload below fills the platform listener slot.
        throw new RuntimeException("method no available use setOnScrollListener(ListContainer.OnScrollListener)");

    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        // Each call registers a new RecyclerViewScrollListener, replacing the one before.
        super.setOnScrollListener(new RecyclerViewScrollListener(this));

    }


}
