/*
 * Makes AppCover values Parcelable by writing all 25 properties to a Parcel in a fixed order and
 * reading them back in that same order through CREATOR. The constructor only forwards each
 * property to the parent. writeToParcel and createFromParcel must list the fields identically,
 * because a Parcel stores no field names and any mismatch shifts every later read. Nullable
 * strings and the Boolean are preceded by an int marker. Parcelables and lists are written
 * directly and rely on Parcel to encode their own null.
 */
package ir.quavilin.peltetia.universe.global.app.app;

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
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.Cover;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

final class AutoValue_AppCover extends $AutoValue_AppCover {

    AutoValue_AppCover(
        Atom atom,
        java.lang.String id,
        List<Event> events,
        Element target,
        Flags flags,
        List<Element> options,
        String path,
        int versionCode,
        String name,
        String api,
        Image.Basic image,
        Offer offer,
        float rating,
        String status,
        DetailCover.Basic detailCover,
        Developer.Basic developer,
        RemoteFile apk,
        NetworkElement.Basic apkRef,
        NetworkElement.Basic apkDiff,
        Boolean featured,
        RemoteFile patchApk,
        List<RemoteFile> additionalFiles,
        Compatibility compatibility,
        String md5,
        Cover cover) {
        super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5, cover);
    }

    /**
     * Reports no special objects such as file descriptors among the written fields.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Android Parcel framework looks up to rebuild instances.
     */
    public static final Parcelable.Creator<AutoValue_AppCover> CREATOR = new Parcelable.Creator<AutoValue_AppCover>() {
        @Override
        public AutoValue_AppCover createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in constructor order,
            // matching the write order below. A marker of 0 means a string follows, and any other
            // marker gives null without reading further. For featured, a 0 marker is followed by
            // an int where 1 means true and any other value false. AppCover's class loader is
            // passed so the app's own Parcelable and list item classes can be found.
            return new AutoValue_AppCover(
            (Atom) in.readParcelable(AppCover.class.getClassLoader()),
            in.readInt() == 0 ? in.readString() : null,
            in.readArrayList(AppCover.class.getClassLoader()),
            (Element) in.readParcelable(AppCover.class.getClassLoader()),
            (Flags) in.readParcelable(AppCover.class.getClassLoader()),
            in.readArrayList(AppCover.class.getClassLoader()),
            in.readInt() == 0 ? in.readString() : null,
            in.readInt(),
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            (Image.Basic) in.readParcelable(AppCover.class.getClassLoader()),
            (Offer) in.readParcelable(AppCover.class.getClassLoader()),
            in.readFloat(),
            in.readInt() == 0 ? in.readString() : null,
            (DetailCover.Basic) in.readParcelable(AppCover.class.getClassLoader()),
            (Developer.Basic) in.readParcelable(AppCover.class.getClassLoader()),
            (RemoteFile) in.readParcelable(AppCover.class.getClassLoader()),
            (NetworkElement.Basic) in.readParcelable(AppCover.class.getClassLoader()),
            (NetworkElement.Basic) in.readParcelable(AppCover.class.getClassLoader()),
            in.readInt() == 0 ? in.readInt() == 1 : null,
            (RemoteFile) in.readParcelable(AppCover.class.getClassLoader()),
            in.readArrayList(AppCover.class.getClassLoader()),
            (Compatibility) in.readParcelable(AppCover.class.getClassLoader()),
            in.readInt() == 0 ? in.readString() : null,
            (Cover) in.readParcelable(AppCover.class.getClassLoader()));
        }

        @Override
        public AutoValue_AppCover[] newArray(int size) {
            return new AutoValue_AppCover[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in constructor order, which the reads in CREATOR depend on.
        out.writeParcelable(getAtom(), flags);
        // Writes 1 for null, or 0 followed by the value. The same scheme covers path, name, api,
        // status and md5.
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getId());
        }
        // writeList writes each item by its runtime type, and readArrayList reads them back with
        // AppCover's class loader.
        out.writeList(getEvents());
        out.writeParcelable(getTarget(), flags);
        out.writeParcelable(getFlags(), flags);
        out.writeList(getOptions());
        if (getPath() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getPath());
        }
        // versionCode and the rating below are primitives, written with no marker.
        out.writeInt(getVersionCode());
        if (getName() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getName());
        }
        if (getApi() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getApi());
        }
        out.writeParcelable(getImage(), flags);
        out.writeParcelable(getOffer(), flags);
        out.writeFloat(getRating());
        if (getStatus() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getStatus());
        }
        out.writeParcelable(getDetailCover(), flags);
        out.writeParcelable(getDeveloper(), flags);
        out.writeParcelable(getApk(), flags);
        out.writeParcelable(getApkRef(), flags);
        out.writeParcelable(getApkDiff(), flags);
        // The marker followed by 1 or 0 keeps three distinct states for featured: null, true and
        // false.
        if (getFeatured() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getFeatured() ? 1 : 0);
        }
        out.writeParcelable(getPatchApk(), flags);
        out.writeList(getAdditionalFiles());
        out.writeParcelable(getCompatibility(), flags);
        if (getMd5() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getMd5());
        }
        // cover is the last field written, matching the final read in CREATOR.
        out.writeParcelable(getCover(), flags);
    }
}
