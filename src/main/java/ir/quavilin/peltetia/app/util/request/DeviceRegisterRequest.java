/*
 * Singleton Sword request that registers the device. It posts the device profile, serialized as
 * JSON, in a "device_info" form field to the static "registerdevice" endpoint and expects a
 * Boolean result.
 */
package ir.quavilin.peltetia.app.util.request;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.handler.ErrorHandler;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.core.model.DeviceInfo;

import okhttp3.FormBody;
import okhttp3.Response;

public class DeviceRegisterRequest extends ErrorHandler<Boolean> {
    private static DeviceRegisterRequest instance = new DeviceRegisterRequest();

    private DeviceRegisterRequest() {
    }

    public static DeviceRegisterRequest getInstance() {
        return instance;
    }

    public Sword.SwordBuilder<Boolean> request(Response resp) {
        FormBody body = new FormBody.Builder()
                .add("device_info", deviceJson())
                .build();

        okhttp3.Request.Builder newRequestBuilder = Urls.newRequest()
                .url(Urls.newStaticUrl("registerdevice").build())
                .post(body);
        // When a previous response is passed in, its Register-Token header is copied onto the new
        // request. If the response is null or has no such header, the request goes without it.
        if (resp != null) {
            String token = resp.header("Register-Token");
            if (token != null) {
                newRequestBuilder.header("Register-Token", token);
            }
        }
        return Sword.fromRequestBuilder(newRequestBuilder::build, Boolean.class, this).setByPassInit(true);
    }

    private String deviceJson() {
        DeviceInfo.DeviceProfile profile = DeviceInfo.DeviceProfile.getInstance(AppContext.get());
        try {
            return new Gson().toJson(profile);
        } catch (Exception e) {
            Crashlytics.log("failed to create device json");
            Crashlytics.logException(e);
            return "failed to create device json";
        }
    }
}
