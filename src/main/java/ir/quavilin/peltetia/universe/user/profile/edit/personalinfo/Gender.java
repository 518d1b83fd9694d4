/*
 * Declares the Gender element as a text element plus an int gender status, and supplies its JSON
 * adapter and its builder with preset defaults.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.models.TextElement;

@AutoValue
public abstract class Gender extends TextElement {

    @SerializedName(value = "gs")
    public abstract int getGenderStatus();

    public static TypeAdapter<Gender> typeAdapter(Gson gson) {
        // The adapter gets its default flags through Element.applyDefaultFlags and
        // UniverseAtoms.element as its default atom.
        return Element.applyDefaultFlags(new $AutoValue_Gender.GenderTypeAdapter(gson))
                .setAtom(UniverseAtoms.element);
    }

    public static GenderBuilder builder() {
        // The builder starts with atom set to UniverseAtoms.element and genderStatus set to 0, so
        // neither has to be supplied before build.
        return new $$AutoValue_Gender.GenderAutoValueBuilder().setAtom(UniverseAtoms.element).setGenderStatus(
                0);
    }

    @AutoValue.Builder
    public abstract static class GenderBuilder extends TextElementBuilder<GenderBuilder, Gender> {

        public abstract GenderBuilder setGenderStatus(int genderStatus);
    }
}
