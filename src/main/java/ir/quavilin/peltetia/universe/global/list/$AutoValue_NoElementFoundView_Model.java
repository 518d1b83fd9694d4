/*
 * Holds the six immutable properties of NoElementFoundView.Model and gives them value semantics
 * through toString, field-by-field equals and hashCode. atom and flags are required and rejected
 * when null, both in the constructor and in ModelBuilder; the other four may be null. The
 * @SerializedName annotations map each getter to a short JSON key with the long name as an
 * alternate. ModelBuilder gathers values through its setters, and buildElement creates the
 * concrete AutoValue_NoElementFoundView_Model, which adds Parcelable support.
 */
package ir.quavilin.peltetia.universe.global.list;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_NoElementFoundView_Model extends NoElementFoundView.Model {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  /**
   * A null atom or flags throws NullPointerException whose message names the property; the other
   * four are stored as given, null included.
   */
  $AutoValue_NoElementFoundView_Model(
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
   * Key e_a on output; "atom" is also accepted on input when Gson reads through these annotations.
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
    return "Model{"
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
    // Compares against any NoElementFoundView.Model through its getters, so another implementation
    // with equal values counts as equal. atom and flags are compared without null checks because
    // the constructor keeps them non-null; the rest use null-safe comparison.
    if (o instanceof NoElementFoundView.Model) {
      NoElementFoundView.Model that = (NoElementFoundView.Model) o;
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
    // Folds each property in declaration order: multiply by 1000003, then XOR in the property's
    // hash, using 0 for a null optional property. The same six properties as equals are used, so
    // equal objects hash equal.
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

  /**
   * Setters return the base builder type so chaining works through
   * NoElementFoundView.Model.BaseModelBuilder; atom and flags reject null at once.
   */
  static final class ModelBuilder extends NoElementFoundView.Model.BaseModelBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    public NoElementFoundView.Model.BaseModelBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public NoElementFoundView.Model.BaseModelBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public NoElementFoundView.Model.BaseModelBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public NoElementFoundView.Model.BaseModelBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public NoElementFoundView.Model.BaseModelBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public NoElementFoundView.Model.BaseModelBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    /**
     * Lists every missing required property in one message; a builder with neither set throws
     * "Missing required properties: atom flags". Since the setters refuse null, this only fires
     * for a property that was never set.
     */
    protected NoElementFoundView.Model buildElement() {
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
      return new AutoValue_NoElementFoundView_Model(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options);
    }
  }

}
