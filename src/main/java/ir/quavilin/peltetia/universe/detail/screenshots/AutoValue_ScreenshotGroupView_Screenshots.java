/*
 * Lets a ScreenshotGroupView.Screenshots value travel in an Android Parcel. writeToParcel writes
 * the seven fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order into the constructor, so the two must always change together.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_ScreenshotGroupView_Screenshots extends $AutoValue_ScreenshotGroupView_Screenshots {
  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<AutoValue_ScreenshotGroupView_Screenshots> CREATOR
      = new Parcelable.Creator<AutoValue_ScreenshotGroupView_Screenshots>() {
    @Override
    public AutoValue_ScreenshotGroupView_Screenshots createFromParcel(Parcel in) {
      // readArrayList returns a raw list, hence the unchecked suppression, and every nested value
      // is loaded with the Screenshots class loader. The id is read as a string only when its
      // marker int is 0, matching writeToParcel.
      @java.lang.SuppressWarnings("unchecked")
      AutoValue_ScreenshotGroupView_Screenshots result = new AutoValue_ScreenshotGroupView_Screenshots(
          (Atom) in.readParcelable(ScreenshotGroupView.Screenshots.class.getClassLoader()), 
          in.readInt() == 0 ? (String) in.readString() : (String) null, 
          in.readArrayList(ScreenshotGroupView.Screenshots.class.getClassLoader()), 
          (Element) in.readParcelable(ScreenshotGroupView.Screenshots.class.getClassLoader()), 
          (Flags) in.readParcelable(ScreenshotGroupView.Screenshots.class.getClassLoader()), 
          in.readArrayList(ScreenshotGroupView.Screenshots.class.getClassLoader()), 
          in.readArrayList(ScreenshotGroupView.Screenshots.class.getClassLoader()));
      return result;
    }
    @Override
    public AutoValue_ScreenshotGroupView_Screenshots[] newArray(int size) {
      return new AutoValue_ScreenshotGroupView_Screenshots[size];
    }
  };

  AutoValue_ScreenshotGroupView_Screenshots(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<ScreenshotView.Screenshot> screenshots) {
    super(atom, id, events, target, flags, options, screenshots);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // A marker int records whether id is present: 1 means null with no string following, and 0
    // means a string follows.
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
    dest.writeList(screenshots());
  }

  /**
   * Returns 0 because no special contents such as file descriptors are declared.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
