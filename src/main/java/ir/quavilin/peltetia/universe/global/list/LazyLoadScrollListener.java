/*
 * Asks for the next page when scrolling nears the end of a LinearLayoutManager list. It waits for
 * the item count to grow before it asks again, so one request is made per page. The recycler's
 * layout manager must be a LinearLayoutManager, or the cast fails.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LazyLoadScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "LazyLoadRecyclerScrollListener";

    private int previousTotal;
    /**
     * Starts true, so no request is made until the first items arrive and raise the count above
     * previousTotal.
     */
    private boolean loading = true;

    public LazyLoadScrollListener() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager
                .findLastVisibleItemPosition();

        if (lastVisibleItemPosition == RecyclerView.NO_POSITION)
            return;

        // a grown item count means the previous page has arrived
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // request the next page once within 5 items of the end
        if (!loading && lastVisibleItemPosition + 5 > totalItemCount) {
            loading = true;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

    public void reset() {
        // Leaves loading as it is, so any count above zero counts as a new page on the next
        // scroll.
        previousTotal = 0;
    }
}
