/*
 * Gson model of a user profile that adds premium status, a cover image and a wallet balance to the
 * fields of User. These are read from the short JSON keys "p", "cv" and "wb" and exposed through
 * getters only.
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.user.User;

public class ProfileFragment$UserProfile extends User {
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
