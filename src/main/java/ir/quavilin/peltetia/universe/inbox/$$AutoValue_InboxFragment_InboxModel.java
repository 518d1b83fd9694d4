/*
 * Holds one immutable inbox page model made of an atom, an id, analytics events, a target element,
 * flags, option elements, pagination and the list of inbox elements. Fields are set only by the
 * constructor, which rejects a null atom or flags and accepts null for every other value. Each
 * getter carries a JSON key annotation. equals compares against any InboxFragment.InboxModel
 * through its getters, and hashCode folds the same eight fields in the same order, so equal models
 * hash alike.
 */
package ir.quavilin.peltetia.universe.inbox;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.util.List;

abstract class $$AutoValue_InboxFragment_InboxModel extends InboxFragment.InboxModel {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final Pagination pagination;

  private final List<Element> elements;

  $$AutoValue_InboxFragment_InboxModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Pagination pagination,
      List<Element> elements) {
    // Atom and flags are the two required values. Failing here is what lets equals and hashCode
    // call methods on atom and flags without null checks.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    // The other values are stored as given, null included, and lists are kept as the same
    // reference the caller passed in.
    this.id = id;
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    this.pagination = pagination;
    this.elements = elements;
  }

  /**
   * Each shared getter has a short key such as 'e_a' and a long alternate such as 'atom'. The
   * alternate is only an extra name accepted when reading, so written JSON uses the short key.
   */
  @SerializedName(
      value = "e_a",
      alternate = "atom")
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(
      value = "e_i",
      alternate = "id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(
      value = "e_e",
      alternate = "events")
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(
      value = "e_t",
      alternate = "target")
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(
      value = "e_f",
      alternate = "flags")
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(
      value = "e_o",
      alternate = "options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  /**
   * Pagination and elements have only the single-letter keys 'p' and 'e', with no long alternate.
   */
  @SerializedName(value = "p")
  @Override
  public Pagination getPagination() {
    return pagination;
  }

  @SerializedName(value = "e")
  @Override
  public List<Element> getElements() {
    return elements;
  }

  @Override
  public String toString() {
    return "InboxModel{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "pagination=" + pagination + ", "
        + "elements=" + elements
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test is on the parent type and the other side is read through its getters, so
    // any InboxModel with matching values is equal, not just instances of this class.
    if (o instanceof InboxFragment.InboxModel) {
      InboxFragment.InboxModel that = (InboxFragment.InboxModel) o;
      // Atom and flags use plain equals because they are never null here. The other six fields
      // treat two nulls as equal and a single null as unequal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.pagination == null) ? (that.getPagination() == null) : this.pagination.equals(that.getPagination()))
           && ((this.elements == null) ? (that.getElements() == null) : this.elements.equals(that.getElements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with null counting as 0. For example, after the first field h is 1000003 ^
    // atom.hashCode(). Int overflow in the later steps wraps silently.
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
    h ^= (pagination == null) ? 0 : pagination.hashCode();
    h *= 1000003;
    h ^= (elements == null) ? 0 : elements.hashCode();
    return h;
  }

}
