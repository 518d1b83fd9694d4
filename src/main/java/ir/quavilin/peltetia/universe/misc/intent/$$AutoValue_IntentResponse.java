/*
 * Immutable value holder for IntentResponse with value-based equality and a builder, following the
 * AutoValue library's layout. The constructor and the builder setters reject a null atom, flags or
 * url, while the other eight properties may be null. Each getter carries a short JSON name with a
 * long alternate. toBuilder copies every property into an AutoValueBuilder, whose buildElement
 * checks the three required ones and creates an AutoValue_IntentResponse.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract; the subclass $AutoValue_IntentResponse adds the Gson adapter on top of these fields.
 */
abstract class $$AutoValue_IntentResponse extends IntentResponse {

    private final String title;
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final String url;
    private final Atom networkAtom;
    private final Integer refreshInterval;
    private final String packageName;

    /**
     * Null checks run in parameter order, so with both atom and url null the exception names only
     * atom.
     */
    $$AutoValue_IntentResponse(String title, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String url, Atom networkAtom, Integer refreshInterval, String packageName) {
        this.title = title;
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
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.networkAtom = networkAtom;
        this.refreshInterval = refreshInterval;
        this.packageName = packageName;
    }

    /**
     * The short name is the one the GsonTypeAdapter writes, and it accepts both the short and the
     * long name when reading; the same pairing holds for the getters below.
     */
    @Override
    @SerializedName(value = "tt", alternate = {"title"})
    public String getTitle() {
        return title;
    }

    @Override
    @SerializedName(value = "e_a", alternate = {"atom"})
    public Atom getAtom() {
        return atom;
    }

    @Override
    @SerializedName(value = "e_i", alternate = {"id"})
    public String getId() {
        return id;
    }

    @Override
    @SerializedName(value = "e_e", alternate = {"events"})
    public List<Event> getEvents() {
        return events;
    }

    @Override
    @SerializedName(value = "e_t", alternate = {"target"})
    public Element getTarget() {
        return target;
    }

    @Override
    @SerializedName(value = "e_f", alternate = {"flags"})
    public Flags getFlags() {
        return flags;
    }

    @Override
    @SerializedName(value = "e_o", alternate = {"options"})
    public List<Element> getOptions() {
        return options;
    }

    @Override
    @SerializedName(value = "u", alternate = {"url"})
    public String getUrl() {
        return url;
    }

    @Override
    @SerializedName(value = "na", alternate = {"network_atom"})
    public Atom getNetworkAtom() {
        return networkAtom;
    }

    @Override
    @SerializedName(value = "ri", alternate = {"refresh_interval"})
    public Integer getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Only "p" is given, with no alternate, matching the adapter, which reads and writes only "p".
     */
    @Override
    @SerializedName("p")
    public String getPackageName() {
        return packageName;
    }

    /**
     * Lists every property by its Java name; null fields print as "null".
     */
    @Override
    public String toString() {
        return "IntentResponse{"
                + "title=" + title + ", "
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "url=" + url + ", "
                + "networkAtom=" + networkAtom + ", "
                + "refreshInterval=" + refreshInterval + ", "
                + "packageName=" + packageName
                + "}";
    }

    /**
     * Accepts any IntentResponse, not just this class, comparing through the other object's
     * getters. Nullable fields compare null-safely, while atom, flags and url call equals directly
     * because the constructor keeps them non-null here. For example, two responses that differ
     * only in refreshInterval, 30 versus null, are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IntentResponse) {
            IntentResponse that = (IntentResponse) o;
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && (this.url.equals(that.getUrl()))
                    && ((this.networkAtom == null) ? (that.getNetworkAtom() == null) : this.networkAtom.equals(that.getNetworkAtom()))
                    && ((this.refreshInterval == null) ? (that.getRefreshInterval() == null) : this.refreshInterval.equals(that.getRefreshInterval()))
                    && ((this.packageName == null) ? (that.getPackageName() == null) : this.packageName.equals(that.getPackageName()));
        }
        return false;
    }

    /**
     * Folds each field in declaration order: multiply the running value by 1000003, then XOR the
     * field's hash, with null counting as 0. Starting from h = 1, the first step gives 1000003 ^
     * hash(title), so the same hash in a different position still changes the result. int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : target.hashCode();
        h *= 1000003;
        h ^= flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : options.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (networkAtom == null) ? 0 : networkAtom.hashCode();
        h *= 1000003;
        h ^= (refreshInterval == null) ? 0 : refreshInterval.hashCode();
        h *= 1000003;
        h ^= (packageName == null) ? 0 : packageName.hashCode();
        return h;
    }

    /**
     * The builder starts as a copy of this object, so changing it leaves this final-field instance
     * as it was.
     */
    @Override
    public IntentResponse.Builder toBuilder() {
        return new AutoValueBuilder(this);
    }

    /**
     * Mutable builder; unlike the value class, it lets required fields stay null until
     * buildElement.
     */
    static final class AutoValueBuilder extends IntentResponse.Builder {

        private String title;
        private Atom atom;
        private String id;
        private java.util.List<Event> events;
        private Element target;
        private Flags flags;
        private java.util.List<Element> options;
        private String url;
        private Atom networkAtom;
        private Integer refreshInterval;
        private String packageName;

        /**
         * Empty builder: atom, flags and url start null and must be set before buildElement
         * succeeds.
         */
        AutoValueBuilder() {
        }

        /**
         * Reads through getters, so any IntentResponse can seed the builder.
         */
        private AutoValueBuilder(IntentResponse source) {
            title = source.getTitle();
            atom = source.getAtom();
            id = source.getId();
            events = source.getEvents();
            target = source.getTarget();
            flags = source.getFlags();
            options = source.getOptions();
            url = source.getUrl();
            networkAtom = source.getNetworkAtom();
            refreshInterval = source.getRefreshInterval();
            packageName = source.getPackageName();
        }

        @Override
        public IntentResponse.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Rejects null at set time, so a null atom fails here rather than in buildElement;
         * setFlags and setUrl below do the same.
         */
        @Override
        public IntentResponse.Builder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        @Override
        public IntentResponse.Builder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public IntentResponse.Builder setEvents(java.util.List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public IntentResponse.Builder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public IntentResponse.Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public IntentResponse.Builder setOptions(java.util.List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public IntentResponse.Builder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }

        /**
         * Collects every missing required property before failing, so one exception names them
         * all. For example, with only url set, the message is "Missing required properties: atom
         * flags". networkAtom, refreshInterval and packageName have no setter in this class, so
         * only the copying constructor fills them.
         */
        @Override
        protected IntentResponse buildElement() {
            String missing = "";
            if (atom == null) {
                missing += " atom";
            }
            if (flags == null) {
                missing += " flags";
            }
            if (url == null) {
                missing += " url";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order must match the constructor's parameter order; swapping two same-typed
            // values such as title and id would compile but mix up the fields.
            return new AutoValue_IntentResponse(
                    title,
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    url,
                    networkAtom,
                    refreshInterval,
                    packageName);
        }
    }

}
