/*
 * Holds an immutable list item made of a tour description and tour id, the six shared element
 * properties, a title, a wrapped text subtitle and an optional image. The constructor stores the
 * tour values first, then enforces non-null atom, flags, title and subtitle. equals, hashCode and
 * toString walk the eleven fields in that same order. The getters return the stored references;
 * field names differ from getter names for the tour description and the image.
 */
package ir.quavilin.peltetia.universe.pointing;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

/**
 * Abstract with a package-private constructor, so instances come only from subclasses in this
 * package.
 */
abstract class $$AutoValue_ItemPointing extends ItemPointing {

    /**
     * The parameter tourDescriptor is stored in the field tourDescription and read back through
     * getTourDescriptor; img is read through getImage.
     */
    $$AutoValue_ItemPointing(
            String tourDescriptor,
            String tourId,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title,
            ElementWrapper<TextValue> subtitle,
            Image.Basic img) {
        // The two tour values are stored without checks, so either may be null, and they are
        // assigned before the atom check runs.
        this.tourDescription = tourDescriptor;
        this.tourId = tourId;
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
        // subtitle must be a non-null wrapper, but the value it wraps is not checked here.
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }
        this.subtitle = subtitle;
        this.img = img;
    }

    private final String tourDescription;

    /**
     * The key tde matches the key of the tour description in FillProgressFragmentModel. The tour
     * id uses tvi here but ti there, so the two types read tour ids from different keys.
     */
    @Override
    @SerializedName(value = "tde")
    public String getTourDescriptor() {
        return tourDescription;
    }

    private final String tourId;

    @Override
    @SerializedName(value = "tvi")
    public String getTourId() {
        return tourId;
    }

    private final Atom atom;

    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    private final String id;

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return id;
    }

    private final List<Event> events;

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    private final Element target;

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return target;
    }

    private final Flags flags;

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    private final List<Element> options;

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    private final String title;

    @Override
    @SerializedName(value = "t")
    public String getTitle() {
        return title;
    }

    private final ElementWrapper<TextValue> subtitle;

    @Override
    @SerializedName(value = "st")
    public ElementWrapper<TextValue> getSubtitle() {
        return subtitle;
    }

    private final Image.Basic img;

    @Override
    @SerializedName(value = "im")
    public Image.Basic getImage() {
        return img;
    }

    /**
     * Prints field names, so the image appears as img and the tour description as tourDescription.
     */
    @Override
    public String toString() {
        return "ItemPointing{"
                + "tourDescription=" + tourDescription
                + ", tourId=" + tourId
                + ", atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", title=" + title
                + ", subtitle=" + subtitle
                + ", img=" + img
                + "}";
    }

    /**
     * Compares against any ItemPointing through its getters. The four required fields are compared
     * with equals directly, so subtitle equality rests on ElementWrapper's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ItemPointing) {
            ItemPointing that = (ItemPointing) o;
            return (this.tourDescription == null ? that.getTourDescriptor() == null : this.tourDescription.equals(that.getTourDescriptor()))
                    && (this.tourId == null ? that.getTourId() == null : this.tourId.equals(that.getTourId()))
                    && (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.title.equals(that.getTitle()))
                    && (this.subtitle.equals(that.getSubtitle()))
                    && (this.img == null ? that.getImage() == null : this.img.equals(that.getImage()));
        }
        return false;
    }

    /**
     * Starts from 1 and, for each field, multiplies by 1000003 and XORs in the field hash, with
     * null giving 0. With a null tourDescription the first step gives 1000003 ^ 0 = 1000003, which
     * the tour id step then multiplies again. Objects equal by equals hash alike because both
     * methods read the same fields.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (tourDescription == null) ? 0 : this.tourDescription.hashCode();
        h *= 1000003;
        h ^= (tourId == null) ? 0 : this.tourId.hashCode();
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
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.subtitle.hashCode();
        h *= 1000003;
        h ^= (img == null) ? 0 : this.img.hashCode();
        return h;
    }
}
