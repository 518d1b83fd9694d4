/*
 * Holds one detail record as an immutable Detail: one final field per property, getters that
 * return each field as stored, and equals, hashCode and toString computed over all forty-four
 * properties. Only atom and flags are reference properties that may not be null; the constructor
 * and their builder setters throw NullPointerException for them. AutoValueBuilder keeps the same
 * properties in mutable, boxed form. toBuilder seeds it from an existing Detail, setters change
 * single values, and buildElement checks the required values before creating an AutoValue_Detail.
 * Lists and other objects are kept by reference, not copied.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.detail.motto.MottoView;
import ir.quavilin.peltetia.universe.detail.reviews.ReviewView;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotView;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

/**
 * Abstract, so instances exist only through subclasses; buildElement below creates them as
 * AutoValue_Detail.
 */
abstract class $$AutoValue_Detail extends Detail {
    /**
     * Required: the constructor rejects null, so equals and hashCode use it without a null guard.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    /**
     * Required like atom, and for the same reason it is dereferenced directly in equals and
     * hashCode.
     */
    private final Flags flags;
    private final List<Element> options;
    private final String packageName;
    /**
     * Primitive, so it cannot be null here; the builder holds it as Integer so that "unset" can be
     * told apart from 0.
     */
    private final int versionCode;
    private final String name;
    private final String appId;
    private final Image.Basic icon;
    private final Offer offer;
    /**
     * Compared and hashed by its bit pattern, not by ==, so that equals and hashCode agree for NaN
     * and signed zero.
     */
    private final float rating;
    private final String shareText;
    private final DetailCover.Basic cover;
    private final Developer.Basic developer;
    private final RemoteFile apk;
    private final NetworkElement.Basic appReport;
    private final NetworkElement.Basic compatibilityCheck;
    /**
     * Boxed Boolean, unlike hasIab and wished, so null is a distinct third value; it adds 0 to the
     * hash and matches only another null in equals.
     */
    private final Boolean apOrApd;
    private final RemoteFile patch;
    private final List<RemoteFile> additionalData;
    private final Compatibility compatibility;
    private final String obbMd5;
    /**
     * Primitive, but still listed as required in buildElement because the builder stores it as
     * Boolean.
     */
    private final boolean hasIab;
    private final String commentUrl;
    private final String commentEditUrl;
    private final UserComment userComment;
    private final List<Element> actionButtons;
    private final MottoView.Motto motto;
    private final List<ScreenshotView.Screenshot> screenshots;
    private final Rates rates;
    private final List<Comment.Basic> comments;
    private final NetworkElement.Basic commentsTarget;
    private final List<ReviewView.ReviewItem> reviews;
    private final String permissions;
    private final List<Element> elements;
    private final boolean wished;
    private final String description;
    private final String descriptionSecondary;
    private final String updateTime;
    private final String installCount;
    private final int minSdkVersion;
    private final String versionName;
    
