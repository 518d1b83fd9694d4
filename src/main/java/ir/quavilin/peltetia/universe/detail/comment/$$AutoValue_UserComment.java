/*
 * Holds one user comment as an immutable value: eighteen properties fixed in the constructor, read
 * through getters whose SerializedName annotations give each JSON key, and compared by value in
 * equals and hashCode. atom and flags must be non-null, and every other reference may be null;
 * equals, hashCode and toString handle those nulls. UserCommentBuilder collects values one setter
 * at a time, and buildElement turns them into an AutoValue_UserComment. toBuilder goes the other
 * way: it copies an existing comment into a new builder so that a changed copy can be built while
 * the original stays as it was.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.comment.Rating;

import java.util.List;

/**
 * Every field is final and set only in the constructor, so an instance does not change after
 * construction. The two lists are stored by reference as given, so changes made through another
 * reference to them show through the getters.
 */
abstract class $$AutoValue_UserComment extends UserComment {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final ir.quavilin.peltetia.universe.user.User.UserBasic user;
    private final String createDate;
    private final Rating rating;
    /**
     * rate and versionCode are primitives here, so an instance always carries a number. It is the
     * builder's boxed copies that can tell an unset value from zero.
     */
    private final int rate;
    private final int versionCode;
    private final String versionInfo;
    private final NetworkElement.Basic reportInfo;
    private final String body;
    private final String commentInfo;
    private final String replyUrl;
    private final String commentId;
    private final boolean awaitingAudit;

    $$AutoValue_UserComment(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            ir.quavilin.peltetia.universe.user.User.UserBasic user,
            String createDate,
            Rating rating,
            int rate,
            int versionCode,
            String versionInfo,
            NetworkElement.Basic reportInfo,
            String body,
            String commentInfo,
            String replyUrl,
            String commentId,
            boolean awaitingAudit) {
        // atom and flags are the only references rejected when null, and equals and hashCode rely
        // on this to call their methods without a null check. Every other property may be null.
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
        this.awaitingAudit = awaitingAudit;
    }

    /**
     * The value of each SerializedName is the key written to JSON, and alternate names a longer
     * key that is also accepted when reading. The properties from user onward have only the short
     * key.
     */
    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    @Override
    @SerializedName(value = "u")
    public ir.quavilin.peltetia.universe.user.User.UserBasic getUser() {
        return user;
    }

    @Override
    @SerializedName(value = "c")
    public String getCreateDate() {
        return createDate;
    }

    @Override
    @SerializedName(value = "ri")
    public Rating getRating() {
        return rating;
    }

    @Override
    @SerializedName(value = "r")
    public int getRate() {
        return rate;
    }

    @Override
    @SerializedName(value = "v")
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    @SerializedName(value = "vi")
    public String getVersionInfo() {
        return versionInfo;
    }

    @Override
    @SerializedName(value = "cmr")
    public NetworkElement.Basic getReportInfo() {
        return reportInfo;
    }

    @Override
    @SerializedName(value = "b")
    public String getBody() {
        return body;
    }

    @Override
    @SerializedName(value = "i")
    public String getCommentInfo() {
        return commentInfo;
    }

    @Override
    @SerializedName(value = "ru")
    public String getReplyUrl() {
        return replyUrl;
    }

    @Override
    @SerializedName(value = "cmi")
    public String getCommentId() {
        return commentId;
    }

    @Override
    @SerializedName(value = "aa")
    public boolean isAwaitingAudit() {
        return awaitingAudit;
    }

