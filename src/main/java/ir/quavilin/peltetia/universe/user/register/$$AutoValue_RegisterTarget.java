/*
 * Holds an immutable register target of eleven properties and builds it through a nested builder.
 * Values go through the builder's setters, or their short aliases, into its mutable fields.
 * buildElement then checks the four required ones (atom, flags, url, email) and passes all eleven
 * to the AutoValue_RegisterTarget constructor. The constructor here rejects null in those same
 * four, so an instance never holds null there. Getters expose the fields with serialized-name
 * annotations, and equals, hashCode and toString all cover the eleven fields in constructor order.
 */
package ir.quavilin.peltetia.universe.user.register;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_RegisterTarget extends RegisterTarget {

    /**
     * All fields are final. Title, id, events, target, options, networkAtom and refreshInterval
     * may be null; atom, flags, url and email are kept non-null by the constructor.
     */
    private final String title;
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String url;
    private final Atom networkAtom;
    private final Integer refreshInterval;
    private final String email;

    /**
     * Parameters come in the same order as the fields. Callers passing them by position must keep
     * that order, since title, id, url and email are all String and a swap would not fail to
     * compile.
     */
    $$AutoValue_RegisterTarget(
            String title,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url,
            Atom networkAtom,
            Integer refreshInterval,
            String email) {
        this.title = title;
        // Failing fast on a missing required value lets equals and hashCode below call atom,
        // flags, url and email without a null guard.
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
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.networkAtom = networkAtom;
        this.refreshInterval = refreshInterval;
        if (email == null) {
            throw new NullPointerException("Null email");
        }
        this.email = email;
    }

    /**
     * Names tt as the serialized key and title as an alternate; each getter below pairs a short
     * key with a readable alternate the same way.
     */
    @SerializedName(value = "tt", alternate = {"title"})
    @Override
    public String getTitle() {
        return title;
    }

    @SerializedName(value = "e_a", alternate = {"atom"})
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = {"id"})
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = {"events"})
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = {"target"})
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = {"flags"})
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = {"options"})
    @Override
    public List<Element> getOptions() {
        return options;
    }

    @SerializedName(value = "u", alternate = {"url"})
    @Override
    public String getUrl() {
        return url;
    }

    @SerializedName(value = "na", alternate = {"network_atom"})
    @Override
    public Atom getNetworkAtom() {
        return networkAtom;
    }

    @SerializedName(value = "ri", alternate = {"refresh_interval"})
    @Override
    public Integer getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Unlike the other getters here, this one carries no serialized-name annotation.
     */
    @Override
    public String getEmail() {
        return email;
    }

    /**
     * Prints every field in constructor order, with nulls shown as the text null.
     */
    @Override
    public String toString() {
        return "RegisterTarget{"
                + "title=" + title + ", "
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "url=" + url + ", "
                + "networkAtom=" + networkAtom + ", "
                + "refreshInterval=" + refreshInterval + ", "
                + "email=" + email
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any RegisterTarget and reads the other side through its getters, so a different
        // implementation with equal property values can compare equal.
        if (o instanceof RegisterTarget) {
            RegisterTarget that = (RegisterTarget) o;
            // Nullable fields use a null-safe test in which two nulls match. The four required
            // fields call equals directly because the constructor rules out null on this side. The
            // chain stops at the first field that differs.
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && (this.url.equals(that.getUrl()))
                    && ((this.networkAtom == null) ? (that.getNetworkAtom() == null) : this.networkAtom.equals(that.getNetworkAtom()))
                    && ((this.refreshInterval == null) ? (that.getRefreshInterval() == null) : this.refreshInterval.equals(that.getRefreshInterval()))
                    && (this.email.equals(that.getEmail()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into h by multiplying by 1000003 and then XOR-ing that field's hash,
        // with null counting as 0; int overflow wraps. For example, with a null title h goes 1 →
        // 1000003 → 1000003 XOR 0 = 1000003, and the next multiply already wraps modulo 2^32. The
        // fields are the ones equals compares, in the same order.
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : target.hashCode();
        h *= 1000003;
        h ^= flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (networkAtom == null) ? 0 : networkAtom.hashCode();
        h *= 1000003;
        h ^= (refreshInterval == null) ? 0 : refreshInterval.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        return h;
    }

    /**
     * Its fields stay null until set, which lets buildElement tell which required properties were
     * never supplied.
     */
    static final class AutoValueRegisterTargetBuilder extends RegisterTarget.RegisterTargetBuilder {
        private String title;
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String url;
        private Atom networkAtom;
        private Integer refreshInterval;
        private String email;

        /**
         * This short alias returns the broader Element.ElementBuilder type and forwards to
         * setAtom, so the null check lives in one place. The aliases below follow the same
         * pattern.
         */
        public Element.ElementBuilder atom(Atom atom) {
            return setAtom(atom);
        }

        public Element.ElementBuilder target(Element target) {
            return setTarget(target);
        }

        public Element.ElementBuilder flags(Flags flags) {
            return setFlags(flags);
        }

        public Element.ElementBuilder id(String id) {
            return setId(id);
        }


        /**
         * Takes a raw List and forwards it to setOptions without checking its element type.
         */
        public Element.ElementBuilder options(List options) {
            return setOptions(options);
        }

        public Element.ElementBuilder events(List events) {
            return setEvents(events);
        }

        public NetworkElement.Builder url(String url) {
            return setUrl(url);
        }

        public Element.ElementBuilder title(String title) {
            return setTitle(title);
        }

        public RegisterTarget.RegisterTargetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Rejects null at the setter call rather than waiting for buildElement.
         */
        public RegisterTarget.RegisterTargetBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        public RegisterTarget.RegisterTargetBuilder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Stores the list reference as given, so later changes to that list show through any
         * instance built from it.
         */
        public RegisterTarget.RegisterTargetBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        public RegisterTarget.RegisterTargetBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        public RegisterTarget.RegisterTargetBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        public RegisterTarget.RegisterTargetBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        public RegisterTarget.RegisterTargetBuilder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }

        @Override
        public RegisterTarget.RegisterTargetBuilder setEmail(String email) {
            if (email == null) {
                throw new NullPointerException("Null email");
            }
            this.email = email;
            return this;
        }

        /**
         * Names every missing required property, not just the first. For example, with only atom
         * and flags set, missing becomes " url email" and the message reads "Missing required
         * properties: url email".
         */
        protected RegisterTarget buildElement() {
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.url == null) {
                missing += " url";
            }
            if (this.email == null) {
                missing += " email";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The arguments follow the order of the constructor parameters above.
            return new AutoValue_RegisterTarget(
                    this.title,
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.url,
                    this.networkAtom,
                    this.refreshInterval,
                    this.email);
        }
    }

}
