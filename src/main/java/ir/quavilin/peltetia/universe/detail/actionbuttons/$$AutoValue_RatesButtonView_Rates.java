/*
 * Holds the fixed property values of a rating action button element: the shared element fields
 * plus a float rate, a rate count and a rate background color. Getters carry Gson @SerializedName
 * keys, and equals and hashCode compare by value. Instances come either from the package
 * constructor or from the nested builder's buildElement, which requires atom, flags and rate and
 * then constructs the concrete AutoValue_RatesButtonView_Rates subclass. toBuilder and
 * toElementBuilder return a builder preloaded with the current values, so edits produce a new
 * object.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Holds eleven final properties set once in the constructor; only atom and flags are checked for
 * null here.
 */
abstract class $$AutoValue_RatesButtonView_Rates extends RatesButtonView.Rates {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String text;
  private final String color;
  /**
   * A primitive float, so it always has a value here; the builder tracks whether it was set by
   * using a boxed Float.
   */
  private final float rate;
  private final String rateCount;
  private final String rateBackColor;

  /**
   * Gives code that only knows the Element type a way to start an edit; the result is the same
   * preloaded builder that toBuilder returns.
   */
  @Override
  public Element.ElementBuilder toElementBuilder() {
      return toBuilder();
  }

  $$AutoValue_RatesButtonView_Rates(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      String color,
      float rate,
      String rateCount,
      String rateBackColor) {
    // Failing here is what lets equals and hashCode use atom and flags without null branches.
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
    this.rate = rate;
    this.rateCount = rateCount;
    this.rateBackColor = rateBackColor;
  }

  /**
   * Gson writes and reads "e_a" and also accepts "atom" when reading; the other e_ keys work the
   * same way.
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

  /**
   * Single-letter key with no alternate, so JSON must use "r" for this value to be read.
   */
  @SerializedName(value = "r")
  @Override
  public float getRate() {
    return rate;
  }

  @SerializedName(value = "rc")
  @Override
  public String getRateCount() {
    return rateCount;
  }

  @SerializedName(value = "bc")
  @Override
  public String getRateBackColor() {
    return rateBackColor;
  }

  /**
   * Prints every property in declaration order; the rate prints in Java's float format.
   */
  @Override
  public String toString() {
    return "Rates{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "text=" + text + ", "
        + "color=" + color + ", "
        + "rate=" + rate + ", "
        + "rateCount=" + rateCount + ", "
        + "rateBackColor=" + rateBackColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Rates implementation and compares it through its getters, so matching values
    // from another implementation count as equal.
    if (o instanceof RatesButtonView.Rates) {
      RatesButtonView.Rates that = (RatesButtonView.Rates) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
           && (Float.floatToIntBits(this.rate) == Float.floatToIntBits(that.getRate()))
           && ((this.rateCount == null) ? (that.getRateCount() == null) : this.rateCount.equals(that.getRateCount()))
           && ((this.rateBackColor == null) ? (that.getRateBackColor() == null) : this.rateBackColor.equals(that.getRateBackColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, multiplies by 1000003 and then XORs in its hash, with null counting as 0.
    // For the rate, it uses the same bit pattern that equals compares. For example, a rate of 1.0f
    // contributes Float.floatToIntBits(1.0f). Overflow wraps silently.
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
    h$ ^= Float.floatToIntBits(rate);
    h$ *= 1000003;
    h$ ^= (rateCount == null) ? 0 : rateCount.hashCode();
    h$ *= 1000003;
    h$ ^= (rateBackColor == null) ? 0 : rateBackColor.hashCode();
    return h$;
  }

  @Override
  public RatesButtonView.Rates.RatesBuilder toBuilder() {
    // Starts a builder from this instance's values; building from it yields a new Rates and leaves
    // this one unchanged.
    return new $$AutoValue_RatesButtonView_Rates.AutoValueRatesBuilder(this);
  }

  /**
   * Mutable holder; its fields stay null until set, and buildElement checks the required ones.
   */
  static final class AutoValueRatesBuilder extends RatesButtonView.Rates.RatesBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String text;
    private String color;
    /**
     * Boxed so that null can mean "not set"; buildElement reports it as missing and otherwise
     * unboxes it into the constructor's float.
     */
    private Float rate;
    private String rateCount;
    private String rateBackColor;
    /**
     * An empty builder fails in buildElement until atom, flags and rate are all set.
     */
    AutoValueRatesBuilder() {
    }
    /**
     * Copies each getter's value, so the rate from the source is boxed and counts as set; the
     * lists are shared by reference.
     */
    private AutoValueRatesBuilder(RatesButtonView.Rates source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.text = source.getText();
      this.color = source.getColor();
      this.rate = source.getRate();
      this.rateCount = source.getRateCount();
      this.rateBackColor = source.getRateBackColor();
    }
    // Generic builder methods delegate to the typed setters below.
    public RatesButtonView.Rates.RatesBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    public RatesButtonView.Rates.RatesBuilder setId(String id) {
      this.id = id;
      return this;
    }
    public RatesButtonView.Rates.RatesBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    public RatesButtonView.Rates.RatesBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    public RatesButtonView.Rates.RatesBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    public RatesButtonView.Rates.RatesBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    public RatesButtonView.Rates.RatesBuilder setText(String text) {
      this.text = text;
      return this;
    }
    /**
     * Lists every missing required property in one message. For example, a builder with atom and
     * flags set but no rate throws "Missing required properties: rate".
     */
    protected RatesButtonView.Rates buildElement() {
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.rate == null) {
        missing += " rate";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the rate here is safe because the check above has already ruled out null.
      return new AutoValue_RatesButtonView_Rates(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.text,
          this.color,
          this.rate,
          this.rateCount,
          this.rateBackColor);
    }
  }

}
