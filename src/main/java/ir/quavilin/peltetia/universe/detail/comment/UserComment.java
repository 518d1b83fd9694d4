/*
 * Builds the user's own comment on top of Comment, adding an awaiting-review flag, a builder, a
 * Gson adapter hook and a factory for a comment the server has just accepted. builder() presets
 * the userComment atom, and fromResponse fills fields from the send response. toElementBuilder
 * hands generic element code the same typed builder that toBuilder returns.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.comment.Rating;
import ir.quavilin.peltetia.universe.comment.sendcomment.SendCommentOperation;
import ir.quavilin.peltetia.universe.user.User;

/**
 * The user's own comment on an app, shown on its detail page; a comment just sent waits for
 * review before others see it.
 */
public abstract class UserComment extends Comment {

    /**
     * In JSON this flag is stored under the key aa.
     */
    @SerializedName("aa")
    public abstract boolean isAwaitingAudit();

    public abstract UserCommentBaseBuilder toBuilder();

    @Override
    public ElementBuilder toElementBuilder() {
        return toBuilder();
    }

    public static UserCommentBaseBuilder builder() {
        // The atom is preset here, so callers of builder() and fromResponse never set it
        // themselves.
        return new $$AutoValue_UserComment.UserCommentBuilder().setAtom(UniverseAtoms.userComment);
    }

    /**
     * The comment the server took from the user, waiting for review.
     */
    public static UserComment fromResponse(SendCommentOperation.CommentResponse response) {
        // Only rate, body, version code and create date come from the response. User, rating,
        // reply data and ids stay unset, and the comment is marked as awaiting review.
        return builder()
                .setRate(response.getRate())
                .setBody(response.getBody())
                .setVersionCode(response.getVersionCode())
                .setCreateDate(response.getCreateDate())
                .setAwaitingAudit(true)
                .build();
    }

    public static TypeAdapter<UserComment> typeAdapter(Gson gson) {
        // The adapter is passed through Element.applyDefaultFlags before it is handed to Gson.
        return Element.applyDefaultFlags(new $AutoValue_UserComment.UserCommentTypeAdapter(gson));
    }

    public abstract static class UserCommentBaseBuilder extends ElementBuilder<UserCommentBaseBuilder, UserComment> {
        public abstract UserCommentBaseBuilder setUser(User.UserBasic user);

        public abstract UserCommentBaseBuilder setCreateDate(String createDate);

        public abstract UserCommentBaseBuilder setRating(Rating rating);

        public abstract UserCommentBaseBuilder setRate(int rate);

        public abstract UserCommentBaseBuilder setVersionCode(int versionCode);

        public abstract UserCommentBaseBuilder setBody(String body);

        public abstract UserCommentBaseBuilder setCommentInfo(String commentInfo);

        public abstract UserCommentBaseBuilder setReplyUrl(String replyUrl);

        public abstract UserCommentBaseBuilder setAwaitingAudit(boolean awaitingAudit);
    }
}
