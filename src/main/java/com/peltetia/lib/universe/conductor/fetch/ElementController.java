/*
 * Shows one network-loaded element: FetchController decides when to fetch, reuse or re-show an
 * outcome, and this class handles the display side. onContentReady builds the loading/message view
 * and the content holder that the fetch, result and error paths then use. A fetch shows the
 * loading indicator and parses the element's URL response into the network atom's model. A result
 * is bound into the holder, cached, and the indicator is hidden. An error shows a message with a
 * retry button that rebinds the element, and onDetach drops both view references.
 */
package com.peltetia.lib.universe.conductor.fetch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.message.Message;
import com.peltetia.lib.message.MessageView;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.util.NumberParser;
import com.peltetia.lib.sword.request.RequestFactory;
import com.peltetia.lib.tasks.sword.SwordCallbackTask;
import com.peltetia.lib.toolbar.ToolbarController;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.conductor.action.ControllerFactory;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.ViewUtils;

public class ElementController<E extends Element> extends FetchController<E> {

    /**
     * Wraps the view with id loading; set in onContentReady and cleared in onDetach.
     */
    private MessageView loadingIndicator;
    /**
     * Content built for the element's network atom inside v_content; null after detach.
     */
    private ViewHolder<E> contentAdapter;

    public ElementController(NetworkElement element) {
        super(R.layout.uv_element_operation_controller, element);
    }

    public ElementController(Bundle args) {
        super(args);
    }

    @Override
    protected void onContentReady(View view) {
        loadingIndicator = new MessageView(ViewUtils.requireView(view, R.id.loading));
        loadingIndicator.hideLoading();

        // The holder is inflated attached to the v_content container and registered through
        // attachContent before any result can arrive.
        contentAdapter = createAdapter(
            (ViewGroup) view.findViewById(R.id.v_content),
            getElement().getNetworkAtom());
        attachContent(contentAdapter);

        ToolbarController toolbar = getToolbar();
        // Without a toolbar the indicator keeps the padding from its layout.
        if (toolbar != null) {
            loadingIndicator.getView().setPadding(0, toolbar.getMode(), 0, 0);
        }
    }

    @Override
    protected SwordCallbackTask<E> createFetchTask(NetworkElement element,
                                                   SwordCallback<E> callback) {
        // Fetches start only through bind, after onContentReady has created the
        // indicator.
        loadingIndicator.showLoading();

        // The cast requires the element's network atom to be a ParsableAtom; any other atom type
        // throws ClassCastException here.
        Sword sword = Sword
            .fromRequestBuilder(
                RequestFactory.forUrl(element.getUrl()),
                ((ParsableAtom) element.getNetworkAtom()).model(),
                callback)
            .build();
        return new SwordCallbackTask<>(getInstanceId(), sword);
    }

    @Override
    public void showResult(E response) {
        // A successful but empty response is shown as an error instead, so the holder is never
        // bound to null.
        if (response == null) {
            deliverError(new Exception("null response"));
            return;
        }

        bindElement(contentAdapter, response);

        // Hiding is posted to the root view so it runs after the current message. The null check
        // covers a detach that happens before the post runs.
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                if (loadingIndicator != null) {
                    loadingIndicator.hideLoading();
                }
            }
        });

        // Caching after binding lets the next bind within 30 minutes skip the network.
        cacheValue(response);
    }

    /**
     * Subclasses may override this to build a different holder; the default goes through
     * ControllerFactory with attached inflation.
     */
    protected ViewHolder<E> createAdapter(ViewGroup container, Atom atom) {
        return ControllerFactory.createBinding(
            this,
            atom,
            InflationParam.createAttached(LayoutInflater.from(container.getContext()), container));
    }

    /**
     * Hook for subclasses that need to bind a result differently.
     */
    protected void bindElement(ViewHolder<E> adapter, E element) {
        adapter.bind(element);
    }

    @Override
    public void showError(Exception ex) {
        // Without an activity neither the retry label nor the message can be resolved, so nothing
        // is shown.
        if (getActivity() == null) {
            return;
        }

        // A registered error mapper's builder takes priority; otherwise the fallback chooses
        // between the server and no-network images.
        Message.Builder builder = getErrorBuilder(ex);
        if (builder == null) {
            builder = Message.builder()
                .setImage(getErrorMessageId(getRootView().getContext(), ex));
        }

        builder.setButton(getActivity().getString(R.string.retry));
        builder.setMessage(NumberParser.getErrorMessage(getRootView().getContext(), ex));
        // Retry rebinds the same element; with the failed request already cleared, bind serves a
        // still-fresh cached value or starts a new fetch.
        builder.setButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(getElement());
            }
        });
        loadingIndicator.showMessage(builder.build());
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        contentAdapter = null;
        loadingIndicator = null;
    }
}
