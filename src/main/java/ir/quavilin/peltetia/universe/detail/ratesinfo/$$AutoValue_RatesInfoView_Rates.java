/*
 * Holds an immutable rates item made of nine values, six of them the common element fields and
 * three of them specific to rates: the rating, the rating count and the rows. Values enter through
 * the constructor or through the nested builder, which checks required values before it calls the
 * constructor. Atom, flags and rows must be non-null. The other element fields may be null, and
 * equals and hashCode treat a null there as a normal value. The common getters carry Gson names
 * with short primary keys and their plain names as alternates.
 */
package ir.quavilin.peltetia.universe.detail.ratesinfo;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Abstract base for the concrete rates type, so subclasses only add serialization and parceling on
 * top of these stored values.
 */
abstract class $$AutoValue_RatesInfoView_Rates extends RatesInfoView.Rates {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final float rate;

  private final int rateCount;

  private final List<RateInfoRowView.Row> rows;

  /**
   * Rejects a null atom, flags or rows with a NullPointerException naming the value. Any other
   * argument is stored as given, null included.
   */
  $$AutoValue_RatesInfoView_Rates(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      float rate,
      int rateCount,
      List<RateInfoRowView.Row> rows) {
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
    this.rate = rate;
    this.rateCount = rateCount;
    if (rows == null) {
      throw new NullPointerException("Null rows");
    }
    this.rows = rows;
  }

  /**
   * The serialized name is the short key, while the alternate name lets Gson also accept the plain
   * field name when reading.
   */
  @Override
  @SerializedName(value = "e_a", alternate = "atom")
  public Atom getAtom() {
    return atom;
  }

  @Override
  @SerializedName(value = "e_i", alternate = "id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName(value = "e_e", alternate = "events")
  public List<Event> getEvents() {
    return events;
  }

  @Override
  @SerializedName(value = "e_t", alternate = "target")
  public Element getTarget() {
    return target;
  }

  @Override
  @SerializedName(value = "e_f", alternate = "flags")
  public Flags getFlags() {
    return flags;
  }

  @Override
  @SerializedName(value = "e_o", alternate = "options")
  public List<Element> getOptions() {
    return options;
  }

  @Override
  public float rate() {
    return rate;
  }

  @Override
  public int rateCount() {
    return rateCount;
  }

  @Override
  public List<RateInfoRowView.Row> rows() {
    return rows;
  }

  @Override
  public String toString() {
    return "Rates{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "rate=" + rate + ", "
        + "rateCount=" + rateCount + ", "
        + "rows=" + rows
        + "}";
  }

  /**
   * Accepts any RatesInfoView.Rates, not only this class, and reads the other object through its
   * accessors. Two objects built from equal values therefore compare equal whatever subclass holds
   * them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RatesInfoView.Rates) {
      RatesInfoView.Rates that = (RatesInfoView.Rates) o;
      // Fields that may be null are matched null to null before equals is used. The rating is
      // compared by its float bit pattern, so NaN equals NaN while 0.0f and -0.0f differ.
      return (this.atom.equals(that.getAtom()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
           && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
           && (Float.floatToIntBits(this.rate) == Float.floatToIntBits(that.rate()))
           && (this.rateCount == that.rateCount())
           && (this.rows.equals(that.rows()));
    }
    return false;
  }

  /**
   * Multiplies the running hash and then XORs in each field in declaration order. A null field
   * adds 0, and the rating uses its bit pattern so the hash stays consistent with equals.
   */
  @Override
  public int hashCode() {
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
    h ^= Float.floatToIntBits(rate);
    h *= 1000003;
    h ^= rateCount;
    h *= 1000003;
    h ^= rows.hashCode();
    return h;
  }

  /**
   * Collects values through chained setters, then checks them in buildElement before it creates
   * the immutable object.
   */
  static final class AutoValueRatesBuilder extends RatesInfoView.Rates.RatesBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    /**
     * Rating and count are boxed here so that a value never set stays null and can be reported as
     * missing, unlike a primitive that would silently default to zero.
     */
    private Float rate;
    private Integer rateCount;
    private List<RateInfoRowView.Row> rows;
    /**
     * Rejects null at once, so a bad atom fails at the setter rather than later at build time.
     */
    @Override
    public RatesInfoView.Rates.RatesBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setRate(float rate) {
      this.rate = rate;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setRateCount(int rateCount) {
      this.rateCount = rateCount;
      return this;
    }
    @Override
    public RatesInfoView.Rates.RatesBuilder setRows(List<RateInfoRowView.Row> rows) {
      if (rows == null) {
        throw new NullPointerException("Null rows");
      }
      this.rows = rows;
      return this;
    }
    /**
     * Gathers the names of all unset required values before throwing, so a single exception lists
     * every gap. For example, with only atom and rows set, the message reads "Missing required
     * properties: flags rate rateCount".
     */
    @Override
    protected RatesInfoView.Rates buildElement() {
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (rate == null) {
        missing += " rate";
      }
      if (rateCount == null) {
        missing += " rateCount";
      }
      if (rows == null) {
        missing += " rows";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed rating and count are unboxed here; the checks above guarantee neither is null.
      return new AutoValue_RatesInfoView_Rates(
          atom,
          id,
          events,
          target,
          flags,
          options,
          rate,
          rateCount,
          rows);
    }
  }

}
