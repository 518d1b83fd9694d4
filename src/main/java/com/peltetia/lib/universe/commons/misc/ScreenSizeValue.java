/*
 * Immutable ScreenSize holding width and height as fixed ints, with equality and hashing based on
 * those values.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.ScreenSizes.ScreenSize;

final class ScreenSizeValue extends ScreenSize {
  private final int width;
  private final int height;

  ScreenSizeValue(final int width, final int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  @SerializedName(value = "w", alternate = "width")
  public int getWidth() {
    return width;
  }

  @Override
  @SerializedName(value = "h", alternate = "height")
  public int getHeight() {
    return height;
  }

  @Override
  public String toString() {
    return "Screen{"
        + "width=" + width + ", "
        + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ScreenSize through its getters, not just this class, so any two sizes
    // with equal width and height are equal.
    if (o instanceof ScreenSize) {
      ScreenSize that = (ScreenSize) o;
      return (this.width == that.getWidth())
          && (this.height == that.getHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 and xoring mixes both fields, so swapping width and height usually
    // changes the hash, and equal sizes always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    return h;
  }
}
