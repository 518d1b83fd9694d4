/*
 * Immutable value type for a comment list. It holds the shared element fields (atom, id, events,
 * target, flags, options) plus elements, pagination, page name, version, current user, rates and
 * the user's own comment. atom and flags are required and rejected when null; the other references
 * may be null, and versionCode is a primitive. equals, hashCode and toString cover all thirteen
 * fields. Builder collects values, starting either empty or copied from an existing CommentList,
 * and buildElement checks the required ones before constructing an AutoValue_CommentList.
 */
package ir.quavilin.peltetia.universe.comment.list;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.detail.Rates;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.util.List;

/**
 * The fields are final and are set only in the constructor, so an instance never changes after
 * creation; list fields keep the references they were given, and no copy is made.
 */
abstract class $$AutoValue_CommentList extends CommentList {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final List<Element> elements;
    private final Pagination pagination;
    private final String packageName;
    /**
     * A primitive, so it cannot be null; equals compares it with == and hashCode mixes in its raw
     * value.
     */
    private final int versionCode;
    private final String commentUrl;
    private final Rates rates;
    private final UserComment userComment;

    @Override
    public Element.ElementBuilder toElementBuilder() {
        // Returns a Builder pre-filled from this instance, so changing one property and building
        // gives a modified copy while this one stays as it is.
        return builder();
    }

    $$AutoValue_CommentList(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> elements,
            Pagination pagination,
            String packageName,
            int versionCode,
            String commentUrl,
            Rates rates,
            UserComment userComment) {
        // atom and flags are the only required references; checking them here lets equals and
        // hashCode dereference them without null checks.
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
        this.elements = elements;
        this.pagination = pagination;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.commentUrl = commentUrl;
        this.rates = rates;
        this.userComment = userComment;
    }

