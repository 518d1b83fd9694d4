/*
 * Models a user's rating or comment on an app and the server calls that work with it: showing the
 * posting dialog, fetching comments, submitting, and liking. showCommentDialog checks login and
 * installation, builds the dialog, submits on a background thread through submitComment, and
 * reports the outcome through CommentCallback. fetchComments returns one AppComment used as a
 * container: its userComment holds the user's own rating and its replies holds the page of
 * comments, each built by fromResult.
 */
package ir.quavilin.android.iranapp.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.billing_controller.BalanceChecker;
import ir.quavilin.android.iranapp.library.AppDataManager;
import ir.quavilin.android.iranapp.library.AppEditText;
import ir.quavilin.android.iranapp.library.MessageDialog;
import ir.quavilin.android.iranapp.library.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AppComment implements Serializable {

    public String userName;
    /**
     * A value of 0 means no rating. showCommentDialog treats only a value above 0 as a rating, and
     * isOutdatedComment only one of at least 1.
     */
    public int rating = 0;
    /**
     * Filled only on the container that fetchComments returns.
     */
    public AppComment userComment;
    /**
     * fromResult leaves this empty; only fetchComments fills the container's list.
     */
    public ArrayList<AppComment> replies;
    public int versionId = 0;
    public String createDate;
    public int versionCode = 0;
    public String body;
    public String versionName = "";
    public String deviceManufacturer = "";
    public String deviceModel = "";
    public int totalLikes;
    public int commentId;
    public int parentId;
    public boolean flagged;
    public boolean pending;
    public int userId;
    public int userType;
    public String userInfo;

    /**
     * Shared by all dialogs. showCommentDialog resets it, a successful submit sets it, and the
     * dismiss listener reads it to tell a submission from a cancel.
     */
    private static boolean submitted;

    /**
     * Returns null when the dialog is refused and userComment otherwise. The submit outcome
     * arrives later through callback, and submitted values are written back into userComment.
     */
    public static AppComment showCommentDialog(final Activity activity, final AppApk apk, final AppComment userComment,
                                               final CommentCallback callback) {
        submitted = false;

        if (!AppUser.getInstance(activity).isLoggedIn()) {

            // Exit code 0 from the login prompt reopens the dialog by calling this method again.
            new BalanceChecker(activity,
                    activity.getResources().getString(R.string.activity_comment_login_require),
                    new BalanceChecker.BalanceCheckListener() {
                        @Override
                        public void onResult(int exitCode) {
                            if (exitCode == 0) {
                                showCommentDialog(activity, apk, userComment, callback);
                            }
                        }
                    }).check();
            // Runs at once, before the prompt answers, so a caller can get onCancelled and later
            // onSubmitted from the reopened dialog.
            callback.onCancelled();

            return null;
        } else {

            // The app counts as installed when the data manager returns a record for its package
            // name.
            boolean isInstalled = AppDataManager.getInstance(activity).getInstalledApp(apk.packageName) != null;
            boolean hasRate = userComment != null && userComment.rating > 0;

            // Posting is allowed if the app is installed or the user already rated it. Example:
            // not installed but userComment.rating is 3, so the dialog opens.
            if (!isInstalled && !hasRate) {
                Toast.makeText(activity, activity.getResources().getString(R.string.activity_comment_install_require),
                        Toast.LENGTH_LONG).show();
                callback.onCancelled();

                return null;
            } else {

                // The edit dialog opens when there is no earlier body or it was for another
                // version code. Example: body "good" at versionCode 10 and apk.versionCode 12
                // opens it; the same body at 12 shows the already-commented message.
                if (userComment == null || userComment.body == null || userComment.body.length() <= 0 || userComment.versionCode != apk.versionCode) {

                    LayoutInflater inflater = activity.getLayoutInflater();


                    final View dialogView = inflater.inflate(R.layout.comment_add, null);
                    final RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
                    final AppEditText etComment = (AppEditText) dialogView.findViewById(R.id.etComment);

                    final AppEditText tvValue = (AppEditText) dialogView.findViewById(
                            R.id.activity_comment_tv_valueRate);
                    if (userComment != null) {
                        ratingBar.setRating(userComment.rating);

                        // An earlier body is prefilled only if the installed version is not newer
                        // than the rated one.
                        if (userComment.body != null && !isOutdatedComment(activity, apk)) {
                            etComment.setText(userComment.body);
                        }
                    }

                    // Labels the prefilled rating by whole-star thresholds: 3.5 gives
                    // rate_value_3, 5 gives rate_value_5, and 0 gives empty text.
                    if (ratingBar.getRating() >= 5) {
                        tvValue.setText(activity.getResources().getString(R.string.rate_value_5));
                    } else {
                        if (ratingBar.getRating() >= 4) {
                            tvValue.setText(activity.getResources().getString(R.string.rate_value_4));
                        } else {
                            if (ratingBar.getRating() >= 3) {
                                tvValue.setText(activity.getResources().getString(R.string.rate_value_3));
                            } else {
                                if (ratingBar.getRating() >= 2) {
                                    tvValue.setText(activity.getResources().getString(R.string.rate_value_2));
                                } else {
                                    if (ratingBar.getRating() >= 1) {
                                        tvValue.setText(activity.getResources().getString(R.string.rate_value_1));
                                    } else {
                                        if (ratingBar.getRating() >= 0) {
                                            tvValue.setText("");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Same thresholds as the initial label; each branch also clears the error set
                    // when Submit is pressed without a rating.
                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            if (v >= 5) {
                                tvValue.setText(activity.getResources().getString(R.string.rate_value_5));
                                tvValue.setError(null);
                            } else {
                                if (v >= 4) {
                                    tvValue.setText(activity.getResources().getString(R.string.rate_value_4));
                                    tvValue.setError(null);
                                } else {
                                    if (v >= 3) {
                                        tvValue.setText(activity.getResources().getString(R.string.rate_value_3));
                                        tvValue.setError(null);
                                    } else {
                                        if (v >= 2) {
                                            tvValue.setText(activity.getResources().getString(R.string.rate_value_2));
                                            tvValue.setError(null);
                                        } else {
                                            if (v >= 1) {
                                                tvValue.setText(activity.getResources().getString(R.string.rate_value_1));
                                                tvValue.setError(null);
                                            } else {
                                                if (v >= 0) {
                                                    tvValue.setText("");
                                                    tvValue.setError(null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    tvValue.clearFocus();

                    final MessageDialog dialog = new MessageDialog(activity);
                    dialog.setContentView(dialogView);

                    // Captured for the inner listeners, so submitted text, rating and version code
                    // are written into the caller's own object.
                    final AppComment WannaReplyComment = userComment;
                    // The button reads "edit" when a body was prefilled and "submit" otherwise.
                    String actionTitle = etComment.getText() != null && !etComment.getText().toString().equals("")
                            ? activity.getResources().getString(R.string.activity_comment_edit)
                            : activity.getResources().getString(R.string.activity_comment_submit);

                    dialog.setPositiveButton(actionTitle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final TextView comment = (TextView) dialogView.findViewById(R.id.etComment);
                            final RatingBar rating = (RatingBar) dialogView.findViewById(R.id.ratingBar);

                            // A rating is required; the text may be empty.
                            if (rating.getRating() <= 0) {
                                tvValue.setError(activity.getResources().getString(R.string.activity_comment_rate_require));
                            } else {

                                dialog.showProgress(activity.getResources().getString(R.string.activity_comment_pls_wait));

                                (new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PackageInfo pInfo = AppApk.getPackageInfo(apk.packageName, activity);
                                        // Prefers the installed version code and uses
                                        // apk.versionCode when the package info is null.
                                        int versionCode = pInfo == null ? apk.versionCode : pInfo.versionCode;
                                        // A parent id of 0 posts a top-level comment.
                                        if (submitComment(activity, apk.packageName, versionCode, comment.getText().toString(),
                                                (int) rating.getRating(), 0)) {
                                            // Set before the dialog is dismissed, so the dismiss
                                            // listener does not report a cancel.
                                            submitted = true;
                                            if (WannaReplyComment != null) {
                                                WannaReplyComment.body = comment.getText().toString();
                                                WannaReplyComment.rating = (int) rating.getRating();
                                                WannaReplyComment.versionCode = versionCode;
                                            }


                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Text longer than one character counts as a
                                                    // comment, anything shorter as a rating alone.
                                                    // Example: "ok" gives comment_sent; "" gives
                                                    // rate_sent.
                                                    if (comment.getText().toString().length() > 1) {
                                                        Toast.makeText(activity,
                                                                activity.getResources().getString(R.string.activity_comment_comment_sent),
                                                                Toast.LENGTH_LONG).show();
                                                    } else {
                                                        Toast.makeText(activity,
                                                                activity.getResources().getString(R.string.activity_comment_rate_sent),
                                                                Toast.LENGTH_LONG).show();
                                                    }
                                                    dialog.dismiss();
                                                    dialog.hideProgress();
                                                    // Runs after dismiss, where the listener has already
                                                    // found submitted true and skipped onCancelled.
                                                    callback.onSubmitted();
                                                }
                                            });
                                        } else {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                                                    // On failure the dialog stays open with its entries,
                                                    // so the user can press Submit again.
                                                    dialog.hideProgress();
                                                }
                                            });
                                        }
                                    }
                                })).start();
                            }
                        }
                    });
                    dialog.setNegativeButton(activity.getResources().getString(R.string.dlm_stop), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing without a submission leaves submitted false, so the dismiss
                            // listener calls onCancelled.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Set after show(); dismissing copies the current text and rating into
                    // userComment only after a successful submission.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The listener makes its calls only when a callback was passed.
                            if (callback != null) {
                                if (WannaReplyComment != null && submitted) {
                                    WannaReplyComment.body = etComment.getText().toString();
                                    WannaReplyComment.rating = (int) ratingBar.getRating();
                                }
                                if (!submitted) {
                                    callback.onCancelled();
                                }
                            }
                        }
                    });

                    // Returned before any submission; a later successful submit updates this same
                    // object.
                    return userComment;
                } else {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage(activity.getResources().getString(R.string.alreadyCommented));
                    dialog.show();

                    // No callback is invoked in this branch.
                    return userComment;
                }
            }
        }
    }

    /**
     * Sends package, version code, offset and limit, and returns the container described above.
     * The whole body sits in the try, so any failure on the way returns null.
     */
    protected static AppComment fetchComments(Context context, String packageName,
                                              int versionCode, int offset, int limit) {
        try {
            NetworkUtils networkUtils = new NetworkUtils();
            networkUtils.addParam("package_name", packageName);
            networkUtils.addParam("app_version_code", "" + versionCode);
            networkUtils.addParam("offset", "" + offset);
            networkUtils.addParam("limit", "" + limit);

            String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/comments", context);

            Gson gSon = new Gson();
            RespComments resp = gSon.fromJson(httpsRespose, RespComments.class);

            if (resp.success) {
                AppComment results = new AppComment();
                // The user's own comment comes from flat fields of the response, not from the
                // comments list.
                results.userComment = new AppComment();
                results.userComment.body = resp.result.user_comment;
                results.userComment.rating = resp.result.user_rating;
                // This version code is what showCommentDialog compares with the app's version to
                // decide whether an edit is allowed.
                results.userComment.versionCode = resp.result.app_version_code;

                results.replies = new ArrayList<AppComment>();
                for (int i = 0; i < resp.result.comments.size(); i++) {
                    results.replies.add(fromResult(resp.result.comments.get(i)));
                }
                return results;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies each response field into a new AppComment. Replies start empty, and parentId is
     * copied but not used to nest comments here.
     */
    private static AppComment fromResult(ResultComment resultComment) {
        AppComment result = new AppComment();

        result.userName = resultComment.user_display_name;
        result.versionId = resultComment.app_version_id;
        result.createDate = resultComment.comment_create_date;
        result.rating = resultComment.rate_value;
        result.body = resultComment.comment_body;
        result.versionCode = resultComment.app_version_code;
        result.versionName = resultComment.app_version_name;
        result.deviceManufacturer = resultComment.device_manufacture;
        result.deviceModel = resultComment.device_model;
        result.totalLikes = resultComment.comment_total_like;
        result.commentId = resultComment.comment_id;
        result.parentId = resultComment.comment_parent;
        result.userId = resultComment.user_id;
        result.userType = resultComment.user_type;
        result.userInfo = resultComment.user_info;

        result.replies = new ArrayList<AppComment>();

        return result;
    }

    /**
     * Returns the server's success flag, or false when the response cannot be parsed.
     */
    public static boolean submitComment(Context context, String packageName,
                                        int versionCode, String comment, int rate, int parentId) {

        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("package_name", packageName);
        networkUtils.addParam("app_version_code", "" + versionCode);
        networkUtils.addParam("rating", "" + rate);
        networkUtils.addParam("body", "" + comment);

        // The parent is sent only for ids above 0, so 0 posts a top-level comment.
        if (parentId > 0) {
            networkUtils.addParam("parent", "" + parentId);
        }

        String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/comment", context);

        try {
            Gson gSon = new Gson();
            AppResponse resp = gSon.fromJson(httpsRespose, AppResponse.class);
            return resp.success;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends like as 1 or 0. On success it updates comment.totalLikes in place and returns true.
     * Error code 403 throws IllegalAccessException; any other failure returns false.
     */
    public static boolean likeComment(AppComment comment, boolean like, Context context) throws IllegalAccessException {
        boolean result = false;

        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("comment_id", "" + comment.commentId);
        networkUtils.addParam("like", (like ? 1 : 0) + "");

        String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/commentlike", context);
        // Stays null when parsing fails, which makes the method return false.
        RespCommentLike resp = null;

        try {
            Gson gSon = new Gson();
            resp = gSon.fromJson(httpsRespose, RespCommentLike.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resp != null) {
            if (resp.success) {
                comment.totalLikes = resp.result.comment_total_like;
                result = true;
            } else {
                if (resp.errorCode == 403) {
                    throw new IllegalAccessException("user has already done this action.");
                }
            }
        }

        return result;
    }

    /**
     * True when the installed version of the app is newer than the one the user's rated comment was for.
     */
    public static boolean isOutdatedComment(Context context, AppApk apk) {
        boolean result = false;

        // Only comments rated 1 or more are checked. Example: rated at versionCode 10 with 12
        // installed gives true; an app that is not installed gives false.
        if (apk.comment != null && apk.comment.rating >= 1) {
            PackageInfo pInfo = AppApk.getPackageInfo(apk.packageName, context);

            result = pInfo != null && pInfo.versionCode > apk.comment.versionCode;
        }

        return result;
    }

    /**
     * Response body parsed by fetchComments.
     */
    public static class RespComments {
        public boolean success;
        public RespResult result = new RespResult();
    }

    /**
     * Extends AppResponse for the success flag and errorCode that likeComment reads.
     */
    public static class RespCommentLike extends AppResponse {
        public RespResultCommentLike result = new RespResultCommentLike();
    }

    public static class RespResultCommentLike {
        public int comment_total_like;
    }

    /**
     * Defaults that Gson leaves in place when the response omits these fields.
     */
    public static class RespResult {
        public int app_version_code;
        public int user_rating = 0;
        public String user_comment = "";
        public ArrayList<ResultComment> comments = new ArrayList<ResultComment>();
    }

    public static class ResultComment {
        public String user_display_name;
        public int app_version_id;
        public String comment_create_date;
        public int rate_value;
        public String comment_body;
        public int app_version_code;
        public String app_version_name;
        public String device_manufacture;
        public String device_model;
        public int comment_total_like;
        public int comment_id;
        public int comment_parent;
        public int user_id;
        public int user_type;
        public String user_info;
    }

    /**
     * onSubmitted follows a successful post and the closing of the dialog. onCancelled follows a
     * refused dialog or one closed without submitting.
     */
    public interface CommentCallback {
        public void onSubmitted();

        public void onCancelled();
    }
}
