/*
 * Exposes a tour's id and descriptor, which Gson names "tvi" and "tde".
 */
package ir.quavilin.peltetia.universe.global.list.tour;

import com.google.gson.annotations.SerializedName;

public interface TourIdentity {

    @SerializedName(value = "tvi")
    String getTourId();

    @SerializedName(value = "tde")
    String getTourDescriptor();
}
