/*
 * Base fragment that inflates the subclass's layout and attaches a LoadingController to the
 * loading view inside it. The controller is kept in smartLoading, so subclasses can use it only
 * after onCreateContentView has run.
 */
package ir.quavilin.peltetia.universe.user.profile.edit;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.smartloading.LoadingController;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.presenter.PresenterFragment;

import nucleus.presenter.Presenter;

public abstract class LoadingFragment<P extends Presenter> extends PresenterFragment<P> {
    protected LoadingController smartLoading;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller of this method adds the returned view.
        View view = inflater.inflate(getLayout(), container, false);


        // Every layout from getLayout must contain R.id.v_loading; its progress wheel is tinted
        // with the primary color.
        LoadingController.LoadingViewHolder viewHolder = new LoadingController.LoadingViewHolder(view.findViewById(R.id.v_loading), UiConstants.getBackgroundColor());
        viewHolder.progressWheel.setBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        smartLoading = new LoadingController(getActivity(), viewHolder);

        return view;
    }

    /**
     * Subclasses return the layout resource that onCreateContentView inflates.
     */
    @Override
    abstract public int getLayout();
}
