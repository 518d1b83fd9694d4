/*
 * Final concrete Image2 that adds Android Parcelable support. writeToParcel writes the eight
 * fields in a fixed order and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.peltetia.lib.universe.image.image2;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;

import java.util.List;

@SuppressWarnings("unused")
final class AutoValue_Image2 extends $AutoValue_Image2 {

	public static final Parcelable.Creator<AutoValue_Image2> CREATOR = new Parcelable.Creator<AutoValue_Image2>() {

		@Override
		public AutoValue_Image2 createFromParcel(Parcel parcel) {
			// Arguments are read left to right in write order, all with Image2's class loader. The
			// id is preceded by a marker int, where 0 means a string follows.
			return new AutoValue_Image2(parcel.readParcelable(Image2.class.getClassLoader()), parcel.readInt() == 0? parcel.readString():null, parcel.readArrayList(Image2.class.getClassLoader()), parcel.readParcelable(Image2.class.getClassLoader()), parcel.readArrayList(Image2.class.getClassLoader()), parcel.readParcelable(Image2.class.getClassLoader()), parcel.readParcelable(Image2.class.getClassLoader()), parcel.readParcelable(Image2.class.getClassLoader()));
		}

		@Override
		public AutoValue_Image2[] newArray(int size) {
			return new AutoValue_Image2[size];
		}
	};

	AutoValue_Image2(Atom atom, String id, List<Event> events, Flags flags, List<Element> options, Image image1, Image image2, Element target) {
		super(atom, id, events, flags, options, image1, image2, target);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.getAtom(), flags);
		// Marker 1 records a null id with no string after it, so the reader can tell null apart
		// from a stored string.
		if(this.getId() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(this.getId());
		}
		// Events and options go through writeList, matching readArrayList on the read side.
		dest.writeList(this.getEvents());
		dest.writeParcelable(this.getFlags(), flags);
		dest.writeList(this.getOptions());
		dest.writeParcelable(this.getImage1(), flags);
		dest.writeParcelable(this.getImage2(), flags);
		dest.writeParcelable(this.getTarget(), flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