    @Override
    public String toString() {
        // Lists every property in declaration order. Null fields print as "null" through string
        // concatenation instead of throwing.
        return "UserComment{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "user=" + user + ", "
                + "createDate=" + createDate + ", "
                + "rating=" + rating + ", "
                + "rate=" + rate + ", "
                + "versionCode=" + versionCode + ", "
                + "versionInfo=" + versionInfo + ", "
                + "reportInfo=" + reportInfo + ", "
                + "body=" + body + ", "
                + "commentInfo=" + commentInfo + ", "
                + "replyUrl=" + replyUrl + ", "
                + "commentId=" + commentId + ", "
                + "awaitingAudit=" + awaitingAudit
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any UserComment, not only this class, and reads the other side through its
        // getters. Two implementations holding equal property values therefore compare equal.
        if (o instanceof UserComment) {
            UserComment that = (UserComment) o;
            // atom and flags skip the null branch because the constructor rejects null for them.
            // Every other reference counts two nulls as equal, and rate, versionCode and
            // awaitingAudit compare with ==.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.user == null ? that.getUser() == null : this.user.equals(that.getUser()))
                    && (this.createDate == null ? that.getCreateDate() == null : this.createDate.equals(that.getCreateDate()))
                    && (this.rating == null ? that.getRating() == null : this.rating.equals(that.getRating()))
                    && (this.rate == that.getRate())
                    && (this.versionCode == that.getVersionCode())
                    && (this.versionInfo == null ? that.getVersionInfo() == null : this.versionInfo.equals(that.getVersionInfo()))
                    && (this.reportInfo == null ? that.getReportInfo() == null : this.reportInfo.equals(that.getReportInfo()))
                    && (this.body == null ? that.getBody() == null : this.body.equals(that.getBody()))
                    && (this.commentInfo == null ? that.getCommentInfo() == null : this.commentInfo.equals(that.getCommentInfo()))
                    && (this.replyUrl == null ? that.getReplyUrl() == null : this.replyUrl.equals(that.getReplyUrl()))
                    && (this.commentId == null ? that.getCommentId() == null : this.commentId.equals(that.getCommentId()))
                    && (this.awaitingAudit == that.isAwaitingAudit());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each property in the same order as equals: multiply by 1000003, then XOR in the
        // property's hash, using 0 for a null reference. For example, starting from 1, the first
        // multiply gives 1000003, and XOR with an atom hash of 5 gives 1000006. Overflow in later
        // multiplications wraps, as int arithmetic does.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : this.user.hashCode();
        h *= 1000003;
        h ^= (createDate == null) ? 0 : this.createDate.hashCode();
        h *= 1000003;
        h ^= (rating == null) ? 0 : this.rating.hashCode();
        h *= 1000003;
        // The ints are XORed in directly as their own hash.
        h ^= this.rate;
        h *= 1000003;
        h ^= this.versionCode;
        h *= 1000003;
        h ^= (versionInfo == null) ? 0 : this.versionInfo.hashCode();
        h *= 1000003;
        h ^= (reportInfo == null) ? 0 : this.reportInfo.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : this.body.hashCode();
        h *= 1000003;
        h ^= (commentInfo == null) ? 0 : this.commentInfo.hashCode();
        h *= 1000003;
        h ^= (replyUrl == null) ? 0 : this.replyUrl.hashCode();
        h *= 1000003;
        h ^= (commentId == null) ? 0 : this.commentId.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the boolean
        // is hashed the usual way.
        h ^= (awaitingAudit) ? 1231 : 1237;
        return h;
    }

    @Override
    public UserCommentBaseBuilder toBuilder() {
        // The new builder already holds all eighteen current values, so setting one property and
        // building yields a modified copy while this instance stays unchanged.
        return new UserCommentBuilder(this);
    }

    /**
     * Mutable holder of pending values. Each setter stores its argument and returns this so calls
     * can be chained before buildElement.
     */
    static final class UserCommentBuilder extends UserCommentBaseBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private ir.quavilin.peltetia.universe.user.User.UserBasic user;
        private String createDate;
        private Rating rating;
        /**
         * rate, versionCode and awaitingAudit are boxed here, unlike in the value class, so that
         * null can mean "never set" and buildElement can report it.
         */
        private Integer rate;
        private Integer versionCode;
        private String versionInfo;
        private NetworkElement.Basic reportInfo;
        private String body;
        private String commentInfo;
        private String replyUrl;
        private String commentId;
        private Boolean awaitingAudit;
        /**
         * An empty builder starts with every property null. buildElement fails until atom, flags,
         * rate, versionCode and awaitingAudit have all been set.
         */
        UserCommentBuilder() {
        }
        /**
         * Copies through the source's getters, so any UserComment can serve as a source. The ints
         * and the boolean are autoboxed, so they are never null afterwards and a copied builder
         * can be built at once.
         */
        private UserCommentBuilder(UserComment source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.user = source.getUser();
            this.createDate = source.getCreateDate();
            this.rating = source.getRating();
            this.rate = source.getRate();
            this.versionCode = source.getVersionCode();
            this.versionInfo = source.getVersionInfo();
            this.reportInfo = source.getReportInfo();
            this.body = source.getBody();
            this.commentInfo = source.getCommentInfo();
            this.replyUrl = source.getReplyUrl();
            this.commentId = source.getCommentId();
            this.awaitingAudit = source.isAwaitingAudit();
        }
        @Override
        public UserCommentBaseBuilder setAtom(Atom atom) {
            // Rejects null at once, the same rule as the constructor, so the failure points at the
            // caller's setter call instead of at build time.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setUser(ir.quavilin.peltetia.universe.user.User.UserBasic user) {
            this.user = user;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setCreateDate(String createDate) {
            this.createDate = createDate;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setRating(Rating rating) {
            this.rating = rating;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setRate(int rate) {
            // Boxes the int, so once this is called rate counts as set even when the value is 0.
            this.rate = rate;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setBody(String body) {
            this.body = body;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setCommentInfo(String commentInfo) {
            this.commentInfo = commentInfo;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setReplyUrl(String replyUrl) {
            this.replyUrl = replyUrl;
            return this;
        }
        @Override
        public UserCommentBaseBuilder setAwaitingAudit(boolean awaitingAudit) {
            this.awaitingAudit = awaitingAudit;
            return this;
        }
        @Override
        protected UserComment buildElement() {
            // Collects the name of each unset required property into one message before throwing,
            // so all gaps are reported together. For example, a new builder given only atom and
            // flags fails with "Missing required properties: rate versionCode awaitingAudit".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.rate == null) {
                missing += " rate";
            }
            if (this.versionCode == null) {
                missing += " versionCode";
            }
            if (this.awaitingAudit == null) {
                missing += " awaitingAudit";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing rate, versionCode and awaitingAudit cannot throw NullPointerException here,
            // because the checks above have already thrown if any of them was null.
            return new AutoValue_UserComment(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.user,
                    this.createDate,
                    this.rating,
                    this.rate,
                    this.versionCode,
                    this.versionInfo,
                    this.reportInfo,
                    this.body,
                    this.commentInfo,
                    this.replyUrl,
                    this.commentId,
                    this.awaitingAudit);
        }
    }

}
