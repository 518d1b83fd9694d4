/*
 * Holds the eight values of a Basic infinite element immutably and gives them value semantics. The
 * constructor rejects a null atom or a null flags and accepts null for the other six. Getters
 * return the stored references unchanged. equals, hashCode and toString all cover the same eight
 * fields in the same order. The SerializedName annotations pair each getter with a short JSON key,
 * and six of them also accept a long alternate name.
 */
package ir.quavilin.peltetia.universe.global.common.infinite;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

abstract class $$AutoValue_Infinite_Basic extends Infinite.Basic {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final Header header;
  private final List<Element> elements;

  $$AutoValue_Infinite_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<Element> elements) {
    // Atom and flags are required, which is why equals and hashCode can call methods on them
    // without null checks; every other field may be null.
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
    this.header = header;
    this.elements = elements;
  }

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
   * Header and elements carry only their short key, with no long alternate, unlike the six getters
   * above.
   */
  @SerializedName(value = "h")
  @Override
  public Header getHeader() {
    return header;
  }

  @SerializedName(value = "e")
  @Override
  public List<Element> getElements() {
    return elements;
  }

  @Override
  public String toString() {
    // Every field is printed, including nulls, which appear as the text "null".
    return "Basic{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "header=" + header + ", "
        + "elements=" + elements
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Infinite.Basic qualifies, not only this class, and the other object is read through its
    // getters; all fields except atom and flags are compared null-safely.
    if (o instanceof Infinite.Basic) {
      Infinite.Basic that = (Infinite.Basic) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.header == null) ? (that.getHeader() == null) : this.header.equals(that.getHeader()))
           && ((this.elements == null) ? (that.getElements() == null) : this.elements.equals(that.getElements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with null
    // counting as 0, so the result depends on field order; for example, an atom hash of 5 turns
    // 1000003 into 1000003 ^ 5 = 1000006.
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
    h ^= (this.header == null) ? 0 : this.header.hashCode();
    h *= 1000003;
    h ^= (this.elements == null) ? 0 : this.elements.hashCode();
    return h;
  }

}
