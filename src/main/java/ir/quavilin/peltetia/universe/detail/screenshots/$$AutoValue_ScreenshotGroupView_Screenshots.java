/*
 * Holds the immutable value behind ScreenshotGroupView.Screenshots: six properties shared with
 * other Element types, plus a required list of screenshots. The constructor and the nested builder
 * both reject a null atom, flags or screenshots, and buildElement reports every missing one at
 * once. equals and hashCode cover all seven fields, so two instances built from the same values
 * compare equal. toBuilder seeds a builder from a value, so a caller can change one field and
 * build a new instance while the original stays unchanged.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_ScreenshotGroupView_Screenshots extends ScreenshotGroupView.Screenshots {

  /**
   * atom, flags and screenshots are never null after construction, while id, events, target and
   * options may be; equals and hashCode null-check only those four.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final List<ScreenshotView.Screenshot> screenshots;

  /**
   * Hands generic Element code the typed builder, so a copy rebuilt through Element.ElementBuilder keeps
   * the screenshots list.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
    return toBuilder();
  }

  /**
   * Nulls are checked in field order, so with both atom and flags null the exception names atom.
   * Lists are stored as given, not copied, so a caller that later changes its list also changes
   * this value and its hash code.
   */
  $$AutoValue_ScreenshotGroupView_Screenshots(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<ScreenshotView.Screenshot> screenshots) {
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
    if (screenshots == null) {
      throw new NullPointerException("Null screenshots");
    }
    this.screenshots = screenshots;
  }

  /**
   * Gson writes the short key "e_a" and, when reading, also accepts "atom"; the other five
   * inherited getters follow the same e_ scheme.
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

  @SerializedName(value = "e_o", alternate = "options")
  @Override
  public List<Element> getOptions() {
    return options;
  }

  @Override
  public List<ScreenshotView.Screenshot> screenshots() {
    return screenshots;
  }

  @Override
  public String toString() {
    return "Screenshots{"
        + "atom=" + atom
        + ", id=" + id
        + ", events=" + events
        + ", target=" + target
        + ", flags=" + flags
        + ", options=" + options
        + ", screenshots=" + screenshots
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Accepts any ScreenshotGroupView.Screenshots, not only this class, and compares through the
    // other side's getters. atom, flags and screenshots are compared without a null guard because
    // this side never holds null for them, and each nullable field counts two nulls as equal.
    if (o == this) {
      return true;
    }
    if (o instanceof ScreenshotGroupView.Screenshots) {
      ScreenshotGroupView.Screenshots that = (ScreenshotGroupView.Screenshots) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.screenshots.equals(that.screenshots()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1. Before each field it multiplies by 1000003 and then XORs in that field's hash,
    // using 0 for a null field. For example, after the first field h is 1000003 ^ atom.hashCode();
    // a null id then leaves h at that value times 1000003. int overflow wraps silently.
    int h = 1;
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
    h ^= screenshots.hashCode();
    return h;
  }

  /**
   * The builder holds the same list references, so an instance built from it shares its lists with
   * this one.
   */
  @Override
  public ScreenshotGroupView.Screenshots.ScreenshotsBuilder toBuilder() {
    return new ScreenshotsBuilder(this);
  }

  static final class ScreenshotsBuilder extends ScreenshotGroupView.Screenshots.ScreenshotsBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private List<ScreenshotView.Screenshot> screenshots;

    // Element.ElementBuilder methods delegate to the typed setters below
    ScreenshotsBuilder() {
    }
    /**
     * Copies through getters, so any Screenshots implementation can seed a builder.
     */
    private ScreenshotsBuilder(ScreenshotGroupView.Screenshots source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.screenshots = source.screenshots();
    }
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    /**
     * id, events, target and options accept null; only atom, flags and screenshots are guarded.
     */
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public ScreenshotGroupView.Screenshots.ScreenshotsBuilder setScreenshots(List<ScreenshotView.Screenshot> screenshots) {
      if (screenshots == null) {
        throw new NullPointerException("Null screenshots");
      }
      this.screenshots = screenshots;
      return this;
    }
    /**
     * Collects every missing required property before failing, so with atom and screenshots unset
     * the message is "Missing required properties: atom screenshots". A builder from the
     * no-argument constructor fails here until setAtom, setFlags and setScreenshots have been
     * called.
     */
    protected ScreenshotGroupView.Screenshots buildElement() {
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.screenshots == null) {
        missing += " screenshots";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScreenshotGroupView_Screenshots(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.screenshots);
    }
  }

}
