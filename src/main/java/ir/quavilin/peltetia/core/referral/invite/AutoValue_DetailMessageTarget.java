/*
 * Serializes a DetailMessageTarget to and from an Android Parcel. writeToParcel writes its
 * seventeen properties in one fixed order, and the CREATOR reads them back in that same order into
 * the constructor, which hands them unchanged to its superclass. Title, id and refresh interval
 * travel behind a marker int, 0 for present and 1 for null, while the other strings, parcelables
 * and lists are written directly.
 */
package ir.quavilin.peltetia.core.referral.invite;

import android.os.Parcel;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.element.Element;

import java.util.List;

@SuppressWarnings("unchecked")
final class AutoValue_DetailMessageTarget extends $AutoValue_DetailMessageTarget {
	
	/**
	 * Each read here must line up with the matching write in writeToParcel, so reordering or
	 * adding a property on only one side shifts every later read. Parcelables and lists load with
	 * the DetailMessageTarget class loader.
	 */
	public static final Creator<AutoValue_DetailMessageTarget> CREATOR = new Creator<AutoValue_DetailMessageTarget>() {
		public AutoValue_DetailMessageTarget createFromParcel(Parcel in) {
			// A marker of 0 means a value follows. For example, a null title was written as the
			// single int 1, so the ternary yields null and reads no string, and the next read is
			// the atom.
			return new AutoValue_DetailMessageTarget(
				in.readInt() == 0 ? in.readString() : null,
				(com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(DetailMessageTarget.class.getClassLoader()),
				in.readInt() == 0 ? in.readString() : null,
				 (List<Event>) in.readArrayList(DetailMessageTarget.class.getClassLoader()),
				(com.peltetia.lib.universe.core.element.Element) in.readParcelable(DetailMessageTarget.class.getClassLoader()),
				(com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(DetailMessageTarget.class.getClassLoader()),
				 (List<Element>) in.readArrayList(DetailMessageTarget.class.getClassLoader()),
				 (String) in.readString()  ,
				(com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(DetailMessageTarget.class.getClassLoader()),
				in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
				 (String) in.readString()  ,
				 (String) in.readString()  ,
				 (String) in.readString()  ,
				 (String) in.readString()  ,
				 (String) in.readString()  ,
				(com.peltetia.lib.universe.core.element.Element) in.readParcelable(DetailMessageTarget.class.getClassLoader()),
				 (String) in.readString()  );
		}
		
		public AutoValue_DetailMessageTarget[] newArray(int size) {
			return new AutoValue_DetailMessageTarget[size];
		}
	};
	AutoValue_DetailMessageTarget(
			String title,
			com.peltetia.lib.universe.core.atom.Atom atom,
			String id,
			List<Event> events,
			com.peltetia.lib.universe.core.element.Element target,
			com.peltetia.lib.universe.core.misc.flag.Flags flags,
			List<Element> options,
			String url,
			com.peltetia.lib.universe.core.atom.Atom networkAtom,
			Integer refreshInterval,
			String subject,
			String message,
			String link,
			String imageUrl,
			String shareText,
			com.peltetia.lib.universe.core.element.Element contentElement,
			String footer) {
		super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, subject, message, link, imageUrl, shareText, contentElement, footer);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null title writes only the marker 1, while a present title writes 0 and then the
		// string, matching the ternary in createFromParcel.
		if (getTitle() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getTitle());
		}

		dest.writeParcelable(getAtom(), flags);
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
		dest.writeString(getUrl());
		dest.writeParcelable(getNetworkAtom(), flags);
		// The Integer is unboxed by writeInt only after the null check, so a null refresh interval
		// never reaches it.
		if (getRefreshInterval() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeInt(getRefreshInterval());
		}

		dest.writeString(getSubject());
		dest.writeString(getMessage());
		dest.writeString(getLink());
		dest.writeString(getImageUrl());
		dest.writeString(getShareText());
		dest.writeParcelable(getContentElement(), flags);
		dest.writeString(getFooter());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
