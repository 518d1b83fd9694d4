/*
 * Describes an Element that carries about-us text and three Image.Basic images, with the AutoValue
 * annotations giving it an immutable implementation and a builder. typeAdapter applies the default
 * flags and fixes the atom to UniverseAtoms.element, so deserialized objects get both even when
 * the JSON omits them.
 */
package ir.quavilin.peltetia.universe.misc.aboutus;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.image.Image;

@AutoValue
public abstract class AboutUs extends Element {

    public static TypeAdapter<AboutUs> typeAdapter(Gson gson) {
        return applyDefaultFlags(new $AutoValue_AboutUs.GsonAboutUsTypeAdapter(gson))
                .setAtom(UniverseAtoms.element);
    }

    /**
     * The generic element builder is the about-us builder, so code that edits an Element keeps
     * this subtype when it rebuilds.
     */
    @Override
    public ElementBuilder toElementBuilder() {
        return toAboutUsBuilder();
    }

    @SerializedName("au")
    public abstract String aboutUs();

    @SerializedName("c")
    public abstract Image.Basic cover();

    @SerializedName("l")
    public abstract Image.Basic logo();

    @SerializedName("ch")
    public abstract Image.Basic character();

    public abstract AboutUsBuilder toAboutUsBuilder();

    @AutoValue.Builder
    public static abstract class AboutUsBuilder extends ElementBuilder<AboutUsBuilder, AboutUs> {
    }
}
