/*
 * Gets an access token and keeps it. request builds a form POST to the static "token" endpoint
 * with two device identifiers. The Sword response comes back through onSuccess, which stores the
 * token through setToken. The token sits in a static field that is read once from private shared
 * preferences when the class loads, and it changes only when a new value is saved there.
 */
package ir.quavilin.peltetia.app.util.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.handler.ErrorHandler;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.core.model.DeviceInfo;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccessTokenRequest extends ErrorHandler {

    /**
     * Read from preferences when the class is first loaded, so this stays null until a token has
     * been stored at least once.
     */
    private static String token = AccessTokenStore.load();

    @Override
    public void onSuccess(Object response) {
        onTokenReceived((TokenResponse) response);
    }

    public static String getToken() {
        return token;
    }

    public static void reset(String newToken) {
    }

    /**
     * The in-memory value changes only when save writes the token, so memory and preferences stay
     * in step. An empty token, or one equal to the current token, leaves both unchanged.
     */
    public static void setToken(String newToken) {
        if (AccessTokenStore.save(newToken)) {
            token = newToken;
        }
    }
    public Sword.SwordBuilder<TokenResponse> request(Response resp) {

        RequestBody body = new FormBody.Builder()
                .add("udk", DeviceInfo.getHashedAndroidId())
                .add("udk_old", DeviceInfo.getInstance().getMd5AndroidId())
                .build();

        // The form body is built once, outside the supplier, so every request the builder creates
        // sends the same two identifiers.
        return Sword.fromRequestBuilder(() -> {
            return buildRequest(body);
        }, TokenResponse.class, this).setByPassInit(true);
    }

    @NonNull
    private static okhttp3.Request buildRequest(RequestBody body) {
        return Urls.newRequest()
                .url(Urls.newStaticUrl("token").build())
                .post(body)
                .build();
    }

    /**
     * A null response skips storing, but it still reaches the base handler's onSuccess.
     */
    public void onTokenReceived(TokenResponse response) {
        if (response != null)
            AccessTokenRequest.setToken(response.token);
        super.onSuccess(response);
    }

    static class TokenResponse {
        @SerializedName("a")
        private String token;
    }

    static class AccessTokenStore {
        static String load() {
            return prefs().getString("ACCESS_TOKEN", null);
        }

        static boolean save(String token) {
            if (TextUtils.isEmpty(token))
                return false;

            if (AccessTokenRequest.token != null && AccessTokenRequest.token.equals(token))
                return false;

            prefs().edit().putString("ACCESS_TOKEN", token).apply();
            return true;
        }

        private static SharedPreferences prefs() {
            return AppContext.get().getSharedPreferences("AccessController", Context.MODE_PRIVATE);
        }
    }
}
