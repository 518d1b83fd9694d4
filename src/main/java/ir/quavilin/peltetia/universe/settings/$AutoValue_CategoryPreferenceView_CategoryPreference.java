/*
 * Holds the immutable value behind a category preference: nine properties fixed at construction,
 * with atom, flags and title required and the other six allowed to be null. The constructor and
 * the Builder setters reject null for those three required properties, so equals and hashCode can
 * call them directly while null-checking the rest. The getters for the six element properties
 * carry @SerializedName with a short name such as e_a as the value and the long name as the
 * alternate. toBuilder seeds a Builder from an instance, and buildElement checks the required
 * properties before creating the concrete subclass.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract; buildElement creates instances through
 * AutoValue_CategoryPreferenceView_CategoryPreference, passing it the builder's current values.
 */
abstract class $AutoValue_CategoryPreferenceView_CategoryPreference extends CategoryPreferenceView.CategoryPreference {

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
   * Checks the three required arguments in declaration order, so with both atom and flags null the
   * exception names atom. Optional arguments are stored as given, null included, and the two lists
   * are kept by reference rather than copied.
   */
  $AutoValue_CategoryPreferenceView_CategoryPreference(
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
    if (title == null) {
      throw new NullPointerException("Null title");
    } else {
      this.title = title;
    }
    this.description = description;
    this.key = key;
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
  public String toString() {
    return "CategoryPreference{"
        + "atom=" + atom
        + ", id=" + id
        + ", events=" + events
        + ", target=" + target
        + ", flags=" + flags
        + ", options=" + options
        + ", title=" + title
        + ", description=" + description
        + ", key=" + key
        + "}";
  }

  /**
   * Accepts any CategoryPreference, not just this class, and compares through its getters. atom,
   * flags and title are compared without null checks because the constructor guarantees they are
   * set. The other six count as equal when both sides are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CategoryPreferenceView.CategoryPreference) {
      CategoryPreferenceView.CategoryPreference that = (CategoryPreferenceView.CategoryPreference) o;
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
   * Folds the nine properties in the same order equals uses: each step multiplies by 1000003, then
   * XORs in the property's hash, with null contributing 0. For example, the first step turns 1
   * into 1000003 before the atom hash is XORed in. Overflow simply wraps, and equal instances
   * always produce equal hashes.
   */
  @Override
  public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.atom.hashCode();
    h1 *= 1000003;
    h1 ^= (id == null) ? 0 : id.hashCode();
    h1 *= 1000003;
    h1 ^= (events == null) ? 0 : events.hashCode();
    h1 *= 1000003;
    h1 ^= (target == null) ? 0 : target.hashCode();
    h1 *= 1000003;
    h1 ^= flags.hashCode();
    h1 *= 1000003;
    h1 ^= (options == null) ? 0 : options.hashCode();
    h1 *= 1000003;
    h1 ^= title.hashCode();
    h1 *= 1000003;
    h1 ^= (description == null) ? 0 : description.hashCode();
    h1 *= 1000003;
    h1 ^= (key == null) ? 0 : key.hashCode();
    return h1;
  }

  /**
   * Returns a Builder holding this instance's values. Changing the builder leaves this instance as
   * it is, though both share the same list objects.
   */
  @Override
  public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder toBuilder() {
    return new $AutoValue_CategoryPreferenceView_CategoryPreference.Builder(this);
  }

  /**
   * Mutable counterpart used to assemble or change a CategoryPreference. Its fields start null and
   * are checked only in buildElement, so an empty Builder fails to build until atom, flags and
   * title are all set.
   */
  static final class Builder extends CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder {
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
     * Takes each property through the source's getters, which lets toBuilder start from an already
     * valid instance.
     */
    private Builder(CategoryPreferenceView.CategoryPreference source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.title = source.title();
      this.description = source.description();
      this.key = source.key();
    }
    /**
     * Rejects null at once instead of leaving it for buildElement; setFlags and setTitle do the
     * same. Every setter returns this for chaining.
     */
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public CategoryPreferenceView.CategoryPreference.CategoryPreferenceBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    /**
     * Collects every missing required name before throwing, so one message lists them all. For
     * example, with atom and title unset, missing becomes " atom title" and the message reads
     * "Missing required properties: atom title". The optional properties are never checked.
     */
    @Override
    protected CategoryPreferenceView.CategoryPreference buildElement() {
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
      return new AutoValue_CategoryPreferenceView_CategoryPreference(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.key,
          this.title,
          this.description);
    }
  }
}
