/*
 * Generated immutable base for ProfileGrid that holds its eight values in final fields and
 * provides value-based equals, hashCode and toString. The constructor rejects a null atom, flags
 * or list, so those three are compared and hashed without null checks, while the other reference
 * fields are handled null-aware. Both the JSON adapter and the Parcel subclass create instances
 * through this constructor.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_ProfileGrid extends ProfileGrid {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final List<Element> list;
  private final int itemWidth;

  $$AutoValue_ProfileGrid(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<Element> list,
      int itemWidth) {
    // The null checks run in field order, so the first missing required value among atom, flags
    // and list decides the NullPointerException message.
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
    if (list == null) {
      throw new NullPointerException("Null list");
    }
    this.list = list;
    this.itemWidth = itemWidth;
  }

  /**
   * Gson uses the short key for this field and also accepts the long form listed as an alternate
   * when reading.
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

  @SerializedName(value = "e")
  @Override
  public List<Element> getList() {
    return list;
  }

  @SerializedName(value = "iw")
  @Override
  public int getItemWidth() {
    return itemWidth;
  }

  @Override
  public String toString() {
    return "ProfileGrid{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "list=" + list + ", "
        + "itemWidth=" + itemWidth
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ProfileGrid through its getters rather than its fields, so a different
    // subclass holding equal values counts as equal. itemWidth is compared as a primitive.
    if (o instanceof ProfileGrid) {
      ProfileGrid that = (ProfileGrid) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.list.equals(that.getList()))
           && (this.itemWidth == that.getItemWidth());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XOR-ing its hash, with null
    // contributing 0, and overflow wraps silently. For example, h starts at 1, becomes 1000003 and
    // is then XORed with atom.hashCode(). Because of this, swapping two fields in the sequence
    // changes the result.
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
    h ^= list.hashCode();
    h *= 1000003;
    // The int itemWidth is XORed in directly as its own hash.
    h ^= itemWidth;
    return h;
  }

}
