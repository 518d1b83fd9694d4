/*
 * Declares the public compatibility value, its two getters, a builder and a factory for its Gson
 * adapter.
 */
package ir.quavilin.peltetia.appr.common;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Compatibility implements Parcelable {

    public static TypeAdapter<Compatibility> typeAdapter(Gson gson) {
        // With this default, a missing or null "c" in JSON reads as compatible.
        return new $AutoValue_Compatibility.JsonAdapter(gson)
                .setCompatible(true);
    }

    public static Builder builder() {
        // The builder is preset to compatible with no message, so build never reports the flag as
        // missing, even when setCompatible is not called.
        return new $$AutoValue_Compatibility.AutoValueCompatibilityBuilder()
                .setCompatible(true)
                .setMessage(null);
    }

    @SerializedName("c")
    public abstract boolean getCompatible();

    @SerializedName("m")
    public abstract String getMessage();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setCompatible(boolean compatible);

        public abstract Builder setMessage(String message);

        public abstract Compatibility build();
    }
}
