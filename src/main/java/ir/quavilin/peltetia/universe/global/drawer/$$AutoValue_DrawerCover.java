/*
 * Holds an immutable drawer cover value: the six common element fields plus an avatar, a cover
 * image, a title and an email. The avatar, title and email are ElementWrapper values, while the
 * cover is an Image.Basic. Construction rejects a null atom, flags or cover, and every other field
 * may be null. equals and hashCode handle all ten fields in declaration order, treating the three
 * required ones without null checks.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

/**
 * Abstract; equals accepts any DrawerCover, so a different subclass with matching field values
 * compares equal.
 */
abstract class $$AutoValue_DrawerCover extends DrawerCover {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * avatar and title share the same wrapped text type, while email wraps a TextValue. All three
     * are optional.
     */
    private final ElementWrapper<TextElement.Basic> avatar;
    /**
     * cover is the only field beyond atom and flags that the constructor requires.
     */
    private final Image.Basic cover;
    private final ElementWrapper<TextElement.Basic> title;
    private final ElementWrapper<TextValue> email;

    $$AutoValue_DrawerCover(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            ElementWrapper<TextElement.Basic> avatar,
            Image.Basic cover,
            ElementWrapper<TextElement.Basic> title,
            ElementWrapper<TextValue> email) {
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
        this.avatar = avatar;
        // Checked after avatar is assigned. A null cover throws NullPointerException with message
        // Null cover, so every instance has an image.
        if (cover == null) {
            throw new NullPointerException("Null cover");
        }
        this.cover = cover;
        this.title = title;
        this.email = email;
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
     * These four getters declare only a primary key with no alternate: av for avatar, c for cover,
     * n for title and e for email.
     */
    @SerializedName(value = "av")
    public ElementWrapper<TextElement.Basic> getAvatar() {
        return avatar;
    }

    @SerializedName(value = "c")
    public Image.Basic getCover() {
        return cover;
    }

    @SerializedName(value = "n")
    public ElementWrapper<TextElement.Basic> getTitle() {
        return title;
    }

    @SerializedName(value = "e")
    public ElementWrapper<TextValue> getEmail() {
        return email;
    }


    @Override
    public String toString() {
        // Prints every field by name. The wrapped fields and the image print through their own
        // toString.
        return "DrawerCover{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", avatar=" + avatar
                + ", cover=" + cover
                + ", title=" + title
                + ", email=" + email
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DrawerCover) {
            DrawerCover that = (DrawerCover) o;
            // cover joins atom and flags as a field compared without a null check, relying on the
            // constructor. The other optional fields use the null-safe form.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.avatar == null ? that.getAvatar() == null : this.avatar.equals(that.getAvatar()))
                    && (this.cover.equals(that.getCover()))
                    && (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
                    && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other drawer types: multiply by 1000003, then XOR each field's hash
        // in declaration order, with null counting 0. atom, flags and cover are hashed
        // unconditionally because they cannot be null.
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
        h ^= (avatar == null) ? 0 : this.avatar.hashCode();
        h *= 1000003;
        h ^= this.cover.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : this.email.hashCode();
        return h;
    }

}
