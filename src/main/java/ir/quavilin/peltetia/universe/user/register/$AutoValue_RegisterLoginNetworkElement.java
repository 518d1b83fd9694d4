/*
 * Holds an immutable register/login network element with ten general properties and four boolean
 * screen settings: withDrawer, fromLoginFragment, needToolBar and fromRegisterFragment. Instances
 * come from the nested builder. The builder starts either empty or as a copy of an existing
 * instance made through toRegisterLoginBuilder. buildElement requires atom, flags, url and all
 * four booleans before calling the AutoValue_RegisterLoginNetworkElement constructor. The
 * constructor here again rejects null atom, flags and url. equals, hashCode and toString each
 * cover all fourteen fields in constructor order.
 */
package ir.quavilin.peltetia.universe.user.register;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.base.contract.ActivityMeta;

import java.util.List;

abstract class $AutoValue_RegisterLoginNetworkElement extends RegisterLoginNetworkElement {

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
   * The four flags are primitives here, so a built instance always has a definite true or false
   * for each.
   */
  private final boolean withDrawer;
  private final boolean fromLoginFragment;
  private final boolean needToolBar;
  private final boolean fromRegisterFragment;

  /**
   * Parameters follow field order. The four trailing booleans are easy to swap by position, and
   * the compiler cannot catch a swap.
   */
  $AutoValue_RegisterLoginNetworkElement(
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
      boolean withDrawer,
      boolean fromLoginFragment,
      boolean needToolBar,
      boolean fromRegisterFragment) {
    this.title = title;
    // Only atom, flags and url are checked here; the booleans cannot be null because they are
    // primitive.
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
    this.fromLoginFragment = fromLoginFragment;
    this.needToolBar = needToolBar;
    this.fromRegisterFragment = fromRegisterFragment;
  }

