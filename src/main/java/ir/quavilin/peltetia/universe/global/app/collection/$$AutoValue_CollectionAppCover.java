/*
 * Holds the fourteen values of a CollectionAppCover in final fields that the constructor sets once
 * and that are only read afterwards. Each getter carries a Gson @SerializedName key. The first six
 * use e_-prefixed keys with the plain field name as an alternate, and the other eight accept only
 * their short key. toString, equals and hashCode walk the same fourteen values in the same order,
 * so adding or removing a field means changing the constructor, the getters and all three of these
 * together.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

/**
 * Abstract, so it is only instantiated through a subclass; it supplies the state and the value
 * semantics behind the abstract getters of CollectionAppCover.
 */
abstract class $$AutoValue_CollectionAppCover extends CollectionAppCover {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Header header;
    private final List<AppElement.Basic> apps;
    private final String cover;
    private final String backColor;
    private final boolean showHeader;
    private final String text;
    private final String textColor;
    private final boolean hideApp;

    /**
     * Only atom and flags are rejected when null, each with a NullPointerException naming the
     * parameter. Every other reference may be null, which is why equals and hashCode branch on
     * null for them. Lists are stored as the references passed in, so if a caller later changes a
     * mutable list, the getters, equals and hashCode see the change.
     */
    $$AutoValue_CollectionAppCover(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<AppElement.Basic> apps,
            String cover,
            String backColor,
            boolean showHeader,
            String text,
            String textColor,
            boolean hideApp) {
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
        this.header = header;
        this.apps = apps;
        this.cover = cover;
        this.backColor = backColor;
        this.showHeader = showHeader;
        this.text = text;
        this.textColor = textColor;
        this.hideApp = hideApp;
    }

    @SerializedName(alternate = "atom", value = "e_a")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(alternate = "id", value = "e_i")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(alternate = "events", value = "e_e")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(alternate = "target", value = "e_t")
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(alternate = "flags", value = "e_f")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(alternate = "options", value = "e_o")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    @SerializedName(value = "h")
    @Override
    public Header getHeader() {
        return header;
    }

    @SerializedName(value = "as")
    @Override
    public List<AppElement.Basic> getApps() {
        return apps;
    }

    /**
     * Several getters are named differently from the fields they return: getImageUrl returns
     * cover, getBackgroundColor returns backColor, isShown returns showHeader, getTitle returns
     * text, getTitleColor returns textColor and hasAction returns hideApp. toString prints the
     * field names, while the JSON keys are attached to these getters.
     */
    @SerializedName(value = "c")
    @Override
    public String getImageUrl() {
        return cover;
    }

    @SerializedName(value = "bc")
    @Override
    public String getBackgroundColor() {
        return backColor;
    }

    @SerializedName(value = "sh")
    @Override
    public boolean isShown() {
        return showHeader;
    }

    @SerializedName(value = "t")
    @Override
    public String getTitle() {
        return text;
    }

    @SerializedName(value = "tc")
    @Override
    public String getTitleColor() {
        return textColor;
    }

    @SerializedName(value = "ha")
    @Override
    public boolean hasAction() {
        return hideApp;
    }

    /**
     * Prints every field under its field name, not its getter name. Null references appear as the
     * text null through string concatenation, and booleans print as true or false.
     */
    @Override
    public String toString() {
        return "CollectionAppCover{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "header=" + header + ", "
                + "apps=" + apps + ", "
                + "cover=" + cover + ", "
                + "backColor=" + backColor + ", "
                + "showHeader=" + showHeader + ", "
                + "text=" + text + ", "
                + "textColor=" + textColor + ", "
                + "hideApp=" + hideApp
                + "}";
    }

    /**
     * Equality accepts any CollectionAppCover, not only this class, and compares through the other
     * object's getters. atom and flags use equals directly because the constructor keeps them
     * non-null. The other references are null-safe, so two nulls match and a null never equals a
     * value; the two booleans compare with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CollectionAppCover) {
            CollectionAppCover that = (CollectionAppCover) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.header == null ? that.getHeader() == null : this.header.equals(that.getHeader()))
                    && (this.apps == null ? that.getApps() == null : this.apps.equals(that.getApps()))
                    && (this.cover == null ? that.getImageUrl() == null : this.cover.equals(that.getImageUrl()))
                    && (this.backColor == null ? that.getBackgroundColor() == null : this.backColor.equals(that.getBackgroundColor()))
                    && (this.showHeader == that.isShown())
                    && (this.text == null ? that.getTitle() == null : this.text.equals(that.getTitle()))
                    && (this.textColor == null ? that.getTitleColor() == null : this.textColor.equals(that.getTitleColor()))
                    && (this.hideApp == that.hasAction());
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs
     * in the field's hash, so the same values always give the same hash. A null reference adds 0,
     * and a boolean adds 1231 or 1237 as Boolean.hashCode does; overflow wraps in int arithmetic.
     * For example, the first multiply gives 1000003, and an atom hash of 5 turns that into 1000003
     * ^ 5 = 1000006.
     */
    @Override
    public int hashCode() {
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
        h ^= (apps == null) ? 0 : apps.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : cover.hashCode();
        h *= 1000003;
        h ^= (backColor == null) ? 0 : backColor.hashCode();
        h *= 1000003;
        h ^= showHeader ? 1231 : 1237;
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        h *= 1000003;
        h ^= (textColor == null) ? 0 : textColor.hashCode();
        h *= 1000003;
        h ^= hideApp ? 1231 : 1237;
        return h;
    }

}
