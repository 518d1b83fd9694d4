/*
 * Supplies a list of TourView objects for a tour.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

import java.util.List;

public interface TourViewsProvider {

    List<TourView> getTourViews();
}
