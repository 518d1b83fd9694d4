/*
 * Empty generic Parcelable base; subclasses provide all parcel behaviour.
 */
package com.lanravia.universe.core.misc;

import android.os.Parcelable;

public abstract class Changeable<T> implements Parcelable {
}
