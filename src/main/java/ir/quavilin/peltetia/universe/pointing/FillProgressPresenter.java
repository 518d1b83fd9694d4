/*
 * Loads a FillProgressFragmentModel from the given path and hands each result to the attached
 * fragment from addToCache, while the bind override does nothing. A static set holds weak
 * references to every constructed presenter: the constructor adds this presenter and onDestroy
 * removes it. On error, the next page URL is cleared so no further page is requested.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.util.Log;

import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.universe.global.list.ListPresenter2;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FillProgressPresenter extends ListPresenter2<FillProgressFragment, FillProgressFragmentModel> implements SwordCallback<FillProgressFragmentModel> {
    public static String TAG = "FillProgressPresenter";

    public FillProgressPresenter(String path) {
        super(path);
        instances.add(new WeakReference<>(this));
    }

    @Override
    protected void onTakeView(FillProgressFragment view) {
        super.onTakeView(view);

    }

    @Override
    protected FillProgressFragmentModel createCashModel() {
        // The initial cache is an empty model from the builder.
        return FillProgressFragmentModel.builder().build();
    }

    @Override
    protected void addToCache(FillProgressFragmentModel data, boolean isPaging) {
        super.addToCache(data, isPaging);
        if (getView() != null) {
            // The fragment is bound only while one is attached. A result that arrives without a
            // view stays in the cache only.
            getView().bind(data);
        }
    }


    @Override
    protected void bind(FillProgressFragment view, FillProgressFragmentModel data) {


    }

    /**
     * Weak references keep this set from holding presenters alive. Entries whose referent is gone
     * stay in the set until a matching onDestroy scan runs.
     */
    public static Set<WeakReference<FillProgressPresenter>> instances = new HashSet<>();

    @Override
    public Class getSwordResponseModel() {
        Log.d(TAG, "getSwordResponseModel: ");
        return FillProgressFragmentModel.class;
    }


    @Override
    public void onError(Exception e) {

        super.onError(e);
        // Clearing the next page URL stops paging after any error.
        setNextPageUrl((String) null);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The set holds weak references, so the entry pointing to this presenter is looked up.
        Iterator<WeakReference<FillProgressPresenter>> iterator = instances.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == this) {
                iterator.remove();
            }
        }
    }

}
