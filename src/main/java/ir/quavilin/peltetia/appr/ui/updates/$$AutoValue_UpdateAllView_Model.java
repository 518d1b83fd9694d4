/*
 * Holds the immutable value behind an update-all row: an atom, an optional id, events, target and
 * options, required flags, and an update count. The constructor and Builder reject a null atom or
 * null flags, so equals and hashCode can use them without null checks; the other references are
 * compared in a null-aware way. Each getter carries a Gson name with a short key plus a long
 * alternate. The Builder checks that atom, flags and count were all set before it creates
 * AutoValue_UpdateAllView_Model.
 */
package ir.quavilin.peltetia.appr.ui.updates;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_UpdateAllView_Model extends UpdateAllView.Model {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final int count;

  $$AutoValue_UpdateAllView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      int count) {
    // Atom and flags are required; every other reference field may be null.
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
    this.count = count;
  }

  /**
   * Gson uses the short key and also accepts the long alternate when reading.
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

  /**
   * Count has no serialized-name annotation, so its JSON key is "count".
   */
  @Override
  public int getCount() {
    return count;
  }

  @Override
  public String toString() {
    return "Model{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UpdateAllView.Model can match, not only this class, because the other side's fields are
    // read through its getters.
    if (o instanceof UpdateAllView.Model) {
      UpdateAllView.Model that = (UpdateAllView.Model) o;
      // Atom and flags are dereferenced directly because the constructor never allows them to be
      // null.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.count == that.getCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is combined by multiplying the running value by 1000003 and then XOR-ing in the
    // field's hash, with null counting as 0. The last step XORs in count itself, so two models
    // that differ only in count (2 versus 3) produce different final values.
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
    h$ ^= count;
    return h$;
  }

  static final class Builder extends UpdateAllView.Model.Builder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    /**
     * Boxed so that buildModel can tell an unset count apart from zero.
     */
    private Integer count;
    Builder() {
    }
    /**
     * The with methods fill the Element.ElementBuilder contract by forwarding to the matching
     * setters; withOptions and withEvents take raw lists.
     */
    public Element.ElementBuilder withAtom(Atom atom) {
      return this.setAtom(atom);
    }
    public Element.ElementBuilder withTarget(Element target) {
      return this.setTarget(target);
    }
    public Element.ElementBuilder withFlags(Flags flags) {
      return this.setFlags(flags);
    }
    public Element.ElementBuilder withId(String id) {
      return this.setId(id);
    }
    @Override
    protected UpdateAllView.Model buildElement() {
      return buildModel();
    }
    public Element.ElementBuilder withOptions(List options) {
      return this.setOptions(options);
    }
    public Element.ElementBuilder withEvents(List events) {
      return this.setEvents(events);
    }
    public UpdateAllView.Model.Builder setAtom(Atom atom) {
      // Null is rejected at set time as well, so a null atom never reaches the build check.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public UpdateAllView.Model.Builder setId(String id) {
      this.id = id;
      return this;
    }
    public UpdateAllView.Model.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public UpdateAllView.Model.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public UpdateAllView.Model.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public UpdateAllView.Model.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public UpdateAllView.Model.Builder setCount(int count) {
      this.count = count;
      return this;
    }
    protected UpdateAllView.Model buildModel() {
      // Collects every missing name before failing. With atom preset by Model.builder() but flags
      // and count unset, the message is "Missing required properties: flags count".
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.count == null) {
        missing += " count";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing count here cannot fail, because the null case already threw above.
      return new AutoValue_UpdateAllView_Model(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.count);
    }
  }

}
