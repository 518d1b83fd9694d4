/*
 * Writes seven values with no null flags; title, description and token go through writeString,
 * which carries null itself. The read side must call the matching type in the same order. The buy
 * response is rebuilt by a fresh Gson from the string read last.
 */
package ir.quavilin.peltetia.billing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import ir.quavilin.peltetia.billingr.pay.InAppBuyOperation;

/**
 * The Parcelable part of Product, in field order; the buy response travels as its JSON.
 */
final class AutoValue_Product extends $AutoValue_Product {

    public static final Parcelable.Creator<AutoValue_Product> CREATOR = new Parcelable.Creator<AutoValue_Product>() {
        @Override
        public AutoValue_Product createFromParcel(Parcel in) {
            // Reads mirror the writes, including long for price and int for walletBalance; a null
            // JSON string makes Gson.fromJson return null.
            return new AutoValue_Product(
                    in.readString(),
                    in.readString(),
                    in.readLong(),
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt(),
                    new Gson().fromJson(in.readString(), InAppBuyOperation.BuyInAppResponse.class));
        }

        @Override
        public AutoValue_Product[] newArray(int size) {
            return new AutoValue_Product[size];
        }
    };

    AutoValue_Product(String title, String description, long price, String purchaseToken,
            boolean requirePassword, int walletBalance, InAppBuyOperation.BuyInAppResponse buyResponse) {
        super(title, description, price, purchaseToken, requirePassword, walletBalance, buyResponse);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeString(getDescription());
        dest.writeLong(getPrice());
        dest.writeString(getPurchaseToken());
        // true is written as 1 and read back by comparing with 1.
        dest.writeInt(getRequirePassword() ? 1 : 0);
        dest.writeInt(getWalletBalance());
        // Writes null when there is no response, and readString returns that null on the other
        // side.
        dest.writeString(getBuyResponse() == null ? null : new Gson().toJson(getBuyResponse()));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
