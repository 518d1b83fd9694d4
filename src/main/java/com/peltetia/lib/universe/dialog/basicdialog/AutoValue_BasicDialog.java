/*
 * Makes a BasicDialog value Parcelable so it can be passed through Android Parcels. writeToParcel
 * writes the thirteen properties in a fixed order, and CREATOR reads them back in that same order
 * and hands them to the constructor, which passes them on to the superclass. A Parcel stores no
 * field names, so the write order and the read order must change together. The nullable String id
 * and Boolean closePositive are each preceded by an int marker: 0 means a value follows and 1
 * means null.
 */
package com.peltetia.lib.universe.dialog.basicdialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

@SuppressWarnings("unchecked")
final class AutoValue_BasicDialog extends $AutoValue_BasicDialog {

  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel, both one at a
   * time and as arrays.
   */
  public static final Parcelable.Creator<AutoValue_BasicDialog> CREATOR = new Parcelable.Creator<AutoValue_BasicDialog>() {
        @Override
        public AutoValue_BasicDialog createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public AutoValue_BasicDialog readFromParcel(Parcel in) {
            // Each argument is read in the exact order writeToParcel wrote it, and nested values
            // load with BasicDialog's class loader. For the last argument, markers 0 then 1 give
            // Boolean.TRUE, and marker 1 alone gives null without reading a second int.
            return new AutoValue_BasicDialog(
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null,
                in.readArrayList(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readArrayList(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readParcelable(BasicDialog.class.getClassLoader()),
                in.readInt() == 0 ? in.readInt() == 1 : null);
        }

        @Override
        public AutoValue_BasicDialog[] newArray(int size) {
            return newDialogArray(size);
        }

        public AutoValue_BasicDialog[] newDialogArray(int size) {
           return new AutoValue_BasicDialog[size];
          }};

  AutoValue_BasicDialog(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Element content,
      Text positiveText,
      Text negativeText,
      Image background,
      Color backColor,
      Image cover,
      Boolean closePositive) {
    super(atom, id, events, target, flags, options, content, positiveText, negativeText, background, backColor, cover, closePositive);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);

    // The marker lets a null id round-trip, because the reader checks it before calling
    // readString.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }

    // Lists are written with writeList and read back with readArrayList, so the rebuilt lists are
    // ArrayLists.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    dest.writeParcelable(getContent(), flags);
    dest.writeParcelable(getPositiveText(), flags);
    dest.writeParcelable(getNegativeText(), flags);
    dest.writeParcelable(getBackground(), flags);
    dest.writeParcelable(getBackColor(), flags);
    dest.writeParcelable(getCover(), flags);

    // This covers three states: null writes 1, true writes 0 then 1, and false writes 0 then 0.
    if (getClosePositive() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getClosePositive() ? 1 : 0);
    }}

}
