/*
 * Holds an immutable gift-receiving value made of the six shared element properties plus a title
 * and two colour strings. The constructor refuses null for atom, flags, title, titleColor and
 * backgroundColor. equals and hashCode therefore use those five fields directly and wrap the other
 * four in null checks, while toString prints all nine in declaration order. There is no builder
 * here, so instances exist only through a subclass calling the constructor.
 */
package ir.quavilin.peltetia.universe.pointing;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_FillProgressFragment_ReceiveGift
        extends FillProgressFragment.ReceiveGift {

    /**
     * The checks run in parameter order, so if both atom and title are null the exception message
     * names atom.
     */
    $$AutoValue_FillProgressFragment_ReceiveGift(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title,
            String titleColor,
            String backgroundColor) {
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
        // title, titleColor and backgroundColor are required although they are plain strings; an
        // empty string passes the check.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (titleColor == null) {
            throw new NullPointerException("Null titleColor");
        }
        this.titleColor = titleColor;
        if (backgroundColor == null) {
            throw new NullPointerException("Null backgroundColor");
        }
        this.backgroundColor = backgroundColor;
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

    /**
     * The three properties specific to this type use the short keys t, tc and bc, with no
     * alternates.
     */
    private final String title;

    @Override
    @SerializedName(value = "t")
    public String getTitle() {
        return title;
    }

    private final String titleColor;

    @Override
    @SerializedName(value = "tc")
    public String getTitleColor() {
        return titleColor;
    }

    private final String backgroundColor;

    @Override
    @SerializedName(value = "bc")
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String toString() {
        return "ReceiveGift{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", title=" + title
                + ", titleColor=" + titleColor
                + ", backgroundColor=" + backgroundColor
                + "}";
    }

    /**
     * Accepts any FillProgressFragment.ReceiveGift and reads it through its getters, so equality
     * depends on values, not on the concrete class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FillProgressFragment.ReceiveGift) {
            FillProgressFragment.ReceiveGift that = (FillProgressFragment.ReceiveGift) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.title.equals(that.getTitle()))
                    && (this.titleColor.equals(that.getTitleColor()))
                    && (this.backgroundColor.equals(that.getBackgroundColor()));
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR fold as the fill-progress model, over nine
     * fields. A null optional field adds 0, so a null id and an id whose hash is 0 contribute
     * alike and are told apart only by equals.
     */
    @Override
    public int hashCode() {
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
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.titleColor.hashCode();
        h *= 1000003;
        h ^= this.backgroundColor.hashCode();
        return h;
    }

}
