/*
 * Sends one like or dislike request and reports the resulting Rating back to the caller. At most
 * one sender is live at a time: it is stored in the registry under a single class-wide tag, and
 * send does nothing while current() still finds one. Starting the load opens the progress dialog.
 * On success the sender unregisters, runs the callback and closes the dialog; on error it
 * unregisters and turns the dialog into a failure or duplicate-vote message.
 */
package ir.quavilin.peltetia.universe.comment.likedislike;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.comment.Rating;

import java.util.UUID;

class LikeSender extends SwordRegistryItem<Rating> {
    /**
     * A random UUID fixed for the lifetime of the class, so every LikeSender shares one registry
     * key.
     */
    private static final String TAG = UUID.randomUUID().toString();
    private String url;
    private SuccessCallback callback;

    private LikeSender(String url, SuccessCallback callback) {
        super(TAG);
        this.url = url;
        this.callback = callback;
    }

    public static LikeSender current() {
        return get(TAG);
    }

    public static void send(String url, SuccessCallback callback) {
        if (current() == null) {
            put(TAG, new LikeSender(url, callback)).load();
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        LikeSenderDialog.show();
    }

    @Override
    protected Sword<Rating> createLoader() {
        return Sword.fromRequestBuilder(Urls.getRequestBuilder(url), Rating.class, this)
                .build();
    }

    @Override
    public void onSuccess(Rating response) {
        handleRating(response);
    }

    public void handleRating(Rating output) {
        // The callback runs before the dialog is closed, so the view is rebound while the progress
        // dialog is still showing.
        unregister();
        callback.onSuccess(output);
        LikeSenderDialog.removeSender();
    }

    @Override
    public void onError(Exception e) {
        unregister();

        int code = ErrorUtils.getErrorCode(e);

        // 466 means the vote was already sent
        if (code != 466) {
            LikeSenderDialog.showFailure();
        }else{
            LikeSenderDialog.showDuplicate();
        }
    }

    /**
     * Used when the dialog itself is cancelled: it releases without closing the dialog again,
     * unlike release.
     */
    void cancelRelease() {
        super.release();
    }

    @Override
    public void release() {
        super.release();
        LikeSenderDialog.removeSender();
    }

    interface SuccessCallback {
        void onSuccess(Rating output);
    }

}
