/*
 * Combines View.OnClickListener with Parcelable, so a click handler can be written to a parcel and
 * restored from it.
 */
package com.peltetia.lib.universe.core.misc;

import android.os.Parcelable;
import android.view.View;

public interface ParcelableOnClickListener extends Parcelable, View.OnClickListener {

}
