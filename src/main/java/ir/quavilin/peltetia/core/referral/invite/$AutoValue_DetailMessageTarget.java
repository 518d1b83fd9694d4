/*
 * Holds a detail-message target as a read-only object of 17 values and offers a builder for
 * creating or copying one. Nine values (atom, flags, url, iid, coverUrl, iconUrl, titleMessage,
 * description, date) must be non-null; the constructor, the builder's setters and buildElement all
 * enforce this, while the other eight may be null. The first ten getters carry JSON names; the
 * last seven return fields whose names differ from theirs, for example getSubject returns iid and
 * getFooter returns date. equals, hashCode, the builder and toBuilder6 all follow that same
 * pairing.
 */
package ir.quavilin.peltetia.core.referral.invite;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_DetailMessageTarget extends DetailMessageTarget {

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

  private final String iid;

  private final String coverUrl;

  private final String iconUrl;

  private final String titleMessage;

  private final String description;

  private final Element button;

  private final String date;

  /**
   * Checks nulls in parameter order and stops at the first failure, so when atom and url are both
   * null the exception names only atom.
   */
  $AutoValue_DetailMessageTarget(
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
      String iid,
      String coverUrl,
      String iconUrl,
      String titleMessage,
      String description,
      Element button,
      String date) {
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
    // url is the first string that must be present; title, id, events, target and options before
    // it may all be null.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.networkAtom = networkAtom;
    this.refreshInterval = refreshInterval;
    if (iid == null) {
      throw new NullPointerException("Null iid");
    }
    this.iid = iid;
    if (coverUrl == null) {
      throw new NullPointerException("Null coverUrl");
    }
    this.coverUrl = coverUrl;
    if (iconUrl == null) {
      throw new NullPointerException("Null iconUrl");
    }
    this.iconUrl = iconUrl;
    if (titleMessage == null) {
      throw new NullPointerException("Null titleMessage");
    }
    this.titleMessage = titleMessage;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    this.button = button;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
  }

  @SerializedName(value = "tt", alternate = {"title"})
  @Override
  public String getTitle() {
    return title;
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

  @SerializedName(value = "u", alternate = {"url"})
  @Override
  public String getUrl() {
    return url;
  }

  /**
   * Read as "na" or "network_atom"; may be null, unlike atom.
   */
  @SerializedName(value = "na", alternate = {"network_atom"})
  @Override
  public Atom getNetworkAtom() {
    return networkAtom;
  }

  /**
   * refreshInterval is a boxed Integer and may be null; equals and hashCode treat null as a value
   * of its own.
   */
  @SerializedName(value = "ri", alternate = {"refresh_interval"})
  @Override
  public Integer getRefreshInterval() {
    return refreshInterval;
  }

  /**
   * Returns the iid field. The seven getters from here on carry no JSON name annotation, and each
   * returns one of the constructor's last seven parameters under a different name.
   */
  @Override
  public String getSubject() {
    return iid;
  }

  @Override
  public String getMessage() {
    return coverUrl;
  }

  @Override
  public String getLink() {
    return iconUrl;
  }

  @Override
  public String getImageUrl() {
    return titleMessage;
  }

  @Override
  public String getShareText() {
    return description;
  }

  @Override
  public Element getContentElement() {
    return button;
  }

  @Override
  public String getFooter() {
    return date;
  }

  /**
   * Labels values by field name, not getter name, so log output shows iid, coverUrl and date where
   * callers use getSubject, getMessage and getFooter.
   */
  @Override
  public String toString() {
    return "DetailMessageTarget{"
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
        + "iid=" + iid + ", "
        + "coverUrl=" + coverUrl + ", "
        + "iconUrl=" + iconUrl + ", "
        + "titleMessage=" + titleMessage + ", "
        + "description=" + description + ", "
        + "button=" + button + ", "
        + "date=" + date
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DetailMessageTarget and compares each field with the getter that returns it
    // here, so iid is checked against getSubject and date against getFooter.
    if (o instanceof DetailMessageTarget) {
      DetailMessageTarget that = (DetailMessageTarget) o;
      // The nine required fields are compared directly, since the constructor ruled out null for
      // them; the eight optional ones use the null-on-both-sides test.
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
           && (this.iid.equals(that.getSubject()))
           && (this.coverUrl.equals(that.getMessage()))
           && (this.iconUrl.equals(that.getLink()))
           && (this.titleMessage.equals(that.getImageUrl()))
           && (this.description.equals(that.getShareText()))
           && ((this.button == null) ? (that.getContentElement() == null) : this.button.equals(that.getContentElement()))
           && (this.date.equals(that.getFooter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Covers the same 17 fields as equals, in declaration order, so equal objects hash alike. Each
    // step multiplies by 1000003 with int overflow wrapping, then xors one field's hash; a null
    // optional field adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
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
    h$ ^= url.hashCode();
    h$ *= 1000003;
    h$ ^= (networkAtom == null) ? 0 : networkAtom.hashCode();
    h$ *= 1000003;
    h$ ^= (refreshInterval == null) ? 0 : refreshInterval.hashCode();
    h$ *= 1000003;
    h$ ^= iid.hashCode();
    h$ *= 1000003;
    h$ ^= coverUrl.hashCode();
    h$ *= 1000003;
    h$ ^= iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= titleMessage.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= (button == null) ? 0 : button.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    return h$;
  }

  /**
   * Starts a builder that already holds every value of this object. This instance passed the
   * constructor checks, so buildElement on an unchanged copy never reports missing properties.
   */
  @Override
  public DetailMessageTarget.Builder toBuilder6() {
    return new $AutoValue_DetailMessageTarget.DetailMessageTargetBuilder(this);
  }

  /**
   * Collects values one setter at a time. Required setters reject null at once, and buildElement
   * catches any required value that was never set.
   */
  static final class DetailMessageTargetBuilder extends DetailMessageTarget.Builder {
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
    private String iid;
    private String coverUrl;
    private String iconUrl;
    private String titleMessage;
    private String description;
    private Element button;
    private String date;
    /**
     * Leaves all 17 fields null, so all nine required values must be set before buildElement.
     */
    DetailMessageTargetBuilder() {
    }
    /**
     * Copies through the getters, so iid receives getSubject, coverUrl receives getMessage and so
     * on. This reverses the getter mapping and keeps a rebuilt copy equal to its source.
     */
    private DetailMessageTargetBuilder(DetailMessageTarget source) {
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
      this.iid = source.getSubject();
      this.coverUrl = source.getMessage();
      this.iconUrl = source.getLink();
      this.titleMessage = source.getImageUrl();
      this.description = source.getShareText();
      this.button = source.getContentElement();
      this.date = source.getFooter();
    }
    /**
     * Setters return the same builder so calls can be chained; optional ones such as setTitle
     * accept null and clear the value.
     */
    @Override
    public DetailMessageTarget.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    /**
     * Throws before assigning, so a failed call leaves any atom set earlier in place.
     */
    @Override
    public DetailMessageTarget.Builder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    /**
     * Stores into iid. A null argument throws with the message "Null iid", naming the field rather
     * than the setter; setMessage, setLink, setImageUrl, setShareText and setFooter behave the
     * same way for their own fields.
     */
    @Override
    public DetailMessageTarget.Builder setSubject(String iid) {
      if (iid == null) {
        throw new NullPointerException("Null iid");
      }
      this.iid = iid;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setMessage(String coverUrl) {
      if (coverUrl == null) {
        throw new NullPointerException("Null coverUrl");
      }
      this.coverUrl = coverUrl;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setLink(String iconUrl) {
      if (iconUrl == null) {
        throw new NullPointerException("Null iconUrl");
      }
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setImageUrl(String titleMessage) {
      if (titleMessage == null) {
        throw new NullPointerException("Null titleMessage");
      }
      this.titleMessage = titleMessage;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setShareText(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    /**
     * Optional like setTitle: null is stored as is, and the built object then returns null from
     * getContentElement.
     */
    @Override
    public DetailMessageTarget.Builder setContentElement(Element button) {
      this.button = button;
      return this;
    }
    @Override
    public DetailMessageTarget.Builder setFooter(String date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    /**
     * Appends the name of each unset required field with a leading space, then throws once if any
     * are missing. For example, a fresh builder given only atom, flags and url yields "Missing
     * required properties: iid coverUrl iconUrl titleMessage description date".
     */
    @Override
    protected DetailMessageTarget buildElement() {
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
      if (this.iid == null) {
        missing += " iid";
      }
      if (this.coverUrl == null) {
        missing += " coverUrl";
      }
      if (this.iconUrl == null) {
        missing += " iconUrl";
      }
      if (this.titleMessage == null) {
        missing += " titleMessage";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.date == null) {
        missing += " date";
      }
      // Unlike the constructor, which stops at the first null, this reports every missing required
      // field in one IllegalStateException.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes all 17 values in the same order as this class's constructor parameters, title first
      // and date last.
      return new AutoValue_DetailMessageTarget(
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
          this.iid,
          this.coverUrl,
          this.iconUrl,
          this.titleMessage,
          this.description,
          this.button,
          this.date);
    }
  }

}
