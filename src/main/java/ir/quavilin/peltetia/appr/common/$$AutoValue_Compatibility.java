/*
 * Holds the two values of a Compatibility, a required flag and an optional message, and gives it
 * value equality, hashing and text built from both. The nested builder collects the fields one at
 * a time and creates an AutoValue_Compatibility only once the flag has been set. The Gson
 * annotations on the getters map the flag to JSON key "c" and the message to "m".
 */
package ir.quavilin.peltetia.appr.common;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Compatibility extends Compatibility {

  private final boolean compatible;

  private final String message;

  $$AutoValue_Compatibility(
      boolean compatible,
      String message) {
    this.compatible = compatible;
    this.message = message;
  }

  @SerializedName("c")
  @Override
  public boolean getCompatible() {
    return compatible;
  }

  @SerializedName("m")
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "Compatibility{"
         + "compatible=" + compatible + ", "
         + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any Compatibility with the same flag and an
    // equal message is equal to this one, and two null messages count as equal.
    if (o instanceof Compatibility) {
      Compatibility that = (Compatibility) o;
      return (this.compatible == that.getCompatible())
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses; for true this step gives 1000003 ^ 1231
    // = 1001100, and the next multiplication may overflow and wrap.
    h$ ^= compatible ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    return h$;
  }

  static final class AutoValueCompatibilityBuilder extends Compatibility.Builder {
    /**
     * Boxed so that null marks a flag that was never set.
     */
    private Boolean compatible;
    private String message;
    AutoValueCompatibilityBuilder() {
    }
    @Override
    public Compatibility.Builder setCompatible(boolean compatible) {
      this.compatible = compatible;
      return this;
    }
    @Override
    public Compatibility.Builder setMessage(String message) {
      this.message = message;
      return this;
    }
    @Override
    public Compatibility build() {
      // Only the flag is required; message may stay null and is never reported as missing.
      String missing = "";
      if (compatible == null) {
        missing += " compatible";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Compatibility(
          this.compatible,
          this.message);
    }
  }

}
