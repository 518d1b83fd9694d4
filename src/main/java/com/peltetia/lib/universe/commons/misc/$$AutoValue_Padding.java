/*
 * Immutable set of four int paddings, left, top, right and bottom, with no range checks, so zero
 * and negative values are kept as given. equals compares all four ints directly, and each getter
 * maps to a one-letter JSON key with the full side name as an alternate.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Padding extends Padding {

  private final int left;

  private final int top;

  private final int right;

  private final int bottom;

  $$AutoValue_Padding(
      int left,
      int top,
      int right,
      int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  @SerializedName(value = "l", alternate = {"left"})
  public int getLeft() {
    return left;
  }

  @Override
  @SerializedName(value = "t", alternate = {"top"})
  public int getTop() {
    return top;
  }

  @Override
  @SerializedName(value = "r", alternate = {"right"})
  public int getRight() {
    return right;
  }

  @Override
  @SerializedName(value = "b", alternate = {"bottom"})
  public int getBottom() {
    return bottom;
  }

  @Override
  public String toString() {
    return "Padding{"
        + "left=" + left + ", "
        + "top=" + top + ", "
        + "right=" + right + ", "
        + "bottom=" + bottom
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Padding) {
      Padding that = (Padding) o;
      return (this.left == that.getLeft())
           && (this.top == that.getTop())
           && (this.right == that.getRight())
           && (this.bottom == that.getBottom());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each int is xored in directly instead of through a boxed hashCode; Integer.hashCode returns
    // the value itself, so the result is the same.
    h$ ^= left;
    h$ *= 1000003;
    h$ ^= top;
    h$ *= 1000003;
    h$ ^= right;
    h$ *= 1000003;
    h$ ^= bottom;
    return h$;
  }

}
