/*
 * Holds an immutable rating value with thirteen properties, plus a mutable Builder that produces
 * such values. The constructor rejects a null atom or flags, while the other reference properties
 * may be null and rate and versionCode are plain ints. getBuilder and toElementBuilder return a
 * Builder copied from the current value; setters then change the copy, and buildElement delegates
 * to autoBuild to validate and construct AutoValue_Rate_Basic. equals and hashCode cover all
 * thirteen properties, and each getter carries a Gson serialized name.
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

abstract class $$AutoValue_Rate_Basic extends Rate.Basic {
    /**
     * atom and flags are never null once constructed; the rest may be null.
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
     * These are primitive here but Integer in the Builder, where null means not yet set.
     */
    private final int rate;
    private final int versionCode;
    private final String versionInfo;
    private final NetworkElement.Basic reportInfo;

    @Override
    public Element.ElementBuilder toElementBuilder() {
        // Returns a pre-filled copy-builder under the general element builder type.
        return getBuilder();
    }

    /**
     * Lists are kept by reference, so later changes to a passed list show through the getters.
     */
    $$AutoValue_Rate_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, User.UserBasic user, String createDate, Rating rating, int rate, int versionCode, String versionInfo, NetworkElement.Basic reportInfo) {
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
    }

    /**
     * Element-level properties use e_-prefixed keys and accept the long name as an alternate when
     * read by Gson.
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
     * This is filled by setVotes and rate(int).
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
     * This is filled by setVoteId.
     */
    @Override
    @SerializedName("vi")
    public String getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * There is no setter; reportInfo comes only from the copying constructor, otherwise it stays
     * null.
     */
    @Override
    @SerializedName("cmr")
    public NetworkElement.Basic getReportInfo() {
        return this.reportInfo;
    }

    @Override
    public String toString() {
        // A null reference prints as "null".
        return "Basic{atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", user=" + this.user + ", createDate=" + this.createDate + ", rating=" + this.rating + ", rate=" + this.rate + ", versionCode=" + this.versionCode + ", versionInfo=" + this.versionInfo + ", reportInfo=" + this.reportInfo + "}";
    }

    /**
     * Accepts any Rate.Basic and compares through its getters, property by property in declaration
     * order, returning false at the first mismatch. Nullable properties match when both are null
     * or equals holds, and the ints match by value.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof Rate.Basic) {
            Rate.Basic that = (Rate.Basic) o;
            // atom needs no null check because construction forbids null.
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
                    // The final property sets z instead of returning immediately; the outcome is
                    // the same.
                    if (this.reportInfo == null) {
                        if (that.getReportInfo() != null) {
                            z = false;
                        }
                    } else if (!this.reportInfo.equals(that.getReportInfo())) {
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
        // The hash starts from atom, then each step XORs the next property's hash, or 0 when it is
        // null, and multiplies by 1000003 with wrapping overflow. For example, two values
        // differing only in versionInfo differ at that step, and the following multiply spreads
        // the difference. The properties used match equals, so equal values hash equally.
        int hashCode = (this.atom.hashCode() ^ 1000003) * 1000003;
        hashCode = (hashCode ^ (this.id == null ? 0 : this.id.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.events == null ? 0 : this.events.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.target == null ? 0 : this.target.hashCode())) * 1000003;
        hashCode = (hashCode ^ this.flags.hashCode()) * 1000003;
        hashCode = (hashCode ^ (this.options == null ? 0 : this.options.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.user == null ? 0 : this.user.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.createDate == null ? 0 : this.createDate.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.rating == null ? 0 : this.rating.hashCode())) * 1000003;
        hashCode = (hashCode ^ this.rate) * 1000003;
        hashCode = (hashCode ^ this.versionCode) * 1000003;
        hashCode = (hashCode ^ (this.versionInfo == null ? 0 : this.versionInfo.hashCode())) * 1000003;
        // The last property is XORed in without a multiply.
        return hashCode ^ (this.reportInfo == null ? 0 : this.reportInfo.hashCode());
    }

    @Override
    public Rate.Basic.BasicRateBuilder getBuilder() {
        // The Builder receives all thirteen properties, reportInfo included.
        return new $$AutoValue_Rate_Basic.Builder(this);
    }

    /**
     * Setters return this for chaining; the short-named methods forward to them and return the
     * same object under a parent builder type.
     */
    static final class Builder extends Rate.Basic.BasicRateBuilder {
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
        protected Rate.Basic buildElement() {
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
         * This forwards to setRateValue, which writes versionCode.
         */
        public Rate.RateBuilder versionCode(int i) {
            return setRateValue(i);
        }

        public Element.ElementBuilder events(List list) {
            return setEvents(list);
        }

        /**
         * This forwards to setVotes, which writes rate.
         */
        public Rate.RateBuilder rate(int i) {
            return setVotes(i);
        }

        public Rate.RateBuilder createDate(String s) {
            return setCreateDate(s);
        }

        /**
         * Every field starts null, so atom, flags, rate and versionCode must be set before
         * autoBuild succeeds.
         */
        Builder() {}

        /**
         * Copies every field from an existing value. It is the only way reportInfo gets into this
         * builder, since it has no setter for it. Lists are shared, not copied.
         */
        private Builder(Rate.Basic basic) {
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
        }

        /**
         * Null is rejected immediately, so this builder never holds a null atom once a setter has
         * run.
         */
        public Rate.Basic.BasicRateBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setUser(User.UserBasic user) {
            this.user = user;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setCreateDate(String createDate) {
            this.createDate = createDate;
            return this;
        }

        public Rate.Basic.BasicRateBuilder setRating(Rating rating) {
            this.rating = rating;
            return this;
        }

        /**
         * The int is boxed into rate.
         */
        @Override
        public Rate.Basic.BasicRateBuilder setVotes(int i) {
            this.rate = i;
            return this;
        }

        /**
         * The int is boxed into versionCode.
         */
        @Override
        public Rate.Basic.BasicRateBuilder setRateValue(int i) {
            this.versionCode = i;
            return this;
        }

        /**
         * The string is stored in versionInfo.
         */
        @Override
        public Rate.Basic.BasicRateBuilder setVoteId(String refUser) {
            this.versionInfo = refUser;
            return this;
        }

        /**
         * This gathers every unset required property into one message before throwing. For
         * example, a fresh Builder given only atom and rate throws "Missing required properties:
         * flags versionCode".
         */
        protected Rate.Basic autoBuild() {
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
            // The Integer fields unbox to int here, which the checks above keep from throwing
            // NullPointerException.
            return new AutoValue_Rate_Basic(this.atom, this.id, this.events, this.target, this.flags, this.options, this.user, this.createDate, this.rating, this.rate, this.versionCode, this.versionInfo, this.reportInfo);
        }
    }
}
