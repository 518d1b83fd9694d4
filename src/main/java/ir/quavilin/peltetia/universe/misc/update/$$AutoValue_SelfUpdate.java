/*
 * Holds an immutable set of self-update properties and returns them through the SelfUpdate
 * getters. The set starts with the element-level atom, id, events, target, flags and options,
 * followed by package, version, listing, APK, patch, compatibility and update-mode values, all
 * passed once to the constructor. Each getter carries a @SerializedName with a short JSON key, and
 * the six element-level ones also name a longer alternate. equals and hashCode use the same
 * property set, so two instances match only when every property matches. To change a value,
 * builder() copies every value into the nested Builder, setters replace some, and buildElement
 * checks the required ones before creating a new AutoValue_SelfUpdate.
 */
package ir.quavilin.peltetia.universe.misc.update;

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
 * Only atom and flags are rejected when null at construction; every other reference property may
 * be null, and equals, hashCode and toString handle that case.
 */
abstract class $$AutoValue_SelfUpdate extends SelfUpdate {

  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  private final Flags flags;

  private final List<Element> options;

  /**
   * Returned by getPath, not by a getter named after the field; several other fields are also
   * exposed under different getter names, so match fields to getters by their return statements.
   */
  private final String packageName;

  private final int versionCode;

  private final String name;

  private final String appId;

  private final Image.Basic icon;

  private final Offer offer;

  private final float rating;

  private final String shareText;

  private final DetailCover.Basic cover;

  private final Developer.Basic developer;

  private final RemoteFile apk;

  private final NetworkElement.Basic appReport;

  private final NetworkElement.Basic compatibilityCheck;

  /**
   * Boxed, unlike isForce and isSilent, so it may be null; getFeatured returns it.
   */
  private final Boolean apOrApd;

  private final RemoteFile patch;

  private final List<RemoteFile> additionalData;

  private final Compatibility compatibility;

  private final String obbMd5;

  /**
   * Required by buildElement and returned by isForced.
   */
  private final boolean isForce;

  private final boolean isSilent;

  /**
   * Returns the same copying builder as builder(), typed as the generic element builder, so code
   * that handles any Element can derive a modified copy.
   */
  public Element.ElementBuilder getBuilder() {
    return builder();
  }

  $$AutoValue_SelfUpdate(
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
      boolean isForce,
      boolean isSilent) {
    // A null atom or flags makes the constructor throw NullPointerException, so no instance ever
    // holds null in either; equals and hashCode rely on this by calling their methods without null
    // checks.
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
    // Primitive properties have no null state, so versionCode, rating, isForce and isSilent always
    // carry a value.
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
    this.isForce = isForce;
    this.isSilent = isSilent;
  }

  /**
   * The first name is the key written to JSON; the alternate long name is also accepted when JSON
   * is read.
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
   * From here on the keys have no alternates, so only the short form is matched.
   */
  @SerializedName("p")
  @Override
  public String getPath() {
    return packageName;
  }

  @SerializedName("v")
  @Override
  public int getVersionCode() {
    return versionCode;
  }

  @SerializedName("n")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("api")
  @Override
  public String getApi() {
    return appId;
  }

  @SerializedName("i")
  @Override
  public Image.Basic getImage() {
    return icon;
  }

  @SerializedName("o")
  @Override
  public Offer getOffer() {
    return offer;
  }

  @SerializedName("r")
  @Override
  public float getRating() {
    return rating;
  }

  @SerializedName("st")
  @Override
  public String getStatus() {
    return shareText;
  }

  @SerializedName("c")
  @Override
  public DetailCover.Basic getDetailCover() {
    return cover;
  }

  @SerializedName("d")
  @Override
  public Developer.Basic getDeveloper() {
    return developer;
  }

  @SerializedName("ap")
  @Override
  public RemoteFile getApk() {
    return apk;
  }

  @SerializedName("apr")
  @Override
  public NetworkElement.Basic getApkRef() {
    return appReport;
  }

  @SerializedName("apd")
  @Override
  public NetworkElement.Basic getApkDiff() {
    return compatibilityCheck;
  }

  @SerializedName("fapd")
  @Override
  public Boolean getFeatured() {
    return apOrApd;
  }

  @SerializedName("pa")
  @Override
  public RemoteFile getPatchApk() {
    return patch;
  }

  @SerializedName("ad")
  @Override
  public List<RemoteFile> getAdditionalFiles() {
    return additionalData;
  }

  @SerializedName("cp")
  @Override
  public Compatibility getCompatibility() {
    return compatibility;
  }

  /**
   * This key is upper-case, unlike the others, and JSON keys are matched case-sensitively.
   */
  @SerializedName("MD5")
  @Override
  public String getMd5() {
    return obbMd5;
  }

  @SerializedName("f")
  @Override
  public boolean isForced() {
    return isForce;
  }

