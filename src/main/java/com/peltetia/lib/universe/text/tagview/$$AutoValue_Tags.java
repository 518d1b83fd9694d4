/*
 * Holds the immutable value behind Tags in seven final fields set once by the constructor. Atom
 * and flags are required, and the other five may be null. Each getter carries a Gson name, a short
 * key with the long name as an alternate, so reflective Gson reading accepts either spelling.
 * equals and hashCode handle the nullable fields null-safely. toBuilder copies every field into a
 * builder whose buildElement checks the two required ones before creating the concrete
 * AutoValue_Tags.
 */
package com.peltetia.lib.universe.text.tagview;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

abstract class $$AutoValue_Tags extends Tags {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final List<Text> tag;

    /**
     * Only atom and flags are null-checked; the other references, lists included, are stored as
     * given.
     */
    $$AutoValue_Tags(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Text> tag) {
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
        this.tag = tag;
    }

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

    /**
     * The field is named tag but exposed as getTags. Its JSON key is "t" with "tag" as the
     * alternate, and toString prints it as "tags".
     */
    @SerializedName(value = "t", alternate = "tag")
    @Override
    public List<Text> getTags() {
        return tag;
    }

    @Override
    public String toString() {
        return "Tags{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "tags=" + tag
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Tags instance and compares through its getters, so values from another Tags
        // implementation are equal when every field matches. Nullable fields count as equal when
        // both are null.
        if (o instanceof Tags) {
            Tags that = (Tags) o;
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.tag == null ? that.getTags() == null : this.tag.equals(that.getTags()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, with null fields adding 0.
        // For example, with only atom (a) and flags (f) set, h ends as ((1000003 ^ a) * 1000003^4
        // ^ f) * 1000003^2, all in wrapping int arithmetic.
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
        h ^= (tag == null) ? 0 : this.tag.hashCode();
        return h;
    }

    @Override
    public Tags.Builder toBuilder() {
        // The builder starts with the same references as this instance; its setters replace
        // references in the builder only, since these fields are final.
        return new AutoValueTagsBuilder(this);
    }

    static final class AutoValueTagsBuilder extends Tags.Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Text> tag;

        /**
         * Starts empty; buildElement throws until both atom and flags are set.
         */
        AutoValueTagsBuilder() {
        }

        private AutoValueTagsBuilder(Tags source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.tag = source.getTags();
        }

        @Override
        public Builder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        /**
         * Nullable properties accept null without a check.
         */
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

        /**
         * Reports every missing required property at once, e.g. " atom flags" when neither was
         * set. In this class the tag value reaches here only through the copying constructor.
         */
        @Override
        protected Tags buildElement() {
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
            return new AutoValue_Tags(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.tag);
        }

    }

}
