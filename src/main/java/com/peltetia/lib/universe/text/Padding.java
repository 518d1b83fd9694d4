/*
 * Holds four padding sides as ints that the text binder converts from dp to pixels. The value is
 * parcelable and is read from JSON under short or long keys through the Gson adapter returned by
 * typeAdapter.
 */
package com.peltetia.lib.universe.text;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue public abstract class Padding implements Parcelable {

  @SerializedName(value = "l", alternate = "left") public abstract int getLeft();

  @SerializedName(value = "t", alternate = "top") public abstract int getTop();

  @SerializedName(value = "r", alternate = "right") public abstract int getRight();

  @SerializedName(value = "b", alternate = "bottom") public abstract int getBottom();

  /**
   * Registered with Gson so that padding objects inside text elements deserialize into this type.
   */
  public static TypeAdapter<Padding> typeAdapter(Gson gson) {
    return new $AutoValue_Padding.PaddingTypeAdapter(gson);
  }
}
