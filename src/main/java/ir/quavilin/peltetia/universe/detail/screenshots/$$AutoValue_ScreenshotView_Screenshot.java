/*
 * Holds the immutable value behind ScreenshotView.Screenshot: the six Element properties plus a
 * thumbnail, an image URL, a dimension, and a video title and URL. Only atom and flags are
 * required. The constructor throws if either is null and stores everything else as given. The
 * media fields use short keys with no alternate names, unlike the e_-prefixed Element properties.
 * equals and hashCode cover all eleven fields, and unlike the group value this one has no builder
 * here.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;

import java.util.List;

abstract class $$AutoValue_ScreenshotView_Screenshot extends ScreenshotView.Screenshot {

  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String thumbnail;
  private final String image;
  private final Dimension dimension;
  private final String videoTitle;
  private final String videoUrl;

  /**
   * atom is checked before flags, so with both null the exception names atom. All five media
   * fields may be null, so a Screenshot with no image and no video is still accepted.
   */
  $$AutoValue_ScreenshotView_Screenshot(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String thumbnail,
      String image,
      Dimension dimension,
      String videoTitle,
      String videoUrl) {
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
    this.thumbnail = thumbnail;
    this.image = image;
    this.dimension = dimension;
    this.videoTitle = videoTitle;
    this.videoUrl = videoUrl;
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

  /**
   * This is a single key with no alternate, unlike the e_-prefixed getters above, so only "t"
   * names this value; the same holds for "i", "d", "vt" and "vu" below.
   */
  @SerializedName(value = "t")
  @Override
  public String title() {
    return thumbnail;
  }

  @SerializedName(value = "i")
  @Override
  public String imageUrl() {
    return image;
  }

  @SerializedName(value = "d")
  @Override
  public Dimension dimension() {
    return dimension;
  }

  @SerializedName(value = "vt")
  @Override
  public String videoTitle() {
    return videoTitle;
  }

  @SerializedName(value = "vu")
  @Override
  public String videoUrl() {
    return videoUrl;
  }

  @Override
  public String toString() {
    return "Screenshot{"
        + "atom=" + atom
        + ", id=" + id
        + ", events=" + events
        + ", target=" + target
        + ", flags=" + flags
        + ", options=" + options
        + ", thumbnail=" + thumbnail
        + ", image=" + image
        + ", dimension=" + dimension
        + ", videoTitle=" + videoTitle
        + ", videoUrl=" + videoUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ScreenshotView.Screenshot through its getters. atom and flags are compared
    // without a null guard because the constructor rejects null for both, and each nullable field
    // counts two nulls as equal.
    if (o instanceof ScreenshotView.Screenshot) {
      ScreenshotView.Screenshot that = (ScreenshotView.Screenshot) o;
      return (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.thumbnail == null) ? (that.title() == null) : this.thumbnail.equals(that.title()))
           && ((this.image == null) ? (that.imageUrl() == null) : this.image.equals(that.imageUrl()))
           && ((this.dimension == null) ? (that.dimension() == null) : this.dimension.equals(that.dimension()))
           && ((this.videoTitle == null) ? (that.videoTitle() == null) : this.videoTitle.equals(that.videoTitle()))
           && ((this.videoUrl == null) ? (that.videoUrl() == null) : this.videoUrl.equals(that.videoUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same mixing as the group value: for each of the eleven fields, multiply by 1000003
    // and then XOR in the field's hash, using 0 for null. With every nullable field null, h
    // depends only on the atom and flags hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (this.id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (this.events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (this.target == null) ? 0 : this.target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (this.options == null) ? 0 : this.options.hashCode();
    h *= 1000003;
    h ^= (this.thumbnail == null) ? 0 : this.thumbnail.hashCode();
    h *= 1000003;
    h ^= (this.image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= (this.dimension == null) ? 0 : this.dimension.hashCode();
    h *= 1000003;
    h ^= (this.videoTitle == null) ? 0 : this.videoTitle.hashCode();
    h *= 1000003;
    h ^= (this.videoUrl == null) ? 0 : this.videoUrl.hashCode();
    return h;
  }

}
