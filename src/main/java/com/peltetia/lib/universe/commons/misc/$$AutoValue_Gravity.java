/*
 * Immutable pair of horizontal and vertical gravity strings, either of which may be null. equals
 * counts two nulls as a match for each field, and hashCode folds a null field in as 0. The
 * SerializedName annotations map the properties to the short keys "hg" and "vg" and accept the
 * long names as alternates.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Gravity extends Gravity {

  private final String horizontalGravity;

  private final String verticalGravity;

  $$AutoValue_Gravity(
      String horizontalGravity,
      String verticalGravity) {
    this.horizontalGravity = horizontalGravity;
    this.verticalGravity = verticalGravity;
  }

  @Override
  @SerializedName(value = "hg", alternate = {"horizontal_gravity"})
  public String getHorizontalGravity() {
    return horizontalGravity;
  }

  @Override
  @SerializedName(value = "vg", alternate = {"vertical_gravity"})
  public String getVerticalGravity() {
    return verticalGravity;
  }

  @Override
  public String toString() {
    return "Gravity{"
        + "horizontalGravity=" + horizontalGravity + ", "
        + "verticalGravity=" + verticalGravity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Gravity) {
      Gravity that = (Gravity) o;
      return ((this.horizontalGravity == null) ? (that.getHorizontalGravity() == null) : this.horizontalGravity.equals(that.getHorizontalGravity()))
           && ((this.verticalGravity == null) ? (that.getVerticalGravity() == null) : this.verticalGravity.equals(that.getVerticalGravity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With both fields null the xors change nothing, so Gravity(null, null) hashes to 1000003 *
    // 1000003 wrapped to int, which is -721379959.
    h$ ^= (horizontalGravity == null) ? 0 : horizontalGravity.hashCode();
    h$ *= 1000003;
    h$ ^= (verticalGravity == null) ? 0 : verticalGravity.hashCode();
    return h$;
  }

}
