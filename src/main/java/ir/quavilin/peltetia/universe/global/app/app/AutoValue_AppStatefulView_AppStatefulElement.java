/*
 * Converts an app element that also carries an AppState into an Android Parcel and back through
 * CREATOR. The first twenty-four values use the same order and encoding as AppElement.Basic's
 * parcel form. appState is then written last by writeToParcel and read last by readFromParcel.
 * Values are found by position, not by name, so both methods must change together; a value added
 * on one side only would shift every later read, starting with appState.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.ArrayList;
import java.util.List;

final class AutoValue_AppStatefulView_AppStatefulElement extends $AutoValue_AppStatefulView_AppStatefulElement {

  /**
   * Same parameters as the basic app element, plus appState at the end; readFromParcel passes them
   * in parcel order.
   */
  AutoValue_AppStatefulView_AppStatefulElement(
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
      AppState appState) {
    super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5, appState);
  }

  /**
   * Android looks this field up by name; createFromParcel defers to readFromParcel and newArray to
   * newTypedArray.
   */
  public static final Parcelable.Creator<AutoValue_AppStatefulView_AppStatefulElement> CREATOR
      = new Parcelable.Creator<AutoValue_AppStatefulView_AppStatefulElement>() {
    @Override
    public AutoValue_AppStatefulView_AppStatefulElement createFromParcel(Parcel in) {
      return readFromParcel(in);
    }

    @Override
    public AutoValue_AppStatefulView_AppStatefulElement[] newArray(int size) {
      return newTypedArray(size);
    }
  };

  /**
   * Every nested object and list is read with the class loader of
   * AppStatefulView.AppStatefulElement, so the parcel can create the classes whose names it
   * recorded.
   */
  private static AutoValue_AppStatefulView_AppStatefulElement readFromParcel(Parcel in) {
    Atom atom = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    String id = null;
    // Marker 0 means the string follows; marker 1 means null, and no string is read.
    if (in.readInt() == 0) {
      id = in.readString();
    }
    ArrayList<Event> events = in.readArrayList(AppStatefulView.AppStatefulElement.class.getClassLoader());
    Element target = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    Flags flags = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    ArrayList<Element> options = in.readArrayList(AppStatefulView.AppStatefulElement.class.getClassLoader());
    String path = null;
    if (in.readInt() == 0) {
      path = in.readString();
    }
    // versionCode and later rating are primitives, so they are read raw with no marker.
    int versionCode = in.readInt();
    String name = null;
    if (in.readInt() == 0) {
      name = in.readString();
    }
    String api = null;
    if (in.readInt() == 0) {
      api = in.readString();
    }
    Image.Basic image = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    Offer offer = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    float rating = in.readFloat();
    String status = null;
    if (in.readInt() == 0) {
      status = in.readString();
    }
    DetailCover.Basic detailCover = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    Developer.Basic developer = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    RemoteFile apk = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    NetworkElement.Basic apkRef = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    NetworkElement.Basic apkDiff = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    // featured is read as a marker and then a value: marker 1 gives null; marker 0 followed by 1
    // gives true, and followed by any other value gives false.
    Boolean featured = null;
    if (in.readInt() == 0) {
      featured = in.readInt() == 1;
    }
    RemoteFile patchApk = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    ArrayList<RemoteFile> additionalFiles = in.readArrayList(AppStatefulView.AppStatefulElement.class.getClassLoader());
    Compatibility compatibility = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    String md5 = null;
    if (in.readInt() == 0) {
      md5 = in.readString();
    }
    // appState is read last because writeToParcel writes it after md5; moving either step would
    // misread it.
    AppState appState = in.readParcelable(AppStatefulView.AppStatefulElement.class.getClassLoader());
    return new AutoValue_AppStatefulView_AppStatefulElement(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5, appState);
  }

  /**
   * Backs newArray; every slot in the returned array is null.
   */
  private static AutoValue_AppStatefulView_AppStatefulElement[] newTypedArray(int i) {
    return new AutoValue_AppStatefulView_AppStatefulElement[i];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of these writes is the layout that readFromParcel depends on.
    dest.writeParcelable(getAtom(), flags);
    // A null id is written as 1 alone; a non-null id is written as 0 followed by the string.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // writeList writes its own length marker, so a null events list needs no separate flag.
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
    // A null featured writes 1; true writes 0 then 1; false writes 0 then 0.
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
    // Written after every field shared with the basic element, so the parcel layout matches
    // AppElement.Basic up to this point.
    dest.writeParcelable(getAppState(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0, which reports no file descriptors among the written values.
    return 0;
  }
}
