/*
 * Watches a RecyclerView's scrolling and calls OnLoadMoreListener.onLoadMore when the last visible
 * item comes near the end of the list. It asks at most once for each growth in item count. The
 * loading flag blocks further requests until the layout manager reports more items than
 * previousTotal, the count recorded at the last reset.
 */
package com.peltetia.lib.universe.list.lazyload;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener listener;
    /**
     * Starts true, so the first scroll that sees any items records their count first; the request
     * check below may then fire in the same call.
     */
    private boolean           loading  = true;
    private int               previousTotal;

    public EndlessScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast requires the RecyclerView to use a LinearLayoutManager or one of its
        // subclasses.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (lastVisibleItem == -1) {
            return;
        }

        // Example: a total of 20 with previousTotal 10 clears loading. With 20 items, a request
        // then fires once lastVisibleItem reaches 16, since 16 + 5 > 20.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // ask for more once the last visible item is within five of the end
        if (!loading && lastVisibleItem + 5 > totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {

        boolean onLoadMore();

    }

}
