/*
 * A tour view that is its own provider: getTourViews returns a new mutable list holding only
 * itself.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

import java.util.ArrayList;
import java.util.List;

public interface TourViewItem extends TourView, TourViewsProvider {
    @Override
    default List<TourView> getTourViews() {
        List<TourView> list = new ArrayList<>();
        list.add(this);
        return list;
    }
}
