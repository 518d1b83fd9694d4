/*
 * Holds the immutable fields of a Gender element and gives it value semantics. The constructor and
 * the builder both reject a null atom or flags, so equals and hashCode use those two without null
 * checks, while the other reference fields are compared null-safely. The getter annotations name
 * each field's JSON key: a short primary name, plus a longer alternate for the shared element
 * fields. GenderAutoValueBuilder collects values one at a time and, in buildElement, reports every
 * missing required field at once before creating AutoValue_Gender.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
abstract class $$AutoValue_Gender extends Gender {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String text;
    private final int genderStatus;

    $$AutoValue_Gender(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String text,
            int genderStatus) {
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
        this.text = text;
        this.genderStatus = genderStatus;
    }

    /**
     * These primary and alternate names are the same ones that GenderTypeAdapter writes and
     * accepts.
     */
    @SerializedName(
            value = "e_a"
            , alternate = "atom"
    )
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(
            value = "e_i"
            , alternate = "id"
    )
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(
            value = "e_e"
            , alternate = "events"
    )
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(
            value = "e_t"
            , alternate = "target"
    )
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(
            value = "e_f"
            , alternate = "flags"
    )
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(
            value = "e_o"
            , alternate = "options"
    )
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * Unlike the element fields above, text and genderStatus have no alternate JSON name.
     */
    @SerializedName(
            value = "tx"
            
    )
    @Override
    public String getText() {
        return text;
    }

    @SerializedName(
            value = "gs"
            
    )
    @Override
    public int getGenderStatus() {
        return genderStatus;
    }

    @Override
    public String toString() {
        // Every field is listed in declaration order, and null fields print as null.
        return "Gender{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", text=" + text
                + ", genderStatus=" + genderStatus
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Gender is accepted and read through its getters, so an instance of another Gender
        // subclass with the same values compares equal.
        if (o instanceof Gender) {
            Gender that = (Gender) o;
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.text == null ? that.getText() == null : this.text.equals(that.getText()))
                    && this.genderStatus == that.getGenderStatus();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, and int overflow
        // simply wraps. For example, h starts at 1, becomes 1000003, then 1000003 ^
        // atom.hashCode(); null fields contribute 0, and genderStatus contributes its own int
        // value.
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
        h ^= (text == null) ? 0 : this.text.hashCode();
        h *= 1000003;
        h ^= this.genderStatus;
        return h;
    }

    /**
     * Fields start null, and genderStatus is an Integer rather than an int so that a value never
     * set can be told apart from 0.
     */
    static final class GenderAutoValueBuilder extends Gender.GenderBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String text;
        private Integer genderStatus;

        public GenderAutoValueBuilder() {
        }

        @Override
        public Gender.GenderBuilder setAtom(Atom atom) {
            // A null atom fails here when it is set, not only later in buildElement.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public Gender.GenderBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Gender.GenderBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public Gender.GenderBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public Gender.GenderBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public Gender.GenderBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public Gender.GenderBuilder setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        public Gender.GenderBuilder setGenderStatus(int genderStatus) {
            // The int is boxed, so a status of 0 set here still counts as provided in
            // buildElement.
            this.genderStatus = genderStatus;
            return this;
        }

        @Override
        protected Gender buildElement() {
            // Names of missing properties are appended with a leading space; for example, with
            // atom and genderStatus set but no flags, the message is "Missing required properties:
            // flags".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.genderStatus == null) {
                missing += " genderStatus";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // id, events, target, options and text may be null; only atom, flags and genderStatus
            // are required.
            return new AutoValue_Gender(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.text,
                    this.genderStatus);
        }
    }

}
