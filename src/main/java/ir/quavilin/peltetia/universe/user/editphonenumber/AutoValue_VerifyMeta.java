/*
 * Lets VerifyMeta pass through Android Parcels: writeToParcel writes the fourteen properties in a
 * fixed order, and CREATOR reads them back in that same order into a new instance. Nullable
 * strings, the refreshInterval Integer and the mode enum are each preceded by an int marker, 0
 * meaning a value follows and 1 meaning null. Parcelables and lists are written without a marker.
 * Reads must follow writes field for field, or every later field is misread.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VerifyMeta extends $AutoValue_VerifyMeta {


  /**
   * Android finds a Parcelable's factory through this public static field named CREATOR.
   */
  public static final Parcelable.Creator<AutoValue_VerifyMeta> CREATOR = new Parcelable.Creator<AutoValue_VerifyMeta>() {
    @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
    })
    @Override
    public AutoValue_VerifyMeta createFromParcel(Parcel in) {
      String title = null;
      // For example, a marker of 1 leaves title null and reads no string, so the next read starts
      // at atom's data.
      if (in.readInt() == 0) {
        title = in.readString();
      }
      // The VerifyMeta class loader is used to locate the concrete classes of the parcelables and
      // list items.
      com.peltetia.lib.universe.core.atom.Atom atom = in.readParcelable(VerifyMeta.class.getClassLoader());
      String id = null;
      if (in.readInt() == 0) {
        id = in.readString();
      }
      java.util.List<com.peltetia.lib.analytics.core.Event> events = in.readArrayList(VerifyMeta.class.getClassLoader());
      com.peltetia.lib.universe.core.element.Element target = in.readParcelable(VerifyMeta.class.getClassLoader());
      com.peltetia.lib.universe.core.misc.flag.Flags flags = in.readParcelable(VerifyMeta.class.getClassLoader());
      java.util.List<com.peltetia.lib.universe.core.element.Element> options = in.readArrayList(VerifyMeta.class.getClassLoader());
      // url has no marker because it is required; a null here would make the constructor throw.
      String url = in.readString();
      com.peltetia.lib.universe.core.atom.Atom networkAtom = in.readParcelable(VerifyMeta.class.getClassLoader());
      Integer refreshInterval = null;
      if (in.readInt() == 0) {
        refreshInterval = in.readInt();
      }
      // expireTime is a primitive, so it is read directly with no marker.
      int expireTime = in.readInt();
      String key = null;
      if (in.readInt() == 0) {
        key = in.readString();
      }
      VerifyMeta.Mode mode = null;
      if (in.readInt() == 0) {
        // mode travels by constant name; a name that is not a Mode constant makes Enum.valueOf
        // throw IllegalArgumentException.
        mode = Enum.valueOf(VerifyMeta.Mode.class, in.readString());
      }
      String message = null;
      if (in.readInt() == 0) {
        message = in.readString();
      }
      // Goes through the superclass constructor, so a null atom, flags or url read from the parcel
      // throws NullPointerException here.
      return new AutoValue_VerifyMeta(title,atom,id,events,target,flags,options,url,networkAtom,refreshInterval,expireTime,key,mode,message);
    }

    @Override
    public AutoValue_VerifyMeta[] newArray(int size) {
      return new AutoValue_VerifyMeta[size];
    }
  };
  AutoValue_VerifyMeta(
      String title,
      com.peltetia.lib.universe.core.atom.Atom atom,
      String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      String url,
      com.peltetia.lib.universe.core.atom.Atom networkAtom,
      Integer refreshInterval,
      int expireTime,
      String key,
      Mode mode,
      String message) {
    super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, expireTime, key, mode, message);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Markers are written in the same order the reads in CREATOR expect: 1 for null, or 0 followed
    // by the value.
    if (getTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTitle());
    }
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
    dest.writeString(getUrl());
    dest.writeParcelable(getNetworkAtom(), flags);
    if (getRefreshInterval() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRefreshInterval());
    }
    dest.writeInt(getExpireTime());
    if (getKey() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getKey());
    }
    if (getMode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Written by name(), matching Enum.valueOf on the reading side.
      dest.writeString(getMode().name());
    }
    if (getMessage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getMessage());
    }
  }

  @Override
  public int describeContents() {
    // 0 reports that the parcel holds no file descriptors.
    return 0;
  }
}
