/*
 * Sends one POST with an empty form body to a given URL through Sword and turns the reply into a
 * message on the view. start builds and runs the request, this object receives the result as the
 * SwordCallback in onSuccess or onError, and both paths end in view.showMessage. cancel stops the
 * request and clears view, so callbacks arriving afterwards do nothing. start must run before
 * cancel, since cancel uses the Sword that start creates.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.callserver;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.universe.user.profile.ProfilePresenter;
import ir.quavilin.peltetia.universe.user.profile.edit.Response2;

import okhttp3.FormBody;
import okhttp3.Request;

public class CallServerPresenter implements CallServerContract.Presenter, SwordCallback {
    String url;
    Sword<Response2> sword;
    CallServerContract.View view;
    public static String TAG = "CallServerPresenter";


    @Override
    public void onSuccess(Object response) {
        // The cast matches the Response2 class given to Sword in start.
        handleResponse(((Response2) response));
    }

    public CallServerPresenter(String url, CallServerDialog view) {
        this.url = url;
        this.view = view;
    }

    public void handleResponse(Response2 response) {
        if (view != null) {
            // The profile cache is reset only on success; the server's message is shown either
            // way.
            if (response.getSuccess()) {
                ProfilePresenter.resetCache();
            }
            view.showMessage(response.getMsg());
        }

    }

    @Override
    public void onError(Exception e) {
        // ErrorUtils receives the generic server-error string alongside the exception.
        String message = ErrorUtils.getErrorMessage(e, AppContext.getContext().getString(R.string.error_server));
        if (view != null) {
            view.showMessage(message);
        }
    }

    @Override
    public void cancel() {
        sword.cancel();
        view = null;
    }

    private Request buildRequest() {
        FormBody.Builder b = new FormBody.Builder();


        return Urls.newRequest(url)
                .post(b.build())
                .build();
    }


    @Override
    public void start() {
        // buildRequest is passed as a method reference, so Sword builds the request itself instead
        // of receiving a finished one.
        sword = Sword.fromRequestBuilder(this::buildRequest, Response2.class, this).build();
        sword.execute();
        view.showLoading();
    }
}
