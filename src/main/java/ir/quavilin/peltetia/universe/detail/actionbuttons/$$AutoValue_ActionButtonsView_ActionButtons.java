/*
 * Keeps the values of an ActionButtonsView.ActionButtons element in final fields and offers a
 * Builder that gathers them step by step. buildElement checks that atom and flags are present,
 * then passes all seven values, in constructor order, to AutoValue_ActionButtonsView_ActionButtons
 * and returns that instance. Null atom or flags is refused both by the setter and by the
 * constructor, so a built object never lacks them. Every other value, lists included, is stored by
 * reference as given and may be null.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Immutable ActionButtonsView.ActionButtons: the element fields and its own. atom and flags are required.
 */
abstract class $$AutoValue_ActionButtonsView_ActionButtons extends ActionButtonsView.ActionButtons {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    /**
     * Backs items(). The Builder fills it through items(List), so the name buttons appears only
     * inside this class.
     */
    private final List<Element> buttons;

    /**
     * Keep the parameters in this order, because buildElement passes its fields by position.
     * Swapping the two List<Element> arguments would still compile and would silently exchange
     * options and buttons.
     */
    $$AutoValue_ActionButtonsView_ActionButtons(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Element> buttons) {
        // Throwing here means no instance ever exists with a null atom, even for a caller that
        // uses the constructor directly.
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
        this.buttons = buttons;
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
    public List<Element> items() {
        return buttons;
    }

    /**
     * Mutable and unsynchronized: each setter overwrites one field and returns this for chaining,
     * and optional values are never checked.
     */
    static final class Builder extends ActionButtonsView.ActionButtons.Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Element> buttons;

        Builder() {
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder setAtom(Atom atom) {
            // Null is rejected at once, so the stack trace points at the caller. An atom that is
            // never set at all is caught later by buildElement.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public ActionButtonsView.ActionButtons.Builder items(List<Element> buttons) {
            this.buttons = buttons;
            return this;
        }

        @Override
        protected ActionButtonsView.ActionButtons buildElement() {
            // Names of all absent required values are collected before throwing, so one exception
            // reports them together. With neither set, the message reads "Missing required
            // properties: atom flags"; with only flags set, it reads "Missing required properties:
            // atom".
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
            return new AutoValue_ActionButtonsView_ActionButtons(atom, id, events, target, flags, options, buttons);
        }
    }
}
