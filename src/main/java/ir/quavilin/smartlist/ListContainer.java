/*
 * Wraps exactly one list view, recycler view or scroll view, whichever constructor was used, so
 * callers can ask for visible positions and the container view without knowing which kind it is.
 * Scroll listeners are collected here, and the first one added installs a single
 * ListContainerScrollListener on the wrapped view.
 */
package ir.quavilin.smartlist;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ListContainer {
    ArrayList<ScrollListener> listeners;
    public ListContainer(IARecyclerView list) {
        this.recyclerView = list;

    }
    public ListContainer(IAListView list) {
        this.listView = list;

    }
    public ListContainer(IAScrollView list) {
        this.scrollView = list;
    }
    private IAListView listView;
    private IARecyclerView recyclerView;
    private IAScrollView scrollView;

    public int getFirstVisiblePosition() {
        // Any container without a recycler view goes to the list view, so these position calls
        // need a list or recycler view to be wrapped.
        return (recyclerView == null ? listView.getFirstVisiblePosition() : getLayoutManager().k());
    }

    public int getLastVisiblePosition() {
        return  (recyclerView == null ? listView.getLastVisiblePosition() : getLayoutManager().l());
    }

    private LinearLayoutManager layoutManager;
    public LinearLayoutManager getLayoutManager() {
        // Cached on first use; the recycler's layout manager must be a LinearLayoutManager, and a
        // manager swapped in later is not seen.
        if(layoutManager == null) layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager;
    }


    public static enum ScrollDirection {
        UP, DOWN
    }

    public ViewGroup getContainerView() {
        // If more than one view were set, the list view would win, then the recycler view, then
        // the scroll view.
        return listView != null ? listView : recyclerView != null ? recyclerView : scrollView;
    }


    public void addScrollListener(ScrollListener listener) {
        // the scroll hook on the wrapped view is installed once, on the first listener
        if(listeners == null){
            listeners = new ArrayList<ScrollListener>();
            if (listView != null) {
                listView.setOnScrollListener(new ListContainerScrollListener(this));
            } else if(recyclerView != null) {
                recyclerView.setOnScrollListener(new ListContainerScrollListener(this));
            } else {
                scrollView.setOnScrollListener(new ListContainerScrollListener(this));
            }
        }
        // Listeners are appended in order, and the same listener added twice gets two entries.
        listeners.add(listener);
    }

}
