/*
 * Holds the immutable field values behind DatePicker and gives it value semantics. The constructor
 * stores fourteen values and rejects a null atom or flags, and each getter returns its field
 * unchanged. The getters carry Gson @SerializedName keys: the first six use short "e_" keys and
 * accept the long name as an alternate when reading, while the DatePicker-specific ones use short
 * keys only. equals, hashCode and toString cover the same fourteen fields in the same order, so
 * two instances with equal fields compare equal and hash alike.
 */
package com.peltetia.lib.datepicker.persiandatepicker;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

abstract class $$AutoValue_DatePicker extends DatePicker {

  /**
   * Fields mirror the constructor parameters one to one and never change after construction.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final Text title;
  private final Integer textSize;
  private final Color textColor;
  private final Integer textSizeSelected;
  private final Color textColorSelected;
  private final Color separatorColor;
  private final Element elementPositive;
  private final Element elementNegative;

  /**
   * Only atom and flags are required; every other argument may be null, and the lists are stored
   * by reference rather than copied.
   */
  $$AutoValue_DatePicker(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Text title,
      Integer textSize,
      Color textColor,
      Integer textSizeSelected,
      Color textColorSelected,
      Color separatorColor,
      Element elementPositive,
      Element elementNegative) {
    // Checking here lets equals and hashCode use atom and flags without null tests.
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
    this.title = title;
    this.textSize = textSize;
    this.textColor = textColor;
    this.textSizeSelected = textSizeSelected;
    this.textColorSelected = textColorSelected;
    this.separatorColor = separatorColor;
    this.elementPositive = elementPositive;
    this.elementNegative = elementNegative;
  }

  /**
   * Gson writes the key e_a and, when reading, also accepts atom.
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

  /**
   * Title, text and colour keys have no alternate, so only the short key is read.
   */
  @SerializedName(value = "t")
  @Override
  public Text getTitle() {
    return title;
  }

  /**
   * A nullable Integer, so an absent size stays null instead of defaulting to 0.
   */
  @SerializedName(value = "ts")
  @Override
  public Integer getTextSize() {
    return textSize;
  }

  @SerializedName(value = "tc")
  @Override
  public Color getTextColor() {
    return textColor;
  }

  @SerializedName(value = "tss")
  @Override
  public Integer getTextSizeSelected() {
    return textSizeSelected;
  }

  @SerializedName(value = "tcs")
  @Override
  public Color getTextColorSelected() {
    return textColorSelected;
  }

  @SerializedName(value = "sc")
  @Override
  public Color getSeparatorColor() {
    return separatorColor;
  }

  @SerializedName(value = "ep")
  @Override
  public Element getElementPositive() {
    return elementPositive;
  }

  @SerializedName(value = "en")
  @Override
  public Element getElementNegative() {
    return elementNegative;
  }

  /**
   * Prints every field by name; a null field shows as "null" through string concatenation.
   */
  @Override
  public String toString() {
    return "DatePicker{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "title=" + title + ", "
        + "textSize=" + textSize + ", "
        + "textColor=" + textColor + ", "
        + "textSizeSelected=" + textSizeSelected + ", "
        + "textColorSelected=" + textColorSelected + ", "
        + "separatorColor=" + separatorColor + ", "
        + "elementPositive=" + elementPositive + ", "
        + "elementNegative=" + elementNegative
        + "}";
  }

  /**
   * Equal to itself, or to any DatePicker whose getters return equal values; the comparison goes
   * through the other object's getters, so it also works against other DatePicker implementations.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DatePicker) {
      DatePicker that = (DatePicker) o;
      // atom and flags are compared directly because the constructor rejects null; every other
      // field treats two nulls as equal and null against a value as unequal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.textSize == null) ? (that.getTextSize() == null) : this.textSize.equals(that.getTextSize()))
           && ((this.textColor == null) ? (that.getTextColor() == null) : this.textColor.equals(that.getTextColor()))
           && ((this.textSizeSelected == null) ? (that.getTextSizeSelected() == null) : this.textSizeSelected.equals(that.getTextSizeSelected()))
           && ((this.textColorSelected == null) ? (that.getTextColorSelected() == null) : this.textColorSelected.equals(that.getTextColorSelected()))
           && ((this.separatorColor == null) ? (that.getSeparatorColor() == null) : this.separatorColor.equals(that.getSeparatorColor()))
           && ((this.elementPositive == null) ? (that.getElementPositive() == null) : this.elementPositive.equals(that.getElementPositive()))
           && ((this.elementNegative == null) ? (that.getElementNegative() == null) : this.elementNegative.equals(that.getElementNegative()));
    }
    return false;
  }

  /**
   * Combines the fields in the same order as equals, so equal instances hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, using 0
    // for null; the first step gives 1000003 XOR atom.hashCode().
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
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (textSize == null) ? 0 : textSize.hashCode();
    h$ *= 1000003;
    h$ ^= (textColor == null) ? 0 : textColor.hashCode();
    h$ *= 1000003;
    h$ ^= (textSizeSelected == null) ? 0 : textSizeSelected.hashCode();
    h$ *= 1000003;
    h$ ^= (textColorSelected == null) ? 0 : textColorSelected.hashCode();
    h$ *= 1000003;
    h$ ^= (separatorColor == null) ? 0 : separatorColor.hashCode();
    h$ *= 1000003;
    h$ ^= (elementPositive == null) ? 0 : elementPositive.hashCode();
    h$ *= 1000003;
    h$ ^= (elementNegative == null) ? 0 : elementNegative.hashCode();
    return h$;
  }

}
