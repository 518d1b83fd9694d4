/*
 * Gson model of one review with its rating, text, counts, author and flags, plus transient
 * ViewState holders created on demand. startCommentActivity packs an AppDetail's identifiers, rate
 * info and user comment into a COMMENTS Target. It then opens that Target in AdjustPenActivity and
 * waits for a result.
 */
package ir.quavilin.peltetia.detail.model;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.core.AppGlobals;
import ir.quavilin.peltetia.core.activity.AdjustPenActivity;
import ir.quavilin.peltetia.core.model.Target;
import ir.quavilin.peltetia.core.user.User;
import ir.quavilin.peltetia.core.view.ViewState;

import java.io.Serializable;

public class Comment implements Serializable {

    @SerializedName("i_r")
    public float rating;

    @SerializedName("i_ci")
    public int commentId;

    @SerializedName("i_b")
    public String body;

    @SerializedName("i_cv")
    public String versionName;

    @SerializedName("i_vc")
    public int voteCount;

    @SerializedName("i_tl")
    public int likeCount;

    @SerializedName("i_cd")
    public String createdDate;

    @SerializedName("i_u")
    public User user;

    @SerializedName("i_cf")
    public String status;

    @SerializedName("i_cp")
    public boolean canPost;

    @SerializedName("i_ir")
    public boolean recommended;

    /**
     * Marking these transient keeps view state out of Java serialization and, by Gson's default,
     * out of JSON.
     */
    private transient ViewState commentView;
    private transient ViewState replyView;

    public static void startCommentActivity(Fragment fragment, Target action, AppDetail appDetail) {
        // The app id becomes the Target's string id by concatenation, so id 42 gives "42".
        Target commentsTarget = new Target("comments", Target.Type.COMMENTS, "" + appDetail.id);

        commentsTarget.putExtra("packageName", appDetail.packageName);
        commentsTarget.putExtra("id", appDetail.id);
        commentsTarget.putExtra("versionCode", appDetail.versionCode);
        commentsTarget.putExtra("key_rateInfo", appDetail.rateInfo);
        // appDetail.download must not be null here, or this throws a NullPointerException.
        commentsTarget.putExtra("developerId", appDetail.download.id);
        commentsTarget.putExtra("detailTarget", action);
        commentsTarget.putExtra("userComment", appDetail.userComment);

        Intent intent = AdjustPenActivity.newIntent(AppGlobals.getContext(), commentsTarget, appDetail.getTitle());
        // The comments screen opens with its search menu hidden.
        intent.putExtra("show_search_menu", false);
        // The result comes back to the fragment's onActivityResult with request code 800.
        fragment.startActivityForResult(intent, 800);
    }

    public ViewState getReplyView() {
        // Created on first request, so a Comment read from JSON or a serialized stream starts with
        // none.
        if (replyView == null) {
            replyView = new ViewState();
        }
        return replyView;
    }

    public ViewState getCommentView() {
        if (commentView == null) {
            commentView = new ViewState();
        }
        return commentView;
    }
}
