/*
 * Holds an immutable value of eleven properties for Text.Basic. These are the same properties and
 * keys as TextValue minus subText. Only atom and flags are rejected when null, and equals,
 * hashCode and toString all walk the eleven properties in declaration order. There is no builder
 * or adapter here.
 */
package ir.quavilin.peltetia.universe.models;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_Text_Basic extends Text.Basic {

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

  $$AutoValue_Text_Basic(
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
      Color selectedColor) {
    // Only atom and flags are checked, so any other argument may be null and is stored as given.
    this.tourDescription = tourDescription;
    this.tourId = tourId;
    // Because atom and flags can never be null after construction, equals and hashCode call them
    // without guards.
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
  }

  /**
   * Tour keys "tde" and "tvi" match TextValue's keys for the same properties.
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
   * "e_a" is the primary key and "atom" the alternate, as in TextElement.Basic. The other e_
   * getters follow the same pattern.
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
   * "c" and "sc" carry no alternates, and a null color is allowed.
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

  @Override
  public String toString() {
    // The label "Basic" is the same one TextElement.Basic prints, so the output has to be told
    // apart by its properties, such as tourId and color.
    return "Basic{"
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
        + "selectedColor=" + selectedColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Text.Basic through its getters. Two nulls are equal, and atom and flags are
    // compared without null checks.
    if (o instanceof Text.Basic) {
      Text.Basic that = (Text.Basic) o;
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
           && ((this.selectedColor == null) ? (that.getSelectedColor() == null) : this.selectedColor.equals(that.getSelectedColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as the other types: multiply by 1000003, XOR the property's hash (0 for null),
    // eleven times. Int overflow wraps silently, and the covered properties must match equals.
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
    return h;
  }

}
