/*
 * Runs one wish or unwish request for a package as a SwordRegistryItem registered under a fixed
 * tag, so at most one such operation exists at a time. start registers and loads it only when none
 * is registered. shouldLoad defers the request until the user is logged in and retries after a
 * successful login. A success unregisters the operation, shows a toast, notifies the callback and
 * hides WisherDialog. An error with code 440 asks for login again, and any other error unregisters
 * and shows the message in WisherDialog.
 */
package ir.quavilin.peltetia.universe.detail.actions;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginOperation;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Wish/unwish operation registry item.
 * Requests the server to run the operation and notifies its callback
 * about the operation result.
 *
 */
public class WishOperation extends SwordRegistryItem<Boolean> {

    /**
     * Generated once per class load and used as the single registry key for every instance, which
     * limits running operations to one.
     */
    private static final String requestTag = UUID.randomUUID().toString();

    /**
     * Not final: setCallback can replace it while the request runs, so the result reaches the
     * listener that was set last.
     */
    private DetailActionListener callback;

    private String packageName;
    private boolean wish;

    private WishOperation(final String packageName, final boolean wish, final DetailActionListener callback) {
        super(requestTag);
        this.packageName = packageName;
        this.wish = wish;
        this.callback = callback;
    }

    public static WishOperation current() {
        return get(requestTag);
    }

    public static boolean start(final String packageName, final boolean wish, final DetailActionListener callback) {
        // The check and the registration are not atomic, so this is meant to be called from one
        // thread.
        if (WishOperation.current() == null) {
            put(requestTag, new WishOperation(packageName, wish, callback)).load();
            return true;
        }
        return false;
    }

    /**
     * When the user is not logged in, login is requested and execution is deferred. A successful
     * login loads it again; a cancelled login finishes the operation.
     */
    @Override
    protected boolean shouldLoad() {
        // Not logged in: asks for login and returns false, so no request is sent. A successful
        // login calls load again, which checks this condition again.
        if (!IaUser.isLoggedIn()) {
            requireLogin();
            return false;
        }
        return super.shouldLoad();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        WisherDialog.show();
    }

    @Override
    protected Sword<Boolean> createLoader() {
        HttpUrl.Builder builder = Urls.newUrl(AppConfig.getWishUrl());
        builder.addQueryParameter("packageName", packageName);
        builder.addQueryParameter("wish", String.valueOf(wish));

        // The lambda builds the Request from the same URL builder each time it runs. The query
        // parameters are set before this point.
        return Sword.fromRequestBuilder(() -> buildRequest(builder), Boolean.class, this).build();
    }

    private static Request buildRequest(final HttpUrl.Builder builder) {
        return new Request.Builder()
                .url(builder.build())
                .post(new FormBody.Builder().build())
                .build();
    }

    public void onWished(Boolean wished) {
        // Unregisters first, so a start called from inside the callback can register a new
        // operation.
        unregister();
        CommonUtils.makeToastFromResId(AppContext.get(), R.string.operationSucceed).show();
        callback.onSuccess();
        WisherDialog.hide();
    }

    @Override
    public void onError(final Exception exception) {
        // Error code 440 keeps the operation registered and only hides the dialog, so a successful
        // login can load it again.
        if (ErrorUtils.getErrorCode(exception) == 440) {
            WisherDialog.hide();
            requireLogin();
            return;
        }
        unregister();
        String errorMessage =
                ErrorUtils.getErrorMessage(exception, AppContext.get().getString(R.string.errorOperationFailed));
        WisherDialog.showOkMessage(errorMessage);
    }

    @Override
    public void onSuccess(final Boolean controllerObject) {
        onWished(controllerObject);
    }

    private void requireLogin() {
        LoginOperation.login(new LoginOperation.LoginListener() {
            @Override
            public void onSuccess() {
                load();
            }

            @Override
            public void onCancel() {
                // A cancelled login unregisters the operation, which allows a new start.
                unregister();
            }
        });
    }

    /**
     * Releases through the parent only and leaves WisherDialog as it is, unlike release.
     */
    void cancelSuper() {
        super.release();
    }

    @Override
    public void release() {
        super.release();
        WisherDialog.hide();
    }

    /**
     * Called by WishClickListener when a view is bound while this operation is still running.
     */
    public void setCallback(final DetailActionListener callback) {
        this.callback = callback;
    }

    public interface DetailActionListener {
        void onSuccess();
    }

}
