/*
 * Nucleus presenter that ties a MottoView to a parent DetailPresenter. Each call to the factory's
 * PresenterFactory builds a new MottoPresenter with the same parent, and bindView forwards the
 * given view to the parent's onDescriptionClick.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import android.view.View;

import ir.quavilin.peltetia.universe.detail.DetailPresenter;
import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

public class MottoPresenter extends Presenter<MottoView> {

    private DetailPresenter parent;

    public MottoPresenter(DetailPresenter parent) {
        this.parent = parent;
    }


    public static PresenterFactory<MottoPresenter> factory(DetailPresenter parent) {
        return () -> create(parent);
    }

    private static MottoPresenter create(DetailPresenter detailPresenter) {
        return new MottoPresenter(detailPresenter);
    }

    public void bindView(View view) {
        parent.onDescriptionClick(view);
    }
}
