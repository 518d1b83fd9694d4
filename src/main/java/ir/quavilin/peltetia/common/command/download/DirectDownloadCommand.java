/*
 * Fetches an app record from a URL and starts its download, or posts a failure notification
 * instead. The object is filled from JSON, where "u" holds the URL and "t" the notification
 * target. execute(Context) sends the request with this object as its callback, so control resumes
 * in onSuccess, which hands the result to download, or in onError.
 */
package ir.quavilin.peltetia.common.command.download;

import android.app.Activity;
import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.common.download.DownloadRequest;
import ir.quavilin.peltetia.common.command.notification.IaNotification;
import ir.quavilin.peltetia.core.util.ActivityCommand;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;

public class DirectDownloadCommand implements SwordCallback, ActivityCommand {

    @SerializedName("u")
    private String url;

    @SerializedName("t")
    private NetworkElement.Basic target;

    /**
     * Does nothing when run on an activity; the request is sent only from the context path.
     */
    @Override
    public void execute(Activity activity) {

    }

    @Override
    public void execute(Context context) {
        // The response is parsed as AppElement.Basic and delivered back to onSuccess or onError of
        // this same object.
        Sword.fromRequestBuilder(Urls.getRequestBuilder(url),
                AppElement.Basic.class, DirectDownloadCommand.this).build().execute();
    }

    @Override
    public void onSuccess(Object result) {
        download((AppElement) result);
    }

    public void download(AppElement appElement) {
        // Starts the download with no policy, not silent.
        AppUtils.fromAppElement(appElement).download();
    }

    @Override
    public void onError(Exception e) {
        String errorMessage = ErrorUtils.getErrorMessage(e);
        // The builder rejects a null target with NullPointerException, so an absent "t" makes the
        // error path throw instead of notifying.
        IaNotification.builder()
                .setId("")
                .setTitle(AppContext.getInstance().getString(R.string.directDownloadFailed))
                .setDescription(errorMessage)
                .setTarget(target)
                .build()
                .execute(AppContext.getInstance());
    }
}
