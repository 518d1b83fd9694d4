/*
 * Makes the Image value Parcelable so it can travel through an Android Parcel. The public
 * constructor hands all thirteen properties to the superclass. writeToParcel flattens them in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two nullable scalars, id and transform, are each preceded by an int marker:
 * 0 means a value follows and 1 means null.
 */
package com.peltetia.lib.universe.image.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.ImageFitter;

import java.util.List;

final class AutoValue_Image extends $AutoValue_Image {

  /**
   * Android looks up this static field to rebuild instances; createFromParcel delegates to the
   * private Parcel constructor, and newArray only allocates an empty array.
   */
  public static final Parcelable.Creator<AutoValue_Image> CREATOR
      = new Parcelable.Creator<AutoValue_Image>() {
        @Override
        public AutoValue_Image createFromParcel(Parcel in) {
          return new AutoValue_Image(in);
        }

        @Override
        public AutoValue_Image[] newArray(int size) {
          return new AutoValue_Image[size];
        }
      };

  AutoValue_Image(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      ImageFitter fitType,
      String url,
      Color color,
      Color background,
      Dimension dimension,
      Color tint,
      Integer transform) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        fitType,
        url,
        color,
        background,
        dimension,
        tint,
        transform);
  }

  /**
   * Reads must mirror writeToParcel step for step, since adding, dropping or reordering a value on
   * one side only shifts every later read. A marker of 0 makes the next read the id or transform
   * value, and any other marker gives null without reading more. The fit type comes back through
   * ImageFitter.valueOf from its constant name. Image's class loader resolves nested parcelables
   * and list elements.
   */
  private AutoValue_Image(Parcel in) {
    this(
        in.readParcelable(Image.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(Image.class.getClassLoader()),
        in.readParcelable(Image.class.getClassLoader()),
        in.readParcelable(Image.class.getClassLoader()),
        in.readArrayList(Image.class.getClassLoader()),
        ImageFitter.valueOf(in.readString()),
        in.readString(),
        in.readParcelable(Image.class.getClassLoader()),
        in.readParcelable(Image.class.getClassLoader()),
        in.readParcelable(Image.class.getClassLoader()),
        in.readParcelable(Image.class.getClassLoader()),
        in.readInt() == 0 ? in.readInt() : null);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // The presence marker lets a null id be told apart from a written string; the reader consumes
    // the string only after seeing 0.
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
    // The fit type is written by constant name, such as UNDEFINED as "UNDEFINED", so valueOf on
    // the reading side maps it back regardless of ordinal order.
    dest.writeString(getFitType().name());
    dest.writeString(getUrl());
    dest.writeParcelable(getColor(), flags);
    dest.writeParcelable(getBackground(), flags);
    dest.writeParcelable(getDimension(), flags);
    dest.writeParcelable(getTint(), flags);
    // Same marker scheme as id; for example, transform 1 is written as the ints 0 then 1, while
    // null is written as the single int 1.
    if (getTransform() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getTransform());
    }
  }

  /**
   * Returns 0 because none of the written values carry file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
