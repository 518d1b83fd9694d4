/*
 * Immutable value implementation of DetailInfoBadgesView.Badges, with its builder. The constructor
 * rejects a null atom or flags, so equals and hashCode use those two without null checks, while
 * the other references may be null. The builder collects values through chained setters, and
 * buildElement checks that atom, flags and hasIab were set before it creates
 * AutoValue_DetailInfoBadgesView_Badges. The short aliases at the end route generic ElementBuilder
 * calls to the typed setters.
 */
package ir.quavilin.peltetia.universe.detail.info;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_DetailInfoBadgesView_Badges extends DetailInfoBadgesView.Badges {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final boolean hasIab;

    $$AutoValue_DetailInfoBadgesView_Badges(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            boolean hasIab) {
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
        this.hasIab = hasIab;
    }

    /**
     * The JSON key is e_a, with atom listed as an alternate name; the getters below follow the
     * same pattern with their own keys.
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
    public boolean hasIab() {
        return hasIab;
    }

    /**
     * Lists every property, including null ones, for example "Badges{atom=..., id=null, ...}".
     */
    @Override
    public String toString() {
        return "Badges{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "hasIab=" + hasIab
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Badges implementation and compares through its getters, so equal values
        // match whatever their concrete class.
        if (o instanceof DetailInfoBadgesView.Badges) {
            DetailInfoBadgesView.Badges that = (DetailInfoBadgesView.Badges) o;
            // atom and flags are compared directly because the constructor never lets them be
            // null.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && (this.hasIab == that.hasIab());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each property multiplies by 1000003 and XORs in that property's
        // hash, with 0 for a null one; after the first step h is 1000003 before atom's hash is
        // mixed in. int overflow simply wraps.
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
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= hasIab ? 1231 : 1237;
        return h$;
    }

    /**
     * Starts empty; each setter returns this builder so calls can be chained.
     */
    static final class BadgesBuilder extends DetailInfoBadgesView.Badges.BadgesBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        /**
         * Boxed so that buildElement can tell an unset value (null) from false.
         */
        private Boolean hasIab;

        public DetailInfoBadgesView.Badges.BadgesBuilder setAtom(Atom atom) {
            // A null atom fails here at once, instead of being reported later by buildElement.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        public DetailInfoBadgesView.Badges.BadgesBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public DetailInfoBadgesView.Badges.BadgesBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        public DetailInfoBadgesView.Badges.BadgesBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        public DetailInfoBadgesView.Badges.BadgesBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        public DetailInfoBadgesView.Badges.BadgesBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public DetailInfoBadgesView.Badges.BadgesBuilder setHasIab(boolean hasIab) {
            this.hasIab = hasIab;
            return this;
        }

        protected DetailInfoBadgesView.Badges buildElement() {
            // Collects every missing name before throwing; with atom and hasIab unset, the message
            // reads "Missing required properties: atom hasIab".
            String missing = "";
            if (atom == null) {
                missing += " atom";
            }
            if (flags == null) {
                missing += " flags";
            }
            if (hasIab == null) {
                missing += " hasIab";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DetailInfoBadgesView_Badges(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.hasIab);
        }

        /**
         * Alias called through ElementBuilder; it forwards to setTarget so each property has one
         * setter.
         */
        public Element.ElementBuilder target(Element target) {
            return setTarget(target);
        }

        public Element.ElementBuilder atom(Atom atom) {
            return setAtom(atom);
        }

        public Element.ElementBuilder flags(Flags flags) {
            return setFlags(flags);
        }

        public Element.ElementBuilder id(String id) {
            return setId(id);
        }


        /**
         * The raw List is passed to setOptions as it is, with no check on its element type.
         */
        public Element.ElementBuilder options(List options) {
            return setOptions(options);
        }

        public Element.ElementBuilder events(List events) {
            return setEvents(events);
        }
    }

}
