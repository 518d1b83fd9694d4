/*
 * Holds sixteen list properties as an immutable value. Five of them (atom, flags, elements,
 * pagination, background) must be non-null, and both the constructor and the builder enforce this.
 * equals and hashCode cover every property, and an optional property matches when both sides are
 * null. A builder can start empty or from an existing instance; buildElement reports every missing
 * required property at once before it constructs the concrete AutoValue_ListBackground.
 */
package com.peltetia.lib.universe.list.listbackground;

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

/**
 * Abstract carrier of the state and the value semantics; buildElement creates the concrete
 * instances as AutoValue_ListBackground.
 */
abstract class $$AutoValue_ListBackground extends ListBackground {

  /**
   * Required: the constructor rejects null, so equals and hashCode use it without a null check.
   */
  private final Atom atom;

  /**
   * Optional, like events and target; null is allowed and handled in equals, hashCode and
   * toString.
   */
  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  /**
   * options may be null, while elements just below is required and never null once constructed.
   */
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

  private final Image background;

  /**
   * Both base-type builder accessors return the ListBackground builder, so a caller holding only
   * an Element or ListElement still gets one that carries every ListBackground property.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toListBackgroundBuilder();
  }

  @Override
  public ListElement.ListElementBuilder toBuilder() {
    return toListBackgroundBuilder();
  }

  /**
   * Null checks run in parameter order, so when several required values are missing the exception
   * names only the first: atom, then flags, elements, pagination, background. The lists are stored
   * as given, not copied, so later changes a caller makes to them show through the getters.
   */
  $$AutoValue_ListBackground(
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
      Image background) {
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
    if (background == null) {
      throw new NullPointerException("Null background");
    }
    this.background = background;
  }

  /**
   * Each getter pairs its short JSON key (value) with a long one (alternate);
   * ListBackgroundTypeAdapter writes the short keys and accepts either.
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

  @SerializedName(value = "b", alternate = "background")
  @Override
  public Image getBackground() {
    return background;
  }

  /**
   * Lists all sixteen fields in declaration order; a null optional field prints as "null".
   */
  @Override
  public String toString() {
    return "ListBackground{"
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
        + "background=" + background
        + "}";
  }

  /**
   * Accepts any ListBackground and reads the other side through its getters, not its fields.
   * Required fields are compared directly because the constructor guarantees they are non-null;
   * each optional field matches only if both are null or equals agrees.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListBackground) {
      ListBackground that = (ListBackground) o;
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
           && (this.background.equals(that.getBackground()));
    }
    return false;
  }

  /**
   * Mixes the fields in the same order as equals: multiply the running value by 1000003, then XOR
   * in the field's hash, with null counting as 0. Example: 1 times 1000003 is 1000003; XOR an atom
   * hash of 5 gives 1000006, which is multiplied again before id is mixed in, wrapping on int
   * overflow.
   */
  @Override
  public int hashCode() {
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
    h$ ^= elements.hashCode();
    h$ *= 1000003;
    h$ ^= pagination.hashCode();
    h$ *= 1000003;
    h$ ^= (color == null) ? 0 : color.hashCode();
    h$ *= 1000003;
    h$ ^= (height == null) ? 0 : height.hashCode();
    h$ *= 1000003;
    h$ ^= (padding == null) ? 0 : padding.hashCode();
    h$ *= 1000003;
    h$ ^= (spaceDecoration == null) ? 0 : spaceDecoration.hashCode();
    h$ *= 1000003;
    h$ ^= (layoutManager == null) ? 0 : layoutManager.hashCode();
    h$ *= 1000003;
    h$ ^= (spanCount == null) ? 0 : spanCount.hashCode();
    h$ *= 1000003;
    h$ ^= (columnWidth == null) ? 0 : columnWidth.hashCode();
    h$ *= 1000003;
    h$ ^= background.hashCode();
    return h$;
  }

  /**
   * The new builder shares this instance's field references, lists included, so editing the
   * builder leaves this instance unchanged unless a shared list itself is modified.
   */
  @Override
  public ListBackground.ListBackgroundBuilder toListBackgroundBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable holder for the same sixteen properties. The setters for required properties reject
   * null at once; optional ones accept null.
   */
  static final class Builder extends ListBackground.ListBackgroundBuilder {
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
    private Image background;
    /**
     * Every property starts null, so all five required setters must be called before buildElement
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies every getter value, so an untouched builder rebuilds an instance equal to source.
     */
    private Builder(ListBackground source) {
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
      this.background = source.getBackground();
    }
    @Override
    public ListBackground.ListBackgroundBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * Optional, so passing null clears a previously set id.
     */
    @Override
    public ListBackground.ListBackgroundBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setElements(List<Element> elements) {
      if (elements == null) {
        throw new NullPointerException("Null elements");
      }
      this.elements = elements;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setPagination(ListElement.Pagination pagination) {
      if (pagination == null) {
        throw new NullPointerException("Null pagination");
      }
      this.pagination = pagination;
      return this;
    }
    @Override
    public ListBackground.ListBackgroundBuilder setBackground(Image background) {
      if (background == null) {
        throw new NullPointerException("Null background");
      }
      this.background = background;
      return this;
    }
    /**
     * Gathers all missing required names before failing rather than stopping at the first.
     * Example: with atom and background unset, missing becomes " atom background" and the message
     * reads "Missing required properties: atom background".
     */
    @Override
    protected ListBackground buildElement() {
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
      if (background == null) {
        missing += " background";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all five required values are set; optional ones go through as they are,
      // null included.
      return new AutoValue_ListBackground(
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
          background);
    }
  }

}
