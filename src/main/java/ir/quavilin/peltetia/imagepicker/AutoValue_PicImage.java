/*
 * Writes a PicImage to an Android Parcel using the same scheme as AutoValue_ConductorElement for
 * the six shared properties. PicImage's own seven follow them: upload URL, upload key, loading,
 * width, height, max size and dialog. createFromParcel reads them back in exactly that sequence,
 * so a new property must go at the same position in both methods.
 */
package ir.quavilin.peltetia.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.dialog.loading.Loading;

import java.util.List;

final class AutoValue_PicImage
    extends $AutoValue_PicImage {

  AutoValue_PicImage(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String uploadUrl, String uploadKey, Loading loading, int width, int height, int maxSize, BasicDialog dialog) {
    super(atom, id, events, target, flags, options, uploadUrl, uploadKey, loading, width, height, maxSize, dialog);
  }

  public static final Parcelable.Creator<AutoValue_PicImage> CREATOR
      = new Parcelable.Creator<AutoValue_PicImage>() {
    @Override
    public AutoValue_PicImage createFromParcel(Parcel in) {
      // The three consecutive readInt calls line up with width, height and maxSize as written.
      // Because all three are int, reading them out of order would not fail; it would swap the
      // values.
      return new AutoValue_PicImage(
          (Atom) in.readParcelable(PicImage.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(PicImage.class.getClassLoader()),
          (Element) in.readParcelable(PicImage.class.getClassLoader()),
          (Flags) in.readParcelable(PicImage.class.getClassLoader()),
          in.readArrayList(PicImage.class.getClassLoader()),
          in.readString(),
          in.readString(),
          (Loading) in.readParcelable(PicImage.class.getClassLoader()),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          (BasicDialog) in.readParcelable(PicImage.class.getClassLoader()));
    }

    @Override
    public AutoValue_PicImage[] newArray(int size) {
      return new AutoValue_PicImage[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // 1 marks a missing id, 0 is followed by the id itself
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
    // writeString writes null itself and readString returns it as null, so the upload fields need
    // no marker int, unlike the id.
    dest.writeString(getUploadUrl());
    dest.writeString(getUploadKey());
    dest.writeParcelable(getLoading(), flags);
    dest.writeInt(getWidth());
    dest.writeInt(getHeight());
    dest.writeInt(getMaxSize());
    dest.writeParcelable(getDialog(), flags);
  }

}
