/*
 * Stores every value of a DetailCoverView.Cover in final fields and offers a builder that makes
 * new or changed copies. The constructor and the builder's setAtom and setFlags reject a null atom
 * or null flags with NullPointerException. buildElement repeats the check with
 * IllegalStateException for a builder where those fields were never set. toCoverBuilder copies an
 * existing cover into a builder, and buildElement always produces the Parcelable subclass, so
 * every cover built here can be parcelled.
 */
package ir.quavilin.peltetia.universe.detail.cover;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Immutable DetailCoverView.Cover: the element fields, the cover's title, image, colour, video
 * and image size. atom and flags are required.
 */
abstract class $$AutoValue_DetailCoverView_Cover extends DetailCoverView.Cover {

    /**
     * Fields are set once in the constructor and never change; only atom and flags are guaranteed
     * non-null.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String title;
    private final String imageUrl;
    private final String backgroundColor;
    private final String videoUrl;
    private final int imageWidth;
    private final int imageHeight;

    $$AutoValue_DetailCoverView_Cover(Atom atom, String id, List<Event> events, Element target, Flags flags,
            List<Element> options, String title, String imageUrl, String backgroundColor, String videoUrl,
            int imageWidth, int imageHeight) {
        // A missing atom fails at construction rather than at first use.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        // id, events, target, options and the string fields may be null, and the event and option
        // lists are kept by reference, not copied.
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.title = title;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.videoUrl = videoUrl;
        // Image size is stored as given; nothing here checks for zero or negative values.
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public Atom getAtom() {
        return atom;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<Event> getEvents() {
        return events;
    }

    @Override
    public Element getTarget() {
        return target;
    }

    @Override
    public Flags getFlags() {
        return flags;
    }

    @Override
    public List<Element> getOptions() {
        return options;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public DetailCoverView.Cover.CoverBuilder toCoverBuilder() {
        // The returned builder holds the same values, so setting one field and building gives a
        // copy that differs only there; this cover itself never changes.
        return new CoverBuilder(this);
    }

    /**
     * Mutable counterpart of the cover: each setter overwrites one field and returns the builder
     * for chaining.
     */
    static final class CoverBuilder extends DetailCoverView.Cover.CoverBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String title;
        private String imageUrl;
        private String backgroundColor;
        private String videoUrl;
        private int imageWidth;
        private int imageHeight;

        /**
         * A fresh builder starts with null atom and flags and zero image sizes, so atom and flags
         * must be set before building.
         */
        CoverBuilder() {
        }

        /**
         * Reads every getter of the source, so the builder starts equal to it; the lists are
         * shared with the source, not copied.
         */
        private CoverBuilder(DetailCoverView.Cover source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.title = source.getTitle();
            this.imageUrl = source.getImageUrl();
            this.backgroundColor = source.getBackgroundColor();
            this.videoUrl = source.getVideoUrl();
            this.imageWidth = source.getImageWidth();
            this.imageHeight = source.getImageHeight();
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setAtom(Atom atom) {
            // Null is refused at once, so a builder's atom can be null only if it was never set.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setFlags(Flags flags) {
            // Same rule as setAtom: flags can be left unset but never set to null.
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        @Override
        public DetailCoverView.Cover.CoverBuilder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        @Override
        protected DetailCoverView.Cover buildElement() {
            // Names of unset required fields are gathered so that one exception lists all of them;
            // for a fresh builder with neither set, the message is Missing required properties:
            // atom flags.
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Both required fields are known to be non-null here, so the constructor's own null
            // checks cannot fail.
            return new AutoValue_DetailCoverView_Cover(atom, id, events, target, flags, options, title, imageUrl,
                    backgroundColor, videoUrl, imageWidth, imageHeight);
        }
    }
}
