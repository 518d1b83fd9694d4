/*
 * Holds an immutable footer model with six properties, and a builder that either creates one or
 * copies an existing one. The constructor and the builder's setters reject a null atom or null
 * flags; id, events, target and options may be null. buildElement checks the same two required
 * properties again, then calls the concrete subclass constructor. Each getter carries a Gson
 * serialized name with a longer alternate, so Gson reading by reflection accepts either key.
 * equals and hashCode use all six values and treat the four optional ones null-safely.
 */
package ir.quavilin.peltetia.universe.global.list;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_FooterLoadingView_Model
        extends FooterLoadingView.Model {

    /**
     * atom and flags are never null once the constructor returns, so equals and hashCode call them
     * directly; the other four fields may be null.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;

    $$AutoValue_FooterLoadingView_Model(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        // atom is checked before flags, so when both are null the exception names atom only.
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
    }

    /**
     * Gson uses "e_a" as the key and, when reading by reflection, also accepts "atom"; each getter
     * below follows the same pattern.
     */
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

    @Override
    public String toString() {
        return "Model{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FooterLoadingView.Model and compares through its getters, so another
        // implementation holding equal values counts as equal. An optional field matches only when
        // both sides are null or both are equal.
        if (o instanceof FooterLoadingView.Model) {
            FooterLoadingView.Model that = (FooterLoadingView.Model) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field, with int overflow wrapping.
        // A null optional field XORs 0 but the multiply still runs, so a field's position changes
        // the result. Example: if atom's hash is 0, h is 1000003 after the first field.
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
        return h;
    }

    /**
     * Returns a builder preloaded with this model's values; the builder holds the same events and
     * options list references, not new lists.
     */
    public FooterLoadingView.Model.FooterModelBuilder toBuilder() {
        return new AutoValueModelBuilder(this);
    }

    static final class AutoValueModelBuilder
            extends FooterLoadingView.Model.FooterModelBuilder {

        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;

        /**
         * Starts with every property null, so setAtom and setFlags must be called before
         * buildElement succeeds.
         */
        AutoValueModelBuilder() {
        }

        /**
         * Reads through the getters, so any Model implementation can seed the builder.
         */
        private AutoValueModelBuilder(FooterLoadingView.Model source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
        }

        @Override
        public FooterLoadingView.Model.FooterModelBuilder setAtom(Atom atom) {
            // Rejects null when it is passed in, so the failure points at the caller that supplied
            // it, not at build time.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public FooterLoadingView.Model.FooterModelBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public FooterLoadingView.Model.FooterModelBuilder setEvents(
                List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public FooterLoadingView.Model.FooterModelBuilder setTarget(
                Element target) {
            this.target = target;
            return this;
        }

        @Override
        public FooterLoadingView.Model.FooterModelBuilder setFlags(
                Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public FooterLoadingView.Model.FooterModelBuilder setOptions(
                List<Element> options) {
            this.options = options;
            return this;
        }

        /**
         * Collects every missing required property before throwing; with neither atom nor flags
         * set, the message is "Missing required properties: atom flags". Optional properties left
         * unset are passed on as null.
         */
        @Override
        protected FooterLoadingView.Model buildElement() {
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_FooterLoadingView_Model(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options);
        }
    }

}
