/*
 * Holds the sixteen values of a profile grid item in final fields with plain getters, and gives
 * the item value semantics through equals, hashCode and toString. The constructor throws a
 * NullPointerException naming the field when atom, flags, title, titleColor, backgroundColor,
 * strokeColor, icon or badge is null; the other eight may be null. The getters carry Gson
 * @SerializedName keys that match the keys the type adapter in $AutoValue_ProfileGridItem writes
 * and reads.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid.item;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

/**
 * The class is abstract, so it is created only through a subclass; $AutoValue_ProfileGridItem in
 * this package extends it.
 */
abstract class $$AutoValue_ProfileGridItem extends ProfileGridItem {

  private final String tourId;
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final String title;
  private final String titleColor;
  private final ElementWrapper<TextElement.Basic> subtitle;
  private final String subtitleColor;
  private final String backgroundColor;
  private final String strokeColor;
  private final Image.Basic icon;
  private final Image.Basic badge;
  private final String tourDescription;

  /**
   * Fields are assigned in parameter order, each required one only after its null check passes, so
   * construction stops at the first required argument that is null.
   */
  $$AutoValue_ProfileGridItem(
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String titleColor,
      ElementWrapper<TextElement.Basic> subtitle,
      String subtitleColor,
      String backgroundColor,
      String strokeColor,
      Image.Basic icon,
      Image.Basic badge,
      String tourDescription) {
    this.tourId = tourId;
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.id = id;
    // The lists are stored as passed, not copied, so later changes a caller makes to events or
    // options show through the getters.
    this.events = events;
    this.target = target;
    // Flags are required here, while the type adapter's starting value for flags is null unless
    // setDefaultFlags was called.
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    this.options = options;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (titleColor == null) {
      throw new NullPointerException("Null titleColor");
    }
    this.titleColor = titleColor;
    this.subtitle = subtitle;
    this.subtitleColor = subtitleColor;
    if (backgroundColor == null) {
      throw new NullPointerException("Null backgroundColor");
    }
    this.backgroundColor = backgroundColor;
    if (strokeColor == null) {
      throw new NullPointerException("Null strokeColor");
    }
    this.strokeColor = strokeColor;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    if (badge == null) {
      throw new NullPointerException("Null badge");
    }
    this.badge = badge;
    this.tourDescription = tourDescription;
  }

  /**
   * Only the short key tvi is listed, with no alternate, unlike the element fields below, which
   * also accept their long names.
   */
  @SerializedName(value = "tvi")
  @Override
  public String getTourId() {
    return tourId;
  }

  /**
   * The e_ keys are the primary names and the long names are alternates; the type adapter writes
   * only e_a but reads both.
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

  @SerializedName(value = "t")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName(value = "tc")
  @Override
  public String getTitleColor() {
    return titleColor;
  }

  @SerializedName(value = "st")
  @Override
  public ElementWrapper<TextElement.Basic> getSubtitle() {
    return subtitle;
  }

  @SerializedName(value = "stc")
  @Override
  public String getSubtitleColor() {
    return subtitleColor;
  }

  @SerializedName(value = "bc")
  @Override
  public String getBackgroundColor() {
    return backgroundColor;
  }

  @SerializedName(value = "sc")
  @Override
  public String getStrokeColor() {
    return strokeColor;
  }

  /**
   * The getter is named getImage but returns the icon field under key i, and toString labels it
   * icon.
   */
  @SerializedName(value = "i")
  @Override
  public Image.Basic getImage() {
    return icon;
  }

  @SerializedName(value = "b")
  @Override
  public Image.Basic getBadge() {
    return badge;
  }

  /**
   * getTourDescriptor returns the tourDescription field, which is written under key tde.
   */
  @SerializedName(value = "tde")
  @Override
  public String getTourDescriptor() {
    return tourDescription;
  }

  /**
   * Lists all sixteen fields in declaration order by field name, so the image appears as icon.
   */
  @Override
  public String toString() {
    return "ProfileGridItem{"
        + "tourId=" + tourId + ", "
        + "atom=" + atom + ", "
        + "id=" + id + ", "
        + "events=" + events + ", "
        + "target=" + target + ", "
        + "flags=" + flags + ", "
        + "options=" + options + ", "
        + "title=" + title + ", "
        + "titleColor=" + titleColor + ", "
        + "subtitle=" + subtitle + ", "
        + "subtitleColor=" + subtitleColor + ", "
        + "backgroundColor=" + backgroundColor + ", "
        + "strokeColor=" + strokeColor + ", "
        + "icon=" + icon + ", "
        + "badge=" + badge + ", "
        + "tourDescription=" + tourDescription
        + "}";
  }

  /**
   * Any ProfileGridItem can equal this one, since the other side is read through its getters, not
   * its fields.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileGridItem) {
      ProfileGridItem that = (ProfileGridItem) o;
      // Required fields are compared with equals directly because the constructor guarantees they
      // are non-null; a nullable field matches when both sides are null or the values are equal.
      return ((this.tourId == null) ? (that.getTourId() == null) : this.tourId.equals(that.getTourId()))
           && this.atom.equals(that.getAtom())
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && this.flags.equals(that.getFlags())
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && this.title.equals(that.getTitle())
           && this.titleColor.equals(that.getTitleColor())
           && ((this.subtitle == null) ? (that.getSubtitle() == null) : this.subtitle.equals(that.getSubtitle()))
           && ((this.subtitleColor == null) ? (that.getSubtitleColor() == null) : this.subtitleColor.equals(that.getSubtitleColor()))
           && this.backgroundColor.equals(that.getBackgroundColor())
           && this.strokeColor.equals(that.getStrokeColor())
           && this.icon.equals(that.getImage())
           && this.badge.equals(that.getBadge())
           && ((this.tourDescription == null) ? (that.getTourDescriptor() == null) : this.tourDescription.equals(that.getTourDescriptor()));
    }
    return false;
  }

  /**
   * Folds each field in declaration order: multiply by 1000003, then XOR the field's hash, using 0
   * for a null field. It covers the same fields as equals, so equal items hash alike.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With tourId null, h stays 1000003 after this step; later multiplications wrap around in int
    // arithmetic without error.
    h ^= (tourId == null) ? 0 : this.tourId.hashCode();
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : this.target.hashCode();
    h *= 1000003;
    h ^= flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : this.options.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= titleColor.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : this.subtitle.hashCode();
    h *= 1000003;
    h ^= (subtitleColor == null) ? 0 : this.subtitleColor.hashCode();
    h *= 1000003;
    h ^= backgroundColor.hashCode();
    h *= 1000003;
    h ^= strokeColor.hashCode();
    h *= 1000003;
    h ^= icon.hashCode();
    h *= 1000003;
    h ^= badge.hashCode();
    h *= 1000003;
    h ^= (tourDescription == null) ? 0 : this.tourDescription.hashCode();
    return h;
  }

}
