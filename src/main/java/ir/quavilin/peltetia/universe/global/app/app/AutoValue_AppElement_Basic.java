/*
 * Converts an app element's twenty-four values into an Android Parcel and back, so the element can
 * be passed between components or stored in a Bundle. writeToParcel writes the values in one fixed
 * sequence. readFromParcel, reached through CREATOR, reads them back in that same sequence and
 * passes them to the constructor, which hands them to the superclass that holds them and supplies
 * the getters. The parcel stores no names or boundaries between values. Adding, removing or
 * reordering a value on one side only therefore shifts every later read.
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
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.ArrayList;
import java.util.List;

final class AutoValue_AppElement_Basic extends $AutoValue_AppElement_Basic {

  /**
   * Takes the values in the superclass constructor's order; readFromParcel calls it with the
   * values in the order they sit in the parcel.
   */
  AutoValue_AppElement_Basic(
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
      String md5) {
    super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5);
  }

  /**
   * Android looks this static field up by name to rebuild the type; createFromParcel defers to
   * readFromParcel and newArray to newTypedArray.
   */
  public static final Parcelable.Creator<AutoValue_AppElement_Basic> CREATOR
      = new Parcelable.Creator<AutoValue_AppElement_Basic>() {
    @Override
    public AutoValue_AppElement_Basic createFromParcel(Parcel in) {
      return readFromParcel(in);
    }

    @Override
    public AutoValue_AppElement_Basic[] newArray(int size) {
      return newTypedArray(size);
    }
  };

  /**
   * Nested objects and lists are read with the class loader of AppElement.Basic, so the parcel can
   * create the classes whose names it recorded when writing.
   */
  private static AutoValue_AppElement_Basic readFromParcel(Parcel in) {
    Atom atom = in.readParcelable(AppElement.Basic.class.getClassLoader());
    String id = null;
    // A nullable string is preceded by an int: 0 means a string follows, and 1 means null with
    // nothing after it, so the string read is skipped and id stays null.
    if (in.readInt() == 0) {
      id = in.readString();
    }
    ArrayList<Event> events = in.readArrayList(AppElement.Basic.class.getClassLoader());
    Element target = in.readParcelable(AppElement.Basic.class.getClassLoader());
    Flags flags = in.readParcelable(AppElement.Basic.class.getClassLoader());
    ArrayList<Element> options = in.readArrayList(AppElement.Basic.class.getClassLoader());
    String path = null;
    if (in.readInt() == 0) {
      path = in.readString();
    }
    // versionCode and rating are primitives, so they are read directly with no presence marker, in
    // the same places writeToParcel put them.
    int versionCode = in.readInt();
    String name = null;
    if (in.readInt() == 0) {
      name = in.readString();
    }
    String api = null;
    if (in.readInt() == 0) {
      api = in.readString();
    }
    Image.Basic image = in.readParcelable(AppElement.Basic.class.getClassLoader());
    Offer offer = in.readParcelable(AppElement.Basic.class.getClassLoader());
    float rating = in.readFloat();
    String status = null;
    if (in.readInt() == 0) {
      status = in.readString();
    }
    DetailCover.Basic detailCover = in.readParcelable(AppElement.Basic.class.getClassLoader());
    Developer.Basic developer = in.readParcelable(AppElement.Basic.class.getClassLoader());
    RemoteFile apk = in.readParcelable(AppElement.Basic.class.getClassLoader());
    NetworkElement.Basic apkRef = in.readParcelable(AppElement.Basic.class.getClassLoader());
    NetworkElement.Basic apkDiff = in.readParcelable(AppElement.Basic.class.getClassLoader());
    // When present, featured takes two ints: the marker 0, then 1 for true or any other value for
    // false; a marker of 1 leaves it null rather than false.
    Boolean featured = null;
    if (in.readInt() == 0) {
      featured = in.readInt() == 1;
    }
    RemoteFile patchApk = in.readParcelable(AppElement.Basic.class.getClassLoader());
    ArrayList<RemoteFile> additionalFiles = in.readArrayList(AppElement.Basic.class.getClassLoader());
    Compatibility compatibility = in.readParcelable(AppElement.Basic.class.getClassLoader());
    String md5 = null;
    if (in.readInt() == 0) {
      md5 = in.readString();
    }
    return new AutoValue_AppElement_Basic(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5);
  }

  /**
   * Backs newArray; the array it returns has the requested length and holds only nulls.
   */
  private static AutoValue_AppElement_Basic[] newTypedArray(int i) {
    return new AutoValue_AppElement_Basic[i];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of the writes below defines the layout that readFromParcel must mirror, step by
    // step.
    dest.writeParcelable(getAtom(), flags);
    // A null id is written as the int 1 alone; a non-null id is written as 0 followed by the
    // string, which matches the reader's test for 0.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // writeList records a null list with its own length marker, so events, options and
    // additionalFiles need no extra marker here.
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
    // featured is boxed, so there are three cases: null writes 1; true writes 0 then 1; false
    // writes 0 then 0.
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
  }

  @Override
  public int describeContents() {
    // Returns 0, which reports no file descriptors among the written values.
    return 0;
  }
}
