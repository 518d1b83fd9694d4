/*
 * Holds an immutable button model made of the common element values plus a text and two color
 * strings. These are exposed through getText, getTextColor and getBackgroundColor, although the
 * fields are named title, titleColor and backgroundColor. Five values must be non-null: atom,
 * flags, title, titleColor and backgroundColor. The constructor enforces this, and equals and
 * hashCode then use those five without null guards. There are no tour values, so the hash chain
 * has nine steps.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_MachineLuckButton_MachineLuckButtonModel extends MachineLuckButton.MachineLuckButtonModel {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * These three strings are required. An empty string passes; only null is rejected.
     */
    private final String title;
    private final String titleColor;
    private final String backgroundColor;

    /**
     * Each check runs just before its own assignment, so the first null among the required values
     * names itself in the exception message, for example "Null title".
     */
    $$AutoValue_MachineLuckButton_MachineLuckButtonModel(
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

    @SerializedName(
            value = "e_a",
            alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(
            value = "e_i",
            alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(
            value = "e_e",
            alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(
            value = "e_t",
            alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(
            value = "e_f",
            alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(
            value = "e_o",
            alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * Returns the title field under the key "t". toString labels it title=.
     */
    @SerializedName(value = "t")
    @Override
    public String getText() {
        return title;
    }

    /**
     * Returns titleColor under the key "tc", the same key the gift button uses for its
     * getTitleColor.
     */
    @SerializedName(value = "tc")
    @Override
    public String getTextColor() {
        return titleColor;
    }

    @SerializedName(value = "bc")
    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String toString() {
        return "MachineLuckButtonModel{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "title=" + title + ", "
                + "titleColor=" + titleColor + ", "
                + "backgroundColor=" + backgroundColor
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MachineLuckButtonModel and reads it only through its getters.
        if (o instanceof MachineLuckButton.MachineLuckButtonModel) {
            MachineLuckButton.MachineLuckButtonModel that = (MachineLuckButton.MachineLuckButtonModel) o;
            // Starts with atom and ends with the three strings, all compared without null guards
            // because the constructor made them non-null. If the other object returns null for one
            // of them, String.equals returns false.
            return this.atom.equals(that.getAtom())
                    && ((this.id == null)
                    ? (that.getId() == null)
                    : this.id.equals(that.getId()))
                    && ((this.events == null)
                    ? (that.getEvents() == null)
                    : this.events.equals(that.getEvents()))
                    && ((this.target == null)
                    ? (that.getTarget() == null)
                    : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && ((this.options == null)
                    ? (that.getOptions() == null)
                    : this.options.equals(that.getOptions()))
                    && this.title.equals(that.getText())
                    && this.titleColor.equals(that.getTextColor())
                    && this.backgroundColor.equals(that.getBackgroundColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Nine steps of multiplying by 1000003 and XORing in each field's hash. The three strings
        // always contribute their String.hashCode; for example, a title of "OK" contributes 79 *
        // 31 + 75 = 2524.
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
