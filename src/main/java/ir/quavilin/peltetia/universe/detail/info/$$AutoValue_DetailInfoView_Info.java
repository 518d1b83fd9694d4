/*
 * Immutable value implementation of DetailInfoView.Info and its builder, holding the common
 * element fields plus icon, title, developer and app. atom, flags and app are checked non-null by
 * the constructor and required by buildElement, so equals and hashCode use them directly.
 * toBuilder copies every field into a new InfoBuilder; a changed copy is made by editing that
 * builder and building again. Setters return the builder for chaining, and the untyped aliases at
 * the end forward ElementBuilder calls to them.
 */
package ir.quavilin.peltetia.universe.detail.info;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

abstract class $$AutoValue_DetailInfoView_Info extends DetailInfoView.Info {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String icon;
    private final String title;
    /**
     * Unchecked, so it may be null, unlike app.
     */
    private final Developer.Basic developer;
    /**
     * Required: a null app is rejected by the constructor, by setApp and by buildElement.
     */
    private final AppElement app;

    $$AutoValue_DetailInfoView_Info(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String icon,
            String title,
            Developer.Basic developer,
            AppElement app) {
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
        this.icon = icon;
        this.title = title;
        this.developer = developer;
        if (app == null) {
            throw new NullPointerException("Null app");
        }
        this.app = app;
    }

    /**
     * The JSON key is e_a, with atom as an alternate name; icon, title, developer and app have no
     * such annotation.
     */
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

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Developer.Basic getDeveloper() {
        return developer;
    }

    @Override
    public AppElement getApp() {
        return app;
    }

    /**
     * Prints all ten properties, with null ones shown as "null".
     */
    @Override
    public String toString() {
        return "Info{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "icon=" + icon + ", "
                + "title=" + title + ", "
                + "developer=" + developer + ", "
                + "app=" + app
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Info implementation through its getters, not its fields.
        if (o instanceof DetailInfoView.Info) {
            DetailInfoView.Info that = (DetailInfoView.Info) o;
            // atom, flags and app are compared without null checks because none of them can be
            // null here.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && ((this.icon == null) ? (that.getIcon() == null) : this.icon.equals(that.getIcon()))
                    && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.developer == null) ? (that.getDeveloper() == null) : this.developer.equals(that.getDeveloper()))
                    && (this.app.equals(that.getApp()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each property, multiplies by 1000003 and then XORs in its hash, with 0 for a null
        // one; the first step gives 1 * 1000003 = 1000003 before atom's hash is mixed in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : id.hashCode();
        h$ *= 1000003;
        h$ ^= (events == null) ? 0 : events.hashCode();
        h$ *= 1000003;
        h$ ^= (target == null) ? 0 : target.hashCode();
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        h$ *= 1000003;
        h$ ^= (options == null) ? 0 : options.hashCode();
        h$ *= 1000003;
        h$ ^= (icon == null) ? 0 : icon.hashCode();
        h$ *= 1000003;
        h$ ^= (title == null) ? 0 : title.hashCode();
        h$ *= 1000003;
        h$ ^= (developer == null) ? 0 : developer.hashCode();
        h$ *= 1000003;
        h$ ^= app.hashCode();
        return h$;
    }

    /**
     * Returns a new builder preloaded with this value's fields, by way of toBuilder.
     */
    public ElementBuilder getBuilder() {
        return toBuilder();
    }

    @Override
    public DetailInfoView.Info.InfoBuilder toBuilder() {
        // Each call returns a fresh builder, so edits to it never touch this instance.
        return new InfoBuilder(this);
    }

    static final class InfoBuilder extends DetailInfoView.Info.InfoBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String icon;
        private String title;
        private Developer.Basic developer;
        private AppElement app;

        /**
         * Empty builder; atom, flags and app must all be set before buildElement.
         */
        InfoBuilder() {
        }

        /**
         * Copies all ten fields, so building without changes gives an equal Info; the events and
         * options lists are the source's own objects, not copies.
         */
        private InfoBuilder(DetailInfoView.Info source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.icon = source.getIcon();
            this.title = source.getTitle();
            this.developer = source.getDeveloper();
            this.app = source.getApp();
        }

        public DetailInfoView.Info.InfoBuilder setAtom(Atom atom) {
            // A null atom fails here at once, so a builder copied from a valid Info keeps a
            // non-null atom.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        public DetailInfoView.Info.InfoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public DetailInfoView.Info.InfoBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        public DetailInfoView.Info.InfoBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        public DetailInfoView.Info.InfoBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        public DetailInfoView.Info.InfoBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public DetailInfoView.Info.InfoBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public DetailInfoView.Info.InfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public DetailInfoView.Info.InfoBuilder setDeveloper(Developer.Basic developer) {
            this.developer = developer;
            return this;
        }

        @Override
        public DetailInfoView.Info.InfoBuilder setApp(AppElement app) {
            // A null app fails immediately, rather than at build time.
            if (app == null) {
                throw new NullPointerException("Null app");
            }
            this.app = app;
            return this;
        }

        protected DetailInfoView.Info buildElement() {
            // Collects every missing name before throwing; an InfoBuilder with nothing set fails
            // with "Missing required properties: atom flags app".
            String missing = "";
            if (atom == null) {
                missing += " atom";
            }
            if (flags == null) {
                missing += " flags";
            }
            if (app == null) {
                missing += " app";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DetailInfoView_Info(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.icon,
                    this.title,
                    this.developer,
                    this.app);
        }

        /**
         * Aliases returning ElementBuilder forward to the typed setters, so generic Element code
         * can fill in the common fields.
         */
        public ElementBuilder target(Element target) {
            return setTarget(target);
        }

        public ElementBuilder atom(Atom atom) {
            return setAtom(atom);
        }

        public ElementBuilder flags(Flags flags) {
            return setFlags(flags);
        }

        public ElementBuilder id(String id) {
            return setId(id);
        }


        /**
         * The raw List is passed to setOptions as it is, with no check on its element type.
         */
        public ElementBuilder options(List options) {
            return setOptions(options);
        }

        public ElementBuilder events(List events) {
            return setEvents(events);
        }
    }

}
