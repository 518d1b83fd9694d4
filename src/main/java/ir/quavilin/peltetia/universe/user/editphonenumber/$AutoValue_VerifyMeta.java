/*
 * Holds the immutable value behind VerifyMeta: fourteen properties kept in final fields and
 * compared field by field in equals and hashCode. The first ten getters pair a short serialized
 * name with a longer alternate. expireTime, key, mode and message carry no such names. Instances
 * are made and changed through the nested builder: toVerifyMetaBuilder seeds a builder from an
 * existing value, setters change it, and buildElement checks the required properties before it
 * constructs the concrete subclass. atom, flags and url must be non-null; both the constructor and
 * their builder setters enforce this.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_VerifyMeta extends VerifyMeta {

  private final String title;

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String url;

  private final Atom networkAtom;

  /**
   * Boxed, so null stands for "no refresh interval"; equals and hashCode treat null as a value of
   * its own.
   */
  private final Integer refreshInterval;

  /**
   * Primitive, so a built value always has a number here; the builder holds it as an Integer so
   * that "never set" can be told apart from 0.
   */
  private final int expireTime;

  private final String key;

  private final VerifyMeta.Mode mode;

  private final String message;

  /**
   * Both conversions return the same VerifyMetaBuilder, so a caller that only knows the Element or
   * NetworkElement type still gets a builder that produces a VerifyMeta.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toVerifyMetaBuilder();
  }

  @Override
  public NetworkElement.Builder toBuilder() {
    return toVerifyMetaBuilder();
  }

  /**
   * Only atom, flags and url are null-checked; every other reference may be null. The lists are
   * stored as passed, so later changes a caller makes to them show through this value.
   */
  $AutoValue_VerifyMeta(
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
      int expireTime,
      String key,
      Mode mode,
      String message) {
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
    this.expireTime = expireTime;
    this.key = key;
    this.mode = mode;
    this.message = message;
  }

  /**
   * Pairs the short name "tt" with the alternate "title"; the following getters use the same
   * short/long pattern.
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
   * Unlike the getters above, these four carry no serialized-name annotation.
   */
  @Override
  public int getExpireTime() {
    return expireTime;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public Mode getMode() {
    return mode;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "VerifyMeta{"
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
        + "expireTime=" + expireTime + ", "
        + "key=" + key + ", "
        + "mode=" + mode + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any VerifyMeta, not just this class, and reads the other side through its getters.
    // Nullable fields are compared null-safely; atom, flags and url are compared directly because
    // the constructor guarantees they are non-null.
    if (o instanceof VerifyMeta) {
      VerifyMeta that = (VerifyMeta) o;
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
          && (this.expireTime == that.getExpireTime())
          && ((this.key == null) ? (that.getKey() == null) : this.key.equals(that.getKey()))
          && ((this.mode == null) ? (that.getMode() == null) : this.mode.equals(that.getMode()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs
    // in that field's hash, with null counting as 0. For example, with title null the first step
    // leaves h$ at 1 * 1000003 = 1000003. Overflow simply wraps, and equal values always give
    // equal hashes.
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
    h$ ^= expireTime;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (mode == null) ? 0 : mode.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    return h$;
  }

  @Override
  public VerifyMeta.VerifyMetaBuilder toVerifyMetaBuilder() {
    // The new builder starts as a copy of every property of this value, so building it unchanged
    // yields an equal VerifyMeta.
    return new $AutoValue_VerifyMeta.AutoValueVerifyMetaBuilder(this);
  }

  /**
   * Every field starts null until set; buildElement decides which of them must be present.
   */
  static final class AutoValueVerifyMetaBuilder extends VerifyMeta.VerifyMetaBuilder {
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
    private Integer expireTime;
    private String key;
    private Mode mode;
    private String message;
    AutoValueVerifyMetaBuilder() {
    }
    /**
     * Because the source already satisfies the non-null rules, a builder made this way passes the
     * required-property check in buildElement without further calls.
     */
    private AutoValueVerifyMetaBuilder(VerifyMeta source) {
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
      this.expireTime = source.getExpireTime();
      this.key = source.getKey();
      this.mode = source.getMode();
      this.message = source.getMessage();
    }
    /**
     * The short-named methods delegate to their set counterparts, returning the wider builder type
     * that the Element and NetworkElement builders expect.
     */
    public Element.ElementBuilder title(String title) {
      return setTitle(title);
    }
    public VerifyMeta.VerifyMetaBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    public Element.ElementBuilder atom(Atom atom) {
      return setAtom(atom);
    }
    /**
     * A null atom is rejected here at once, not later at build time; setFlags and setUrl do the
     * same.
     */
    public VerifyMeta.VerifyMetaBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public Element.ElementBuilder id(String id) {
      return setId(id);
    }
    public VerifyMeta.VerifyMetaBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public Element.ElementBuilder events(List events) {
      return setEvents(events);
    }
    public VerifyMeta.VerifyMetaBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public Element.ElementBuilder target(Element target) {
      return setTarget(target);
    }
    public VerifyMeta.VerifyMetaBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public Element.ElementBuilder flags(Flags flags) {
      return setFlags(flags);
    }
    public VerifyMeta.VerifyMetaBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public Element.ElementBuilder options(List options) {
      return setOptions(options);
    }
    public VerifyMeta.VerifyMetaBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    public NetworkElement.Builder url(String url) {
      return setUrl(url);
    }
    public VerifyMeta.VerifyMetaBuilder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    /**
     * No checks here: expireTime, key, mode and message accept any value, including null for the
     * three references.
     */
    @Override
    public VerifyMeta.VerifyMetaBuilder setExpireTime(int expireTime) {
      this.expireTime = expireTime;
      return this;
    }
    @Override
    public VerifyMeta.VerifyMetaBuilder setKey(String key) {
      this.key = key;
      return this;
    }
    @Override
    public VerifyMeta.VerifyMetaBuilder setMode(Mode mode) {
      this.mode = mode;
      return this;
    }
    @Override
    public VerifyMeta.VerifyMetaBuilder setMessage(String message) {
      this.message = message;
      return this;
    }
    /**
     * Collects every missing required property before it throws, so one failure names them all.
     * For example, if atom and url were never set, the message is "Missing required properties:
     * atom url".
     */
    protected VerifyMeta buildElement() {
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
      if (expireTime == null) {
        missing += " expireTime";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer expireTime is unboxed into the constructor's int; the check above guarantees
      // it is not null here.
      return new AutoValue_VerifyMeta(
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
          this.expireTime,
          this.key,
          this.mode,
          this.message);
    }
  }

}
