/*
 * Holds one store entry of a SelfUpdate as a package name and a uri, both required, with toString,
 * equals and hashCode based on those two values. The constructor throws NullPointerException
 * naming the first null field. equals compares against any SelfUpdate.Store through its getters.
 */
package com.peltetia.lib.universe.core.misc;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_SelfUpdate_Store extends SelfUpdate.Store {

  private final String packageName;

  private final String uri;

  $$AutoValue_SelfUpdate_Store(
      String packageName,
      String uri) {
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
  }

  @SerializedName(value = "p", alternate = "package_name")
  @Override
  public String getPackageName() {
    return packageName;
  }

  @SerializedName(value = "u", alternate = "uri")
  @Override
  public String getUri() {
    return uri;
  }

  @Override
  public String toString() {
    return "Store{"
        + "packageName=" + packageName + ", "
        + "uri=" + uri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelfUpdate.Store) {
      SelfUpdate.Store that = (SelfUpdate.Store) o;
      // Neither field needs a null check, because the constructor has already rejected null for
      // both.
      return (this.packageName.equals(that.getPackageName()))
           && (this.uri.equals(that.getUri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The mixing is 1 times 1000003, XOR the package name hash, times 1000003 again, then XOR the
    // uri hash, with overflow wrapping.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= packageName.hashCode();
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    return h$;
  }

}
