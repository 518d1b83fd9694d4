/*
 * Holds the fixed property values of an install-count action button element. Each getter carries a
 * Gson @SerializedName key, and equals and hashCode compare by value. There are two ways to get an
 * instance: the package constructor, or the nested builder's buildElement, which checks that atom
 * and flags are set and then constructs the concrete AutoValue_InstallsButtonView_ButtonInstalls
 * subclass. toBuilder and toElementBuilder both return a builder preloaded with the current
 * values, so callers change a copy and build a new object rather than altering this one. Atom and
 * flags must be non-null; every other field may be null.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Holds ten final properties that are set once in the constructor and never reassigned.
 */
abstract class $$AutoValue_InstallsButtonView_ButtonInstalls extends InstallsButtonView.ButtonInstalls {

  /**
   * Required, like flags: the constructor and setAtom reject null, so later code can call methods
   * on it without a guard.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String text;
  private final String color;
  private final String installCount;
  private final String secondText;

  /**
   * Gives code that only knows the Element type a way to start an edit; the result is the same
   * preloaded builder that toBuilder returns.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
      return toBuilder();
  }

  $$AutoValue_InstallsButtonView_ButtonInstalls(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      String color,
      String installCount,
      String secondText) {
    // Failing here, at construction, is what lets equals and hashCode call atom and flags directly
    // with no null branch.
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
    this.text = text;
    this.color = color;
    this.installCount = installCount;
    this.secondText = secondText;
  }

  /**
   * Gson writes and reads the short "e_a" key, and also accepts "atom" when reading; the other e_
   * keys follow the same pattern.
   */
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

  /**
   * Only the short key is given for text, color, installCount and secondText, so JSON that uses
   * the long property names does not match these.
   */
  @SerializedName(value = "tt")
  @Override
  public String getText() {
    return text;
  }

  @SerializedName(value = "c")
  @Override
  public String getColor() {
    return color;
  }

  @SerializedName(value = "i")
  @Override
  public String getInstallCount() {
    return installCount;
  }

  @SerializedName(value = "st")
  @Override
  public String getSecondText() {
    return secondText;
  }

  @Override
  public String toString() {
    // Prints every property in declaration order; a null field prints as "null".
    return "ButtonInstalls{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "text=" + text + ", "
        + "color=" + color + ", "
        + "installCount=" + installCount + ", "
        + "secondText=" + secondText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ButtonInstalls, not just this class, and reads the other side through its
    // getters, so two implementations are equal when all ten values match.
    if (o instanceof InstallsButtonView.ButtonInstalls) {
      InstallsButtonView.ButtonInstalls that = (InstallsButtonView.ButtonInstalls) o;
      // Atom and flags are compared without null checks because the constructor guarantees them;
      // for each nullable field, two nulls count as equal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
           && ((this.installCount == null) ? (that.getInstallCount() == null) : this.installCount.equals(that.getInstallCount()))
           && ((this.secondText == null) ? (that.getSecondText() == null) : this.secondText.equals(that.getSecondText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in turn, multiplies by 1000003 and then XORs in that field's hash, with null
    // counting as 0. After the atom step, for example, h$ is 1000003 ^ atom.hashCode(). Int
    // overflow wraps silently. The fields and null handling match equals, so equal objects hash
    // alike.
    int h$ = 1;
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
    h$ ^= (text == null) ? 0 : text.hashCode();
    h$ *= 1000003;
    h$ ^= (color == null) ? 0 : color.hashCode();
    h$ *= 1000003;
    h$ ^= (installCount == null) ? 0 : installCount.hashCode();
    h$ *= 1000003;
    h$ ^= (secondText == null) ? 0 : secondText.hashCode();
    return h$;
  }

  @Override
  public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder toBuilder() {
    // Starts a builder from this instance's current values; building from it yields a new object
    // and leaves this one unchanged.
    return new $$AutoValue_InstallsButtonView_ButtonInstalls.AutoValueButtonInstallsBuilder(this);
  }

  /**
   * Mutable holder whose fields may stay null until buildElement checks the required ones.
   */
  static final class AutoValueButtonInstallsBuilder extends InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String text;
    private String color;
    private String installCount;
    private String secondText;
    /**
     * An empty builder has every field null, so buildElement throws until setAtom and setFlags
     * have been called.
     */
    AutoValueButtonInstallsBuilder() {
    }
    /**
     * Copies each getter's value; the events and options lists are shared by reference, not
     * copied.
     */
    private AutoValueButtonInstallsBuilder(InstallsButtonView.ButtonInstalls source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.text = source.getText();
      this.color = source.getColor();
      this.installCount = source.getInstallCount();
      this.secondText = source.getSecondText();
    }
    // Generic builder methods delegate to the typed setters below.
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setText(String text) {
      this.text = text;
      return this;
    }
    @Override
    public InstallsButtonView.ButtonInstalls.ButtonInstallsBuilder setInstallCount(String installCount) {
      this.installCount = installCount;
      return this;
    }
    /**
     * Collects the name of every missing required property before throwing. For example, if
     * neither atom nor flags is set, the message is "Missing required properties: atom flags".
     */
    protected InstallsButtonView.ButtonInstalls buildElement() {
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The constructor repeats the atom and flags null checks, which the checks above have
      // already satisfied.
      return new AutoValue_InstallsButtonView_ButtonInstalls(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.text,
          this.color,
          this.installCount,
          this.secondText);
    }
  }

}
