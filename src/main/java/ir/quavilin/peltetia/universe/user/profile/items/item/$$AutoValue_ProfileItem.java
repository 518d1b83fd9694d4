/*
 * Holds the twenty values of a ProfileItem in final fields and implements ProfileItem's accessors,
 * equality, hashing and text form over them. The constructor stores each argument as given and
 * rejects null only for atom, flags, dividerColor and backgroundColor, so those four fields are
 * never null while every other reference field may be. The SerializedName keys on the accessors
 * are the keys that ProfileItemTypeAdapter in $AutoValue_ProfileItem writes and reads. The
 * alternate names are accepted only when reading. equals and hashCode both cover all twenty
 * values, so items built from matching values behave as the same key in hash-based collections.
 */
package ir.quavilin.peltetia.universe.user.profile.items.item;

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
 * Abstract, so instances come only from subclasses; the one built in this document is
 * AutoValue_ProfileItem, created at the end of the adapter's read.
 */
abstract class $$AutoValue_ProfileItem extends ProfileItem {

  /**
   * Fields are declared in the constructor's parameter order, and toString and hashCode walk them
   * in that same order; tourDescription is exposed through getTourDescriptor.
   */
  private final String tourDescription;
  private final String tourId;
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  private final ElementWrapper<TextElement.Basic> title;
  private final ElementWrapper<TextElement.Basic> titleColor;
  private final ElementWrapper<TextElement.Basic> slaveTitle;
  private final ElementWrapper<TextElement.Basic> slaveTitleColor;
  private final Image.Basic image;
  /**
   * Rotations are plain ints with no range check; the adapter fills in 0 when the JSON has no ir
   * or sir value and no other default was set.
   */
  private final int imageRotate;
  private final Image.Basic slaveImage;
  private final int slaveImageRotate;
  private final String dividerColor;
  /**
   * Divider flags are primitives, so they are never null; when reading, a missing or null td or bd
   * becomes false.
   */
  private final boolean topDivider;
  private final boolean bottomDivider;
  private final String backgroundColor;

  /**
   * Takes the values in the fixed order the adapter's read passes them; the events and options
   * lists are stored by reference, so later changes to a caller's list show through getEvents and
   * getOptions.
   */
  $$AutoValue_ProfileItem(
      String tourDescription,
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      ElementWrapper<TextElement.Basic> title,
      ElementWrapper<TextElement.Basic> titleColor,
      ElementWrapper<TextElement.Basic> slaveTitle,
      ElementWrapper<TextElement.Basic> slaveTitleColor,
      Image.Basic image,
      int imageRotate,
      Image.Basic slaveImage,
      int slaveImageRotate,
      String dividerColor,
      boolean topDivider,
      boolean bottomDivider,
      String backgroundColor) {
	this.tourDescription = tourDescription;
	this.tourId = tourId;
	// A null atom fails here with a NullPointerException reading "Null atom"; this is how a read
	// of JSON with neither e_a nor atom ends, because the adapter's atom default is null.
	if (atom == null)
		throw new NullPointerException("Null atom");
	this.atom = atom;
	this.id = id;
	this.events = events;
	this.target = target;
	// Flags must be present; the adapter can provide them through setDefaultFlags when the JSON
	// has neither e_f nor flags.
	if (flags == null)
		throw new NullPointerException("Null flags");
	this.flags = flags;
	this.options = options;
	this.title = title;
	this.titleColor = titleColor;
	this.slaveTitle = slaveTitle;
	this.slaveTitleColor = slaveTitleColor;
	this.image = image;
	this.imageRotate = imageRotate;
	this.slaveImage = slaveImage;
	this.slaveImageRotate = slaveImageRotate;
	// dividerColor must be non-null; JSON without dc reaches this check unless the adapter's
	// setDividerColor supplied a value.
	if (dividerColor == null)
		throw new NullPointerException("Null dividerColor");
	this.dividerColor = dividerColor;
	this.topDivider = topDivider;
	this.bottomDivider = bottomDivider;
	// backgroundColor follows the same rule, with setBackgroundColor on the adapter as the source
	// of a default.
	if (backgroundColor == null)
		throw new NullPointerException("Null backgroundColor");
	this.backgroundColor = backgroundColor;
  }

  @Override
  @SerializedName("tde")
  public String getTourDescriptor() {
    return tourDescription;
  }

  @Override
  @SerializedName("tvi")
  public String getTourId() {
    return tourId;
  }

  /**
   * Reading accepts either e_a or atom; if an object carries both, the adapter keeps whichever
   * comes later.
   */
  @Override
  @SerializedName(value = "e_a", alternate = { "atom" })
  public Atom getAtom() {
    return atom;
  }

  @Override
  @SerializedName(value = "e_i", alternate = { "id" })
  public String getId() {
    return id;
  }

  @Override
  @SerializedName(value = "e_e", alternate = { "events" })
  public List<Event> getEvents() {
    return events;
  }

  @Override
  @SerializedName(value = "e_t", alternate = { "target" })
  public Element getTarget() {
    return target;
  }

  @Override
  @SerializedName(value = "e_f", alternate = { "flags" })
  public Flags getFlags() {
    return flags;
  }

  @Override
  @SerializedName(value = "e_o", alternate = { "options" })
  public List<Element> getOptions() {
    return options;
  }

  @Override
  @SerializedName("t")
  public ElementWrapper<TextElement.Basic> title() {
    return title;
  }

  @Override
  @SerializedName("tc")
  public ElementWrapper<TextElement.Basic> titleColor() {
    return titleColor;
  }

  @Override
  @SerializedName("st")
  public ElementWrapper<TextElement.Basic> slaveTitle() {
    return slaveTitle;
  }

