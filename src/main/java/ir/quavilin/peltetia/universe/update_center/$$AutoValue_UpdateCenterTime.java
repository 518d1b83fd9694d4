/*
 * Holds the seven values of an UpdateCenterTime and gives it value semantics. The constructor
 * stores the values and rejects a null atom or flags, and the getters return them. equals,
 * hashCode and toString all walk the same fields in the same order. The SerializedName annotations
 * on the getters give Gson the short JSON keys, with the long names as alternates when reading.
 * Subclasses add the Gson adapter and Parcelable support on top.
 */
package ir.quavilin.peltetia.universe.update_center;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_UpdateCenterTime extends UpdateCenterTime {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final long updateTime;

  $$AutoValue_UpdateCenterTime(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      long updateTime) {
    // Only atom and flags are required; id, events, target and options may be null, and equals and
    // hashCode guard those four with null checks.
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
    this.updateTime = updateTime;
  }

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

  @SerializedName(value = "ti")
  @Override
  public long getUpdateTime() {
    return updateTime;
  }

  @Override
  public String toString() {
    return "UpdateCenterTime{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "updateTime=" + updateTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any UpdateCenterTime through its getters, not only this class, so it equals
    // another implementation that holds the same values.
    if (o instanceof UpdateCenterTime) {
      UpdateCenterTime that = (UpdateCenterTime) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.updateTime == that.getUpdateTime());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XORing in its hash, with null
    // counting as 0, so field order matters; with a null id, after atom and id the value is
    // (1*1000003 ^ atomHash)*1000003 ^ 0.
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
    // The long is reduced to 32 bits by XORing its high and low halves, and the compound
    // assignment narrows the result to int; for updateTime 0x100000002 that gives 1 ^ 2 = 3.
    h ^= (this.updateTime >>> 32) ^ this.updateTime;
    return h;
  }

}
