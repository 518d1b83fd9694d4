/*
 * Loads the invite-friends list for an InviteFriendsFragment and reports the outcome back to it.
 * Taking a view attaches it, shows progress and sends a request to the presenter's URL with this
 * object as the callback. onSuccess passes the parsed list to onResponse, which either shows it or
 * routes a null result to onError.
 */
package ir.quavilin.peltetia.core.referral;

import android.util.Log;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;

public class InviteFriendsPresenter extends ListPresenter implements SwordCallback {

    public static String TAG = "InviteFriendsPresenter";


    public InviteFriendsPresenter(String url) {
        super(url);
    }

    @Override
    public void onSuccess(Object responseObject) {
        onResponse((GlobalList.Basic) responseObject);
    }


    /**
     * Only InviteFriendsFragment views are accepted; any other type throws ClassCastException.
     */
    @Override
    protected void onTakeView(Object fragment) {
        attachView((InviteFriendsFragment) fragment);

    }

    protected void attachView(InviteFriendsFragment installedAppsFragment) {
        super.onTakeView(installedAppsFragment);

        loadInviteFriends(installedAppsFragment);

    }


    /**
     * Every call starts a new request, so taking the view again reloads the list.
     */
    public void loadInviteFriends(InviteFriendsFragment currentFragment) {
        currentFragment.showProgress();
        Sword.fromRequestBuilder(Urls.getRequestBuilder(getUrl()), GlobalList.Basic.class, this).build().execute();
    }


    public void onResponse(GlobalList.Basic response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        // A response that arrives after the view has gone is dropped.
        if (getView() == null) return;

        if (response == null) {
            onError(new Exception("Bad user received from server"));
        } else {
            ((InviteFriendsFragment) getView()).showModel(response);
        }
    }

    /**
     * The list loads when the view is taken, so there is nothing more to start, reset or reorder.
     */
    @Override
    public void start() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resetOrder() {
    }

    /**
     * The error is always printed, but it is shown only while a view is attached.
     */
    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        if (getView() != null) ((InviteFriendsFragment) getView()).showError(error);
    }
}
