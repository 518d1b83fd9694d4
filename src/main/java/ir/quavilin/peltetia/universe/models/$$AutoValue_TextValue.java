/*
 * Holds an immutable value of twelve properties for TextValue. These are the seven keyed the same
 * way as TextElement.Basic, plus tourDescription, tourId, color, selectedColor and subText, which
 * wraps a TextElement.Basic in an ElementWrapper. Only atom and flags are rejected when null.
 * equals, hashCode and toString cover every property in declaration order. There is no builder
 * here, so a value changes only by constructing a new one.
 */
package ir.quavilin.peltetia.universe.models;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.google.gson.annotations.SerializedName;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

abstract class $$AutoValue_TextValue extends TextValue {

  private final String tourDescription;

  private final String tourId;

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String text;

  private final Color color;

  private final Color selectedColor;

  private final ElementWrapper<TextElement.Basic> subText;

  $$AutoValue_TextValue(
      String tourDescription,
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      Color color,
      Color selectedColor,
      ElementWrapper<TextElement.Basic> subText) {
    // The tour properties are stored before the atom check, but a thrown exception abandons the
    // whole object, so the order of these steps has no visible effect.
    this.tourDescription = tourDescription;
    this.tourId = tourId;
    // Atom and flags are required, which lets equals and hashCode use them without null checks.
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
    this.text = text;
    this.color = color;
    this.selectedColor = selectedColor;
    this.subText = subText;
  }

  /**
   * "tde" and "tvi" have no alternate key, unlike the e_ properties below.
   */
  @SerializedName(value = "tde")
  @Override
  public String getTourDescription() {
    return tourDescription;
  }

  @SerializedName(value = "tvi")
  @Override
  public String getTourId() {
    return tourId;
  }

  /**
   * Uses the same "e_a"/"atom" pairing as TextElement.Basic, so shared properties use matching
   * keys in both types.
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

  @SerializedName(value = "tx")
  @Override
  public String getText() {
    return text;
  }

  /**
   * The two colors use the plain keys "c" and "sc" with no alternates, and either may be null.
   */
  @SerializedName(value = "c")
  @Override
  public Color getColor() {
    return color;
  }

  @SerializedName(value = "sc")
  @Override
  public Color getSelectedColor() {
    return selectedColor;
  }

  /**
   * subText is stored under "v". Its equality and hash come from ElementWrapper's own equals and
   * hashCode.
   */
  @SerializedName(value = "v")
  @Override
  public ElementWrapper<TextElement.Basic> getSubText() {
    return subText;
  }

  @Override
  public String toString() {
    // Prints under the label "TextValue", and subText appears through ElementWrapper's toString.
    return "TextValue{"
        + "tourDescription=" + tourDescription + ", "
        + "tourId=" + tourId + ", "
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "text=" + text + ", "
        + "color=" + color + ", "
        + "selectedColor=" + selectedColor + ", "
        + "subText=" + subText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TextValue and compares through its getters. Null-tolerant properties are equal
    // only when both are null or equals holds, and atom and flags are compared directly.
    if (o instanceof TextValue) {
      TextValue that = (TextValue) o;
      return ((this.tourDescription == null) ? (that.getTourDescription() == null) : this.tourDescription.equals(that.getTourDescription()))
           && ((this.tourId == null) ? (that.getTourId() == null) : this.tourId.equals(that.getTourId()))
           && (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
           && ((this.selectedColor == null) ? (that.getSelectedColor() == null) : this.selectedColor.equals(that.getSelectedColor()))
           && ((this.subText == null) ? (that.getSubText() == null) : this.subText.equals(that.getSubText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each of the twelve properties in turn, with null adding 0.
    // Adding, removing or reordering a step changes every hash, and the set of properties must
    // stay in step with equals.
    int h = 1;
    h *= 1000003;
    h ^= (tourDescription == null) ? 0 : tourDescription.hashCode();
    h *= 1000003;
    h ^= (tourId == null) ? 0 : tourId.hashCode();
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : options.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= (color == null) ? 0 : color.hashCode();
    h *= 1000003;
    h ^= (selectedColor == null) ? 0 : selectedColor.hashCode();
    h *= 1000003;
    h ^= (subText == null) ? 0 : subText.hashCode();
    return h;
  }

}
