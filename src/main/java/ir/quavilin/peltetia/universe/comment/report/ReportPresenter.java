/*
 * Sends a report for a comment and drives a ReportView2 through the request. Callers set the
 * comment, whose url is the endpoint, and the comment id before calling submit. submit turns
 * loading on, posts comment_id as a form through Sword, and gets the answer in onSuccess or
 * onError. A successful response shows success, and any other response shows its message. Error
 * code 440 starts a login and submits again once the login succeeds.
 */
package ir.quavilin.peltetia.universe.comment.report;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.universe.appreport.AppReportResponse;
import ir.quavilin.peltetia.universe.user.login.LoginOperation;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ReportPresenter implements SwordCallback<AppReportResponse> {

    /**
     * Both comment and commentId are set through setters and read by submit, so they must be set
     * first.
     */
    ReportView2 view;
    NetworkElement.Basic comment;
    String commentId;

    public ReportPresenter(ReportView2 view) {
        this.view = view;
    }

    public void begin() {
        view.showProgress();
    }

    public void submit() {
        view.setLoading(true);
        // The form holds only the comment id.
        RequestBody body = new FormBody.Builder()
                .add("comment_id", commentId).build();
        // comment.getUrl() is read inside the lambda, when Sword builds the request.
        Sword.fromRequestBuilder(() -> buildRequest(body),
                AppReportResponse.class, this).build().execute();
    }

    private Request buildRequest(RequestBody body) {
        return Urls.newRequest(comment.getUrl())
                .post(body)
                .build();
    }

    public void setComment(NetworkElement.Basic comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Loading is turned off before either outcome is shown.
     */
    public void handleResponse(AppReportResponse response) {
        view.setLoading(false);
        if (response.isSuccessful()) {
            view.showSuccess();
        } else {
            view.showError(response.getMessage());
        }
    }

    @Override
    public void onSuccess(AppReportResponse regularResponse) {
        handleResponse(regularResponse);
    }

    @Override
    public void onError(Exception e) {
        // 440: log in first, then send the report again
        if (ErrorUtils.getErrorCode(e) == 440) {
            // A successful login runs submit again with the same comment and id. Cancelling only
            // turns loading off.
            LoginOperation.login(new LoginOperation.LoginListener() {
                @Override
                public void onSuccess() {
                    ReportPresenter.this.submit();
                }

                @Override
                public void onCancel() {
                    view.setLoading(false);
                }
            });

        } else {
            // Any other error shows the exception's text.
            view.setLoading(false);
            view.showError(e.toString());
        }
    }
}
