/*
 * Holds the immutable values of a ProgressFillModel. These are the element fields (atom, id,
 * events, target, flags, options), five color strings, a title and a percent. The constructor
 * rejects null for atom, flags and the five colors, while the other fields may be null. equals and
 * hashCode treat the nullable fields the same way, so equal models hash alike. Getter annotations
 * give each property its short JSON key, and the six element fields also get a longer alternate
 * name.
 */
package ir.quavilin.peltetia.core.view;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_FillProgressView_ProgressFillModel extends FillProgressView.ProgressFillModel {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  /**
   * Field names differ from the getter names, and toString prints the field names, so logs show
   * backColorStart, middleGroundColor or tourDescription where code calls getBackgroundStartColor,
   * getFillColor or getTitle.
   */
  private final String backColorStart;
  private final String backColorEnd;
  private final String middleGroundColor;
  private final String frontColorStart;
  private final String frontColorEnd;
  private final String tourDescription;
  /**
   * A plain int, so the percent is never null and a missing value ends up as whatever int the
   * caller passed.
   */
  private final int value;

  $$AutoValue_FillProgressView_ProgressFillModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String backColorStart,
      String backColorEnd,
      String middleGroundColor,
      String frontColorStart,
      String frontColorEnd,
      String tourDescription,
      int value) {
    // A null for any checked field throws a NullPointerException naming that field. id, events,
    // target, options and tourDescription are stored as given, null included.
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
    if (backColorStart == null) {
      throw new NullPointerException("Null backColorStart");
    }
    this.backColorStart = backColorStart;
    if (backColorEnd == null) {
      throw new NullPointerException("Null backColorEnd");
    }
    this.backColorEnd = backColorEnd;
    if (middleGroundColor == null) {
      throw new NullPointerException("Null middleGroundColor");
    }
    this.middleGroundColor = middleGroundColor;
    if (frontColorStart == null) {
      throw new NullPointerException("Null frontColorStart");
    }
    this.frontColorStart = frontColorStart;
    if (frontColorEnd == null) {
      throw new NullPointerException("Null frontColorEnd");
    }
    this.frontColorEnd = frontColorEnd;
    this.tourDescription = tourDescription;
    this.value = value;
  }

  @Override
  @SerializedName(value = "e_a", alternate = "atom")
  public Atom getAtom() {
    return atom;
  }

  @Override
  @SerializedName(value = "e_i", alternate = "id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName(value = "e_e", alternate = "events")
  public List<Event> getEvents() {
    return events;
  }

  @Override
  @SerializedName(value = "e_t", alternate = "target")
  public Element getTarget() {
    return target;
  }

  @Override
  @SerializedName(value = "e_f", alternate = "flags")
  public Flags getFlags() {
    return flags;
  }

  @Override
  @SerializedName(value = "e_o", alternate = "options")
  public List<Element> getOptions() {
    return options;
  }

  @Override
  @SerializedName(value = "bgs")
  public String getBackgroundStartColor() {
    return backColorStart;
  }

  @Override
  @SerializedName(value = "bge")
  public String getBackgroundEndColor() {
    return backColorEnd;
  }

  @Override
  @SerializedName(value = "mgc")
  public String getFillColor() {
    return middleGroundColor;
  }

  @Override
  @SerializedName(value = "fcs")
  public String getFillStartColor() {
    return frontColorStart;
  }

  @Override
  @SerializedName(value = "fce")
  public String getFillEndColor() {
    return frontColorEnd;
  }

  @Override
  @SerializedName(value = "tde")
  public String getTitle() {
    return tourDescription;
  }

  @Override
  @SerializedName(value = "v")
  public int getPercent() {
    return value;
  }

  @Override
  public String toString() {
    return "ProgressFillModel{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "backColorStart=" + backColorStart + ", "
        + "backColorEnd=" + backColorEnd + ", "
        + "middleGroundColor=" + middleGroundColor + ", "
        + "frontColorStart=" + frontColorStart + ", "
        + "frontColorEnd=" + frontColorEnd + ", "
        + "tourDescription=" + tourDescription + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ProgressFillModel, not just this class, and compares through the other object's
    // getters. Nullable fields match when both are null. The required fields are compared directly
    // because the constructor has ruled out null for them.
    if (o instanceof FillProgressView.ProgressFillModel) {
      FillProgressView.ProgressFillModel that = (FillProgressView.ProgressFillModel) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.backColorStart.equals(that.getBackgroundStartColor()))
           && (this.backColorEnd.equals(that.getBackgroundEndColor()))
           && (this.middleGroundColor.equals(that.getFillColor()))
           && (this.frontColorStart.equals(that.getFillStartColor()))
           && (this.frontColorEnd.equals(that.getFillEndColor()))
           && ((this.tourDescription == null) ? (that.getTitle() == null) : this.tourDescription.equals(that.getTitle()))
           && (this.value == that.getPercent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and xor-ing its hash, in the same order as
    // equals. Null fields add 0, and value is xored as its own int. Overflow wraps around as int
    // arithmetic does.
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
    h$ ^= backColorStart.hashCode();
    h$ *= 1000003;
    h$ ^= backColorEnd.hashCode();
    h$ *= 1000003;
    h$ ^= middleGroundColor.hashCode();
    h$ *= 1000003;
    h$ ^= frontColorStart.hashCode();
    h$ *= 1000003;
    h$ ^= frontColorEnd.hashCode();
    h$ *= 1000003;
    h$ ^= (tourDescription == null) ? 0 : tourDescription.hashCode();
    h$ *= 1000003;
    h$ ^= value;
    return h$;
  }

}
