/*
 * Holds one cover as twelve final values: an atom, id, events, target, flags and options, then an
 * image url, dimension, background color, caption text with its color, and a video switch. The
 * constructor stores each value once and rejects a null atom or null flags. The getters return the
 * stored values unchanged and carry the short JSON keys that CoverTypeAdapter in $AutoValue_Cover
 * writes and reads. equals, hashCode and toString all use the same twelve values in the same
 * order, so two covers with equal values behave alike as map keys or set members.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;

import java.util.List;

/**
 * Abstract with a package-private constructor, so it can only be instantiated through a subclass
 * in this package.
 */
abstract class $$AutoValue_Cover extends Cover {

    /**
     * Never null once constructed, and neither is flags, so equals and hashCode use both without a
     * null check.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String url;
    private final Dimension dimension;
    private final String backColor;
    private final String text;
    private final String textColor;
    private final boolean asVideo;

    $$AutoValue_Cover(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url,
            Dimension dimension,
            String backColor,
            String text,
            String textColor,
            boolean asVideo) {
        // atom and flags are the only required values. Every other reference may be null and is
        // stored as given; the two lists are kept by reference, not copied here.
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
        this.url = url;
        this.dimension = dimension;
        this.backColor = backColor;
        this.text = text;
        this.textColor = textColor;
        this.asVideo = asVideo;
    }

    /**
     * The first name is the key the adapter writes. The alternate long name is also accepted when
     * the adapter reads.
     */
    @Override
    @SerializedName(value = "e_a",
            alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i",
            alternate = "id")
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e",
            alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t",
            alternate = "target")
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f",
            alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o",
            alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    /**
     * This getter and the ones after it have only a short key, so the adapter skips JSON that uses
     * a long name such as "url".
     */
    @Override
    @SerializedName(value = "u")
    public String getUrl() {
        return url;
    }

    @Override
    @SerializedName(value = "d")
    public Dimension getDimension() {
        return dimension;
    }

    @Override
    @SerializedName(value = "bc")
    public String getBackColor() {
        return backColor;
    }

    @SerializedName(value = "tt")
    public String getText() {
        return text;
    }

    @Override
    @SerializedName(value = "tc")
    public String getTextColor() {
        return textColor;
    }

    @SerializedName(value = "v")
    public boolean isAsVideo() {
        return asVideo;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, and null fields print as the word null.
        return "Cover{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "url=" + url + ", "
                + "dimension=" + dimension + ", "
                + "backColor=" + backColor + ", "
                + "text=" + text + ", "
                + "textColor=" + textColor + ", "
                + "asVideo=" + asVideo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Cover, not only this class, and compares through the other object's getters.
        // A different Cover implementation holding the same values is therefore equal.
        if (o instanceof Cover) {
            Cover that = (Cover) o;
            // The remaining fields treat two nulls as equal and a null against a non-null as
            // unequal.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
                    && ((this.dimension == null) ? (that.getDimension() == null) : this.dimension.equals(that.getDimension()))
                    && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()))
                    && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
                    && ((this.textColor == null) ? (that.getTextColor() == null) : this.textColor.equals(that.getTextColor()))
                    && (this.asVideo == that.isAsVideo());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash, in the same field
        // order as equals. Null fields add 0, and int overflow wraps silently. For example, after
        // the first step an atom hash of 5 gives 1 * 1000003 = 1000003, then 1000003 ^ 5 =
        // 1000006.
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
        h ^= (url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (dimension == null) ? 0 : this.dimension.hashCode();
        h *= 1000003;
        h ^= (backColor == null) ? 0 : this.backColor.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : this.text.hashCode();
        h *= 1000003;
        h ^= (textColor == null) ? 0 : this.textColor.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so a primitive
        // flag hashes like its boxed form.
        h ^= asVideo ? 1231 : 1237;
        return h;
    }

}
