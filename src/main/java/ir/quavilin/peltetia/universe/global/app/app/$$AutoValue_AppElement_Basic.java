/*
 * Holds an immutable app-listing element of 24 values, two of them primitives, and a mutable
 * Builder that assembles one. Values reach an instance through the package-private constructor,
 * which Builder.buildElement calls via AutoValue_AppElement_Basic once atom, flags, versionCode
 * and rating are all set. toBuilder and builder copy every getter's value into a new Builder, so a
 * caller can change some values and build again. Getters carry Gson keys, and equals and hashCode
 * cover all 24 values in the same order.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

/**
 * Abstract holder of the values; objects are made by constructing AutoValue_AppElement_Basic,
 * never this class directly.
 */
abstract class $$AutoValue_AppElement_Basic extends AppElement.Basic {

    /**
     * Exposes toBuilder through the generic Element builder type, so code that only knows Element
     * can copy and edit this element; the returned builder already holds every value of this
     * instance.
     */
    public Element.ElementBuilder builder() {
        return this.toBuilder();
    }
    /**
     * Required: the constructor and setAtom reject null, and equals and hashCode dereference it
     * without a null check.
     */
    private final Atom atom;
    private final String id;
    private final List<Event> events;
    private final Element target;
    /**
     * Required in the same way as atom: null is rejected at construction and in setFlags, and it
     * is used unguarded in equals and hashCode.
     */
    private final Flags flags;
    private final List<Element> options;
    /**
     * Read through getPath, not a same-named getter; equals, hashCode and the Builder copy
     * constructor all rely on this field-to-getter pairing.
     */
    private final String packageName;
    /**
     * Primitive here, while the Builder keeps it as Integer so that "never set" can be told apart
     * from 0.
     */
    private final int versionCode;
    private final String name;
    /**
     * Read through getApi; the Builder has no setter for it, so a value only carries over from a
     * source element through toBuilder.
     */
    private final String appId;
    private final Image.Basic icon;
    private final Offer offer;
    /**
     * Compared and hashed by its raw float bits, so NaN equals NaN while 0.0f and -0.0f are
     * unequal.
     */
    private final float rating;
    /**
     * Read through getStatus; like appId it has no Builder setter and only survives a toBuilder
     * copy.
     */
    private final String shareText;
    private final DetailCover.Basic cover;
    private final Developer.Basic developer;
    private final RemoteFile apk;
    /**
     * Read through getApkRef; no Builder setter assigns it, so it is carried only by copying.
     */
    private final NetworkElement.Basic appReport;
    /**
     * Read through getApkDiff, though its setter and delegating builder method use the field's own
     * name.
     */
    private final NetworkElement.Basic compatibilityCheck;
    /**
     * Boxed Boolean read through getFeatured, so it may be null as well as true or false; no
     * Builder setter assigns it.
     */
    private final Boolean apOrApd;
    private final RemoteFile patch;
    private final List<RemoteFile> additionalData;
    private final Compatibility compatibility;
    /**
     * Read through getMd5 under the upper-case key "MD5"; no Builder setter assigns it.
     */
    private final String obbMd5;

