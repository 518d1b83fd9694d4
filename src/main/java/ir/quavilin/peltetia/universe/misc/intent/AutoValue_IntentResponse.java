/*
 * Sends an intent response through a Parcel as eleven values: a title, the element base fields, a
 * url, a second atom, an optional refresh interval and a package name. Title, id and
 * refreshInterval each carry a 0-or-1 marker ahead of them, and the rest are written directly, so
 * writer and reader must agree slot by slot.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import android.os.Parcel;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Concrete IntentResponse: Parcelable on top of the Gson adapter base; the reads follow the writes.
 */
@SuppressWarnings("unchecked")
final class AutoValue_IntentResponse extends $AutoValue_IntentResponse {

	public static final Creator<AutoValue_IntentResponse> CREATOR = new Creator<AutoValue_IntentResponse>() {
		public AutoValue_IntentResponse createFromParcel(Parcel in) {
			// Each marker is read just before its value. A marker of 1 means nothing else was
			// written for that slot, so reading a string there anyway would shift every later
			// value.
			return new AutoValue_IntentResponse(
				in.readInt() == 0 ? in.readString() : null,
				(Atom) in.readParcelable(IntentResponse.class.getClassLoader()),
				in.readInt() == 0 ? in.readString() : null,
				(List<Event>) in.readArrayList(IntentResponse.class.getClassLoader()),
				(Element) in.readParcelable(IntentResponse.class.getClassLoader()),
				(Flags) in.readParcelable(IntentResponse.class.getClassLoader()),
				(List<Element>) in.readArrayList(IntentResponse.class.getClassLoader()),
				in.readString(),
				(Atom) in.readParcelable(IntentResponse.class.getClassLoader()),
				in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
				in.readString());
		}

		public AutoValue_IntentResponse[] newArray(int size) {
			return new AutoValue_IntentResponse[size];
		}
	};

	AutoValue_IntentResponse(
			String title,
			Atom atom,
			String id,
			List<Event> events,
			Element target,
			Flags flags,
			List<Element> options,
			String url,
			Atom networkAtom,
			Integer refreshInterval,
			String packageName) {
		super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, packageName);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		if (getRefreshInterval() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			// Unboxing needs the null check above; an interval of 60 writes 0 then 60.
			dest.writeInt(getRefreshInterval());
		}
		// packageName has no marker because writeString accepts null.
		dest.writeString(getPackageName());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
