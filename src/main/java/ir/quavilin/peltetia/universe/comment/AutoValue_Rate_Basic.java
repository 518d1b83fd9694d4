/*
 * Lets a Rate.Basic value travel through an Android Parcel. writeToParcel writes the thirteen
 * values in constructor order, and CREATOR's createFromParcel reads them back in exactly that
 * order, so changing either side alone shifts every following value. Each nullable string carries
 * an int marker first, and nested objects and lists are read with Rate.Basic's class loader.
 */
package ir.quavilin.peltetia.universe.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.user.User;

import java.util.List;

final class AutoValue_Rate_Basic extends $AutoValue_Rate_Basic {

	/**
	 * Android looks up this public static CREATOR by name to rebuild instances.
	 */
	public static final Parcelable.Creator<AutoValue_Rate_Basic> CREATOR = new Parcelable.Creator<AutoValue_Rate_Basic>() {
		@Override
		public AutoValue_Rate_Basic createFromParcel(Parcel in) {
			// Reads must mirror writeToParcel: for the id, marker 0 means a string follows and 1
			// means null, so an id "a7" is stored as 0 then "a7".
			return new AutoValue_Rate_Basic(
					in.readParcelable(Rate.Basic.class.getClassLoader()),
					in.readInt() == 0 ? in.readString() : null,
					in.readArrayList(Rate.Basic.class.getClassLoader()),
					in.readParcelable(Rate.Basic.class.getClassLoader()),
					in.readParcelable(Rate.Basic.class.getClassLoader()),
					in.readArrayList(Rate.Basic.class.getClassLoader()),
					in.readParcelable(Rate.Basic.class.getClassLoader()),
					in.readInt() == 0 ? in.readString() : null,
					in.readParcelable(Rate.Basic.class.getClassLoader()),
					in.readInt(),
					in.readInt(),
					in.readInt() == 0 ? in.readString() : null,
					in.readParcelable(Rate.Basic.class.getClassLoader()));
		}

		@Override
		public AutoValue_Rate_Basic[] newArray(int size) {
			return new AutoValue_Rate_Basic[size];
		}
	};

	AutoValue_Rate_Basic(
			Atom atom,
			String id,
			List<Event> events,
			Element target,
			Flags defaultFlags,
			List<Element> options,
			User.UserBasic currentUser,
			String comment,
			Rating rating,
			int rateValue,
			int votes,
			String subjectId,
			NetworkElement.Basic commentRef) {
		super(atom,
				id,
				events,
				target,
				defaultFlags,
				options,
				currentUser,
				comment,
				rating,
				rateValue,
				votes,
				subjectId,
				commentRef);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(getAtom(), flags);
		// The marker is written before each optional string because createFromParcel checks it to
		// decide whether to read a string.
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
		dest.writeParcelable(getUser(), flags);
		if (getComment() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getComment());
		}
		dest.writeParcelable(getRating(), flags);
		// The two ints are written directly with no marker, as they cannot be null.
		dest.writeInt(getRateValue());
		dest.writeInt(getVotes());
		if (getVoteId() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getVoteId());
		}
		dest.writeParcelable(getCommentRef(), flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
