/*
 * Holds the nine values of a Category immutably and gives it value semantics: the constructor
 * rejects a null atom or flags and stores the rest as given, the getters return the stored
 * references, and equals, hashCode and toString are built from all nine fields. The
 * @SerializedName keys on the getters match the keys CategoryTypeAdapter writes; the alternates
 * match the long keys it also accepts for the inherited element fields.
 */
package ir.quavilin.peltetia.universe.global.common.category;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

abstract class $$AutoValue_Category extends Category {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String name;
  private final Image.Basic icon;
  private final String backColor;

  /**
   * Only atom and flags are checked, so equals and hashCode can call methods on them without null
   * tests. The lists are stored as passed, not copied, so later changes by the caller show through
   * the getters.
   */
  $$AutoValue_Category(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String name,
      Image.Basic icon,
      String backColor) {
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
    this.name = name;
    this.icon = icon;
    this.backColor = backColor;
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

  /**
   * Name, icon and background color have only a short key, unlike the element fields above, which
   * also carry a long alternate.
   */
  @SerializedName("n")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("i")
  @Override
  public Image.Basic getIcon() {
    return icon;
  }

  @SerializedName("bc")
  @Override
  public String getBackColor() {
    return backColor;
  }

  @Override
  public String toString() {
    return "Category{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "name=" + name + ", "
        + "icon=" + icon + ", "
        + "backColor=" + backColor
        + "}";
  }

  /**
   * Any Category is accepted as the other side and read through its getters, so another Category
   * implementation with equal values compares equal. Each nullable field matches only when both
   * sides are null or equals holds.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Category) {
      Category that = (Category) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.icon == null) ? (that.getIcon() == null) : this.icon.equals(that.getIcon()))
           && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with a null counting as 0; int overflow just wraps. For example, h is 1000003
    // ^ atom.hashCode() after the atom step, and with a null id the next step only multiplies that
    // by 1000003.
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
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : this.icon.hashCode();
    h *= 1000003;
    h ^= (backColor == null) ? 0 : this.backColor.hashCode();
    return h;
  }

}
