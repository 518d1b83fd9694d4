/*
 * Receives tour progress: each step's index, and the tour's end.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

public interface TourCallback {
    void onTourFinished();

    void onTourStep(int index);
}
