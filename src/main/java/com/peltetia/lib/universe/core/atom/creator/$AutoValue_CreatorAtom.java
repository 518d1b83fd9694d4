/*
 * Base of CreatorAtom holding its id, plus the builder behind CreatorAtom.builder(). setId
 * forwards to setCreatorAtomId and createAtom to createCreatorAtom, so the inherited
 * Atom.Builder.build() ends in a constructor that requires a non-null id. Equality and hashing use
 * only the id.
 */
package com.peltetia.lib.universe.core.atom.creator;

import com.peltetia.lib.universe.core.atom.Atom;

abstract class $AutoValue_CreatorAtom extends CreatorAtom {

  private final String id;

  $AutoValue_CreatorAtom(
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
    return "CreatorAtom{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CreatorAtom) {
      CreatorAtom that = (CreatorAtom) o;
      return (this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }

  /**
   * The id is the only property this builder tracks; the creators list lives in
   * CreatorAtom.Builder and is attached after construction.
   */
  static final class Builder extends CreatorAtom.Builder {
    private String id;
    @Override
    public CreatorAtom.Builder setId(String id) {
      return setCreatorAtomId(id);
    }
    @Override
    protected Atom createAtom() {
      return createCreatorAtom();
    }
    public CreatorAtom.Builder setCreatorAtomId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    /**
     * Throws IllegalStateException with "Missing required properties: id" when building runs
     * before setId.
     */
    protected CreatorAtom createCreatorAtom() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CreatorAtom(
          this.id);
    }
  }

}
