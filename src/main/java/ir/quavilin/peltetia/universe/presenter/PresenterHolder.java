package ir.quavilin.peltetia.universe.presenter;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ir.quavilin.peltetia.base.BaseActivity;

public class PresenterHolder<P extends nucleus.a.a_2> {

    private nucleus.b.b<P> presenter;

    public PresenterHolder(Class<?> aClass) {
        presenter = new nucleus.b.b<>(nucleus.factory.b.a(aClass));
    }

    public void setFactory(nucleus.factory.a_2<P> factory) {
        presenter.a(factory);
    }

    public P getPresenter() {
        return presenter.b();
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The key must match the one used in saveState.
            presenter.a(savedInstanceState.getBundle("presenter_state"));
        }
    }

    public void attach(Fragment fragment) {
        presenter.a(fragment);
    }

    public void saveState(Bundle outState) {
        outState.putBundle("presenter_state", presenter.c());
    }

    public void destroy() {
        presenter.d();
    }

    public void detach(Fragment fragment) {
        boolean isChangingConfiguration;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Before Honeycomb the platform has no isChangingConfigurations, so the BaseActivity
            // version is used.
            isChangingConfiguration = ((BaseActivity) fragment.getActivity()).isChangingConfigurations();
        } else {
            isChangingConfiguration = fragment.getActivity().isChangingConfigurations();
        }
        // The presenter is kept across configuration changes and destroyed otherwise.
        presenter.a(!isChangingConfiguration);
    }
}
