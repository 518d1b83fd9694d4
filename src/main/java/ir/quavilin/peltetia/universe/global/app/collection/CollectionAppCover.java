/*
 * Describes a collection shown with a cover: an image, background and title colors, a switch for
 * showing the header and an action flag. It also provides the measuring hooks from ListItem, and
 * its JSON adapter is made the same way as Basic's.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.list.ListItem;

@AutoValue
public abstract class CollectionAppCover extends CollectionApp implements ListItem {

  /**
   * Contributes 0 whatever totalCellWidth is.
   */
  public int measureFixed(int totalCellWidth) {
    return 0;
  }

  /**
   * Without a header the result is 0. With a header it is width + cellWidth; for example, width
   * 300 and cellWidth 120 give 420.
   */
  public int measureExtra(int cellWidth, int width) {
    return getHeader() == null ? 0 : width + cellWidth;
  }

  @SerializedName("c")  public abstract String getImageUrl();
  @SerializedName("bc") public abstract String getBackgroundColor();
  @SerializedName("sh") public abstract boolean isShown();
  @SerializedName("t")  public abstract String getTitle();
  @SerializedName("tc") public abstract String getTitleColor();
  @SerializedName("ha") public abstract boolean hasAction();

  public static TypeAdapter<CollectionAppCover> typeAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_CollectionAppCover.CollectionAppCoverTypeAdapter(gson));
  }
}
