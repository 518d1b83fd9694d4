/*
 * Holds a basic preference value: six common element fields (atom, id, events, target, flags,
 * options) plus title, description and key, all in final fields. The constructor rejects a null
 * atom, flags or title, and the other six may be null. equals and hashCode cover all nine fields,
 * and equals reads the other side through its accessors, so any Basic with the same values
 * matches.
 */
package ir.quavilin.peltetia.universe.settings;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_PreferenceView_Preference_Basic extends PreferenceView.Preference.Basic {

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
   * null one; lists are kept as passed, without copying.
   */
  $$AutoValue_PreferenceView_Preference_Basic(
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
   * Labels the output "Basic" and prints each field by its field name; a null optional field
   * prints as "null".
   */
  @Override
  public String toString() {
    return "Basic{"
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
   * Optional fields treat two nulls as equal and null against non-null as unequal. Required fields
   * skip that test because the constructor never stores null in them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreferenceView.Preference.Basic) {
      PreferenceView.Preference.Basic that = (PreferenceView.Preference.Basic) o;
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
   * Uses the same multiply-by-1000003-then-XOR fold over the nine fields, in equals order. A null
   * field adds 0 but h is still multiplied before the next field, so each field's position still
   * changes the result.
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

}
