package com.peltetia.lib.universe.dialog.basicdialog;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

/**
 * This is an immutable value holding a dialog element. atom, flags and content are required; every
 * other property may be null.
 */
abstract class $$AutoValue_BasicDialog extends BasicDialog {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final Element content;
  private final Text positiveText;
  private final Text negativeText;
  private final Image background;
  private final Color backColor;
  private final Image cover;
  private final Boolean closeOnPositive;

  $$AutoValue_BasicDialog(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final Element content,
      final Text positiveText,
      final Text negativeText,
      final Image background,
      final Color backColor,
      final Image cover,
      final Boolean closeOnPositive) {
    // Only atom, flags and content are checked for null. The same three are the ones the equals
    // and hashCode methods dereference without a guard.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    // The list is stored as given, not copied, so changes the caller makes to it later show
    // through this object.
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
    this.background = background;
    this.backColor = backColor;
    this.cover = cover;
    this.closeOnPositive = closeOnPositive;
  }

  /**
   * The primary name "e_a" is used when writing; "atom" is accepted only as an alternate name when
   * reading.
   */
  @SerializedName(value = "e_a", alternate = "atom")
  @Override
  public Atom atom() {
    return atom;
  }

  @SerializedName(value = "e_i", alternate = "id")
  @Override
  public String id() {
    return id;
  }

  @SerializedName(value = "e_e", alternate = "events")
  @Override
  public List<Event> events() {
    return events;
  }

  @SerializedName(value = "e_t", alternate = "target")
  @Override
  public Element target() {
    return target;
  }

  @SerializedName(value = "e_f", alternate = "flags")
  @Override
  public Flags flags() {
    return flags;
  }

  @SerializedName(value = "e_o", alternate = "options")
  @Override
  public List<Element> options() {
    return options;
  }

  @SerializedName(value = "c", alternate = "content")
  @Override
  public Element content() {
    return content;
  }

  @SerializedName(value = "pt", alternate = "positive_text")
  @Override
  public Text positiveText() {
    return positiveText;
  }

  @SerializedName(value = "nt", alternate = "negative_text")
  @Override
  public Text negativeText() {
    return negativeText;
  }

  @SerializedName(value = "bg", alternate = "background")
  @Override
  public Image background() {
    return background;
  }

  @SerializedName(value = "b", alternate = "back_color")
  @Override
  public Color backColor() {
    return backColor;
  }

  @SerializedName(value = "cv", alternate = "cover")
  @Override
  public Image cover() {
    return cover;
  }

  @SerializedName(value = "cb", alternate = "close_positive")
  @Override
  public Boolean closeOnPositive() {
    return closeOnPositive;
  }

  @Override
  public String toString() {
    return "BasicDialog{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "content=" + content + ", "
        + "positiveText=" + positiveText + ", "
        + "negativeText=" + negativeText + ", "
        + "background=" + background + ", "
        + "backColor=" + backColor + ", "
        + "cover=" + cover + ", "
        + "closeOnPositive=" + closeOnPositive
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BasicDialog) {
      BasicDialog that = (BasicDialog) o;
      // This compares against any BasicDialog through its accessors, so instances of other
      // implementations can be equal to this one.
      return (this.atom.equals(that.atom()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.events == null) ? (that.events() == null) : this.events.equals(that.events()))
           && ((this.target == null) ? (that.target() == null) : this.target.equals(that.target()))
           && (this.flags.equals(that.flags()))
           && ((this.options == null) ? (that.options() == null) : this.options.equals(that.options()))
           && (this.content.equals(that.content()))
           && ((this.positiveText == null) ? (that.positiveText() == null) : this.positiveText.equals(that.positiveText()))
           && ((this.negativeText == null) ? (that.negativeText() == null) : this.negativeText.equals(that.negativeText()))
           && ((this.background == null) ? (that.background() == null) : this.background.equals(that.background()))
           && ((this.backColor == null) ? (that.backColor() == null) : this.backColor.equals(that.backColor()))
           && ((this.cover == null) ? (that.cover() == null) : this.cover.equals(that.cover()))
           && ((this.closeOnPositive == null) ? (that.closeOnPositive() == null) : this.closeOnPositive.equals(that.closeOnPositive()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are mixed in declaration order, multiplying by 1000003 before each XOR.
    // Reordering the fields changes every hash value but keeps it consistent with equals.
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
    h ^= this.content.hashCode();
    h *= 1000003;
    h ^= (positiveText == null) ? 0 : this.positiveText.hashCode();
    h *= 1000003;
    h ^= (negativeText == null) ? 0 : this.negativeText.hashCode();
    h *= 1000003;
    h ^= (background == null) ? 0 : this.background.hashCode();
    h *= 1000003;
    h ^= (backColor == null) ? 0 : this.backColor.hashCode();
    h *= 1000003;
    h ^= (cover == null) ? 0 : this.cover.hashCode();
    h *= 1000003;
    h ^= (closeOnPositive == null) ? 0 : this.closeOnPositive.hashCode();
    return h;
  }

  @Override
  public BasicDialog.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends BasicDialog.Builder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private Element content;
    private Text positiveText;
    private Text negativeText;
    private Image background;
    private Color backColor;
    private Image cover;
    private Boolean closeOnPositive;
    Builder() {
    }
    /**
     * Copies all fields shallowly; lists are shared with the source object.
     */
    private Builder(BasicDialog source) {
      this.atom = source.atom();
      this.id = source.id();
      this.events = source.events();
      this.target = source.target();
      this.flags = source.flags();
      this.options = source.options();
      this.content = source.content();
      this.positiveText = source.positiveText();
      this.negativeText = source.negativeText();
      this.background = source.background();
      this.backColor = source.backColor();
      this.cover = source.cover();
      this.closeOnPositive = source.closeOnPositive();
    }
    @Override
    public BasicDialog.Builder atom(final Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public BasicDialog.Builder id(final String id) {
      this.id = id;
      return this;
    }
    @Override
    public BasicDialog.Builder events(final List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public BasicDialog.Builder target(final Element target) {
      this.target = target;
      return this;
    }
    @Override
    public BasicDialog.Builder flags(final Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public BasicDialog.Builder options(final List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    protected BasicDialog build() {
      // Collects the names of every missing required property, so a single exception reports them
      // all. For example, if both atom and content are absent, the message ends with " atom
      // content".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (content == null) {
        missing += " content";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BasicDialog(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.content,
          this.positiveText,
          this.negativeText,
          this.background,
          this.backColor,
          this.cover,
          this.closeOnPositive);
    }
  }

}
