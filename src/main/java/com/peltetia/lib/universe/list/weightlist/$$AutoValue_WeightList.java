/*
 * Holds the sixteen properties of a WeightList in final fields and rejects null for atom, flags,
 * elements, pagination and element, while the other eleven may be null. The getters carry Gson
 * @SerializedName annotations, each giving a short key and a longer alternate name. equals and
 * hashCode cover every property and treat the optional ones as null-tolerant. toBuilder seeds the
 * nested Builder from an existing instance, and the Builder's buildElement checks the five
 * required properties before constructing AutoValue_WeightList.
 */
package com.peltetia.lib.universe.list.weightlist;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.list.ListElement;

import java.util.List;

/**
 * Abstract base that owns the storage and the value semantics; concrete construction goes through
 * AutoValue_WeightList, which buildElement instantiates.
 */
abstract class $$AutoValue_WeightList extends WeightList {

    /**
     * Required: checked non-null in the constructor and in setAtom, so equals and hashCode call
     * methods on it without a null guard.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    private final Flags flags;
    private final List<Element> options;
    private final List<Element> elements;
    private final ListElement.Pagination pagination;
    private final Color color;
    private final Integer height;
    private final Padding padding;
    private final Padding spaceDecoration;
    private final String layoutManager;
    private final Integer spanCount;
    private final Integer columnWidth;
    private final Element element;

    /**
     * Arguments go in the same fixed order as the fields; every subclass constructor and both
     * builders pass them positionally, so the order must not change in one place only.
     */
    $$AutoValue_WeightList(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> elements,
            ListElement.Pagination pagination,
            Color color,
            Integer height,
            Padding padding,
            Padding spaceDecoration,
            String layoutManager,
            Integer spanCount,
            Integer columnWidth,
            Element element) {
        // Each required property fails fast here with a message naming it, so an invalid instance
        // is never created even when callers bypass the Builder.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        // Optional properties such as id are stored as given, null included; equals, hashCode and
        // toString all cope with null for them.
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        if (elements == null) {
            throw new NullPointerException("Null elements");
        }
        this.elements = elements;
        if (pagination == null) {
            throw new NullPointerException("Null pagination");
        }
        this.pagination = pagination;
        this.color = color;
        this.height = height;
        this.padding = padding;
        this.spaceDecoration = spaceDecoration;
        this.layoutManager = layoutManager;
        this.spanCount = spanCount;
        this.columnWidth = columnWidth;
        if (element == null) {
            throw new NullPointerException("Null element");
        }
        this.element = element;
    }

    /**
     * Gson writes under the value key and also accepts the alternate when reading, so both "e_a"
     * and "atom" fill this property.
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

    @SerializedName(value = "e", alternate = "elements")
    @Override
    public List<Element> getElements() {
        return elements;
    }

    @SerializedName(value = "p", alternate = "pagination")
    @Override
    public ListElement.Pagination getPagination() {
        return pagination;
    }

    @SerializedName(value = "c", alternate = "color")
    @Override
    public Color getColor() {
        return color;
    }

    @SerializedName(value = "h", alternate = "height")
    @Override
    public Integer getHeight() {
        return height;
    }

    @SerializedName(value = "pd", alternate = "padding")
    @Override
    public Padding getPadding() {
        return padding;
    }

    /**
     * The alternate uses snake_case ("space_decoration") while the field is camelCase, so JSON
     * using the field name itself would not match.
     */
    @SerializedName(value = "sd", alternate = "space_decoration")
    @Override
    public Padding getSpaceDecoration() {
        return spaceDecoration;
    }

    @SerializedName(value = "lm", alternate = "layout_manager")
    @Override
    public String getLayoutManager() {
        return layoutManager;
    }

    @SerializedName(value = "sc", alternate = "span_count")
    @Override
    public Integer getSpanCount() {
        return spanCount;
    }

    @SerializedName(value = "cw", alternate = "column_width")
    @Override
    public Integer getColumnWidth() {
        return columnWidth;
    }

    @SerializedName(value = "el", alternate = "element")
    @Override
    public Element getElement() {
        return element;
    }

