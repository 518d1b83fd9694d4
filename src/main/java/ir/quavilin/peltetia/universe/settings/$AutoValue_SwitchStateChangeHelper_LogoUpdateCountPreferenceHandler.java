/*
 * Defines an immutable switch-style preference holding nine descriptive properties plus a boolean
 * default value, where atom, flags and title must be non-null. The constructor enforces that rule,
 * which lets equals and hashCode use those three without null checks while they handle the six
 * nullable fields null-safely. toString lists every property. The nested Builder gathers the same
 * values through chainable setters, and buildElement reports every missing required property in
 * one exception before it constructs the concrete instance.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler extends SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String title;
  private final String description;
  private final String key;
  private final boolean defaultValue;

  /**
   * Throws NullPointerException for the first null it meets among atom, flags and title, checked
   * in that order; id, events, target, options, description and key may be null. The lists are
   * stored as given, without copying.
   */
  $AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String description,
      String key,
      boolean defaultValue) {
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
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.description = description;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * The annotation gives e_a as the JSON name and atom as an alternate, the same two names that
   * PreferenceBasicTypeAdapter reads for atom; the five getters below follow the same short/long
   * pattern.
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
   * Unlike the six getters above, title, description, key and defaultValue carry no
   * SerializedName.
   */
  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public boolean defaultValue() {
    return defaultValue;
  }

  /**
   * Produces text such as LogoUpdateCountPreferenceHandler{atom=..., id=null, ...,
   * defaultValue=true}, with null fields printed as null.
   */
  @Override
  public String toString() {
    return "LogoUpdateCountPreferenceHandler{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "key=" + key + ", "
        + "defaultValue=" + defaultValue
        + "}";
  }

  /**
   * Accepts any implementation of LogoUpdateCountPreferenceHandler and compares through its
   * accessors. atom, flags and title are compared directly because the constructor guarantees they
   * are non-null here; for the other fields, two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler) {
      SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler that = (SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.title.equals(that.title()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && (this.defaultValue == that.defaultValue());
    }
    return false;
  }

  /**
   * Folds in each field in declaration order: multiply the running value by 1000003, then XOR in
   * the field's hash, counting null as 0 and defaultValue as 1231 for true or 1237 for false.
   * Starting from 1, the first step gives 1000003 ^ atom.hashCode(). Values that equals treats as
   * equal therefore hash alike.
   */
  @Override
  public int hashCode() {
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
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= defaultValue ? 1231 : 1237;
    return h$;
  }

  /**
   * A mutable collector for the same ten properties. defaultValue is a boxed Boolean so that a
   * builder where setDefaultValue was never called can be told apart from one where it was set to
   * false.
   */
  static final class Builder extends SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String title;
    private String description;
    private String key;
    private Boolean defaultValue;
    Builder() {
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    /**
     * Boxing the argument marks defaultValue as supplied, even when its value is false.
     */
    @Override
    public SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler.LogoUpdateCountPreferenceHandlerBuilder setDefaultValue(boolean defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }
    /**
     * Checks all four required properties before failing, so a builder with only title set throws
     * IllegalStateException with the message "Missing required properties: atom flags
     * defaultValue". Each name brings its own leading space, which supplies the gap after the
     * colon.
     */
    @Override
    protected SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler buildElement() {
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (title == null) {
        missing += " title";
      }
      if (defaultValue == null) {
        missing += " defaultValue";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when atom, flags, title and defaultValue have all been supplied.
      return new AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.key,
          this.title,
          this.description,
          this.defaultValue);
    }
  }

}
