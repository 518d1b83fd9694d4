/*
 * Describes a user profile as a GlobalList extended with name, avatar, cover image, invite-friends
 * target, subscriber and title, each read from a short JSON key. typeAdapter builds the Gson
 * adapter and applies the default flags and the UniverseAtoms.element atom. ProfilePresenter
 * requests this type and passes its subscriber to IaUser.update.
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.user.IaUser;

@AutoValue
public abstract class UserProfile extends GlobalList {
    public static TypeAdapter<UserProfile> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_UserProfile.UserProfileTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
    }

    @SerializedName("n")
    public abstract ElementWrapper<TextElement.Basic> getName();

    @SerializedName("av")
    public abstract Avatar getAvatar();

    @SerializedName("cv")
    public abstract Image.Basic getCover();

    @SerializedName("if")
    public abstract InviteFriendsTarget getInviteFriendsTarget();

    /**
     * ProfilePresenter hands this value to IaUser.update every time a profile is shown on a view.
     */
    @SerializedName("s")
    public abstract IaUser getSubscriber();

    /**
     * May be null; the parcel code writes a null marker for it.
     */
    @SerializedName("ti")
    public abstract String getTitle();
}
