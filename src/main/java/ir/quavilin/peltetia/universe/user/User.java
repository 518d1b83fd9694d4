/*
 * Base for user elements. It adds four string properties to Element, with the short JSON keys e,
 * n, v and c. UserBasic is the concrete kind, and its builder and typeAdapter are how instances
 * are created by hand and by Gson.
 */
package ir.quavilin.peltetia.universe.user;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;

/**
 * A user as shown beside a comment or a rate: e-mail, name, avatar address and colour.
 */
public abstract class User extends Element {

    @SerializedName("e")
    public abstract String getEmail();

    @SerializedName("n")
    public abstract String getName();

    @SerializedName("v")
    public abstract String getAvatar();

    @SerializedName("c")
    public abstract String getColor();

    @AutoValue
    public abstract static class UserBasic extends User {

        public static Builder builder() {
            return new $$AutoValue_User_UserBasic.UserBasicBuilder();
        }

        public static TypeAdapter<UserBasic> typeAdapter(Gson gson) {
            // The adapter first gets UniverseAtoms.element as its default atom.
            // Element.applyDefaultFlags then returns the adapter that Gson actually uses.
            return Element.applyDefaultFlags(new $AutoValue_User_UserBasic.UserBasicTypeAdapter(gson)
                    .setDefaultAtom(UniverseAtoms.element));
        }

        public abstract static class Builder extends ElementBuilder<Builder, UserBasic> {
        }
    }
}
