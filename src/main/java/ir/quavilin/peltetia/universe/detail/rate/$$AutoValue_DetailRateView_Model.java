/*
 * Holds the nine values of a rate-section model in final fields, rejecting null at construction
 * for atom, flags, packageName and commentUrl while id, events, target, options and userComment
 * may be null. Equality and hashing cover all nine values and compare against any
 * DetailRateView.Model through its getters, so the transient detailPresenter plays no part. The
 * nested builder gathers the same values through chained setters, rejects null for the four
 * required ones as soon as they are set, and at build time reports every required value still
 * unset before it constructs the concrete subclass.
 */
package ir.quavilin.peltetia.universe.detail.rate;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.comment.Comment;

import java.util.List;

/**
 * Abstract because Parcelable and Gson support are layered on by the two subclasses; this level
 * owns only storage, getters, equality and the builder.
 */
abstract class $$AutoValue_DetailRateView_Model extends DetailRateView.Model {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final String packageName;

  private final String commentUrl;

  private final Comment userComment;

  $$AutoValue_DetailRateView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String packageName,
      String commentUrl,
      Comment userComment) {
    // Each required value throws NullPointerException naming the field, so a model can never hold
    // null for atom, flags, packageName or commentUrl; the other five are stored as given, lists
    // included.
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
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
    if (commentUrl == null) {
      throw new NullPointerException("Null commentUrl");
    }
    this.commentUrl = commentUrl;
    this.userComment = userComment;
  }

  /**
   * The short keys here match the keys ModelTypeAdapter writes, and the alternates match the long
   * names it also accepts when reading.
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

  /**
   * packageName, commentUrl and userComment carry no short key; ModelTypeAdapter writes and reads
   * them only under these plain names.
   */
  @Override
  public String getPackageName() {
    return packageName;
  }

  @Override
  public String getCommentUrl() {
    return commentUrl;
  }

  @Override
  public Comment getUserComment() {
    return userComment;
  }

  @Override
  public String toString() {
    return "Model{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "packageName=" + packageName + ", "
        + "commentUrl=" + commentUrl + ", "
        + "userComment=" + userComment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Model implementation can compare equal, since the other side is read through getters
    // rather than fields.
    if (o instanceof DetailRateView.Model) {
      DetailRateView.Model that = (DetailRateView.Model) o;
      // Required values are compared directly because they are never null here; each nullable
      // value counts two nulls as equal.
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.packageName.equals(that.getPackageName()))
           && (this.commentUrl.equals(that.getCommentUrl()))
           && ((this.userComment == null) ? (that.getUserComment() == null) : this.userComment.equals(that.getUserComment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the nine values in declaration order, h is multiplied by 1000003 and then XORed
    // with that value's hash, with 0 for a null value. The first step gives 1 × 1000003 = 1000003,
    // then XOR atom.hashCode(). Later products wrap silently on int overflow. Because the same
    // nine values feed equals, equal models get equal hashes.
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
    h ^= packageName.hashCode();
    h *= 1000003;
    h ^= commentUrl.hashCode();
    h *= 1000003;
    h ^= (userComment == null) ? 0 : userComment.hashCode();
    return h;
  }

  /**
   * Unlike the value class, this builder may hold nulls in every field until build time.
   */
  static final class AutoValueModelBuilder extends DetailRateView.Model.ModelBuilder {

    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String packageName;
    private String commentUrl;
    private Comment userComment;

    AutoValueModelBuilder() {
    }

    /**
     * Returns buildModel's result, so this path and a direct buildModel call apply the same
     * required-value checks.
     */
    @Override
    protected DetailRateView.Model buildElement() {
      return buildModel();
    }

    @Override
    public DetailRateView.Model.ModelBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }

    /**
     * Required setters throw at once on null, so a bad value fails where it is passed; the
     * optional setters accept null and overwrite anything set before.
     */
    @Override
    public DetailRateView.Model.ModelBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setPackageName(String packageName) {
      if (packageName == null) {
        throw new NullPointerException("Null packageName");
      }
      this.packageName = packageName;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setCommentUrl(String commentUrl) {
      if (commentUrl == null) {
        throw new NullPointerException("Null commentUrl");
      }
      this.commentUrl = commentUrl;
      return this;
    }

    @Override
    public DetailRateView.Model.ModelBuilder setUserComment(Comment userComment) {
      this.userComment = userComment;
      return this;
    }

    protected DetailRateView.Model buildModel() {
      // Collects the name of each unset required value so one exception lists all of them; with
      // flags and commentUrl unset the message reads "Missing required properties: flags
      // commentUrl".
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.flags == null) {
        missing += " flags";
      }
      if (this.packageName == null) {
        missing += " packageName";
      }
      if (this.commentUrl == null) {
        missing += " commentUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The constructor repeats the null checks, but they cannot fail here after the checks above.
      return new AutoValue_DetailRateView_Model(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.packageName,
          this.commentUrl,
          this.userComment);
    }
  }

}
