/*
 * Defines GlobalList, an Element that also carries child elements under JSON key "e" and a
 * pagination value under "p", together with Basic, its AutoValue implementation. Basic's Gson
 * adapter turns a missing element list into an empty list, and both builder factories preset the
 * element atom.
 */
package ir.quavilin.peltetia.universe.global.list;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import java.util.ArrayList;
import java.util.List;

public abstract class GlobalList extends Element {

  @SerializedName("e")
  public abstract List<Element> getElements();

  @SerializedName("p")
  public abstract Pagination getPagination();

  /**
   * Generic builder base so subclasses chain setElements and get their own builder type B back.
   */
  public static abstract class GlobalListBuilder<B extends GlobalListBuilder, E extends
      GlobalList>
      extends ElementBuilder<B, E> {
    public abstract B setElements(List<Element> elements);
  }

  @AutoValue
  public static abstract class Basic extends GlobalList {

    @AutoValue.Builder
    public static abstract class BasicBuilder extends GlobalListBuilder<BasicBuilder, Basic> {
      /**
       * Only Basic's builder offers setPagination; the shared GlobalListBuilder does not.
       */
      public abstract BasicBuilder setPagination(Pagination pagination);
    }

    public static TypeAdapter<Basic> typeAdapter(Gson gson) {
      // The empty ArrayList is created once per adapter and becomes the elements value of every
      // decoded Basic without an "e" value.
      return Element.applyDefaultFlags(new $AutoValue_GlobalList_Basic.BasicTypeAdapter(gson))
          .setDefaultElements(new ArrayList<>());
    }

    public static BasicBuilder newBuilder() {
      return new $$AutoValue_GlobalList_Basic.AutoValueBasicBuilder().setAtom(UniverseAtoms.element);
    }
  }

  // Builder for a basic list that starts with an empty element list
  public static <BUILDER extends GlobalListBuilder> BUILDER newListBuilder() {
    // Builds the same builder that Basic.newBuilder creates and then applies setElements; the
    // caller's type argument sets the static type through an unchecked cast.
    return (BUILDER) new $$AutoValue_GlobalList_Basic.AutoValueBasicBuilder().setAtom(UniverseAtoms.element)
        .setElements(new ArrayList<>());
  }
}
