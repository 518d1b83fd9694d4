/*
 * Fetches the current user from the user URL with a given token, sent as the Authorization header
 * together with version and device headers, asynchronously through OkHttp. The response body is
 * parsed into an IaUser by the shared Gson instance. The outcome goes to a LoginApiCallback:
 * onSuccess with the user, or onFailure2 with a fixed message and code 0 on network failure, a
 * non-2xx status or an unparseable body.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.os.Build;

import com.peltetia.lib.smartutils.data.UrlPrefixes;
import com.peltetia.lib.sword.config.SwordConfig;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.billing.model.GatewaysData;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi {
    public static void fetchUser(String token, LoginApiCallback callback) {
        // A new client is created for each call, so no connection pool is shared with other
        // requests.
        OkHttpClient client = new OkHttpClient();
        // AppConfig.getUserUrl must be a valid http or https URL, because HttpUrl.parse returns
        // null otherwise.
        HttpUrl httpUrl = HttpUrl.parse(AppConfig.getUserUrl());
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        // The builder adds nothing, so the url is just the parsed user URL serialised again.
        String url = urlBuilder.build().toString();
        // For example, resource version 3, gateways version 5 with language en and toc version 2
        // give "Resources=3; Gateways=5-en; Toc=2"; Locale.ENGLISH keeps the digits ASCII whatever
        // the device locale.
        String staticHeader = String.format(Locale.ENGLISH, "Resources=%d; Gateways=%d-%s; Toc=%d",
                UrlPrefixes.getInstance(AppContext.getContext()).getVersion(),
                GatewaysData.getInstance().getVersion(),
                GatewaysData.getInstance().getLanguage().lang,
                AppConfig.getToc().getVersion());
        // For example, version name 1.2 and version code 12 give "MarketClient 1.2 (12)".
        String userAgent = String.format(Locale.ENGLISH, "MarketClient %s (%d)",
                CommonUtils.getVersionName(),
                CommonUtils.getVersionCode());
        Request requestUser = new Request.Builder()
                .addHeader("Authorization", token)
                .addHeader("Static-Data", staticHeader)
                .addHeader("User-Agent", userAgent)
                .addHeader("Sdk", Build.VERSION.SDK_INT + "")
                .addHeader("Lang", AppUtils.getLanguage().lang)
                .url(url)
                .build();

        Call call = client.newCall(requestUser);

        // enqueue runs the call on OkHttp's dispatcher, and the callbacks below arrive on a
        // background thread, so the callback must switch threads before touching UI.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure2("سسس", 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers statuses 200 to 299; every failure path reports code 0.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and can be called only once.
                    IaUser user = parseUser(response.body().string());
                    if (user != null) {
                        callback.onSuccess(user);
                    } else {

                        callback.onFailure2("فففف", 0);
                    }
                } else
                    callback.onFailure2("ررررر", 0);
            }
        });
    }

    /**
     * Parsing with JSONObject first rejects anything that is not a JSON object and returns null;
     * an accepted object is serialised again and mapped by Gson.
     */
    private static IaUser parseUser(String responseData) {
        IaUser user = null;
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            user = SwordConfig.getInstance().getGson().fromJson(jsonObject.toString(), IaUser.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    interface LoginApiCallback {
        void onSuccess(IaUser user);

        void onFailure2(String errorMessage, int errorCode);
    }
}
