/*
 * Value holder with final fields for a floating list element with sixteen properties, plus a
 * builder that creates and copies it. The constructor rejects null for atom, flags, elements,
 * pagination and icon and stores every other property as given, so those five getters never return
 * null while the rest may. Getters carry Gson key names, and equals and hashCode cover every field
 * in the same order. The three to*Builder methods all return a Builder seeded from this instance.
 * A Builder is filled through set* or with* calls, and buildValue then checks that the five
 * required fields are present before constructing the value.
 */
package com.peltetia.lib.universe.list.floatinglist;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.list.ListElement;

import java.util.List;

abstract class $$AutoValue_FloatingList extends FloatingList {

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
  private final Image icon;

  $$AutoValue_FloatingList(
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
      Image icon) {
    // Required fields: atom, flags, elements, pagination and icon fail at once with a
    // NullPointerException naming the field. They are checked in that order, so the first null
    // among them is the one reported.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    // Lists are kept by reference and not copied here, so later changes to the caller's list show
    // through getEvents, getOptions and getElements.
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
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
  }

  @SerializedName(value="e_a", alternate="atom")
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(value="e_i", alternate="id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value="e_e", alternate="events")
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value="e_t", alternate="target")
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(value="e_f", alternate="flags")
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(value="e_o", alternate="options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  @SerializedName(value="e", alternate="elements")
  @Override
  public List<Element> getElements() {
    return elements;
  }

  @SerializedName(value="p", alternate="pagination")
  @Override
  public ListElement.Pagination getPagination() {
    return pagination;
  }

  @SerializedName(value="c", alternate="color")
  @Override
  public Color getColor() {
    return color;
  }

  @SerializedName(value="h", alternate="height")
  @Override
  public Integer getHeight() {
    return height;
  }

  @SerializedName(value="pd", alternate="padding")
  @Override
  public Padding getPadding() {
    return padding;
  }

  /**
   * Alternates for multiword properties use snake case, such as space_decoration, while the Java
   * names stay camel case.
   */
  @SerializedName(value="sd", alternate="space_decoration")
  @Override
  public Padding getSpaceDecoration() {
    return spaceDecoration;
  }

  @SerializedName(value="lm", alternate="layout_manager")
  @Override
  public String getLayoutManager() {
    return layoutManager;
  }

  @SerializedName(value="sc", alternate="span_count")
  @Override
  public Integer getSpanCount() {
    return spanCount;
  }

  @SerializedName(value="cw", alternate="column_width")
  @Override
  public Integer getColumnWidth() {
    return columnWidth;
  }

  @SerializedName(value="i", alternate="icon")
  @Override
  public Image getIcon() {
    return icon;
  }

  /**
   * Prints every property in declaration order, with null for unset optional ones, under the
   * prefix FloatingList rather than this class's own name.
   */
  @Override
  public String toString() {
    return "FloatingList{"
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
        + "icon=" + icon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any FloatingList, not just this class, and reads the other side through its getters,
    // so equality depends only on property values.
    if (o instanceof FloatingList) {
      FloatingList that = (FloatingList) o;
      // The five required fields are compared with equals directly because the constructor
      // guarantees they are non-null. For the optional ones, two nulls count as equal and a null
      // against a value counts as unequal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.elements.equals(that.getElements()))
           && (this.pagination.equals(that.getPagination()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
           && ((this.height == null) ? (that.getHeight() == null) : this.height.equals(that.getHeight()))
           && ((this.padding == null) ? (that.getPadding() == null) : this.padding.equals(that.getPadding()))
           && ((this.spaceDecoration == null) ? (that.getSpaceDecoration() == null) : this.spaceDecoration.equals(that.getSpaceDecoration()))
           && ((this.layoutManager == null) ? (that.getLayoutManager() == null) : this.layoutManager.equals(that.getLayoutManager()))
           && ((this.spanCount == null) ? (that.getSpanCount() == null) : this.spanCount.equals(that.getSpanCount()))
           && ((this.columnWidth == null) ? (that.getColumnWidth() == null) : this.columnWidth.equals(that.getColumnWidth()))
           && (this.icon.equals(that.getIcon()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field in the same order as equals: multiply by 1000003, then XOR the field's
    // hash, with null counting as 0. For example, if atom hashes to 5, the first step gives 1 *
    // 1000003 ^ 5 = 1000006. Int overflow in the later multiplications wraps silently.
    int h = 1;
    h *= 1000003;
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
    h ^= this.icon.hashCode();
    return h;
  }

  /**
   * Returns a Builder pre-filled with every property of this value, so a caller can change a few
   * fields and build a new instance without touching this one.
   */
  @Override
  public FloatingListBuilder toFloatingListBuilder() {
    return new Builder(this);
  }

  /**
   * Both wider builder views delegate to toFloatingListBuilder, so whichever builder type a caller
   * asks for, the result is the same full Builder.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toFloatingListBuilder();
  }

  @Override
  public ListElement.ListElementBuilder toBuilder() {
    return toFloatingListBuilder();
  }

  /**
   * Mutable builder whose fields start null when it is made with the no-argument constructor. The
   * set* methods reject null for the five required fields at the moment of the call, and
   * buildValue rejects any of them still unset.
   */
  static final class Builder extends FloatingListBuilder {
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
    private Image icon;
        /**
         * The with* methods match the wider parent-builder signatures and forward to the matching
         * set* method, so null checks and storage happen in one place, and each returns this
         * builder. withOptions, withEvents and withElements take a raw List, which is passed
         * unchecked to the typed setter.
         */
        public Element.ElementBuilder withAtom(Atom atom) {
      return setAtom(atom);
    }
        public Element.ElementBuilder withTarget(Element target) {
      return setTarget(target);
    }
        public Element.ElementBuilder withFlags(Flags flags) {
      return setFlags(flags);
    }
        public Element.ElementBuilder withId(String id) {
      return setId(id);
    }
    /**
     * Build hook seen by the parent builder; it runs buildValue, so both build paths apply the
     * same required-field check.
     */
    @Override
    protected FloatingList buildElement() {
      return buildValue();
    }
        public ListElement.ListElementBuilder withPagination(ListElement.Pagination pagination) {
      return setPagination(pagination);
    }
        public Element.ElementBuilder withOptions(List options) {
      return setOptions(options);
    }
        public Element.ElementBuilder withEvents(List events) {
      return setEvents(events);
    }
        public ListElement.ListElementBuilder withElements(List elements) {
      return setElements(elements);
    }
    Builder() {
    }
    /**
     * Copies all sixteen properties from source by reference, including color, height, padding,
     * spaceDecoration, layoutManager, spanCount and columnWidth. None of those seven has a setter
     * here, so this constructor is the only way a Builder gives them a non-null value.
     */
    private Builder(FloatingList source) {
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
      this.icon = source.getIcon();
    }
    public FloatingListBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * Optional property: null is accepted and leaves the id unset.
     */
    public FloatingListBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public FloatingListBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public FloatingListBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public FloatingListBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public FloatingListBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    public FloatingListBuilder setElements(List<Element> elements) {
      if (elements == null) {
        throw new NullPointerException("Null elements");
      }
      this.elements = elements;
      return this;
    }
    public FloatingListBuilder setPagination(ListElement.Pagination pagination) {
      if (pagination == null) {
        throw new NullPointerException("Null pagination");
      }
      this.pagination = pagination;
      return this;
    }
    public FloatingListBuilder setIcon(Image icon) {
      if (icon == null) {
        throw new NullPointerException("Null icon");
      }
      this.icon = icon;
      return this;
    }
    /**
     * Collects the name of every required field that is still null instead of stopping at the
     * first, so one exception reports all of them. For example, with atom and icon never set, the
     * message is "Missing required properties: atom icon".
     */
    protected FloatingList buildValue() {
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
      if (icon == null) {
        missing += " icon";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // padding and spaceDecoration, or height, spanCount and columnWidth, would compile but mix
      // up the properties.
      return new AutoValue_FloatingList(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.elements,
          this.pagination,
          this.color,
          this.height,
          this.padding,
          this.spaceDecoration,
          this.layoutManager,
          this.spanCount,
          this.columnWidth,
          this.icon);
    }
  }

}
