/*
 * Serialises the seventeen values of a comment. writeToParcel writes them one after another, and
 * CREATOR reads them back in the same order into the constructor, which passes them to the parent.
 * Nullable strings carry a leading marker int through writeString and readString. Ints go as plain
 * ints, lists through writeList, and everything else as parcelables.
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

/**
 * Parcelable form of Comment.Basic, written and read in the constructor's field order.
 */
final class AutoValue_Comment_Basic extends $AutoValue_Comment_Basic {

	public static final Parcelable.Creator<AutoValue_Comment_Basic> CREATOR = new Parcelable.Creator<AutoValue_Comment_Basic>() {
		@Override
		public AutoValue_Comment_Basic createFromParcel(Parcel in) {
			// Comment.Basic's class loader lets nested parcelables and list items of app classes
			// be found.
			ClassLoader loader = Comment.Basic.class.getClassLoader();
			// The arguments must follow writeToParcel exactly; one read too many or too few shifts
			// every later field. For example, rate and versionCode are the two readInt calls
			// between rating and versionInfo.
			return new AutoValue_Comment_Basic(in.readParcelable(loader), readString(in), in.readArrayList(loader),
					in.readParcelable(loader), in.readParcelable(loader), in.readArrayList(loader), in.readParcelable(loader),
					readString(in), in.readParcelable(loader), in.readInt(), in.readInt(), readString(in), in.readParcelable(loader),
					readString(in), readString(in), readString(in), readString(in));
		}

		@Override
		public AutoValue_Comment_Basic[] newArray(int size) {
			return new AutoValue_Comment_Basic[size];
		}
	};

	AutoValue_Comment_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options,
			User.UserBasic user, String createDate, Rating rating, int rate, int versionCode, String versionInfo,
			NetworkElement.Basic reportInfo, String body, String commentInfo, String replyUrl, String commentId) {
		super(atom, id, events, target, flags, options, user, createDate, rating, rate, versionCode, versionInfo, reportInfo,
				body, commentInfo, replyUrl, commentId);
	}

	/**
	 * A marker of 0 means a string follows; any other marker gives null and reads nothing more.
	 */
	private static String readString(Parcel in) {
		return in.readInt() == 0 ? in.readString() : null;
	}

	private static void writeString(Parcel dest, String value) {
		// Null writes only the marker 1, so readString returns null without reading any text.
		if (value == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(value);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(getAtom(), flags);
		writeString(dest, getId());
		dest.writeList(getEvents());
		dest.writeParcelable(getTarget(), flags);
		dest.writeParcelable(getFlags(), flags);
		dest.writeList(getOptions());
		dest.writeParcelable(getUser(), flags);
		writeString(dest, getCreateDate());
		dest.writeParcelable(getRating(), flags);
		dest.writeInt(getRate());
		dest.writeInt(getVersionCode());
		writeString(dest, getVersionInfo());
		dest.writeParcelable(getReportInfo(), flags);
		writeString(dest, getBody());
		writeString(dest, getCommentInfo());
		writeString(dest, getReplyUrl());
		writeString(dest, getCommentId());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
