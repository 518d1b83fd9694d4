/*
 * Holds the nine properties of a basic image element in final fields set once by the constructor,
 * which rejects a null atom or null flags but lets the other seven be null. Each getter carries
 * its JSON name, and the six inherited element properties also have a long alternate name. equals
 * and hashCode cover the same nine fields and treat the seven nullable ones null-safely, so two
 * instances match only when every field matches.
 */
package ir.quavilin.peltetia.universe.global.common.image;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_Image_Basic extends Image.Basic {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String url;
  private final Dimension dimension;
  private final String backColor;

  /**
   * The two lists are stored as passed, not copied, so later changes to a caller's list show
   * through getEvents and getOptions.
   */
  $$AutoValue_Image_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String url,
      Dimension dimension,
      String backColor) {
    // atom and flags are dereferenced without a null guard in equals and hashCode, so rejecting
    // null here keeps those methods from throwing.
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
    this.url = url;
    this.dimension = dimension;
    this.backColor = backColor;
  }

  /**
   * These names mirror the keys used by BasicTypeAdapter, which writes "e_a" and also accepts
   * "atom" when reading.
   */
  @SerializedName(value = "e_a", alternate = { "atom" })
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(value = "e_i", alternate = { "id" })
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value = "e_e", alternate = { "events" })
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value = "e_t", alternate = { "target" })
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(value = "e_f", alternate = { "flags" })
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(value = "e_o", alternate = { "options" })
  @Override
  public List<Element> getOptions() {
    return options;
  }

  /**
   * url, dimension and backColor have no alternate name, matching the adapter, which accepts only
   * "u", "d" and "bc" for them.
   */
  @SerializedName(value = "u")
  @Override
  public String getUrl() {
    return url;
  }

  @SerializedName(value = "d")
  @Override
  public Dimension getDimension() {
    return dimension;
  }

  @SerializedName(value = "bc")
  @Override
  public String getBackColor() {
    return backColor;
  }

  @Override
  public String toString() {
    return "Basic{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "url=" + url + ", "
        + "dimension=" + dimension + ", "
        + "backColor=" + backColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Basic is accepted, and its values are read through getters, so a different Basic
    // implementation holding equal values compares equal.
    if (o instanceof Basic) {
      Basic that = (Basic) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
           && ((this.dimension == null) ? (that.getDimension() == null) : this.dimension.equals(that.getDimension()))
           && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, with null counting as 0. For example, after the atom step h is 1000003 ^
    // atom.hashCode(). It uses the same nine fields as equals, so equal objects hash alike.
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
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= (dimension == null) ? 0 : this.dimension.hashCode();
    h *= 1000003;
    h ^= (backColor == null) ? 0 : this.backColor.hashCode();
    return h;
  }

}
