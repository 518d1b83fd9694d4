package ir.quavilin.peltetia.universe.presenter;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import android.app.Activity;

/**
 * Drives a Nucleus PresenterLifecycleDelegate from fragment callbacks, saving presenter state in
 * the fragment's Bundle under "presenter_state". The expected order is restoreState, then attach,
 * then saveState and destroy, and finally detach.
 */
public class PresenterHolder<P extends nucleus.presenter.Presenter> {

    private nucleus.view.PresenterLifecycleDelegate<P> presenter;

    public PresenterHolder(Class<?> aClass) {
        presenter = new nucleus.view.PresenterLifecycleDelegate<>(nucleus.factory.ReflectionPresenterFactory.fromViewClass(aClass));
    }

    public void setFactory(nucleus.factory.PresenterFactory<P> factory) {
        presenter.setPresenterFactory(factory);
    }

    public P getPresenter() {
        return presenter.getPresenter();
    }

    public void restoreState(Bundle savedInstanceState) {
        // On a first creation there is no saved Bundle, so nothing is restored.
        if (savedInstanceState != null) {
            presenter.onRestoreInstanceState(savedInstanceState.getBundle("presenter_state"));
        }
    }

    public void attach(Fragment fragment) {
        presenter.onResume(fragment);
    }

    public void saveState(Bundle outState) {
        outState.putBundle("presenter_state", presenter.onSaveInstanceState());
    }

    public void destroy() {
        // Pauses the presenter without destroying it.
        presenter.onPause(false);
    }

    public void detach(Fragment fragment) {
        boolean isChangingConfiguration;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            isChangingConfiguration = ((Activity) fragment.getActivity()).isChangingConfigurations();
        } else {
            isChangingConfiguration = fragment.getActivity().isChangingConfigurations();
        }
        // The presenter is destroyed only when the activity is not changing configuration. The
        // fragment must still have an activity at this point, because getActivity is dereferenced.
        presenter.onPause(!isChangingConfiguration);
    }
}
