/*
 * Holds an immutable SendComment value of eleven properties, plus a builder that creates new
 * values either from scratch or from an existing one. The constructor and the builder setters
 * reject null for atom, flags, url and packageName, while the other seven properties may stay
 * null. The getters carry Gson key names, short ones with longer alternates, so the same values
 * map to and from JSON. equals and hashCode walk the eleven fields in one order. getBuilder,
 * toBuilder and toElementBuilder all lead to the nested builder, whose buildElement checks the
 * four required properties before constructing AutoValue_SendComment.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

@SuppressWarnings("all")
abstract class $$AutoValue_SendComment extends SendComment {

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
  private final String packageName;

  /**
   * Both builder views return the same builder from getBuilder, so editing through either one
   * starts from a copy of this value's properties.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return getBuilder();
  }

  @Override
  public NetworkElement.Builder toBuilder() {
    return getBuilder();
  }

  /**
   * The four required properties are checked in argument order, so when several are null the
   * exception names the first missing one of atom, flags, url and packageName. Nullable properties
   * are stored without checks.
   */
  $$AutoValue_SendComment(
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
      String packageName) {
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
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
  }

  /**
   * Gson writes the first name and also accepts the alternate when reading, so JSON carrying
   * either "tt" or "title" fills this property.
   */
  @SerializedName(value = "tt", alternate = "title") @Override
  public String getTitle() {
    return title;
  }

  @SerializedName(value = "e_a", alternate = "atom") @Override
  public Atom getAtom() {
    return atom;
  }

  @SerializedName(value = "e_i", alternate = "id") @Override
  public String getId() {
    return id;
  }

  @SerializedName(value = "e_e", alternate = "events") @Override
  public List<Event> getEvents() {
    return events;
  }

  @SerializedName(value = "e_t", alternate = "target") @Override
  public Element getTarget() {
    return target;
  }

  @SerializedName(value = "e_f", alternate = "flags") @Override
  public Flags getFlags() {
    return flags;
  }

  @SerializedName(value = "e_o", alternate = "options") @Override
  public List<Element> getOptions() {
    return options;
  }

  @SerializedName(value = "u", alternate = "url") @Override
  public String getUrl() {
    return url;
  }

  @SerializedName(value = "na", alternate = "network_atom") @Override
  public Atom getNetworkAtom() {
    return networkAtom;
  }

  @SerializedName(value = "ri", alternate = "refresh_interval") @Override
  public Integer getRefreshInterval() {
    return refreshInterval;
  }

  /**
   * Returns the packageName field. The annotation has no alternate, so only the key "p" maps to
   * it.
   */
  @SerializedName(value = "p") @Override
  public String getParentId() {
    return packageName;
  }

  /**
   * Labels the last field packageName, although its getter is getParentId.
   */
  @Override
  public String toString() {
    return "SendComment{"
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
        + "packageName=" + packageName
        + "}";
  }

  /**
   * Compares against any SendComment through its getters, not only this class. atom, flags, url
   * and packageName are compared without null guards because the constructor never stores null in
   * them, while the other seven treat two nulls as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendComment) {
      SendComment that = (SendComment) o;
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
           && (this.packageName.equals(that.getParentId()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and XORs in each field's hash, in the same order as equals, with null
   * counting as 0 and int overflow simply wrapping. For example, the first step gives 1 * 1000003
   * = 1000003, then 1000003 ^ title.hashCode(), or just 1000003 when title is null.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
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
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= (networkAtom == null) ? 0 : this.networkAtom.hashCode();
    h *= 1000003;
    h ^= (refreshInterval == null) ? 0 : this.refreshInterval.hashCode();
    h *= 1000003;
    h ^= this.packageName.hashCode();
    return h;
  }

  /**
   * Each call returns a new builder preloaded from this value, so changes made through it never
   * touch this instance.
   */
  @Override
  public SendComment.SendCommentBuilder getBuilder() {
    return new $$AutoValue_SendComment.SendCommentBuilder(this);
  }

  static final class SendCommentBuilder extends SendComment.SendCommentBuilder {
    private String title;
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String url;
    private Atom networkAtom;
    private Integer refreshInterval;
    private String packageName;
    /**
     * An empty builder starts with every property null, so buildElement fails unless setAtom,
     * setFlags, setUrl and setParentId have all been called.
     */
    SendCommentBuilder() {
    }
    /**
     * Copies each property through the source's getters; lists are kept as the references those
     * getters return, not copied here.
     */
    private SendCommentBuilder(SendComment source) {
      this.title = source.getTitle();
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.url = source.getUrl();
      this.networkAtom = source.getNetworkAtom();
      this.refreshInterval = source.getRefreshInterval();
      this.packageName = source.getParentId();
    }
    @Override
    public SendComment.SendCommentBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setAtom(Atom atom) {
      // Required setters throw at once on null, so a bad value is reported at the call site rather
      // than at build time.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setNetworkAtom(Atom networkAtom) {
      this.networkAtom = networkAtom;
      return this;
    }
    @Override
    public SendComment.SendCommentBuilder setRefreshInterval(Integer refreshInterval) {
      this.refreshInterval = refreshInterval;
      return this;
    }
    /**
     * Fills the packageName field, the same one getParentId returns.
     */
    @Override
    public SendComment.SendCommentBuilder setParentId(String packageName) {
      if (packageName == null) {
        throw new NullPointerException("Null packageName");
      }
      this.packageName = packageName;
      return this;
    }
    /**
     * Gathers every missing required property before failing, so one exception names them all. For
     * example, with atom and url unset the message is "Missing required properties: atom url".
     */
    @Override
    protected SendComment buildElement() {
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (this.packageName == null) {
        missing += " packageName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SendComment(
          this.title,
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.url,
          this.networkAtom,
          this.refreshInterval,
          this.packageName);
    }
  }

}
