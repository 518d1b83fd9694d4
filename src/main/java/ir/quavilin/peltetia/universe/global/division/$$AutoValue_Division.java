/*
 * Holds the eight property values of a Division in final fields and gives them value semantics.
 * The constructor rejects a null atom or null flags; the other references may be null. The getters
 * carry Gson names: a short key such as e_a plus a long alternate for the inherited properties,
 * and bare d and t for the tab properties. The type adapter in $AutoValue_Division uses the same
 * keys. equals, hashCode and toString all walk the same fields in the same order.
 */
package ir.quavilin.peltetia.universe.global.division;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_Division extends Division {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final int defaultTab;

  private final List<NetworkElement.Basic> tabs;

  /**
   * Only atom and flags are checked here. equals and hashCode dereference both without null tests,
   * so this check is what keeps those methods from failing.
   */
  $$AutoValue_Division(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, int defaultTab, List<NetworkElement.Basic> tabs) {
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
    this.defaultTab = defaultTab;
    this.tabs = tabs;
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

  @SerializedName("d")
  @Override
  public int getDefaultTab() {
    return defaultTab;
  }

  @SerializedName("t")
  @Override
  public List<NetworkElement.Basic> getTabs() {
    return tabs;
  }

  @Override
  public String toString() {
    return "Division{"
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "defaultTab=" + defaultTab + ", "
         + "tabs=" + tabs
        + "}";
  }

  /**
   * Compares against any Division through its getters, not only this class, so another subclass
   * with the same values is equal. Nullable fields count as equal when both sides are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Division) {
      Division that = (Division) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.defaultTab == that.getDefaultTab())
           && ((this.tabs == null) ? (that.getTabs() == null) : this.tabs.equals(that.getTabs()));
    }
    return false;
  }

  /**
   * Folds each field in declaration order: multiply by 1000003, then XOR in the field's hash,
   * using 0 for a null reference. For example, if every field's hash were 0, the result would be 1
   * multiplied by 1000003 eight times, wrapping in int arithmetic.
   */
  @Override
  public int hashCode() {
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
    // The primitive defaultTab is XORed in as its own value, so tab 2 mixes in 2.
    h ^= defaultTab;
    h *= 1000003;
    h ^= (tabs == null) ? 0 : tabs.hashCode();
    return h;
  }

}
