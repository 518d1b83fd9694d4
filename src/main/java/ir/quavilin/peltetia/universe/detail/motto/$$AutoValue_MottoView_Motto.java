/*
 * Holds one motto element as an immutable set of ten values, refusing a null atom or null flags
 * when constructed and giving field-by-field equals, hashCode and toString. Gson SerializedName
 * annotations on the getters name each value's JSON key, with the long name as an alternate for
 * the element-level values. Changes go through toBuilder2, which seeds a nested builder from an
 * existing instance. The builder's buildElement checks the required values and then constructs the
 * concrete AutoValue_MottoView_Motto subclass. toElementBuilder returns that same builder, so code
 * that only knows Element can rebuild a Motto.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract base that keeps the values; instances are the concrete subclass made by buildElement or
 * by the JSON adapter.
 */
abstract class $$AutoValue_MottoView_Motto extends MottoView.Motto {

  /**
   * Never null after construction, so equals and hashCode use it without a null check.
   */
  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  /**
   * Never null after construction, like atom.
   */
  private final Flags flags;

  private final List<Element> options;

  private final String motto;

  private final String changes;

  private final String changesSecondary;

  private final boolean showInDescription;

  /**
   * Generic Element callers get a MottoBuilder preloaded with this instance's values rather than
   * an empty builder.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toBuilder2();
  }

  $$AutoValue_MottoView_Motto(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String motto,
      String changes,
      String changesSecondary,
      boolean showInDescription) {
    // Only atom and flags are checked; every other reference may be null, and equals, hashCode and
    // toString allow for that.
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
    this.motto = motto;
    this.changes = changes;
    this.changesSecondary = changesSecondary;
    this.showInDescription = showInDescription;
  }

  /**
   * Written under "e_a"; the alternate lets Gson also accept "atom" on input.
   */
  @Override
  @com.google.gson.annotations.SerializedName(value = "e_a", alternate = "atom")
  public Atom getAtom() {
    return atom;
  }

  @Override
  @com.google.gson.annotations.SerializedName(value = "e_i", alternate = "id")
  public String getId() {
    return id;
  }

  @Override
  @com.google.gson.annotations.SerializedName(value = "e_e", alternate = "events")
  public List<Event> getEvents() {
    return events;
  }

  @Override
  @com.google.gson.annotations.SerializedName(value = "e_t", alternate = "target")
  public Element getTarget() {
    return target;
  }

  @Override
  @com.google.gson.annotations.SerializedName(value = "e_f", alternate = "flags")
  public Flags getFlags() {
    return flags;
  }

  @Override
  @com.google.gson.annotations.SerializedName(value = "e_o", alternate = "options")
  public List<Element> getOptions() {
    return options;
  }

  /**
   * The four motto-specific values have one short key each and no long alternate.
   */
  @Override
  @com.google.gson.annotations.SerializedName("m")
  public String getMotto() {
    return motto;
  }

  @Override
  @com.google.gson.annotations.SerializedName("c")
  public String getChanges() {
    return changes;
  }

  @Override
  @com.google.gson.annotations.SerializedName("cs")
  public String getChangesSecondary() {
    return changesSecondary;
  }

  @Override
  @com.google.gson.annotations.SerializedName("s")
  public boolean isShowInDescription() {
    return showInDescription;
  }

