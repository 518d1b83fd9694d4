/*
 * Writes a ListBackground value to an Android Parcel and rebuilds it from one. writeToParcel
 * writes the sixteen properties in a fixed order, and CREATOR reads them back in that same order
 * into the constructor, which passes them on to the superclass. Each nullable String or Integer
 * property is preceded by a marker int: 0 means a value follows, and 1 means null with nothing
 * following.
 */
package com.peltetia.lib.universe.list.listbackground;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.list.ListElement;

import java.util.List;

final class AutoValue_ListBackground extends $AutoValue_ListBackground {

  /**
   * Reads each property in exactly the order writeToParcel wrote it, so reordering either side
   * shifts every later read onto the wrong data. ListBackground's class loader is used so that
   * nested Parcelable and list item classes can be resolved.
   */
  public static final Parcelable.Creator<AutoValue_ListBackground> CREATOR = new Creator<AutoValue_ListBackground>() {

    @Override
    public AutoValue_ListBackground createFromParcel(Parcel in) {
      return new AutoValue_ListBackground(
          in.readParcelable(ListBackground.class.getClassLoader()),
          (in.readInt() == 0) ? in.readString() : null,
          in.readArrayList(ListBackground.class.getClassLoader()),
          in.readParcelable(ListBackground.class.getClassLoader()),
          in.readParcelable(ListBackground.class.getClassLoader()),
          in.readArrayList(ListBackground.class.getClassLoader()),
          in.readArrayList(ListBackground.class.getClassLoader()),
          in.readParcelable(ListBackground.class.getClassLoader()),
          in.readParcelable(ListBackground.class.getClassLoader()),
          (in.readInt() == 0) ? in.readInt() : null,
          in.readParcelable(ListBackground.class.getClassLoader()),
          in.readParcelable(ListBackground.class.getClassLoader()),
          (in.readInt() == 0) ? in.readString() : null,
          (in.readInt() == 0) ? in.readInt() : null,
          (in.readInt() == 0) ? in.readInt() : null,
          in.readParcelable(ListBackground.class.getClassLoader()));
    }

    @Override
    public AutoValue_ListBackground[] newArray(int size) {
      return new AutoValue_ListBackground[size];
    }

  };

  /**
   * Passes all sixteen values to the superclass unchanged, in the same order the parcel reader
   * supplies them.
   */
  AutoValue_ListBackground(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final List<Element> elements,
      final ListElement.Pagination pagination,
      final Color color,
      final Integer height,
      final Padding padding,
      final Padding spaceDecoration,
      final String layoutManager,
      final Integer spanCount,
      final Integer columnWidth,
      final Image background) {
    super(
      atom,
      id,
      events,
      target,
      flags,
      options,
      elements,
      pagination,
      color,
      height,
      padding,
      spaceDecoration,
      layoutManager,
      spanCount,
      columnWidth,
      background);
    
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcelable and list properties are written directly because writeParcelable and writeList
    // record a null themselves. Only the String and boxed Integer properties need the explicit
    // marker.
    dest.writeParcelable(this.getAtom(), flags);
    if (this.getId() == null) {
        dest.writeInt(1);
    } else {
        dest.writeInt(0);
        dest.writeString(this.getId());
    }
    dest.writeList(this.getEvents());
    dest.writeParcelable(this.getTarget(), flags);
    dest.writeParcelable(this.getFlags(), flags);
    dest.writeList(this.getOptions());
    dest.writeList(this.getElements());
    dest.writeParcelable(this.getPagination(), flags);
    dest.writeParcelable(this.getColor(), flags);
    if (this.getHeight() == null) {
        dest.writeInt(1);
    } else {
        dest.writeInt(0);
        dest.writeInt(this.getHeight());
    }
    dest.writeParcelable(this.getPadding(), flags);
    dest.writeParcelable(this.getSpaceDecoration(), flags);
    if (this.getLayoutManager() == null) {
        dest.writeInt(1);
    } else {
        dest.writeInt(0);
        dest.writeString(this.getLayoutManager());
    }
    if (this.getSpanCount() == null) {
        dest.writeInt(1);
    } else {
        dest.writeInt(0);
        dest.writeInt(this.getSpanCount());
    }
    if (this.getColumnWidth() == null) {
        dest.writeInt(1);
    } else {
        dest.writeInt(0);
        dest.writeInt(this.getColumnWidth());
    }
    dest.writeParcelable(this.getBackground(), flags);
  }

}
