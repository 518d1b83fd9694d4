/*
 * Gives list presenters a tag and a set of lifecycle and paging hooks. Every hook here is a no-op,
 * and loadMore and hasMore return false unless a subclass overrides them.
 */
package ir.quavilin.peltetia.universe.global.list;

public abstract class ListPresenter<View> extends IListPresenter<View> {

    private String tag;

    public ListPresenter(String tag) {
        super(tag);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Changes only this class's copy of the tag, not the value already passed to the superclass
     * constructor.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void start() {

    }

    public void reset() {

    }

    public void resetOrder() {

    }

    public void refresh() {

    }

    public boolean loadMore() {
        return false;
    }

    public void retry() {

    }

    public void clear() {

    }

    public boolean hasMore() {
        return false;
    }
}
