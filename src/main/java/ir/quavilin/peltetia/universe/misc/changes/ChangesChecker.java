/*
 * Fetches a "last changes" text from the server after an app upgrade, shows it in
 * LastChangesDialog, and then stores the current version code so the same version does not trigger
 * it again. check registers one instance under TAG through the registry's put and get calls and
 * starts it loading. onLoad first waits for CheckHandler setup when that is required. Success and
 * error both unregister the instance, and the version code is saved only when the response text is
 * non-empty.
 */
package ir.quavilin.peltetia.universe.misc.changes;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ChangesChecker extends SwordRegistryItem {

    /**
     * Random for each process, so the registry key never clashes with another item.
     * LastChangesDialog uses it as its fragment tag as well.
     */
    static final String TAG = UUID.randomUUID().toString();

    /**
     * Set once the request actually starts. From then on, check does nothing for the rest of the
     * process, whatever the outcome.
     */
    private static boolean fetched;

    private ChangesChecker() {
        super(TAG);
    }

    public static ChangesChecker getInstance() {
        return (ChangesChecker) get(TAG);
    }

    /**
     * Loads only when nothing has been fetched yet, the installed version code is higher than the
     * stored one, and no instance is registered. With installed 42 and stored 41 it proceeds; on a
     * first install the stored value defaults to 0, so any positive version code passes.
     */
    public static void check() {
        if (!fetched
                && (CommonUtils.getVersionCode() > getLastVersionCode())
                && getInstance() == null) {
            put(TAG, new ChangesChecker()).load();
        }
    }

    private static int getLastVersionCode() {
        SharedPreferences preferences = AppStorage.getPreferences(AppContext.getContext());
        return preferences.getInt("LAST_V_CODE", 0);
    }

    private static void saveVersionCode() {
        SharedPreferences.Editor editor = AppStorage.getEditor(AppContext.getContext());
        // commit writes synchronously, so the stored code is in place before the method returns.
        editor.putInt("LAST_V_CODE", CommonUtils.getVersionCode()).commit();
    }

    @Override
    protected void onLoad() {
        // When setup is required, load runs again from the callback once CheckHandler succeeds. On
        // error, nothing here retries the load.
        if (CheckHandler.getInstance().isSetupRequired()) {
            // Retry loading once the pending check has completed
            CheckHandler.getInstance().start(null, null);
            CheckHandler.getInstance().addCallback(new SwordCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    load();
                }

                @Override
                public void onError(Exception ignored) {
                }
            });
        } else {
            super.onLoad();
            fetched = true;
        }
    }

    @Override
    protected Sword<String> createLoader() {
        // The request is a POST with an empty form body.
        final RequestBody body = new FormBody.Builder().build();
        // The request comes from a supplier, so it is built each time the loader runs rather than
        // once at this point.
        return Sword.fromRequestBuilder(() -> buildRequest(body), String.class, this).build();
    }

    private static Request buildRequest(RequestBody body) {
        return Urls.newRequest(AppConfig.getLastChangesUrl()).post(body).build();
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        // Unregistering first makes getInstance return null, which lets a later check register
        // afresh. An empty response returns before the version is saved, so the next process tries
        // again.
        unregister();
        if (TextUtils.isEmpty(response)) return;
        LastChangesDialog.showLastChanges(response);
        saveVersionCode();
    }

    @Override
    public void onError(Exception e) {
        unregister();
    }
}
