/*
 * Declares the jackpot style shape (a title and two colors), with an AutoValue subtype that adds a
 * URL under key "u".
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;

import ir.quavilin.peltetia.universe.models.Text;

public abstract class JackpotStyle {
    @SerializedName("t")
    public abstract Text.Basic getTitle();
    @SerializedName("pc")
    public abstract Color getPressedColor();
    @SerializedName("nc")
    public abstract Color getNormalBackColor();

    @AutoValue
    public static abstract class JackpotStyleValue extends JackpotStyle {
        @SerializedName("u")
        public abstract String getUrl();

        /**
         * Builds a new adapter on every call, bound to the given Gson.
         */
        public static TypeAdapter<JackpotStyleValue> typeAdapter(Gson gson) {
            return new AutoValueBasicButton.BasicButtonTypeAdapter(gson);
        }
    }
}
