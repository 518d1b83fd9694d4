/*
 * Holds the eight LoadingFooter properties as immutable fields and gives them value-based
 * equality, hashing, a text form and a mutable builder. The constructor and the builder both
 * reject a null atom or flags. Because of that, equals and hashCode use those two fields directly,
 * while every other reference property is null-checked. Six getters carry Gson SerializedName
 * annotations, and showLoading and message carry none. toBuilder copies an instance into an
 * AutoValueBuilder, whose buildElement checks the required properties and then creates the
 * concrete parcelable AutoValue_LoadingFooter.
 */
package com.peltetia.lib.universe.list.lazyload;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_LoadingFooter extends LoadingFooter {

    /**
     * Required: never null, enforced here and in the builder's setAtom.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final boolean showLoading;
    /**
     * Optional; when it is set, LoadingFooterBinder shows it instead of the loading state.
     */
    private final Message message;

    $AutoValue_LoadingFooter(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            boolean showLoading,
            Message message) {
        // Only atom and flags are checked. id, events, target, options and message may be null,
        // and the lists are stored as the same references that were passed in.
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
        this.showLoading = showLoading;
        this.message = message;
    }

    /**
     * Gson writes this property under the short name and, when reading, also accepts the name
     * given as alternate.
     */
    @com.google.gson.annotations.SerializedName(value = "e_a", alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @com.google.gson.annotations.SerializedName(value = "e_i", alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    @com.google.gson.annotations.SerializedName(value = "e_e", alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @com.google.gson.annotations.SerializedName(value = "e_t", alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    @com.google.gson.annotations.SerializedName(value = "e_f", alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @com.google.gson.annotations.SerializedName(value = "e_o", alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    @Override
    public boolean showLoading() {
        return showLoading;
    }

    @Override
    public Message message() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadingFooter{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "showLoading=" + showLoading + ", "
                + "message=" + message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LoadingFooter, not only this class, and compares through its getters. atom
        // and flags are compared directly because they cannot be null here, and for the other
        // properties two nulls count as equal.
        if (o instanceof LoadingFooter) {
            LoadingFooter that = (LoadingFooter) o;
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && (this.showLoading == that.showLoading())
                    && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Before each property is XOR-ed in, h is multiplied by the prime 1000003, in declaration
        // order, so reordering the steps changes every hash. For example, after the first property
        // h is 1000003 ^ atom.hashCode(). Null properties add 0, the boolean adds 1231 or 1237
        // like Boolean.hashCode, and int overflow simply wraps.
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
        h ^= this.showLoading ? 1231 : 1237;
        h *= 1000003;
        h ^= (message == null) ? 0 : this.message.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        // The builder starts as a copy of every property, so calling one setter keeps all the
        // others.
        return new $AutoValue_LoadingFooter.AutoValueBuilder(this);
    }

    /**
     * A mutable holder whose setters return this for chaining. Only setAtom and setFlags validate
     * at once; the rest of the checking waits for buildElement.
     */
    static final class AutoValueBuilder extends Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        /**
         * Boxed so that buildElement can tell an unset value (null) from false.
         */
        private Boolean showLoading;
        private Message message;
        /**
         * Starts with every property null; LoadingFooter.builder() fills in atom and showLoading
         * before handing it out.
         */
        AutoValueBuilder() {
        }
        /**
         * Copies from any LoadingFooter, and the list fields share the source's list references.
         */
        private AutoValueBuilder(LoadingFooter source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.showLoading = source.showLoading();
            this.message = source.message();
        }
        @Override
        public Builder setAtom(Atom atom) {
            // Fails immediately rather than leaving the error for buildElement.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        @Override
        public Builder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public Builder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        @Override
        public Builder setTarget(Element target) {
            this.target = target;
            return this;
        }
        @Override
        public Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        @Override
        public Builder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }
        @Override
        public Builder setMessage(Message message) {
            this.message = message;
            return this;
        }
        @Override
        protected LoadingFooter buildElement() {
            // Collects the name of every missing required property so that one exception lists
            // them all. For example, a builder with atom set but no flags or showLoading throws
            // "Missing required properties: flags showLoading".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.showLoading == null) {
                missing += " showLoading";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing showLoading is safe here because the check above guarantees it is not null.
            return new AutoValue_LoadingFooter(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.showLoading,
                    this.message);
        }
    }

}
