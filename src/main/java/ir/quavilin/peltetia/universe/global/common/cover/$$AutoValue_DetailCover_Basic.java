/*
 * Holds one detail cover as ten final values: the shared atom, id, events, target, flags and
 * options, an image url, a dimension, a background color and a separate video url. The constructor
 * rejects a null atom or null flags and stores everything else as given. Getters return the stored
 * values under short JSON keys, with long alternates for the first six. equals and hashCode use
 * all ten values in one order, so values that compare equal also hash equal.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;

import java.util.List;

/**
 * Extends DetailCover.Basic rather than Cover, so equals below matches against that type and never
 * against a plain Cover.
 */
abstract class $$AutoValue_DetailCover_Basic extends DetailCover.Basic {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String url;
    private final Dimension dimension;
    private final String backColor;
    private final String videoUrl;

    $$AutoValue_DetailCover_Basic(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url,
            Dimension dimension,
            String backColor,
            String videoUrl) {
        // Only atom and flags are checked here. A null url, video url or list is stored and later
        // compared as null.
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
        this.url = url;
        this.dimension = dimension;
        this.backColor = backColor;
        this.videoUrl = videoUrl;
    }

    /**
     * The short key is the one written; the long alternate is also accepted on read.
     */
    @Override
    @SerializedName(value = "e_a",
            alternate = "atom")
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i",
            alternate = "id")
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e",
            alternate = "events")
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t",
            alternate = "target")
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f",
            alternate = "flags")
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o",
            alternate = "options")
    public List<Element> getOptions() {
        return options;
    }

    @Override
    @SerializedName(value = "u")
    public String getUrl() {
        return url;
    }

    @Override
    @SerializedName(value = "d")
    public Dimension getDimension() {
        return dimension;
    }

    @Override
    @SerializedName(value = "bc")
    public String getBackColor() {
        return backColor;
    }

    /**
     * Has only the short key vu, with no long alternate.
     */
    @SerializedName(value = "vu")
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        // Output is labelled Basic, the nested type's simple name, rather than DetailCover.
        return "Basic{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "url=" + url + ", "
                + "dimension=" + dimension + ", "
                + "backColor=" + backColor + ", "
                + "videoUrl=" + videoUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DetailCover.Basic counts and is compared field by field through its getters. An
        // instance of another implementation holding the same values is therefore equal.
        if (o instanceof DetailCover.Basic) {
            DetailCover.Basic that = (DetailCover.Basic) o;
            // Calling equals directly on atom and flags works because the constructor rejected
            // null for both. The other fields treat two nulls as equal.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
                    && ((this.dimension == null) ? (that.getDimension() == null) : this.dimension.equals(that.getDimension()))
                    && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()))
                    && ((this.videoUrl == null) ? (that.getVideoUrl() == null) : this.videoUrl.equals(that.getVideoUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme, in the field order of equals. Null
        // fields contribute 0. There is no boolean field, so the hash ends with videoUrl.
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
        h ^= (url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (dimension == null) ? 0 : this.dimension.hashCode();
        h *= 1000003;
        h ^= (backColor == null) ? 0 : this.backColor.hashCode();
        h *= 1000003;
        h ^= (videoUrl == null) ? 0 : this.videoUrl.hashCode();
        return h;
    }

}
