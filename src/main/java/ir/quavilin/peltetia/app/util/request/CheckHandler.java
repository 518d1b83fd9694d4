/*
 * Singleton Sword interceptor for the startup "check" call. It posts to the static "check"
 * endpoint, adding the last pulled notification id when one exists, and passes the parsed
 * CheckResponse to onResponse3. onResponse3 runs the server's actions, schedules the first-run
 * sync job, sends the FCM token if needed, updates the current user and may start the
 * uninstalled-app fetch. It then notifies the base handler. isSetupRequired reports whether any
 * registered static-data model is still unloaded, and checkAndHandle uses it to decide whether to
 * call at all.
 */
package ir.quavilin.peltetia.app.util.request;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartnotification.command.Command;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.handler.CallInterceptor;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.appmanager.job.AppSyncJob;
import ir.quavilin.peltetia.appr.sync.FetchUninstalledOperation;
import ir.quavilin.peltetia.appr.sync.SyncManager;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.CheckpointData;
import ir.quavilin.peltetia.billing.model.GatewaysData;
import ir.quavilin.peltetia.common.command.notification.IaNotification;
import ir.quavilin.peltetia.core.dialog.MessageDialog;
import ir.quavilin.peltetia.firebase.FcmTokenSender;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class CheckHandler extends CallInterceptor {

    private static CheckHandler instance = new CheckHandler();

    public static CheckHandler getInstance() {
        return instance;
    }

    @Override
    public Sword.SwordBuilder<CheckHandler.CheckResponse> request(Response resp) {
        return Sword.fromRequest(
                Urls.newRequest()
                        .url(buildUrl())
                        .post(new FormBody.Builder().build())
                        .build()
                , CheckResponse.class, this);
    }

    /**
     * last_pull_id is added only when a notification id has been stored. Otherwise the URL has no
     * query parameters.
     */
    private HttpUrl buildUrl() {
        HttpUrl.Builder urlBuilder = Urls.newStaticUrl("check");
        String lastNotificationId = IaNotification.getLastNotificationId();
        if (lastNotificationId != null) {
            urlBuilder.addQueryParameter("last_pull_id", lastNotificationId);
        }
        return urlBuilder.build();
    }

    /**
     * Registers the same three static-data types that isSetupRequired checks and that
     * StaticDataDeserializer can produce from a "t" value.
     */
    @Override
    public void registerModels() {
        StaticData.register(AppContext.get(), new CheckpointData());
        StaticData.register(AppContext.get(), new GatewaysData());
        StaticData.register(AppContext.get(), new AppConfig());
    }

    /**
     * synchronized, so two reload calls on this instance never run start at the same time.
     */
    public synchronized void reload() {
        super.start(null, null);
    }

    @Override
    public void onSuccess(Object response) {
        onResponse3((CheckResponse) response);
    }

    public interface CheckCallback {
        void handle(Object response);
    }

    /**
     * If everything is loaded and no request is needed, the callback runs at once with null.
     * Otherwise it shows a loading dialog, adds a callback that dismisses the dialog and forwards
     * the data on success, and then starts the call.
     */
    public static void checkAndHandle(Activity activity, FragmentManager fragmentManager, CheckCallback callback) {
        CheckHandler checkHandler = CheckHandler.getInstance();
        if (!checkHandler.isSetupRequired() && !checkHandler.isRequestNeeded()) {
            callback.handle(null);
            return;
        }

        MessageDialog dialog = MessageDialog.newInstance(activity, null, activity.getString(R.string.ok), null);
        dialog.showLoading();
        dialog.show(fragmentManager);
        checkHandler.addCallback(new SwordCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                callback.handle(data);
            }

            @Override
            public void onError(Exception error) {
                dialog.setMessage(ErrorUtils.getErrorMessage(error, activity.getString(R.string.init_failed_message)));
            }
        });
        checkHandler.start(null, null);
    }

    public void onResponse3(CheckResponse response) {
        Log.d("CheckHandler","onResponse() called with: response = [" + response + "]");
        if (response != null)
            response.runActions();

        // The flag defaults to true, so the one-time sync job is scheduled only on the first
        // successful check for these preferences. The flag is cleared before the job is scheduled.
        if (AppStorage.getPreferences(AppContext.get()).getBoolean("AppSyncJob", true)) {
            AppStorage.getPreferences(AppContext.get()).edit().putBoolean("AppSyncJob", false)
                .apply();
            AppSyncJob.scheduleJobOneTime();
        }

        FcmTokenSender.getInstance().sendIfNeeded();

        if (response != null && response.user != null) {
            IaUser.setCurrentUser(response.user);
        }

        syncIfNeeded();

        // The base onSuccess runs last, after all side effects, and runs even when the response is
        // null.
        super.onSuccess(response);
    }

    /**
     * Starts the uninstalled-app fetch only when it is not marked as fetched before and no sync is
     * running.
     */
    private void syncIfNeeded() {
        boolean fetchedBefore = FetchUninstalledOperation.isFetchedBefore();
        if (fetchedBefore) return;

        boolean syncing = SyncManager.get().isSyncing(null);
        if (syncing) return;

        FetchUninstalledOperation.start();
    }

    /**
     * Example: with CheckpointData and GatewaysData loaded but AppConfig not loaded, this returns
     * true.
     */
    @Override
    public boolean isSetupRequired() {
        if (!CheckpointData.getInstance(AppContext.get()).isLoaded())
            return true;
        if (!GatewaysData.getInstance().isLoaded())
            return true;

        return !AppConfig.getInstance().isLoaded();
    }

    static class CheckResponse {
        @SerializedName("n")
        IaNotification notification;
        @SerializedName("us")
        IaUser user;
        @SerializedName("c")
        List<Command> notifications;
        @SerializedName("s")
        StaticData[] actions;

        private CheckResponse() {
        }

        /**
         * Order: the command list first, then the single notification, then a refresh of each
         * non-null static-data entry. Any of the three may be absent.
         */
        private void runActions() {
            AppContext context = AppContext.get();
            if (notifications != null)
                for (Command command : notifications) {
                    command.execute(context);
                }
            if (notification != null)
                notification.execute(AppContext.get());
            if (actions != null)
                for (StaticData action : actions) {
                    if (action != null)
                        action.refresh(AppContext.get());
                }
        }
    }
}
