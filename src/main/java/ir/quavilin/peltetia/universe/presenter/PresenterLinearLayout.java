/*
 * Linear layout that hosts a Nucleus presenter through a PresenterDelegate. It wraps its own saved
 * state together with the presenter state, and unwraps both on restore. The presenter is resumed
 * when the view attaches to a window and paused or released when it detaches.
 */
package ir.quavilin.peltetia.universe.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.peltetia.lib.rtlizer.RtlLinearLayout;

public class PresenterLinearLayout<P extends nucleus.presenter.Presenter> extends RtlLinearLayout {

    private PresenterDelegate<P> holder;

    public PresenterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from getClass, so the presenter factory is found by reflection on the concrete
        // subclass.
        holder = new PresenterDelegate<>(getClass());
    }

    public Activity getActivity() {
        return holder.getActivity(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return holder.saveState(parcelable);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The parent state is unwrapped before super, so the linear layout receives only the state
        // it saved itself, not the wrapping Bundle.
        super.onRestoreInstanceState(holder.getParentState(state));
        holder.restoreState(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is resumed only after the view is attached, and on detach it is paused
        // after super has run.
        holder.onAttach(PresenterLinearLayout.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        holder.onDetach(PresenterLinearLayout.this);
    }

    public nucleus.factory.PresenterFactory<P> getPresenterFactory() {
        return holder.getPresenterFactory();
    }

    public void setPresenterFactory(nucleus.factory.PresenterFactory<P> factory) {
        holder.setPresenterFactory(factory);
    }

    public P getPresenter() {
        return holder.getPresenter();
    }
}
