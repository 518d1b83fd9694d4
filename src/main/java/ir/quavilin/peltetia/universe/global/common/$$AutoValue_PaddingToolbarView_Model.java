/*
 * Immutable value holder for PaddingToolbarView.Model's six element fields. Atom and flags are
 * required and checked in the constructor; the other four may be null. Getters carry Gson names
 * with a short e_ form and a long alternate. equals and hashCode cover exactly these six fields,
 * so the toolbar field declared on Model plays no part in either. Equality works against any Model
 * instance through its getters.
 */
package ir.quavilin.peltetia.universe.global.common;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_PaddingToolbarView_Model extends PaddingToolbarView.Model {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;

    /**
     * Throws NullPointerException for a null atom or null flags, so every instance keeps both
     * non-null; equals and hashCode rely on this and use them without null checks.
     */
    $$AutoValue_PaddingToolbarView_Model(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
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
    }

    /**
     * Gson uses e_a as the name and also accepts atom when reading; the other getters follow the
     * same pattern.
     */
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "Model{" +
                "atom=" + atom +
                ", id=" + id +
                ", events=" + events +
                ", target=" + target +
                ", flags=" + flags +
                ", options=" + options +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PaddingToolbarView.Model) {
            PaddingToolbarView.Model that = (PaddingToolbarView.Model) o;
            // Nullable fields match when both sides are null or when they are equal; atom and
            // flags are compared directly because they are never null here.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, with 0 for a null
        // field, so field order changes the result; int overflow simply wraps.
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
        return h;
    }

}
