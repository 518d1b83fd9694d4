/*
 * Concrete DrawableText that can be passed through an Android Parcel: writeToParcel writes the 21
 * properties in a fixed order and CREATOR reads them back in the same order. Strings and numbers
 * that may be null are preceded by a marker int, 0 when a value follows and 1 when it is null.
 * Parcelables and lists are written directly, and text is written with writeString and no marker.
 * The read sequence in createFromParcel must match the write sequence exactly, so any change to
 * one side must be made to the other.
 */
package com.peltetia.lib.universe.text.drawabletext;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Padding;

import java.util.List;

final class AutoValue_DrawableText extends $AutoValue_DrawableText {

  /**
   * Java evaluates the constructor arguments left to right, so the reads happen in parameter
   * order, which is the same order writeToParcel uses.
   */
  public static final Parcelable.Creator<AutoValue_DrawableText> CREATOR = new Parcelable.Creator() {

    @Override
    public AutoValue_DrawableText createFromParcel(Parcel source) {
      // Each marker read consumes an int before the value it guards. For example, a null id was
      // written as 1, so readInt() is 1 and null is passed without reading a string; the next read
      // then starts at the events list.
      return new AutoValue_DrawableText(
        (Atom) source.readParcelable(DrawableText.class.getClassLoader()),
        source.readInt() == 0 ? source.readString() : null,
        source.readArrayList(DrawableText.class.getClassLoader()),
        (Element) source.readParcelable(DrawableText.class.getClassLoader()),
        (Flags) source.readParcelable(DrawableText.class.getClassLoader()),
        source.readArrayList(DrawableText.class.getClassLoader()),
        source.readString(),
        source.readInt() == 0 ? source.readInt() : null,
        (Color) source.readParcelable(DrawableText.class.getClassLoader()),
        (Color) source.readParcelable(DrawableText.class.getClassLoader()),
        (Color) source.readParcelable(DrawableText.class.getClassLoader()),
        source.readInt() == 0 ? source.readFloat() : null,
        source.readInt() == 0 ? source.readString() : null,
        (Padding) source.readParcelable(DrawableText.class.getClassLoader()),
        source.readInt() == 0 ? source.readString() : null,
        source.readInt() == 0 ? source.readInt() : null,
        source.readInt() == 0 ? source.readString() : null,
        source.readInt() == 0 ? source.readFloat() : null,
        (Color) source.readParcelable(DrawableText.class.getClassLoader()),
        source.readInt() == 0 ? source.readFloat() : null,
        source.readInt() == 0 ? source.readInt() : null);
    }

    @Override
    public AutoValue_DrawableText[] newArray(int size) {
      // Allocates an array of the requested length with every slot null, as the Parcelable.Creator
      // contract expects.
      return new AutoValue_DrawableText[size];
    }
  };

  AutoValue_DrawableText(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      Integer textSize,
      Color color,
      Color linkColor,
      Color background,
      Float lineSpace,
      String gravity,
      Padding padding,
      String fontStyle,
      Integer maxLine,
      String ellipsize,
      Float height,
      Color strokeColor,
      Float cornerRadius,
      Integer strokeWidth) {
    super(atom, id, events, target, flags, options, text, textSize, color, linkColor, background, lineSpace, gravity, padding, fontStyle, maxLine, ellipsize, height, strokeColor, cornerRadius, strokeWidth);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcelables are passed the caller's flags; a null parcelable is handled by the Parcel itself
    // and read back as null by readParcelable.
    dest.writeParcelable(getAtom(), flags);
    // Marker 1 means null and nothing more is written; marker 0 is followed by the value. This
    // lets a boxed or optional value round-trip without a sentinel value.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    // Text gets no marker because writeString and readString round-trip null on their own; the
    // reader calls readString directly at the matching position.
    dest.writeString(getText());
    if (getTextSize() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Unboxing is safe here only because of the null check just above; the marker is written
      // first so the reader knows whether the int follows.
      dest.writeInt(getTextSize());
    }
    dest.writeParcelable(getColor(), flags);
    dest.writeParcelable(getLinkColor(), flags);
    dest.writeParcelable(getBackground(), flags);
    if (getLineSpace() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(getLineSpace());
    }
    if (getGravity() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGravity());
    }
    dest.writeParcelable(getPadding(), flags);
    if (getFontStyle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getFontStyle());
    }
    if (getMaxLine() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMaxLine());
    }
    if (getEllipsize() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getEllipsize());
    }
    if (getHeight() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(getHeight());
    }
    dest.writeParcelable(getStrokeColor(), flags);
    if (getCornerRadius() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(getCornerRadius());
    }
    if (getStrokeWidth() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getStrokeWidth());
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors or other special objects are written directly by this
    // class.
    return 0;
  }
}
