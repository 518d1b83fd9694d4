/*
 * Holds an immutable element carrying a URL alongside the six shared element values: atom, id,
 * events, target, flags and options. The constructor rejects null atom, flags and url; the other
 * four may be null. The accessors' serialized-name annotations map each value to a short JSON key
 * and accept its long name as an alternate. Equality and hashing use all seven values.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_UrlElement extends UrlElement {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String url;

    $$AutoValue_UrlElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url) {
        // Values are checked in parameter order, so a call with null atom and null url reports
        // atom.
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
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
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
     * The URL uses the short key u, which sits outside the e_ prefix used by the shared element
     * keys; url is accepted as an alternate.
     */
    @SerializedName(value = "u", alternate = "url")
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UrlElement{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "url=" + url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other side may be any UrlElement and is read through its getters; required values
        // skip the null check because the constructor ensures they are present.
        if (o instanceof UrlElement) {
            UrlElement that = (UrlElement) o;
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && this.url.equals(that.getUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over the same values in the same order
        // as equals, with null adding 0. If equals gains or loses a value, this must change too.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^=(id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^=(events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^=(target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^=(options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        return h;
    }

}
