/*
 * Immutable holder for the six properties of a CommentDividerView.Divider. atom and flags must be
 * non-null, while id, events, target and options may be null. The constructor and the Builder
 * setters both enforce the two required properties, and buildElement rejects a builder where
 * either was never set before constructing AutoValue_CommentDividerView_Divider. equals and
 * hashCode cover all six properties, treating null as equal only to null.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract, so values come from subclasses such as AutoValue_CommentDividerView_Divider, which
 * buildElement creates.
 */
abstract class $$AutoValue_CommentDividerView_Divider extends CommentDividerView.Divider {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;

  $$AutoValue_CommentDividerView_Divider(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    // atom and flags throw a NullPointerException naming the property when null; the remaining
    // four are kept as given, null included.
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
   * The six getters return the stored references directly, so list properties are shared with
   * whoever supplied them.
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
    return "Divider{"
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
    // Any CommentDividerView.Divider can be equal to this one, since the other side is read
    // through its getters; atom and flags skip the null check because they can never be null here.
    if (o instanceof CommentDividerView.Divider) {
      CommentDividerView.Divider that = (CommentDividerView.Divider) o;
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
    // One property is mixed in per step, in declaration order: multiply by 1000003, then XOR the
    // property's hash, using 0 for a null. With id null, that step just multiplies the previous
    // value by 1000003 and XORs 0.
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
    return h$;
  }

  /**
   * Holds values between setter calls; setAtom and setFlags throw right away on null, while the
   * other setters accept null.
   */
  static final class Builder extends CommentDividerView.Divider.DividerBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    Builder() {
    }
    @Override
    public CommentDividerView.Divider.DividerBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public CommentDividerView.Divider.DividerBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public CommentDividerView.Divider.DividerBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public CommentDividerView.Divider.DividerBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public CommentDividerView.Divider.DividerBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public CommentDividerView.Divider.DividerBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    protected CommentDividerView.Divider buildElement() {
      // Each missing required property adds its name with a leading space; if neither atom nor
      // flags was set, the error reads "Missing required properties: atom flags".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CommentDividerView_Divider(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options);
    }
  }

}
