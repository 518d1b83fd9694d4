/*
 * Immutable holder of a tour element's six values, with Gson key names on the getters,
 * field-by-field equality and hashing, and a text form. atom and flags are required: the
 * constructor throws NullPointerException for either, so equals and hashCode use them without null
 * checks, while id, events, target and options may be null.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

// AutoValue: ir.quavilin.peltetia.universe.global.list.tour.TourElementId
abstract class $$AutoValue_TourElementId extends TourElementId {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;

  $$AutoValue_TourElementId(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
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
  }

  /**
   * Gson writes the short key and, when reading, also accepts the longer alternate.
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

  @Override
  public String toString() {
    return "TourElementId{"
        + "atom=" + atom
        + ", id=" + id
        + ", events=" + events
        + ", target=" + target
        + ", flags=" + flags
        + ", options=" + options
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TourElementId is accepted, not only this class, and its values are read through getters.
    if (o instanceof TourElementId) {
      TourElementId that = (TourElementId) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in a fixed order the running value is multiplied by 1000003 and XORed with
    // the field's hash, null counting as 0; the first step gives 1000003 ^ atom.hashCode().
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
    return h;
  }

}
