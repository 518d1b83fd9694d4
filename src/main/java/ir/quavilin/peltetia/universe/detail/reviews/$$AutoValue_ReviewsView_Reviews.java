/*
 * Holds the seven Reviews properties as an immutable value and offers a builder that assembles
 * them. The constructor and the builder's setters reject a null atom, flags or reviews, while id,
 * events, target and options may stay null. equals, hashCode and toString cover every property,
 * and the getters carry the JSON key names that ReviewsTypeAdapter reads and writes. The builder's
 * buildElement checks the three required properties and then creates the concrete Parcelable
 * subclass.
 */
package ir.quavilin.peltetia.universe.detail.reviews;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_ReviewsView_Reviews extends ReviewsView.Reviews {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  private final List<ReviewView.ReviewItem> reviews;

  /**
   * Lists are kept as the same references passed in, so later changes to a caller's list show
   * through this value.
   */
  $$AutoValue_ReviewsView_Reviews(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<ReviewView.ReviewItem> reviews) {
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
    if (reviews == null) {
      throw new NullPointerException("Null reviews");
    }
    this.reviews = reviews;
  }

  /**
   * Primary key e_a and alternate atom match the two names the type adapter's read accepts for
   * this property.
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
   * No key annotation here; the type adapter writes and reads this list only under the key
   * reviews.
   */
  @Override
  public List<ReviewView.ReviewItem> getReviews() {
    return reviews;
  }

  @Override
  public String toString() {
    return "Reviews{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "reviews=" + reviews
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ReviewsView.Reviews counts and is compared through its getters, so another
    // implementation with equal properties is equal. The three required fields call equals
    // directly because the constructor never lets them be null.
    if (o instanceof ReviewsView.Reviews) {
      ReviewsView.Reviews that = (ReviewsView.Reviews) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.reviews.equals(that.getReviews()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property's hash, in declaration order,
    // so swapping two values changes the result; a null property adds 0. The first step turns h=1
    // into 1000003 before the atom's hash goes in.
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
    h ^= reviews.hashCode();
    return h;
  }

  /**
   * Fields start null; the setters for the required atom, flags and reviews throw at once on null,
   * and the others accept it.
   */
  static final class ReviewsBuilderImpl extends ReviewsView.Reviews.ReviewsBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private List<ReviewView.ReviewItem> reviews;
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public ReviewsView.Reviews.ReviewsBuilder setReviews(List<ReviewView.ReviewItem> reviews) {
      if (reviews == null) {
        throw new NullPointerException("Null reviews");
      }
      this.reviews = reviews;
      return this;
    }
    @Override
    protected ReviewsView.Reviews buildElement() {
      // Names of unset required properties are appended with a leading space; for example, with
      // only atom set the message reads Missing required properties: flags reviews.
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (reviews == null) {
        missing += " reviews";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReviewsView_Reviews(
          atom,
          id,
          events,
          target,
          flags,
          options,
          reviews);
    }
  }
}
