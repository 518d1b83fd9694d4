/*
 * Declares the immutable header data (title, description, more label, a flag that hides the more
 * label, and a click target) and exposes the generated Gson adapter.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

@AutoValue
public abstract class Header implements Parcelable {

    /**
     * Returns the adapter as built, with every default left null or false.
     */
    public static TypeAdapter<Header> typeAdapter(Gson gson) {
        return new $AutoValue_Header.HeaderTypeAdapter(gson);
    }

    @SerializedName("e_t")
    public abstract NetworkElement.Basic getTarget();

    @SerializedName("tl")
    public abstract String getTitle();

    @SerializedName("d")
    public abstract String getDescription();

    @SerializedName("m")
    public abstract String getMore();

    @SerializedName("nm")
    public abstract boolean isNoMore();

}
