/*
 * Describes an app's detail page as the server sends it, extending AppElement. Most of
 * AppElement's getters are answered from this class's own serialized keys: getPath returns the
 * package name, getImage the icon, and so on. elementsFor(presenter) builds the page's rows in a
 * fixed order. It starts from the static elementsFor(presenter, app), which makes only the cover
 * and header rows from any AppElement. It then appends a row for each part that is present and
 * non-empty. DetailBuilder lists the setters used to make or change a Detail.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.detail.buttons.DetailButtonsViewButtons;
import ir.quavilin.peltetia.universe.detail.comment.GoCommentsView;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.detail.cover.DetailCoverView;
import ir.quavilin.peltetia.universe.detail.developer.DeveloperView;
import ir.quavilin.peltetia.universe.detail.info.DetailInfoView;
import ir.quavilin.peltetia.universe.detail.motto.MottoView;
import ir.quavilin.peltetia.universe.detail.rate.DetailRateView;
import ir.quavilin.peltetia.universe.detail.ratesinfo.RatesInfoView;
import ir.quavilin.peltetia.universe.detail.reviews.ReviewView;
import ir.quavilin.peltetia.universe.detail.reviews.ReviewsView;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotGroupView;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotView;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's detail page as the server sends it: the app itself (the same keys as a list's app)
 * and what only the page shows: screenshots, rates, comments, reviews, developer, permissions and
 * the texts. elementsFor turns it into the rows of the page.
 */
public abstract class Detail extends AppElement {

    @SerializedName("p")
    public abstract String getPackageName();

    @SerializedName("api")
    public abstract String getAppId();

    @SerializedName("i")
    public abstract Image.Basic getIcon();

    @SerializedName("st")
    public abstract String getShareText();

    @SerializedName("c")
    public abstract DetailCover.Basic getCover();

    @SerializedName("apr")
    public abstract NetworkElement.Basic getAppReport();

    @SerializedName("apd")
    public abstract NetworkElement.Basic getCompatibilityCheck();

    /**
     * Serialized under "fapd" and returned by getFeatured below.
     */
    @SerializedName("fapd")
    public abstract Boolean getApOrApd();

    @SerializedName("pa")
    public abstract RemoteFile getPatch();

    @SerializedName("ad")
    public abstract List<RemoteFile> getAdditionalData();

    @SerializedName("MD5")
    public abstract String getObbMd5();

    @SerializedName("ib")
    public abstract boolean isHasIab();

    @SerializedName("cu")
    public abstract String getCommentUrl();

    @SerializedName("ce")
    public abstract String getCommentEditUrl();

    @SerializedName("uc")
    public abstract UserComment getUserComment();

    @SerializedName("b")
    public abstract List<Element> getActionButtons();

    @SerializedName("m")
    public abstract MottoView.Motto getMotto();

    @SerializedName("s")
    public abstract List<ScreenshotView.Screenshot> getScreenshots();

    @SerializedName("rt")
    public abstract Rates getRates();

    @SerializedName("cs")
    public abstract List<Comment.Basic> getComments();

    @SerializedName("ct")
    public abstract NetworkElement.Basic getCommentsTarget();

    @SerializedName("rs")
    public abstract List<ReviewView.ReviewItem> getReviews();

    @SerializedName("ps")
    public abstract String getPermissions();

    @SerializedName("e")
    public abstract List<Element> getElements();

    @SerializedName("w")
    public abstract boolean isWished();

    @SerializedName("dc")
    public abstract String getDescription();

    @SerializedName("ds")
    public abstract String getDescriptionSecondary();

    @SerializedName("ut")
    public abstract String getUpdateTime();

    @SerializedName("ic")
    public abstract String getInstallCount();

    /**
     * A plain int, so it reads as 0 when the key is absent.
     */
    @SerializedName("ms")
    public abstract int getMinSdkVersion();

    @SerializedName("vn")
    public abstract String getVersionName();

    public abstract DetailBuilder toBuilder();

    // The app's own names for the same keys.

    @Override
    public String getPath() {
        // Code that asks an AppElement for its path gets the value of the "p" key.
        return getPackageName();
    }

    @Override
    public String getApi() {
        return getAppId();
    }

    @Override
    public Image.Basic getImage() {
        return getIcon();
    }

    @Override
    public String getStatus() {
        return getShareText();
    }

    @Override
    public DetailCover.Basic getDetailCover() {
        return getCover();
    }

    @Override
    public NetworkElement.Basic getApkRef() {
        return getAppReport();
    }

    @Override
    public NetworkElement.Basic getApkDiff() {
        return getCompatibilityCheck();
    }

    /**
     * getFeatured returns the "fapd" value, which may be null because it is a Boolean.
     */
    @Override
    public Boolean getFeatured() {
        return getApOrApd();
    }

    @Override
    public RemoteFile getPatchApk() {
        return getPatch();
    }

    @Override
    public List<RemoteFile> getAdditionalFiles() {
        return getAdditionalData();
    }

