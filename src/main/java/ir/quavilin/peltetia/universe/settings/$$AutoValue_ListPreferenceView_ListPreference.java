/*
 * Holds a list-preference value: six common element fields (atom, id, events, target, flags,
 * options), three text fields, the Option items and three ints, all in final fields. Builder
 * gathers the same values. It is reached through toBuilder(), which prefills it from an existing
 * value, or through its package-level no-arg constructor. Each setter returns the builder for
 * chaining, and buildElement() checks that every required value is set before it creates the
 * concrete instance. equals and hashCode cover all thirteen fields, and equals reads the other
 * side through its accessors, so any ListPreference with matching values compares equal.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.ArrayList;
import java.util.List;

abstract class $$AutoValue_ListPreferenceView_ListPreference extends ListPreferenceView.ListPreference {

  /**
   * atom, flags, title and items are required and null-checked in the constructor; id, events,
   * target, options, description and key may be null.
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
  private final ArrayList<ListPreferenceView.Option> items;
  /**
   * The three ints are read through accessors with other names: currentKey through defaultValue(),
   * chosenKey through selectedValue() and listType through state().
   */
  private final int currentKey;
  private final int chosenKey;
  private final int listType;

  /**
   * Lets code that works with any Element get a builder prefilled with this value's fields, by
   * delegating to toBuilder().
   */
  @Override public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }

  /**
   * Checks the required references in parameter order and throws NullPointerException naming the
   * first null one, so with both atom and title null the message is "Null atom". Lists are stored
   * as passed, without copying.
   */
  $$AutoValue_ListPreferenceView_ListPreference(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String description,
      String key,
      ArrayList<ListPreferenceView.Option> items,
      int currentKey,
      int chosenKey,
      int listType) {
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
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    this.currentKey = currentKey;
    this.chosenKey = chosenKey;
    this.listType = listType;
  }

  /**
   * The serialized-name annotations sit on the accessors, not on the fields; each pairs a short
   * name with the plain property name as its alternate.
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
   * Returns the Option list stored in items. It is a different list from getOptions(), which
   * returns the Element list. Both names refer to "options".
   */
  @Override public ArrayList<ListPreferenceView.Option> items() {
    return items;
  }

  @Override public int defaultValue() {
    return currentKey;
  }

  @Override public int selectedValue() {
    return chosenKey;
  }

  @Override public int state() {
    return listType;
  }

  /**
   * Uses field names rather than accessor names, so the value of defaultValue() is printed as
   * currentKey; a null optional field prints as "null" through string concatenation.
   */
  @Override
  public String toString() {
    return "ListPreference{"
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "title=" + title + ", "
         + "description=" + description + ", "
         + "key=" + key + ", "
         + "items=" + items + ", "
         + "currentKey=" + currentKey + ", "
         + "chosenKey=" + chosenKey + ", "
         + "listType=" + listType
        + "}";
  }

  /**
   * Reads the other object only through its accessors, so it matches any ListPreference
   * implementation with equal values. Required fields skip the null test because the constructor
   * guarantees them; optional ones treat two nulls as equal and null against non-null as unequal.
   * The ints are compared with ==.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListPreferenceView.ListPreference) {
      ListPreferenceView.ListPreference that = (ListPreferenceView.ListPreference) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.title.equals(that.title()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
           && (this.items.equals(that.items()))
           && (this.currentKey == that.defaultValue())
           && (this.chosenKey == that.selectedValue())
           && (this.listType == that.state());
    }
    return false;
  }

  /**
   * Folds the fields in the same order as equals: multiply by 1000003, then XOR in the field's
   * hash, with a null field giving 0 and the ints XORed directly. For example, h starts at 1,
   * becomes 1000003, and an atom hash of 5 turns it into 1000006; later products overflow and wrap
   * as int arithmetic does.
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
    h *= 1000003;
    h ^= this.items.hashCode();
    h *= 1000003;
    h ^= this.currentKey;
    h *= 1000003;
    h ^= this.chosenKey;
    h *= 1000003;
    h ^= this.listType;
    return h;
  }

  /**
   * Changing the returned builder leaves this object untouched, but the builder keeps the same
   * list objects that the accessors return.
   */
  @Override public ListPreferenceView.ListPreference.ListPreferenceBuilder toBuilder() {
    return new Builder(this);
  }

  /**
   * Required references are null-checked as soon as they are set, and buildElement() reports every
   * required value that is still unset in a single exception.
   */
  static final class Builder extends ListPreferenceView.ListPreference.ListPreferenceBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String title;
    private String description;
    private String key;
    private ArrayList<ListPreferenceView.Option> items;
    /**
     * Boxed Integer lets null mean "not set yet", so buildElement() can tell an unset int apart
     * from a zero.
     */
    private Integer currentKey;
    private Integer chosenKey;
    private Integer listType;
    Builder() {
    }
    /**
     * Copies each value through the source's accessors without copying any list, so the builder
     * and the source hold the same list objects.
     */
    private Builder(ListPreferenceView.ListPreference source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.title = source.title();
      this.description = source.description();
      this.key = source.key();
      // items is filled from items(), the Option list, to match the accessor pairing above.
      this.items = source.items();
      this.currentKey = source.defaultValue();
      this.chosenKey = source.selectedValue();
      this.listType = source.state();
    }
    /**
     * Fails at the setter on null instead of at build time; setFlags, setTitle and setItems behave
     * the same way.
     */
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public ListPreferenceView.ListPreference.ListPreferenceBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    @Override
    ListPreferenceView.ListPreference.ListPreferenceBuilder setItems(ArrayList<ListPreferenceView.Option> items) {
      if (items == null) {
        throw new NullPointerException("Null items");
      }
      this.items = items;
      return this;
    }
    @Override
    ListPreferenceView.ListPreference.ListPreferenceBuilder setSelectedValue(int chosenKey) {
      // setSelectedValue stores into chosenKey, which selectedValue() returns.
      this.chosenKey = chosenKey;
      return this;
    }
    @Override
    ListPreferenceView.ListPreference.ListPreferenceBuilder setDefaultValue(int currentKey) {
      // setDefaultValue stores into currentKey, which defaultValue() returns.
      this.currentKey = currentKey;
      return this;
    }
    @Override
    ListPreferenceView.ListPreference.ListPreferenceBuilder setState(int listType) {
      this.listType = listType;
      return this;
    }
    @Override
    protected ListPreferenceView.ListPreference buildElement() {
      // Each unset required value appends a space and its name. With atom and chosenKey unset the
      // message reads "Missing required properties: atom chosenKey".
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
      if (items == null) {
        missing += " items";
      }
      // These int checks matter for a builder made with the no-arg constructor, which starts with
      // null Integers; one made by toBuilder() already has all three set.
      if (currentKey == null) {
        missing += " currentKey";
      }
      if (chosenKey == null) {
        missing += " chosenKey";
      }
      if (listType == null) {
        missing += " listType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every required value is non-null at this point, so unboxing the three Integers cannot
      // throw.
      return new AutoValue_ListPreferenceView_ListPreference(
          atom,
          id,
          events,
          target,
          flags,
          options,
          key,
          title,
          description,
          items,
          currentKey,
          chosenKey,
          listType);
    }
  }

}
