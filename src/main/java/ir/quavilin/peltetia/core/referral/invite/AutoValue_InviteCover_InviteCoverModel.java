/*
 * Moves an InviteCover.InviteCoverModel through an Android Parcel. writeToParcel writes atom, id,
 * events, target, flags, options and image in that order, and the CREATOR reads the same seven
 * values back in the same order and passes them to the constructor, which forwards them to its
 * superclass. Only the id uses a presence marker, 0 before a string and 1 for null.
 */
package ir.quavilin.peltetia.core.referral.invite;

import android.os.Parcel;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.element.Element;

import java.util.List;

@SuppressWarnings("unchecked")
 final class AutoValue_InviteCover_InviteCoverModel extends $AutoValue_InviteCover_InviteCoverModel {
	
	public static final Creator<AutoValue_InviteCover_InviteCoverModel> CREATOR = new Creator<AutoValue_InviteCover_InviteCoverModel>() {
		public AutoValue_InviteCover_InviteCoverModel createFromParcel(Parcel in) {
			// Reads must follow the write order exactly. The id ternary reads a string only when
			// the marker was 0, so a null id consumes just one int and the events list is read
			// next.
			return new AutoValue_InviteCover_InviteCoverModel(
				(com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(InviteCover.InviteCoverModel.class.getClassLoader()),
				in.readInt() == 0 ? in.readString() : null,
				 (List<Event>) in.readArrayList(InviteCover.InviteCoverModel.class.getClassLoader()),
				(com.peltetia.lib.universe.core.element.Element) in.readParcelable(InviteCover.InviteCoverModel.class.getClassLoader()),
				(com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(InviteCover.InviteCoverModel.class.getClassLoader()),
				 (List<Element>) in.readArrayList(InviteCover.InviteCoverModel.class.getClassLoader()),
				(ir.quavilin.peltetia.universe.global.common.image.Image.Basic) in.readParcelable(InviteCover.InviteCoverModel.class.getClassLoader()));
		}
		
		public AutoValue_InviteCover_InviteCoverModel[] newArray(int size) {
			return new AutoValue_InviteCover_InviteCoverModel[size];
		}
	};
	 AutoValue_InviteCover_InviteCoverModel(
			com.peltetia.lib.universe.core.atom.Atom atom,
			String id,
			List<Event> events,
			com.peltetia.lib.universe.core.element.Element target,
			com.peltetia.lib.universe.core.misc.flag.Flags flags,
			List<Element> options,
			ir.quavilin.peltetia.universe.global.common.image.Image.Basic image) {
		super(atom, id, events, target, flags, options, image);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		// The image is written last, matching the final read in createFromParcel.
		dest.writeParcelable(getImage(), flags);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
