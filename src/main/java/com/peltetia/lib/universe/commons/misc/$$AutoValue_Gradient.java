/*
 * Immutable gradient description with an optional orientation, a required list of colours and an
 * optional corner radius. The constructor rejects only a null colours list; the other two may be
 * null. equals treats two nulls as a match, and hashCode hashes a null as 0. The SerializedName
 * annotations give each property a short JSON key and a long alternate.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

abstract class $$AutoValue_Gradient extends Gradient {

  private final String orientation;

  /**
   * The constructor keeps the caller's list reference as it is, so later changes to that list show
   * through getColors, equals and hashCode.
   */
  private final ArrayList<Color> colors;

  private final Float cornersRadius;

  $$AutoValue_Gradient(
      String orientation,
      ArrayList<Color> colors,
      Float cornersRadius) {
    this.orientation = orientation;
    if (colors == null) {
      throw new NullPointerException("Null colors");
    }
    this.colors = colors;
    this.cornersRadius = cornersRadius;
  }

  @Override
  @SerializedName(value = "o", alternate = {"orientation"})
  public String getOrientation() {
    return orientation;
  }

  @Override
  @SerializedName(value = "c", alternate = {"colors"})
  public ArrayList<Color> getColors() {
    return colors;
  }

  @Override
  @SerializedName(value = "cro", alternate = {"corners_radius"})
  public Float getCornersRadius() {
    return cornersRadius;
  }

  @Override
  public String toString() {
    return "Gradient{"
        + "orientation=" + orientation + ", "
        + "colors=" + colors + ", "
        + "cornersRadius=" + cornersRadius
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Gradient) {
      Gradient that = (Gradient) o;
      return ((this.orientation == null) ? (that.getOrientation() == null) : this.orientation.equals(that.getOrientation()))
           && (this.colors.equals(that.getColors()))
           && ((this.cornersRadius == null) ? (that.getCornersRadius() == null) : this.cornersRadius.equals(that.getCornersRadius()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null orientation or radius contributes 0 to the hash. equals still tells a null apart from
    // a value whose hash happens to be 0.
    h$ ^= (orientation == null) ? 0 : orientation.hashCode();
    h$ *= 1000003;
    h$ ^= colors.hashCode();
    h$ *= 1000003;
    h$ ^= (cornersRadius == null) ? 0 : cornersRadius.hashCode();
    return h$;
  }

}
