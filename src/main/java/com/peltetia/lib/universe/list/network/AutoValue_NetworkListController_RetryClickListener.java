/*
 * Makes the retry click listener Parcelable while carrying no data. writeToParcel writes nothing
 * and createFromParcel returns a new empty instance, so the controller reference is not part of
 * the parcel.
 */
package com.peltetia.lib.universe.list.network;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NetworkListController_RetryClickListener extends $AutoValue_NetworkListController_RetryClickListener {

  public static final Parcelable.Creator<AutoValue_NetworkListController_RetryClickListener> CREATOR = new Parcelable.Creator<AutoValue_NetworkListController_RetryClickListener>() {

    @Override
    public AutoValue_NetworkListController_RetryClickListener createFromParcel(Parcel in) {
      return new AutoValue_NetworkListController_RetryClickListener();
    }

    @Override
    public AutoValue_NetworkListController_RetryClickListener[] newArray(int size) {
      return new AutoValue_NetworkListController_RetryClickListener[size];
    }

  };

  /**
   * Takes no arguments; the controller is attached afterwards through setController.
   */
  AutoValue_NetworkListController_RetryClickListener() {
    super();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

}
