/*
 * Holds the fifteen properties of a BasicListElement as final fields. The constructor rejects null
 * for the four required ones (atom, flags, elements, pagination), and equals, hashCode and
 * toString give the class value semantics. The nested Builder collects values, and buildElement
 * reports any required property still unset before it creates an AutoValue_BasicListElement.
 * toBuilder and toElementBuilder both start a Builder preloaded from this instance, so an edit
 * runs copy, set, build and never changes the original. The short and long names on each getter
 * match the keys the GsonAdapter writes and reads.
 */
package com.peltetia.lib.universe.list;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_BasicListElement extends BasicListElement {

  /**
   * Required: the constructor rejects null here, so equals and hashCode use this field, flags,
   * elements and pagination without a null guard.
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

  /**
   * Both builder views go through builder(), so each call yields a new Builder copied from this
   * object, and changes made through it never touch this instance.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return builder();
  }

  @Override
  public ListElement.ListElementBuilder toBuilder() {
    return builder();
  }

  /**
   * Only atom, flags, elements and pagination are checked for null; the other eleven properties
   * may be null. Lists are stored by reference, so a caller that later changes a passed list also
   * changes what the getters return and the hash code.
   */
  $$AutoValue_BasicListElement(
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
      Integer columnWidth) {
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
  }

  /**
   * The value name is the compact key the GsonAdapter writes, and the alternate is the longer key
   * its reader also accepts; the same pairing holds for every getter below.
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

  @Override
  public String toString() {
    // Null properties print as the text null, and lists print through their own toString.
    return "BasicListElement{"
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
        + "columnWidth=" + columnWidth
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BasicListElement, not only this class, because the other side is read through
    // its getters; the optional fields count as equal when both are null.
    if (o instanceof BasicListElement) {
      BasicListElement that = (BasicListElement) o;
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
          && ((this.columnWidth == null) ? (that.getColumnWidth() == null) : this.columnWidth.equals(that.getColumnWidth()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, or 0 for null; int overflow simply wraps. Because equals compares the same
    // fields, equal objects get equal hashes. The first step gives 1 * 1000003 = 1000003 before
    // atom's hash is mixed in.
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
    h ^= this.elements.hashCode();
    h *= 1000003;
    h ^= this.pagination.hashCode();
    h *= 1000003;
    h ^= (this.color == null) ? 0 : this.color.hashCode();
    h *= 1000003;
    h ^= (this.height == null) ? 0 : this.height.hashCode();
    h *= 1000003;
    h ^= (this.padding == null) ? 0 : this.padding.hashCode();
    h *= 1000003;
    h ^= (this.spaceDecoration == null) ? 0 : this.spaceDecoration.hashCode();
    h *= 1000003;
    h ^= (this.layoutManager == null) ? 0 : this.layoutManager.hashCode();
    h *= 1000003;
    h ^= (this.spanCount == null) ? 0 : this.spanCount.hashCode();
    h *= 1000003;
    h ^= (this.columnWidth == null) ? 0 : this.columnWidth.hashCode();
    return h;
  }

  /**
   * Returns a new Builder filled from this object's getters on every call, so two calls give
   * independent builders.
   */
  @Override
  public BasicListElement.BasicListElementBuilder builder() {
    return new Builder(this);
  }

  /**
   * Mutable staging object for a new element. The no-argument constructor leaves every field null,
   * so atom, flags, elements and pagination must be set before building. Each setter returns this
   * so calls can be chained.
   */
  static final class Builder extends BasicListElement.BasicListElementBuilder {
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
    Builder() {
    }
    /**
     * Copies all fifteen properties. color through columnWidth have no setter override in this
     * class, so their values carry over unchanged into the built copy.
     */
    private Builder(BasicListElement source) {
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
    }
    @Override
    public BasicListElement.BasicListElementBuilder setAtom(Atom atom) {
      // The required setters throw at once on null instead of waiting for build. buildElement can
      // therefore find one of these unset only if its setter was never called on a no-argument
      // Builder.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setElements(List<Element> elements) {
      if (elements == null) {
        throw new NullPointerException("Null elements");
      }
      this.elements = elements;
      return this;
    }
    @Override
    public BasicListElement.BasicListElementBuilder setPagination(ListElement.Pagination pagination) {
      if (pagination == null) {
        throw new NullPointerException("Null pagination");
      }
      this.pagination = pagination;
      return this;
    }
    /**
     * Gathers every unset required property into one message rather than stopping at the first.
     * For example, with atom and pagination unset, the text is "Missing required properties: atom
     * pagination", because each appended name brings its own leading space.
     */
    @Override
    protected BasicListElement buildElement() {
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
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Nullable properties pass through as they were set, so optional ones that were never set
      // are null in the result.
      return new AutoValue_BasicListElement(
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
          columnWidth);
    }
  }

}
