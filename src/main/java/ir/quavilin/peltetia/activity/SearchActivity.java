package ir.quavilin.peltetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ir.peltetia.common.AppFragment;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.activity.BaseActivity;
import ir.quavilin.peltetia.core.data.ActionTarget;
import ir.quavilin.peltetia.core.data.ListType;
import ir.quavilin.peltetia.core.data.SearchRequest;
import ir.quavilin.peltetia.core.data.ToolbarMode;
import ir.quavilin.peltetia.core.fragment.BaseFragment;
import ir.quavilin.peltetia.fragments.FragmentFactory;
import ir.quavilin.search.SearchListener;
import ir.quavilin.search.SearchPresenter;

/**
 * Shows the search results for a query. A new intent or a newly submitted query replaces the
 * current fragment with a new search fragment.
 */
public class SearchActivity
        extends BaseActivity
        implements SearchListener {

    /**
     * Query submitted from the toolbar; while set it takes precedence over the intent's query.
     */
    String queryText;
    private SearchPresenter searchPresenter;

    @Override
    public AppFragment getContentFragment() {
        return createFragment();
    }

    /**
     * Creates an intent for search activity with specified query
     *
     * @param context an activity or application context to launch intent with
     * @param query the user's query for search
     * @return an intent for search activity
     */
    public static Intent createIntent(Context context, String query) {
        Intent i = new Intent(context, SearchActivity.class);
        i.putExtra("query", query);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create the search presenter for the search toolbar
        getSearchPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the old intent and the old query would
        // be searched.
        setIntent(intent);
        // we want getQuery to fetch its query from the new intent
        queryText = null;
        showFragment(createFragment(), null);
    }

    /**
     * Gets the submitted query or the query of this activity's intent. If there is no query set
     * for the intent, returns "apps" as query
     *
     * @return user's query
     */
    private String getQuery() {
        String query = null;

        if (queryText != null)
            query = queryText;
        else {
            Intent intent = getIntent();
            if (intent != null &&
                    intent.getExtras() != null) {

                Bundle bundle = intent.getExtras();
                if (bundle.containsKey("query")) {
                    query = bundle.getString("query");
                    // A missing, empty or null query falls back to "apps"; a submitted empty query
                    // is kept as is.
                    if (TextUtils.isEmpty(query)) query = "apps";
                } else query = "apps";
            } else query = "apps";
        }
        return query;
    }

    /**
     * Gets an instance of {@link SearchPresenter} and initiates its field
     * if needed
     *
     * @return an initiated SearchPresenter
     */
    private SearchPresenter getSearchPresenter() {
        // Created on demand because createFragment can call this before or after onCreate's own
        // call.
        if (searchPresenter == null)
            searchPresenter = new SearchPresenter(this, findViewById(R.id.ll_searchContainer), this);
        return searchPresenter;
    }

    public BaseFragment createFragment() {
        // this fragment searches the app list for the query
        String query = getQuery();
        // Keeps the toolbar text in step with the query the new fragment searches.
        getSearchPresenter().setQuery(query);
        SearchRequest searchRequest = new SearchRequest("search",
                new ActionTarget("search", ListType.APP_LIST, query));
        // the fragment hides its own toolbar because the search toolbar is shown instead
        BaseFragment fragment = FragmentFactory.create(searchRequest.name, searchRequest.getTarget(), ToolbarMode.HIDE, false);
        return fragment;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.search_toolbar_wrapper;
    }

    @Override
    public void onQuerySubmitted(final String filter) {
        // Submitting replaces the fragment; each submit builds a new search fragment.
        queryText = filter;
        showFragment(createFragment(), null);
    }

    @Override
    public void onQueryChanged(String filter) {
    }

    @Override
    public void onQueryDeleted(String filter) {
        // Deleting with an empty field closes the screen; otherwise only the text is cleared and
        // the results stay.
        if (TextUtils.isEmpty(filter)) {
            finish();
        } else {
            // clear the query in the search toolbar
            getSearchPresenter().setQuery("");
        }
    }
}
