/*
 * Holds the immutable fields behind ChooserItem, the @AutoValue element class declared in
 * IntentChooserItemView, plus the builder that produces it. Atom, flags and ResolveInfo are
 * required and rejected when null both in the constructor and in the builder setters; id, events,
 * target and options may be null. The accessors carry @SerializedName annotations pairing short
 * keys such as "e_a" with alternates such as "atom"; getResolveInfo has none. equals and hashCode
 * cover all seven fields and treat a null optional field as equal only to null, while the
 * transient intent on ChooserItem takes part in neither. buildElement returns the concrete
 * Parcelable subclass, so every built item can be written to a Parcel.
 */
package ir.quavilin.peltetia.universe.misc.intent.chooser;

import android.content.pm.ResolveInfo;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_IntentChooserItemView_ChooserItem extends IntentChooserItemView.ChooserItem {

    /**
     * Each field is assigned once; the lists are stored by reference, not copied.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final ResolveInfo info;

    $AutoValue_IntentChooserItemView_ChooserItem(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            ResolveInfo info) {
        // Checks run in parameter order, so when several required values are null the exception
        // names atom first, then flags, then info.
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
        if (info == null) {
            throw new NullPointerException("Null info");
        }
        this.info = info;
    }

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
    public ResolveInfo getResolveInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ChooserItem through its getters, so a different implementation
        // holding equal values is also equal.
        if (o instanceof IntentChooserItemView.ChooserItem) {
            IntentChooserItemView.ChooserItem that = (IntentChooserItemView.ChooserItem) o;
            // Atom, flags and info are compared without null checks because the constructor rules
            // out null for them.
            return (this.atom.equals(that.getAtom()))
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && (this.info.equals(that.getResolveInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash, using 0 for a null
        // optional field; with an atom hash of 5 the first steps give 1 * 1000003 = 1000003, then
        // 1000003 ^ 5 = 1000006. Overflow wraps as normal int arithmetic.
        int h = 1;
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
        h ^= info.hashCode();
        return h;
    }

    /**
     * Collects values mutably until buildElement; the set* overrides required by ElementBuilder
     * delegate to the short setters, so both names apply the same null checks.
     */
    static final class Builder extends IntentChooserItemView.ChooserItem.ChooserItemBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private ResolveInfo info;
        /**
         * Package-private; callers reach it through ChooserItem.builder(), which presets the atom.
         */
        Builder() {
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setAtom(Atom atom) {
            return atom(atom);
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setTarget(Element target) {
            return target(target);
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setFlags(Flags flags) {
            return flags(flags);
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setId(String id) {
            return id(id);
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setOptions(List<Element> options) {
            return options(options);
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setEvents(List<Event> events) {
            return events(events);
        }
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder atom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder id(String id) {
            this.id = id;
            return this;
        }
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder events(List<Event> events) {
            this.events = events;
            return this;
        }
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder target(Element target) {
            this.target = target;
            return this;
        }
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder flags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder options(List<Element> options) {
            this.options = options;
            return this;
        }
        @Override
        public IntentChooserItemView.ChooserItem.ChooserItemBuilder setResolveInfo(ResolveInfo info) {
            if (info == null) {
                throw new NullPointerException("Null info");
            }
            this.info = info;
            return this;
        }
        @Override
        protected IntentChooserItemView.ChooserItem buildElement() {
            // Gathers every missing required name before throwing; with atom and info unset the
            // message reads "Missing required properties: atom info".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.info == null) {
                missing += " info";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Builds the Parcelable subclass rather than this abstract class.
            return new AutoValue_IntentChooserItemView_ChooserItem(
                    this.atom,
                    this.id,
                    this.events,
                    this.target,
                    this.flags,
                    this.options,
                    this.info);
        }
    }

}
