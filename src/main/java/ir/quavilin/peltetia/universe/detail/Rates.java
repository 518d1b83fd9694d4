/*
 * Rating summary holding a float rating, a count under key "c", per-star counts under keys "1" to
 * "5" and a target element under "t". It is parcelable and is read from JSON by its Gson adapter.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

@AutoValue
public abstract class Rates implements Parcelable {

    @SerializedName("r")
    public abstract float getRating();

    @SerializedName("c")
    public abstract int getCountB();

    @SerializedName("1")
    public abstract int getCount1();

    @SerializedName("2")
    public abstract int getCount2();

    @SerializedName("3")
    public abstract int getCount3();

    @SerializedName("4")
    public abstract int getCount4();

    @SerializedName("5")
    public abstract int getCount5();

    @SerializedName("t")
    public abstract NetworkElement getTarget();

    public abstract RatesBuilder toBuilder();

    public static TypeAdapter<Rates> typeAdapter(Gson gson) {
        return new $AutoValue_Rates.RatesTypeAdapter(gson);
    }

    /**
     * Only the target can be set here. A builder obtained from toBuilder already carries the
     * rating and counts, so build() returns a copy with the new target.
     */
    @AutoValue.Builder
    public static abstract class RatesBuilder {
        public abstract RatesBuilder setTarget(NetworkElement target);

        public abstract Rates build();
    }
}
