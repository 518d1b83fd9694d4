/*
 * Models a detail-page cover image that adds a video URL, read from the key vu.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.image.Image;

public abstract class DetailCover extends Image {

    @SerializedName("vu")
    public abstract String getVideoUrl();

    /**
     * Lets the generated adapter read the video URL through the name it calls, getVu.
     */
    public String getVu() {
        return getVideoUrl();
    }

    @AutoValue
    public abstract static class Basic extends DetailCover {

        /**
         * Returns the generated adapter with default flags applied and UniverseAtoms.element as
         * its default atom, which read uses when the payload has no atom.
         */
        public static TypeAdapter<DetailCover.Basic> typeAdapter(final Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_DetailCover_Basic.DetailCoverBasicTypeAdapter(gson))
                    .setAtom(UniverseAtoms.element);
        }

    }

}