    /**
     * The shared element properties take a short key with the full name as a Gson alternate; the
     * list-specific properties below have only a short key.
     */
    @SerializedName(value = "e_a", alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    @SerializedName(value = "e")
    @Override
    public List<Element> getElements() {
        return elements;
    }

    @SerializedName(value = "p")
    @Override
    public Pagination getPagination() {
        return pagination;
    }

    /**
     * The page name getter returns the packageName field, and the constructor, builder, equals and
     * hashCode all treat the two as one property.
     */
    @SerializedName(value = "pn")
    @Override
    public String getPageName() {
        return packageName;
    }

    @SerializedName(value = "v")
    @Override
    public int getVersion() {
        return versionCode;
    }

    /**
     * In the same way, the current user is stored in the commentUrl field.
     */
    @SerializedName(value = "cu")
    @Override
    public String getCurrentUser() {
        return commentUrl;
    }

    @SerializedName(value = "rt")
    @Override
    public Rates getRates() {
        return rates;
    }

    @SerializedName(value = "uc")
    @Override
    public UserComment getUserComment() {
        return userComment;
    }

    @Override
    public String toString() {
        return "CommentList{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "elements=" + elements + ", "
                + "pagination=" + pagination + ", "
                + "packageName=" + packageName + ", "
                + "versionCode=" + versionCode + ", "
                + "commentUrl=" + commentUrl + ", "
                + "rates=" + rates + ", "
                + "userComment=" + userComment
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CommentList and compares through its getters, not its fields, so an instance
        // can equal a different CommentList implementation that holds the same values.
        if (o instanceof CommentList) {
            CommentList that = (CommentList) o;
            // atom and flags call equals directly because the constructor guarantees they are
            // non-null; every other reference counts two nulls as equal and a null against a
            // non-null as unequal.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.elements == null ? that.getElements() == null : this.elements.equals(that.getElements()))
                    && (this.pagination == null ? that.getPagination() == null : this.pagination.equals(that.getPagination()))
                    && (this.packageName == null ? that.getPageName() == null : this.packageName.equals(that.getPageName()))
                    && (this.versionCode == that.getVersion())
                    && (this.commentUrl == null ? that.getCurrentUser() == null : this.commentUrl.equals(that.getCurrentUser()))
                    && (this.rates == null ? that.getRates() == null : this.rates.equals(that.getRates()))
                    && (this.userComment == null ? that.getUserComment() == null : this.userComment.equals(that.getUserComment()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field, in the same order as equals, with a null
        // field adding 0, so equal lists hash equally. For example, the first steps give 1 *
        // 1000003 = 1000003 and then 1000003 ^ atom.hashCode(); overflow simply wraps in int
        // arithmetic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : id.hashCode();
        h$ *= 1000003;
        h$ ^= (events == null) ? 0 : events.hashCode();
        h$ *= 1000003;
        h$ ^= (target == null) ? 0 : target.hashCode();
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        h$ *= 1000003;
        h$ ^= (options == null) ? 0 : options.hashCode();
        h$ *= 1000003;
        h$ ^= (elements == null) ? 0 : elements.hashCode();
        h$ *= 1000003;
        h$ ^= (pagination == null) ? 0 : pagination.hashCode();
        h$ *= 1000003;
        h$ ^= (packageName == null) ? 0 : packageName.hashCode();
        h$ *= 1000003;
        // The int version is XORed in as it is, without boxing or a null branch.
        h$ ^= versionCode;
        h$ *= 1000003;
        h$ ^= (commentUrl == null) ? 0 : commentUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (rates == null) ? 0 : rates.hashCode();
        h$ *= 1000003;
        h$ ^= (userComment == null) ? 0 : userComment.hashCode();
        return h$;
    }

    @Override
    public CommentListBuilder builder() {
        // Each call creates a new Builder holding its own copies of the field values, so setters
        // on it never affect this instance.
        return new Builder(this);
    }

    /**
     * Mutable counterpart: its fields start null, and required properties are checked only in
     * buildElement, except that setAtom and setFlags reject null at once.
     */
    static final class Builder extends CommentListBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Element> elements;
        private Pagination pagination;
        private String packageName;
        /**
         * Boxed so that null can mark a version that was never set; setVersion autoboxes the int
         * it receives.
         */
        private Integer versionCode;
        private String commentUrl;
        private Rates rates;
        private UserComment userComment;
        Builder() {
        }
        /**
         * Copies every property through the getters of any CommentList; list values are taken by
         * reference.
         */
        private Builder(CommentList source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.elements = source.getElements();
            this.pagination = source.getPagination();
            this.packageName = source.getPageName();
            this.versionCode = source.getVersion();
            this.commentUrl = source.getCurrentUser();
            this.rates = source.getRates();
            this.userComment = source.getUserComment();
        }
        @Override
        public CommentListBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        @Override
        public CommentListBuilder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public CommentListBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        @Override
        public CommentListBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        @Override
        public CommentListBuilder setFlags(Flags flags) {
            // Rejecting null here means buildElement can report flags as missing only when it was
            // never set.
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        @Override
        public CommentListBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        public CommentListBuilder setElements(List<Element> elements) {
            this.elements = elements;
            return this;
        }
        @Override
        public CommentListBuilder setPagination(Pagination pagination) {
            this.pagination = pagination;
            return this;
        }
        @Override
        public CommentListBuilder setPageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
        @Override
        public CommentListBuilder setVersion(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }
        @Override
        public CommentListBuilder setCurrentUser(String commentUrl) {
            this.commentUrl = commentUrl;
            return this;
        }
        @Override
        public CommentListBuilder setRates(Rates rates) {
            this.rates = rates;
            return this;
        }
        @Override
        public CommentListBuilder setUserComment(UserComment userComment) {
            this.userComment = userComment;
            return this;
        }
        @Override
        protected CommentList buildElement() {
            // Collects every missing required property before failing; e.g. a builder with only
            // flags set builds " atom" then " atom versionCode" and throws "Missing required
            // properties: atom versionCode".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.versionCode == null) {
                missing += " versionCode";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // versionCode is unboxed here, which cannot fail because the check above has ruled out
            // null.
            return new AutoValue_CommentList(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.elements,
                    this.pagination,
                    this.packageName,
                    this.versionCode,
                    this.commentUrl,
                    this.rates,
                    this.userComment);
        }
    }

}
