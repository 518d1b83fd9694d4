/*
 * Immutable value holding one required hex string, with equality, hashing and toString over that
 * string alone; a null hex is rejected in the constructor with NullPointerException.
 */
package com.peltetia.lib.universe.commons.misc;

abstract class $$AutoValue_BackColor extends BackColor {

  private final String hex;

  $$AutoValue_BackColor(
      String hex) {
    if (hex == null) {
      throw new NullPointerException("Null hex");
    }
    this.hex = hex;
  }

  @Override
  public String getHex() {
    return hex;
  }

  @Override
  public String toString() {
    return "BackColor{"
        + "hex=" + hex
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackColor) {
      BackColor that = (BackColor) o;
      return this.hex.equals(that.getHex());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For hex "a", whose hash is 97, the result is 1000003 ^ 97 = 999970.
    h$ ^= hex.hashCode();
    return h$;
  }

}
