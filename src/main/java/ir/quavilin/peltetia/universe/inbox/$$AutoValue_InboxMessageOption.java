/*
 * Holds one immutable inbox message option: the shared element values (atom, id, events, target,
 * flags, options) plus an Image.Basic and a string. The constructor requires atom and flags and
 * stores the rest as given, null included. Each getter carries a JSON key annotation, and equals
 * and hashCode use all eight fields in the same order, so equal options hash alike.
 */
package ir.quavilin.peltetia.universe.inbox;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

abstract class $$AutoValue_InboxMessageOption extends InboxMessageOption {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  /**
   * This field is returned by getIcon under key 'iv'.
   */
  private final Image.Basic itemCoverImage;

  /**
   * This field is returned by getOptionId under key 'i'. It is a separate value from the id field,
   * which getId exposes under 'e_i'.
   */
  private final String itemIconImage;

  $$AutoValue_InboxMessageOption(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Image.Basic itemCoverImage,
      String itemIconImage) {
    // A null atom or flags throws a NullPointerException naming the value. These two checks are
    // what let equals and hashCode skip null tests for those fields.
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
    this.itemCoverImage = itemCoverImage;
    this.itemIconImage = itemIconImage;
  }

  @SerializedName(
      value = "e_a",
      alternate = "atom")
  @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(
      value = "e_i",
      alternate = "id")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(
      value = "e_e",
      alternate = "events")
  @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(
      value = "e_t",
      alternate = "target")
  @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(
      value = "e_f",
      alternate = "flags")
  @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(
      value = "e_o",
      alternate = "options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  /**
   * The option-specific getters use bare keys without alternates.
   */
  @SerializedName(value = "iv")
  @Override
  public Image.Basic getIcon() {
    return itemCoverImage;
  }

  @SerializedName(value = "i")
  @Override
  public String getOptionId() {
    return itemIconImage;
  }

  @Override
  public String toString() {
    return "InboxMessageOption{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "itemCoverImage=" + itemCoverImage + ", "
        + "itemIconImage=" + itemIconImage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InboxMessageOption) {
      InboxMessageOption that = (InboxMessageOption) o;
      // Matches any InboxMessageOption by its getter values, comparing itemCoverImage with getIcon
      // and itemIconImage with getOptionId. For nullable fields, two nulls count as equal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.itemCoverImage == null) ? (that.getIcon() == null) : this.itemCoverImage.equals(that.getIcon()))
           && ((this.itemIconImage == null) ? (that.getOptionId() == null) : this.itemIconImage.equals(that.getOptionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in order, h becomes (h * 1000003) ^ fieldHash, with null as 0. An option with
    // only atom and flags set still mixes in six zero hashes, so it gets a different hash from one
    // that has values in the other fields.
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
    h ^= (itemCoverImage == null) ? 0 : itemCoverImage.hashCode();
    h *= 1000003;
    h ^= (itemIconImage == null) ? 0 : itemIconImage.hashCode();
    return h;
  }

}
