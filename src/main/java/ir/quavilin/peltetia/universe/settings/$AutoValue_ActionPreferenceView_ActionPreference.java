/*
 * Holds an action-preference value with nine fields, six common element fields plus title,
 * description and key, together with a Builder that collects them. Callers create a Builder with
 * its no-arg constructor and call setters, each of which returns the builder for chaining. They
 * finish with buildElement(), which refuses to build while atom, flags or title is unset. equals
 * and hashCode cover all nine fields, and equals reads the other side through its accessors.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_ActionPreferenceView_ActionPreference extends ActionPreferenceView.ActionPreference {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String title;
  private final String description;
  private final String key;

  /**
   * Checks atom, flags and title in that order and throws NullPointerException naming the first
   * null one; the optional values and lists are stored as passed.
   */
  $AutoValue_ActionPreferenceView_ActionPreference(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String description,
      String key) {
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
  }

  /**
   * The annotation sits on the accessor, not on the field, and pairs a short name with the plain
   * property name as its alternate.
   */
  @SerializedName(value="e_a", alternate="atom")
  @Override public Atom getAtom() {
    return atom;
  }

  @SerializedName(value="e_i", alternate="id")
  @Override public String getId() {
    return id;
  }

  @SerializedName(value="e_e", alternate="events")
  @Override public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value="e_t", alternate="target")
  @Override public Element getTarget() {
    return target;
  }

  @SerializedName(value="e_f", alternate="flags")
  @Override public Flags getFlags() {
    return flags;
  }

  @SerializedName(value="e_o", alternate="options")
  @Override public List<Element> getOptions() {
    return options;
  }

  @Override public String title() {
    return title;
  }

  @Override public String description() {
    return description;
  }

  @Override public String key() {
    return key;
  }

  /**
   * Labels the output "ActionPreference" and lists all nine fields; a null optional field prints
   * as "null".
   */
  @Override
  public String toString() {
    return "ActionPreference{"
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "title=" + title + ", "
         + "description=" + description + ", "
         + "key=" + key
        + "}";
  }

  /**
   * Matches any ActionPreference implementation with equal values because it reads the other side
   * through its accessors. Required fields are compared directly since the constructor forbids
   * null; optional ones treat two nulls as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ActionPreferenceView.ActionPreference) {
      ActionPreferenceView.ActionPreference that = (ActionPreferenceView.ActionPreference) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.title.equals(that.title()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()));
    }
    return false;
  }

  /**
   * Multiplies h by 1000003 before XORing in each field's hash, with null giving 0. Starting from
   * 1, an atom hash of 5 gives 1000003 ^ 5 = 1000006; later products overflow and wrap as int
   * arithmetic does.
   */
  @Override
  public int hashCode() {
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
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (key == null) ? 0 : this.key.hashCode();
    return h;
  }

  /**
   * Only a no-arg constructor exists, so every field starts null and must be set explicitly; only
   * atom, flags and title are needed before buildElement(), and the rest may stay null.
   */
  static final class Builder extends ActionPreferenceView.ActionPreference.ActionPreferenceBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String title;
    private String description;
    private String key;
    Builder() {
    }
    /**
     * Throws on null at once, as setFlags and setTitle do, so a bad value fails at the setter
     * rather than in buildElement().
     */
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * Optional setters accept null, which leaves the field empty without any error.
     */
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public ActionPreferenceView.ActionPreference.ActionPreferenceBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    @Override
    protected ActionPreferenceView.ActionPreference buildElement() {
      // Each unset required value appends a space and its name, so a builder with only title set
      // fails with "Missing required properties: atom flags".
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
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when atom, flags and title are all set; the other six values pass through as
      // they are, possibly null.
      return new AutoValue_ActionPreferenceView_ActionPreference(
          atom,
          id,
          events,
          target,
          flags,
          options,
          key,
          title,
          description);
    }
  }

}
