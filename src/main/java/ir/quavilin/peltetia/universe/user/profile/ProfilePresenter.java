/*
 * Loads a user profile from the server with a Sword request to this presenter's URL and shows it
 * on a ProfileFragment. The last profile received is kept in an instance field, and binding a view
 * shows it again without a request. The static needsRefresh flag, set through resetCache, is
 * shared by every presenter and makes the next bind fetch anew.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.util.Log;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.user.IaUser;

public class ProfilePresenter extends ListPresenter implements SwordCallback {
    public static String TAG = "ProfilePresenter";

    /**
     * Static, so one resetCache call affects every presenter instance.
     */
    private static boolean needsRefresh = false;


    private UserProfile profile;

    public ProfilePresenter(String ia_redir) {
        super(ia_redir);
    }

    @Override
    public void onSuccess(Object o) {
        // The request in fetchProfile is built for UserProfile.class, which is why the result is
        // cast to it.
        showProfile((UserProfile) o);
    }

    @Override
    protected void onTakeView(Object view) {
        bindView((ProfileFragment) view);
    }

    protected void bindView(ProfileFragment view) {
        super.onTakeView(view);
        if (profile != null && !needsRefresh) {
            showProfile(profile);
            return;
        }

        fetchProfile((ProfileFragment) view);
        // Cleared as soon as the request starts rather than when it completes.
        needsRefresh = false;
    }

    public void fetchProfile(ProfileFragment view) {
        Log.d(TAG, "start: ");
        if (view != null) view.showProgress();
        Sword.fromRequestBuilder(Urls.getRequestBuilder(getUrl()), UserProfile.class, this).build().execute();
    }

    public void showProfile(UserProfile profile) {
        // Stored even when no view is attached, so the next bindView can show it without fetching;
        // a stored null leaves profile null, so that bind fetches again.
        this.profile = profile;
        if (getView() == null)
            return;

        if (profile == null) {
            onError(new Exception("Bad user received from server"));
            return;
        }

        ((ProfileFragment) getView()).bind(profile);
        // Runs only after the fragment has bound a non-null profile.
        IaUser.update(this.profile.getSubscriber());
    }


    @Override
    public void onError(Exception e) {
        Log.d(TAG, "onFailure: ");
        e.printStackTrace();
        if (getView() == null)
            return;

        ((ProfileFragment) getView()).showError(e);
    }

    @Override
    public void retry() {
        Log.d(TAG, "retry: ");
        if (getView() != null) ((ProfileFragment) getView()).showProgress();
        super.retry();
        // The flag stays set after this fetch, so a later bindView requests the profile again
        // instead of reusing it.
        resetCache();
        fetchProfile((ProfileFragment) getView());

    }

    // forces the next bound view to load the profile from the server again
    public static void resetCache() {
        Log.d(TAG, "resetCash: ");
        needsRefresh = true;
    }


}
