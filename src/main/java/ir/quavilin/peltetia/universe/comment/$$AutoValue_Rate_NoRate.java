/*
 * Holds an immutable Rate.NoRate value made of thirteen properties, exposes each through an
 * annotated getter, and defines value equality, hashing and a text form over all of them. New
 * values come from the nested builder: buildElement checks the required properties and then calls
 * the concrete AutoValue_Rate_NoRate constructor, passing the values in field order. getBuilder
 * and toElementBuilder go the other way. They seed a fresh builder with every property of this
 * instance, so a caller can change a few setters and build a new value while this one stays
 * unchanged. Atom and flags are rejected when null by both the constructor and the builder
 * setters.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.user.User;

import java.util.List;

abstract class $$AutoValue_Rate_NoRate extends Rate.NoRate {

  /**
   * Each field is final and assigned once in the constructor, storing the reference it was given.
   * Only atom and flags are checked for null, so every other reference field may hold null, and
   * equals, hashCode and toString guard each of those.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final User.UserBasic user;
  private final String createDate;
  private final Rating rating;
  private final int rate;
  private final int versionCode;
  private final String versionInfo;
  private final NetworkElement.Basic reportInfo;

  /**
   * Delegates to getBuilder, so the returned builder is already filled from this instance. Edits
   * made through it produce a new object and never alter this one.
   */
  @Override
  public ElementBuilder toElementBuilder() {
    return getBuilder();
  }

  $$AutoValue_Rate_NoRate(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      User.UserBasic user,
      String createDate,
      Rating rating,
      int rate,
      int versionCode,
      String versionInfo,
      NetworkElement.Basic reportInfo) {
    // A null atom is rejected at construction because equals and hashCode call atom's methods
    // without a null guard. Without this check the failure would surface later, far from its
    // cause.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    this.events = events;
    this.target = target;
    // Flags gets the same early check as atom, for the same reason: equals and hashCode
    // dereference it directly.
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    this.user = user;
    this.createDate = createDate;
    this.rating = rating;
    this.rate = rate;
    this.versionCode = versionCode;
    this.versionInfo = versionInfo;
    this.reportInfo = reportInfo;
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

  @SerializedName("u")
  @Override
  public User.UserBasic getUser() {
    return user;
  }

  @SerializedName("c")
  @Override
  public String getCreateDate() {
    return createDate;
  }

  @SerializedName("ri")
  @Override
  public Rating getRating() {
    return rating;
  }

  @SerializedName("r")
  @Override
  public int getRate() {
    return rate;
  }

  @SerializedName("v")
  @Override
  public int getVersionCode() {
    return versionCode;
  }

  @SerializedName("vi")
  @Override
  public String getVersionInfo() {
    return versionInfo;
  }

  @SerializedName("cmr")
  @Override
  public NetworkElement.Basic getReportInfo() {
    return reportInfo;
  }

  @Override
  public String toString() {
    // Lists every property in declaration order; string concatenation prints null references as
    // "null", so this never throws on the nullable fields.
    return "NoRate{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "user=" + user + ", "
        + "createDate=" + createDate + ", "
        + "rating=" + rating + ", "
        + "rate=" + rate + ", "
        + "versionCode=" + versionCode + ", "
        + "versionInfo=" + versionInfo + ", "
        + "reportInfo=" + reportInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Rate.NoRate is accepted, not only this class, and the other side is read through its
    // getters, so a different implementation with equal getter values compares equal. Atom and
    // flags are compared directly since the constructor guarantees they are non-null; the nullable
    // fields use a null-safe check and the two ints use ==.
    if (o instanceof Rate.NoRate) {
      Rate.NoRate that = (Rate.NoRate) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.user == null) ? (that.getUser() == null) : this.user.equals(that.getUser()))
           && ((this.createDate == null) ? (that.getCreateDate() == null) : this.createDate.equals(that.getCreateDate()))
           && ((this.rating == null) ? (that.getRating() == null) : this.rating.equals(that.getRating()))
           && (this.rate == that.getRate())
           && (this.versionCode == that.getVersionCode())
           && ((this.versionInfo == null) ? (that.getVersionInfo() == null) : this.versionInfo.equals(that.getVersionInfo()))
           && ((this.reportInfo == null) ? (that.getReportInfo() == null) : this.reportInfo.equals(that.getReportInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the properties in the same order equals compares them: each step multiplies the
    // running value by 1000003 and then XORs in the next property's hash, using 0 for null and the
    // raw value for ints. For example, h goes 1, then 1000003, then 1000003 XOR atom.hashCode().
    // Int overflow wraps, and the result stays deterministic, so equal objects give equal hashes.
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
    h ^= (user == null) ? 0 : user.hashCode();
    h *= 1000003;
    h ^= (createDate == null) ? 0 : createDate.hashCode();
    h *= 1000003;
    h ^= (rating == null) ? 0 : rating.hashCode();
    h *= 1000003;
    h ^= rate;
    h *= 1000003;
    h ^= versionCode;
    h *= 1000003;
    h ^= (versionInfo == null) ? 0 : versionInfo.hashCode();
    h *= 1000003;
    h ^= (reportInfo == null) ? 0 : reportInfo.hashCode();
    return h;
  }

  /**
   * Every call returns a new builder, so two builders taken from the same instance never share
   * state.
   */
  @Override
  public Rate.NoRate.NoRateBuilder getBuilder() {
    return new NoRateBuilderImpl(this);
  }

  /**
   * Rate and versionCode are boxed so that null can mean "not yet set", which buildElement
   * reports. Primitive fields would default to 0 and hide a missing value.
   */
  static final class NoRateBuilderImpl extends Rate.NoRate.NoRateBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private User.UserBasic user;
    private String createDate;
    private Rating rating;
    private Integer rate;
    private Integer versionCode;
    private String versionInfo;
    private NetworkElement.Basic reportInfo;
    NoRateBuilderImpl() {
    }
    /**
     * Copies every getter of the source and autoboxes the two ints. A builder made here therefore
     * passes buildElement's checks whenever the source's atom and flags are non-null.
     */
    private NoRateBuilderImpl(Rate.NoRate source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.user = source.getUser();
      this.createDate = source.getCreateDate();
      this.rating = source.getRating();
      this.rate = source.getRate();
      this.versionCode = source.getVersionCode();
      this.versionInfo = source.getVersionInfo();
      this.reportInfo = source.getReportInfo();
    }
    @Override
    public Rate.NoRate.NoRateBuilder setAtom(Atom atom) {
      // Null is refused at set time rather than at build, so the exception points at the caller
      // that passed it.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setUser(User.UserBasic user) {
      this.user = user;
      return this;
    }
    public Rate.NoRate.NoRateBuilder setCreateDate(String createDate) {
      this.createDate = createDate;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setRating(Rating rating) {
      this.rating = rating;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setVotes(int rate) {
      this.rate = rate;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setRateValue(int versionCode) {
      this.versionCode = versionCode;
      return this;
    }
    @Override
    public Rate.NoRate.NoRateBuilder setVoteId(String refUser) {
      this.versionInfo = refUser;
      return this;
    }
    /**
     * reportInfo is assigned only in the copy constructor. A builder made with
     * NoRateBuilderImpl() always builds it as null.
     */
    @Override
    protected Rate.NoRate buildElement() {
      // Every missing required property is collected before throwing, so one exception names them
      // all. For example, a fresh builder with only atom set throws "Missing required properties:
      // flags rate versionCode".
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
      if (versionCode == null) {
        missing += " versionCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The concrete constructor receives the values in field order and repeats the atom and flags
      // null checks. Unboxing rate and versionCode here cannot throw, because both were checked
      // non-null above.
      return new AutoValue_Rate_NoRate(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.user,
          this.createDate,
          this.rating,
          this.rate,
          this.versionCode,
          this.versionInfo,
          this.reportInfo);
    }
  }

}
