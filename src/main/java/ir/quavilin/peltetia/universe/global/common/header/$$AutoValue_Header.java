/*
 * Holds the five immutable Header values and gives them value semantics. The getters return the
 * stored fields, and equals, hashCode and toString use every field.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

abstract class $$AutoValue_Header extends Header {

  private final NetworkElement.Basic target;

  private final String title;

  private final String description;

  private final String more;

  private final boolean noMore;

  /**
   * Values are stored as given, with no null checks, so any of the four references may be null.
   */
  $$AutoValue_Header(NetworkElement.Basic target, String title, String description, String more, boolean noMore) {
    this.target = target;
    this.title = title;
    this.description = description;
    this.more = more;
    this.noMore = noMore;
  }

  @SerializedName("e_t")
  @Override
  public NetworkElement.Basic getTarget() {
    return target;
  }

  @SerializedName("tl")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName("d")
  @Override
  public String getDescription() {
    return description;
  }

  @SerializedName("m")
  @Override
  public String getMore() {
    return more;
  }

  @SerializedName("nm")
  @Override
  public boolean isNoMore() {
    return noMore;
  }

  @Override
  public String toString() {
    // Prints every field, with null ones shown as the text null.
    return "Header{"
        + "target=" + target + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "more=" + more + ", "
        + "noMore=" + noMore
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Header) {
      Header that = (Header) o;
      // Compares against any Header through its getters, not only against this class, and treats
      // two nulls as equal.
      return ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && ((this.more == null) ? (that.getMore() == null) : this.more.equals(that.getMore()))
           && (this.noMore == that.isNoMore());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before folding in each field, so equal values placed in different
    // fields still change the hash differently; a null field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (more == null) ? 0 : more.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= noMore ? 1231 : 1237;
    return h;
  }

}
