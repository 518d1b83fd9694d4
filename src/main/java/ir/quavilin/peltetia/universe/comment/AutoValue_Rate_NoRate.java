/*
 * Carries a Rate.NoRate value through an Android Parcel using the same thirteen-value layout as
 * Rate.Basic. writeToParcel and createFromParcel must stay in the same order, since a Parcel holds
 * no field names and any mismatch misreads every later value. The id, comment and final string are
 * each preceded by an int marker, and nested parcelables and lists are resolved through
 * Rate.NoRate's class loader.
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

final class AutoValue_Rate_NoRate extends $AutoValue_Rate_NoRate {

	/**
	 * The public static CREATOR is found by name when Android rebuilds this type from a Parcel.
	 */
	public static final Parcelable.Creator<AutoValue_Rate_NoRate> CREATOR = new Parcelable.Creator<AutoValue_Rate_NoRate>() {
		@Override
		public AutoValue_Rate_NoRate createFromParcel(Parcel in) {
			// Each readInt() == 0 check consumes the marker: 0 means the string follows, 1 means
			// null with no string stored, so a null comment takes one int and no string.
			return new AutoValue_Rate_NoRate(
					in.readParcelable(Rate.NoRate.class.getClassLoader()),
					in.readInt() == 0 ? in.readString() : null,
					in.readArrayList(Rate.NoRate.class.getClassLoader()),
					in.readParcelable(Rate.NoRate.class.getClassLoader()),
					in.readParcelable(Rate.NoRate.class.getClassLoader()),
					in.readArrayList(Rate.NoRate.class.getClassLoader()),
					in.readParcelable(Rate.NoRate.class.getClassLoader()),
					in.readInt() == 0 ? in.readString() : null,
					in.readParcelable(Rate.NoRate.class.getClassLoader()),
					in.readInt(),
					in.readInt(),
					in.readInt() == 0 ? in.readString() : null,
					in.readParcelable(Rate.NoRate.class.getClassLoader()));
		}

		@Override
		public AutoValue_Rate_NoRate[] newArray(int size) {
			return new AutoValue_Rate_NoRate[size];
		}
	};

	AutoValue_Rate_NoRate(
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
		// Null strings get marker 1 and nothing else, which matches the null branch in
		// createFromParcel.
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
		// Primitive ints need no marker; a value such as 4 is written as a single int.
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
