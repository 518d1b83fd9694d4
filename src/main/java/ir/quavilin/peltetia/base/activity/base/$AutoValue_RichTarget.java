/*
 * Implements RichTarget as an immutable value: the constructor stores eleven properties and
 * rejects a null atom, flags or url, the accessors return them, and equals, hashCode and toString
 * all work over the same eleven in one fixed order. The nested builder collects values through
 * chained setters, and its buildElement checks the three required properties before calling the
 * constructor, so a built object always passes the constructor's null checks. Every field is
 * final, so a change means building a new instance.
 */
package ir.quavilin.peltetia.base.activity.base;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $AutoValue_RichTarget extends RichTarget {

  /**
   * Optional; title and every other field without a null check in the constructor may be null, and
   * equals, hashCode and toString handle null explicitly for each of them.
   */
  private final String title;

  /**
   * Required: the constructor throws NullPointerException on null, so equals and hashCode use it
   * without a null guard; flags and url follow the same rule.
   */
  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String url;

  private final Atom networkAtom;

  private final Integer refreshInterval;

  private final Element nextTarget;

  $AutoValue_RichTarget(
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
      Element nextTarget) {
    this.title = title;
    // The required properties are checked in declaration order, so with both atom and url null the
    // exception names atom only.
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
    this.nextTarget = nextTarget;
  }

  /**
   * The annotation pairs a short primary key with a descriptive alternate name; every accessor
   * except nextTarget carries such a pair.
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

  /**
   * Takes part in equals, hashCode and toString like the other properties, so two targets
   * differing only in the next element are unequal.
   */
  @Override
  public Element nextTarget() {
    return nextTarget;
  }

  @Override
  public String toString() {
    // Plain concatenation: null properties print as "null", and lists print through their own
    // toString.
    return "RichTarget{"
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
         + "nextTarget=" + nextTarget
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RichTarget, not only this generated type, and reads the other side through its
    // accessors; optional fields count two nulls as equal, while atom, flags and url are compared
    // directly because they cannot be null here.
    if (o instanceof RichTarget) {
      RichTarget that = (RichTarget) o;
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
           && ((this.nextTarget == null) ? (that.nextTarget() == null) : this.nextTarget.equals(that.nextTarget()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, with null adding 0; starting
    // from 1 with a null title, the first step gives 1000003 ^ 0 = 1000003. Overflow wraps
    // silently, which is harmless for a hash, and the fixed field order means reordering the steps
    // changes every result.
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
    h$ ^= (nextTarget == null) ? 0 : nextTarget.hashCode();
    return h$;
  }

  /**
   * Mutable staging object: setters return this for chaining and may be called again, with the
   * last value winning.
   */
  static final class AutoValueRichTargetBuilder extends RichTarget.RichTargetBuilder {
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
    private Element nextTarget;
    @Override
    public RichTarget.RichTargetBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setAtom(Atom atom) {
      // Fails at the setter itself instead of waiting for buildElement.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public RichTarget.RichTargetBuilder setNextTarget(Element nextTarget) {
      this.nextTarget = nextTarget;
      return this;
    }
    @Override
    protected RichTarget buildElement() {
      // Collects every missing required name before throwing, so with atom and url unset the
      // message reads "Missing required properties: atom url".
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
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the eleven staged values positionally in field declaration order; swapping two
      // arguments of the same type, such as title and id, would not be caught by the compiler.
      return new AutoValue_RichTarget(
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
          this.nextTarget);
    }
  }

}
