/*
 * Turns a submitted search query into a navigation request. It copies the app's configured search
 * network element, puts the query in as its title, and executes a TargetFragmentRequest for the
 * result. newInstance packs the SearchParam into the fragment arguments.
 */
package ir.quavilin.peltetia.base.fragment;

import android.os.Bundle;
import android.util.Log;

import com.peltetia.lib.search.SearchParam;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;

import okhttp3.HttpUrl;

public class IaSearchCompletionFragment extends com.peltetia.lib.search.SearchCompletionFragment {

    private static String logTag = "IaSearchCompletionFragment ";

    /**
     * Arguments go through a Bundle so they survive fragment re-creation, and putSerializable
     * needs SearchParam to be Serializable.
     */
    public static IaSearchCompletionFragment newInstance(SearchParam searchParam) {
        Log.d(logTag, "newInstance: ");
        IaSearchCompletionFragment fragment = new IaSearchCompletionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchParam", searchParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onQuerySubmitted(String query) {
        NetworkElement appUrl = (NetworkElement) AppConfig.getSearchElement();
        // Parsing and rebuilding with no changes yields the URL in OkHttp's normalised string
        // form.
        HttpUrl parse = HttpUrl.parse(appUrl.getUrl());
        HttpUrl httpUrl = parse.newBuilder().build();
        // The query travels as the element title, which the search page reads as its query.
        NetworkElement networkElement = (NetworkElement) appUrl.toBuilder().setUrl(httpUrl.toString()).setTitle(query).build();
        new TargetFragmentRequest(networkElement).execute();
    }
}
