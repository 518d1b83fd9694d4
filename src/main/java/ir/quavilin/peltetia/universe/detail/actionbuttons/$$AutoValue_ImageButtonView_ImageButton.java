/*
 * Keeps the values of an ImageButtonView.ImageButton element, the same ones as the basic button
 * plus imageUrl, and offers a Builder for new instances or edited copies. toImageButtonBuilder
 * seeds a Builder from an existing instance. buildElement then requires atom and flags and passes
 * all nine values, in constructor order, to AutoValue_ImageButtonView_ImageButton. Values are
 * stored by reference, so a copy shares its List objects with its source, and only atom and flags
 * are guaranteed non-null.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Immutable ImageButtonView.ImageButton: the element fields and its own. atom and flags are required.
 */
abstract class $$AutoValue_ImageButtonView_ImageButton extends ImageButtonView.ImageButton {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String text;
    private final String color;
    /**
     * Exposed through imageUrl(), without the get prefix the other accessors use. The copy
     * constructor reads it through that name.
     */
    private final String imageUrl;

    /**
     * The last three parameters are Strings: text, color, imageUrl. buildElement and the copy
     * constructor both depend on this order, and a swap among them would compile unnoticed.
     */
    $$AutoValue_ImageButtonView_ImageButton(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, String color, String imageUrl) {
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
        this.text = text;
        this.color = color;
        this.imageUrl = imageUrl;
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
    public String getText() {
        return text;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String imageUrl() {
        return imageUrl;
    }

    /**
     * Each call builds a new Builder holding this instance's values, so the instance stays
     * unchanged whatever is done to the Builder.
     */
    @Override
    public ImageButtonView.ImageButton.Builder toImageButtonBuilder() {
        return new Builder(this);
    }

    static final class Builder extends ImageButtonView.ImageButton.Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String text;
        private String color;
        private String imageUrl;

        Builder() {
        }

        /**
         * Reads every value through the source's accessors. When the source is an instance of this
         * class, its atom and flags are non-null, so building an unchanged copy never throws.
         */
        private Builder(ImageButtonView.ImageButton source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.text = source.getText();
            this.color = source.getColor();
            // color and imageUrl get their values here. A Builder made with Builder() starts with
            // both of them null.
            this.imageUrl = source.imageUrl();
        }

        @Override
        public ImageButtonView.ImageButton.Builder setAtom(Atom atom) {
            // Null fails here rather than at build time, so the error names the call that passed
            // it.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public ImageButtonView.ImageButton.Builder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public ImageButtonView.ImageButton.Builder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public ImageButtonView.ImageButton.Builder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public ImageButtonView.ImageButton.Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public ImageButtonView.ImageButton.Builder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public ImageButtonView.ImageButton.Builder setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        protected ImageButtonView.ImageButton buildElement() {
            // All missing names are gathered before the single throw. An empty Builder fails with
            // "Missing required properties: atom flags"; one where only setAtom was called fails
            // with "Missing required properties: flags".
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
            return new AutoValue_ImageButtonView_ImageButton(atom, id, events, target, flags, options, text, color, imageUrl);
        }
    }
}
