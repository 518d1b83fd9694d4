/*
 * Defines the profile's invite-friends target as a NetworkElement with one extra string, read from
 * JSON key "tde", and supplies its Gson adapter wrapped with the default flags and
 * UniverseAtoms.element atom.
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.universe.UniverseAtoms;

@AutoValue
public abstract class InviteFriendsTarget extends NetworkElement {

    public static TypeAdapter<InviteFriendsTarget> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_InviteFriendsTarget.InviteFriendsTargetTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
    }

    @SerializedName("tde")
    public abstract String getTde();
}
