/*
 * Makes App.Basic objects Parcelable by writing each property in a fixed order and reading them
 * back in that same order. The nullable index, name and states are each preceded by an int marker,
 * 0 when a value follows and 1 for null. The other values rely on Parcel's own null handling.
 * Objects built by the Gson adapter are of this class.
 */
package ir.quavilin.peltetia.appr;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
final class AutoValue_App_Basic extends $AutoValue_App_Basic {

  /**
   * The reads must stay in exactly the order of writeToParcel, because a Parcel holds values in
   * sequence without field names.
   */
  public static final Parcelable.Creator<AutoValue_App_Basic> CREATOR = new Parcelable.Creator<AutoValue_App_Basic>() {
    @Override
    public AutoValue_App_Basic[] newArray(int size) {
      return new AutoValue_App_Basic[size];
    }

    @Override
    public AutoValue_App_Basic createFromParcel(Parcel in) {
      // Java evaluates the arguments left to right, which keeps this single expression in step
      // with the writes. states comes back as a list copied into a new HashSet, and every
      // Parcelable loads with App.Basic's class loader.
      return new AutoValue_App_Basic(in.readInt() == 0 ? in.readInt() : null, in.readString(), in.readInt(), in.readInt() == 0 ? in.readString() : null, (Image.Basic) in.readParcelable(Basic.class.getClassLoader()), (Offer) in.readParcelable(Basic.class.getClassLoader()), (NetworkElement.Basic) in.readParcelable(Basic.class.getClassLoader()), in.readFloat(), in.readInt() == 0 ? new HashSet<AppState>(in.readArrayList(Basic.class.getClassLoader())) : null, (RemoteFile) in.readParcelable(Basic.class.getClassLoader()), (NetworkElement.Basic) in.readParcelable(Basic.class.getClassLoader()), (RemoteFile) in.readParcelable(Basic.class.getClassLoader()), in.readArrayList(Basic.class.getClassLoader()), (Compatibility) in.readParcelable(Basic.class.getClassLoader()), (DetailCover.Basic) in.readParcelable(Basic.class.getClassLoader()), (Developer.Basic) in.readParcelable(Basic.class.getClassLoader()));
    }
  };

  AutoValue_App_Basic(
      Integer index,
      String packageName,
      int versionCode,
      String name,
      Image.Basic icon,
      Offer offer,
      NetworkElement.Basic target,
      float rating,
      HashSet<AppState> states,
      RemoteFile apk,
      NetworkElement.Basic compatibilityCheck,
      RemoteFile patch,
      List<RemoteFile> additionalData,
      Compatibility compatibility,
      DetailCover.Basic cover,
      Developer.Basic developer) {
    super(index, packageName, versionCode, name, icon, offer, target, rating, states, apk, compatibilityCheck, patch, additionalData, compatibility, cover, developer);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A marker of 1 means null and 0 means a value follows. createFromParcel reads the marker
    // before deciding whether to read the value.
    if (getIndex() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIndex());
    }
    // No marker is needed here because writeString records a null itself.
    dest.writeString(getPackageName());
    dest.writeInt(getVersionCode());
    if (getName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getName());
    }
    dest.writeParcelable(getIcon(), flags);
    dest.writeParcelable(getOffer(), flags);
    dest.writeParcelable(getTarget(), flags);
    dest.writeFloat(getRating());
    if (getStates() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The states set is written as a list of its Parcelable AppStates.
      dest.writeList(new ArrayList<AppState>(getStates()));
    }
    dest.writeParcelable(getApk(), flags);
    dest.writeParcelable(getCompatibilityCheck(), flags);
    dest.writeParcelable(getPatch(), flags);
    // additionalData has no marker: writeList records a null list, and readArrayList returns null
    // for it or an ArrayList otherwise.
    dest.writeList(getAdditionalData());
    dest.writeParcelable(getCompatibility(), flags);
    dest.writeParcelable(getCover(), flags);
    dest.writeParcelable(getDeveloper(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written into the Parcel.
    return 0;
  }
}
