/*
 * Stores the four int sides of a padding as an immutable value, with Gson keys, a readable
 * toString and value equality. Gson writes the short keys and also accepts the long names when
 * reading. The int fields can never be null.
 */
package com.peltetia.lib.universe.text;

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

  @SerializedName(value = "l", alternate = {"left"})
  @Override
  public int getLeft() {
    return left;
  }

  @SerializedName(value = "t", alternate = {"top"})
  @Override
  public int getTop() {
    return top;
  }

  @SerializedName(value = "r", alternate = {"right"})
  @Override
  public int getRight() {
    return right;
  }

  @SerializedName(value = "b", alternate = {"bottom"})
  @Override
  public int getBottom() {
    return bottom;
  }

  @Override
  public String toString() {
    return "Padding{"
        + "left=" + left
        + ", top=" + top
        + ", right=" + right
        + ", bottom=" + bottom
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Padding counts as equal when all four sides match, whatever its concrete class.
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
    // Mixes the sides in left, top, right, bottom order. With left = 1 the first XOR turns 1000003
    // into 1000002, and because position matters, swapping two different sides usually changes the
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= left;
    h *= 1000003;
    h ^= top;
    h *= 1000003;
    h ^= right;
    h *= 1000003;
    h ^= bottom;
    return h;
  }

}
