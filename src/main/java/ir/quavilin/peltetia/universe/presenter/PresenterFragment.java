/*
 * Base TargetFragment that owns a Nucleus presenter through a PresenterHolder and forwards
 * fragment lifecycle callbacks to it. State is restored in onCreate and the presenter is resumed
 * once the content view exists. It is saved along with the instance state and paused in
 * onDestroyView. In onDestroy it is released, unless the activity is only changing configuration.
 */
package ir.quavilin.peltetia.universe.presenter;

import android.os.Bundle;
import android.view.View;

import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.base.fragment.TargetFragment;

public abstract class PresenterFragment<P extends nucleus.presenter.Presenter> extends TargetFragment<Element> {

    private PresenterHolder<P> presenterHolder;

    public PresenterFragment() {
        // The holder is built from getClass, so the reflective factory looks at the concrete
        // subclass, not at this base class.
        presenterHolder = new PresenterHolder<>(getClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterHolder.restoreState(savedInstanceState);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        presenterHolder.attach(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterHolder.saveState(outState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterHolder.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterHolder.detach(this);
    }

    /**
     * Replaces the reflection-derived factory on the holder's delegate.
     */
    public void setPresenterFactory(nucleus.factory.PresenterFactory<P> factory) {
        presenterHolder.setFactory(factory);
    }

    public P getPresenter() {
        return presenterHolder.getPresenter();
    }
}