  @Override
  public String toString() {
    return "Motto{"
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "motto=" + motto + ", "
         + "changes=" + changes + ", "
         + "changesSecondary=" + changesSecondary + ", "
         + "showInDescription=" + showInDescription
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Any MottoView.Motto can compare equal, not only this class, because the other side is read
    // through its getters.
    if (o == this) {
      return true;
    }
    if (o instanceof MottoView.Motto) {
      MottoView.Motto that = (MottoView.Motto) o;
      // atom and flags are compared directly because both are known to be non-null; the transient
      // detail and sourceId in Motto take no part in equality.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.motto == null) ? (that.getMotto() == null) : this.motto.equals(that.getMotto()))
           && ((this.changes == null) ? (that.getChanges() == null) : this.changes.equals(that.getChanges()))
           && ((this.changesSecondary == null) ? (that.getChangesSecondary() == null) : this.changesSecondary.equals(that.getChangesSecondary()))
           && (this.showInDescription == that.isShowInDescription());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, with null counting as 0
    // and int overflow wrapping. Example: the first step gives 1 × 1000003 = 1000003, which is
    // XORed with atom's hash. Field order matters, so the order here must stay fixed.
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : options.hashCode();
    h *= 1000003;
    h ^= (motto == null) ? 0 : motto.hashCode();
    h *= 1000003;
    h ^= (changes == null) ? 0 : changes.hashCode();
    h *= 1000003;
    h ^= (changesSecondary == null) ? 0 : changesSecondary.hashCode();
    h *= 1000003;
    // true contributes 1231 and false 1237, the same values Boolean.hashCode uses.
    h ^= showInDescription ? 1231 : 1237;
    return h;
  }

  @Override
  public MottoView.Motto.MottoBuilder toBuilder2() {
    // Each call returns a new builder that copies this instance's values, so edits never touch
    // this object.
    return new AutoValueMottoBuilder(this);
  }

  /**
   * Mutable staging area for the ten values; buildElement turns it into an immutable Motto.
   */
  static final class AutoValueMottoBuilder extends MottoView.Motto.MottoBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String motto;
    private String changes;
    private String changesSecondary;
    /**
     * Boxed so that null can mean "never set", which buildElement reports as missing; a primitive
     * would silently default to false.
     */
    private Boolean showInDescription;
    /**
     * The set* overrides from the ElementBuilder base send each value to the matching with*
     * method, so the same null checks apply on both paths.
     */
    @Override
    public MottoView.Motto.MottoBuilder setAtom(Atom atom) {
      return withAtom(atom);
    }

    @Override
    public MottoView.Motto.MottoBuilder setTarget(Element target) {
      return withTarget(target);
    }

    @Override
    public MottoView.Motto.MottoBuilder setFlags(Flags flags) {
      return withFlags(flags);
    }

    @Override
    public MottoView.Motto.MottoBuilder setId(String id) {
      return withId(id);
    }


    /**
     * The parameter is a raw List, so whatever element type is passed reaches withOptions
     * unchecked.
     */
    @Override
    public MottoView.Motto.MottoBuilder setOptions(List options) {
      return withOptions(options);
    }

    @Override
    public MottoView.Motto.MottoBuilder setEvents(List events) {
      return withEvents(events);
    }

    AutoValueMottoBuilder() {
    }
    /**
     * Copies all ten values by assigning what each getter returns; any list is passed on as that
     * same reference.
     */
    private AutoValueMottoBuilder(MottoView.Motto source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.motto = source.getMotto();
      this.changes = source.getChanges();
      this.changesSecondary = source.getChangesSecondary();
      this.showInDescription = source.isShowInDescription();
    }
    public MottoView.Motto.MottoBuilder withAtom(Atom atom) {
      // A null atom is refused at once, before any field changes, so the builder keeps its
      // previous atom.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public MottoView.Motto.MottoBuilder withId(String id) {
      this.id = id;
      return this;
    }
    public MottoView.Motto.MottoBuilder withEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public MottoView.Motto.MottoBuilder withTarget(Element target) {
      this.target = target;
      return this;
    }
    public MottoView.Motto.MottoBuilder withFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public MottoView.Motto.MottoBuilder withOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    /**
     * Every missing required value is added to one message rather than failing on the first.
     * Example: with atom and showInDescription unset, the message is "Missing required properties:
     * atom showInDescription".
     */
    protected MottoView.Motto buildElement() {
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.showInDescription == null) {
        missing += " showInDescription";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // showInDescription is unboxed here, which cannot hit null because the check above would
      // already have thrown.
      return new AutoValue_MottoView_Motto(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.motto,
          this.changes,
          this.changesSecondary,
          this.showInDescription);
    }
  }

}
