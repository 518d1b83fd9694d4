/*
 * Defines the immutable value type behind a social-actions element (an Atom, an optional id,
 * events, target and options, Flags, a Detail and the text to share) and the builder used to
 * change it. The constructor and the builder's setters reject null for atom, flags, detail and
 * shareText. The other four properties may be null and are compared and hashed null-safely.
 * toActionsBuilder copies every property into an ActionsBuilderImpl. Its buildElement checks the
 * required properties and creates a new AutoValue_SocialActionsView_Actions, so a change always
 * produces a new instance.
 */
package ir.quavilin.peltetia.universe.detail.actions;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.detail.Detail;

import java.util.List;

/**
 * Social action that user can perform on an app.
 * <p>
 * Currently it's sharing and wish'ing.
 */
abstract class $$AutoValue_SocialActionsView_Actions extends SocialActionsView.Actions {

  /**
   * Required: the constructor throws NullPointerException when atom, flags, detail or shareText is
   * null. equals and hashCode rely on this and call these four fields directly.
   */
  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final Detail detail;

  private final String shareText;

  /**
   * Returns the full actions builder, so generic Element code gets a builder already holding this
   * instance's values.
   */
  @Override
  public ElementBuilder toElementBuilder() {
    return toActionsBuilder();
  }

  $$AutoValue_SocialActionsView_Actions(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Detail detail,
      String shareText) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    // id, events, target and options are stored as given, null included, with no check.
    this.id = id;
    this.events = events;
    this.target = target;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    if (detail == null) {
      throw new NullPointerException("Null detail");
    }
    this.detail = detail;
    if (shareText == null) {
      throw new NullPointerException("Null shareText");
    }
    this.shareText = shareText;
  }

  /**
   * Names used by reflection-based Gson: the value is written and the alternate is also accepted
   * when reading. The hand-written ActionsTypeAdapter uses the same pairs of names.
   */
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

  /** The options for the targeted {@link Element}. */
  @SerializedName(value = "e_o", alternate = "options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  /** Related detail to this action. */
  @Override
  public Detail getDetail() {
    return detail;
  }

  /** Text to be shared with other apps. */
  @Override
  public String getShareText() {
    return shareText;
  }

  @Override
  public String toString() {
    // Produces text such as "Actions{atom=..., id=null, ..., shareText=Hi}", with every property
    // in constructor order.
    return "Actions{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "detail=" + detail + ", "
        + "shareText=" + shareText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SocialActionsView.Actions, not just this class, and reads the other object only
    // through its getters.
    if (o instanceof SocialActionsView.Actions) {
      SocialActionsView.Actions that = (SocialActionsView.Actions) o;
      // The required fields are compared without a null check because the constructor guarantees
      // them. For a nullable field, two nulls count as equal and null never equals a non-null
      // value.
      return (this.atom.equals(that.getAtom()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
           && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
           && (this.detail.equals(that.getDetail()))
           && (this.shareText.equals(that.getShareText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next hash, with int overflow simply
    // wrapping. For example, 1 becomes 1000003, which is then XORed with atom.hashCode(). A null
    // optional field contributes 0.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= atom.hashCode();
    h1 *= 1000003;
    h1 ^= (id == null) ? 0 : id.hashCode();
    h1 *= 1000003;
    h1 ^= (events == null) ? 0 : events.hashCode();
    h1 *= 1000003;
    h1 ^= (target == null) ? 0 : target.hashCode();
    h1 *= 1000003;
    h1 ^= flags.hashCode();
    h1 *= 1000003;
    h1 ^= (options == null) ? 0 : options.hashCode();
    h1 *= 1000003;
    h1 ^= detail.hashCode();
    h1 *= 1000003;
    h1 ^= shareText.hashCode();
    return h1;
  }

  @Override
  public SocialActionsView.Actions.ActionsBuilder toActionsBuilder() {
    // Hands this instance to the private copy constructor, so the builder starts from all current
    // values.
    return new ActionsBuilderImpl(this);
  }

  /**
   * Mutable, and holds unchecked values until buildElement runs. It is not synchronized, so each
   * builder belongs to one thread at a time.
   */
  static final class ActionsBuilderImpl extends SocialActionsView.Actions.ActionsBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private Detail detail;
    private String shareText;
    /**
     * Leaves every property null, so buildElement fails unless the required properties are set
     * first.
     */
    ActionsBuilderImpl() {
    }
    /**
     * Copies values through the getters. A list is taken by reference, not duplicated.
     */
    private ActionsBuilderImpl(SocialActionsView.Actions source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.detail = source.getDetail();
      this.shareText = source.getShareText();
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setAtom(Atom atom) {
      // Required setters fail at once on null rather than waiting for buildElement.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setId(String id) {
      // Optional setters accept null, and null then becomes the built value.
      this.id = id;
      return this;
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public SocialActionsView.Actions.ActionsBuilder setDetail(Detail detail) {
      if (detail == null) {
        throw new NullPointerException("Null detail");
      }
      this.detail = detail;
      return this;
    }
    @Override
    protected SocialActionsView.Actions buildElement() {
      // Collects the name of every missing required property before failing. For example, a null
      // atom and a null detail give "Missing required properties: atom detail".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (detail == null) {
        missing += " detail";
      }
      if (shareText == null) {
        missing += " shareText";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Runs the constructor's null checks again, so a valid builder cannot fail at this point.
      return new AutoValue_SocialActionsView_Actions(
          atom,
          id,
          events,
          target,
          flags,
          options,
          detail,
          shareText);
    }
  }

}
