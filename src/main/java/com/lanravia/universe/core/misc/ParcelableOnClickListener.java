/*
 * Click handler type that can also be written into a Parcel.
 */
package com.lanravia.universe.core.misc;

import android.os.Parcelable;
import android.view.View;

public interface ParcelableOnClickListener extends Parcelable, View.OnClickListener {
}
