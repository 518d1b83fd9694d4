/*
 * Holds the thirteen properties of an Image as final fields and gives them value semantics. The
 * constructor rejects a null atom, flags, fitter or url with a NullPointerException and stores the
 * other nine as passed, so those four getters never return null. equals and hashCode cover all
 * thirteen properties and toString prints them. toBuilder copies them into the nested Builder,
 * whose buildImage validates the same four required properties before constructing
 * AutoValue_Image.
 */
package com.peltetia.lib.universe.image.basic;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.ImageFitter;

import java.util.List;

/**
 * Concrete objects come from AutoValue_Image, which buildImage instantiates; $AutoValue_Image
 * extends this class and adds a Gson adapter.
 */
abstract class $$AutoValue_Image extends Image {
    /**
     * Required arguments are checked in parameter order, so a call with both atom and url null
     * fails with "Null atom". Lists are stored by reference without copying, so later changes to a
     * passed list show through getEvents and getOptions.
     */
    $$AutoValue_Image(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, ImageFitter fitter, String url, Color color, Color background, Dimension dimension, Color tint, Integer transform) {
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
        if (fitter == null) {
            throw new NullPointerException("Null fitter");
        }
        this.fitter = fitter;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.color = color;
        this.background = background;
        this.dimension = dimension;
        this.tint = tint;
        this.transform = transform;
    }

    private final Atom atom;

