/*
 * Declares UpdateCenterTime as an AutoValue Element that adds an update time serialized under the
 * key ti.
 */
package ir.quavilin.peltetia.universe.update_center;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class UpdateCenterTime extends Element {

  @SerializedName(value = "ti")
  public abstract long getUpdateTime();

  /**
   * Returns the Gson adapter for this type after passing it through Element.applyDefaultFlags.
   */
  public static TypeAdapter<UpdateCenterTime> createTypeAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_UpdateCenterTime
        .UpdateCenterTimeTypeAdapter(gson));
  }
}
