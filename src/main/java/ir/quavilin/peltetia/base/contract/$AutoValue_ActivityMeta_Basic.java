/*
 * Implements ActivityMeta.Basic as an immutable value of ten network-element properties plus a
 * withDrawer flag, with null checks on atom, flags and url in the constructor and matching equals,
 * hashCode and toString. toBuilder copies every property into a fresh builder, so callers derive a
 * changed copy by editing that builder and building again; toElementBuilder and
 * toNetworkElementBuilder go through the same copy. The builder's buildElement checks the required
 * properties, withDrawer included, before constructing.
 */
package ir.quavilin.peltetia.base.contract;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_ActivityMeta_Basic extends ActivityMeta.Basic {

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

  /**
   * Primitive here, so it has no unset state; the builder holds a boxed Boolean instead so that
   * unset can be told apart from false.
   */
  private final boolean withDrawer;

  $AutoValue_ActivityMeta_Basic(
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
      boolean withDrawer) {
    this.title = title;
    // Checked in declaration order: with atom and flags both null, only atom is reported.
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
    this.withDrawer = withDrawer;
  }

  /**
   * Each accessor pairs a short primary key with a descriptive alternate name; isWithDrawer
   * carries none.
   */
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

  @SerializedName(value = "na", alternate = {"network_atom"})
  @Override
  public Atom getNetworkAtom() {
    return networkAtom;
  }

  @SerializedName(value = "ri", alternate = {"refresh_interval"})
  @Override
  public Integer getRefreshInterval() {
    return refreshInterval;
  }

  @Override
  public boolean isWithDrawer() {
    return withDrawer;
  }

  @Override
  public String toString() {
    return "Basic{"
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
         + "withDrawer=" + withDrawer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ActivityMeta.Basic through its accessors; optional fields count two
    // nulls as equal, and withDrawer is compared with == as a primitive.
    if (o instanceof ActivityMeta.Basic) {
      ActivityMeta.Basic that = (ActivityMeta.Basic) o;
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
           && (this.withDrawer == that.isWithDrawer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field, with null adding 0; withDrawer adds 1231 for
    // true and 1237 for false, the values Boolean.hashCode uses. Two values differing only in
    // withDrawer therefore end with hashes that differ by exactly 1231 ^ 1237 = 26 in their bits.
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
    h$ ^= withDrawer ? 1231 : 1237;
    return h$;
  }

  /**
   * Both wider-typed builder views return the same copying builder, so edits made through either
   * still build a Basic.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }

  public NetworkElement.Builder toNetworkElementBuilder() {
    return toBuilder();
  }

  /**
   * Each call returns a new, independent builder seeded from this instance; the list fields are
   * shared rather than copied, because the copy only assigns references.
   */
  @Override
  public ActivityMeta.Basic.BasicBuilder toBuilder() {
    return new AutoValueActivityMetaBasicBuilder(this);
  }

  static final class AutoValueActivityMetaBasicBuilder extends ActivityMeta.Basic.BasicBuilder {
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
    /**
     * Boxed so buildElement can detect that setWithDrawer was never called; the copying
     * constructor fills it from the source.
     */
    private Boolean withDrawer;
    AutoValueActivityMetaBasicBuilder() {
    }
    /**
     * Copies through the public accessors; a source built by this class already has atom, flags
     * and url set, so the copy passes buildElement unchanged.
     */
    private AutoValueActivityMetaBasicBuilder(ActivityMeta.Basic source) {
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
      this.withDrawer = source.isWithDrawer();
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public ActivityMeta.Basic.BasicBuilder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    /**
     * Autoboxing the argument moves withDrawer out of the unset state.
     */
    @Override
    public ActivityMeta.Basic.BasicBuilder setWithDrawer(boolean withDrawer) {
      this.withDrawer = withDrawer;
      return this;
    }
    @Override
    protected ActivityMeta.Basic buildElement() {
      // Lists every unset required property, so a builder from the no-argument constructor with
      // nothing set reports "Missing required properties: atom flags url withDrawer".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (url == null) {
        missing += " url";
      }
      if (withDrawer == null) {
        missing += " withDrawer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // withDrawer is unboxed here; the check above guarantees it is non-null, so unboxing cannot
      // throw.
      return new AutoValue_ActivityMeta_Basic(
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
          this.withDrawer);
    }
  }

}