  /**
   * The tt key with title as its alternate follows the same short-key pattern as the other
   * annotated getters; the four boolean getters carry no such annotation.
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
  public boolean isFromLoginFragment() {
    return fromLoginFragment;
  }

  @Override
  public boolean needToolBar() {
    return needToolBar;
  }

  @Override
  public boolean isFromRegisterFragment() {
    return fromRegisterFragment;
  }

  /**
   * Labels the two fragment flags with an is prefix, matching their getter names and the names
   * used in the builder's missing-property message.
   */
  @Override
  public String toString() {
    return "RegisterLoginNetworkElement{"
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
        + "withDrawer=" + withDrawer + ", "
        + "isFromLoginFragment=" + fromLoginFragment + ", "
        + "needToolBar=" + needToolBar + ", "
        + "isFromRegisterFragment=" + fromRegisterFragment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RegisterLoginNetworkElement qualifies, and the other side is read through its getters.
    if (o instanceof RegisterLoginNetworkElement) {
      RegisterLoginNetworkElement that = (RegisterLoginNetworkElement) o;
      // Nullable fields use a null-safe test, required fields call equals directly, and the four
      // flags compare with ==. The chain stops at the first mismatch.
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
          && this.withDrawer == that.isWithDrawer()
          && this.fromLoginFragment == that.isFromLoginFragment()
          && this.needToolBar == that.needToolBar()
          && this.fromRegisterFragment == that.isFromRegisterFragment();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR folding as the other value classes, covering all
    // fourteen fields in equals order, with null counting as 0.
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
    // Each flag contributes 1231 when true and 1237 when false, the values Boolean.hashCode uses.
    // For example, flipping withDrawer from false to true changes this step's XOR operand from
    // 1237 to 1231.
    h ^= withDrawer ? 1231 : 1237;
    h *= 1000003;
    h ^= fromLoginFragment ? 1231 : 1237;
    h *= 1000003;
    h ^= needToolBar ? 1231 : 1237;
    h *= 1000003;
    h ^= fromRegisterFragment ? 1231 : 1237;
    return h;
  }

  /**
   * Returns a new builder seeded from this instance. Edits to the builder leave this instance
   * unchanged, because its fields are final.
   */
  @Override
  public RegisterLoginNetworkElement.RegisterLoginBuilder toRegisterLoginBuilder() {
    return new AutoValueRegisterLoginNetworkElementBuilder(this);
  }

  /**
   * Both this method and toBuilder hand back the same kind of builder, typed as the supertype each
   * inherited method declares.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toRegisterLoginBuilder();
  }

  @Override
  public NetworkElement.Builder toBuilder() {
    return toRegisterLoginBuilder();
  }

  /**
   * The four flags are held as Boolean so that null can mean "never set", which buildElement
   * reports as missing.
   */
  static final class AutoValueRegisterLoginNetworkElementBuilder extends RegisterLoginNetworkElement.RegisterLoginBuilder {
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
    private Boolean withDrawer;
    private Boolean fromLoginFragment;
    private Boolean needToolBar;
    private Boolean fromRegisterFragment;

    /**
     * Short aliases return broader builder types and forward to the matching setter, so the null
     * checks live only in the setters.
     */
    public Element.ElementBuilder atom(Atom atom) {
      return setAtom(atom);
    }

    public Element.ElementBuilder target(Element target) {
      return setTarget(target);
    }

    public Element.ElementBuilder flags(Flags flags) {
      return setFlags(flags);
    }

    public Element.ElementBuilder id(String id) {
      return setId(id);
    }


    /**
     * Forwards to withDrawer, so both names write the same field.
     */
    @Override
    public RegisterLoginNetworkElement.RegisterLoginBuilder setWithDrawer(boolean withDrawer) {
      return withDrawer(withDrawer);
    }

    /**
     * Takes a raw List and forwards it to setOptions without checking its element type.
     */
    public Element.ElementBuilder options(List options) {
      return setOptions(options);
    }

    public Element.ElementBuilder events(List events) {
      return setEvents(events);
    }

    public NetworkElement.Builder url(String url) {
      return setUrl(url);
    }

    public Element.ElementBuilder title(String title) {
      return setTitle(title);
    }

    /**
     * Starts with every field null; all four flags and atom, flags and url must be set before
     * buildElement succeeds.
     */
    AutoValueRegisterLoginNetworkElementBuilder() {
    }

    /**
     * Copies every property through the source's getters. The primitive flag getters autobox to
     * non-null Booleans, so a builder made from toRegisterLoginBuilder passes buildElement's
     * checks even with no further calls.
     */
    private AutoValueRegisterLoginNetworkElementBuilder(RegisterLoginNetworkElement source) {
      this.title = source.getTitle();
      this.atom = source.getAtom();
      this.id = source.getId();
      // For a source made by this class, events and options are the same list objects the source
      // holds, not copies.
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.url = source.getUrl();
      this.networkAtom = source.getNetworkAtom();
      this.refreshInterval = source.getRefreshInterval();
      this.withDrawer = source.isWithDrawer();
      this.fromLoginFragment = source.isFromLoginFragment();
      this.needToolBar = source.needToolBar();
      this.fromRegisterFragment = source.isFromRegisterFragment();
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * Rejects null at the setter call instead of deferring to buildElement.
     */
    public RegisterLoginNetworkElement.RegisterLoginBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }

    public RegisterLoginNetworkElement.RegisterLoginBuilder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }

    /**
     * There is no null case here: the primitive argument boxes to a non-null Boolean, which marks
     * the flag as set.
     */
    public RegisterLoginNetworkElement.RegisterLoginBuilder withDrawer(boolean withDrawer) {
      this.withDrawer = withDrawer;
      return this;
    }

    @Override
    public RegisterLoginNetworkElement.RegisterLoginBuilder setFromLoginFragment(boolean isFromLoginFragment) {
      this.fromLoginFragment = isFromLoginFragment;
      return this;
    }

    @Override
    public RegisterLoginNetworkElement.RegisterLoginBuilder setNeedToolBar(boolean needToolBar) {
      this.needToolBar = needToolBar;
      return this;
    }

    @Override
    public RegisterLoginNetworkElement.RegisterLoginBuilder setFromRegisterFragment(boolean isFromRegisterFragment) {
      this.fromRegisterFragment = isFromRegisterFragment;
      return this;
    }

    /**
     * Collects every missing required name before throwing. For example, a fresh builder given
     * only atom, flags and url yields "Missing required properties: withDrawer isFromLoginFragment
     * needToolBar isFromRegisterFragment".
     */
    protected RegisterLoginNetworkElement buildElement() {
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
      if (this.withDrawer == null) {
        missing += " withDrawer";
      }
      if (this.fromLoginFragment == null) {
        missing += " isFromLoginFragment";
      }
      if (this.needToolBar == null) {
        missing += " needToolBar";
      }
      if (this.fromRegisterFragment == null) {
        missing += " isFromRegisterFragment";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields unbox here; the checks above guarantee none of them is null at this
      // point.
      return new AutoValue_RegisterLoginNetworkElement(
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
          this.withDrawer,
          this.fromLoginFragment,
          this.needToolBar,
          this.fromRegisterFragment);
    }
  }
}
