/*
 * Immutable Text2 value with the six Element properties plus two Text parts; atom and flags must
 * be non-null, and all others may be null. The Builder either starts empty or copies every field
 * of an existing value through toBuilder. buildElement reports all missing required fields
 * together before creating the AutoValue_Text2 subclass. This Builder declares no setter for text1
 * or text2, so they keep values only when copied from a source.
 */
package com.peltetia.lib.universe.text.text2;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

abstract class $$AutoValue_Text2 extends Text2 {

    /**
     * Required; the constructor and setAtom both reject null.
     */
    private final Atom atom;
    /**
     * Exposed as getId and serialized under "e_i" or "id".
     */
    private final String textId;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Text text1;
    private final Text text2;

    /**
     * Rejects a null atom or flags with NullPointerException; the lists are stored as given,
     * without a copy.
     */
    $$AutoValue_Text2(Atom atom,
            String textId,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Text text1,
            Text text2) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.textId = textId;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * Each getter's SerializedName pairs a short key with a long alternate; the Gson adapter in
     * $AutoValue_Text2 writes the short key and reads both.
     */
    @SerializedName(value = "e_a", alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = "id")
    @Override
    public String getId() {
        return textId;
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

    @SerializedName(value = "t1", alternate = "text1")
    @Override
    public Text text1() {
        return text1;
    }

    @SerializedName(value = "t2", alternate = "text2")
    @Override
    public Text text2() {
        return text2;
    }

    @Override
    public String toString() {
        // textId is labeled "id" to match the getId accessor.
        return "Text2{" +
                "atom=" + atom + ", " +
                "id=" + textId + ", " +
                "events=" + events + ", " +
                "target=" + target + ", " +
                "flags=" + flags + ", " +
                "options=" + options + ", " +
                "text1=" + text1 + ", " +
                "text2=" + text2 +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Text2) {
            Text2 that = (Text2) o;
            // atom and flags are compared directly since they are never null; every other field
            // uses a null-safe comparison. Any Text2 is compared through its accessors, not only
            // this class.
            return (this.atom.equals(that.getAtom()))
                    && (this.textId == null ? that.getId() == null : this.textId.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.text1 == null ? that.text1() == null : this.text1.equals(that.text1()))
                    && (this.text2 == null ? that.text2() == null : this.text2.equals(that.text2()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same 1000003 multiply-and-XOR chain in field order, with null fields adding 0, so equal
        // values hash equally.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (textId == null) ? 0 : textId.hashCode();
        h$ *= 1000003;
        h$ ^= (events == null) ? 0 : events.hashCode();
        h$ *= 1000003;
        h$ ^= (target == null) ? 0 : target.hashCode();
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        h$ *= 1000003;
        h$ ^= (options == null) ? 0 : options.hashCode();
        h$ *= 1000003;
        h$ ^= (text1 == null) ? 0 : text1.hashCode();
        h$ *= 1000003;
        h$ ^= (text2 == null) ? 0 : text2.hashCode();
        return h$;
    }

    @Override
    public Text2.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends Text2.Builder {
        /**
         * Unset fields stay null until buildElement checks atom and flags.
         */
        private Atom atom;
        private String textId;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private Text text1;
        private Text text2;

        Builder() {
        }

        /**
         * Copies all eight fields from the source, including text1 and text2; used by toBuilder.
         */
        private Builder(Text2 source) {
            this.atom = source.getAtom();
            this.textId = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.text1 = source.text1();
            this.text2 = source.text2();
        }

        @Override
        public Text2.Builder setAtom(Atom atom) {
            // setAtom and setFlags reject null right away; the other setters accept null.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public Text2.Builder setId(String textId) {
            this.textId = textId;
            return this;
        }

        @Override
        public Text2.Builder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public Text2.Builder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public Text2.Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public Text2.Builder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        protected Text2 buildElement() {
            // A Builder with neither atom nor flags set throws "Missing required properties: atom
            // flags".
            String missing = "";
            if (atom == null) {
                missing += " atom";
            }
            if (flags == null) {
                missing += " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Text2(
                    this.atom,
                    this.textId,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.text1,
                    this.text2);
        }
    }

}
