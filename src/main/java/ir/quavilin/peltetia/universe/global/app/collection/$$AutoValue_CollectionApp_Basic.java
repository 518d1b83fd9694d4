/*
 * Holds the eight values of a CollectionApp.Basic in final fields set once by the constructor. Its
 * getters use the same Gson keys as the first eight getters of the cover variant: e_-prefixed keys
 * with plain-name alternates for the first six, then h and as. toString, equals and hashCode cover
 * the same eight values in the same order, so any field change must touch all of them and the
 * constructor.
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

abstract class $$AutoValue_CollectionApp_Basic extends CollectionApp.Basic {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final Header header;
    private final List<AppElement.Basic> apps;

    /**
     * Rejects a null atom or flags with a NullPointerException naming the parameter. The other six
     * values may be null and are stored as passed, lists included.
     */
    $$AutoValue_CollectionApp_Basic(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<AppElement.Basic> apps) {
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
     * The text opens with Basic{, the nested type's simple name, so it does not show the enclosing
     * CollectionApp; null fields print as null.
     */
    @Override
    public String toString() {
        return "Basic{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "header=" + header + ", "
                + "apps=" + apps
                + "}";
    }

    /**
     * Matches any CollectionApp.Basic through its getters. atom and flags use equals directly
     * since they are never null here. The other six treat two nulls as equal and a null as unequal
     * to any value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CollectionApp.Basic) {
            CollectionApp.Basic that = (CollectionApp.Basic) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.header == null ? that.getHeader() == null : this.header.equals(that.getHeader()))
                    && (this.apps == null ? that.getApps() == null : this.apps.equals(that.getApps()));
        }
        return false;
    }

    /**
     * Uses the same scheme as the cover variant over eight fields: start at 1, then for each field
     * multiply by 1000003 and XOR in the field's hash, using 0 for a null. With an atom hash of 5,
     * the first step gives 1000003 ^ 5 = 1000006, so equal field values always give equal hashes.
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
        return h;
    }

}
