/*
 * Fetches video info from a URL, opens the player on the returned file link and pings the returned
 * visit link, while a loading dialog is shown. show registers one instance under a fixed tag, so
 * calls made while one is registered do nothing. onLoad shows the dialog. Both onSuccess and
 * onError unregister the item. On a bad response, the dialog switches to an error message instead
 * of closing.
 */
package ir.quavilin.peltetia.universe.misc.video;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.EmptyCallback;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import java.util.UUID;

public class VideoInfoDialog extends SwordRegistryItem {


    @Override
    public void onSuccess(Object result) {
        handleResponse((VideoResponse) result);
    }

    /**
     * Random per process; VideoErrorDialog reuses it as its dialog tag.
     */
    static final String tag = UUID.randomUUID().toString();

    public static VideoInfoDialog current() {
        return (VideoInfoDialog) get(tag);
    }

    private String fileUrl;

    private VideoInfoDialog(String fileUrl) {
        super(tag);
        this.fileUrl = fileUrl;
    }

    public static void show(String fileUrl) {
        // put returns the stored item, on which load starts the request.
        if (current() == null) put(tag, new VideoInfoDialog(fileUrl)).load();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Passes onDialogDismissed, which releases this item, as the dismiss listener.
        VideoErrorDialog.show(dialogInterface ->onDialogDismissed(dialogInterface));
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        release();
    }

    @Override
    protected Sword<VideoResponse> createLoader() {
        // The response body is parsed into VideoResponse, with this item as the callback.
        return Sword.fromRequestBuilder(Urls.getRequestBuilder(fileUrl),
                VideoResponse.class,
                this).build();
    }

    /**
     * Gson target: a "videoshow" object holding "file_link" and "videovisit" strings.
     */
    class VideoResponse {
        @SerializedName("videoshow")
        private VideoLink video;

        VideoLink getVideo() {
            return video;
        }
    }

    private class VideoLink {
        @SerializedName("file_link")
        private String fileLink;
        @SerializedName("videovisit")
        private String visitLink;

        String getFileLink() {
            return fileLink;
        }

        String getVisitLink() {
            return visitLink;
        }
    }

    public void handleResponse(VideoResponse response) {
        // Unregisters before any check, so the item is finished whatever the response holds.
        unregister();
        if (response == null) {
            onError(new Exception("Bad Response"));
            return;
        }

        VideoLink video = response.getVideo();
        if (video == null) {
            onError(new Exception("Bad Response"));
            return;
        }

        // A null file link is treated as an error; otherwise it is passed to the player intent.
        if (video.getFileLink() == null) {
            onError(new Exception("Bad Response"));
            return;
        }
        OpenerActivity.open(VideoPlayerActivity.newIntent(AppContext.getContext(), video.getFileLink()));

        String visitUrl = video.getVisitLink();
        // The visit link is optional; null or empty skips it, and its reply is ignored through
        // EmptyCallback.
        if (!TextUtils.isEmpty(visitUrl)) {
            Sword.fromRequestBuilder(Urls.getRequestBuilder(visitUrl), String.class, new EmptyCallback()).build().execute();
        }
        // The dialog closes only on success; every failure path instead leaves it showing the
        // error.
        VideoErrorDialog.dismissDialog();
    }

    @Override
    public void onError(Exception ex) {
        // Logs the error, unregisters, and swaps the loading view for the failure message, which
        // the user closes with OK.
        ex.printStackTrace();
        unregister();

        VideoErrorDialog.showError();
    }
}
