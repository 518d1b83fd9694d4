/*
 * Holds the value type behind NetworkElement.Basic: the six common element fields plus a title, a
 * url, a network atom and a refresh interval. It has value-based equals and hashCode and a copying
 * builder. atom, flags and url are required; every other field may be null. The builder has no
 * setter for the refresh interval, so that value only carries over from an element being copied.
 */
package com.peltetia.lib.universe.core.element.common;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_NetworkElement_Basic extends NetworkElement.Basic {

  private final String title;

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String url;

  /**
   * Optional; no check is made, and equals and hashCode treat null as a value.
   */
  private final Atom networkAtom;

  /**
   * Boxed, so it can be null; equals compares it by value.
   */
  private final Integer refreshInterval;

  /**
   * Returns the same builder as toBasicBuilder, typed as the wider NetworkElement.Builder to meet
   * NetworkElement's contract.
   */
  @Override
  public NetworkElement.Builder toBuilder() {
    return toBasicBuilder();
  }

  $$AutoValue_NetworkElement_Basic(
      String title,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String url,
      Atom networkAtom,
      Integer refreshInterval) {
    this.title = title;
    if (atom == null) {
      throw new NullPointerException("Null atom");  // Nonnull Basic atom
    } else {
      this.atom = atom;
    }
    this.id = id;
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");  // Nonnull Basic flags
    } else {
      this.flags = flags;
    }
    this.options = options;
    // url is the one field this type adds that is required; the constructor, putUrl and
    // buildNetwork each reject it when it is absent.
    if (url == null) {
      throw new NullPointerException("Null url");
    } else {
      this.url = url;
    }
    this.networkAtom = networkAtom;
    this.refreshInterval = refreshInterval;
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
        + "refreshInterval=" + refreshInterval
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares all ten fields through the other object's getters. refreshInterval uses
    // Integer.equals, so two separately boxed values of 30 match.
    if (o instanceof NetworkElement.Basic) {
      NetworkElement.Basic that = (NetworkElement.Basic) o;
      return (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
          && (this.atom.equals(that.getAtom()))
          && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
          && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
          && (this.flags.equals(that.getFlags()))
          && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
          && (this.url.equals(that.getUrl()))
          && (this.networkAtom == null ? that.getNetworkAtom() == null : this.networkAtom.equals(that.getNetworkAtom()))
          && (this.refreshInterval == null ? that.getRefreshInterval() == null : this.refreshInterval.equals(that.getRefreshInterval()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as the fields: multiply by 1000003, then xor in the next field, with 0
    // for null. With a null title, h stays at 1000003 after the first step, then wraps to
    // -721379959 before atom's hash is mixed in.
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
    return h;
  }

  @Override
  public NetworkElement.Basic.Builder toBasicBuilder() {
    // Only toBuilder and this method create a copying builder; the element itself never changes.
    return new NetworkElementBasicBuilder(this);
  }

  /**
   * Mirrors the element's ten fields; within this final class, refreshInterval is written only by
   * the copying constructor.
   */
  static final class NetworkElementBasicBuilder extends NetworkElement.Basic.Builder {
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
    NetworkElementBasicBuilder() {
    }
    /**
     * Copies every field, refreshInterval included, and shares list objects with the source.
     */
    private NetworkElementBasicBuilder(NetworkElement.Basic source) {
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
    }
    /**
     * Each set method delegates to its put counterpart, so required-field checks are written once.
     */
    @Override
    public NetworkElement.Basic.Builder setAtom(Atom atom) {
      return putAtom(atom);
    }
    @Override
    public NetworkElement.Basic.Builder setTarget(Element target) {
      return putTarget(target);
    }
    @Override
    public NetworkElement.Basic.Builder setFlags(Flags flags) {
      return putFlags(flags);
    }
    @Override
    public NetworkElement.Basic.Builder setId(String id) {
      return putId(id);
    }
    @Override
    protected NetworkElement.Basic buildElement() {
      return buildNetwork();
    }
    @Override
    public NetworkElement.Basic.Builder setOptions(List options) {
      return putOptions(options);
    }
    @Override
    public NetworkElement.Basic.Builder setEvents(List events) {
      return putEvents(events);
    }
    @Override
    public NetworkElement.Basic.Builder setUrl(String url) {
      return putUrl(url);
    }
    @Override
    public NetworkElement.Basic.Builder setTitle(String title) {
      return putTitle(title);
    }
    /**
     * title has no null check, so passing null clears a copied title.
     */
    public NetworkElement.Basic.Builder putTitle(String title) {
      this.title = title;
      return this;
    }
    /**
     * Rejects null at the call, so an atom can only be missing at build time if it was never set.
     */
    public NetworkElement.Basic.Builder putAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public NetworkElement.Basic.Builder putId(String id) {
      this.id = id;
      return this;
    }
    public NetworkElement.Basic.Builder putEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public NetworkElement.Basic.Builder putTarget(Element target) {
      this.target = target;
      return this;
    }
    public NetworkElement.Basic.Builder putFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public NetworkElement.Basic.Builder putOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    /**
     * Unlike the put methods, this stores the value directly and accepts null, which clears any
     * network atom copied from a source.
     */
    @Override
    public NetworkElement.Basic.Builder setNetworkAtom(Atom networkAtom) {
      this.networkAtom = networkAtom;
      return this;
    }
    /**
     * Rejects null at once; a builder made without a source still has a null url until this is
     * called.
     */
    public NetworkElement.Basic.Builder putUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    /**
     * Lists missing names in the order atom, flags, url. For example, a builder given only flags
     * and a title throws "Missing required properties: atom url".
     */
    protected NetworkElement.Basic buildNetwork() {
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
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NetworkElement_Basic(
          this.title,
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.url,
          this.networkAtom,
          this.refreshInterval);
    }
  }

}
