/*
 * Holds the immutable fields of a SelfUpdate: the common element data plus a target element and a
 * list of stores, with toString, equals and hashCode based on the field values. The constructor
 * rejects a null atom, flags or target and allows id, events, options and stores to be null.
 * Because of that split, equals and hashCode null-check only the optional fields, and the two
 * methods stay consistent with each other. Each getter carries the short JSON key used for writing
 * and a long alternate accepted when reading.
 */
package com.peltetia.lib.universe.core.misc;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_SelfUpdate extends SelfUpdate {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Flags flags;

  private final List<Element> options;

  private final Element target;

  private final List<Store> stores;

  $$AutoValue_SelfUpdate(
      Atom atom,
      String id,
      List<Event> events,
      Flags flags,
      List<Element> options,
      Element target,
      List<Store> stores) {
    // The checks run in parameter order, so when several required values are null the exception
    // names the first of atom, flags and target.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    this.events = events;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
    // The list reference is stored as passed; nothing here copies it.
    this.stores = stores;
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

  @SerializedName(value = "t", alternate = "target")
  @Override
  public Element getTarget() {
    return target;
  }

  /**
   * Unlike the other getters, this one is package-private, so stores can only be reached from this
   * package.
   */
  @SerializedName(value = "s", alternate = "stores")
  @Override
  List<Store> getStores() {
    return stores;
  }

  @Override
  public String toString() {
    return "SelfUpdate{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "target=" + target + ", "
        + "stores=" + stores
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SelfUpdate is compared through its getters, not only this class, so two implementations
    // holding equal values compare equal.
    if (o instanceof SelfUpdate) {
      SelfUpdate that = (SelfUpdate) o;
      // atom, flags and target are compared without null checks because the constructor guarantees
      // they are non-null.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.target.equals(that.getTarget()))
           && ((this.stores == null) ? (that.getStores() == null) : this.stores.equals(that.getStores()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XOR-ing in its hash, with 0 for a null
    // field, and int overflow simply wraps. For example, starting from 1, the first step gives
    // 1000003, and an atom hash of 5 turns that into 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atom.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (events == null) ? 0 : events.hashCode();
    h$ *= 1000003;
    h$ ^= flags.hashCode();
    h$ *= 1000003;
    h$ ^= (options == null) ? 0 : options.hashCode();
    h$ *= 1000003;
    h$ ^= target.hashCode();
    h$ *= 1000003;
    h$ ^= (stores == null) ? 0 : stores.hashCode();
    return h$;
  }

}
