/*
 * A Nucleus presenter base for paged lists. It holds the list's first-page url and leaves the
 * loading steps to subclasses. load and reload both come down to reset, and loadMore reports no
 * further page unless it is overridden.
 */
package ir.quavilin.peltetia.universe.global.list;

import nucleus.presenter.Presenter;

/**
 * What a list page asks of its presenter: the address of the first page, loading it from the
 * start, binding the cached pages again to a new view, the next page and a retry after an error.
 */
public abstract class IListPresenter<V> extends Presenter<V> {

    /**
     * Null after the no-argument constructor until loadUrl sets it. ListFragment.createPresenter
     * fills it from its element in that case.
     */
    private String url;

    public IListPresenter() {
    }

    public IListPresenter(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only stores the address; nothing is fetched until start or reset runs.
     */
    public void loadUrl(String url) {
        this.url = url;
    }

    /**
     * Loads the list from its first page.
     */
    public void load() {
        reset();
    }

    public void reload() {
        reset();
    }

    public abstract void start();

    public abstract void reset();

    public abstract void resetOrder();

    public abstract void retry();

    /**
     * Asks for the next page; false when there is none.
     */
    public boolean loadMore() {
        return false;
    }
}
