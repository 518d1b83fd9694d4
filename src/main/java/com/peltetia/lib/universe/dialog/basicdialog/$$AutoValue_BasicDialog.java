/*
 * Holds the thirteen values of a BasicDialog in final fields and gives it value semantics: equals,
 * hashCode and toString each use every field, so two dialogs with equal parts compare equal and
 * hash the same. atom, flags and content are required and are rejected when null, both in the
 * constructor and in the Builder setters; the other ten may be null. The nested Builder collects
 * values one at a time, or copies them from an existing dialog through toBuilder13. Its
 * buildElement checks the three required values before it constructs AutoValue_BasicDialog.
 */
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
 * Each getter override returns its stored field as is, with no copying, so a list passed to the
 * constructor is the same list a caller gets back.
 */
abstract class $$AutoValue_BasicDialog extends BasicDialog {

  /**
   * atom, flags and content are never null once constructed, which is why equals and hashCode use
   * them without null checks; every other field may hold null.
   */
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
    // The null checks run in field order, so when both atom and content are null the exception
    // names only atom.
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
   * Each value/alternate pair matches the keys GsonTypeAdapter uses: it writes the short name and
   * accepts either name when reading.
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

  @SerializedName(value = "c", alternate = "content")
  @Override
  public Element getContent() {
    return content;
  }

  @SerializedName(value = "pt", alternate = "positive_text")
  @Override
  public Text getPositiveText() {
    return positiveText;
  }

  @SerializedName(value = "nt", alternate = "negative_text")
  @Override
  public Text getNegativeText() {
    return negativeText;
  }

  @SerializedName(value = "bg", alternate = "background")
  @Override
  public Image getBackground() {
    return background;
  }

  @SerializedName(value = "b", alternate = "back_color")
  @Override
  public Color getBackColor() {
    return backColor;
  }

  @SerializedName(value = "cv", alternate = "cover")
  @Override
  public Image getCover() {
    return cover;
  }

  /**
   * The getter, field and JSON long key use three different names here: getClosePositive returns
   * closeOnPositive, and the long key is close_positive.
   */
  @SerializedName(value = "cb", alternate = "close_positive")
  @Override
  public Boolean getClosePositive() {
    return closeOnPositive;
  }

  @Override
  public String toString() {
    // String concatenation prints a null field as the word null, so this never throws on the
    // optional fields.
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
    // Accepts any BasicDialog, not only this class, and reads the other side only through its
    // getters, so the comparison does not depend on the other object's fields.
    if (o instanceof BasicDialog) {
      BasicDialog that = (BasicDialog) o;
      // atom, flags and content skip the null-aware form because this side never holds null for
      // them; every other value counts as equal only when both sides are null or both are equal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.content.equals(that.getContent()))
           && ((this.positiveText == null) ? (that.getPositiveText() == null) : this.positiveText.equals(that.getPositiveText()))
           && ((this.negativeText == null) ? (that.getNegativeText() == null) : this.negativeText.equals(that.getNegativeText()))
           && ((this.background == null) ? (that.getBackground() == null) : this.background.equals(that.getBackground()))
           && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()))
           && ((this.cover == null) ? (that.getCover() == null) : this.cover.equals(that.getCover()))
           && ((this.closeOnPositive == null) ? (that.getClosePositive() == null) : this.closeOnPositive.equals(that.getClosePositive()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR the next field's hash,
    // with a null field adding 0. With an atom hash of 5, the first steps give 1 * 1000003 =
    // 1000003, then 1000003 ^ 5 = 1000006. Later multiplications overflow and wrap in int
    // arithmetic. Because each field enters at its own position, moving a value from one field to
    // another changes the result. Equal dialogs still get equal hashes.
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
  public BasicDialog.BasicDialogBuilder toBuilder13() {
    // The returned builder starts from this dialog's values. Setting values on it cannot change
    // this instance, since all fields are final.
    return new Builder(this);
  }

  /**
   * Fields start as null, and each setter returns this so calls can chain. Only setAtom, setFlags
   * and setContent reject null at once; a required value that was never set is caught later, in
   * buildElement.
   */
  static final class Builder extends BasicDialog.BasicDialogBuilder {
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
     * Copies every value through the source's getters, so any BasicDialog can be the source. Lists
     * are shared with the source rather than copied.
     */
    private Builder(BasicDialog source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.content = source.getContent();
      this.positiveText = source.getPositiveText();
      this.negativeText = source.getNegativeText();
      this.background = source.getBackground();
      this.backColor = source.getBackColor();
      this.cover = source.getCover();
      this.closeOnPositive = source.getClosePositive();
    }
    @Override
    public BasicDialog.BasicDialogBuilder setAtom(final Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setId(final String id) {
      this.id = id;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setEvents(final List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setTarget(final Element target) {
      this.target = target;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setFlags(final Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setOptions(final List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setContent(final Element content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setPositiveText(final Text positiveText) {
      this.positiveText = positiveText;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setNegativeText(final Text negativeText) {
      this.negativeText = negativeText;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setBackground(final Image background) {
      this.background = background;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setBackColor(final Color backColor) {
      this.backColor = backColor;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setCover(final Image cover) {
      this.cover = cover;
      return this;
    }
    @Override
    public BasicDialog.BasicDialogBuilder setClosePositive(final Boolean closeOnPositive) {
      this.closeOnPositive = closeOnPositive;
      return this;
    }
    @Override
    protected BasicDialog buildElement() {
      // Collects the name of each missing required value, so one exception reports all of them.
      // With atom and content unset, missing becomes " atom content" and the message is "Missing
      // required properties: atom content".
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
      // Only the three required values are checked; the rest are passed as they are, null
      // included.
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
