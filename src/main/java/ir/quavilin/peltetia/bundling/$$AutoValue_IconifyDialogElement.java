/*
 * Immutable holder for IconifyDialogElement's nine properties, filled once by the constructor and
 * read through getters whose Gson names match the keys IconifyDialogElementTypeAdapter uses.
 * equals and hashCode cover every property, with null-safe comparison for all but atom and flags,
 * which the constructor never lets be null.
 */
package ir.quavilin.peltetia.bundling;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_IconifyDialogElement extends IconifyDialogElement {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String message;
  private final String button;
  private final int type;

  /**
   * Only atom and flags are checked; null for either throws NullPointerException naming the field,
   * and every other argument is stored as given, null included.
   */
  $$AutoValue_IconifyDialogElement(
              Atom atom,
              String id,
              List<Event> events,
              Element target,
              Flags flags,
              List<Element> options,
              String message,
              String button,
      int type) {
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
    this.message = message;
    this.button = button;
    this.type = type;
  }

  /**
   * Short name e_a is the written one; the alternate atom is also accepted when reading. The first
   * six getters follow this pattern.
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
   * msg, btn and type have a single name with no alternate.
   */
  @SerializedName("msg")
  @Override
  public String getMessage() {
    return message;
  }

  @SerializedName("btn")
  @Override
  public String getButton() {
    return button;
  }

  @SerializedName("type")
  @Override
  public int getType() {
    return type;
  }

  /**
   * The button value is labeled btn here, not button.
   */
  @Override
  public String toString() {
    return "IconifyDialogElement{"
        + "atom=" + atom
        + ", id=" + id
        + ", events=" + events
        + ", target=" + target
        + ", flags=" + flags
        + ", options=" + options
        + ", message=" + message
        + ", btn=" + button
        + ", type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any IconifyDialogElement and compares through its getters, so equality does not
    // depend on the concrete subclass.
    if (o instanceof IconifyDialogElement) {
      IconifyDialogElement that = (IconifyDialogElement) o;
      // atom and flags call equals directly since the constructor rules out null for them; the
      // rest treat two nulls as equal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.button == null) ? (that.getButton() == null) : this.button.equals(that.getButton()))
           && (this.type == that.getType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs the next property's hash, in the same order equals
    // checks them; a null property adds 0. Example: after atom, h is 1000003 ^ atom.hashCode().
    // Equal objects hash alike because both methods use the same properties.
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
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (button == null) ? 0 : button.hashCode();
    h *= 1000003;
    h ^= type;
    return h;
  }

}