    /**
     * Only atom and flags are null-checked, each throwing NullPointerException with its name;
     * every other reference may be null, and lists are stored as passed, so later changes to a
     * passed list show through the getters.
     */
    $$AutoValue_AppElement_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String packageName, int versionCode, String name, String appId, Image.Basic icon, Offer offer, float rating, String shareText, DetailCover.Basic cover, Developer.Basic developer, RemoteFile apk, NetworkElement.Basic appReport, NetworkElement.Basic compatibilityCheck, Boolean apOrApd, RemoteFile patch, List<RemoteFile> additionalData, Compatibility compatibility, String obbMd5) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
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
    }

    /**
     * Uses the short key "e_a" with "atom" as an alternate name; the five other base element
     * getters below follow the same short-key-plus-alternate pattern.
     */
    @SerializedName(value = "e_a", alternate = {"atom"})
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "e_i", alternate = {"id"})
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "e_e", alternate = {"events"})
    @Override
    public List<Event> getEvents() {
        return events;
    }

    @SerializedName(value = "e_t", alternate = {"target"})
    @Override
    public Element getTarget() {
        return target;
    }

    @SerializedName(value = "e_f", alternate = {"flags"})
    @Override
    public Flags getFlags() {
        return flags;
    }

    @SerializedName(value = "e_o", alternate = {"options"})
    @Override
    public List<Element> getOptions() {
        return options;
    }

    /**
     * The six app-specific keys from here on have no alternates, so only the short form is named.
     */
    @SerializedName(value = "p")
    @Override
    public String getPath() {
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
    public String getApi() {
        return appId;
    }

    @SerializedName(value = "i")
    @Override
    public Image.Basic getImage() {
        return icon;
    }

    @SerializedName(value = "o")
    @Override
    public Offer getOffer() {
        return offer;
    }

    @SerializedName(value = "r")
    @Override
    public float getRating() {
        return rating;
    }

    /**
     * Returns shareText; equals compares this field against the other object's getStatus.
     */
    @SerializedName(value = "st")
    @Override
    public String getStatus() {
        return shareText;
    }

    @SerializedName(value = "c")
    @Override
    public DetailCover.Basic getDetailCover() {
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

    /**
     * Returns appReport, so the getter name and the field name differ here and in equals and
     * hashCode.
     */
    @SerializedName(value = "apr")
    @Override
    public NetworkElement.Basic getApkRef() {
        return appReport;
    }

    /**
     * Returns compatibilityCheck, which the Builder sets through setCompatibilityCheck.
     */
    @SerializedName(value = "apd")
    @Override
    public NetworkElement.Basic getApkDiff() {
        return compatibilityCheck;
    }

    /**
     * Returns the nullable apOrApd value, so callers must handle null as well as true and false.
     */
    @SerializedName(value = "fapd")
    @Override
    public Boolean getFeatured() {
        return apOrApd;
    }

    @SerializedName(value = "pa")
    @Override
    public RemoteFile getPatchApk() {
        return patch;
    }

    @SerializedName(value = "ad")
    @Override
    public List<RemoteFile> getAdditionalFiles() {
        return additionalData;
    }

    @SerializedName(value = "cp")
    @Override
    public Compatibility getCompatibility() {
        return compatibility;
    }

    @SerializedName(value = "MD5")
    @Override
    public String getMd5() {
        return obbMd5;
    }

    /**
     * Labels use field names, not getter names or Gson keys, with appId and appReport printed as
     * app_id and app_report; null values print as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "Basic{"
                + "atom=" + atom
                + ", id=" + id
                + ", events=" + events
                + ", target=" + target
                + ", flags=" + flags
                + ", options=" + options
                + ", packageName=" + packageName
                + ", versionCode=" + versionCode
                + ", name=" + name
                + ", app_id=" + appId
                + ", icon=" + icon
                + ", offer=" + offer
                + ", rating=" + rating
                + ", shareText=" + shareText
                + ", cover=" + cover
                + ", developer=" + developer
                + ", apk=" + apk
                + ", app_report=" + appReport
                + ", compatibilityCheck=" + compatibilityCheck
                + ", apOrApd=" + apOrApd
                + ", patch=" + patch
                + ", additionalData=" + additionalData
                + ", compatibility=" + compatibility
                + ", obbMd5=" + obbMd5
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AppElement.Basic, not only this class, and reads the other side through
        // getters, so two implementations with the same getter values compare equal.
        if (o instanceof AppElement.Basic) {
            AppElement.Basic that = (AppElement.Basic) o;
            // atom and flags are compared directly since both are non-null here; every other
            // reference uses the form where null matches only null.
            return (this.atom.equals(that.getAtom()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.events == null) ? (that.getEvents() == null) : this.events.equals(that.getEvents()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && (this.flags.equals(that.getFlags()))
                    && ((this.options == null) ? (that.getOptions() == null) : this.options.equals(that.getOptions()))
                    && ((this.packageName == null) ? (that.getPath() == null) : this.packageName.equals(that.getPath()))
                    && (this.versionCode == that.getVersionCode())
                    && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && ((this.appId == null) ? (that.getApi() == null) : this.appId.equals(that.getApi()))
                    && ((this.icon == null) ? (that.getImage() == null) : this.icon.equals(that.getImage()))
                    && ((this.offer == null) ? (that.getOffer() == null) : this.offer.equals(that.getOffer()))
                    && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
                    && ((this.shareText == null) ? (that.getStatus() == null) : this.shareText.equals(that.getStatus()))
                    && ((this.cover == null) ? (that.getDetailCover() == null) : this.cover.equals(that.getDetailCover()))
                    && ((this.developer == null) ? (that.getDeveloper() == null) : this.developer.equals(that.getDeveloper()))
                    && ((this.apk == null) ? (that.getApk() == null) : this.apk.equals(that.getApk()))
                    && ((this.appReport == null) ? (that.getApkRef() == null) : this.appReport.equals(that.getApkRef()))
                    && ((this.compatibilityCheck == null) ? (that.getApkDiff() == null) : this.compatibilityCheck.equals(that.getApkDiff()))
                    && ((this.apOrApd == null) ? (that.getFeatured() == null) : this.apOrApd.equals(that.getFeatured()))
                    && ((this.patch == null) ? (that.getPatchApk() == null) : this.patch.equals(that.getPatchApk()))
                    && ((this.additionalData == null) ? (that.getAdditionalFiles() == null) : this.additionalData.equals(that.getAdditionalFiles()))
                    && ((this.compatibility == null) ? (that.getCompatibility() == null) : this.compatibility.equals(that.getCompatibility()))
                    && ((this.obbMd5 == null) ? (that.getMd5() == null) : this.obbMd5.equals(that.getMd5()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each value in turn, multiplies by 1000003 and then XORs in the value's hash, using 0
        // for null, in the same order equals checks; the first step gives 1 * 1000003 = 1000003,
        // then 1000003 ^ atom.hashCode(), and later products wrap on int overflow.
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
        // versionCode is mixed in as its own int value, with no boxing.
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
        // rating is mixed in by its raw bits, matching the bit comparison in equals so equal
        // elements hash alike.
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
        return h;
    }

    @Override
    public AppElement.Basic.AppElementBasicBuilder toBuilder() {
        // Uses the private copy constructor, so the new builder holds every value including those
        // no setter can assign; building it unchanged passes the same values back to the
        // constructor.
        return new $$AutoValue_AppElement_Basic.Builder(this);
    }

    /**
     * Each setter assigns and returns this so calls chain, and buildElement validates the required
     * values before constructing.
     */
    static final class Builder extends AppElement.Basic.AppElementBasicBuilder {
        private Atom atom;
        private String id;
        private List<Event> events;
        private Element target;
        private Flags flags;
        private List<Element> options;
        private String packageName;
        /**
         * Boxed so that null marks "never set"; buildElement reports it missing, whereas the built
         * instance stores a primitive int.
         */
        private Integer versionCode;
        private String name;
        private String appId;
        private Image.Basic icon;
        private Offer offer;
        /**
         * Boxed for the same reason as versionCode; an unset rating makes buildElement fail
         * instead of defaulting to 0.
         */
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

        // Inherited builder contract, delegating to the typed setters below
        public Element.ElementBuilder atom(Atom atom) {
            // Routes through setAtom, so null is rejected here as well.
            return setAtom(atom);
        }
        public Element.ElementBuilder target(Element target) {
            return setTarget(target);
        }
        public Element.ElementBuilder flags(Flags flags) {
            // Routes through setFlags, so null is rejected here as well.
            return setFlags(flags);
        }
        public Element.ElementBuilder id(String id) {
            return setId(id);
        }
        public AppElement.AppElementBuilder rating(float rating) {
            // The float is boxed into Float on the way in, which marks rating as set.
            return setRating(rating);
        }
        public AppElement.AppElementBuilder versionCode(int versionCode) {
            return setVersionCode(versionCode);
        }
        public AppElement.AppElementBuilder compatibilityCheck(NetworkElement.Basic compatibilityCheck) {
            return setCompatibilityCheck(compatibilityCheck);
        }
        public AppElement.AppElementBuilder compatibility(Compatibility compatibility) {
            return setCompatibility(compatibility);
        }
        public AppElement.AppElementBuilder offer(Offer offer) {
            return setOffer(offer);
        }
        public AppElement.AppElementBuilder developer(Developer.Basic developer) {
            return setDeveloper(developer);
        }
        public AppElement.AppElementBuilder cover(DetailCover.Basic cover) {
            return setCover(cover);
        }
        public AppElement.AppElementBuilder icon(Image.Basic icon) {
            return setIcon(icon);
        }
        public Element.ElementBuilder options(List list) {
            // Takes a raw List and hands it to setOptions without checking element types.
            return setOptions(list);
        }
        public AppElement.AppElementBuilder patch(RemoteFile file) {
            return setPatch(file);
        }
        public Element.ElementBuilder events(List list) {
            // Takes a raw List and hands it to setEvents without checking element types.
            return setEvents(list);
        }
        public AppElement.AppElementBuilder apk(RemoteFile file) {
            return setApk(file);
        }
        public AppElement.AppElementBuilder name(String name) {
            return setName(name);
        }
        public AppElement.AppElementBuilder packageName(String packageName) {
            return setPackageName(packageName);
        }
        public AppElement.AppElementBuilder additionalData(List list) {
            // Takes a raw List and hands it to setAdditionalData without checking element types.
            return setAdditionalData(list);
        }

        /**
         * Starts with every value null, so buildElement fails until atom, flags, versionCode and
         * rating are all set.
         */
        Builder() {
        }
        /**
         * Copies every value through the getters, including appId, shareText, appReport, apOrApd
         * and obbMd5, which no setter can assign; versionCode and rating are boxed, so they always
         * pass the required checks in buildElement.
         */
        private Builder(AppElement.Basic source) {
            this.atom = source.getAtom();
            this.id = source.getId();
            this.events = source.getEvents();
            this.target = source.getTarget();
            this.flags = source.getFlags();
            this.options = source.getOptions();
            // getPath feeds packageName here, just as getApkRef and getApkDiff below feed
            // appReport and compatibilityCheck, mirroring the instance's getter pairs.
            this.packageName = source.getPath();
            this.versionCode = source.getVersionCode();
            this.name = source.getName();
            this.appId = source.getApi();
            this.icon = source.getImage();
            this.offer = source.getOffer();
            this.rating = source.getRating();
            this.shareText = source.getStatus();
            this.cover = source.getDetailCover();
            this.developer = source.getDeveloper();
            this.apk = source.getApk();
            this.appReport = source.getApkRef();
            this.compatibilityCheck = source.getApkDiff();
            this.apOrApd = source.getFeatured();
            this.patch = source.getPatchApk();
            this.additionalData = source.getAdditionalFiles();
            this.compatibility = source.getCompatibility();
            this.obbMd5 = source.getMd5();
        }
        /**
         * Rejects null at once rather than leaving it for buildElement to report.
         */
        public AppElement.Basic.AppElementBasicBuilder setAtom(Atom atom) {
            if (atom == null) {
                throw new NullPointerException("Null atom");
            }
            this.atom = atom;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setId(String id) {
            this.id = id;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setEvents(List<Event> events) {
            this.events = events;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setTarget(Element target) {
            this.target = target;
            return this;
        }
        /**
         * Rejects null at once, like setAtom.
         */
        public AppElement.Basic.AppElementBasicBuilder setFlags(Flags flags) {
            if (flags == null) {
                throw new NullPointerException("Null flags");
            }
            this.flags = flags;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setOptions(List<Element> options) {
            this.options = options;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
        /**
         * Boxing the int means versionCode counts as set even when it is 0.
         */
        public AppElement.Basic.AppElementBasicBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setName(String name) {
            this.name = name;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setIcon(Image.Basic icon) {
            this.icon = icon;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setOffer(Offer offer) {
            this.offer = offer;
            return this;
        }
        /**
         * Boxing the float means rating counts as set even for 0 or NaN.
         */
        public AppElement.Basic.AppElementBasicBuilder setRating(float rating) {
            this.rating = rating;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setCover(DetailCover.Basic cover) {
            this.cover = cover;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setDeveloper(Developer.Basic developer) {
            this.developer = developer;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setApk(RemoteFile apk) {
            this.apk = apk;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
            this.compatibilityCheck = compatibilityCheck;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setPatch(RemoteFile patch) {
            this.patch = patch;
            return this;
        }
        /**
         * The parameter is named additionalFiles but is stored in additionalData, which the
         * instance returns from getAdditionalFiles.
         */
        public AppElement.Basic.AppElementBasicBuilder setAdditionalData(List<RemoteFile> additionalFiles) {
            this.additionalData = additionalFiles;
            return this;
        }
        public AppElement.Basic.AppElementBasicBuilder setCompatibility(Compatibility compatibility) {
            this.compatibility = compatibility;
            return this;
        }
        protected AppElement.Basic buildElement() {
            // Gathers the name of every unset required value before throwing, so one exception
            // lists them all; with atom and rating unset the message is "Missing required
            // properties: atom rating".
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.flags == null) {
                missing += " flags";
            }
            if (this.versionCode == null) {
                missing += " versionCode";
            }
            if (this.rating == null) {
                missing += " rating";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments must follow the constructor's parameter order; neighbours such as
            // appReport and compatibilityCheck, or the several Strings, share a type, so a swap
            // would still compile.
            return new AutoValue_AppElement_Basic(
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
                    this.obbMd5);
        }
    }

}
