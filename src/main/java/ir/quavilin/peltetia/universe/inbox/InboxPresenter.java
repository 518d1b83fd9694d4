/*
 * Loads inbox pages for an InboxFragment and binds each result to it. Attaching the view starts
 * the first request on the presenter's URL. Each successful response stores the pagination's next
 * URL in lastQuery, and loadMore then fetches that URL. The loading flag allows only one loadMore
 * request at a time.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.util.Log;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;

public class InboxPresenter extends ListPresenter implements SwordCallback<InboxFragment.InboxModel> {
    public static String TAG = "InviteFriendsPresenter";
    private boolean loading;
    private String lastQuery;

    public InboxPresenter(String url) {
        super(url);
    }

    @Override
    protected void onTakeView(Object view) {
        attachFragment((InboxFragment) view);
    }

    protected void attachFragment(InboxFragment fragment) {
        super.onTakeView(fragment);

        // The first page is requested as soon as the view is attached.
        loadMessages(fragment);

    }

    public void loadMessages(InboxFragment fragment) {
        fragment.showProgress();
        Sword.fromRequestBuilder(Urls.getRequestBuilder(getUrl()), InboxFragment.InboxModel.class, this)
                .build().execute();
        lastQuery = getUrl();
    }


    @Override
    public void onSuccess(InboxFragment.InboxModel model) {
        Log.d(TAG, "onResponse() called with: response = [" + model + "]");
        loading = false;
        // A response that arrives after the view is gone is dropped, though loading is still
        // cleared first.
        if (getView() == null) {
            return;
        }

        if (model == null) {
            onError(new Exception("Bad user received from server"));
            return;
        }


        ((InboxFragment) getView()).bind(model.getElements(), true);

        // With no pagination, or a null next URL, lastQuery becomes null and later loadMore calls
        // return false.
        lastQuery = model.getPagination() == null ? null : model.getPagination().getNext();

    }

    @Override
    public void onError(Exception e) {
        loading = false;
        e.printStackTrace();

        if (getView() != null) {
            ((InboxFragment) getView()).showError(e);
        }
    }

    @Override
    public boolean loadMore() {
        String query = lastQuery;
        if (query == null) {
            return false;
        }
        fetchMessages(query);
        return true;
    }

    private void fetchMessages(String query) {
        // Calls made while a request is running are ignored, yet loadMore still returns true for
        // them.
        if (!loading) {
            loading = true;
            Sword.fromRequestBuilder(Urls.getRequestBuilder(query), InboxFragment.InboxModel.class, this)
                    .build().execute();
        }
    }


}
