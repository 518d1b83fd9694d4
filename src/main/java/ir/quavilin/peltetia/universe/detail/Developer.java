/*
 * Describes a developer's name, email, website and a basic network element, read from the JSON
 * keys n, e, w and e_t. Basic is the AutoValue subtype, and its typeAdapter returns the Gson
 * adapter for it.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

public abstract class Developer implements Parcelable {

    @SerializedName("n")
    public abstract String getName();

    @SerializedName("e")
    public abstract String getEmail();

    @SerializedName("w")
    public abstract String getWebsite();

    @SerializedName("e_t")
    public abstract NetworkElement.Basic getBasicElement();

    @AutoValue
    public static abstract class Basic extends Developer {

        public static TypeAdapter<Basic> typeAdapter(Gson gson) {
            return new $AutoValue_Developer_Basic.DeveloperBasicTypeAdapter(gson);
        }
    }

}
