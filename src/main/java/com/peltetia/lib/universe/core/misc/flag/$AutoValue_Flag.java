/*
 * Holds the single id of a Flag and gives it value semantics: two flags are equal, and hash alike,
 * exactly when their ids are equal, and toString prints Flag{id=...}. The nested builder collects
 * the id, and build() hands it to the parcelable subclass.
 */
package com.peltetia.lib.universe.core.misc.flag;

abstract class $AutoValue_Flag extends Flag {

  private final String id;

  $AutoValue_Flag(
      String id) {
    // A null id is refused here, so equals and hashCode can use id without a null check.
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
    return "Flag{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Flag) {
      Flag that = (Flag) o;
      return (this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    return h;
  }

  static final class FlagBuilder extends Flag.FlagBuilder {
    private String id;
    @Override
    public Flag.FlagBuilder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Flag build() {
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Flag(
          id);
    }
  }

}
