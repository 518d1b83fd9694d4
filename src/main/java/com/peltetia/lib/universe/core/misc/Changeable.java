/*
 * Empty AutoValue Parcelable type with no properties, implemented by AutoValue_Changeable.
 */
package com.peltetia.lib.universe.core.misc;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Changeable<T> implements Parcelable {

}
