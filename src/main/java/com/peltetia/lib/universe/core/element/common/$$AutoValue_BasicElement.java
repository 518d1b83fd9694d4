/*
 * Holds the value type behind BasicElement. Its six fields are set once in the constructor, equals
 * and hashCode compare all of them, and a builder creates new instances and copies existing ones.
 * atom and flags are required and checked both when set and when built; id, events, target and
 * options may be null. The element keeps the same list objects it was given, with no copy.
 */
package com.peltetia.lib.universe.core.element.common;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_BasicElement extends BasicElement {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  $$AutoValue_BasicElement(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    // Checked here as well as in the builder, so even direct construction inside the package
    // cannot produce an element without an atom or flags.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    } else {
      this.atom = atom;
    }
    this.id = id;
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    } else {
      this.flags = flags;
    }
    this.options = options;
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

  @Override
  public String toString() {
    return "BasicElement{"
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
    // Accepts any BasicElement, not only this class, and reads the other side through its getters.
    // atom and flags are compared with plain equals because the constructor rules out null for
    // them.
    if (o instanceof BasicElement) {
      BasicElement that = (BasicElement) o;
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
    // Each step multiplies by 1000003 and then xors in one field's hash, using 0 for null. For
    // example, an atom hashing to 0 leaves h at 1000003 after the first step, and the next
    // multiply wraps to -721379959 in int arithmetic.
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
    return h;
  }

  @Override
  public BasicElement.Builder toBuilder() {
    return new BasicElementBuilder(this);
  }

  static final class BasicElementBuilder extends BasicElement.Builder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    BasicElementBuilder() {
    }
    /**
     * Private, so it is reached only through toBuilder.
     */
    private BasicElementBuilder(BasicElement source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
    }
    /**
     * Each set method satisfies the base builder contract by delegating to the matching put
     * method, so the null checks live in one place.
     */
    @Override
    public BasicElement.Builder setAtom(Atom atom) {
      return putAtom(atom);
    }
    @Override
    public BasicElement.Builder setTarget(Element target) {
      return putTarget(target);
    }
    @Override
    public BasicElement.Builder setFlags(Flags flags) {
      return putFlags(flags);
    }
    @Override
    public BasicElement.Builder setId(String id) {
      return putId(id);
    }
    @Override
    protected BasicElement buildElement() {
      return buildBasic();
    }
    @Override
    public BasicElement.Builder setOptions(List options) {
      return putOptions(options);
    }
    @Override
    public BasicElement.Builder setEvents(List events) {
      return putEvents(events);
    }
    /**
     * Rejects null at the call, so a missing atom fails where it is passed rather than later at
     * build time.
     */
    public BasicElement.Builder putAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public BasicElement.Builder putId(String id) {
      this.id = id;
      return this;
    }
    public BasicElement.Builder putEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public BasicElement.Builder putTarget(Element target) {
      this.target = target;
      return this;
    }
    public BasicElement.Builder putFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public BasicElement.Builder putOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    /**
     * Collects every missing name before failing. For example, a builder with neither atom nor
     * flags throws "Missing required properties: atom flags". Because putAtom and putFlags reject
     * null, this only fires for properties that were never set.
     */
    protected BasicElement buildBasic() {
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BasicElement(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options);
    }
  }

}
