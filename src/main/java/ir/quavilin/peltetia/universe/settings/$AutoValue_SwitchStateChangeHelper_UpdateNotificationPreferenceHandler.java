/*
 * Holds one immutable notification-preference switch with ten properties. The constructor rejects
 * a null atom, flags or title, and the getters expose each stored value. The element getters carry
 * Gson names with short keys and the plain names as alternates. equals and hashCode cover all ten
 * properties, so two instances with the same values count as the same. The nested Builder collects
 * values through chained setters, and buildElement checks the required ones before it creates the
 * concrete AutoValue_SwitchStateChangeHelper_UpdateNotificationPreferenceHandler, since this class
 * is abstract.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_SwitchStateChangeHelper_UpdateNotificationPreferenceHandler extends SwitchStateChangeHelper.UpdateNotificationPreferenceHandler {

  /**
   * atom, flags and title are the only properties that must be non-null. Every other reference
   * field may hold null.
   */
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
   * Each required property is checked just before it is stored, and a null one throws a
   * NullPointerException that names it. The lists are kept exactly as passed in.
   */
  $AutoValue_SwitchStateChangeHelper_UpdateNotificationPreferenceHandler(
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
   * When writing, Gson uses the short key such as "e_a". The alternate also accepts the plain
   * property name when reading.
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

  /**
   * title, description, key and defaultValue carry no serialized name, unlike the element getters
   * above.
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

  @Override
  public String toString() {
    // Lists every property in declaration order, and a null value prints as "null".
    return "UpdateNotificationPreferenceHandler{"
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any UpdateNotificationPreferenceHandler through its accessors, not only
    // against this class, so different implementations with equal values are equal.
    if (o instanceof SwitchStateChangeHelper.UpdateNotificationPreferenceHandler) {
      SwitchStateChangeHelper.UpdateNotificationPreferenceHandler that = (SwitchStateChangeHelper.UpdateNotificationPreferenceHandler) o;
      // atom, flags and title are compared directly because the constructor guarantees they are
      // non-null. The optional properties treat two nulls as equal and a null against a non-null
      // value as unequal.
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

  @Override
  public int hashCode() {
    // Mixes the properties in the same order as equals, so objects that are equal get the same
    // hash. h is multiplied by 1000003 and then XORed with the next hash, and a null adds 0. For
    // example, the first step turns h = 1 into 1000003 and then XORs in atom's hash. Overflow
    // simply wraps around.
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
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (key == null) ? 0 : key.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= defaultValue ? 1231 : 1237;
    return h;
  }

  /**
   * A mutable collector for the same ten properties, with setters that return the builder for
   * chaining. Setters for required values throw at once on null, while buildElement reports any
   * required value that was never set.
   */
  static final class Builder extends SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String title;
    private String description;
    private String key;
    /**
     * Boxed so that null can mean never set. A primitive would default to false and hide a missing
     * setDefaultValue call.
     */
    private Boolean defaultValue;
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.UpdateNotificationPreferenceHandler.UpdateNotificationPreferenceHandlerBuilder setDefaultValue(boolean defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }
    @Override
    protected SwitchStateChangeHelper.UpdateNotificationPreferenceHandler buildElement() {
      // Collects every missing required property before failing, so one exception names all of
      // them. With atom and title unset, the message is "Missing required properties: atom title".
      // id, events, target, options, description and key may stay null.
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.defaultValue == null) {
        missing += " defaultValue";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Once the check above passes, unboxing defaultValue here cannot throw.
      return new AutoValue_SwitchStateChangeHelper_UpdateNotificationPreferenceHandler(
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
