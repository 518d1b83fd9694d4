/*
 * Sends a contact-us page model through a Parcel as eleven values: a title, the element base
 * fields, a url, a second atom, an optional refresh interval and an about-us target. Title, id and
 * refreshInterval are each preceded by a marker int, 0 for present and 1 for null, and the reader
 * checks the same marker before it reads the value. The other values are written directly, so the
 * writer and the reader must keep the same eleven slots in the same order.
 */
package ir.quavilin.peltetia.universe.misc.contact;

import android.os.Parcel;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Concrete ContactUs: Parcelable on top of the Gson adapter base; the reads follow the writes.
 */
@SuppressWarnings("unchecked")
final class AutoValue_ContactUsFragment_ContactUs extends $AutoValue_ContactUsFragment_ContactUs {

	public static final Creator<AutoValue_ContactUsFragment_ContactUs> CREATOR = new Creator<AutoValue_ContactUsFragment_ContactUs>() {
		public AutoValue_ContactUsFragment_ContactUs createFromParcel(Parcel in) {
			// For a null title the stream holds only the marker 1, so the reader yields null and
			// goes on to the atom without reading a string.
			return new AutoValue_ContactUsFragment_ContactUs(
				in.readInt() == 0 ? in.readString() : null,
				(Atom) in.readParcelable(ContactUsFragment.ContactUs.class.getClassLoader()),
				in.readInt() == 0 ? in.readString() : null,
				(List<Event>) in.readArrayList(ContactUsFragment.ContactUs.class.getClassLoader()),
				(Element) in.readParcelable(ContactUsFragment.ContactUs.class.getClassLoader()),
				(Flags) in.readParcelable(ContactUsFragment.ContactUs.class.getClassLoader()),
				(List<Element>) in.readArrayList(ContactUsFragment.ContactUs.class.getClassLoader()),
				in.readString(),
				(Atom) in.readParcelable(ContactUsFragment.ContactUs.class.getClassLoader()),
				in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
				(NetworkElement.Basic) in.readParcelable(ContactUsFragment.ContactUs.class.getClassLoader()));
		}

		public AutoValue_ContactUsFragment_ContactUs[] newArray(int size) {
			return new AutoValue_ContactUsFragment_ContactUs[size];
		}
	};

	AutoValue_ContactUsFragment_ContactUs(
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
			NetworkElement.Basic aboutUsTarget) {
		super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, aboutUsTarget);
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
		// The url relies on writeString accepting null, so it needs no marker.
		dest.writeString(getUrl());
		dest.writeParcelable(getNetworkAtom(), flags);
		// refreshInterval is an Integer and writeInt takes an int, so the null check must come
		// first; for example, 30 writes 0 then 30, and null writes only 1.
		if (getRefreshInterval() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeInt(getRefreshInterval());
		}
		dest.writeParcelable(getAboutUsTarget(), flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
