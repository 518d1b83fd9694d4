/*
 * Defines an immutable replay-notification preference made of nine descriptive properties and a
 * boolean default value, in which atom, flags and title may never be null. Because the constructor
 * guarantees this, equals and hashCode can use those three directly and handle only the other six
 * as possibly null. A nested Builder accumulates the values through chainable setters and, in
 * buildElement, names every required property that is still unset in a single exception before it
 * creates the concrete instance.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference extends SwitchStateChangeHelper.ReplayNotificationPreference {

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
   * Rejects a null atom, flags or title with NullPointerException, checking them in that order so
   * the message names the first one found; the remaining reference fields are stored as given,
   * with lists held by reference.
   */
  $AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference(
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
   * Records e_a as the JSON name and atom as its alternate, matching the names
   * PreferenceBasicTypeAdapter accepts for atom; the five getters below pair names the same way.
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
   * title, description, key and defaultValue have no SerializedName, unlike the six getters above.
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
   * Yields text such as ReplayNotificationPreference{atom=..., id=null, ..., defaultValue=false},
   * with every field listed and null printed as null.
   */
  @Override
  public String toString() {
    return "ReplayNotificationPreference{"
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
   * Any ReplayNotificationPreference implementation can compare equal, since its values are read
   * through the accessors. The three required fields skip null checks because this instance cannot
   * hold null there; the nullable fields are equal when both are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SwitchStateChangeHelper.ReplayNotificationPreference) {
      SwitchStateChangeHelper.ReplayNotificationPreference that = (SwitchStateChangeHelper.ReplayNotificationPreference) o;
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
   * Begins at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in the
   * field's hash, using 0 for null and 1231 or 1237 for a true or false defaultValue. This keeps
   * the hash consistent with equals.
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
   * Holds ten settable properties; defaultValue is a boxed Boolean, so null means it was never
   * set, which is distinct from false.
   */
  static final class Builder extends SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder {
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
    /**
     * Only atom, flags and title are checked for null at set time; the other setters store
     * whatever they are given.
     */
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    /**
     * Storing the value boxed is what makes buildElement see defaultValue as present, including
     * when it is false.
     */
    @Override
    public SwitchStateChangeHelper.ReplayNotificationPreference.ReplayNotificationPreferenceBuilder setDefaultValue(boolean defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }
    /**
     * Collects the name of each required property that is still unset before throwing, so an empty
     * builder fails with "Missing required properties: atom flags title defaultValue" rather than
     * stopping at the first gap.
     */
    @Override
    protected SwitchStateChangeHelper.ReplayNotificationPreference buildElement() {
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
      // Runs only after all four required values have passed the checks above.
      return new AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference(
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
