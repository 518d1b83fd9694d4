/*
 * Holds an immutable drawer counter value: six common element fields (atom, id, events, target,
 * flags, options), plus two titles, two counts and three color strings, all fixed at construction.
 * The constructor rejects a null atom or flags and accepts null for every other field. equals and
 * hashCode rely on that rule, so they compare and hash those two fields without null checks. Each
 * getter carries a @SerializedName key, and toString, equals and hashCode all walk the same
 * thirteen fields in the same order.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract, so instances come only from a subclass that calls the package-private constructor.
 * equals accepts any DrawerCounter implementation, not only this class.
 */
abstract class $$AutoValue_DrawerCounterView_DrawerCounter extends DrawerCounterView.DrawerCounter {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * The seven strings from here on are all optional. A null is stored as is, and equals treats
     * it as a distinct value.
     */
    private final String firstTitle;
    private final String secondTitle;
    private final String firstCount;
    private final String secondCount;
    private final String titleColor;
    private final String countColor;
    private final String backgroundColor;

    $$AutoValue_DrawerCounterView_DrawerCounter(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String firstTitle,
            String secondTitle,
            String firstCount,
            String secondCount,
            String titleColor,
            String countColor,
            String backgroundColor) {
        // atom is the first required field. A null throws NullPointerException with message Null
        // atom, so no instance ever holds a null atom.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.id = id;
        // events and options are stored as the passed references, without a copy. Changing those
        // lists after construction therefore changes what equals and hashCode see.
        this.events = events;
        this.target = target;
        // flags is the second required field. Its check runs after earlier fields are assigned,
        // but the throw still aborts construction.
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.titleColor = titleColor;
        this.countColor = countColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * value is the key written, and alternate is a key also accepted when reading, so data under
     * either e_a or atom maps here. The same six e_ keys with their alternates appear on
     * DrawerCover and DrawerIcon.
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
     * The counter-specific getters each declare a single key with no alternate, so only ft, st,
     * fc, sc, tc, cc and bc are recognized for these fields.
     */
    @SerializedName(value = "ft")
    public String getFirstTitle() {
        return firstTitle;
    }

    @SerializedName(value = "st")
    public String getSecondTitle() {
        return secondTitle;
    }

    @SerializedName(value = "fc")
    public String getFirstCount() {
        return firstCount;
    }

    @SerializedName(value = "sc")
    public String getSecondCount() {
        return secondCount;
    }

    @SerializedName(value = "tc")
    public String getTitleColor() {
        return titleColor;
    }

    @SerializedName(value = "cc")
    public String getCountColor() {
        return countColor;
    }

    @SerializedName(value = "bc")
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String toString() {
        // Labels every field for logging. Null fields print as the text null through string
        // concatenation rather than throwing.
        return "DrawerCounter{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", firstTitle=" + firstTitle
                + ", secoundTitle=" + secondTitle
                + ", firstCount=" + firstCount
                + ", secondCount=" + secondCount
                + ", titleColor=" + titleColor
                + ", countColor=" + countColor
                + ", backgroundColor=" + backgroundColor
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Reads the other object through its getters, so any DrawerCounter with matching values is
        // equal. A null argument or another type fails instanceof and falls through to false.
        if (o instanceof DrawerCounterView.DrawerCounter) {
            DrawerCounterView.DrawerCounter that = (DrawerCounterView.DrawerCounter) o;
            // atom and flags call equals directly because the constructor guarantees they are
            // non-null. Every other field counts two nulls as equal, and null versus non-null as
            // unequal.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.firstTitle == null ? that.getFirstTitle() == null : this.firstTitle.equals(that.getFirstTitle()))
                    && (this.secondTitle == null ? that.getSecondTitle() == null : this.secondTitle.equals(that.getSecondTitle()))
                    && (this.firstCount == null ? that.getFirstCount() == null : this.firstCount.equals(that.getFirstCount()))
                    && (this.secondCount == null ? that.getSecondCount() == null : this.secondCount.equals(that.getSecondCount()))
                    && (this.titleColor == null ? that.getTitleColor() == null : this.titleColor.equals(that.getTitleColor()))
                    && (this.countColor == null ? that.getCountColor() == null : this.countColor.equals(that.getCountColor()))
                    && (this.backgroundColor == null ? that.getBackgroundColor() == null : this.backgroundColor.equals(that.getBackgroundColor()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
        // the field's hash, with null adding 0. For example, after the first field h is 1000003 ^
        // atom.hashCode(). Overflow wraps silently. The field set must match equals so that equal
        // values hash alike.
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
        h ^= (firstTitle == null) ? 0 : this.firstTitle.hashCode();
        h *= 1000003;
        h ^= (secondTitle == null) ? 0 : this.secondTitle.hashCode();
        h *= 1000003;
        h ^= (firstCount == null) ? 0 : this.firstCount.hashCode();
        h *= 1000003;
        h ^= (secondCount == null) ? 0 : this.secondCount.hashCode();
        h *= 1000003;
        h ^= (titleColor == null) ? 0 : this.titleColor.hashCode();
        h *= 1000003;
        h ^= (countColor == null) ? 0 : this.countColor.hashCode();
        h *= 1000003;
        h ^= (backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
        return h;
    }

}
