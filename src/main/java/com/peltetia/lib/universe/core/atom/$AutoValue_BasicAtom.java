/*
 * Holds the single required id of a BasicAtom; the constructor rejects null, and equality and
 * hashing use only the id.
 */
package com.peltetia.lib.universe.core.atom;

abstract class $AutoValue_BasicAtom extends BasicAtom {

  private final String id;

  $AutoValue_BasicAtom(
      String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return "BasicAtom{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BasicAtom) {
      BasicAtom that = (BasicAtom) o;
      return (this.id.equals(that.getId()));
    }
    return false;
  }

  /**
   * For example, an id hash of 7 gives (1 × 1000003) XOR 7 = 1000004.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }

}
