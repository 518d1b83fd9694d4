/*
 * Holds an immutable title element of seven values and supplies a builder that assembles one step
 * by step. The constructor and the builder both require atom, flags and title, and leave id,
 * events, target and options nullable. The serialized-name annotations give each accessor a short
 * JSON key plus its long name as an accepted alternate. The builder overrides the generic element
 * setters and routes them to its own typed setters. buildElement and buildTitle then check that
 * every required value is present and pass all seven values to the concrete subclass constructor.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_TitleElement extends TitleElement {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String title;

    /**
     * Checks run in parameter order, so if both atom and title are null the exception names atom.
     * The nullable values are stored without any check.
     */
    $$AutoValue_TitleElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title) {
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
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
    }

    /**
     * The key is written as e_a, and on read both e_a and atom are accepted; the other accessors
     * follow the same pattern.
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

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "TitleElement{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "title=" + title
                + "}";
    }

    /**
     * Accepts any TitleElement and reads the other side through its getters, so two different
     * implementations with equal values compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TitleElement) {
            TitleElement that = (TitleElement) o;
            // atom, flags and title are dereferenced without a null check because the constructor
            // rejects null for them; each nullable value is equal only when both sides are null or
            // its equals holds.
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && this.title.equals(that.getTitle());
        }
        return false;
    }

    /**
     * Combines the same seven values that equals compares, in a fixed order, so equal objects
     * always hash alike; a null value contributes 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 with int overflow and then XORs in one value's hash.
        // With an atom hash of 5, h goes 1 → 1000003 → 1000003 ^ 5 = 1000006.
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^=(id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^=(events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^=(target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^=(options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        return h;
    }

    /**
     * Mutable and not synchronized, and one instance collects values until buildTitle is called.
     */
    static final class TitleElementBuilder extends TitleElement.Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String title;

        // The generic element builder methods delegate to the typed setters below.
        @Override
        public Element.ElementBuilder setAtom(Atom atom) {
            return putAtom(atom);
        }
        @Override
        public Element.ElementBuilder setId(String id) {
            return putId(id);
        }
        @Override
        public Element.ElementBuilder setEvents(List events) {
            return putEvents(events);
        }
        @Override
        public Element.ElementBuilder setTarget(Element target) {
            return putTarget(target);
        }
        @Override
        public Element.ElementBuilder setFlags(Flags flags) {
            return putFlags(flags);
        }
        @Override
        public Element.ElementBuilder setOptions(List options) {
            return putOptions(options);
        }
        @Override
        public Element.ElementBuilder setTitle(String title) {
            return setTitleText(title);
        }

        /**
         * Lets the generic element builder produce a TitleElement through buildTitle().
         */
        @Override
        protected Element buildElement() {
            return buildTitle();
        }

        /**
         * Rejects null immediately, so the failure shows at the setter call rather than at build
         * time; putFlags and setTitleText do the same.
         */
        public TitleElement.Builder putAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        /**
         * Null is accepted here and by the other optional setters, and it clears any earlier
         * value.
         */
        public TitleElement.Builder putId(String id) {
            this.id = id;
            return this;
        }
        public TitleElement.Builder putEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        public TitleElement.Builder putTarget(Element target) {
            this.target = target;
            return this;
        }
        public TitleElement.Builder putFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        public TitleElement.Builder putOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        public TitleElement.Builder setTitleText(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        /**
         * Collects every unset required value before failing, so one exception reports them all.
         * With only flags set, the message is "Missing required properties: atom title".
         */
        protected TitleElement buildTitle() {
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder keeps no link to the new element, so later setter calls change only the
            // builder's state.
            return new AutoValue_TitleElement(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.title);
        }
    }

}
