/*
 * Holds two nullable strings, self and next, and compares them with value equality. toString
 * prints both under their long names, and the serialized names are the short s and n, with self
 * and next as alternates.
 */
package com.peltetia.lib.universe.list;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ListElement_Pagination extends ListElement.Pagination {

  private final String self;

  private final String next;

  $$AutoValue_ListElement_Pagination(
      String self,
      String next) {
    this.self = self;
    this.next = next;
  }

  @SerializedName(value = "s", alternate = "self")
  @Override
  public String getSelf() {
    return self;
  }

  @SerializedName(value = "n", alternate = "next")
  @Override
  public String getNext() {
    return next;
  }

  @Override
  public String toString() {
    return "Pagination{"
        + "self=" + self + ", "
        + "next=" + next
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListElement.Pagination) {
      ListElement.Pagination that = (ListElement.Pagination) o;
      return ((this.self == null) ? (that.getSelf() == null) : this.self.equals(that.getSelf()))
          && ((this.next == null) ? (that.getNext() == null) : this.next.equals(that.getNext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both values null, the steps give 1 * 1000003 = 1000003, then 1000003 * 1000003, which
    // wraps in int arithmetic to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (this.self == null) ? 0 : this.self.hashCode();
    h *= 1000003;
    h ^= (this.next == null) ? 0 : this.next.hashCode();
    return h;
  }

}
