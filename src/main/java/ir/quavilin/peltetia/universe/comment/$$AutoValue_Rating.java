/*
 * Holds an immutable Rating value made of twelve properties: the six shared element properties
 * plus like and dislike state, two counts and two strings. It provides getters, value equality,
 * hashing and a text form over all of them. The nested builder collects values, buildElement
 * verifies the required ones and then calls the concrete AutoValue_Rating constructor. getBuilder
 * and toElementBuilder start a new builder from an existing instance, so copies can be edited
 * without touching the original. Atom and flags are rejected when null at both construction and in
 * the setters.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

abstract class $$AutoValue_Rating extends Rating {

  /**
   * Each field is set once in the constructor. Only atom and flags must be non-null, so the
   * remaining reference fields (id, events, target, options and both strings) may hold null.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final boolean liked;
  private final boolean disliked;
  private final int likeCount;
  private final int dislikeCount;
  private final String likeUrl;
  private final String dislikeUrl;

  /**
   * Returns the builder from getBuilder, already filled from this instance, so edits yield a new
   * Rating.
   */
  @Override
  public ElementBuilder toElementBuilder() {
    return getBuilder();
  }

  $$AutoValue_Rating(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      boolean liked,
      boolean disliked,
      int likeCount,
      int dislikeCount,
      String likeUrl,
      String dislikeUrl) {
    // Equals and hashCode use atom without a null guard, so a null atom is refused here instead of
    // failing later.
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
    // Liked, disliked and the two counts are stored independently; nothing here relates the flags
    // to each other or to the counts.
    this.liked = liked;
    this.disliked = disliked;
    this.likeCount = likeCount;
    this.dislikeCount = dislikeCount;
    this.likeUrl = likeUrl;
    this.dislikeUrl = dislikeUrl;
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

  @SerializedName("li")
  @Override
  public boolean isLiked() {
    return liked;
  }

  @SerializedName("di")
  @Override
  public boolean isDisliked() {
    return disliked;
  }

  @SerializedName("l")
  @Override
  public int getLikes() {
    return likeCount;
  }

  @SerializedName("d")
  @Override
  public int getDislikes() {
    return dislikeCount;
  }

  @SerializedName("lu")
  @Override
  public String getLikeUser() {
    return likeUrl;
  }

  @SerializedName("du")
  @Override
  public String getDislikeUser() {
    return dislikeUrl;
  }

  /**
   * Prints all twelve properties in declaration order; null strings and references appear as
   * "null".
   */
  @Override
  public String toString() {
    return "Rating{"
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "liked=" + liked + ", "
        + "disliked=" + disliked + ", "
        + "likeCount=" + likeCount + ", "
        + "dislikeCount=" + dislikeCount + ", "
        + "likeUrl=" + likeUrl + ", "
        + "dislikeUrl=" + dislikeUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Rating and reads the other side through its getters, so implementations with
    // equal values compare equal. The booleans and counts compare by ==, atom and flags directly,
    // and the nullable fields with a null-safe check.
    if (o instanceof Rating) {
      Rating that = (Rating) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && (this.liked == that.isLiked())
           && (this.disliked == that.isDisliked())
           && (this.likeCount == that.getLikes())
           && (this.dislikeCount == that.getDislikes())
           && ((this.likeUrl == null) ? (that.getLikeUser() == null) : this.likeUrl.equals(that.getLikeUser()))
           && ((this.dislikeUrl == null) ? (that.getDislikeUser() == null) : this.dislikeUrl.equals(that.getDislikeUser()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold as equals' property order, with 0 for null.
    // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses. So a
    // liked Rating and an otherwise identical unliked one differ at that step.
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
    h ^= liked ? 1231 : 1237;
    h *= 1000003;
    h ^= disliked ? 1231 : 1237;
    h *= 1000003;
    h ^= likeCount;
    h *= 1000003;
    h ^= dislikeCount;
    h *= 1000003;
    h ^= (likeUrl == null) ? 0 : likeUrl.hashCode();
    h *= 1000003;
    h ^= (dislikeUrl == null) ? 0 : dislikeUrl.hashCode();
    return h;
  }

  @Override
  public Rating.RatingBuilder getBuilder() {
    return new RatingBuilderImpl(this);
  }

  /**
   * Boolean and Integer wrappers let null mark an unset property; buildElement needs all four of
   * liked, disliked, likeCount and dislikeCount set, along with atom and flags.
   */
  static final class RatingBuilderImpl extends Rating.RatingBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private Boolean liked;
    private Boolean disliked;
    private Integer likeCount;
    private Integer dislikeCount;
    private String likeUrl;
    private String dislikeUrl;
    RatingBuilderImpl() {
    }
    /**
     * Copies every getter and autoboxes the primitives, so a builder from an existing Rating
     * already satisfies every required-property check when its atom and flags are non-null.
     */
    private RatingBuilderImpl(Rating source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.liked = source.isLiked();
      this.disliked = source.isDisliked();
      this.likeCount = source.getLikes();
      this.dislikeCount = source.getDislikes();
      this.likeUrl = source.getLikeUser();
      this.dislikeUrl = source.getDislikeUser();
    }
    @Override
    public Rating.RatingBuilder setAtom(Atom atom) {
      // Failing at set time, not at build, points the exception at the caller that passed null.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public Rating.RatingBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Rating.RatingBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public Rating.RatingBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public Rating.RatingBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public Rating.RatingBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public Rating.RatingBuilder setLiked(boolean liked) {
      this.liked = liked;
      return this;
    }
    @Override
    public Rating.RatingBuilder setDisliked(boolean disliked) {
      this.disliked = disliked;
      return this;
    }
    @Override
    public Rating.RatingBuilder setLikes(int likeCount) {
      this.likeCount = likeCount;
      return this;
    }
    @Override
    public Rating.RatingBuilder setDislikes(int dislikeCount) {
      this.dislikeCount = dislikeCount;
      return this;
    }
    @Override
    public Rating.RatingBuilder setLikeUser(String likeUrl) {
      this.likeUrl = likeUrl;
      return this;
    }
    @Override
    public Rating.RatingBuilder setDislikeUser(String dislikeUrl) {
      this.dislikeUrl = dislikeUrl;
      return this;
    }
    @Override
    protected Rating buildElement() {
      // Gathers all missing names before throwing one exception. For example, a fresh builder
      // given only atom and flags throws "Missing required properties: liked disliked likeCount
      // dislikeCount".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (liked == null) {
        missing += " liked";
      }
      if (disliked == null) {
        missing += " disliked";
      }
      if (likeCount == null) {
        missing += " likeCount";
      }
      if (dislikeCount == null) {
        missing += " dislikeCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed in field order. The wrappers unbox without error because each was
      // confirmed non-null above, and the constructor repeats the atom and flags checks.
      return new AutoValue_Rating(
          this.atom,
          this.id,
          this.events,
          this.target,
          this.flags,
          this.options,
          this.liked,
          this.disliked,
          this.likeCount,
          this.dislikeCount,
          this.likeUrl,
          this.dislikeUrl);
    }
  }

}
