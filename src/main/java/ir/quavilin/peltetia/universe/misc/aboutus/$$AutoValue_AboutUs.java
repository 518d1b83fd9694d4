/*
 * Holds the ten values of an AboutUs in final fields and requires only atom and flags to be
 * non-null; every other field may be null. The getters carry Gson names: the six element fields
 * use short keys such as "e_a" and accept long names such as "atom" as alternates, while the four
 * about-us fields have only short keys. equals and hashCode cover all ten fields and read the
 * other object through its getters, so any AboutUs with the same values compares equal.
 * toAboutUsBuilder copies the values into a mutable builder, and that builder's buildElement
 * checks the two required fields again before it constructs the concrete AutoValue_AboutUs.
 */
package ir.quavilin.peltetia.universe.misc.aboutus;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

abstract class $$AutoValue_AboutUs extends AboutUs {

    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String aboutUs;
    private final Image.Basic cover;
    private final Image.Basic logo;
    private final Image.Basic character;

    /**
     * Throws NullPointerException naming the field when atom or flags is null. The lists are
     * stored as the references passed in, so later changes to those lists show through the
     * getters.
     */
    $$AutoValue_AboutUs(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String aboutUs, Image.Basic cover, Image.Basic logo, Image.Basic character) {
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
        this.aboutUs = aboutUs;
        this.cover = cover;
        this.logo = logo;
        this.character = character;
    }

    /**
     * The value is the key Gson writes, and the alternate is also accepted when reading, so both
     * "e_a" and "atom" map to this field.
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

    /**
     * The four about-us fields have no alternate name; only "au", "c", "l" and "ch" map to them.
     */
    @SerializedName("au")
    @Override
    public String aboutUs() {
        return aboutUs;
    }

    @SerializedName("c")
    @Override
    public Image.Basic cover() {
        return cover;
    }

    @SerializedName("l")
    @Override
    public Image.Basic logo() {
        return logo;
    }

    @SerializedName("ch")
    @Override
    public Image.Basic character() {
        return character;
    }

    @Override
    public String toString() {
        return "AboutUs{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", aboutUs=" + aboutUs
                + ", cover=" + cover
                + ", logo=" + logo
                + ", character=" + character
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Same instance is equal at once, with no field comparison.
        if (o == this) {
            return true;
        }
        // The test is against AboutUs rather than this class and uses the other side's getters, so
        // it works for any AboutUs implementation. Atom and flags are dereferenced directly
        // because the constructor guarantees they are non-null. Each nullable field counts null
        // and null as equal.
        if (o instanceof AboutUs) {
            AboutUs that = (AboutUs) o;
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.aboutUs == null ? that.aboutUs() == null : this.aboutUs.equals(that.aboutUs()))
                    && (this.cover == null ? that.cover() == null : this.cover.equals(that.cover()))
                    && (this.logo == null ? that.logo() == null : this.logo.equals(that.logo()))
                    && (this.character == null ? that.character() == null : this.character.equals(that.character()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and
        // then XORs the field's hash, using 0 for a null field. With only atom of hash a, the
        // first step gives 1000003 ^ a, and that value is then multiplied again for id. Int
        // overflow simply wraps. Because equal objects feed identical values in the same order,
        // they hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.atom.hashCode();
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : this.id.hashCode();
        h$ *= 1000003;
        h$ ^= (events == null) ? 0 : this.events.hashCode();
        h$ *= 1000003;
        h$ ^= (target == null) ? 0 : this.target.hashCode();
        h$ *= 1000003;
        h$ ^= this.flags.hashCode();
        h$ *= 1000003;
        h$ ^= (options == null) ? 0 : this.options.hashCode();
        h$ *= 1000003;
        h$ ^= (aboutUs == null) ? 0 : this.aboutUs.hashCode();
        h$ *= 1000003;
        h$ ^= (cover == null) ? 0 : this.cover.hashCode();
        h$ *= 1000003;
        h$ ^= (logo == null) ? 0 : this.logo.hashCode();
        h$ *= 1000003;
        h$ ^= (character == null) ? 0 : this.character.hashCode();
        return h$;
    }

    @Override
    public AboutUs.AboutUsBuilder toAboutUsBuilder() {
        // The builder starts from this instance's values, so a caller changes only what differs
        // and builds a new object.
        return new $$AutoValue_AboutUs.AutoValueAboutUsBuilder(this);
    }

    /**
     * Its fields start out null. Only setAtom and setFlags reject null. This class has no setters
     * for aboutUs, cover, logo or character, so their builder values come only from the copy
     * constructor.
     */
    static final class AutoValueAboutUsBuilder extends AboutUs.AboutUsBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String aboutUs;
        private Image.Basic cover;
        private Image.Basic logo;
        private Image.Basic character;

        /**
         * An empty builder has null atom and flags, so buildElement throws until both have been
         * set.
         */
        AutoValueAboutUsBuilder() {
        }

        /**
         * Copies each value from source through its getter, so any AboutUs implementation can seed
         * the builder.
         */
        private AutoValueAboutUsBuilder(AboutUs source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.aboutUs = source.aboutUs();
            this.cover = source.cover();
            this.logo = source.logo();
            this.character = source.character();
        }

        @Override
        public AboutUs.AboutUsBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public AboutUs.AboutUsBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public AboutUs.AboutUsBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public AboutUs.AboutUsBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public AboutUs.AboutUsBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public AboutUs.AboutUsBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        protected AboutUs buildElement() {
            // Gathers the names of the missing required fields so one exception reports all of
            // them. With neither set, the message is "Missing required properties: atom flags".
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
            return new AutoValue_AboutUs(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.aboutUs,
                    this.cover,
                    this.logo,
                    this.character);
        }
    }

}
