/*
 * Makes SelfUpdate values Android Parcelables: writeToParcel flattens each property into a Parcel
 * in a fixed order, and CREATOR reads them back in exactly that order to rebuild the object.
 * Nullable strings and featured are written behind an int presence marker, Parcelable and list
 * properties rely on Parcel's own null handling, and primitives are written directly. The two
 * sides share no state beyond the Parcel, so the order in the constructor call and in
 * writeToParcel must change together.
 */
package ir.quavilin.peltetia.universe.misc.update;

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
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

/**
 * Final concrete type built by both the JSON adapter's read and the Parcel CREATOR.
 */
final class AutoValue_SelfUpdate extends $AutoValue_SelfUpdate {

  /**
   * Android finds this Creator through the static field named CREATOR. Java evaluates the
   * constructor arguments left to right, which is what makes the reads below happen in the order
   * writeToParcel wrote them; the SelfUpdate class loader resolves nested Parcelables and list
   * elements.
   */
  public static final Parcelable.Creator<AutoValue_SelfUpdate> CREATOR =
      new Parcelable.Creator<AutoValue_SelfUpdate>() {
        @Override public AutoValue_SelfUpdate createFromParcel(Parcel source) {
          // For a marked string, a 0 marker means a string follows and 1 means null with nothing
          // more to read. featured reads two ints: 0 then 1 gives TRUE, 0 then 0 gives FALSE, and
          // 1 alone gives null.
          return new AutoValue_SelfUpdate(
              (Atom) source.readParcelable(SelfUpdate.class.getClassLoader()),
              source.readInt() == 0 ? source.readString() : null,
              (List) source.readArrayList(SelfUpdate.class.getClassLoader()),
              (Element) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (Flags) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (List) source.readArrayList(SelfUpdate.class.getClassLoader()),
              source.readInt() == 0 ? source.readString() : null,
              source.readInt(),
              source.readInt() == 0 ? source.readString() : null,
              source.readInt() == 0 ? source.readString() : null,
              (Image.Basic) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (Offer) source.readParcelable(SelfUpdate.class.getClassLoader()),
              source.readFloat(),
              source.readInt() == 0 ? source.readString() : null,
              (DetailCover.Basic) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (Developer.Basic) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (RemoteFile) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (NetworkElement.Basic) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (NetworkElement.Basic) source.readParcelable(SelfUpdate.class.getClassLoader()),
              source.readInt() == 0 ? Boolean.valueOf(source.readInt() == 1) : null,
              (RemoteFile) source.readParcelable(SelfUpdate.class.getClassLoader()),
              (List) source.readArrayList(SelfUpdate.class.getClassLoader()),
              (Compatibility) source.readParcelable(SelfUpdate.class.getClassLoader()),
              source.readInt() == 0 ? source.readString() : null,
              source.readInt() == 1,
              source.readInt() == 1);
        }

        // Lets Parcel build typed arrays of this class.
        @Override public AutoValue_SelfUpdate[] newArray(int size) {
          return new AutoValue_SelfUpdate[size];
        }
      };

  /**
   * Forwards unchanged to the superclass, in the same order as the JSON read call and CREATOR.
   */
  AutoValue_SelfUpdate(
      Atom atom,
      String id,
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
      boolean isForced,
      boolean isSilent) {
    super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer,
          rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk,
          additionalFiles, compatibility, md5, isForced, isSilent);
  }

  /**
   * Every write here has a matching read at the same position in CREATOR, so adding, removing or
   * reordering a line on one side shifts every value after it on the other.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    // Nullable values are preceded by a marker: 0 when present, 1 when null
    dest.writeParcelable(getAtom(), flags);
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // writeList accepts a null list and writes each element through Parcel's generic value writer,
    // so elements must be types Parcel can write; readArrayList mirrors this and returns null for
    // a null list.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    if (getPath() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getPath());
    }
    // Primitive fields need no marker: versionCode as one int, and rating below as one float.
    dest.writeInt(getVersionCode());
    if (getName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getName());
    }
    if (getApi() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getApi());
    }
    dest.writeParcelable(getImage(), flags);
    dest.writeParcelable(getOffer(), flags);
    dest.writeFloat(getRating());
    if (getStatus() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getStatus());
    }
    dest.writeParcelable(getDetailCover(), flags);
    dest.writeParcelable(getDeveloper(), flags);
    dest.writeParcelable(getApk(), flags);
    dest.writeParcelable(getApkRef(), flags);
    dest.writeParcelable(getApkDiff(), flags);
    // featured takes one int when null and two when present (marker, then 1 or 0), matching the
    // conditional read in CREATOR.
    if (getFeatured() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getFeatured() ? 1 : 0);
    }
    dest.writeParcelable(getPatchApk(), flags);
    dest.writeList(getAdditionalFiles());
    dest.writeParcelable(getCompatibility(), flags);
    if (getMd5() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getMd5());
    }
    // Flags are stored as 1 or 0, and CREATOR treats only 1 as true.
    dest.writeInt(isForced() ? 1 : 0);
    dest.writeInt(isSilent() ? 1 : 0);
  }

  /**
   * Returns 0 because no file descriptors are written into the Parcel.
   */
  @Override public int describeContents() {
    return 0;
  }

}
