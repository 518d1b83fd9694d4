/*
 * Holds the six properties of an undefined element immutably and supplies toString, equals and
 * hashCode over them. The constructor rejects a null atom or null flags with NullPointerException.
 * Because of that, equals and hashCode call methods on those two fields without null checks, while
 * the other four fields may be null. Each getter carries a @SerializedName with a short key and
 * its long alternate, the same pairs the title and URL adapters accept.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_UndefinedElement extends UndefinedElement {
  
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  
  $AutoValue_UndefinedElement(
      Atom atom, 
      String id, 
      List<Event> events, 
      Element target, 
      Flags flags, 
      List<Element> options) {
    // Checks atom before any assignment, so a failed construction leaves no partly built object
    // reachable.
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
  
  
  @Override
  @SerializedName(value = "e_a", alternate = "atom")
  public Atom
  getAtom() {
    return atom;
  }
  
  @Override
  @SerializedName(value = "e_i", alternate = "id")
  public String
  getId() {
    return id;
  }
  
  @Override
  @SerializedName(value = "e_e", alternate = "events")
  public List<Event>
  getEvents() {
    return events;
  }
  
  @Override
  @SerializedName(value = "e_t", alternate = "target")
  public Element
  getTarget() {
    return target;
  }
  
  @Override
  @SerializedName(value = "e_f", alternate = "flags")
  public Flags
  getFlags() {
    return flags;
  }
  
  @Override
  @SerializedName(value = "e_o", alternate = "options")
  public List<Element>
  getOptions() {
    return options;
  }
  
  @Override
  public String toString() {
    return "UndefinedElement{"
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options
        + "}";
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any UndefinedElement and reads the other object through its getters. Two different
    // implementations with equal values therefore compare equal.
    if (o instanceof UndefinedElement) {
      UndefinedElement that = (UndefinedElement) o;
      // atom and flags can be compared directly because the constructor guarantees they are not
      // null.
      return (this.atom.equals(that.getAtom()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
           && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, with a null field adding 0.
    // For example, the first step gives 1 * 1000003 = 1000003, which is then XORed with atom's
    // hash. int overflow wraps silently.
    int result = 1;
    result *= 1000003;
    result ^= atom.hashCode();
    result *= 1000003;
    result ^= (id == null) ? 0 : id.hashCode();
    result *= 1000003;
    result ^= (events == null) ? 0 : events.hashCode();
    result *= 1000003;
    result ^= (target == null) ? 0 : target.hashCode();
    result *= 1000003;
    result ^= flags.hashCode();
    result *= 1000003;
    result ^= (options == null) ? 0 : options.hashCode();
    return result;
  }
  
}