    /**
     * Each getter pairs a short JSON key with a long alternate; the e_ keys mark the six
     * properties that Builder also exposes through Element.ElementBuilder methods. GsonTypeAdapter
     * in $AutoValue_Image writes the short key and accepts either key on read.
     */
    @SerializedName(value = "e_a", alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    private final String id;

    @SerializedName(value = "e_i", alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    private final List<Event> events;

    @SerializedName(value = "e_e", alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    private final Element target;

    @SerializedName(value = "e_t", alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    private final Flags flags;

    @SerializedName(value = "e_f", alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    private final List<Element> options;

    @SerializedName(value = "e_o", alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    private final ImageFitter fitter;

    /**
     * The field is named fitter, but the accessor, the setter and the long key all say fit type;
     * every one of them refers to this single value.
     */
    @SerializedName(value = "f", alternate = "fit_type")
    @Override
    public ImageFitter getFitType() {
        return fitter;
    }

    private final String url;

    @SerializedName(value = "u", alternate = "url")
    @Override
    public String getUrl() {
        return url;
    }

    private final Color color;

    @SerializedName(value = "c", alternate = "color")
    @Override
    public Color getColor() {
        return color;
    }

    private final Color background;

    @SerializedName(value = "b", alternate = "background")
    @Override
    public Color getBackground() {
        return background;
    }

    private final Dimension dimension;

    @SerializedName(value = "d", alternate = "dimension")
    @Override
    public Dimension getDimension() {
        return dimension;
    }

    private final Color tint;

    @SerializedName(value = "ti", alternate = "tint")
    @Override
    public Color getTint() {
        return tint;
    }

    private final Integer transform;

    /**
     * Boxed, so it can be null; equals treats a null transform as equal only to another null.
     */
    @SerializedName(value = "tr", alternate = "transform")
    @Override
    public Integer getTransform() {
        return transform;
    }

    /**
     * Prints every property in constructor order, with nulls shown as "null".
     */
    @Override
    public String toString() {
        return "Image{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", fitter=" + fitter
                + ", url=" + url
                + ", color=" + color
                + ", background=" + background
                + ", dimension=" + dimension
                + ", tint=" + tint
                + ", transform=" + transform
                + "}";
    }

    /**
     * Accepts any Image, not only this class, and reads the other side through its getters. Atom,
     * flags, fitter and url are compared directly because the constructor guarantees they are
     * non-null here; for the nine nullable properties, two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Image) {
            Image that = (Image) o;
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.fitter.equals(that.getFitType()))
                    && (this.url.equals(that.getUrl()))
                    && (this.color == null ? that.getColor() == null : this.color.equals(that.getColor()))
                    && (this.background == null ? that.getBackground() == null : this.background.equals(that.getBackground()))
                    && (this.dimension == null ? that.getDimension() == null : this.dimension.equals(that.getDimension()))
                    && (this.tint == null ? that.getTint() == null : this.tint.equals(that.getTint()))
                    && (this.transform == null ? that.getTransform() == null : this.transform.equals(that.getTransform()));
        }
        return false;
    }

    /**
     * Mixes the properties in the same order as equals: multiply by 1000003, then XOR in the next
     * hash, with a null adding 0. For example, the first step gives 1 * 1000003 = 1000003, and an
     * atom hash of 5 turns that into 1000003 ^ 5 = 1000006. Products wrap on int overflow, and the
     * result stays deterministic.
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
        h ^= this.fitter.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= (this.color == null) ? 0 : this.color.hashCode();
        h *= 1000003;
        h ^= (this.background == null) ? 0 : this.background.hashCode();
        h *= 1000003;
        h ^= (this.dimension == null) ? 0 : this.dimension.hashCode();
        h *= 1000003;
        h ^= (this.tint == null) ? 0 : this.tint.hashCode();
        h *= 1000003;
        h ^= (this.transform == null) ? 0 : this.transform.hashCode();
        return h;
    }

    /**
     * Lets code holding an Element obtain the Image builder; it returns the same kind of builder
     * that toBuilder gives.
     */
    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toBuilder();
    }

    /**
     * Copies all thirteen properties, so calling buildImage on an unchanged builder gives an Image
     * equal to this one.
     */
    @Override
    public Image.ImageBuilder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable counterpart of the value. Fields start null and only buildImage enforces the four
     * required properties, so a builder may pass through incomplete states.
     */
    static final class Builder extends Image.ImageBuilder {

        /**
         * Leaves every property null; atom, flags, fitter and url must be set before building.
         */
        Builder() {
        }

        /**
         * Reads through getters, so the source may be any Image implementation.
         */
        private Builder(Image source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.fitter = source.getFitType();
            this.url = source.getUrl();
            this.color = source.getColor();
            this.background = source.getBackground();
            this.dimension = source.getDimension();
            this.tint = source.getTint();
            this.transform = source.getTransform();
        }
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private ImageFitter fitter;
        private String url;
        private Color color;
        private Color background;
        private Dimension dimension;
        private Color tint;
        private Integer transform;
        /**
         * Element-level alias that delegates to setAtom, so the null check applies on both paths;
         * the other Element.ElementBuilder aliases below follow the same pattern.
         */
        public Element.ElementBuilder atom(Atom atom) {
            return setAtom(atom);
        }
        /**
         * Rejects null at once rather than waiting for buildImage.
         */
        public Image.ImageBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        public Element.ElementBuilder id(String id) {
            return setId(id);
        }
        /**
         * Unlike the required setters, accepts null, which overwrites any value copied from a
         * source Image.
         */
        public Image.ImageBuilder setId(String id) {
            this.id = id;
            return this;
        }
        public Element.ElementBuilder events(List<Event> events) {
            return setEvents(events);
        }
        public Image.ImageBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        public Element.ElementBuilder target(Element target) {
            return setTarget(target);
        }
        public Image.ImageBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        public Element.ElementBuilder flags(Flags flags) {
            return setFlags(flags);
        }
        public Image.ImageBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        public Element.ElementBuilder options(List<Element> options) {
            return setOptions(options);
        }
        public Image.ImageBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        /**
         * No Element-level alias exists for fitter, url or the image-only properties; they are set
         * only through these Image.ImageBuilder methods.
         */
        public Image.ImageBuilder setFitType(ImageFitter fitter) {
            if (fitter == null) {
                throw new NullPointerException("Null fitter");
            }
            this.fitter = fitter;
            return this;
        }
        public Image.ImageBuilder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }
        public Image.ImageBuilder setColor(Color color) {
            this.color = color;
            return this;
        }
        public Image.ImageBuilder setBackground(Color background) {
            this.background = background;
            return this;
        }
        public Image.ImageBuilder setDimension(Dimension dimension) {
            this.dimension = dimension;
            return this;
        }
        public Image.ImageBuilder setTint(Color tint) {
            this.tint = tint;
            return this;
        }
        public Image.ImageBuilder setTransform(Integer transform) {
            this.transform = transform;
            return this;
        }


        /**
         * Element-level build hook; routes to buildImage so both paths validate in the same way.
         */
        @Override
        protected Image buildElement() {
            return buildImage();
        }

        protected Image buildImage() {

            // Collects the name of every missing required property before failing, so one
            // exception reports them all. Example: with atom and fitter set but flags and url
            // null, missing becomes " flags url" and the message is "Missing required properties:
            // flags url".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.fitter == null) {
                missing += " fitter";
            }
            if (this.url == null) {
                missing += " url";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The constructor repeats the null checks; after the check above they cannot fail
            // here.
            return new AutoValue_Image(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.fitter,
                    this.url,
                    this.color,
                    this.background,
                    this.dimension,
                    this.tint,
                    this.transform);
        }

    }

}
