/*
 * Holds the twelve values of a slider as final fields and supplies their getters and a value-based
 * toString, equals and hashCode. Fields are set only in the constructor, which rejects a null atom
 * or null flags. Later methods therefore use atom and flags without null checks, while every other
 * reference field may be null. The SerializedName annotations pair each getter with the short JSON
 * key that the Gson adapter in the subclass writes; the first six also carry a long alternate
 * name.
 */
package ir.quavilin.peltetia.universe.global.common.slider;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

abstract class $$AutoValue_Slider extends Slider {

    /**
     * Never null after construction; equals and hashCode rely on that.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Header header;
    private final List<Element> elements;
    private final boolean showHeader;
    private final Dimension dimension;
    private final long swipeDuration;
    private final int heightStyle;

    /**
     * Stores the arguments as given without copying them, so a caller that later changes a passed
     * list also changes this slider.
     */
    $$AutoValue_Slider(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<Element> elements,
            boolean showHeader,
            Dimension dimension,
            long swipeDuration,
            int heightStyle) {
        // Atom and flags are the two required values; a missing one fails here with a message
        // naming it, such as "Null atom".
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        // Id, events, target, options, header, elements and dimension are stored as given, null
        // included.
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.header = header;
        this.elements = elements;
        this.showHeader = showHeader;
        this.dimension = dimension;
        this.swipeDuration = swipeDuration;
        this.heightStyle = heightStyle;
    }

    /**
     * Matches the adapter, which writes the short key and accepts both the short and the long name
     * when reading.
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

    /**
     * From here on the keys have no alternate name, and the adapter recognises only the short key
     * for these fields.
     */
    @SerializedName("h")
    @Override
    public Header getHeader() {
        return header;
    }

    @SerializedName("e")
    @Override
    public List<Element> getElements() {
        return elements;
    }

    @SerializedName("sh")
    @Override
    public boolean getShowHeader() {
        return showHeader;
    }

    @SerializedName("d")
    @Override
    public Dimension getDimension() {
        return dimension;
    }

    @SerializedName("sd")
    @Override
    public long getSwipeDuration() {
        return swipeDuration;
    }

    @SerializedName("hs")
    @Override
    public int getHeightStyle() {
        return heightStyle;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null values print as "null" through string
        // concatenation.
        return "Slider{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "header=" + header + ", "
                + "elements=" + elements + ", "
                + "showHeader=" + showHeader + ", "
                + "dimension=" + dimension + ", "
                + "swipeDuration=" + swipeDuration + ", "
                + "heightStyle=" + heightStyle
                + "}";
    }

    /**
     * Compares against any Slider through its getters, not only this class, so two instances built
     * from the same values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Slider) {
            Slider that = (Slider) o;
            // Atom and flags are compared directly because the constructor guarantees they are
            // non-null. Every other reference field counts two nulls as equal, and primitives are
            // compared with ==.
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null
                    : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null
                    : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null
                    : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null
                    : this.options.equals(that.getOptions()))
                    && (this.header == null ? that.getHeader() == null
                    : this.header.equals(that.getHeader()))
                    && (this.elements == null ? that.getElements() == null
                    : this.elements.equals(that.getElements()))
                    && this.showHeader == that.getShowHeader()
                    && (this.dimension == null ? that.getDimension() == null
                    : this.dimension.equals(that.getDimension()))
                    && this.swipeDuration == that.getSwipeDuration()
                    && this.heightStyle == that.getHeightStyle();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in each field in declaration order: multiply the running value by 1000003, then
        // XOR in the field's hash, using 0 for a null reference. Sliders that are equal under
        // equals therefore get equal hashes.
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
        h ^= (header == null) ? 0 : header.hashCode();
        h *= 1000003;
        h ^= (elements == null) ? 0 : elements.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= showHeader ? 1231 : 1237;
        h *= 1000003;
        h ^= (dimension == null) ? 0 : dimension.hashCode();
        h *= 1000003;
        // The long is reduced to 32 bits by XORing its high half into its low half, and the
        // compound assignment keeps the low 32 bits. For example, a swipeDuration of 3000 has a
        // zero high half and contributes 3000.
        h ^= (swipeDuration >>> 32) ^ swipeDuration;
        h *= 1000003;
        h ^= heightStyle;
        return h;
    }

}
