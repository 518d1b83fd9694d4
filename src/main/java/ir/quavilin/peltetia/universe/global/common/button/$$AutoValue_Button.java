/*
 * Holds the ten Button property values as final fields and answers the six Element getters and
 * four Button accessors from them. A null atom or flags is rejected at construction. equals and
 * hashCode cover all ten values, so two Buttons with the same content compare equal whatever their
 * identity. toString lists the values in declaration order. The JSON keys in the annotations match
 * the keys that ButtonTypeAdapter writes and reads.
 */
package ir.quavilin.peltetia.universe.global.common.button;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

/**
 * Kept abstract; $AutoValue_Button extends it and passes all ten values straight to this
 * constructor.
 */
abstract class $$AutoValue_Button extends Button {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final ir.quavilin.peltetia.universe.global.common.image.Image.Basic icon;
    private final String backColor;
    private final String text;
    private final String textColor;

    /**
     * Only atom and flags are required. Every other argument may be null and is stored as given,
     * and the lists are kept by reference without a copy.
     */
    $$AutoValue_Button(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Image.Basic icon,
            String backColor,
            String text,
            String textColor) {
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
        this.icon = icon;
        this.backColor = backColor;
        this.text = text;
        this.textColor = textColor;
    }

    /**
     * The short key and the longer alternate match the two names that ButtonTypeAdapter.read
     * accepts for this property; the same pairing holds for the five getters below.
     */
    @SerializedName(value = "e_a", alternate = {"atom"})
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = {"id"})
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = {"events"})
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = {"target"})
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = {"flags"})
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = {"options"})
    public List<Element> getOptions() {
        return options;
    }

    /**
     * Button's own four accessors have only a short key, and read accepts no long name for them.
     */
    @SerializedName(value = "i")
    @Override
    public Image.Basic icon() {
        return icon;
    }

    @SerializedName(value = "bc")
    @Override
    public String backColor() {
        return backColor;
    }

    @SerializedName(value = "tt")
    @Override
    public String text() {
        return text;
    }

    @SerializedName(value = "tc")
    @Override
    public String textColor() {
        return textColor;
    }

    @Override
    public String toString() {
        return "Button{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "icon=" + icon + ", "
                + "backColor=" + backColor + ", "
                + "text=" + text + ", "
                + "textColor=" + textColor
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Button, not just this class, and compares through the other object's
        // accessors, so equality depends only on content. atom and flags are compared directly
        // because the constructor forbids null for them; for every other field, two nulls count as
        // equal.
        if (o instanceof Button) {
            Button that = (Button) o;
            return (this.atom.equals(that.getAtom()))
                 && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                 && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                 && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                 && (this.flags.equals(that.getFlags()))
                 && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                 && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
                 && ((this.backColor == null) ? (that.backColor() == null) : this.backColor.equals(that.backColor()))
                 && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
                 && ((this.textColor == null) ? (that.textColor() == null) : this.textColor.equals(that.textColor()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in turn by multiplying by 1000003 and XOR-ing in its hash, and int
        // overflow simply wraps; a null field adds 0. For example, the first step turns h=1 into
        // 1000003 ^ atom.hashCode(). Field order matters, so swapping two values usually gives a
        // different hash. Every field compared in equals contributes, so equal objects get equal
        // hashes.
        int h = 1;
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
        h ^= (icon == null) ? 0 : icon.hashCode();
        h *= 1000003;
        h ^= (backColor == null) ? 0 : backColor.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        h *= 1000003;
        h ^= (textColor == null) ? 0 : textColor.hashCode();
        return h;
    }

}
