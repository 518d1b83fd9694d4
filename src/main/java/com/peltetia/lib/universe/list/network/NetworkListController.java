/*
 * Fetches a paged list from a URL and shows it in a list binder. More pages load as the user
 * scrolls. currentKey holds the URL of the page due next. Comparing it with the element's URL
 * separates the first page from later ones. The first page shows loading and errors in the
 * full-screen loadingView; later pages show them in a LoadingFooter in the adapter's last row.
 * Each response goes through showResult into appendElements, which binds it, updates the loading
 * state and caches the pages merged so far.
 */
package com.peltetia.lib.universe.list.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.message.Message;
import com.peltetia.lib.message.MessageView;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.util.NumberParser;
import com.peltetia.lib.sword.request.RequestFactory;
import com.peltetia.lib.tasks.sword.SwordCallbackTask;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.conductor.fetch.FetchController;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.misc.ParcelableOnClickListener;
import com.peltetia.lib.universe.list.BaseListBinder;
import com.peltetia.lib.universe.list.ListElement;
import com.peltetia.lib.universe.list.ListIds;
import com.peltetia.lib.universe.list.lazyload.EndlessScrollListener;
import com.peltetia.lib.universe.list.lazyload.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class NetworkListController extends FetchController {

    // URL of the next page; equals the element's own URL until the first page arrives.
    private String currentKey;
    /**
     * Set by reload so that the next appendElements clears the old rows; appendElements then
     * resets it.
     */
    private boolean reloading;

    /**
     * Both view references are null before onContentReady and after onDestroyView. appendElements
     * and showError check list and return early, so late results are dropped.
     */
    private BaseListBinder<ListElement> list;
    private MessageView loadingView;

    public NetworkListController(int atomId, NetworkElement elementValue) {
        super(atomId, elementValue);
        this.currentKey = elementValue.getUrl();
    }

    public NetworkListController(Bundle args) {
        super(args);
    }

    @Override
    protected void onContentReady(View view) {
        // A controller rebuilt from a Bundle starts with currentKey null, so it is filled from the
        // element's URL here.
        if (currentKey == null) {
            currentKey = ((NetworkElement) getElement()).getUrl();
        }
        loadingView = new MessageView(view.findViewById(ListIds.id.loading));
        loadingView.hideLoading();
        ViewGroup container = (ViewGroup) view;
        Atom atom = resolveAtom();

        // The binder comes from the element's atom, or from the "List" atom when the element names
        // none. It is added as the container's first child, so it is drawn beneath the other
        // children.
        list = (BaseListBinder) AtomBinders.getBinder(
                atom, InflationParam.create(LayoutInflater.from(view.getContext()), container));
        list.setReverseOrder(true);
        container.addView(list.getView(), 0);
        list.getRecyclerView().addOnScrollListener(new EndlessScrollListener(new PaginationLoader(list.getAdapter())));
        attachContent(list);
    }

    private Atom resolveAtom() {
        Atom atom = ((NetworkElement) getElement()).getNetworkAtom();
        if (atom == null) {
            atom = Universe.findAtom("List");
        }
        return atom;
    }

    /**
     * Serves the endless-scroll listener. It starts the next page fetch when one is available and
     * switches the last row, expected to be the LoadingFooter, into its loading state.
     */
    private class PaginationLoader implements EndlessScrollListener.OnLoadMoreListener {

        private ListAdapter adapter;

        private PaginationLoader(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onLoadMore() {
            boolean willLoad = canLoadMore();
            final int lastPosition = lastPosition();
            if (willLoad) {
                LoadingFooter footer = (LoadingFooter) adapter.getElement(lastPosition);
                footer = footer.toBuilder().setShowLoading(true).build();

                adapter.set(lastPosition, footer);
                // The change notice is posted to the main looper so it runs after the current
                // scroll callback, during which RecyclerView does not accept adapter change
                // notifications.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(lastPosition);
                    }
                });
            }
            return willLoad;
        }

        public boolean canLoadMore() {
            // More pages load only when a next URL is known and differs from the element's current
            // URL. A null next URL, taken from the last page's pagination, ends loading.
            if (currentKey != null && !isSameRequest()) {
                retryLoad();
                return true;
            } else {
                return false;
            }
        }

        public int lastPosition() {
            return adapter.getItemCount() - 1;
        }
    }

    @Override
    public void showResult(Object model) {
        appendElements((ListElement) model);
    }

    public void appendElements(ListElement element) {
        // A null response is reported as an error. A response that arrives after the view is
        // destroyed is dropped without being cached.
        if (element == null) {
            showError(new Exception("null response"));
            return;
        }

        if (list == null) {
            return;
        }

        currentKey = element.getPagination().getNext();
        ListAdapter adapter = list.getAdapter();

        // After a reload, the old rows are replaced by a single fresh footer, and the flag is
        // cleared so later pages append.
        if (reloading) {
            adapter.clear();
            adapter.add(LoadingFooter.builder().build());
            adapter.notifyDataSetChanged();
            reloading = false;
        }

        if (adapter.getItemCount() == 0) {
            adapter.add(LoadingFooter.builder().build());
        }

        final int previousSize = adapter.getItemCount();
        list.bindElement(element);
        // A size of 1 before binding means only the footer was present, so this is the first page
        // and the full-screen loading is hidden. Otherwise the last row goes back to a footer
        // without the loading indicator.
        if (previousSize == 1) {
            loadingView.hideLoading();
        } else {
            adapter.set(adapter.getItemCount() - 1, LoadingFooter.builder().setShowLoading(false).build());
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }

        // Merge with the pages loaded before.
        ListElement value = (ListElement) getCachedValue();
        // Uses an identity comparison, so nothing is merged when the cached value is this very
        // element. As an example, a cached list of 20 elements and a new page of 10 become one
        // list of 30. The merged list keeps the cached value's other properties and takes the new
        // page's pagination.
        if (value != element && value != null) {
            List<Element> elements = new ArrayList<>(value.getElements());
            elements.addAll(element.getElements());
            element = (ListElement) value.toBuilder()
                    .setPagination(element.getPagination())
                    .setElements(elements)
                    .build();
        }

        cacheValue(element);
    }

    @Override
    protected boolean isValid(Object model) {
        return isEmpty((ListElement) model);
    }

    /**
     * A null element counts as not empty. Otherwise the list counts as empty when the adapter
     * holds at most one row, that is, only the footer.
     */
    protected boolean isEmpty(ListElement element) {
        if (element == null) return false;

        return list.getAdapter().getItemCount() <= 1;
    }

    @AutoValue
    static abstract class RetryClickListener implements ParcelableOnClickListener {
        /**
         * Not written to the parcel, so an instance rebuilt from a parcel has no controller.
         */
        private NetworkListController controller;

        public static RetryClickListener create(NetworkListController controller) {
            return new AutoValue_NetworkListController_RetryClickListener().setController(controller);
        }

        @Override
        public void onClick(View view) {
            controller.retryLoad();
        }

        protected RetryClickListener setController(NetworkListController controller) {
            this.controller = controller;
            return this;
        }
    }

    @Override
    public void showError(Exception exception) {
        if (list == null || getResources() == null) return;

        // On the first page, the error replaces the full-screen loading with a message and a retry
        // button. It uses the builder from getErrorBuilder when that is present, otherwise it
        // builds one with an image chosen for the exception.
        if (isSameRequest()) {
            Message.Builder error = getErrorBuilder(exception);
            if (error == null) {
                error = Message.builder()
                        .setImage(getErrorMessageId(getView().getContext(), exception));
            }
            error.setButton(getResources().getString(ListIds.string.retry));
            error.setMessage(NumberParser.getErrorMessage(getView().getContext(), exception));
            error.setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
            loadingView.showMessage(error.build());
        } else {
            // On a later page, only the footer row becomes an error message with a retry action,
            // and the loaded rows stay in place.
            ListAdapter adapter = list.getAdapter();
            final LoadingFooter footer = LoadingFooter.builder()
                    .setMessage(LoadingFooter.Message.create(NumberParser.getErrorMessage(getView().getContext(), exception),
                            getResources().getString(ListIds.string.retry),
                            RetryClickListener.create(NetworkListController.this))).build();
            adapter.set(adapter.getItemCount() - 1, footer);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    /**
     * Rebinds a copy of the element with its URL replaced by currentKey, the page that is due
     * next. Both retry actions and canLoadMore rely on this.
     */
    private void retryLoad() {
        bind((NetworkElement) ((NetworkElement) getElement())
                .toBuilder()
                .setUrl(currentKey)
                .build());
    }

    @Override
    public void reload() {
        // The flag is set before the parent reload so that the next response clears the old rows.
        // Afterwards currentKey goes back to the element's own URL.
        reloading = true;
        super.reload();
        currentKey = ((NetworkElement) getElement()).getUrl();
    }

    @Override
    protected SwordCallbackTask createFetchTask(NetworkElement element, SwordCallback callback) {
        // Picks where loading is shown. It is hidden when the cached list is non-null but the
        // adapter holds only the footer. The full-screen indicator is used for the first page, and
        // otherwise the footer's indicator is used while the view exists.
        if (isEmpty((ListElement) getCachedValue())) {
            loadingView.hideLoading();
        } else if (isSameRequest()) {
            loadingView.showLoading();
        } else if (list != null) {
            ListAdapter adapter = list.getAdapter();
            adapter.set(adapter.getItemCount() - 1, LoadingFooter.builder().setShowLoading(true).build());
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }

        // The response is parsed into the model type of the resolved atom, which is cast to
        // ParsableAtom.
        Sword sword = Sword.newBuilder2()
                .setRequest(RequestFactory.newBuilder(element.getUrl()).build())
                .setType(((ParsableAtom) resolveAtom()).model())
                .setCallback(callback)
                .build();
        return new SwordCallbackTask<>(getInstanceId(), sword);
    }

    private boolean isSameRequest() {
        return ((NetworkElement) getElement()).getUrl().equals(currentKey);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        loadingView = null;
        list = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle args) {
        super.onSaveInstanceState(args);
        currentKey = ((NetworkElement) getElement()).getUrl();
    }

    @Override
    protected void onRestoreViewState(View view, Bundle savedInstanceState) {
        super.onRestoreViewState(view, savedInstanceState);
    }

    @Override
    protected void onSaveViewState(View view, Bundle savedInstanceState) {
        super.onSaveViewState(view, savedInstanceState);

    }

    @Override
    protected void applyTopPadding(ViewHolder wrapper, int top) {
        super.applyTopPadding(wrapper, top);
        // The full-screen loading view gets the same top offset as the list content.
        loadingView.getView().setPadding(0, top, 0, 0);
    }
}
