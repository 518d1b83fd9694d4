/*
 * Holds an immutable comment value with seventeen properties, plus a mutable Builder that produces
 * such values. The constructor rejects a null atom or flags, while every other reference property
 * may be null and rate and versionCode are plain ints. getBuilder and toElementBuilder both return
 * a Builder filled from the current value, so a change means copying into a builder, calling
 * setters, then building. The builder's buildElement delegates to autoBuild, which checks the
 * required properties and constructs the concrete AutoValue_Comment_Basic. equals and hashCode
 * cover every property, and each getter carries a Gson serialized name.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.user.User;

import java.util.List;

abstract class $$AutoValue_Comment_Basic extends Comment.Basic {
    /**
     * atom and flags are the only fields guaranteed non-null, which is why equals and hashCode
     * call methods on them without a null test.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final User.UserBasic user;
    private final String createDate;
    private final Rating rating;
    /**
     * Primitive ints, so a value always holds a number here, zero included; the Builder keeps
     * these two as Integer so that an unset value can be told apart from 0.
     */
    private final int rate;
    private final int versionCode;
    private final String versionInfo;
    private final NetworkElement.Basic reportInfo;
    private final String body;
    private final String commentInfo;
    private final String replyUrl;
    private final String commentId;

    @Override
    public Element.ElementBuilder toElementBuilder() {
        // Returns a pre-filled copy-builder typed as the general element builder; editing it never
        // changes this value.
        return getBuilder();
    }

    /**
     * Lists are stored as passed in, not copied, so a caller that later changes the list also
     * changes what getEvents or getOptions returns.
     */
    $$AutoValue_Comment_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, User.UserBasic user, String createDate, Rating rating, int rate, int versionCode, String versionInfo, NetworkElement.Basic reportInfo, String body, String commentInfo, String replyUrl, String commentId) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.user = user;
        this.createDate = createDate;
        this.rating = rating;
        this.rate = rate;
        this.versionCode = versionCode;
        this.versionInfo = versionInfo;
        this.reportInfo = reportInfo;
        this.body = body;
        this.commentInfo = commentInfo;
        this.replyUrl = replyUrl;
        this.commentId = commentId;
    }

    /**
     * The properties shared with Element use short keys prefixed e_ and also list the long name as
     * an alternate, which Gson accepts when reading; the comment-specific keys further down have
     * no alternates.
     */
    @Override
    @SerializedName(value = "e_a", alternate = {"atom"})
    public Atom getAtom() {
        return this.atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = {"id"})
    public String getId() {
        return this.id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = {"events"})
    public List<Event> getEvents() {
        return this.events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = {"target"})
    public Element getTarget() {
        return this.target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = {"flags"})
    public Flags getFlags() {
        return this.flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = {"options"})
    public List<Element> getOptions() {
        return this.options;
    }

    @Override
    @SerializedName("u")
    public User.UserBasic getUser() {
        return this.user;
    }

    @Override
    @SerializedName("c")
    public String getCreateDate() {
        return this.createDate;
    }

    @Override
    @SerializedName("ri")
    public Rating getRating() {
        return this.rating;
    }

    /**
     * This is filled by the builder's setVotes and rate(int), not by a setter named after rate.
     */
    @Override
    @SerializedName("r")
    public int getRate() {
        return this.rate;
    }

    /**
     * This is filled by setRateValue and versionCode(int).
     */
    @Override
    @SerializedName("v")
    public int getVersionCode() {
        return this.versionCode;
    }

    /**
     * This is filled by the builder's setVoteId.
     */
    @Override
    @SerializedName("vi")
    public String getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * Builder has no setter for reportInfo; it only arrives through the copying constructor, so a
     * builder made with the empty constructor always builds with null here.
     */
    @Override
    @SerializedName("cmr")
    public NetworkElement.Basic getReportInfo() {
        return this.reportInfo;
    }

    @Override
    @SerializedName("b")
    public String getBody() {
        return this.body;
    }

    /**
     * This is filled by setInfoText and commentInfo(String).
     */
    @Override
    @SerializedName("i")
    public String getCommentInfo() {
        return this.commentInfo;
    }

    /**
     * This is filled by setReportUser and replyUrl(String).
     */
    @Override
    @SerializedName("ru")
    public String getReplyUrl() {
        return this.replyUrl;
    }

    /**
     * commentId likewise has no Builder setter and is carried over only by the copying
     * constructor.
     */
    @Override
    @SerializedName("cmi")
    public String getCommentId() {
        return this.commentId;
    }

    @Override
    public String toString() {
        // Properties appear in declaration order; a null reference prints as "null".
        return "Basic{atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", user=" + this.user + ", createDate=" + this.createDate + ", rating=" + this.rating + ", rate=" + this.rate + ", versionCode=" + this.versionCode + ", versionInfo=" + this.versionInfo + ", reportInfo=" + this.reportInfo + ", body=" + this.body + ", commentInfo=" + this.commentInfo + ", replyUrl=" + this.replyUrl + ", commentId=" + this.commentId + "}";
    }

    /**
     * Accepts any Comment.Basic and reads the other side through its getters, so a different
     * implementation holding the same property values compares equal. Properties are checked in
     * declaration order and the first mismatch returns false. A nullable property matches only
     * when both sides are null or equals holds.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof Comment.Basic) {
            Comment.Basic that = (Comment.Basic) o;
            // atom can be dereferenced directly because the constructor rejects null; id is
            // compared null-safely inline.
            if (this.atom.equals(that.getAtom()) && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))) {
                if (this.events == null) {
                    if (that.getEvents() != null) {
                        return false;
                    }
                } else if (!this.events.equals(that.getEvents())) {
                    return false;
                }
                if (this.target == null) {
                    if (that.getTarget() != null) {
                        return false;
                    }
                } else if (!this.target.equals(that.getTarget())) {
                    return false;
                }
                if (this.flags.equals(that.getFlags())) {
                    if (this.options == null) {
                        if (that.getOptions() != null) {
                            return false;
                        }
                    } else if (!this.options.equals(that.getOptions())) {
                        return false;
                    }
                    if (this.user == null) {
                        if (that.getUser() != null) {
                            return false;
                        }
                    } else if (!this.user.equals(that.getUser())) {
                        return false;
                    }
                    if (this.createDate == null) {
                        if (that.getCreateDate() != null) {
                            return false;
                        }
                    } else if (!this.createDate.equals(that.getCreateDate())) {
                        return false;
                    }
                    if (this.rating == null) {
                        if (that.getRating() != null) {
                            return false;
                        }
                    } else if (!this.rating.equals(that.getRating())) {
                        return false;
                    }
                    // The two ints are compared by value, with no boxing involved.
                    if (this.rate != that.getRate() || this.versionCode != that.getVersionCode()) {
                        return false;
                    }
                    if (this.versionInfo == null) {
                        if (that.getVersionInfo() != null) {
                            return false;
                        }
                    } else if (!this.versionInfo.equals(that.getVersionInfo())) {
                        return false;
                    }
                    if (this.reportInfo == null) {
                        if (that.getReportInfo() != null) {
                            return false;
                        }
                    } else if (!this.reportInfo.equals(that.getReportInfo())) {
                        return false;
                    }
                    if (this.body == null) {
                        if (that.getBody() != null) {
                            return false;
                        }
                    } else if (!this.body.equals(that.getBody())) {
                        return false;
                    }
                    if (this.commentInfo == null) {
                        if (that.getCommentInfo() != null) {
                            return false;
                        }
                    } else if (!this.commentInfo.equals(that.getCommentInfo())) {
                        return false;
                    }
                    if (this.replyUrl == null) {
                        if (that.getReplyUrl() != null) {
                            return false;
                        }
                    } else if (!this.replyUrl.equals(that.getReplyUrl())) {
                        return false;
                    }
                    // The last property records its null-versus-non-null mismatch in z rather than
                    // returning at once; the outcome is the same.
                    if (this.commentId == null) {
                        if (that.getCommentId() != null) {
                            z = false;
                        }
                    } else if (!this.commentId.equals(that.getCommentId())) {
                        return false;
                    }
                    return z;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs in one property's hash and multiplies by 1000003, with int overflow
        // wrapping. For example, if atom.hashCode() were 0, this first step gives 1000003 *
        // 1000003 = 1000006000009, which wraps to -721379959. Null properties contribute 0, and
        // equal values always hash equally because the same properties feed both methods.
        int hashCode = (this.atom.hashCode() ^ 1000003) * 1000003;
        hashCode = (hashCode ^ (this.id == null ? 0 : this.id.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.events == null ? 0 : this.events.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.target == null ? 0 : this.target.hashCode())) * 1000003;
        // There is no null test here, since flags is never null.
        hashCode = (hashCode ^ this.flags.hashCode()) * 1000003;
        hashCode = (hashCode ^ (this.options == null ? 0 : this.options.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.user == null ? 0 : this.user.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.createDate == null ? 0 : this.createDate.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.rating == null ? 0 : this.rating.hashCode())) * 1000003;
        hashCode = (hashCode ^ this.rate) * 1000003;
        hashCode = (hashCode ^ this.versionCode) * 1000003;
        hashCode = (hashCode ^ (this.versionInfo == null ? 0 : this.versionInfo.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.reportInfo == null ? 0 : this.reportInfo.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.body == null ? 0 : this.body.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.commentInfo == null ? 0 : this.commentInfo.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.replyUrl == null ? 0 : this.replyUrl.hashCode())) * 1000003;
        // The final property is XORed in without the trailing multiply.
        return hashCode ^ (this.commentId == null ? 0 : this.commentId.hashCode());
    }

    @Override
    public Comment.Basic.CommentBasicBuilder getBuilder() {
        // The returned Builder starts with every property of this value, including reportInfo and
        // commentId.
        return new $$AutoValue_Comment_Basic.Builder(this);
    }

    /**
     * Every setter returns this, so calls can be chained. The short-named methods below forward to
     * the setters and return the same instance, typed as a parent builder.
     */
    static final class Builder extends Comment.Basic.CommentBasicBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private User.UserBasic user;
        private String createDate;
        private Rating rating;
        private Integer rate;
        private Integer versionCode;
        private String versionInfo;
        private NetworkElement.Basic reportInfo;
        private String body;
        private String commentInfo;
        private String replyUrl;
        private String commentId;

        public Element.ElementBuilder atom(Atom atom) {
            return setAtom(atom);
        }

        public Element.ElementBuilder target(Element element) {
            return setTarget(element);
        }

        public Element.ElementBuilder flags(Flags flags) {
            return setFlags(flags);
        }

        public Element.ElementBuilder id(String s) {
            return setId(s);
        }

        @Override
        protected Comment.Basic buildElement() {
            return autoBuild();
        }

        public Rate.RateBuilder rating(Rating rating) {
            return setRating(rating);
        }

        public Rate.RateBuilder user(User.UserBasic basic) {
            return setUser(basic);
        }

        public Element.ElementBuilder options(List list) {
            return setOptions(list);
        }

        /**
         * This forwards to setRateValue, which stores versionCode.
         */
        public Rate.RateBuilder versionCode(int i) {
            return setRateValue(i);
        }

        public Element.ElementBuilder events(List list) {
            return setEvents(list);
        }

        /**
         * This forwards to setVotes, which stores rate.
         */
        public Rate.RateBuilder rate(int i) {
            return setVotes(i);
        }

        /**
         * This forwards to setReportUser, which stores replyUrl.
         */
        public Comment.CommentBuilder replyUrl(String s) {
            return setReportUser(s);
        }

        /**
         * This forwards to setInfoText, which stores commentInfo.
         */
        public Comment.CommentBuilder commentInfo(String s) {
            return setInfoText(s);
        }

        public Comment.CommentBuilder body(String s) {
            return setBody(s);
        }

        public Rate.RateBuilder createDate(String s) {
            return setCreateDate(s);
        }

        /**
         * Every field starts null here, so autoBuild fails until atom, flags, rate and versionCode
         * have all been set.
         */
        Builder() {}

        /**
         * Copying constructor behind getBuilder. It is the only way reportInfo and commentId get
         * into a builder, since this builder has no setter for them. A builder made
         * with the empty constructor leaves them null. The lists are taken as the same instances,
         * not copied.
         */
        private Builder(Comment.Basic basic) {
            this.atom = basic.getAtom();
            this.id = basic.getId();
            this.events = basic.getEvents();
            this.target = basic.getTarget();
            this.flags = basic.getFlags();
            this.options = basic.getOptions();
            this.user = basic.getUser();
            this.createDate = basic.getCreateDate();
            this.rating = basic.getRating();
            this.rate = basic.getRate();
            this.versionCode = basic.getVersionCode();
            this.versionInfo = basic.getVersionInfo();
            this.reportInfo = basic.getReportInfo();
            this.body = basic.getBody();
            this.commentInfo = basic.getCommentInfo();
            this.replyUrl = basic.getReplyUrl();
            this.commentId = basic.getCommentId();
        }

        /**
         * A null atom fails at set time with NullPointerException rather than later at build time.
         */
        public Comment.Basic.CommentBasicBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        public Comment.Basic.CommentBasicBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public Comment.Basic.CommentBasicBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        public Comment.Basic.CommentBasicBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        /**
         * This rejects null in the same way as setAtom.
         */
        public Comment.Basic.CommentBasicBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        public Comment.Basic.CommentBasicBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public Comment.Basic.CommentBasicBuilder setUser(User.UserBasic user) {
            this.user = user;
            return this;
        }

        public Comment.Basic.CommentBasicBuilder setCreateDate(String createDate) {
            this.createDate = createDate;
            return this;
        }

        @Override
        public Comment.Basic.CommentBasicBuilder setRating(Rating rating) {
            this.rating = rating;
            return this;
        }

        /**
         * The int is boxed and stored in rate.
         */
        @Override
        public Comment.Basic.CommentBasicBuilder setVotes(int i) {
            this.rate = i;
            return this;
        }

        /**
         * The int is stored in versionCode.
         */
        @Override
        public Comment.Basic.CommentBasicBuilder setRateValue(int i) {
            this.versionCode = i;
            return this;
        }

        /**
         * The string is stored in versionInfo.
         */
        @Override
        public Comment.Basic.CommentBasicBuilder setVoteId(String refUser) {
            this.versionInfo = refUser;
            return this;
        }

        @Override
        public Comment.Basic.CommentBasicBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        @Override
        public Comment.Basic.CommentBasicBuilder setInfoText(String commentInfo) {
            this.commentInfo = commentInfo;
            return this;
        }

        /**
         * The string is stored in replyUrl.
         */
        @Override
        public Comment.Basic.CommentBasicBuilder setReportUser(String replyUrl) {
            this.replyUrl = replyUrl;
            return this;
        }

        /**
         * This collects the name of every unset required property before failing, so one exception
         * reports them all. For example, a fresh Builder given only flags and versionCode throws
         * "Missing required properties: atom rate".
         */
        protected Comment.Basic autoBuild() {
            String missing = "";
            if (this.atom == null) {
                missing = missing + " atom";
            }
            if (this.flags == null) {
                missing = missing + " flags";
            }
            if (this.rate == null) {
                missing = missing + " rate";
            }
            if (this.versionCode == null) {
                missing = missing + " versionCode";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // rate and versionCode unbox to int here; the checks above guarantee they are
            // non-null, which avoids a NullPointerException on unboxing.
            return new AutoValue_Comment_Basic(this.atom, this.id, this.events, this.target, this.flags, this.options, this.user, this.createDate, this.rating, this.rate, this.versionCode, this.versionInfo, this.reportInfo, this.body, this.commentInfo, this.replyUrl, this.commentId);
        }
    }
}
