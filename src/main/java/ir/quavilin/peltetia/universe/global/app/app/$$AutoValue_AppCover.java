/*
 * An immutable value type for an app entry. It holds the common element properties (atom, id,
 * events, target, flags, options) and app data such as version, name, icon, offer, rating, files
 * and compatibility. The @SerializedName annotations on the getters give each property its JSON
 * key. equals and hashCode cover every field. toBuilder copies an instance into
 * AutoValueAppCoverBuilder, whose buildElement checks the required values before constructing
 * AutoValue_AppCover; the builder's base* and app* methods forward to its setters so it can also
 * be used as an Element.ElementBuilder or an AppElement.AppElementBuilder.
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
import ir.quavilin.peltetia.universe.global.common.cover.Cover;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

abstract class $$AutoValue_AppCover extends AppCover {

  /**
   * Of the reference fields, only atom and flags are checked for null by the constructor; every
   * other reference field may be null.
   */
  private final Atom atom;
  private final String id;
  private final List<Event> events;
  private final Element target;
  private final Flags flags;
  private final List<Element> options;
  /**
   * Returned by getPath, not by a getter named after the field.
   */
  private final String packageName;
  /**
   * versionCode and rating are primitives here, so every instance has values for them; the builder
   * keeps them boxed so it can tell when they were never set.
   */
  private final int versionCode;
  private final String name;
  /**
   * Returned by getApi.
   */
  private final String appId;
  private final Image.Basic icon;
  private final Offer offer;
  private final float rating;
  /**
   * Returned by getStatus.
   */
  private final String shareText;
  private final DetailCover.Basic cover;
  private final Developer.Basic developer;
  private final RemoteFile apk;
  /**
   * appReport is returned by getApkRef, and compatibilityCheck by getApkDiff.
   */
  private final NetworkElement.Basic appReport;
  private final NetworkElement.Basic compatibilityCheck;
  /**
   * Returned by getFeatured; being a Boolean, it can be null, unlike the primitive fields.
   */
  private final Boolean apOrApd;
  private final RemoteFile patch;
  private final List<RemoteFile> additionalData;
  private final Compatibility compatibility;
  private final String obbMd5;
  /**
   * Returned by getCover under key "ac", while the DetailCover field named cover is returned by
   * getDetailCover under key "c".
   */
  private final Cover coverApp;

  /**
   * Returns this instance's AppCoverBuilder typed as the base Element.ElementBuilder, so code that
   * works with plain elements can copy an app cover.
   */
  public Element.ElementBuilder baseToBuilder() {
    return toBuilder();
  }

  $$AutoValue_AppCover(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String packageName,
      int versionCode,
      String name,
      String appId,
      Image.Basic icon,
      Offer offer,
      float rating,
      String shareText,
      DetailCover.Basic cover,
      Developer.Basic developer,
      RemoteFile apk,
      NetworkElement.Basic appReport,
      NetworkElement.Basic compatibilityCheck,
      Boolean apOrApd,
      RemoteFile patch,
      List<RemoteFile> additionalData,
      Compatibility compatibility,
      String obbMd5,
      Cover coverApp) {
    // Only atom and flags are rejected when null; lists such as events, options and additionalData
    // are stored as the same references the caller passed.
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
    this.coverApp = coverApp;
  }

  /**
   * The common element properties use "e_" keys and also accept their plain names when read,
   * through alternate; the app properties below each have a single key.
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
   * Serialized under key "p" and taken from the packageName field.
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

  /**
   * Serialized under key "api" and taken from appId.
   */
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
   * Serialized under key "st" and taken from shareText.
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

  @SerializedName(value = "apr")
  @Override
  public NetworkElement.Basic getApkRef() {
    return appReport;
  }

  @SerializedName(value = "apd")
  @Override
  public NetworkElement.Basic getApkDiff() {
    return compatibilityCheck;
  }

  /**
   * Serialized under key "fapd" and taken from apOrApd.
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

  /**
   * The key "MD5" is upper case, unlike the other keys; Gson matches names by exact case.
   */
  @SerializedName(value = "MD5")
  @Override
  public String getMd5() {
    return obbMd5;
  }

  @SerializedName(value = "ac")
  @Override
  public Cover getCover() {
    return coverApp;
  }

  @Override
  public String toString() {
    // Labels follow the field names, except that appId and appReport print as app_id and
    // app_report.
    return "AppCover{"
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
        + "coverApp=" + coverApp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AppCover and reads the other side through its getters, so a different subclass
    // with equal values compares equal.
    if (o instanceof AppCover) {
      AppCover that = (AppCover) o;
      // atom and flags use equals directly because they are never null; every other reference
      // counts as equal when both sides are null. rating is compared by Float.floatToIntBits, so
      // NaN equals NaN and 0.0f differs from -0.0f, matching hashCode.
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
           && ((this.obbMd5 == null) ? (that.getMd5() == null) : this.obbMd5.equals(that.getMd5()))
           && ((this.coverApp == null) ? (that.getCover() == null) : this.coverApp.equals(that.getCover()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, using 0 for null; int overflow wraps. Example: after the first multiply h is
    // 1000003, and an atom hash of 3 makes it 1000003 ^ 3 = 1000000.
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : options.hashCode();
    h *= 1000003;
    h ^= (packageName == null) ? 0 : packageName.hashCode();
    h *= 1000003;
    // The int is mixed in directly as its own hash.
    h ^= versionCode;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (appId == null) ? 0 : appId.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : icon.hashCode();
    h *= 1000003;
    h ^= (offer == null) ? 0 : offer.hashCode();
    h *= 1000003;
    // rating contributes its bit pattern, the same value equals compares.
    h ^= Float.floatToIntBits(rating);
    h *= 1000003;
    h ^= (shareText == null) ? 0 : shareText.hashCode();
    h *= 1000003;
    h ^= (cover == null) ? 0 : cover.hashCode();
    h *= 1000003;
    h ^= (developer == null) ? 0 : developer.hashCode();
    h *= 1000003;
    h ^= (apk == null) ? 0 : apk.hashCode();
    h *= 1000003;
    h ^= (appReport == null) ? 0 : appReport.hashCode();
    h *= 1000003;
    h ^= (compatibilityCheck == null) ? 0 : compatibilityCheck.hashCode();
    h *= 1000003;
    h ^= (apOrApd == null) ? 0 : apOrApd.hashCode();
    h *= 1000003;
    h ^= (patch == null) ? 0 : patch.hashCode();
    h *= 1000003;
    h ^= (additionalData == null) ? 0 : additionalData.hashCode();
    h *= 1000003;
    h ^= (compatibility == null) ? 0 : compatibility.hashCode();
    h *= 1000003;
    h ^= (obbMd5 == null) ? 0 : obbMd5.hashCode();
    h *= 1000003;
    h ^= (coverApp == null) ? 0 : coverApp.hashCode();
    return h;
  }

  /**
   * The builder gets its own copies of the field references, so setters called on it leave this
   * instance unchanged.
   */
  @Override
  public AppCoverBuilder toBuilder() {
    return new AutoValueAppCoverBuilder(this);
  }

  /**
   * Mutable builder for AppCover. Its versionCode and rating are boxed so that null means never
   * set, which buildElement reports as missing.
   */
  static final class AutoValueAppCoverBuilder extends AppCoverBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String packageName;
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
    private Cover coverApp;
    /**
     * Starts with every field null. Among the methods of this class, only the copying constructor
     * assigns appId, shareText, appReport, apOrApd, obbMd5 and coverApp, so a builder made here
     * builds them as null.
     */
    AutoValueAppCoverBuilder() {
    }
    /**
     * Fills every field from the source's getters; atom and flags are non-null and versionCode and
     * rating are boxed from primitives, so a copy passes buildElement's checks unless a setter
     * changes them.
     */
    private AutoValueAppCoverBuilder(AppCover source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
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
      this.coverApp = source.getCover();
    }
    @Override
    public AppCoverBuilder setAtom(Atom atom) {
      // Rejects null right away, as setFlags does, so a missing required value fails at the call
      // instead of at build time.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public AppCoverBuilder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public AppCoverBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public AppCoverBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public AppCoverBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public AppCoverBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public AppCoverBuilder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }
    @Override
    public AppCoverBuilder setVersionCode(int versionCode) {
      // The int is boxed here, which marks versionCode as set for buildElement.
      this.versionCode = versionCode;
      return this;
    }
    @Override
    public AppCoverBuilder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public AppCoverBuilder setIcon(Image.Basic icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public AppCoverBuilder setOffer(Offer offer) {
      this.offer = offer;
      return this;
    }
    @Override
    public AppCoverBuilder setRating(float rating) {
      // The float is boxed here, which marks rating as set for buildElement.
      this.rating = rating;
      return this;
    }
    @Override
    public AppCoverBuilder setCover(DetailCover.Basic cover) {
      this.cover = cover;
      return this;
    }
    @Override
    public AppCoverBuilder setDeveloper(Developer.Basic developer) {
      this.developer = developer;
      return this;
    }
    @Override
    public AppCoverBuilder setApk(RemoteFile apk) {
      this.apk = apk;
      return this;
    }
    @Override
    public AppCoverBuilder setCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
      this.compatibilityCheck = compatibilityCheck;
      return this;
    }
    @Override
    public AppCoverBuilder setPatch(RemoteFile patch) {
      this.patch = patch;
      return this;
    }
    @Override
    public AppCoverBuilder setAdditionalData(List<RemoteFile> additionalData) {
      this.additionalData = additionalData;
      return this;
    }
    @Override
    public AppCoverBuilder setCompatibility(Compatibility compatibility) {
      this.compatibility = compatibility;
      return this;
    }
    @Override
    protected AppCover buildElement() {
      // Collects the names of all missing required values before throwing. Example: with atom and
      // rating unset, the message is "Missing required properties: atom rating".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (flags == null) {
        missing += " flags";
      }
      if (versionCode == null) {
        missing += " versionCode";
      }
      if (this.rating == null) {
        missing += " rating";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the fields in constructor order; versionCode and rating are unboxed here, after the
      // checks above ensured they are set.
      return new AutoValue_AppCover(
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
          this.coverApp);
    }

    /**
     * The base* methods let the builder serve as an Element.ElementBuilder; each one forwards to
     * the matching setter and returns this same builder.
     */
    public Element.ElementBuilder baseSetAtom(Atom atom) {
      return setAtom(atom);
    }

    public Element.ElementBuilder baseSetTarget(Element target) {
      return setTarget(target);
    }

    public Element.ElementBuilder baseSetFlags(Flags flags) {
      return setFlags(flags);
    }

    public Element.ElementBuilder baseSetId(String id) {
      return setId(id);
    }

    /**
     * Exposes build() as a plain Element for callers that only know the base builder.
     */
    protected Element baseBuild() {
      return build();
    }

    /**
     * Takes a raw List to match the base builder's signature and passes it unchecked to
     * setOptions; the same holds for baseSetEvents and appSetAdditionalData.
     */
    public Element.ElementBuilder baseSetOptions(List options) {
      return setOptions(options);
    }

    public Element.ElementBuilder baseSetEvents(List events) {
      return setEvents(events);
    }

    /**
     * The app* methods let the builder serve as an AppElement.AppElementBuilder, each forwarding
     * to the matching setter and returning this same builder.
     */
    public AppElement.AppElementBuilder appSetRating(float rating) {
      return setRating(rating);
    }

    /**
     * The primitive argument is boxed by setVersionCode, so calling this also marks versionCode as
     * set.
     */
    public AppElement.AppElementBuilder appSetVersionCode(int versionCode) {
      return setVersionCode(versionCode);
    }

    public AppElement.AppElementBuilder appSetCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
      return setCompatibilityCheck(compatibilityCheck);
    }

    public AppElement.AppElementBuilder appSetCompatibility(Compatibility compatibility) {
      return setCompatibility(compatibility);
    }

    public AppElement.AppElementBuilder appSetOffer(Offer offer) {
      return setOffer(offer);
    }

    public AppElement.AppElementBuilder appSetDeveloper(Developer.Basic developer) {
      return setDeveloper(developer);
    }

    public AppElement.AppElementBuilder appSetCover(DetailCover.Basic cover) {
      return setCover(cover);
    }

    public AppElement.AppElementBuilder appSetIcon(Image.Basic icon) {
      return setIcon(icon);
    }

    public AppElement.AppElementBuilder appSetPatch(RemoteFile patch) {
      return setPatch(patch);
    }

    public AppElement.AppElementBuilder appSetApk(RemoteFile apk) {
      return setApk(apk);
    }

    public AppElement.AppElementBuilder appSetName(String name) {
      return setName(name);
    }

    public AppElement.AppElementBuilder appSetPackageName(String packageName) {
      return setPackageName(packageName);
    }

    public AppElement.AppElementBuilder appSetAdditionalData(List additionalData) {
      return setAdditionalData(additionalData);
    }
  }

}
