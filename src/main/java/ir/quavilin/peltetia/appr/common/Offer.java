/*
 * A price value object. Gson reads it using short keys, and it travels as either a Parcelable or a
 * Serializable. Once built, it cannot be changed. equals compares every field, while hashCode uses
 * only id and price, so offers that are equal always hash alike. writeToParcel and CREATOR have to
 * keep the same field order.
 */
package ir.quavilin.peltetia.appr.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The price of an app: its offer id, price, whether it is free, the discounted price (null without
 * a discount), the price text and the label of the app's main button.
 */
public class Offer implements Parcelable, Serializable {

    @SerializedName(value = "i") private String id;
    @SerializedName(value = "p") private long price;
    @SerializedName(value = "f") private boolean free;
    @SerializedName(value = "dp") private String discountPrice;
    @SerializedName(value = "pt") private String priceText;
    @SerializedName(value = "l") private String label;

    public Offer(String id, long price, boolean free, String discountPrice, String priceText, String label) {
        this.id = id;
        this.price = price;
        this.free = free;
        this.discountPrice = discountPrice;
        this.priceText = priceText;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public boolean isFree() {
        return free;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Offer)) return false;
        Offer that = (Offer) o;
        // Null fields are compared through String.valueOf, so two null ids (or prices, texts,
        // labels) count as equal.
        return price == that.price && free == that.free
                && String.valueOf(id).equals(String.valueOf(that.id))
                && String.valueOf(discountPrice).equals(String.valueOf(that.discountPrice))
                && String.valueOf(priceText).equals(String.valueOf(that.priceText))
                && String.valueOf(label).equals(String.valueOf(that.label));
    }

    @Override
    public int hashCode() {
        // The (int) cast keeps only the low 32 bits of price. For example, id "a" (hash 97) with
        // price 5000 gives 97*31+5000 = 8007.
        return String.valueOf(id).hashCode() * 31 + (int) price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(price);
        // The boolean is written as 1 or 0, and read back by testing == 1.
        dest.writeInt(free ? 1 : 0);
        dest.writeString(discountPrice);
        dest.writeString(priceText);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads happen in the order
            // writeToParcel wrote the values.
            return new Offer(in.readString(), in.readLong(), in.readInt() == 1, in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
