/*
 * Immutable base class holding the sixteen properties of a profile action row, with null checks,
 * value equality and a hash code over all of them. Atom, flags, title and the four colour strings
 * are required; tour id, id, events, target, options, image and tour description may be null, and
 * the two divider flags are plain booleans. The SerializedName annotations give the short JSON
 * keys, and the e_ keys also list plain alternates.
 */
package ir.quavilin.peltetia.universe.user.profile.items.action;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

/**
 * Abstract; $AutoValue_ProfileAction extends it with a Gson adapter, and that adapter creates
 * instances through AutoValue_ProfileAction.
 */
abstract class $$AutoValue_ProfileAction extends ProfileAction {

  /**
   * All fields are final, and the lists are stored as the references passed in, not copied, so
   * equality reflects their contents at the time of comparison.
   */
  private final String tourId;
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String dividerColor;
  private final boolean topDivider;
  private final boolean bottomDivider;
  private final String backgroundColor;
  private final Image.Basic image;
  private final String strokeColor;
  private final String title;
  private final String titleColor;
  private final String tourDescription;

  /**
   * Checks each required argument in parameter order and throws NullPointerException naming the
   * first absent one; for example, with both atom and title null the message is "Null atom".
   * Nullable arguments are stored without a check.
   */
  $$AutoValue_ProfileAction(
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String dividerColor,
      boolean topDivider,
      boolean bottomDivider,
      String backgroundColor,
      Image.Basic image,
      String strokeColor,
      String title,
      String titleColor,
      String tourDescription) {
    this.tourId = tourId;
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
    if (dividerColor == null) {
      throw new NullPointerException("Null dividerColor");
    }
    this.dividerColor = dividerColor;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    if (backgroundColor == null) {
      throw new NullPointerException("Null backgroundColor");
    }
    this.backgroundColor = backgroundColor;
    this.image = image;
    if (strokeColor == null) {
      throw new NullPointerException("Null strokeColor");
    }
    this.strokeColor = strokeColor;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (titleColor == null) {
      throw new NullPointerException("Null titleColor");
    }
    this.titleColor = titleColor;
    this.tourDescription = tourDescription;
  }

  /**
   * tvi has no alternate key, and neither do dc, td, bd, bc, i, sc, t, tc or tde, so only those
   * exact names are read for them.
   */
  @Override
  @SerializedName("tvi")
  public String getTourId() {
    return tourId;
  }

  /**
   * Reading accepts both e_a and atom, which readProfileAction matches in one case; writing always
   * uses e_a.
   */
  @Override
  @SerializedName(value="e_a", alternate={"atom"})
  public Atom getAtom() {
    return atom;
  }

  @Override
  @SerializedName(value="e_i", alternate={"id"})
  public String getId() {
    return id;
  }

  @Override
  @SerializedName(value="e_e", alternate={"events"})
  public List<Event> getEvents() {
    return events;
  }

  @Override
  @SerializedName(value="e_t", alternate={"target"})
  public Element getTarget() {
    return target;
  }

  @Override
  @SerializedName(value="e_f", alternate={"flags"})
  public Flags getFlags() {
    return flags;
  }

  @Override
  @SerializedName(value="e_o", alternate={"options"})
  public List<Element> getOptions() {
    return options;
  }

  @Override
  @SerializedName("dc")
  public String getDividerColor() {
    return dividerColor;
  }

  @Override
  @SerializedName("td")
  public boolean isTopDivider() {
    return topDivider;
  }

  @Override
  @SerializedName("bd")
  public boolean isBottomDivider() {
    return bottomDivider;
  }

  @Override
  @SerializedName("bc")
  public String getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  @SerializedName("i")
  public Image.Basic getImage() {
    return image;
  }

  @Override
  @SerializedName("sc")
  public String getStrokeColor() {
    return strokeColor;
  }

  @Override
  @SerializedName("t")
  public String getTitle() {
    return title;
  }

  @Override
  @SerializedName("tc")
  public String getTitleColor() {
    return titleColor;
  }

  @Override
  @SerializedName("tde")
  public String getTourDescription() {
    return tourDescription;
  }

  /**
   * Prints all sixteen fields in declaration order; null values appear as the text null through
   * string concatenation.
   */
  @Override
  public String toString() {
    return "ProfileAction{"
         + "tourId=" + tourId + ", "
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "dividerColor=" + dividerColor + ", "
         + "topDivider=" + topDivider + ", "
         + "bottomDivider=" + bottomDivider + ", "
         + "backgroundColor=" + backgroundColor + ", "
         + "image=" + image + ", "
         + "strokeColor=" + strokeColor + ", "
         + "title=" + title + ", "
         + "titleColor=" + titleColor + ", "
         + "tourDescription=" + tourDescription
        + "}";
  }

  /**
   * Accepts any ProfileAction, not only this class, and reads the other object through its
   * getters. Required fields are compared directly because the constructor rules out null;
   * optional ones match when both are null or both are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileAction) {
      ProfileAction that = (ProfileAction) o;
      // Fields are checked in declaration order, and && stops at the first mismatch.
      return ((this.tourId == null) ? (that.getTourId() == null) : this.tourId.equals(that.getTourId()))
           && this.atom.equals(that.getAtom())
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && this.flags.equals(that.getFlags())
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && this.dividerColor.equals(that.getDividerColor())
           && this.topDivider == that.isTopDivider()
           && this.bottomDivider == that.isBottomDivider()
           && this.backgroundColor.equals(that.getBackgroundColor())
           && ((this.image == null) ? (that.getImage() == null) : this.image.equals(that.getImage()))
           && this.strokeColor.equals(that.getStrokeColor())
           && this.title.equals(that.getTitle())
           && this.titleColor.equals(that.getTitleColor())
           && ((this.tourDescription == null) ? (that.getTourDescription() == null) : this.tourDescription.equals(that.getTourDescription()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in the field's
   * hash, using 0 for null and 1231 or 1237 for true or false, as Boolean.hashCode does. Int
   * overflow wraps silently, which is expected here. Example: with tourId null the first step
   * gives 1 * 1000003 ^ 0 = 1000003. Equals compares the same fields, so equal objects get equal
   * hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (tourId == null) ? 0 : this.tourId.hashCode();
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : this.target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : this.options.hashCode();
    h *= 1000003;
    h ^= this.dividerColor.hashCode();
    h *= 1000003;
    h ^= topDivider ? 1231 : 1237;
    h *= 1000003;
    h ^= bottomDivider ? 1231 : 1237;
    h *= 1000003;
    h ^= this.backgroundColor.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= this.strokeColor.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.titleColor.hashCode();
    h *= 1000003;
    h ^= (tourDescription == null) ? 0 : this.tourDescription.hashCode();
    return h;
  }

}
