/*
 * Lets a Text travel through an Android Parcel by writing its eighteen fields in a fixed order and
 * reading them back in exactly that order through CREATOR. Nullable strings and boxed numbers are
 * preceded by an int marker: 0 when a value follows and 1 when it is null. Parcelable fields,
 * lists and the text string rely on the Parcel's own null handling instead. Java evaluates
 * constructor arguments left to right, so the write order in writeToParcel and the argument order
 * in createFromParcel must change together.
 */
package com.peltetia.lib.universe.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Text extends $AutoValue_Text {
    
  public static final Parcelable.Creator<AutoValue_Text> CREATOR = new Parcelable.Creator<AutoValue_Text>() {
    @SuppressWarnings("unchecked")
    @Override
    public AutoValue_Text createFromParcel(Parcel in) {
        // Parcelables and lists are loaded with Text's class loader so their classes can be found.
        // A null id arrives as marker 1, and the ternary yields null without reading a string.
        return new AutoValue_Text(
            (Atom) in.readParcelable(Text.class.getClassLoader()),
            in.readInt() == 0 ? in.readString() : null,
            in.readArrayList(Text.class.getClassLoader()),
            (Element) in.readParcelable(Text.class.getClassLoader()),
            (Flags) in.readParcelable(Text.class.getClassLoader()),
            in.readArrayList(Text.class.getClassLoader()),
            in.readString(),
            in.readInt() == 0 ? in.readInt() : null,
            (Color) in.readParcelable(Text.class.getClassLoader()),
            (Color) in.readParcelable(Text.class.getClassLoader()),
            (Color) in.readParcelable(Text.class.getClassLoader()),
            in.readInt() == 0 ? in.readFloat() : null,
            in.readInt() == 0 ? in.readString() : null,
            (Padding) in.readParcelable(Text.class.getClassLoader()),
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readInt() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readFloat() : null);
    }

    @Override
    public AutoValue_Text[] newArray(int size) {
      return new AutoValue_Text[size];
    }
  };

  AutoValue_Text(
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
      Float height) {
    super(atom, id, events, target, flags, options, text, textSize, color, linkColor, background, lineSpace, gravity, padding, fontStyle, maxLine, ellipsize, height);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
	// Marker 1 means null and nothing follows it, while marker 0 means the value follows; this
	// matches the readInt() == 0 checks in CREATOR.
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
	// text has no marker, because writeString and readString carry a null string themselves.
	dest.writeString(getText());
	if (getTextSize() == null) {
		dest.writeInt(1);
	} else {
		dest.writeInt(0);
		// getTextSize is unboxed only in this branch, where it is known to be non-null; the same
		// holds for the other boxed numbers below.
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
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