    @Override
    public String toString() {
        // Uses the Java field names, not the serialized keys, and prints optional nulls as "null"
        // through string concatenation.
        return "WeightList{"
                + "atom=" + atom + ", "
                + "id=" + id + ", "
                + "events=" + events + ", "
                + "target=" + target + ", "
                + "flags=" + flags + ", "
                + "options=" + options + ", "
                + "elements=" + elements + ", "
                + "pagination=" + pagination + ", "
                + "color=" + color + ", "
                + "height=" + height + ", "
                + "padding=" + padding + ", "
                + "spaceDecoration=" + spaceDecoration + ", "
                + "layoutManager=" + layoutManager + ", "
                + "spanCount=" + spanCount + ", "
                + "columnWidth=" + columnWidth + ", "
                + "element=" + element
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut avoids comparing all sixteen properties when an object is compared
        // with itself.
        if (o == this) {
            return true;
        }
        // Accepts any WeightList, not just this class, and reads the other side only through
        // getters, so different implementations with equal properties compare equal.
        if (o instanceof WeightList) {
            WeightList that = (WeightList) o;
            // Required properties are compared directly; each optional one is equal when both
            // sides are null or when this side's value equals the other's.
            return this.atom.equals(that.getAtom())
                    && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
                    && this.flags.equals(that.getFlags())
                    && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
                    && this.elements.equals(that.getElements())
                    && this.pagination.equals(that.getPagination())
                    && (this.color == null ? that.getColor() == null : this.color.equals(that.getColor()))
                    && (this.height == null ? that.getHeight() == null : this.height.equals(that.getHeight()))
                    && (this.padding == null ? that.getPadding() == null : this.padding.equals(that.getPadding()))
                    && (this.spaceDecoration == null ? that.getSpaceDecoration() == null : this.spaceDecoration.equals(that.getSpaceDecoration()))
                    && (this.layoutManager == null ? that.getLayoutManager() == null : this.layoutManager.equals(that.getLayoutManager()))
                    && (this.spanCount == null ? that.getSpanCount() == null : this.spanCount.equals(that.getSpanCount()))
                    && (this.columnWidth == null ? that.getColumnWidth() == null : this.columnWidth.equals(that.getColumnWidth()))
                    && this.element.equals(that.getElement());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs
        // in that property's hash. A null optional contributes 0: with atom hash 5, the first two
        // steps give 1000003 ^ 5 = 1000006, then 1000006 * 1000003 (wrapping in int) before id is
        // mixed in.
        int h = 1;
        h *= 1000003;
        // No null guard is needed for atom because the constructor guarantees it is non-null; the
        // same holds for flags, elements, pagination and element below.
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^= (options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= this.elements.hashCode();
        h *= 1000003;
        h ^= this.pagination.hashCode();
        h *= 1000003;
        h ^= (color == null) ? 0 : this.color.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : this.height.hashCode();
        h *= 1000003;
        h ^= (padding == null) ? 0 : this.padding.hashCode();
        h *= 1000003;
        h ^= (spaceDecoration == null) ? 0 : this.spaceDecoration.hashCode();
        h *= 1000003;
        h ^= (layoutManager == null) ? 0 : this.layoutManager.hashCode();
        h *= 1000003;
        h ^= (spanCount == null) ? 0 : this.spanCount.hashCode();
        h *= 1000003;
        h ^= (columnWidth == null) ? 0 : this.columnWidth.hashCode();
        h *= 1000003;
        h ^= this.element.hashCode();
        // Stays consistent with equals because both cover the same sixteen properties with the
        // same null handling.
        return h;
    }

    @Override
    public WeightList.Builder toBuilder() {
        // Returns a Builder pre-filled with all sixteen current values, so the caller changes only
        // what it needs and calls build again.
        return new $$AutoValue_WeightList.Builder(this);
    }

    /**
     * Mutable counterpart of the value fields; all start null and the five required ones are
     * checked only when buildElement runs.
     */
    static final class Builder extends WeightList.Builder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private List<Element> elements;
        private ListElement.Pagination pagination;
        private Color color;
        private Integer height;
        private Padding padding;
        private Padding spaceDecoration;
        private String layoutManager;
        private Integer spanCount;
        private Integer columnWidth;
        private Element element;

        /**
         * Empty builder: every property is null until set, so at least the five required ones must
         * be supplied before buildElement succeeds.
         */
        Builder() {
        }

        /**
         * Copies every property of the source, including the eight that have no setter in this
         * class, so a toBuilder round trip keeps color, height, padding, spaceDecoration,
         * layoutManager, spanCount, columnWidth and element.
         */
        private Builder(WeightList source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.elements = source.getElements();
            this.pagination = source.getPagination();
            this.color = source.getColor();
            this.height = source.getHeight();
            this.padding = source.getPadding();
            this.spaceDecoration = source.getSpaceDecoration();
            this.layoutManager = source.getLayoutManager();
            this.spanCount = source.getSpanCount();
            this.columnWidth = source.getColumnWidth();
            this.element = source.getElement();
        }

        /**
         * Required setters throw at set time so the error points at the caller that passed null,
         * not at the later build.
         */
        @Override
        public WeightList.Builder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }

        /**
         * Optional setters accept null and return this for chaining.
         */
        @Override
        public WeightList.Builder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public WeightList.Builder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public WeightList.Builder setTarget(Element target) {
            this.target = target;
            return this;
        }

        @Override
        public WeightList.Builder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }

        @Override
        public WeightList.Builder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }

        @Override
        public WeightList.Builder setElements(List<Element> elements) {
            if (elements == null) {
                throw new NullPointerException("Null elements");
            }
            this.elements = elements;
            return this;
        }

        @Override
        public WeightList.Builder setPagination(ListElement.Pagination pagination) {
            if (pagination == null) {
                throw new NullPointerException("Null pagination");
            }
            this.pagination = pagination;
            return this;
        }

        /**
         * Collects the name of every missing required property before failing, so one exception
         * reports all of them at once. With atom and element unset, the message is "Missing
         * required properties: atom element".
         */
        @Override
        protected WeightList buildElement() {
            String missing = "";
            if (atom == null) {
                missing += " atom";
            }
            if (flags == null) {
                missing += " flags";
            }
            if (elements == null) {
                missing += " elements";
            }
            if (pagination == null) {
                missing += " pagination";
            }
            if (element == null) {
                missing += " element";
            }
            // An empty accumulator means all five required values are present, so the constructor
            // call below is reached only in that case.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes the sixteen values in the constructor's positional order; a swap between
            // same-typed arguments such as height, spanCount and columnWidth would compile but mix
            // up the properties.
            return new AutoValue_WeightList(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    elements,
                    pagination,
                    color,
                    height,
                    padding,
                    spaceDecoration,
                    layoutManager,
                    spanCount,
                    columnWidth,
                    element);
        }

    }

}
