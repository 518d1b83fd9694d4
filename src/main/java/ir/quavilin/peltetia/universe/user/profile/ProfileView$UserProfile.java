/*
 * Gson model with the same shape as ProfileFragment$UserProfile: it extends User with premium
 * status, cover image and wallet balance under the JSON keys "p", "cv" and "wb".
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.user.User;

public class ProfileView$UserProfile extends User {
    @SerializedName("p")
    private boolean premium;
    @SerializedName("cv")
    private Image cover;
    @SerializedName("wb")
    private String walletBalance;

    public boolean isPremium() {
        return this.premium;
    }

    public Image getCover() {
        return this.cover;
    }

    public String getWalletBalance() {
        return this.walletBalance;
    }
}
