/*
 * Immutable value class holding a loading element's nine properties: six declared above Loading,
 * plus back color and two nullable Boolean switches. The constructor rejects a null atom or flags
 * and accepts null for the rest. The getters carry the same short and long keys that the JSON
 * adapter in the subclass writes and reads. equals, hashCode and toString cover every property, so
 * two instances built from equal values compare equal.
 */
package com.peltetia.lib.universe.dialog.loading;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_Loading extends Loading {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Color backColor;
    /**
     * Boxed Booleans keep "not given" (null) distinct from false; both the JSON and parcel code
     * preserve that third state.
     */
    private final Boolean hasCard;
    private final Boolean hasTransparentBack;

    $$AutoValue_Loading(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Color backColor,
            Boolean hasCard,
            Boolean hasTransparentBack) {
        // atom and flags are the only checked properties, so every way of building a Loading fails
        // with NullPointerException when either is missing, including JSON and parcel reading.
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
        this.backColor = backColor;
        this.hasCard = hasCard;
        this.hasTransparentBack = hasTransparentBack;
    }

    /**
     * The value holds the short JSON key and alternate holds the long one; the Gson adapter in
     * $AutoValue_Loading matches both spellings in its own switch.
     */
    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    @Override
    @SerializedName(value = "b", alternate = "back_color")
    public Color getBackColor() {
        return backColor;
    }

    @Override
    @SerializedName(value = "h_c", alternate = "has_card")
    public Boolean getHasCard() {
        return hasCard;
    }

    @Override
    @SerializedName(value = "h_t_b", alternate = "has_transparent_back")
    public Boolean getHasTransparentBack() {
        return hasTransparentBack;
    }

    @Override
    public String toString() {
        return "Loading{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", backColor=" + backColor
                + ", hasCard=" + hasCard
                + ", hasTransparentBack=" + hasTransparentBack
                + "}";
    }

    /**
     * Accepts any Loading and compares through the other side's getters; atom and flags use equals
     * directly because the constructor forbids null, and every other property checks for null
     * first.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Loading) {
            Loading that = (Loading) o;
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()))
                    && ((this.hasCard == null) ? (that.getHasCard() == null) : this.hasCard.equals(that.getHasCard()))
                    && ((this.hasTransparentBack == null) ? (that.getHasTransparentBack() == null) : this.hasTransparentBack.equals(that.getHasTransparentBack()));
        }
        return false;
    }

    /**
     * Each step multiplies by 1000003 with int wraparound and XORs in the next property's hash,
     * with null counting as 0; the order follows the constructor's parameters.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^= (this.target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^= (this.options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= (this.backColor == null) ? 0 : this.backColor.hashCode();
        h *= 1000003;
        h ^= (this.hasCard == null) ? 0 : this.hasCard.hashCode();
        h *= 1000003;
        h ^= (this.hasTransparentBack == null) ? 0 : this.hasTransparentBack.hashCode();
        return h;
    }

}
