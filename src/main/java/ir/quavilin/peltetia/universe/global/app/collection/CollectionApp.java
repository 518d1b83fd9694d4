/*
 * Declares a collection element: a HeaderElement that also carries a list of apps under the JSON
 * key "as". Basic is its plain concrete form, and its Gson adapter comes from BasicTypeAdapter.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.header.HeaderElement;

import java.util.List;

public abstract class CollectionApp extends HeaderElement {

  @AutoValue
  public static abstract class Basic extends CollectionApp {

    /**
     * The new adapter is handed to Element.applyDefaultFlags, and the result of that call is the
     * adapter Gson uses for Basic.
     */
    public static TypeAdapter<Basic> typeAdapter(Gson gson) {
      return Element.applyDefaultFlags(new $AutoValue_CollectionApp_Basic.BasicTypeAdapter(gson));
    }
  }


  @SerializedName("as")   public abstract List<AppElement.Basic> getApps();
}
