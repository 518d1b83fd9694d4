/*
 * Base value class for Text2Percent, holding nine properties: the six shared Element ones plus two
 * texts and an integer percent. The constructor rejects a null atom or null flags and stores
 * everything else as given. equals and hashCode combine all nine properties. The nested builder
 * either starts empty or copies an existing value, then checks the two required properties and
 * builds a concrete AutoValue_Text2Percent.
 */
package com.peltetia.lib.universe.text.text2percent;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

abstract class $$AutoValue_Text2Percent extends Text2Percent {

    /**
     * Required: the constructor and setAtom both reject null, so equals and hashCode use this
     * field without a null check.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    /**
     * Required like atom; every other field may be null.
     */
    private final Flags flags;
    private final List<Element> options;
    private final Text text1;
    private final Text text2;
    private final Integer percentText1;

    $$AutoValue_Text2Percent(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Text text1,
            Text text2,
            Integer percentText1) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        // Nullable fields are stored as passed, and the lists are kept by reference. A caller that
        // later changes its list therefore changes what this value holds.
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.text1 = text1;
        this.text2 = text2;
        this.percentText1 = percentText1;
    }

    /**
     * Gson writes the short key and also accepts the long name on input. The same pattern holds
     * for each getter below.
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

    @SerializedName(value = "t1", alternate = "text1")
    @Override
    public Text getText1() {
        return text1;
    }

    @SerializedName(value = "t2", alternate = "text2")
    @Override
    public Text getText2() {
        return text2;
    }

    /**
     * Integer rather than int, so an absent percent stays null instead of defaulting to 0.
     */
    @SerializedName(value = "p1", alternate = "percent_text1")
    @Override
    public Integer getPercentText1() {
        return percentText1;
    }

    @Override
    public String toString() {
        return "Text2Percent{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "text1=" + text1 + ", "
                + "text2=" + text2 + ", "
                + "percentText1=" + percentText1
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Text2Percent is compared through its getters, so subclass instances holding the same
        // values are equal.
        if (o instanceof Text2Percent) {
            Text2Percent that = (Text2Percent) o;
            // atom and flags are compared directly because they are never null. The other fields
            // treat two nulls as equal.
            return (this.atom.equals(that.getAtom()))
                 && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                 && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                 && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                 && (this.flags.equals(that.getFlags()))
                 && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                 && (this.text1 == null ? that.getText1() == null : this.text1.equals(that.getText1()))
                 && (this.text2 == null ? that.getText2() == null : this.text2.equals(that.getText2()))
                 && (this.percentText1 == null ? that.getPercentText1() == null : this.percentText1.equals(that.getPercentText1()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-then-XOR mix as equals' partner classes, 1000003 per step and 0
        // for a null field. Values that are equal always hash alike.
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
        h ^= (text1 == null) ? 0 : this.text1.hashCode();
        h *= 1000003;
        h ^= (text2 == null) ? 0 : this.text2.hashCode();
        h *= 1000003;
        h ^= (percentText1 == null) ? 0 : this.percentText1.hashCode();
        return h;
    }

    @Override
    public Text2Percent.Text2PercentBuilder builder() {
        // Starts a builder preloaded with this value's fields. A caller can change a few
        // properties and build a new value while this one stays as it is.
        return new $$AutoValue_Text2Percent.AbstractText2PercentBuilder(this);
    }

    static final class AbstractText2PercentBuilder extends Text2Percent.Text2PercentBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private Text text1;
        private Text text2;
        private Integer percentText1;
        AbstractText2PercentBuilder() {
        }
        /**
         * Copies references, not contents, so the built value shares its lists with the source.
         */
        private AbstractText2PercentBuilder(Text2Percent source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.text1 = source.getText1();
            this.text2 = source.getText2();
            this.percentText1 = source.getPercentText1();
        }
        @Override
        protected Text2Percent buildElement() {
            // The Element builder's buildElement path leads into buildValue, so both paths share
            // the required-property check.
            return buildValue();
        }
        @Override
        public Text2PercentBuilder setAtom(Atom atom) {
            // Null is rejected immediately, just as the constructor would reject it later.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        @Override
        public Text2PercentBuilder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public Text2PercentBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        @Override
        public Text2PercentBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        @Override
        public Text2PercentBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        @Override
        public Text2PercentBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        protected Text2Percent buildValue() {
            // Collects every missing required name before failing. With neither property set, the
            // message is "Missing required properties: atom flags".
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
            // The text and percent fields carry whatever the copy constructor took from the
            // source, or null for a builder made with the empty constructor.
            return new AutoValue_Text2Percent(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.text1,
                    this.text2,
                    this.percentText1);
        }
    }

}