  @SerializedName("s")
  @Override
  public boolean isSilent() {
    return isSilent;
  }

  /**
   * Labels use the field names (with app_id and app_report spelled with underscores), not the JSON
   * keys or getter names, so log output will not line up with serialized text.
   */
  @Override
  public String toString() {
    return "SelfUpdate{"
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
        + "isForce=" + isForce + ", "
        + "isSilent=" + isSilent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SelfUpdate, not just this class, and reads the other side through its getters,
    // so an instance can equal one from another implementation that holds the same values.
    if (o instanceof SelfUpdate) {
      SelfUpdate that = (SelfUpdate) o;
      // Atom and flags are compared without null checks because the constructor rules out null;
      // every other reference uses the null-safe form, where both null counts as equal. rating is
      // compared by its float bits, so NaN equals NaN while 0.0f and -0.0f differ, which keeps
      // equals in step with hashCode.
      return (this.atom.equals(that.getAtom()))
           && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.events == null ? that.getEvents() == null : this.events.equals(that.getEvents()))
           && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()))
           && (this.flags.equals(that.getFlags()))
           && (this.options == null ? that.getOptions() == null : this.options.equals(that.getOptions()))
           && (this.packageName == null ? that.getPath() == null : this.packageName.equals(that.getPath()))
           && (this.versionCode == that.getVersionCode())
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
           && (this.appId == null ? that.getApi() == null : this.appId.equals(that.getApi()))
           && (this.icon == null ? that.getImage() == null : this.icon.equals(that.getImage()))
           && (this.offer == null ? that.getOffer() == null : this.offer.equals(that.getOffer()))
           && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
           && (this.shareText == null ? that.getStatus() == null : this.shareText.equals(that.getStatus()))
           && (this.cover == null ? that.getDetailCover() == null : this.cover.equals(that.getDetailCover()))
           && (this.developer == null ? that.getDeveloper() == null : this.developer.equals(that.getDeveloper()))
           && (this.apk == null ? that.getApk() == null : this.apk.equals(that.getApk()))
           && (this.appReport == null ? that.getApkRef() == null : this.appReport.equals(that.getApkRef()))
           && (this.compatibilityCheck == null ? that.getApkDiff() == null : this.compatibilityCheck.equals(that.getApkDiff()))
           && (this.apOrApd == null ? that.getFeatured() == null : this.apOrApd.equals(that.getFeatured()))
           && (this.patch == null ? that.getPatchApk() == null : this.patch.equals(that.getPatchApk()))
           && (this.additionalData == null ? that.getAdditionalFiles() == null : this.additionalData.equals(that.getAdditionalFiles()))
           && (this.compatibility == null ? that.getCompatibility() == null : this.compatibility.equals(that.getCompatibility()))
           && (this.obbMd5 == null ? that.getMd5() == null : this.obbMd5.equals(that.getMd5()))
           && (this.isForce == that.isForced())
           && (this.isSilent == that.isSilent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property in declaration order: multiply the running value by 1000003, then XOR in
    // the property's hash, with null contributing 0; int overflow simply wraps. Before atom is
    // mixed in, h$ is 1 * 1000003 = 1000003. Any property added to equals must be added here too,
    // so that equal objects keep equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atom.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (events == null) ? 0 : events.hashCode();
    h$ *= 1000003;
    h$ ^= (target == null) ? 0 : target.hashCode();
    h$ *= 1000003;
    h$ ^= flags.hashCode();
    h$ *= 1000003;
    h$ ^= (options == null) ? 0 : options.hashCode();
    h$ *= 1000003;
    h$ ^= (packageName == null) ? 0 : packageName.hashCode();
    h$ *= 1000003;
    // The int serves directly as its own hash.
    h$ ^= versionCode;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (appId == null) ? 0 : appId.hashCode();
    h$ *= 1000003;
    h$ ^= (icon == null) ? 0 : icon.hashCode();
    h$ *= 1000003;
    h$ ^= (offer == null) ? 0 : offer.hashCode();
    h$ *= 1000003;
    // Uses the bit pattern, matching the comparison in equals.
    h$ ^= Float.floatToIntBits(rating);
    h$ *= 1000003;
    h$ ^= (shareText == null) ? 0 : shareText.hashCode();
    h$ *= 1000003;
    h$ ^= (cover == null) ? 0 : cover.hashCode();
    h$ *= 1000003;
    h$ ^= (developer == null) ? 0 : developer.hashCode();
    h$ *= 1000003;
    h$ ^= (apk == null) ? 0 : apk.hashCode();
    h$ *= 1000003;
    h$ ^= (appReport == null) ? 0 : appReport.hashCode();
    h$ *= 1000003;
    h$ ^= (compatibilityCheck == null) ? 0 : compatibilityCheck.hashCode();
    h$ *= 1000003;
    h$ ^= (apOrApd == null) ? 0 : apOrApd.hashCode();
    h$ *= 1000003;
    h$ ^= (patch == null) ? 0 : patch.hashCode();
    h$ *= 1000003;
    h$ ^= (additionalData == null) ? 0 : additionalData.hashCode();
    h$ *= 1000003;
    h$ ^= (compatibility == null) ? 0 : compatibility.hashCode();
    h$ *= 1000003;
    h$ ^= (obbMd5 == null) ? 0 : obbMd5.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h$ ^= isForce ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isSilent ? 1231 : 1237;
    return h$;
  }

  @Override
  public SelfUpdate.Builder builder() {
    // Starts from a full copy of this instance, so the result of buildElement keeps every property
    // that is not overwritten, including those the Builder has no setter for.
    return new $$AutoValue_SelfUpdate.Builder(this);
  }

  /**
   * Holds one pending value per property, and setters return this so calls can be chained.
   * buildElement turns the current values into a new instance without clearing them, so one
   * builder can build several.
   */
  static final class Builder extends SelfUpdate.Builder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String packageName;
    /**
     * Primitive properties are boxed here so that null can mean never set, which buildElement
     * reports as missing.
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
    private Boolean isForce;
    private Boolean isSilent;
    /**
     * An empty builder starts with every property null, so atom, flags, versionCode, rating,
     * isForce and isSilent must all be supplied before buildElement succeeds.
     */
    Builder() {
    }
    /**
     * Copies through the getters of any SelfUpdate, pairing each field with its differently named
     * getter (getPath to packageName, getApi to appId, getApkDiff to compatibilityCheck, and so
     * on). Primitive results are boxed, so a builder made this way has every required value set.
     */
    private Builder(SelfUpdate source) {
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
      this.isForce = source.isForced();
      this.isSilent = source.isSilent();
    }
    @Override
    public SelfUpdate.Builder setAtom(Atom atom) {
      // Applies the same null rule as the value constructor, but at set time, so the exception is
      // raised in the caller's setter call rather than later in buildElement.
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }
    @Override
    public SelfUpdate.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SelfUpdate.Builder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }
    @Override
    public SelfUpdate.Builder setTarget(Element target) {
      this.target = target;
      return this;
    }
    @Override
    public SelfUpdate.Builder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }
    @Override
    public SelfUpdate.Builder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }
    @Override
    public SelfUpdate.Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }
    @Override
    public SelfUpdate.Builder setVersionCode(int versionCode) {
      // Autoboxed to Integer, which marks versionCode as set even when the value is 0.
      this.versionCode = versionCode;
      return this;
    }
    @Override
    public SelfUpdate.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SelfUpdate.Builder setIcon(Image.Basic icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public SelfUpdate.Builder setOffer(Offer offer) {
      this.offer = offer;
      return this;
    }
    @Override
    public SelfUpdate.Builder setRating(float rating) {
      // Any float is accepted, including NaN; no range is checked.
      this.rating = rating;
      return this;
    }
    @Override
    public SelfUpdate.Builder setCover(DetailCover.Basic cover) {
      this.cover = cover;
      return this;
    }
    @Override
    public SelfUpdate.Builder setDeveloper(Developer.Basic developer) {
      this.developer = developer;
      return this;
    }
    @Override
    public SelfUpdate.Builder setApk(RemoteFile apk) {
      this.apk = apk;
      return this;
    }
    @Override
    public SelfUpdate.Builder setCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
      this.compatibilityCheck = compatibilityCheck;
      return this;
    }
    /**
     * The path is the package name and the apk diff the compatibility check (see the copying
     * constructor), so these set the same properties.
     */
    public SelfUpdate.Builder setPath(String path) {
      return setPackageName(path);
    }
    public SelfUpdate.Builder setApkDiff(NetworkElement.Basic apkDiff) {
      return setCompatibilityCheck(apkDiff);
    }
    @Override
    public SelfUpdate.Builder setPatch(RemoteFile patch) {
      this.patch = patch;
      return this;
    }
    @Override
    public SelfUpdate.Builder setAdditionalData(List<RemoteFile> additionalData) {
      this.additionalData = additionalData;
      return this;
    }
    @Override
    public SelfUpdate.Builder setCompatibility(Compatibility compatibility) {
      this.compatibility = compatibility;
      return this;
    }
    @Override
    protected SelfUpdate buildElement() {
      // Gathers the names of all unset required properties before failing, so one exception lists
      // every gap; with atom and isSilent unset, the message reads "Missing required properties:
      // atom isSilent".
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
      if (this.isForce == null) {
        missing += " isForce";
      }
      if (this.isSilent == null) {
        missing += " isSilent";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing versionCode, rating, isForce and isSilent cannot throw here because the checks
      // above rejected null; the constructor still repeats its own atom and flags check.
      return new AutoValue_SelfUpdate(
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
          this.isForce,
          this.isSilent);
    }
  }

}
