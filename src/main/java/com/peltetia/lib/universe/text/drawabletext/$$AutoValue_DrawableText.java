/*
 * Holds one immutable drawable text element: six element-level properties (atom, id, events,
 * target, flags, options) and fifteen text and styling properties, each returned as stored by its
 * getter. The constructor and the builder both refuse a null atom, flags or text, while every
 * other property may be null. equals and hashCode read the same twenty-one properties, so equal
 * objects share a hash. To change values, callers take a Builder from toBuilder or
 * toElementBuilder, which copies every property, call its setters, and finish with
 * buildDrawableText or buildElement, which checks the required properties and constructs a new
 * AutoValue_DrawableText.
 */
package com.peltetia.lib.universe.text.drawabletext;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Padding;

import java.util.List;

/**
 * Abstract, so instances come from a subclass; the builder below creates them through
 * AutoValue_DrawableText.
 */
abstract class $$AutoValue_DrawableText extends DrawableText {
  /**
   * Required: the constructor throws before assigning a null atom, so equals and hashCode call
   * methods on it without a null check.
   */
  private final Atom atom;

  private final String id;

  /**
   * Stored as the list reference passed in, with no copy made here, so a caller that keeps and
   * changes that list also changes what getEvents returns.
   */
  private final List<Event> events;

  private final Element target;

  /**
   * Required under the same rule as atom, and likewise used without null checks in equals and
   * hashCode.
   */
  private final Flags flags;

  private final List<Element> options;

  /**
   * Required; only null is rejected, so an empty string is a valid text.
   */
  private final String text;

  /**
   * This and every field below are optional and may stay null; equals, hashCode and toString each
   * treat null as a value of its own.
   */
  private final Integer textSize;

  private final Color color;

  private final Color linkColor;

  private final Color background;

  /**
   * Compared through Float.equals, which compares bit patterns: two NaN values count as equal,
   * while 0.0f and -0.0f do not. The same holds for height and cornerRadius.
   */
  private final Float lineSpace;

  private final String gravity;

  private final Padding padding;

  private final String fontStyle;

  private final Integer maxLine;

  private final String ellipsize;

  private final Float height;

  private final Color strokeColor;

  private final Float cornerRadius;

