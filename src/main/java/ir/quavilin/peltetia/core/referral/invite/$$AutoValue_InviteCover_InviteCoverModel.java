/*
 * Holds the seven values of an invite cover as a read-only object compared by value. The
 * constructor rejects a null atom or flags and accepts null for the other five, and equals,
 * hashCode and toString all cover the same seven fields. The getters carry the short JSON names
 * that the type adapter in the companion class writes, each with its long name as an alternate,
 * except the image, which has only "i".
 */
package ir.quavilin.peltetia.core.referral.invite;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

abstract class $$AutoValue_InviteCover_InviteCoverModel extends InviteCover.InviteCoverModel {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final Image.Basic imageCover;

  /**
   * Throws NullPointerException naming the field for a null atom or flags, so every instance holds
   * both; the other five may be null.
   */
  $$AutoValue_InviteCover_InviteCoverModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Image.Basic imageCover) {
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
    this.imageCover = imageCover;
  }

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

  @SerializedName("i")
  @Override
  public Image.Basic getImage() {
    return imageCover;
  }

  @Override
  public String toString() {
    return "InviteCoverModel{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "imageCover=" + imageCover
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any InviteCoverModel and reads the other side through its getters, so an instance of
    // a different subclass is equal when all seven values match.
    if (o instanceof InviteCover.InviteCoverModel) {
      InviteCover.InviteCoverModel that = (InviteCover.InviteCoverModel) o;
      // atom and flags need no null check on this side because the constructor already ruled null
      // out; the five optional fields equal each other when both are null.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.imageCover == null) ? (that.getImage() == null) : this.imageCover.equals(that.getImage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003, letting int overflow wrap, then xors in
    // one field's hash, with null fields adding 0. For example, after the first step the value is
    // 1000003 xor the atom's hash. Every field that equals compares feeds in, so equal objects
    // hash alike.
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
    h$ ^= (imageCover == null) ? 0 : imageCover.hashCode();
    return h$;
  }

}
