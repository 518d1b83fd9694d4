/*
 * Holds an immutable list model: the six common element properties plus a list of elements and a
 * pagination value, with a builder that assembles it. atom and flags are required. The constructor
 * and the setters throw NullPointerException on null, and buildElement throws
 * IllegalStateException naming any required property still unset before it calls the concrete
 * subclass constructor. Getters carry Gson serialized names, so the JSON keys differ from the
 * property names. equals and hashCode cover all eight values.
 */
package ir.quavilin.peltetia.universe.global.list;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_GlobalList_Basic
        extends GlobalList.Basic {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * elements and pagination may be null; unlike the first six properties, their JSON keys have
     * no alternates.
     */
    private final List<Element> elements;
    private final Pagination pagination;

    $$AutoValue_GlobalList_Basic(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> elements,
            Pagination pagination) {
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
        this.elements = elements;
        this.pagination = pagination;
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

    /**
     * Only "e" is accepted for this property when reading; no longer alternate key is declared,
     * unlike the properties above.
     */
    @SerializedName("e")
    @Override
    public List<Element> getElements() {
        return elements;
    }

    @SerializedName("p")
    @Override
    public Pagination getPagination() {
        return pagination;
    }

    @Override
    public String toString() {
        return "Basic{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "elements=" + elements + ", "
                + "pagination=" + pagination
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any GlobalList.Basic through its getters, so another implementation
        // with equal values is equal. An optional field matches only when both sides are null or
        // both are equal. atom and flags skip the null check because the constructor guarantees
        // them.
        if (o instanceof GlobalList.Basic) {
            GlobalList.Basic that = (GlobalList.Basic) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.elements == null ? that.getElements() == null : this.elements.equals(that.getElements()))
                    && (this.pagination == null ? that.getPagination() == null : this.pagination.equals(that.getPagination()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in order: multiply by 1000003, then XOR the next field's hash,
        // with int overflow wrapping. A null field contributes 0 after its multiply, so a model
        // whose optional fields are all null still hashes by atom, flags and their positions.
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
        h ^= (elements == null) ? 0 : this.elements.hashCode();
        h *= 1000003;
        h ^= (pagination == null) ? 0 : this.pagination.hashCode();
        return h;
    }

    /**
     * Starts with every property null. Each setter returns this same builder for chaining, and
     * only setAtom and setFlags reject null.
     */
    static final class AutoValueBasicBuilder
            extends GlobalList.Basic.BasicBuilder {

        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Element> elements;
        private Pagination pagination;

        @Override
        public GlobalList.Basic.BasicBuilder setAtom(Atom atom) {
            // Throws at once on null, so after a successful call the builder's atom stays
            // non-null; this setter cannot clear it.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public GlobalList.Basic.BasicBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public GlobalList.Basic.BasicBuilder setEvents(
                List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public GlobalList.Basic.BasicBuilder setTarget(
                Element target) {
            this.target = target;
            return this;
        }

        @Override
        public GlobalList.Basic.BasicBuilder setFlags(
                Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public GlobalList.Basic.BasicBuilder setOptions(
                List<Element> options) {
            this.options = options;
            return this;
        }

        /**
         * Stores the reference passed in; null is accepted and leaves elements null for
         * buildElement.
         */
        @Override
        public GlobalList.Basic.BasicBuilder setElements(
                List<Element> elements) {
            this.elements = elements;
            return this;
        }

        @Override
        public GlobalList.Basic.BasicBuilder setPagination(
                Pagination pagination) {
            this.pagination = pagination;
            return this;
        }

        /**
         * Checks the required properties together so one exception reports all of them, for
         * example "Missing required properties: flags" when only atom was set. Because setAtom and
         * setFlags reject null, a missing value here can only come from never calling that setter.
         */
        @Override
        protected GlobalList.Basic buildElement() {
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
            return new AutoValue_GlobalList_Basic(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.elements,
                    this.pagination);
        }
    }

}
