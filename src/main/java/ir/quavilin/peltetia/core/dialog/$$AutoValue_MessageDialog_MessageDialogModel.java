/*
 * Immutable value holder for the message dialog model. It rejects a null atom or null flags, and
 * it keeps all nine fields for value equality, hashing and toString. The getters carry Gson names:
 * short keys for writing, plus long alternates that are also accepted on read.
 */
package ir.quavilin.peltetia.core.dialog;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_MessageDialog_MessageDialogModel extends MessageDialog.MessageDialogModel {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String message;
  private final String positiveText;
  private final String negativeText;

  $$AutoValue_MessageDialog_MessageDialogModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String message,
      String positiveText,
      String negativeText) {
    // Only atom and flags are required here. Every other field may be null, and equals and
    // hashCode guard each of those.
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
    this.positiveText = positiveText;
    this.negativeText = negativeText;
  }

  /**
   * JSON key "e_a" is the primary name, and "atom" is also accepted when reading. The next five
   * getters follow the same pattern.
   */
  @Override
  @SerializedName(value = "e_a", alternate = "atom")
  public Atom getAtom() {
    return atom;
  }

  @Override
  @SerializedName(value = "e_i", alternate = "id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName(value = "e_e", alternate = "events")
  public List<Event> getEvents() {
    return events;
  }

  @Override
  @SerializedName(value = "e_t", alternate = "target")
  public Element getTarget() {
    return target;
  }

  @Override
  @SerializedName(value = "e_f", alternate = "flags")
  public Flags getFlags() {
    return flags;
  }

  @Override
  @SerializedName(value = "e_o", alternate = "options")
  public List<Element> getOptions() {
    return options;
  }

  /**
   * The three text fields have only their short keys ("ms", "pt", "nt") and no alternate.
   */
  @Override
  @SerializedName("ms")
  public String getMessage() {
    return message;
  }

  @Override
  @SerializedName("pt")
  public String getPositiveText() {
    return positiveText;
  }

  @Override
  @SerializedName("nt")
  public String getNegativeText() {
    return negativeText;
  }

  @Override
  public String toString() {
    // The labels differ from the JSON keys: message prints as "msg", while the texts print as "pt"
    // and "nt".
    return "MessageDialogModel{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "msg=" + message + ", "
        + "pt=" + positiveText + ", "
        + "nt=" + negativeText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MessageDialogModel is compared through its getters, not only this class. The host and
    // callback fields declared on MessageDialogModel take no part in equality.
    if (o instanceof MessageDialog.MessageDialogModel) {
      MessageDialog.MessageDialogModel that = (MessageDialog.MessageDialogModel) o;
      // atom and flags on this side are never null because the constructor checks them, so only
      // the other side's values can be null.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.positiveText == null) ? (that.getPositiveText() == null) : this.positiveText.equals(that.getPositiveText()))
           && ((this.negativeText == null) ? (that.getNegativeText() == null) : this.negativeText.equals(that.getNegativeText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies h by 1000003 and then XORs in its hash, with null
    // counting as 0, and int overflow simply wraps. For example, before id is mixed in, h is
    // 1000003 ^ atom.hashCode(). The fields are the same set that equals uses.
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
    h ^= (positiveText == null) ? 0 : positiveText.hashCode();
    h *= 1000003;
    h ^= (negativeText == null) ? 0 : negativeText.hashCode();
    return h;
  }

}
