/*
 * Abstract immutable billing product whose values, builder and Gson adapter are implemented by the
 * $$AutoValue_Product and $AutoValue_Product classes. Instances come from builder() or
 * toBuilder(), and createTypeAdapter supplies the Gson adapter that uses the same short keys.
 */
package ir.quavilin.peltetia.billing.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.billingr.pay.InAppBuyOperation;

@AutoValue
public abstract class Product implements Parcelable{

    public static TypeAdapter<Product> createTypeAdapter(final Gson gson) {
        return new $AutoValue_Product.ProductTypeAdapter(gson);
    }

    public static ProductBuilder builder(){
        return new $$AutoValue_Product.AutoValueProductBuilder();
    }

    /**
     * True when a purchase result is attached.
     */
    public boolean hasBuyResponse(){
        return getBuyResponse() != null;
    }

    /**
     * These serialized names match the keys the Gson adapter writes and reads.
     */
    @SerializedName(value = "t")
    public abstract String getTitle();

    @SerializedName(value = "d")
    public abstract String getDescription();

    @SerializedName(value = "p")
    public abstract long getPrice();

    @SerializedName(value = "pt")
    public abstract String getPurchaseToken();

    @SerializedName(value = "rp")
    public abstract boolean getRequirePassword();

    @SerializedName(value = "b")
    public abstract int getWalletBalance();

    @SerializedName(value = "br")
    public abstract InAppBuyOperation.BuyInAppResponse getBuyResponse();

    public abstract ProductBuilder toBuilder();

    /**
     * build() throws IllegalStateException unless price, requirePassword and walletBalance have
     * been set.
     */
    @AutoValue.Builder
    public static abstract class ProductBuilder {
        public abstract ProductBuilder setTitle(String title);

        public abstract ProductBuilder setDescription(String description);

        public abstract ProductBuilder setPrice(long price);

        public abstract ProductBuilder setRequirePassword(boolean requirePassword);

        public abstract ProductBuilder setWalletBalance(int walletBalance);

        public abstract Product build();

        /**
         * Fills title and price from the app's name and offer and clears description;
         * requirePassword and walletBalance must still be set before build().
         */
        public ProductBuilder fromApp(App app) {
            return this.setTitle(app.getName())
                    .setDescription(null)
                    .setPrice(app.getOffer().getPrice());
        }
    }
}
