/*
 * Holds an immutable developer record of name, email, website and a network element, all of them
 * optional, with Gson keys n, e, w and e_t. equals and hashCode treat null as equal only to null,
 * and equals compares against any Developer.Basic through its getters.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

abstract class $$AutoValue_Developer_Basic extends Developer.Basic {

  private final String name;
  private final String email;
  private final String website;
  private final NetworkElement.Basic target;

  $$AutoValue_Developer_Basic(
      String name,
      String email,
      String website,
      NetworkElement.Basic target) {
    this.name = name;
    this.email = email;
    this.website = website;
    this.target = target;
  }

  @SerializedName(value = "n")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName(value = "e")
  @Override
  public String getEmail() {
    return email;
  }

  @SerializedName(value = "w")
  @Override
  public String getWebsite() {
    return website;
  }

  /**
   * The stored field is named target, but the getter is getBasicElement and toString labels it
   * target.
   */
  @SerializedName(value = "e_t")
  @Override
  public NetworkElement.Basic getBasicElement() {
    return target;
  }

  @Override
  public String toString() {
    return "Basic{"
        + "name=" + name + ", "
        + "email=" + email + ", "
        + "website=" + website + ", "
        + "target=" + target
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Developer.Basic) {
      Developer.Basic that = (Developer.Basic) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
           && ((this.website == null) ? (that.getWebsite() == null) : this.website.equals(that.getWebsite()))
           && ((this.target == null) ? (that.getBasicElement() == null) : this.target.equals(that.getBasicElement()));
    }
    return false;
  }

  /**
   * Mixes the four hashes in the order equals checks them, multiplying by 1000003 before each XOR;
   * a null property contributes 0, so records that are equal always get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (website == null) ? 0 : website.hashCode();
    h$ *= 1000003;
    h$ ^= (target == null) ? 0 : target.hashCode();
    return h$;
  }

}
