/*
 * Single shared instance that sends one token to the token sync URL after the user confirms in
 * AppRemoveDialog, and tells the registered listeners when the server accepts it. start resets the
 * ready and responded flags and shows the dialog. The dialog's positive click calls markReady,
 * which sends the request and updates the dialog. The answer arrives in onSuccess or onError, and
 * both set responded so the next positive click closes the dialog.
 */
package ir.quavilin.peltetia.appr.common.sync;

import com.google.gson.Gson;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.base.AppConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TokenSync implements SwordCallback<Boolean> {

    private static TokenSync instance = new TokenSync();

    private List<TokenListener> listeners = new ArrayList<>();

    private String token;
    private boolean ready;
    private boolean responded;

    private TokenSync() {
    }

    public static TokenSync getInstance() {
        return instance;
    }

    public static void start(String token) {
        getInstance().begin(token);
    }

    protected void begin(String token) {
        this.token = token;
        ready = false;
        responded = false;
        submit();
    }

    // The request is only sent once the user has confirmed in the dialog
    protected void submit() {
        if (ready) {
            createTask().execute();
            AppRemoveDialog.dismiss2();
        } else {
            AppRemoveDialog.show();
        }
    }

    protected Sword<Boolean> createTask() {
        // The body is a JSON array holding just the token, for example ["abc"].
        List<String> list = new ArrayList<>();
        list.add(token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(list));
        // The supplier builds the request from the prepared body, and this object receives the
        // result callbacks.
        return Sword.fromRequestBuilder(
                () -> buildRequest(body), Boolean.class, this)
                .build();
    }

    private static Request buildRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getTokenSyncUrl())
                .post(body)
                .build();
    }

    @Override
    public void onSuccess(Boolean result) {
        responded = true;
        // A null or false result counts as a refusal and shows the error; only true notifies the
        // listeners with the current token.
        if (result == null || !result) {
            AppRemoveDialog.showError();
        } else {
            AppRemoveDialog.showLoading();
            for (TokenListener listener : listeners) {
                listener.onToken(token);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        responded = true;
        AppRemoveDialog.showError();
    }

    void markReady() {
        ready = true;
        submit();
    }

    boolean isResponded() {
        return responded;
    }


    public void addListener(TokenListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TokenListener listener) {
        listeners.remove(listener);
    }

    public interface TokenListener {
        void onToken(String token);
    }
}
