/*
 * Extends AppContext with the app detail payload that Gson parses: localized descriptions and
 * what's-new text, media, comments, ratings, related apps and buttons. The text getters pick a
 * language variant through StringUtil.localize and turn its HTML into trimmed styled text.
 * dispatch and reset keep AppContextRegistry's registered instance for the same package in step,
 * so the download item lives on one shared object per package.
 */
package ir.quavilin.peltetia.detail.model;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.core.app.AppContext;
import ir.quavilin.peltetia.core.app.AppContextRegistry;
import ir.quavilin.peltetia.core.app.AppVersion;
import ir.quavilin.peltetia.detail.util.PriceFormatter;
import ir.quavilin.peltetia.feature.model.Feature;
import ir.quavilin.smartdownload.model.DownloadItem;
import ir.quavilin.smartutil.Language;
import ir.quavilin.smartutil.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class AppDetail extends AppContext {

    @SerializedName("i_pr")
    public String price;

    @SerializedName("i_iab")
    public boolean inAppBilling;

    /**
     * The getters below choose between the Persian and English variants.
     */
    @SerializedName("i_df")
    public String persianDescription;

    @SerializedName("i_de")
    public String englishDescription;

    @SerializedName("i_wnf")
    public String whatsNewFa;

    @SerializedName("i_wne")
    public String whatsNewEn;

    @SerializedName("i_ud")
    public String updateDate;

    @SerializedName("i_av")
    public String appVersion;

    @SerializedName("i_in")
    public String installLabel;

    @SerializedName("i_ss")
    public ArrayList<ScreenShot> screenshots;

    @SerializedName("i_f")
    public ArrayList<Feature> features;

    @SerializedName("i_cl")
    public ArrayList<Comment> comments;

    @SerializedName("i_uc")
    public Comment userComment;

    @SerializedName("i_mt")
    public AppMetadata metadata;

    @SerializedName("i_mr")
    public ArrayList<RelatedApp> relatedApps;

    @SerializedName("i_ab")
    public ArrayList<ActionButton> actionButtons;

    @SerializedName("i_cv")
    public AppVersion versionInfo;

    @SerializedName("i_do")
    public DeveloperInfo download;

    @SerializedName("i_ro")
    public RateInfo rateInfo;

    public CharSequence getDescription(Language language) {
        final String localizedText = StringUtil.localize(language, persianDescription, englishDescription);
        // An empty or null result gives null rather than an empty CharSequence; otherwise the HTML
        // is parsed into spans and trimmed.
        return TextUtils.isEmpty(localizedText) ? null : StringUtil.trim(Html.fromHtml(localizedText));
    }

    public CharSequence getWhatsNew(Language language) {
        final String localizedText = StringUtil.localize(language, whatsNewFa, whatsNewEn);
        return TextUtils.isEmpty(localizedText) ? null : StringUtil.trim(Html.fromHtml(localizedText));
    }

    public boolean hasDescription(Language language) {
        // Compares references, so this is true only when localize hands back the Persian field
        // itself. When the Persian field is null and localize returns null, it is true as well.
        return StringUtil.localize(language, persianDescription, englishDescription) == persianDescription;
    }

    public boolean hasWhatsNew(Language language) {
        // Same reference test as hasDescription, applied to the what's-new fields.
        return StringUtil.localize(language, whatsNewFa, whatsNewEn) == whatsNewFa;
    }

    /**
     * Serializable, so Comment.startCommentActivity can pass it as a Target extra.
     */
    public static class RateInfo implements Serializable {

        @SerializedName("i_r1")
        public int rate1Count;

        @SerializedName("i_r2")
        public int rate2Count;

        @SerializedName("i_r3")
        public int rate3Count;

        @SerializedName("i_r4")
        public int rate4Count;

        @SerializedName("i_r5")
        public int rate5Count;

        @SerializedName("i_r")
        public float averageRate;

        @SerializedName("i_rc")
        public int rateCount;

        /**
         * Has no serialized name, so Gson maps it to the key "userRating" when that key is
         * present.
         */
        public int userRating;
    }

    public static class ScreenShot implements Serializable {

        @SerializedName("i_i")
        public String imageUrl;

        @SerializedName("i_t")
        public String title;
    }


    public String getFormattedPrice() {
        // Formats the inherited rawPrice, not the price string above.
        return PriceFormatter.getToman(rawPrice);
    }

    @Override
    public DownloadItem dispatch(boolean skipDownload) {
        // Only the first call, when there is no item yet, does any work; later calls return the
        // stored item.
        if (getDownloadItem() == null) {
            AppContextRegistry registry = AppContextRegistry.getInstance();
            AppContext appContext = registry.find(packageName);
            // If no instance is registered for this package, this object becomes the registered
            // one.
            if (appContext == null) {
                registry.register(this);
                appContext = this;
            }

            // the download item is kept on the registered instance for this package
            appContext.setDownloadItem(super.dispatch(skipDownload));
        }
        return getDownloadItem();
    }

    @Override
    public void reset() {
        AppContext appContext = AppContextRegistry.getInstance().find(packageName);
        // Any separate registered instance for the package is reset first, then this one.
        if (appContext != null && appContext != this)
            appContext.reset();

        super.reset();
    }
}