  @Override
  @SerializedName("stc")
  public ElementWrapper<TextElement.Basic> slaveTitleColor() {
    return slaveTitleColor;
  }

  @Override
  @SerializedName("i")
  public Image.Basic image() {
    return image;
  }

  /**
   * The accessor is named imageRotation while the field is imageRotate; toString uses the field
   * name.
   */
  @Override
  @SerializedName("ir")
  public int imageRotation() {
    return imageRotate;
  }

  @Override
  @SerializedName("si")
  public Image.Basic slaveImage() {
    return slaveImage;
  }

  @Override
  @SerializedName("sir")
  public int slaveImageRotation() {
    return slaveImageRotate;
  }

  @Override
  @SerializedName("dc")
  public String dividerColor() {
    return dividerColor;
  }

  @Override
  @SerializedName("td")
  public boolean topDividerVisible() {
    return topDivider;
  }

  @Override
  @SerializedName("bd")
  public boolean bottomDividerVisible() {
    return bottomDivider;
  }

  @Override
  @SerializedName("bc")
  public String backgroundColor() {
    return backgroundColor;
  }

  /**
   * Labels are the field names, and concatenation prints a null field as the word null; for
   * example, an item without a tour id shows tourId=null.
   */
  @Override
  public String toString() {
    return "ProfileItem{"
         + "tourDescription=" + tourDescription + ", "
         + "tourId=" + tourId + ", "
         + "atom=" + atom + ", "
         + "id=" + id + ", "
         + "events=" + events + ", "
         + "target=" + target + ", "
         + "flags=" + flags + ", "
         + "options=" + options + ", "
         + "title=" + title + ", "
         + "titleColor=" + titleColor + ", "
         + "slaveTitle=" + slaveTitle + ", "
         + "slaveTitleColor=" + slaveTitleColor + ", "
         + "image=" + image + ", "
         + "imageRotate=" + imageRotate + ", "
         + "slaveImage=" + slaveImage + ", "
         + "slaveImageRotate=" + slaveImageRotate + ", "
         + "dividerColor=" + dividerColor + ", "
         + "topDivider=" + topDivider + ", "
         + "bottomDivider=" + bottomDivider + ", "
         + "backgroundColor=" + backgroundColor
        + "}";
  }

  /**
   * Accepts any ProfileItem, not only this class, and reads the other side through its accessors,
   * so the other object is compared by what its accessors return.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileItem) {
      ProfileItem that = (ProfileItem) o;
      // Nullable fields compare equal when both are null. atom, flags, dividerColor and
      // backgroundColor call equals directly because the constructor keeps them non-null. Ints and
      // booleans use ==.
      return ((this.tourDescription == null) ? (that.getTourDescriptor() == null) : this.tourDescription.equals(that.getTourDescriptor()))
           && ((this.tourId == null) ? (that.getTourId() == null) : this.tourId.equals(that.getTourId()))
           && (this.atom.equals(that.getAtom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.titleColor == null) ? (that.titleColor() == null) : this.titleColor.equals(that.titleColor()))
           && ((this.slaveTitle == null) ? (that.slaveTitle() == null) : this.slaveTitle.equals(that.slaveTitle()))
           && ((this.slaveTitleColor == null) ? (that.slaveTitleColor() == null) : this.slaveTitleColor.equals(that.slaveTitleColor()))
           && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
           && (this.imageRotate == that.imageRotation())
           && ((this.slaveImage == null) ? (that.slaveImage() == null) : this.slaveImage.equals(that.slaveImage()))
           && (this.slaveImageRotate == that.slaveImageRotation())
           && (this.dividerColor.equals(that.dividerColor()))
           && (this.topDivider == that.topDividerVisible())
           && (this.bottomDivider == that.bottomDividerVisible())
           && (this.backgroundColor.equals(that.backgroundColor()));
    }
    return false;
  }

  /**
   * Folds each field into h$ in declaration order by multiplying by 1000003 and then XOR-ing the
   * field's hash, with null counted as 0. For example, with tourDescription null, the first steps
   * give 1 * 1000003 = 1000003 and then 1000003 ^ 0 = 1000003. Later multiplications overflow and
   * wrap silently. Because every field that equals compares is folded in, equal items get equal
   * codes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (tourDescription == null) ? 0 : this.tourDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (tourId == null) ? 0 : this.tourId.hashCode();
    h$ *= 1000003;
    h$ ^= this.atom.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    h$ *= 1000003;
    h$ ^= (events == null) ? 0 : this.events.hashCode();
    h$ *= 1000003;
    h$ ^= (target == null) ? 0 : this.target.hashCode();
    h$ *= 1000003;
    h$ ^= this.flags.hashCode();
    h$ *= 1000003;
    h$ ^= (options == null) ? 0 : this.options.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (titleColor == null) ? 0 : this.titleColor.hashCode();
    h$ *= 1000003;
    h$ ^= (slaveTitle == null) ? 0 : this.slaveTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (slaveTitleColor == null) ? 0 : this.slaveTitleColor.hashCode();
    h$ *= 1000003;
    h$ ^= (image == null) ? 0 : this.image.hashCode();
    h$ *= 1000003;
    // An int field is XOR-ed as its own value, which is the same as Integer.hashCode for it.
    h$ ^= this.imageRotate;
    h$ *= 1000003;
    h$ ^= (slaveImage == null) ? 0 : this.slaveImage.hashCode();
    h$ *= 1000003;
    h$ ^= this.slaveImageRotate;
    h$ *= 1000003;
    h$ ^= this.dividerColor.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= this.topDivider ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.bottomDivider ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.backgroundColor.hashCode();
    return h$;
  }

}
