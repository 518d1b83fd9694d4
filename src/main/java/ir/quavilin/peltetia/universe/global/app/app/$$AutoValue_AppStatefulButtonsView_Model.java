/*
 * Holds an immutable model that pairs a required AppElement with an optional AppState plus the six
 * base element values, and a Builder that assembles it. The Builder's buildElement checks that
 * atom, flags and app are set, then constructs AutoValue_AppStatefulButtonsView_Model. equals and
 * hashCode cover all eight values in declaration order, and only the six base getters carry Gson
 * keys.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.universe.global.app.buttons.ButtonsView;

import java.util.List;

/**
 * Abstract; objects are made by constructing AutoValue_AppStatefulButtonsView_Model, and this
 * class defines no toBuilder, so a model is not copied back into a Builder here.
 */
abstract class $$AutoValue_AppStatefulButtonsView_Model extends AppStatefulButtonsView.Model {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * Required: the constructor and setApp reject null, and equals and hashCode use it without a
     * null check.
     */
    private final AppElement app;
    /**
     * Optional; it is read through getAppState and set through setState, so the names differ at
     * each step.
     */
    private final AppState state;

    /**
     * atom, flags and app each throw NullPointerException naming the value when null; id, events,
     * target, options and state may be null.
     */
    $$AutoValue_AppStatefulButtonsView_Model(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, AppElement app, AppState state) {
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
        if (app == null) {
            throw new NullPointerException("Null app");
        }
        this.app = app;
        this.state = state;
    }

    @SerializedName(value = "e_a", alternate = {"atom"})
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = {"id"})
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = {"events"})
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = {"target"})
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = {"flags"})
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = {"options"})
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * No Gson key here, unlike the six base getters above.
     */
    @Override
    public AppElement getApp() {
        return app;
    }

    @Override
    public AppState getAppState() {
        return state;
    }

    /**
     * state is labelled by its field name rather than by getAppState.
     */
    @Override
    public String toString() {
        return "Model{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", app=" + app
                + ", state=" + state
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Model implementation and reads it through getters; app is compared directly
        // since it is non-null here, while state uses the form where null matches only null.
        if (o instanceof AppStatefulButtonsView.Model) {
            AppStatefulButtonsView.Model that = (AppStatefulButtonsView.Model) o;
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && (this.app.equals(that.getApp()))
                    && ((this.state == null) ? (that.getAppState() == null) : this.state.equals(that.getAppState()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each value's hash in declaration order, with 0 for a
        // null id, events, target, options or state; app contributes its hashCode unguarded.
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
        h ^= this.app.hashCode();
        h *= 1000003;
        h ^= (this.state == null) ? 0 : this.state.hashCode();
        return h;
    }

    /**
     * Has only the implicit no-argument constructor and no copy constructor, so every value starts
     * null and must be set.
     */
    static final class Builder extends AppStatefulButtonsView.Model.ModelBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private AppElement app;
        private AppState state;

        // Inherited builder contract, delegating to the typed setters below
        public Element.ElementBuilder atom(Atom atom) {
            // Routes through setAtom, so null is rejected here as well.
            return setAtom(atom);
        }
        public Element.ElementBuilder target(Element target) {
            return setTarget(target);
        }
        public Element.ElementBuilder flags(Flags flags) {
            // Routes through setFlags, so null is rejected here as well.
            return setFlags(flags);
        }
        public Element.ElementBuilder id(String id) {
            return setId(id);
        }
        public ButtonsView.Model.ModelBuilder app(AppElement element) {
            // Declared to return the ButtonsView model builder type, while setApp returns the
            // AppStatefulButtonsView type; both return this builder.
            return setApp(element);
        }
        public Element.ElementBuilder options(List list) {
            // Takes a raw List and hands it to setOptions without checking element types.
            return setOptions(list);
        }
        public Element.ElementBuilder events(List list) {
            return setEvents(list);
        }

        public AppStatefulButtonsView.Model.ModelBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        public AppStatefulButtonsView.Model.ModelBuilder setId(String id) {
            this.id = id;
            return this;
        }
        public AppStatefulButtonsView.Model.ModelBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        public AppStatefulButtonsView.Model.ModelBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        public AppStatefulButtonsView.Model.ModelBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        public AppStatefulButtonsView.Model.ModelBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        public AppStatefulButtonsView.Model.ModelBuilder setApp(AppElement app) {
            // Rejects null at once, so a missing app is reported here rather than only in
            // buildElement.
            if (app == null) {
                throw new NullPointerException("Null app");
            }
            this.app = app;
            return this;
        }
        @Override
        public AppStatefulButtonsView.Model.ModelBuilder setState(AppState state) {
            this.state = state;
            return this;
        }
        protected AppStatefulButtonsView.Model buildElement() {
            // Lists every unset required value in one message; with only app unset the message is
            // "Missing required properties: app", while state may stay null.
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.app == null) {
                missing += " app";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the constructor's parameter order, with app before state.
            return new AutoValue_AppStatefulButtonsView_Model(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.app,
                    this.state);
        }
    }

}
