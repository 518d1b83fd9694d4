/*
 * Holds the eleven values of a contact-us element as final fields. The constructor rejects a null
 * atom, flags or url; the other eight values may be null. Each getter carries a Gson name, and
 * most also list an alternate long name. equals and hashCode cover all eleven fields, so two
 * instances with the same values are interchangeable as map keys or in sets.
 */
package ir.quavilin.peltetia.universe.misc.contact;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_ContactUsFragment_ContactUs extends ContactUsFragment.ContactUs {

  private final String title;
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String url;
  private final Atom networkAtom;
  private final Integer refreshInterval;
  private final NetworkElement.Basic aboutUsTarget;

  /**
   * Values are stored as given, without copies. Only atom, flags and url are checked, each with
   * its own NullPointerException message.
   */
  $$AutoValue_ContactUsFragment_ContactUs(
      String title,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String url,
      Atom networkAtom,
      Integer refreshInterval,
      NetworkElement.Basic aboutUsTarget) {
    this.title = title;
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
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.networkAtom = networkAtom;
    this.refreshInterval = refreshInterval;
    this.aboutUsTarget = aboutUsTarget;
  }

  @SerializedName(value = "tt", alternate = "title")
  @Override
  public String getTitle() {
    return title;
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

  @SerializedName(value = "u", alternate = "url")
  @Override
  public String getUrl() {
    return url;
  }

  @SerializedName(value = "na", alternate = "network_atom")
  @Override
  public Atom getNetworkAtom() {
    return networkAtom;
  }

  @SerializedName(value = "ri", alternate = "refresh_interval")
  @Override
  public Integer getRefreshInterval() {
    return refreshInterval;
  }

  /**
   * Unlike the other getters, this key has no alternate name, so only "a_t" is recognised for this
   * field.
   */
  @SerializedName(value = "a_t")
  @Override
  public NetworkElement.Basic getAboutUsTarget() {
    return aboutUsTarget;
  }

  @Override
  public String toString() {
    // Every field is printed, including nulls, which appear as the text "null".
    return "ContactUs{"
         + "title=" + title + ", "
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "url=" + url + ", "
         + "networkAtom=" + networkAtom + ", "
         + "refreshInterval=" + refreshInterval + ", "
         + "aboutUsTarget=" + aboutUsTarget
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison uses the other object's getters, so any ContactUs subtype with equal values
    // counts as equal, not only this class.
    if (o instanceof ContactUsFragment.ContactUs) {
      ContactUsFragment.ContactUs that = (ContactUsFragment.ContactUs) o;
      // Atom, flags and url are compared directly without a null check, because the constructor
      // guarantees they are set; the other fields treat two nulls as equal.
      return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.url.equals(that.getUrl()))
           && ((this.networkAtom == null) ? (that.getNetworkAtom() == null) : this.networkAtom.equals(that.getNetworkAtom()))
           && ((this.refreshInterval == null) ? (that.getRefreshInterval() == null) : this.refreshInterval.equals(that.getRefreshInterval()))
           && ((this.aboutUsTarget == null) ? (that.getAboutUsTarget() == null) : this.aboutUsTarget.equals(that.getAboutUsTarget()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over the fields in declaration order, with int overflow wrapping silently.
    // A null field contributes 0. For example, h becomes 1 × 1000003 = 1000003 and is then XORed
    // with the title's hash.
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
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
    h ^= url.hashCode();
    h *= 1000003;
    h ^= (networkAtom == null) ? 0 : networkAtom.hashCode();
    h *= 1000003;
    h ^= (refreshInterval == null) ? 0 : refreshInterval.hashCode();
    h *= 1000003;
    h ^= (aboutUsTarget == null) ? 0 : aboutUsTarget.hashCode();
    return h;
  }

}
