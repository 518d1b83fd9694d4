/*
 * Makes the notification value type an Android Parcelable. writeToParcel and CREATOR's
 * readNotification must handle the fields in the same order: id, title, description, target,
 * dialogTarget, noDialog, type. A parcel carries no field names, so any mismatch in order misreads
 * every field after it.
 */
package ir.quavilin.peltetia.common.command.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

final class AutoValue_IaNotification
  extends $AutoValue_IaNotification
{

  AutoValue_IaNotification(
    String id,
    String title,
    String description,
    NetworkElement.Basic target,
    NetworkElement.Basic dialogTarget,
    boolean noDialog,
    int type)
  {
    super(id, title, description, target, dialogTarget, noDialog, type);
  }

  public static final Parcelable.Creator<AutoValue_IaNotification> CREATOR = new Parcelable.Creator<AutoValue_IaNotification>()
  {
    // Reads the fields in write order. The int before description is a marker: 0 means a string
    // follows, and 1 means null with no string to consume.
    public AutoValue_IaNotification readNotification(Parcel in) {
      return new AutoValue_IaNotification(
    (in.readString()), // id
    (in.readString()), // title
    (in.readInt() == 0 ? (in.readString()) : null), // description
    ((NetworkElement.Basic) in.readParcelable(IaNotification.class.getClassLoader())), // target
    ((NetworkElement.Basic) in.readParcelable(IaNotification.class.getClassLoader())), // dialogTarget
    (in.readInt() == 1), // noDialog
    (in.readInt()) // type
      );
    }

    public AutoValue_IaNotification[] newNotificationArray(int size) {
      return new AutoValue_IaNotification[size];
    }

    @Override
    public AutoValue_IaNotification createFromParcel(Parcel in) { return readNotification(in); }

    @Override
    public AutoValue_IaNotification[] newArray(int size) {
      return newNotificationArray(size);
    }
  };
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)  {
    dest.writeString(getId());
    dest.writeString(getTitle());
    // Writes a lone 1 for a null description, or 0 followed by the text; for example, "hi" becomes
    // the int 0 and then "hi".
    if (getDescription() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDescription());
    }
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getDialogTarget(), flags);
    // noDialog travels as 1 or 0 and reads back as true only for 1.
    dest.writeInt(getNoDialog() ? 1 : 0);
    dest.writeInt(getType());
  }
}
