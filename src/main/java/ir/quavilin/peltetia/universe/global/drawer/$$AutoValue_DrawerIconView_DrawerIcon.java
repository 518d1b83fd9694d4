/*
 * Holds an immutable drawer icon value: the six common element fields plus a plain string title,
 * an image icon and a wrapped text count. Only atom and flags must be non-null, and the
 * constructor enforces this. Unlike the cover in DrawerCover, the icon may be null. Getters expose
 * fixed @SerializedName keys, and equals, hashCode and toString all cover the nine fields in
 * declaration order.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

/**
 * Abstract; equals accepts any DrawerIcon implementation, comparing values through its getters.
 */
abstract class $$AutoValue_DrawerIconView_DrawerIcon extends DrawerIconView.DrawerIcon {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String title;
    private final Image.Basic icon;
    /**
     * count is typed as wrapped text rather than a number. Nothing in this class parses or
     * validates it.
     */
    private final ElementWrapper<TextElement.Basic> count;

    $$AutoValue_DrawerIconView_DrawerIcon(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title,
            Image.Basic icon,
            ElementWrapper<TextElement.Basic> count) {
        // Same two required checks as the other drawer types. title, icon and count pass through
        // unchecked, null included.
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
        this.title = title;
        this.icon = icon;
        this.count = count;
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
     * Key tt maps to title here. Key c maps to count in this class but to the cover in
     * DrawerCover, so each key is meaningful only within its own type.
     */
    @SerializedName(value = "tt")
    public String getTitle() {
        return title;
    }

    @SerializedName(value = "i")
    public Image.Basic getIcon() {
        return icon;
    }

    @SerializedName(value = "c")
    public ElementWrapper<TextElement.Basic> getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "DrawerIcon{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", title=" + title
                + ", icon=" + icon
                + ", count=" + count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DrawerIconView.DrawerIcon) {
            DrawerIconView.DrawerIcon that = (DrawerIconView.DrawerIcon) o;
            // icon gets a null-safe comparison, unlike cover in DrawerCover, because the
            // constructor does not require it.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
                    && (this.icon == null ? that.getIcon() == null : this.icon.equals(that.getIcon()))
                    && (this.count == null ? that.getCount() == null : this.count.equals(that.getCount()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The multiply by 1000003 runs before every field, nulls included. A null title and a null
        // count therefore sit at different steps of the chain, and field order still shapes the
        // result.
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
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : this.count.hashCode();
        return h;
    }

}