    @Override
    public String getMd5() {
        return getObbMd5();
    }

    /**
     * Returns the inherited name, so a Detail's title and name are always the same.
     */
    public String getTitle() {
        return getName();
    }

    @Override
    public ElementBuilder toElementBuilder() {
        // Lets code that copies any Element through toElementBuilder get a DetailBuilder.
        return toBuilder();
    }

    public static TypeAdapter<Detail> typeAdapter(Gson gson) {
        // Gson builds Detail with $AutoValue_Detail's adapter, which Element.applyDefaultFlags
        // wraps before it is returned.
        return Element.applyDefaultFlags(new $AutoValue_Detail.DetailTypeAdapter(gson, false));
    }

    /**
     * The rows of the page, top to bottom: cover, header, buttons, motto, screenshots, rates,
     * the user's own rate and comment, comments, reviews, developer, then the server's own rows.
     */
    public List<Element> elementsFor(DetailPresenter presenter) {
        // Starts from the cover and header rows, in the ArrayList made by the static overload, so
        // rows can be added below.
        List<Element> list = elementsFor(presenter, this);
        // The buttons row is always added, right after the header.
        list.add(DetailButtonsViewButtons.builder().setApp(this).build());
        // The server's action buttons are added one by one as rows of their own.
        if (getActionButtons() != null && !getActionButtons().isEmpty()) {
            list.addAll(getActionButtons());
        }
        if (getMotto() != null) {
            // Mutates the motto held by this Detail, so each call to elementsFor sets it to the
            // latest presenter and to the package name.
            getMotto().setDetail(presenter);
            getMotto().setSourceId(getPackageName());
            list.add(getMotto());
        }
        if (getScreenshots() != null && !getScreenshots().isEmpty()) {
            // The screenshots are grouped into one row, identified by the package name.
            list.add(ScreenshotGroupView.Screenshots.builder().setId(getPackageName()).setScreenshots(getScreenshots()).build());
        }
        if (getRates() != null) {
            list.add(RatesInfoView.Rates.fromSource(getRates()).build());
        }
        // The rate row is always added, whether or not the user has rated.
        list.add(DetailRateView.Model.create(presenter, this));
        if (getUserComment() != null) {
            list.add(getUserComment());
        }
        if (getComments() != null && !getComments().isEmpty()) {
            // Only a row built from this Detail is added here, not the comments themselves.
            list.add(GoCommentsView.GoComments.newBuilder().fromDetail(this).build());
        }
        if (getReviews() != null && !getReviews().isEmpty()) {
            list.add(ReviewsView.Reviews.create(getReviews()).build());
        }
        if (getDeveloper() != null) {
            // Worked case: a detail with a cover and nothing optional gives cover, info, buttons
            // and rate, which is four rows.
            list.add(DeveloperView.Developer.newBuilder().fromDetail(this).build());
        }
        // The server's own rows always come last, after the developer row.
        if (getElements() != null) {
            list.addAll(getElements());
        }
        return list;
    }

    /**
     * The rows an app from a list already has (cover and header), shown while its page loads.
     */
    public static List<Element> elementsFor(DetailPresenter presenter, AppElement app) {
        List<Element> list = new ArrayList<>();
        // fromAppElement may return null, and then the page has no cover row. The info row then
        // comes first.
        DetailCoverView.Cover.CoverBuilder cover = DetailCoverView.Cover.fromAppElement(app);
        if (cover != null) {
            list.add(cover.build());
        }
        list.add(DetailInfoView.Info.builder()
                .setIcon(app.getImage() == null ? null : app.getImage().getUrl())
                .setTitle(app.getName())
                .setDeveloper(app.getDeveloper())
                .setApp(app)
                .build());
        return list;
    }

    /**
     * Each setter returns the builder, so calls can be chained before build().
     */
    public abstract static class DetailBuilder extends ElementBuilder<DetailBuilder, Detail> {
        public abstract DetailBuilder setPackageName(String packageName);

        public abstract DetailBuilder setVersionCode(int versionCode);

        public abstract DetailBuilder setName(String name);

        public abstract DetailBuilder setIcon(Image.Basic icon);

        public abstract DetailBuilder setOffer(Offer offer);

        public abstract DetailBuilder setRating(float rating);

        public abstract DetailBuilder setCover(DetailCover.Basic cover);

        public abstract DetailBuilder setDeveloper(Developer.Basic developer);

        public abstract DetailBuilder setApk(RemoteFile apk);

        public abstract DetailBuilder setCompatibilityCheck(NetworkElement.Basic compatibilityCheck);

        public abstract DetailBuilder setPatch(RemoteFile patch);

        public abstract DetailBuilder setAdditionalData(List<RemoteFile> additionalData);

        public abstract DetailBuilder setCompatibility(Compatibility compatibility);

        public abstract DetailBuilder setUserComment(UserComment userComment);

        public abstract DetailBuilder setWished(boolean wished);
    }
}
