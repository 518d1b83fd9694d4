/*
 * Makes a MachineLuckButtonModel that can be written to and rebuilt from a Parcel; the JSON
 * adapter's read also constructs this class. Fields go out and come back in one fixed order: atom,
 * id, events, target, flags, options, text, textColor, backgroundColor. The id is preceded by an
 * int marker, 0 then the string or 1 for null. The three texts are written directly with
 * writeString, which encodes null itself, so they need no marker.
 */
package ir.quavilin.peltetia.core.referral.gift;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MachineLuckButton_MachineLuckButtonModel extends $AutoValue_MachineLuckButton_MachineLuckButtonModel {

  /**
   * Each read consumes exactly what the matching write produced, and the id's marker check must
   * stay in front of its string read.
   */
  public static final Parcelable.Creator<AutoValue_MachineLuckButton_MachineLuckButtonModel> CREATOR = new Parcelable.Creator<AutoValue_MachineLuckButton_MachineLuckButtonModel>() {
    public AutoValue_MachineLuckButton_MachineLuckButtonModel createFromParcel(Parcel in) {
      return new AutoValue_MachineLuckButton_MachineLuckButtonModel(
        (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(MachineLuckButton.MachineLuckButtonModel.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null,
        in.readArrayList(MachineLuckButton.MachineLuckButtonModel.class.getClassLoader()),
        (com.peltetia.lib.universe.core.element.Element) in.readParcelable(MachineLuckButton.MachineLuckButtonModel.class.getClassLoader()),
        (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(MachineLuckButton.MachineLuckButtonModel.class.getClassLoader()),
        in.readArrayList(MachineLuckButton.MachineLuckButtonModel.class.getClassLoader()),
        in.readString(),
        in.readString(),
        in.readString());
    }

    public AutoValue_MachineLuckButton_MachineLuckButtonModel[] newArray(int size) {
      return new AutoValue_MachineLuckButton_MachineLuckButtonModel[size];
    }
  };

  AutoValue_MachineLuckButton_MachineLuckButtonModel(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      java.lang.String text,
      java.lang.String textColor,
      java.lang.String backgroundColor) {
    super(atom, id, events, target, flags, options, text, textColor, backgroundColor);}

  /**
   * The flags passed in are forwarded unchanged to each nested writeParcelable call.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.getAtom(), flags);
    if (this.getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.getId());
    }
    dest.writeList(this.getEvents());
    dest.writeParcelable(this.getTarget(), flags);
    dest.writeParcelable(this.getFlags(), flags);
    dest.writeList(this.getOptions());
    dest.writeString(this.getText());
    dest.writeString(this.getTextColor());
    dest.writeString(this.getBackgroundColor());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
