package ir.quavilin.peltetia.universe.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import ir.quavilin.peltetia.base.BaseActivity;

public final class PresenterDelegate<P extends nucleus.a.a_2> {

    private nucleus.b.b<P> presenter;

    public PresenterDelegate(Class<?> parentClass) {
        this.presenter = new nucleus.b.b<>(nucleus.factory.b.a(parentClass));
    }

    public nucleus.factory.a_2<P> getPresenterFactory() {
        return presenter.a();
    }

    public void setPresenterFactory(nucleus.factory.a_2<P> factory) {
        presenter.a(factory);
    }

    public P getPresenter() {
        return presenter.b();
    }

    public Activity getActivity(View layout) {
        Context context = layout.getContext();

        // Context wrappers are unwrapped until an Activity is found; any other context throws.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (!(context instanceof Activity))
            throw new IllegalStateException("Expected an activity getInstance, got " + context.getClass().getSimpleName());

        return (Activity) context;
    }

    public Bundle saveState(Parcelable parcelable) {
        // The keys used here must match getParentState and restoreState.
        Bundle bundle = new Bundle();
        bundle.putBundle("presenter_state", presenter.c());
        bundle.putParcelable("parent_state", parcelable);
        return bundle;
    }

    public Parcelable getParentState(Parcelable state) {
        // Assumes the state came from saveState; any other Parcelable fails the cast.
        return ((Bundle) state).getParcelable("parent_state");
    }

    public void restoreState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        presenter.a(bundle.getBundle("presenter_state"));
    }

    public void onAttach(View layout) {
        // In the layout editor no presenter is attached.
        if (!layout.isInEditMode()) {
            presenter.a(layout);
        }
    }

    public void onDetach(View layout) {
        presenter.d();
        boolean isRetaining;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            isRetaining = ((BaseActivity) getActivity(layout)).isChangingConfigurations();
        } else {
            isRetaining = getActivity(layout).isChangingConfigurations();
        }

        // The presenter is destroyed unless the activity is only changing configuration.
        presenter.a(!isRetaining);
    }
}
