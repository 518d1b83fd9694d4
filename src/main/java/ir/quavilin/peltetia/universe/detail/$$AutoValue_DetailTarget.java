/*
 * Holds one immutable DetailTarget with eleven properties, of which atom, flags, url and app must
 * be non-null; the constructor throws NullPointerException naming the first null one it meets.
 * Getters carry Gson keys, most with long alternates for reading, and equals and hashCode cover
 * every property, treating null as equal only to null. DetailTargetBuilderImpl gathers properties,
 * rejects null for the required ones as soon as they are set, and buildElement reports every
 * required property still unset before constructing AutoValue_DetailTarget.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

abstract class $$AutoValue_DetailTarget extends DetailTarget {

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
  private final AppElement app;

  /**
   * Checks run in field order, so with both atom and url null only "Null atom" is reported.
   */
  $$AutoValue_DetailTarget(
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
      AppElement app) {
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
    if (app == null) {
      throw new NullPointerException("Null app");
    }
    this.app = app;
  }

  /**
   * Gson writes this property under tt and accepts either tt or title when reading; most getters
   * below follow the same pattern.
   */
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

  @Override
  public AppElement getApp() {
    return app;
  }

  @Override
  public String toString() {
    return "DetailTarget{"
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
        + "app=" + app
        + "}";
  }

  /**
   * Compares against any DetailTarget through its getters, not its fields, so another
   * implementation compares equal when every property matches. Required properties are compared
   * directly, since the constructor guarantees they are non-null here.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DetailTarget) {
      DetailTarget that = (DetailTarget) o;
      return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && this.atom.equals(that.getAtom())
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && this.flags.equals(that.getFlags())
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && this.url.equals(that.getUrl())
           && ((this.networkAtom == null) ? (that.getNetworkAtom() == null) : this.networkAtom.equals(that.getNetworkAtom()))
           && ((this.refreshInterval == null) ? (that.getRefreshInterval() == null) : this.refreshInterval.equals(that.getRefreshInterval()))
           && this.app.equals(that.getApp());
    }
    return false;
  }

  /**
   * Starts at 1, then for each property multiplies by 1000003 and XORs in that property's hash, in
   * the same order equals uses; a null property contributes 0. With title null, for example, the
   * first step gives 1 × 1000003 = 1000003 and the XOR with 0 leaves it unchanged.
   */
  @Override
  public int hashCode() {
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
    h$ ^= app.hashCode();
    return h$;
  }

  /**
   * Holds properties until buildElement runs; setters return the builder for chaining and may be
   * called repeatedly, with the last value winning.
   */
  static final class DetailTargetBuilderImpl extends DetailTargetBuilder {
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
    private AppElement app;

    @Override
    public DetailTargetBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * Required setters fail fast on null instead of leaving the problem for buildElement.
     */
    @Override
    public DetailTargetBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }

    @Override
    public DetailTargetBuilder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public DetailTargetBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }

    @Override
    public DetailTargetBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }

    @Override
    public DetailTargetBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }

    @Override
    public DetailTargetBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }

    @Override
    public DetailTargetBuilder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }

    @Override
    public DetailTargetBuilder setApp(AppElement app) {
      if (app == null) {
        throw new NullPointerException("Null app");
      }
      this.app = app;
      return this;
    }

    @Override
    protected DetailTarget buildElement() {
      // Collects the names of every unset required property, so with atom and url unset the
      // message reads "Missing required properties: atom url".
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
      if (this.app == null) {
        missing += " app";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every required field is non-null by this point, so the constructor's own null checks pass.
      return new AutoValue_DetailTarget(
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
          this.app);
    }
  }

}
