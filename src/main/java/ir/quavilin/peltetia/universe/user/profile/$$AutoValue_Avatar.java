/*
 * Holds the seven values of an Avatar as immutable fields, checks when it is built that atom,
 * flags and url are not null, and gives value-based equals, hashCode and toString over them. The
 * getter for url is getUser, and it carries the JSON key "u", the same key the AvatarTypeAdapter
 * in $AutoValue_Avatar writes and reads; the other getters carry short keys with long alternates.
 * Because those three fields can never be null, equals and hashCode use them directly, while the
 * other four are compared and hashed with null handling.
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

abstract class $$AutoValue_Avatar extends Avatar {
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final ElementWrapper<TextElement.Basic> url;

    /**
     * Only atom, flags and url are required; id, events, target and options may be null and are
     * assigned as passed, so this object refers to the same list instances the caller supplied.
     */
    $$AutoValue_Avatar(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, ElementWrapper<TextElement.Basic> url) {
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

    @Override
    @SerializedName(value = "e_a", alternate = "atom")
    public Atom getAtom() {
        return this.atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = "id")
    public String getId() {
        return this.id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = "events")
    public List<Event> getEvents() {
        return this.events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = "target")
    public Element getTarget() {
        return this.target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = "flags")
    public Flags getFlags() {
        return this.flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = "options")
    public List<Element> getOptions() {
        return this.options;
    }

    @Override
    @SerializedName(value = "u")
    public ElementWrapper<TextElement.Basic> getUser() {
        return this.url;
    }

    @Override
    public String toString() {
        return "Avatar{atom=" + this.atom + ", id=" + this.id + ", events=" + this.events + ", target=" + this.target + ", flags=" + this.flags + ", options=" + this.options + ", url=" + this.url + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Avatar passes this check, not only this class, and the other side is read only
        // through its getters, so equality depends only on the seven values.
        if (!(o instanceof Avatar)) {
            return false;
        }
        Avatar that = (Avatar) o;
        // Nullable fields compare equal when both are null; url is matched against the other
        // object's getUser.
        return this.atom.equals(that.getAtom()) && (this.id == null ? that.getId() == null : this.id.equals(that.getId())) && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents())) && ((this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget())) && this.flags.equals(that.getFlags()) && ((this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions())) && this.url.equals(that.getUser())));
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Each step multiplies the running hash by 1000003 and XORs in the next field's hash, with
        // 0 for a null field; for an atom hash of 0 the first step is (0 ^ 1000003) * 1000003,
        // which wraps in int arithmetic to -721379959.
        int h = ((this.atom.hashCode() ^ 1000003) * 1000003) ^ (this.id == null ? 0 : this.id.hashCode());
        if (this.events == null) {
            i = 0;
        } else {
            i = this.events.hashCode();
        }
        h = (h * 1000003) ^ i;
        if (this.target == null) {
            i = 0;
        } else {
            i = this.target.hashCode();
        }
        h = (((h * 1000003) ^ i) * 1000003) ^ this.flags.hashCode();
        if (this.options == null) {
            i = 0;
        } else {
            i = this.options.hashCode();
        }
        return (((h * 1000003) ^ i) * 1000003) ^ this.url.hashCode();
    }
}
