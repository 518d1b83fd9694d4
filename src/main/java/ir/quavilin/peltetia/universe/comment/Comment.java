/*
 * Extends the rating element Rate with a body, comment id, info text and reply url, each read from
 * a short JSON key. getInfoText and getReportUser return getCommentInfo and getReplyUrl under the
 * older names, which the builder's setters also use. getInfoHolder wraps the info text in a
 * CommentInfoView.InfoData and keeps it, so the comment is bound with the same expand/collapse
 * state each time. Basic is the concrete form, with its own builder and Gson adapter.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.comment.info.CommentInfoView;

abstract public class Comment extends Rate {

    @SerializedName(value = "b")
    abstract public String getBody();

    @SerializedName(value = "cmi")
    abstract public String getCommentId();

    @SerializedName(value = "i")
    abstract public String getCommentInfo();

    @SerializedName(value = "ru")
    abstract public String getReplyUrl();

    // The older names of the same keys.

    public String getInfoText() {
        return getCommentInfo();
    }

    public String getReportUser() {
        return getReplyUrl();
    }

    /**
     * Transient, so Gson neither writes nor reads this cache.
     */
    private transient CommentInfoView.InfoData infoCache;

    public CommentInfoView.InfoData getInfoHolder() {
        // Created only on first call and reused afterwards, so the holder's animator keeps its
        // state for this comment object.
        if (infoCache == null) infoCache = new CommentInfoView.InfoData(getInfoText());

        return infoCache;
    }


    /**
     * B is the concrete builder type, so every setter returns it for chaining. E is the kind of
     * Comment it builds.
     */
    abstract static public class CommentBuilder<B extends CommentBuilder, E extends Comment> extends RateBuilder<B, E> {
        public abstract B setInfoText(String infoText);

        public abstract B setReportUser(String reportUser);

        public abstract B setBody(String body);

    }

    @AutoValue
    abstract static public class Basic extends Comment {
        public abstract CommentBasicBuilder getBuilder();

        @Override
        public ElementBuilder toElementBuilder() {
            return getBuilder();
        }

        /**
         * The generated adapter is passed through Element.applyDefaultFlags before Gson gets it.
         */
        static public TypeAdapter<Basic> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_Comment_Basic.CommentBasicTypeAdapter(gson));
        }

        @AutoValue.Builder
        public abstract static class CommentBasicBuilder extends CommentBuilder<CommentBasicBuilder, Basic> {
        }
    }
}
