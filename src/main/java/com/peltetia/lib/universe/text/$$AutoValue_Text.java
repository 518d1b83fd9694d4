/*
 * Holds the properties of a text element as an immutable value and maps each one to a short Gson
 * key with a readable alternate. It also provides field-by-field equality, hashing and a mutable
 * Builder. Three properties are required (atom, flags and text) and are checked for null both in
 * the constructor and in the builder; the other fifteen may be null. toBuilder copies an instance
 * into a Builder and the setters change that copy. buildElement then validates the copy and
 * creates a new AutoValue_Text, so setter calls never change the original instance.
 */
package com.peltetia.lib.universe.text;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_Text extends Text {

  /**
   * atom, flags and text are never null once an instance is constructed; every other field may be
   * null. The list fields hold the caller's list objects exactly as given.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String text;
  private final Integer textSize;
  private final Color color;
  private final Color linkColor;
  private final Color background;
  private final Float lineSpace;
  private final String gravity;
  private final Padding padding;
  private final String fontStyle;
  private final Integer maxLine;
  private final String ellipsize;
  private final Float height;

  /**
   * The parameter order here is the order that buildElement passes values in and that toString,
   * equals and hashCode walk.
   */
  $$AutoValue_Text(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      Integer textSize,
      Color color,
      Color linkColor,
      Color background,
      Float lineSpace,
      String gravity,
      Padding padding,
      String fontStyle,
      Integer maxLine,
      String ellipsize,
      Float height) {
    // Required fields fail fast with a NullPointerException that names the field; optional fields
    // are stored without checks.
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
  }

  /**
   * Gson writes "e_a" and also accepts "atom" when reading. The six shared element properties use
   * e_-prefixed keys, and the text-specific ones use short keys of their own.
   */
  @SerializedName(value = "e_a", alternate = {"atom"})
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(value = "e_i", alternate = {"id"})
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value = "e_e", alternate = {"events"})
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value = "e_t", alternate = {"target"})
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(value = "e_f", alternate = {"flags"})
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(value = "e_o", alternate = {"options"})
  @Override
  public List<Element> getOptions() {
    return options;
  }

  @SerializedName(value = "tx", alternate = {"text"})
  @Override
  public String getText() {
    return text;
  }

  @SerializedName(value = "ts", alternate = {"text_size"})
  @Override
  public Integer getTextSize() {
    return textSize;
  }

  @SerializedName(value = "c", alternate = {"color"})
  @Override
  public Color getColor() {
    return color;
  }

  @SerializedName(value = "lc", alternate = {"link_color"})
  @Override
  public Color getLinkColor() {
    return linkColor;
  }

  @SerializedName(value = "b", alternate = {"background"})
  @Override
  public Color getBackground() {
    return background;
  }

  @SerializedName(value = "ls", alternate = {"line_space"})
  @Override
  public Float getLineSpace() {
    return lineSpace;
  }

  @SerializedName(value = "tg", alternate = {"gravity"})
  @Override
  public String getGravity() {
    return gravity;
  }

  @SerializedName(value = "p", alternate = {"padding"})
  @Override
  public Padding getPadding() {
    return padding;
  }

  @SerializedName(value = "fs", alternate = {"font_style"})
  @Override
  public String getFontStyle() {
    return fontStyle;
  }

  @SerializedName(value = "ml", alternate = {"max_line"})
  @Override
  public Integer getMaxLine() {
    return maxLine;
  }

  @SerializedName(value = "es", alternate = {"ellipsize"})
  @Override
  public String getEllipsize() {
    return ellipsize;
  }

  @SerializedName(value = "h", alternate = {"height"})
  @Override
  public Float getHeight() {
    return height;
  }

  /**
   * Lists every property in declaration order; null values print as "null".
   */
  @Override
  public String toString() {
    return "Text{"
        + "atom=" + atom
        + ", id=" + id
        + ", events=" + events
        + ", target=" + target
        + ", flags=" + flags
        + ", options=" + options
        + ", text=" + text
        + ", textSize=" + textSize
        + ", color=" + color
        + ", linkColor=" + linkColor
        + ", background=" + background
        + ", lineSpace=" + lineSpace
        + ", gravity=" + gravity
        + ", padding=" + padding
        + ", fontStyle=" + fontStyle
        + ", maxLine=" + maxLine
        + ", ellipsize=" + ellipsize
        + ", height=" + height
        + "}";
  }

  /**
   * Accepts any Text and compares through the other object's getters. Required fields are compared
   * with equals directly, since they can't be null here. Optional fields count as equal when both
   * are null. Float fields use Float.equals, so two NaN heights match while 0.0f and -0.0f do not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Text) {
      Text that = (Text) o;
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
           && ((this.height == null) ? (that.getHeight() == null) : this.height.equals(that.getHeight()));
    }
    return false;
  }

  /**
   * Mirrors equals field by field: each step multiplies by 1000003 and XORs in the field hash, and
   * a null optional field contributes 0. Because it covers the same fields as equals, equal texts
   * always hash alike.
   */
  @Override
  public int hashCode() {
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
    return h;
  }

  /**
   * Starts a Builder pre-filled with this instance's values. The builder holds the same list,
   * Element and Color objects, not copies of them.
   */
  @Override
  public Text.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable counterpart of Text, with one field for each of the eighteen properties. Nothing is
   * checked as a whole until buildElement runs.
   */
  static final class Builder extends Text.Builder {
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
    /**
     * Leaves every field null, so atom, flags and text must be set before buildElement succeeds.
     */
    Builder() {
    }
    /**
     * Reads through the getters, so any Text, not only this class, can seed a builder.
     */
    private Builder(Text source) {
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
    }
    /**
     * Required setters reject null immediately, so a builder taken from a valid instance keeps
     * these three fields set.
     */
    @Override
    public Text.Builder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * Optional setters accept null, which clears a value copied in by toBuilder.
     */
    @Override
    public Text.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Text.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public Text.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public Text.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public Text.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public Text.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public Text.Builder setTextSize(Integer textSize) {
      this.textSize = textSize;
      return this;
    }
    @Override
    public Text.Builder setColor(Color color) {
      this.color = color;
      return this;
    }
    @Override
    public Text.Builder setLinkColor(Color linkColor) {
      this.linkColor = linkColor;
      return this;
    }
    @Override
    public Text.Builder setBackground(Color background) {
      this.background = background;
      return this;
    }
    @Override
    public Text.Builder setLineSpace(Float lineSpace) {
      this.lineSpace = lineSpace;
      return this;
    }
    @Override
    public Text.Builder setGravity(String gravity) {
      this.gravity = gravity;
      return this;
    }
    @Override
    public Text.Builder setPadding(Padding padding) {
      this.padding = padding;
      return this;
    }
    @Override
    public Text.Builder setFontStyle(String fontStyle) {
      this.fontStyle = fontStyle;
      return this;
    }
    @Override
    public Text.Builder setMaxLine(Integer maxLine) {
      this.maxLine = maxLine;
      return this;
    }
    @Override
    public Text.Builder setEllipsize(String ellipsize) {
      this.ellipsize = ellipsize;
      return this;
    }
    @Override
    public Text.Builder setHeight(Float height) {
      this.height = height;
      return this;
    }
    /**
     * Gathers every missing required field before failing. A builder with only text set throws
     * "Missing required properties: atom flags".
     */
    @Override
    protected Text buildElement() {
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (text == null) {
        missing += " text";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments follow the constructor order exactly. Reordering them would silently swap
      // values of the same type, such as color, linkColor and background, or gravity, fontStyle
      // and ellipsize.
      return new AutoValue_Text(
          atom,
          id,
          events,
          target,
          flags,
          options,
          text,
          textSize,
          color,
          linkColor,
          background,
          lineSpace,
          gravity,
          padding,
          fontStyle,
          maxLine,
          ellipsize,
          height);
    }
  }

}
