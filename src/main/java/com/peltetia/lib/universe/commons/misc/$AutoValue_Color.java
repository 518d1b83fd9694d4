/*
 * Immutable colour value wrapping one required hex string, exposed through getValue; the
 * constructor throws NullPointerException on null. equals accepts any Color and compares its
 * getValue() result with the stored string.
 */
package com.peltetia.lib.universe.commons.misc;

abstract class $AutoValue_Color extends Color {

  @SuppressWarnings("all")
  private final String hex;

  $AutoValue_Color(String hex) {
    if (hex == null) {
      throw new NullPointerException("Null hex");
    }
    this.hex = hex;
  }

  @Override
  @SuppressWarnings("all")
  public String getValue() {
    return hex;
  }

  @Override
  public String toString() {
    return "Color{"
         + "hex=" + hex
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Color) {
      Color that = (Color) o;
      return (this.hex.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same 1000003 scheme as the other values; for example, hex "a" gives 999970.
    int h = 1;
    h *= 1000003;
    h ^= hex.hashCode();
    return h;
  }

}
