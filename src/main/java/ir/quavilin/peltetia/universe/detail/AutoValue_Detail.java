/*
 * Makes Detail values Parcelable for Android by writing all forty-four components to a Parcel and
 * reading them back through the CREATOR. The order of calls in writeToParcel and the argument
 * order in readDetail together form the wire format: each read consumes exactly what the matching
 * write produced, so both must change together. Nullable strings and the one nullable Boolean
 * carry an int marker before their value, plain booleans travel as a single int, and Parcelables
 * and lists rely on the Parcel's own null handling, using Detail's class loader when they are read
 * back.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.detail.motto.MottoView;
import ir.quavilin.peltetia.universe.detail.reviews.ReviewView;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotView;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

final class AutoValue_Detail extends $AutoValue_Detail {

    /**
     * Android finds this static field by name when it rebuilds objects; createFromParcel and
     * newArray hand off to the two helper methods below.
     */
    public static final Parcelable.Creator<AutoValue_Detail> CREATOR = new Parcelable.Creator<AutoValue_Detail>() {
        @Override
        public AutoValue_Detail[] newArray(final int size) {
            return newDetailArray(size);
        }

        @Override
        public AutoValue_Detail createFromParcel(final Parcel parcel) {
            // Reads the fields in the order writeToParcel wrote them.
            return readDetail(parcel);
        }

        public AutoValue_Detail readDetail(final Parcel parcel) {
            // Java evaluates arguments left to right, so this argument list is the read order;
            // moving one argument shifts every read after it. A string is read only when its
            // marker is 0, so a null string uses one int and a present one uses an int plus the
            // string.
            return new AutoValue_Detail(
                    (Atom) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    (Element) parcel.readParcelable(Detail.class.getClassLoader()),
                    (Flags) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    (Image.Basic) parcel.readParcelable(Detail.class.getClassLoader()),
                    (Offer) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readFloat(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    (DetailCover.Basic) parcel.readParcelable(Detail.class.getClassLoader()),
                    (Developer.Basic) parcel.readParcelable(Detail.class.getClassLoader()),
                    (RemoteFile) parcel.readParcelable(Detail.class.getClassLoader()),
                    (NetworkElement.Basic) parcel.readParcelable(Detail.class.getClassLoader()),
                    (NetworkElement.Basic) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readInt() == 1 : null,
                    (RemoteFile) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    (Compatibility) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 1,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    (UserComment) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    (MottoView.Motto) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    (Rates) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    (NetworkElement.Basic) parcel.readParcelable(Detail.class.getClassLoader()),
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readArrayList(Detail.class.getClassLoader()),
                    parcel.readInt() == 1,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt(),
                    parcel.readInt() == 0 ? parcel.readString() : null
            );
        }

        // Returns an array of the requested size with every slot null, for the Parcel to fill.
        public AutoValue_Detail[] newDetailArray(final int size) {
            return new AutoValue_Detail[size];
        }
    };

    /**
     * Passes its arguments to the superclass unchanged and in the same order; readDetail relies on
     * that order.
     */
    AutoValue_Detail(
            final Atom atom,
            String tag,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> related,
            final String type,
            final int count,
            final String label,
            final String content,
            final Image.Basic icon,
            final Offer offer,
            final float rating,
            final String price,
            final DetailCover.Basic cover,
            final Developer.Basic developer,
            final RemoteFile downloadUrl,
            final NetworkElement.Basic category,
            final NetworkElement.Basic secondCategory,
            final Boolean showPrice,
            final RemoteFile updateUrl,
            final List<RemoteFile> promoUrl,
            final Compatibility compatibility,
            final String changelog,
            final boolean editorChoiceBadge,
            final String reportUrl,
            final String shareUrl,
            final UserComment comment,
            final List<Element> badges,
            final MottoView.Motto motto,
            final List<ScreenshotView.Screenshot> screenshotView,
            final Rates rates,
            final List<Comment.Basic> remoteComments,
            final NetworkElement.Basic later,
            final List<ReviewView.ReviewItem> reviews,
            final String shortChangelog,
            final List<Element> similar,
            final boolean share,
            final String downloadToken,
            final String companyName,
            final String website,
            final String privacy,
            final int installCount,
            final String signature
    ) {
        super(atom, tag, events, target, flags, related, type, count, label,
                content, icon, offer, rating, price, cover, developer, downloadUrl, category,
                secondCategory, showPrice, updateUrl, promoUrl, compatibility, changelog,
                editorChoiceBadge, reportUrl, shareUrl, comment, badges, motto, screenshotView,
                rates, remoteComments, later, reviews, shortChangelog, similar, share, downloadToken,
                companyName, website, privacy, installCount, signature);
    }

    @Override
    public int describeContents() {
        // Returns 0, which reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The flags argument is passed on to every nested Parcelable so that each one writes with
        // the same context.
        dest.writeParcelable(getAtom(), flags);

        // Nullable values are preceded by a marker: 0 when present, 1 when null.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }

        // writeList writes a length, or -1 for null, and then each entry with its type, so
        // readArrayList can restore a null list and its element classes through the class loader.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());

        if (getPackageName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPackageName());
        }

        // Primitive ints have no null state and need no marker; they are read back with a plain
        // readInt.
        dest.writeInt(getVersionCode());

        if (getName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getName());
        }

        if (getAppId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getAppId());
        }

        dest.writeParcelable(getIcon(), flags);
        dest.writeParcelable(getOffer(), flags);
        // A float has no null state; writeFloat here pairs with readFloat at the same position in
        // readDetail.
        dest.writeFloat(getRating());

        if (getShareText() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getShareText());
        }

        dest.writeParcelable(getCover(), flags);
        dest.writeParcelable(getDeveloper(), flags);
        dest.writeParcelable(getApk(), flags);
        dest.writeParcelable(getAppReport(), flags);
        dest.writeParcelable(getCompatibilityCheck(), flags);

        // When present, the Boolean takes two ints, the marker and then its value: TRUE writes
        // 0,1; FALSE writes 0,0; null writes only 1. readDetail reverses this with readInt()==0 ?
        // readInt()==1 : null.
        if (getApOrApd() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getApOrApd() ? 1 : 0);
        }

        dest.writeParcelable(getPatch(), flags);
        dest.writeList(getAdditionalData());
        dest.writeParcelable(getCompatibility(), flags);

        if (getObbMd5() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getObbMd5());
        }

        // A plain boolean is one int, 1 for true; the reader treats any other value as false.
        dest.writeInt(isHasIab() ? 1 : 0);

        if (getCommentUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCommentUrl());
        }
        if (getCommentEditUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCommentEditUrl());
        }

        dest.writeParcelable(getUserComment(), flags);
        dest.writeList(getActionButtons());
        dest.writeParcelable(getMotto(), flags);
        dest.writeList(getScreenshots());
        dest.writeParcelable(getRates(), flags);
        dest.writeList(getComments());
        dest.writeParcelable(getCommentsTarget(), flags);
        dest.writeList(getReviews());

        if (getPermissions() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPermissions());
        }
        dest.writeList(getElements());
        // Written with the same 1-or-0 encoding, and read back at the matching position as
        // readInt()==1.
        dest.writeInt(isWished() ? 1 : 0);

        if (getDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescription());
        }

        if (getDescriptionSecondary() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescriptionSecondary());
        }

        if (getUpdateTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getUpdateTime());
        }

        if (getInstallCount() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getInstallCount());
        }

        // This int and the marked string after it are the last two values, matching the final two
        // arguments of readDetail.
        dest.writeInt(getMinSdkVersion());
        if (getVersionName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getVersionName());
        }
    }
}
