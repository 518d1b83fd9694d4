/*
 * Declares the CommentList value type, which adds page name, version, current user, rates and a
 * user comment to what GlobalList holds, and wires up its Gson adapter and its builder.
 */
package ir.quavilin.peltetia.universe.comment.list;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.detail.Rates;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.util.ArrayList;

@AutoValue
public abstract class CommentList extends GlobalList {

  /**
   * builder() is an instance method returning a builder prefilled with this value's properties.
   */
  @Override
  public ElementBuilder toElementBuilder() {
    return builder();
  }

  /**
   * These keys match the ones CommentListTypeAdapter writes and reads.
   */
  @SerializedName("pn")
  public abstract String getPageName();

  @SerializedName("v")
  public abstract int getVersion();

  @SerializedName("cu")
  public abstract String getCurrentUser();

  @SerializedName("rt")
  public abstract Rates getRates();

  @SerializedName("uc")
  public abstract UserComment getUserComment();

  public abstract CommentListBuilder builder();

  /**
   * Each call makes a fresh adapter whose flags default comes from Element.applyDefaultFlags and
   * whose extraElements default is a new empty list, so values read without an e key get an empty
   * list rather than null; that list is shared by all reads through the returned adapter.
   */
  public static TypeAdapter<CommentList> typeAdapter(Gson gson) {
    return Element.applyDefaultFlags(new $AutoValue_CommentList.CommentListTypeAdapter(gson)).setExtraElements(new ArrayList<Element>());
  }

  @AutoValue.Builder
  public static abstract class CommentListBuilder extends GlobalListBuilder<CommentListBuilder, CommentList> {
    public abstract CommentListBuilder setPagination(Pagination pagination);

    public abstract CommentListBuilder setPageName(String pageName);

    public abstract CommentListBuilder setVersion(int version);

    public abstract CommentListBuilder setCurrentUser(String currentUser);

    public abstract CommentListBuilder setRates(Rates rates);

    public abstract CommentListBuilder setUserComment(UserComment userComment);
  }
}