    /**
     * Takes every property positionally in declaration order; several neighbours share a type
     * (many String, List<Element> and NetworkElement.Basic parameters), so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    $$AutoValue_Detail(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String packageName, int versionCode, String name, String appId, Image.Basic icon, Offer offer, float rating, String shareText, DetailCover.Basic cover, Developer.Basic developer, RemoteFile apk, NetworkElement.Basic appReport, NetworkElement.Basic compatibilityCheck, Boolean apOrApd, RemoteFile patch, List<RemoteFile> additionalData, Compatibility compatibility, String obbMd5, boolean hasIab, String commentUrl, String commentEditUrl, UserComment userComment, List<Element> actionButtons, MottoView.Motto motto, List<ScreenshotView.Screenshot> screenshots, Rates rates, List<Comment.Basic> comments, NetworkElement.Basic commentsTarget, List<ReviewView.ReviewItem> reviews, String permissions, List<Element> elements, boolean wished, String description, String descriptionSecondary, String updateTime, String installCount, int minSdkVersion, String versionName) {
        // Checked before assignment so the object never holds a null atom; every other reference
        // parameter is accepted as null.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        // Optional references are stored exactly as given, including null and the caller's own
        // list instances.
        this.id = id;
        this.events = events;
        this.target = target;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        this.flags = flags;
        this.options = options;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.name = name;
        this.appId = appId;
        this.icon = icon;
        this.offer = offer;
        this.rating = rating;
        this.shareText = shareText;
        this.cover = cover;
        this.developer = developer;
        this.apk = apk;
        this.appReport = appReport;
        this.compatibilityCheck = compatibilityCheck;
        this.apOrApd = apOrApd;
        this.patch = patch;
        this.additionalData = additionalData;
        this.compatibility = compatibility;
        this.obbMd5 = obbMd5;
        this.hasIab = hasIab;
        this.commentUrl = commentUrl;
        this.commentEditUrl = commentEditUrl;
        this.userComment = userComment;
        this.actionButtons = actionButtons;
        this.motto = motto;
        this.screenshots = screenshots;
        this.rates = rates;
        this.comments = comments;
        this.commentsTarget = commentsTarget;
        this.reviews = reviews;
        this.permissions = permissions;
        this.elements = elements;
        this.wished = wished;
        this.description = description;
        this.descriptionSecondary = descriptionSecondary;
        this.updateTime = updateTime;
        this.installCount = installCount;
        this.minSdkVersion = minSdkVersion;
        this.versionName = versionName;
    }

    /**
     * Each getter's SerializedName gives its key; these first six properties use an "e_" key with
     * the full property name as alternate.
     */
    @SerializedName(value = "e_a", alternate = "atom")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = "id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = "events")
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = "target")
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = "flags")
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = "options")
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * From here on each property has only its short key and no alternate name.
     */
    @SerializedName(value = "p")
    @Override
    public String getPackageName() {
        return packageName;
    }

    @SerializedName(value = "v")
    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @SerializedName(value = "n")
    @Override
    public String getName() {
        return name;
    }

    @SerializedName(value = "api")
    @Override
    public String getAppId() {
        return appId;
    }

    @SerializedName(value = "i")
    @Override
    public Image.Basic getIcon() {
        return icon;
    }

    @SerializedName(value = "o")
    @Override
    public Offer getOffer() {
        return offer;
    }

    /**
     * Returned as a primitive float; equals compares it through floatToIntBits rather than ==.
     */
    @SerializedName(value = "r")
    @Override
    public float getRating() {
        return rating;
    }

    @SerializedName(value = "st")
    @Override
    public String getShareText() {
        return shareText;
    }

    @SerializedName(value = "c")
    @Override
    public DetailCover.Basic getCover() {
        return cover;
    }

    @SerializedName(value = "d")
    @Override
    public Developer.Basic getDeveloper() {
        return developer;
    }

    @SerializedName(value = "ap")
    @Override
    public RemoteFile getApk() {
        return apk;
    }

    @SerializedName(value = "apr")
    @Override
    public NetworkElement.Basic getAppReport() {
        return appReport;
    }

    @SerializedName(value = "apd")
    @Override
    public NetworkElement.Basic getCompatibilityCheck() {
        return compatibilityCheck;
    }

    /**
     * May return null, since neither the constructor nor the builder checks this Boolean.
     */
    @SerializedName(value = "fapd")
    @Override
    public Boolean getApOrApd() {
        return apOrApd;
    }

    @SerializedName(value = "pa")
    @Override
    public RemoteFile getPatch() {
        return patch;
    }

    @SerializedName(value = "ad")
    @Override
    public List<RemoteFile> getAdditionalData() {
        return additionalData;
    }

    @SerializedName(value = "cp")
    @Override
    public Compatibility getCompatibility() {
        return compatibility;
    }

    /**
     * The key is the upper-case "MD5", unlike the lower-case keys around it, so it must be matched
     * exactly.
     */
    @SerializedName(value = "MD5")
    @Override
    public String getObbMd5() {
        return obbMd5;
    }

    /**
     * Primitive boolean, so this never returns null, even though the builder tracks it as a
     * Boolean.
     */
    @SerializedName(value = "ib")
    @Override
    public boolean isHasIab() {
        return hasIab;
    }

    @SerializedName(value = "cu")
    @Override
    public String getCommentUrl() {
        return commentUrl;
    }

    @SerializedName(value = "ce")
    @Override
    public String getCommentEditUrl() {
        return commentEditUrl;
    }

    @SerializedName(value = "uc")
    @Override
    public UserComment getUserComment() {
        return userComment;
    }

    @SerializedName(value = "b")
    @Override
    public List<Element> getActionButtons() {
        return actionButtons;
    }

    @SerializedName(value = "m")
    @Override
    public MottoView.Motto getMotto() {
        return motto;
    }

    @SerializedName(value = "s")
    @Override
    public List<ScreenshotView.Screenshot> getScreenshots() {
        return screenshots;
    }

    @SerializedName(value = "rt")
    @Override
    public Rates getRates() {
        return rates;
    }

    @SerializedName(value = "cs")
    @Override
    public List<Comment.Basic> getComments() {
        return comments;
    }

    @SerializedName(value = "ct")
    @Override
    public NetworkElement.Basic getCommentsTarget() {
        return commentsTarget;
    }

    @SerializedName(value = "rs")
    @Override
    public List<ReviewView.ReviewItem> getReviews() {
        return reviews;
    }

    @SerializedName(value = "ps")
    @Override
    public String getPermissions() {
        return permissions;
    }

    @SerializedName(value = "e")
    @Override
    public List<Element> getElements() {
        return elements;
    }

    @SerializedName(value = "w")
    @Override
    public boolean isWished() {
        return wished;
    }

    @SerializedName(value = "dc")
    @Override
    public String getDescription() {
        return description;
    }

    @SerializedName(value = "ds")
    @Override
    public String getDescriptionSecondary() {
        return descriptionSecondary;
    }

    @SerializedName(value = "ut")
    @Override
    public String getUpdateTime() {
        return updateTime;
    }

    @SerializedName(value = "ic")
    @Override
    public String getInstallCount() {
        return installCount;
    }

    @SerializedName(value = "ms")
    @Override
    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    @SerializedName(value = "vn")
    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        // Prints every property in declaration order as name=value, and string concatenation shows
        // nulls as "null". Two labels, app_id and app_report, differ from the field names appId
        // and appReport, so a text search for those field names finds nothing here.
        return "Detail{"
             + "atom=" + atom + ", "
             + "id=" + id + ", "
             + "events=" + events + ", "
             + "target=" + target + ", "
             + "flags=" + flags + ", "
             + "options=" + options + ", "
             + "packageName=" + packageName + ", "
             + "versionCode=" + versionCode + ", "
             + "name=" + name + ", "
             + "app_id=" + appId + ", "
             + "icon=" + icon + ", "
             + "offer=" + offer + ", "
             + "rating=" + rating + ", "
             + "shareText=" + shareText + ", "
             + "cover=" + cover + ", "
             + "developer=" + developer + ", "
             + "apk=" + apk + ", "
             + "app_report=" + appReport + ", "
             + "compatibilityCheck=" + compatibilityCheck + ", "
             + "apOrApd=" + apOrApd + ", "
             + "patch=" + patch + ", "
             + "additionalData=" + additionalData + ", "
             + "compatibility=" + compatibility + ", "
             + "obbMd5=" + obbMd5 + ", "
             + "hasIab=" + hasIab + ", "
             + "commentUrl=" + commentUrl + ", "
             + "commentEditUrl=" + commentEditUrl + ", "
             + "userComment=" + userComment + ", "
             + "actionButtons=" + actionButtons + ", "
             + "motto=" + motto + ", "
             + "screenshots=" + screenshots + ", "
             + "rates=" + rates + ", "
             + "comments=" + comments + ", "
             + "commentsTarget=" + commentsTarget + ", "
             + "reviews=" + reviews + ", "
             + "permissions=" + permissions + ", "
             + "elements=" + elements + ", "
             + "wished=" + wished + ", "
             + "description=" + description + ", "
             + "descriptionSecondary=" + descriptionSecondary + ", "
             + "updateTime=" + updateTime + ", "
             + "installCount=" + installCount + ", "
             + "minSdkVersion=" + minSdkVersion + ", "
             + "versionName=" + versionName
             + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips comparing all forty-four properties.
        if (o == this) {
            return true;
        }
        // Accepts any Detail, not only this class, and reads the other side through its getters,
        // so an object of a different Detail subclass with the same values compares equal.
        if (o instanceof Detail) {
            Detail that = (Detail) o;
            // Compares in field order and stops at the first mismatch. Nullable references match
            // when both are null. atom and flags are compared directly because they cannot be null
            // here. rating goes through floatToIntBits, so NaN equals NaN while 0.0f and -0.0f
            // differ.
            return (this.atom.equals(that.getAtom()))
                 && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                 && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                 && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                 && (this.flags.equals(that.getFlags()))
                 && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                 && ((this.packageName == null) ? (that.getPackageName() == null) : this.packageName.equals(that.getPackageName()))
                 && (this.versionCode == that.getVersionCode())
                 && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                 && ((this.appId == null) ? (that.getAppId() == null) : this.appId.equals(that.getAppId()))
                 && ((this.icon == null) ? (that.getIcon() == null) : this.icon.equals(that.getIcon()))
                 && ((this.offer == null) ? (that.getOffer() == null) : this.offer.equals(that.getOffer()))
                 && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
                 && ((this.shareText == null) ? (that.getShareText() == null) : this.shareText.equals(that.getShareText()))
                 && ((this.cover == null) ? (that.getCover() == null) : this.cover.equals(that.getCover()))
                 && ((this.developer == null) ? (that.getDeveloper() == null) : this.developer.equals(that.getDeveloper()))
                 && ((this.apk == null) ? (that.getApk() == null) : this.apk.equals(that.getApk()))
                 && ((this.appReport == null) ? (that.getAppReport() == null) : this.appReport.equals(that.getAppReport()))
                 && ((this.compatibilityCheck == null) ? (that.getCompatibilityCheck() == null) : this.compatibilityCheck.equals(that.getCompatibilityCheck()))
                 && ((this.apOrApd == null) ? (that.getApOrApd() == null) : this.apOrApd.equals(that.getApOrApd()))
                 && ((this.patch == null) ? (that.getPatch() == null) : this.patch.equals(that.getPatch()))
                 && ((this.additionalData == null) ? (that.getAdditionalData() == null) : this.additionalData.equals(that.getAdditionalData()))
                 && ((this.compatibility == null) ? (that.getCompatibility() == null) : this.compatibility.equals(that.getCompatibility()))
                 && ((this.obbMd5 == null) ? (that.getObbMd5() == null) : this.obbMd5.equals(that.getObbMd5()))
                 && (this.hasIab == that.isHasIab())
                 && ((this.commentUrl == null) ? (that.getCommentUrl() == null) : this.commentUrl.equals(that.getCommentUrl()))
                 && ((this.commentEditUrl == null) ? (that.getCommentEditUrl() == null) : this.commentEditUrl.equals(that.getCommentEditUrl()))
                 && ((this.userComment == null) ? (that.getUserComment() == null) : this.userComment.equals(that.getUserComment()))
                 && ((this.actionButtons == null) ? (that.getActionButtons() == null) : this.actionButtons.equals(that.getActionButtons()))
                 && ((this.motto == null) ? (that.getMotto() == null) : this.motto.equals(that.getMotto()))
                 && ((this.screenshots == null) ? (that.getScreenshots() == null) : this.screenshots.equals(that.getScreenshots()))
                 && ((this.rates == null) ? (that.getRates() == null) : this.rates.equals(that.getRates()))
                 && ((this.comments == null) ? (that.getComments() == null) : this.comments.equals(that.getComments()))
                 && ((this.commentsTarget == null) ? (that.getCommentsTarget() == null) : this.commentsTarget.equals(that.getCommentsTarget()))
                 && ((this.reviews == null) ? (that.getReviews() == null) : this.reviews.equals(that.getReviews()))
                 && ((this.permissions == null) ? (that.getPermissions() == null) : this.permissions.equals(that.getPermissions()))
                 && ((this.elements == null) ? (that.getElements() == null) : this.elements.equals(that.getElements()))
                 && (this.wished == that.isWished())
                 && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
                 && ((this.descriptionSecondary == null) ? (that.getDescriptionSecondary() == null) : this.descriptionSecondary.equals(that.getDescriptionSecondary()))
                 && ((this.updateTime == null) ? (that.getUpdateTime() == null) : this.updateTime.equals(that.getUpdateTime()))
                 && ((this.installCount == null) ? (that.getInstallCount() == null) : this.installCount.equals(that.getInstallCount()))
                 && (this.minSdkVersion == that.getMinSdkVersion())
                 && ((this.versionName == null) ? (that.getVersionName() == null) : this.versionName.equals(that.getVersionName()));
        }
        // Anything that is not a Detail, including null, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each property into h in the same order as equals: multiply by 1000003, then XOR
        // the property's hash, using 0 for null. For example, h starts at 1 and becomes 1000003;
        // if atom hashes to 5, it becomes 1000003 ^ 5 = 1000006. Later multiplications overflow
        // int and wrap around, which only scrambles the bits further.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.events == null) ? 0 : this.events.hashCode();
        h *= 1000003;
        h ^= (this.target == null) ? 0 : this.target.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        h *= 1000003;
        h ^= (this.options == null) ? 0 : this.options.hashCode();
        h *= 1000003;
        h ^= (this.packageName == null) ? 0 : this.packageName.hashCode();
        h *= 1000003;
        // A primitive int contributes its own value through the XOR.
        h ^= this.versionCode;
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.appId == null) ? 0 : this.appId.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.offer == null) ? 0 : this.offer.hashCode();
        h *= 1000003;
        // Uses the same bit pattern as equals, so equal ratings always hash alike; 4.5f, for
        // example, contributes 0x40900000.
        h ^= Float.floatToIntBits(this.rating);
        h *= 1000003;
        h ^= (this.shareText == null) ? 0 : this.shareText.hashCode();
        h *= 1000003;
        h ^= (this.cover == null) ? 0 : this.cover.hashCode();
        h *= 1000003;
        h ^= (this.developer == null) ? 0 : this.developer.hashCode();
        h *= 1000003;
        h ^= (this.apk == null) ? 0 : this.apk.hashCode();
        h *= 1000003;
        h ^= (this.appReport == null) ? 0 : this.appReport.hashCode();
        h *= 1000003;
        h ^= (this.compatibilityCheck == null) ? 0 : this.compatibilityCheck.hashCode();
        h *= 1000003;
        h ^= (this.apOrApd == null) ? 0 : this.apOrApd.hashCode();
        h *= 1000003;
        h ^= (this.patch == null) ? 0 : this.patch.hashCode();
        h *= 1000003;
        h ^= (this.additionalData == null) ? 0 : this.additionalData.hashCode();
        h *= 1000003;
        h ^= (this.compatibility == null) ? 0 : this.compatibility.hashCode();
        h *= 1000003;
        h ^= (this.obbMd5 == null) ? 0 : this.obbMd5.hashCode();
        h *= 1000003;
        // 1231 and 1237 are what Boolean.hashCode returns for true and false.
        h ^= this.hasIab ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.commentUrl == null) ? 0 : this.commentUrl.hashCode();
        h *= 1000003;
        h ^= (this.commentEditUrl == null) ? 0 : this.commentEditUrl.hashCode();
        h *= 1000003;
        h ^= (this.userComment == null) ? 0 : this.userComment.hashCode();
        h *= 1000003;
        h ^= (this.actionButtons == null) ? 0 : this.actionButtons.hashCode();
        h *= 1000003;
        h ^= (this.motto == null) ? 0 : this.motto.hashCode();
        h *= 1000003;
        h ^= (this.screenshots == null) ? 0 : this.screenshots.hashCode();
        h *= 1000003;
        h ^= (this.rates == null) ? 0 : this.rates.hashCode();
        h *= 1000003;
        h ^= (this.comments == null) ? 0 : this.comments.hashCode();
        h *= 1000003;
        h ^= (this.commentsTarget == null) ? 0 : this.commentsTarget.hashCode();
        h *= 1000003;
        h ^= (this.reviews == null) ? 0 : this.reviews.hashCode();
        h *= 1000003;
        h ^= (this.permissions == null) ? 0 : this.permissions.hashCode();
        h *= 1000003;
        h ^= (this.elements == null) ? 0 : this.elements.hashCode();
        h *= 1000003;
        // Same true/false constants as hasIab, keeping both primitive booleans consistent with
        // Boolean.hashCode.
        h ^= this.wished ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= (this.descriptionSecondary == null) ? 0 : this.descriptionSecondary.hashCode();
        h *= 1000003;
        h ^= (this.updateTime == null) ? 0 : this.updateTime.hashCode();
        h *= 1000003;
        h ^= (this.installCount == null) ? 0 : this.installCount.hashCode();
        h *= 1000003;
        h ^= this.minSdkVersion;
        h *= 1000003;
        h ^= (this.versionName == null) ? 0 : this.versionName.hashCode();
        return h;
    }

    @Override
    public DetailBuilder toBuilder() {
        // Starts a builder holding every current value, so a modified Detail can be built while
        // this one stays unchanged; lists and other objects are shared with the builder, not
        // copied.
        return new $$AutoValue_Detail.AutoValueBuilder(this);
    }

    /**
     * Mutable counterpart of the record. Primitive properties are held boxed (Integer, Float,
     * Boolean) so that null can mean "never set", which buildElement uses to report missing
     * required values.
     */
    static final class AutoValueBuilder extends Detail.DetailBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String packageName;
        /**
         * Null until a value arrives through setVersionCode or the copying constructor;
         * buildElement requires it.
         */
        private Integer versionCode;
        private String name;
        private String appId;
        private Image.Basic icon;
        private Offer offer;
        private Float rating;
        private String shareText;
        private DetailCover.Basic cover;
        private Developer.Basic developer;
        private RemoteFile apk;
        private NetworkElement.Basic appReport;
        private NetworkElement.Basic compatibilityCheck;
        private Boolean apOrApd;
        private RemoteFile patch;
        private List<RemoteFile> additionalData;
        private Compatibility compatibility;
        private String obbMd5;
        private Boolean hasIab;
        private String commentUrl;
        private String commentEditUrl;
        private UserComment userComment;
        private List<Element> actionButtons;
        private MottoView.Motto motto;
        private List<ScreenshotView.Screenshot> screenshots;
        private Rates rates;
        private List<Comment.Basic> comments;
        private NetworkElement.Basic commentsTarget;
        private List<ReviewView.ReviewItem> reviews;
        private String permissions;
        private List<Element> elements;
        private Boolean wished;
        private String description;
        private String descriptionSecondary;
        private String updateTime;
        private String installCount;
        private Integer minSdkVersion;
        private String versionName;
        
        /**
         * Empty builder: every field starts null, and buildElement rejects it until each required
         * property holds a value.
         */
        AutoValueBuilder() {
        }
        
        /**
         * Copies every property from source through its getters, boxing the primitives, so a
         * builder made by toBuilder passes buildElement's checks right away. Properties that have
         * no setter in this class, such as appId or shareText, get values in this class only
         * through this constructor.
         */
        private AutoValueBuilder(Detail source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            this.packageName = source.getPackageName();
            this.versionCode = source.getVersionCode();
            this.name = source.getName();
            this.appId = source.getAppId();
            this.icon = source.getIcon();
            this.offer = source.getOffer();
            // Autoboxes the primitive float, so the field is non-null from here on.
            this.rating = source.getRating();
            this.shareText = source.getShareText();
            this.cover = source.getCover();
            this.developer = source.getDeveloper();
            this.apk = source.getApk();
            this.appReport = source.getAppReport();
            this.compatibilityCheck = source.getCompatibilityCheck();
            this.apOrApd = source.getApOrApd();
            this.patch = source.getPatch();
            this.additionalData = source.getAdditionalData();
            this.compatibility = source.getCompatibility();
            this.obbMd5 = source.getObbMd5();
            this.hasIab = source.isHasIab();
            this.commentUrl = source.getCommentUrl();
            this.commentEditUrl = source.getCommentEditUrl();
            this.userComment = source.getUserComment();
            this.actionButtons = source.getActionButtons();
            this.motto = source.getMotto();
            this.screenshots = source.getScreenshots();
            this.rates = source.getRates();
            this.comments = source.getComments();
            this.commentsTarget = source.getCommentsTarget();
            this.reviews = source.getReviews();
            this.permissions = source.getPermissions();
            this.elements = source.getElements();
            this.wished = source.isWished();
            this.description = source.getDescription();
            this.descriptionSecondary = source.getDescriptionSecondary();
            this.updateTime = source.getUpdateTime();
            this.installCount = source.getInstallCount();
            this.minSdkVersion = source.getMinSdkVersion();
            this.versionName = source.getVersionName();
        }
        
        @Override
        public DetailBuilder setAtom(Atom atom) {
            // Rejects null immediately, so the error points at this setter call instead of
            // surfacing later in buildElement.
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        
        /**
         * Optional properties: each setter stores its argument unchanged, null included, and
         * returns this so calls can be chained.
         */
        @Override
        public DetailBuilder setId(String id) {
            this.id = id;
            return this;
        }
        
        @Override
        public DetailBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        
        @Override
        public DetailBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        
        @Override
        public DetailBuilder setFlags(Flags flags) {
            // Rejects null for the same reason as setAtom; flags must be non-null in every built
            // record.
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        
        @Override
        public DetailBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        
        @Override
        public DetailBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
        
        @Override
        public DetailBuilder setVersionCode(int versionCode) {
            // Stored boxed; once set it can no longer be null, so buildElement's versionCode check
            // passes.
            this.versionCode = versionCode;
            return this;
        }
        
        @Override
        public DetailBuilder setName(String name) {
            this.name = name;
            return this;
        }
        
        @Override
        public DetailBuilder setIcon(Image.Basic icon) {
            this.icon = icon;
            return this;
        }
        
        @Override
        public DetailBuilder setOffer(Offer offer) {
            this.offer = offer;
            return this;
        }
        
        @Override
        public DetailBuilder setRating(float rating) {
            // Boxed on store, which satisfies the rating check in buildElement.
            this.rating = rating;
            return this;
        }
        
        @Override
        public DetailBuilder setCover(DetailCover.Basic cover) {
            this.cover = cover;
            return this;
        }
        
        @Override
        public DetailBuilder setDeveloper(Developer.Basic developer) {
            this.developer = developer;
            return this;
        }
        
        @Override
        public DetailBuilder setApk(RemoteFile apk) {
            this.apk = apk;
            return this;
        }
        
        @Override
        public DetailBuilder setCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
            this.compatibilityCheck = compatibilityCheck;
            return this;
        }
        
        @Override
        public DetailBuilder setPatch(RemoteFile patch) {
            this.patch = patch;
            return this;
        }
        
        @Override
        public DetailBuilder setAdditionalData(List<RemoteFile> additionalData) {
            // Stores the caller's list reference itself, so later changes to that list show
            // through in any record built from this builder.
            this.additionalData = additionalData;
            return this;
        }
        
        @Override
        public DetailBuilder setCompatibility(Compatibility compatibility) {
            this.compatibility = compatibility;
            return this;
        }
        
        @Override
        public DetailBuilder setUserComment(UserComment userComment) {
            this.userComment = userComment;
            return this;
        }
        
        @Override
        public DetailBuilder setWished(boolean wished) {
            // Boxed on store; after this call the wished check in buildElement passes.
            this.wished = wished;
            return this;
        }
        
        @Override
        protected Detail buildElement() {
            // Collects the name of each unset required property, each with a leading space, so one
            // exception reports every gap. For example, with versionCode and wished unset the
            // message is "Missing required properties: versionCode wished".
            String missing = "";
            // Checked even though setAtom refuses null, because a builder from the empty
            // constructor may never have had setAtom called.
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            // A boxed primitive is null only if neither its setter nor the copying constructor
            // filled it.
            if (this.versionCode == null) {
                missing += " versionCode";
            }
            if (this.rating == null) {
                missing += " rating";
            }
            if (this.hasIab == null) {
                missing += " hasIab";
            }
            if (this.wished == null) {
                missing += " wished";
            }
            if (this.minSdkVersion == null) {
                missing += " minSdkVersion";
            }
            // An empty string means every required value is present.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes every builder field in declaration order; the required ones were confirmed
            // non-null just above, and optional ones go through as null when unset.
            return new AutoValue_Detail(
                this.atom,
                this.id,
                this.events,
                this.target,
                this.flags,
                this.options,
                this.packageName,
                this.versionCode,
                this.name,
                this.appId,
                this.icon,
                this.offer,
                this.rating,
                this.shareText,
                this.cover,
                this.developer,
                this.apk,
                this.appReport,
                this.compatibilityCheck,
                this.apOrApd,
                this.patch,
                this.additionalData,
                this.compatibility,
                this.obbMd5,
                this.hasIab,
                this.commentUrl,
                this.commentEditUrl,
                this.userComment,
                this.actionButtons,
                this.motto,
                this.screenshots,
                this.rates,
                this.comments,
                this.commentsTarget,
                this.reviews,
                this.permissions,
                this.elements,
                this.wished,
                this.description,
                this.descriptionSecondary,
                this.updateTime,
                this.installCount,
                this.minSdkVersion,
                this.versionName);
        }
    }

}
