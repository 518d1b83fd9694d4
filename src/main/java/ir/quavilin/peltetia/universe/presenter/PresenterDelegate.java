/*
 * Lets a custom View host a Nucleus presenter through a PresenterLifecycleDelegate whose factory
 * is found by reflection on the view's class. The view forwards its save, restore, attach and
 * detach callbacks here. Saved state is a Bundle that holds the presenter's state under
 * "presenter_state" and the view's own state under "parent_state". getParentState and restoreState
 * therefore only accept a Bundle produced by saveState.
 */
package ir.quavilin.peltetia.universe.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;


public final class PresenterDelegate<P extends nucleus.presenter.Presenter> {

    private nucleus.view.PresenterLifecycleDelegate<P> presenter;

    public PresenterDelegate(Class<?> parentClass) {
        this.presenter = new nucleus.view.PresenterLifecycleDelegate<>(nucleus.factory.ReflectionPresenterFactory.fromViewClass(parentClass));
    }

    public nucleus.factory.PresenterFactory<P> getPresenterFactory() {
        return presenter.getPresenterFactory();
    }

    public void setPresenterFactory(nucleus.factory.PresenterFactory<P> factory) {
        presenter.setPresenterFactory(factory);
    }

    public P getPresenter() {
        return presenter.getPresenter();
    }

    public Activity getActivity(View layout) {
        Context context = layout.getContext();

        // Walks down the ContextWrapper chain until it reaches an Activity. If the chain ends
        // without one, an IllegalStateException is thrown.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (!(context instanceof Activity))
            throw new IllegalStateException("Expected an activity getInstance, got " + context.getClass().getSimpleName());

        return (Activity) context;
    }

    public Bundle saveState(Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putBundle("presenter_state", presenter.onSaveInstanceState());
        bundle.putParcelable("parent_state", parcelable);
        return bundle;
    }

    public Parcelable getParentState(Parcelable state) {
        // The state must be the Bundle built by saveState; the view's own state is returned so it
        // can be restored separately.
        return ((Bundle) state).getParcelable("parent_state");
    }

    public void restoreState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        presenter.onRestoreInstanceState(bundle.getBundle("presenter_state"));
    }

    public void onAttach(View layout) {
        // In edit mode, such as a layout editor preview, the presenter is never resumed.
        if (!layout.isInEditMode()) {
            presenter.onResume(layout);
        }
    }

    public void onDetach(View layout) {
        // The presenter is paused first without destroying it. It is then destroyed only when the
        // activity is not changing configuration, so a rotation keeps the presenter and a real
        // exit releases it.
        presenter.onPause(false);
        boolean isRetaining;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            isRetaining = ((Activity) getActivity(layout)).isChangingConfigurations();
        } else {
            isRetaining = getActivity(layout).isChangingConfigurations();
        }

        presenter.onPause(!isRetaining);
    }
}