  private final Integer strokeWidth;

  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }

  /**
   * Parameters follow the field order exactly. The three required ones are checked in the order
   * they appear, so with both atom and text null the exception names only atom.
   */
  $$AutoValue_DrawableText(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, Integer textSize, Color color, Color linkColor, Color background, Float lineSpace, String gravity, Padding padding, String fontStyle, Integer maxLine, String ellipsize, Float height, Color strokeColor, Float cornerRadius, Integer strokeWidth) {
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
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.textSize = textSize;
    this.color = color;
    this.linkColor = linkColor;
    this.background = background;
    this.lineSpace = lineSpace;
    this.gravity = gravity;
    this.padding = padding;
    this.fontStyle = fontStyle;
    this.maxLine = maxLine;
    this.ellipsize = ellipsize;
    this.height = height;
    this.strokeColor = strokeColor;
    this.cornerRadius = cornerRadius;
    this.strokeWidth = strokeWidth;
  }

  /**
   * Each getter carries a Gson SerializedName that pairs a short key with the longer property name
   * as an alternate; for example text has the key tx and the alternate text.
   */
  @SerializedName(value="e_a", alternate={"atom"})
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(value="e_i", alternate={"id"})
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value="e_e", alternate={"events"})
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value="e_t", alternate={"target"})
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(value="e_f", alternate={"flags"})
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(value="e_o", alternate={"options"})
  @Override
  public List<Element> getOptions() {
    return options;
  }

  @SerializedName(value="tx", alternate={"text"})
  @Override
  public String getText() {
    return text;
  }

  @SerializedName(value="ts", alternate={"text_size"})
  @Override
  public Integer getTextSize() {
    return textSize;
  }

  @SerializedName(value="c", alternate={"color"})
  @Override
  public Color getColor() {
    return color;
  }

  @SerializedName(value="lc", alternate={"link_color"})
  @Override
  public Color getLinkColor() {
    return linkColor;
  }

  @SerializedName(value="b", alternate={"background"})
  @Override
  public Color getBackground() {
    return background;
  }

  @SerializedName(value="ls", alternate={"line_space"})
  @Override
  public Float getLineSpace() {
    return lineSpace;
  }

  @SerializedName(value="tg", alternate={"gravity"})
  @Override
  public String getGravity() {
    return gravity;
  }

  @SerializedName(value="p", alternate={"padding"})
  @Override
  public Padding getPadding() {
    return padding;
  }

  @SerializedName(value="fs", alternate={"font_style"})
  @Override
  public String getFontStyle() {
    return fontStyle;
  }

  @SerializedName(value="ml", alternate={"max_line"})
  @Override
  public Integer getMaxLine() {
    return maxLine;
  }

  @SerializedName(value="es", alternate={"ellipsize"})
  @Override
  public String getEllipsize() {
    return ellipsize;
  }

  @SerializedName(value="h", alternate={"height"})
  @Override
  public Float getHeight() {
    return height;
  }

  @SerializedName(value="st", alternate={"stroke_color"})
  @Override
  public Color getStrokeColor() {
    return strokeColor;
  }

  @SerializedName(value="cr", alternate={"corner_radius"})
  @Override
  public Float getCornerRadius() {
    return cornerRadius;
  }

  @SerializedName(value="sw", alternate={"stroke_width"})
  @Override
  public Integer getStrokeWidth() {
    return strokeWidth;
  }

  @Override
  public String toString() {
    // Lists all twenty-one properties in field order after the prefix DrawableText{, with each
    // null printed as null.
    return "DrawableText{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "text=" + text + ", "
        + "textSize=" + textSize + ", "
        + "color=" + color + ", "
        + "linkColor=" + linkColor + ", "
        + "background=" + background + ", "
        + "lineSpace=" + lineSpace + ", "
        + "gravity=" + gravity + ", "
        + "padding=" + padding + ", "
        + "fontStyle=" + fontStyle + ", "
        + "maxLine=" + maxLine + ", "
        + "ellipsize=" + ellipsize + ", "
        + "height=" + height + ", "
        + "strokeColor=" + strokeColor + ", "
        + "cornerRadius=" + cornerRadius + ", "
        + "strokeWidth=" + strokeWidth
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DrawableText, not only this class, and reads the other side through its getters,
    // so a different DrawableText implementation holding the same values compares equal.
    if (o instanceof DrawableText) {
      DrawableText that = (DrawableText) o;
      // Required properties are compared directly because this object keeps them non-null; each
      // optional one matches only when both sides are null or equals holds between them.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.text.equals(that.getText()))
           && ((this.textSize == null) ? (that.getTextSize() == null) : this.textSize.equals(that.getTextSize()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
           && ((this.linkColor == null) ? (that.getLinkColor() == null) : this.linkColor.equals(that.getLinkColor()))
           && ((this.background == null) ? (that.getBackground() == null) : this.background.equals(that.getBackground()))
           && ((this.lineSpace == null) ? (that.getLineSpace() == null) : this.lineSpace.equals(that.getLineSpace()))
           && ((this.gravity == null) ? (that.getGravity() == null) : this.gravity.equals(that.getGravity()))
           && ((this.padding == null) ? (that.getPadding() == null) : this.padding.equals(that.getPadding()))
           && ((this.fontStyle == null) ? (that.getFontStyle() == null) : this.fontStyle.equals(that.getFontStyle()))
           && ((this.maxLine == null) ? (that.getMaxLine() == null) : this.maxLine.equals(that.getMaxLine()))
           && ((this.ellipsize == null) ? (that.getEllipsize() == null) : this.ellipsize.equals(that.getEllipsize()))
           && ((this.height == null) ? (that.getHeight() == null) : this.height.equals(that.getHeight()))
           && ((this.strokeColor == null) ? (that.getStrokeColor() == null) : this.strokeColor.equals(that.getStrokeColor()))
           && ((this.cornerRadius == null) ? (that.getCornerRadius() == null) : this.cornerRadius.equals(that.getCornerRadius()))
           && ((this.strokeWidth == null) ? (that.getStrokeWidth() == null) : this.strokeWidth.equals(that.getStrokeWidth()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in field order, multiplies by 1000003 and XORs in that
    // property's hash, with null contributing 0; int overflow wraps silently. With an atom hash of
    // 5 the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006, and the next
    // multiply already overflows.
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
    h ^= text.hashCode();
    h *= 1000003;
    h ^= (textSize == null) ? 0 : textSize.hashCode();
    h *= 1000003;
    h ^= (color == null) ? 0 : color.hashCode();
    h *= 1000003;
    h ^= (linkColor == null) ? 0 : linkColor.hashCode();
    h *= 1000003;
    h ^= (background == null) ? 0 : background.hashCode();
    h *= 1000003;
    h ^= (lineSpace == null) ? 0 : lineSpace.hashCode();
    h *= 1000003;
    h ^= (gravity == null) ? 0 : gravity.hashCode();
    h *= 1000003;
    h ^= (padding == null) ? 0 : padding.hashCode();
    h *= 1000003;
    h ^= (fontStyle == null) ? 0 : fontStyle.hashCode();
    h *= 1000003;
    h ^= (maxLine == null) ? 0 : maxLine.hashCode();
    h *= 1000003;
    h ^= (ellipsize == null) ? 0 : ellipsize.hashCode();
    h *= 1000003;
    h ^= (height == null) ? 0 : height.hashCode();
    h *= 1000003;
    h ^= (strokeColor == null) ? 0 : strokeColor.hashCode();
    h *= 1000003;
    h ^= (cornerRadius == null) ? 0 : cornerRadius.hashCode();
    h *= 1000003;
    h ^= (strokeWidth == null) ? 0 : strokeWidth.hashCode();
    return h;
  }

  @Override
  public DrawableText.DrawableTextBuilder toBuilder() {
    // The new builder starts with this object's values, so building it unchanged gives an object
    // equal to this one.
    return new Builder(this);
  }

  /**
   * Every setter writes one field and returns this same builder, so calls chain and later calls
   * overwrite earlier ones.
   */
  static final class Builder extends DrawableText.DrawableTextBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String text;
    private Integer textSize;
    private Color color;
    private Color linkColor;
    private Color background;
    private Float lineSpace;
    private String gravity;
    private Padding padding;
    private String fontStyle;
    private Integer maxLine;
    private String ellipsize;
    private Float height;
    private Color strokeColor;
    private Float cornerRadius;
    private Integer strokeWidth;
        /**
         * The with methods adapt the general element builder API: each forwards to the matching
         * setter, so the same null checks apply, and returns this builder typed as
         * Element.ElementBuilder.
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
     * Lets generic element-building code produce a DrawableText while running the same
     * required-property checks as buildDrawableText.
     */
    @Override
    protected DrawableText buildElement() {
      return buildDrawableText();
    }

        public Element.ElementBuilder withOptions(List options) {
      return setOptions(options);
    }

        public Element.ElementBuilder withEvents(List events) {
      return setEvents(events);
    }

    /**
     * Leaves every property null, so atom, flags and text must each be set before a build can
     * succeed.
     */
    Builder() {
    }
    /**
     * Copies each property through the source getters, sharing list and object references instead
     * of cloning them; a source made through the constructor already holds its required values, so
     * such a builder can build at once.
     */
    private Builder(DrawableText source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.text = source.getText();
      this.textSize = source.getTextSize();
      this.color = source.getColor();
      this.linkColor = source.getLinkColor();
      this.background = source.getBackground();
      this.lineSpace = source.getLineSpace();
      this.gravity = source.getGravity();
      this.padding = source.getPadding();
      this.fontStyle = source.getFontStyle();
      this.maxLine = source.getMaxLine();
      this.ellipsize = source.getEllipsize();
      this.height = source.getHeight();
      this.strokeColor = source.getStrokeColor();
      this.cornerRadius = source.getCornerRadius();
      this.strokeWidth = source.getStrokeWidth();
    }
    /**
     * Rejects null immediately, so once a builder holds an atom it can never lose it; only a
     * builder that never received one reaches the build without it.
     */
    public DrawableText.DrawableTextBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * Optional setters such as this one accept null, which clears a value copied from a source
     * object.
     */
    public DrawableText.DrawableTextBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public DrawableText.DrawableTextBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public DrawableText.DrawableTextBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public DrawableText.DrawableTextBuilder setFlags(Flags flags) {
      // Same fail-fast rule as setAtom, so flags cannot be cleared once set.
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public DrawableText.DrawableTextBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    public DrawableText.DrawableTextBuilder setText(String text) {
      // Only null is rejected here; an empty string passes and builds normally.
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    public DrawableText.DrawableTextBuilder setTextSize(Integer textSize) {
      this.textSize = textSize;
      return this;
    }
    public DrawableText.DrawableTextBuilder setColor(Color color) {
      this.color = color;
      return this;
    }
    public DrawableText.DrawableTextBuilder setLinkColor(Color linkColor) {
      this.linkColor = linkColor;
      return this;
    }
    public DrawableText.DrawableTextBuilder setBackground(Color background) {
      this.background = background;
      return this;
    }
    public DrawableText.DrawableTextBuilder setLineSpace(Float lineSpace) {
      this.lineSpace = lineSpace;
      return this;
    }
    public DrawableText.DrawableTextBuilder setGravity(String gravity) {
      this.gravity = gravity;
      return this;
    }
    public DrawableText.DrawableTextBuilder setPadding(Padding padding) {
      this.padding = padding;
      return this;
    }
    public DrawableText.DrawableTextBuilder setFontStyle(String fontStyle) {
      this.fontStyle = fontStyle;
      return this;
    }
    public DrawableText.DrawableTextBuilder setMaxLine(Integer maxLine) {
      this.maxLine = maxLine;
      return this;
    }
    public DrawableText.DrawableTextBuilder setEllipsize(String ellipsize) {
      this.ellipsize = ellipsize;
      return this;
    }
    public DrawableText.DrawableTextBuilder setHeight(Float height) {
      this.height = height;
      return this;
    }
    public DrawableText.DrawableTextBuilder setStrokeColor(Color strokeColor) {
      this.strokeColor = strokeColor;
      return this;
    }
    public DrawableText.DrawableTextBuilder setCornerRadius(Float cornerRadius) {
      this.cornerRadius = cornerRadius;
      return this;
    }
    public DrawableText.DrawableTextBuilder setStrokeWidth(Integer strokeWidth) {
      this.strokeWidth = strokeWidth;
      return this;
    }
    protected DrawableText buildDrawableText() {
      // The names of all absent required properties are gathered first so that one exception can
      // report every missing one. For example, a fresh builder with only text set fails with
      // "Missing required properties: atom", since its constructor already set default flags.
      String missing = "";
      // Checks run in the order atom, flags, text, and each name is appended with a leading space,
      // so a builder with nothing set fails with "Missing required properties: atom flags text".
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.text == null) {
        missing += " text";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments go in the constructor's parameter order; the constructor repeats the three null
      // checks, which cannot fail once the checks above have passed.
      return new AutoValue_DrawableText(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.text,
          this.textSize,
          this.color,
          this.linkColor,
          this.background,
          this.lineSpace,
          this.gravity,
          this.padding,
          this.fontStyle,
          this.maxLine,
          this.ellipsize,
          this.height,
          this.strokeColor,
          this.cornerRadius,
          this.strokeWidth);
    }
  }

}
