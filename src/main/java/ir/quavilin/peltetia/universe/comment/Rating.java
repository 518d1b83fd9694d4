/*
 * Holds the like/dislike state of an element: whether it is liked and whether it is disliked, the
 * like and dislike counts, and a user string for each side, each under a short JSON key. Values
 * are made with RatingBuilder, taken from builder() for a new Rating or from getBuilder() on an
 * existing one. toElementBuilder returns that same builder. Gson reads Ratings through
 * typeAdapter.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;

@AutoValue
abstract public class Rating extends Element {


    /**
     * The liked and disliked flags are stored separately from the two counts. The counts come from
     * their own keys.
     */
    @SerializedName(value = "li")
    abstract public boolean isLiked();

    @SerializedName(value = "di")
    abstract public boolean isDisliked();

    @SerializedName(value = "l")
    abstract public int getLikes();

    @SerializedName(value = "d")
    abstract public int getDislikes();

    @SerializedName(value = "lu")
    abstract public String getLikeUser();

    @SerializedName(value = "du")
    abstract public String getDislikeUser();

    /**
     * toElementBuilder returns this builder.
     */
    abstract public RatingBuilder getBuilder();

    @Override
    public ElementBuilder toElementBuilder() {
        return getBuilder();
    }

    static public TypeAdapter<Rating> typeAdapter(Gson gson) {
        // The wrapped adapter from applyDefaultFlags gets UniverseAtoms.element as its atom, and
        // that wrapped adapter is the one returned.
        return Element.applyDefaultFlags(new $AutoValue_Rating.RatingTypeAdapter(gson)).setAtom(UniverseAtoms.element);
    }

    /**
     * Each call starts an empty builder.
     */
    static public RatingBuilder builder() {
        return new $$AutoValue_Rating.RatingBuilderImpl();
    }

    /**
     * Every setter returns the builder, so calls chain, as in
     * builder().setLikes(3).setLiked(true).
     */
    @AutoValue.Builder
    static abstract public class RatingBuilder extends ElementBuilder<RatingBuilder, Rating> {
        public abstract RatingBuilder setDislikes(int dislikes);

        public abstract RatingBuilder setLikeUser(String user);

        public abstract RatingBuilder setDislikeUser(String user);

        public abstract RatingBuilder setLikes(int likes);

        public abstract RatingBuilder setDisliked(boolean disliked);

        public abstract RatingBuilder setLiked(boolean liked);
    }

}
