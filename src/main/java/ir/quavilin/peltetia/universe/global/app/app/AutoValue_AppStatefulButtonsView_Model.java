/*
 * Converts a buttons-view model, holding the common element values plus an app element and its app
 * state, into an Android Parcel and back through CREATOR. writeToParcel and readFromParcel handle
 * the same eight values in the same order, so a change to one method must be copied into the
 * other.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.AppState;

import java.util.ArrayList;
import java.util.List;

final class AutoValue_AppStatefulButtonsView_Model extends $AutoValue_AppStatefulButtonsView_Model {

  AutoValue_AppStatefulButtonsView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      AppElement app,
      AppState appState) {
    super(atom, id, events, target, flags, options, app, appState);
  }

  /**
   * Android finds this field by name; its two methods defer to readFromParcel and newTypedArray.
   */
  public static final Parcelable.Creator<AutoValue_AppStatefulButtonsView_Model> CREATOR
      = new Parcelable.Creator<AutoValue_AppStatefulButtonsView_Model>() {
    @Override
    public AutoValue_AppStatefulButtonsView_Model createFromParcel(Parcel in) {
      return readFromParcel(in);
    }

    @Override
    public AutoValue_AppStatefulButtonsView_Model[] newArray(int size) {
      return newTypedArray(size);
    }
  };

  /**
   * Reads with the class loader of AppStatefulButtonsView.Model; app and appState are nested
   * parcelables and come back null if they were written as null.
   */
  private static AutoValue_AppStatefulButtonsView_Model readFromParcel(Parcel in) {
    Atom atom = in.readParcelable(AppStatefulButtonsView.Model.class.getClassLoader());
    String id = null;
    // id carries a presence marker: 0 followed by the string, or 1 alone for null.
    if (in.readInt() == 0) {
      id = in.readString();
    }
    ArrayList<Event> events = in.readArrayList(AppStatefulButtonsView.Model.class.getClassLoader());
    Element target = in.readParcelable(AppStatefulButtonsView.Model.class.getClassLoader());
    Flags flags = in.readParcelable(AppStatefulButtonsView.Model.class.getClassLoader());
    ArrayList<Element> options = in.readArrayList(AppStatefulButtonsView.Model.class.getClassLoader());
    AppElement app = in.readParcelable(AppStatefulButtonsView.Model.class.getClassLoader());
    AppState appState = in.readParcelable(AppStatefulButtonsView.Model.class.getClassLoader());
    return new AutoValue_AppStatefulButtonsView_Model(atom, id, events, target, flags, options, app, appState);
  }

  /**
   * Backs newArray with an array of the given size whose slots are all null.
   */
  private static AutoValue_AppStatefulButtonsView_Model[] newTypedArray(int i) {
    return new AutoValue_AppStatefulButtonsView_Model[i];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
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
    // app is written as one nested parcelable right after options, so its own fields are placed in
    // this parcel at this point, before appState.
    dest.writeParcelable(getApp(), flags);
    dest.writeParcelable(getAppState(), flags);
  }

  @Override
  public int describeContents() {
    // Reports no file descriptors among the written values.
    return 0;
  }
}
