/*
 * Defines the immutable Text2Logo value: six element values (atom, id, events, target, flags,
 * options) plus two texts and an icon. Atom and flags are required and the rest may be null.
 * Getters carry Gson names with a short key and a long alternate, and equals and hashCode compare
 * all nine values. The nested Builder either starts empty or copies an existing value through
 * toBuilder, and buildElement checks both required values before creating AutoValue_Text2Logo.
 */
package com.peltetia.lib.universe.text.text2logo;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

abstract class $$AutoValue_Text2Logo extends Text2Logo {

    /**
     * Never null, because both the constructor and Builder.setAtom reject null. The same holds for
     * flags.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Text text1;
    private final Text text2;
    private final Image icon;

    /**
     * Stores the values as given, keeping the caller's list references rather than copies. Atom
     * and flags are checked before anything is assigned, and a null for either throws
     * NullPointerException naming it.
     */
    $$AutoValue_Text2Logo(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Text text1,
            Text text2,
            Image icon) {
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
        this.text1 = text1;
        this.text2 = text2;
        this.icon = icon;
    }

    /**
     * Serialized under "e_a", with "atom" also accepted when reading. Every getter below follows
     * the same short-key and long-alternate pattern.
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

    @SerializedName(value = "t1", alternate = {"text1"})
    @Override
    public Text getText1() {
        return text1;
    }

    @SerializedName(value = "t2", alternate = {"text2"})
    @Override
    public Text getText2() {
        return text2;
    }

    @SerializedName(value = "i", alternate = {"icon"})
    @Override
    public Image getIcon() {
        return icon;
    }

    /**
     * Prints all nine values through their own toString, with a null value shown as "null".
     */
    @Override
    public String toString() {
        return "Text2Logo{"
             + "atom=" + atom + ", "
             + "id=" + id + ", "
             + "events=" + events + ", "
             + "target=" + target + ", "
             + "flags=" + flags + ", "
             + "options=" + options + ", "
             + "text1=" + text1 + ", "
             + "text2=" + text2 + ", "
             + "icon=" + icon
             + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Text2Logo and reads the other side through its getters. Atom and flags are
        // compared directly because neither can be null here, while the other seven comparisons
        // are null-aware.
        if (o instanceof Text2Logo) {
            Text2Logo that = (Text2Logo) o;
            return (this.atom.equals(that.getAtom()))
                 && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                 && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                 && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                 && (this.flags.equals(that.getFlags()))
                 && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                 && ((this.text1 == null) ? (that.getText1() == null) : this.text1.equals(that.getText1()))
                 && ((this.text2 == null) ? (that.getText2() == null) : this.text2.equals(that.getText2()))
                 && ((this.icon == null) ? (that.getIcon() == null) : this.icon.equals(that.getIcon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each value's hash, in the same order equals uses,
        // with 0 for a null value; overflow wraps. For example, if all nine hashes were 0 the
        // result would be 1 multiplied by 1000003 nine times, modulo 2^32.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : this.id.hashCode();
        h$ *= 1000003;
        h$ ^= (events == null) ? 0 : this.events.hashCode();
        h$ *= 1000003;
        h$ ^= (target == null) ? 0 : this.target.hashCode();
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        h$ *= 1000003;
        h$ ^= (options == null) ? 0 : this.options.hashCode();
        h$ *= 1000003;
        h$ ^= (text1 == null) ? 0 : this.text1.hashCode();
        h$ *= 1000003;
        h$ ^= (text2 == null) ? 0 : this.text2.hashCode();
        h$ *= 1000003;
        h$ ^= (icon == null) ? 0 : this.icon.hashCode();
        return h$;
    }

    @Override
    public Text2Logo.Text2LogoBuilder toBuilder() {
        // The new builder holds the same references as this value, so its lists are shared rather
        // than copied.
        return new Builder(this);
    }

    static final class Builder extends Text2Logo.Text2LogoBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private Text text1;
        private Text text2;
        private Image icon;

        Builder() {
        }

        /**
         * Copies all nine values, so a builder obtained through toBuilder already passes both
         * required checks in buildElement.
         */
        private Builder(Text2Logo source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.text1 = source.getText1();
            this.text2 = source.getText2();
            this.icon = source.getIcon();
        }

        @Override
        public Text2Logo.Text2LogoBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        /**
         * Id, events, target and options accept null, matching the fields that the value allows to
         * be null.
         */
        @Override
        public Text2Logo.Text2LogoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Text2Logo.Text2LogoBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public Text2Logo.Text2LogoBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public Text2Logo.Text2LogoBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public Text2Logo.Text2LogoBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        protected Text2Logo buildElement() {
            // Collects every missing name before failing. A builder with neither value set throws
            // "Missing required properties: atom flags", and one missing only flags throws
            // "Missing required properties: flags".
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
            return new AutoValue_Text2Logo(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.text1,
                    this.text2,
                    this.icon);
        }
    }

}
