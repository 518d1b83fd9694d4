package ir.quavilin.peltetia.appr.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The price of an app: the price, the discounted price (null without a discount) and the text shown.
 */
public class Offer implements Parcelable, Serializable {

    @SerializedName(value = "p") private String price;
    @SerializedName(value = "dp") private String discountPrice;
    @SerializedName(value = "pt") private String priceText;

    public Offer(String price, String discountPrice, String priceText) {
        this.price = price;
        this.discountPrice = discountPrice;
        this.priceText = priceText;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Offer)) return false;
        Offer that = (Offer) o;
        return String.valueOf(price).equals(String.valueOf(that.price))
                && String.valueOf(discountPrice).equals(String.valueOf(that.discountPrice))
                && String.valueOf(priceText).equals(String.valueOf(that.priceText));
    }

    @Override
    public int hashCode() {
        return String.valueOf(price).hashCode() * 31 + String.valueOf(discountPrice).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(discountPrice);
        dest.writeString(priceText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
