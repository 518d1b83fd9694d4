/*
 * Holds one app entry as a fixed set of 25 values, with value-based equality, a matching hash, a
 * readable text form and a builder for changed copies. The constructor and the builder's setters
 * refuse a null atom or null flags, and buildElement also requires versionCode and rating, so
 * every built instance has those four. To change an element, call getBuilder or asBuilder, which
 * seed a Builder with every current value, then call setters, then call buildElement to get a new
 * AutoValue_AppStatefulView_AppStatefulElement. Accessors are tagged with short JSON keys, and
 * some accessor names differ from the fields they return.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

abstract class $$AutoValue_AppStatefulView_AppStatefulElement extends AppStatefulView.AppStatefulElement {

  /**
   * Required: the constructor throws on null, so equals and hashCode call its methods without a
   * null check.
   */
  private final Atom atom;

  private final String id;

  private final List<Event> events;

  private final Element target;

  /**
   * Required like atom, and for the same reason used directly in equals and hashCode.
   */
  private final Flags flags;

  /**
   * Kept as the exact list reference passed in, with no copy, as with events and additionalData.
   */
  private final List<Element> options;

  private final String packageName;

  /**
   * A primitive, so an instance always has a value here, and 0 is an ordinary value rather than a
   * sign that it was never set.
   */
  private final int versionCode;

  private final String name;

  private final String appId;

  private final Image.Basic icon;

  private final Offer offer;

  /**
   * A primitive float, compared by bit pattern in equals and hashCode rather than with ==.
   */
  private final float rating;

  private final String shareText;

  private final DetailCover.Basic cover;

  private final Developer.Basic developer;

  private final RemoteFile apk;

  private final NetworkElement.Basic appReport;

  private final NetworkElement.Basic compatibilityCheck;

  private final Boolean apOrApd;

  private final RemoteFile patch;

  private final List<RemoteFile> additionalData;

  private final Compatibility compatibility;

  private final String obbMd5;

  /**
   * The only value whose accessor carries no SerializedName key.
   */
  private final AppState state;

  /**
   * Returns a new Builder filled from this instance, widened to the base element builder type;
   * changes to it do not touch this instance.
   */
  public Element.ElementBuilder asBuilder() {
    return getBuilder();
  }

  /**
   * Only atom and flags are checked; every other reference argument may be null, and equals,
   * hashCode and toString all handle those nulls.
   */
  $$AutoValue_AppStatefulView_AppStatefulElement(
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
      AppState state) {
    // Checked before any field is set, so a failed call leaves no partly built object.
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
    this.state = state;
  }

  /**
   * The JSON key is "e_a", and "atom" is also accepted as an alternate name when reading; the
   * other base element accessors follow the same "e_" pattern.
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
   * Returns the packageName field under the short key "p", so JSON data and getPath both refer to
   * the package name.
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
   * Returns the appId field, keyed "api".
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
   * Returns the shareText field, keyed "st".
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
   * Returns the appReport field, keyed "apr".
   */
  @SerializedName(value = "apr")
  @Override
  public NetworkElement.Basic getApkRef() {
    return appReport;
  }

  /**
   * Returns the compatibilityCheck field, keyed "apd".
   */
  @SerializedName(value = "apd")
  @Override
  public NetworkElement.Basic getApkDiff() {
    return compatibilityCheck;
  }

  /**
   * Returns the apOrApd field, keyed "fapd"; it is a boxed Boolean, so it may be null as well as
   * true or false.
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
   * Returns the obbMd5 field under the upper-case key "MD5".
   */
  @SerializedName(value = "MD5")
  @Override
  public String getMd5() {
    return obbMd5;
  }

  /**
   * With no key annotation, this value has no JSON key the way the other accessors do.
   */
  @Override
  public AppState getAppState() {
    return state;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, with null references shown as "null"; the labels
    // "app_id" and "app_report" differ from the field names appId and appReport.
    return "AppStatefulElement{"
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
             + "state=" + state
          + "}";
  }

  /**
   * Fields are compared against the other object's accessors, so any AppStatefulElement with the
   * same accessor values is equal to this one, whatever its concrete class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof, so equals(null) returns false.
    if (o instanceof AppStatefulView.AppStatefulElement) {
      AppStatefulView.AppStatefulElement that = (AppStatefulView.AppStatefulElement) o;
      // Nullable fields match when both are null or when equals holds. Floats are compared with
      // floatToIntBits, so two NaN ratings are equal while 0.0f and -0.0f are not, which keeps
      // equals consistent with hashCode.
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
           && ((this.state == null) ? (that.getAppState() == null) : this.state.equals(that.getAppState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in the order equals uses, multiplies by 1000003 and then
    // XORs in the field's hash, with 0 for null. Products simply wrap around in int arithmetic.
    // After the first step h is 1000003, and XOR with atom.hashCode() gives the value the next
    // multiply starts from.
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : this.target.hashCode();
    h *= 1000003;
    h ^= this.flags.hashCode();
    h *= 1000003;
    h ^= (options == null) ? 0 : this.options.hashCode();
    h *= 1000003;
    h ^= (packageName == null) ? 0 : this.packageName.hashCode();
    h *= 1000003;
    // The int itself serves as its hash, so versionCode 42 XORs in 42.
    h ^= this.versionCode;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (appId == null) ? 0 : this.appId.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : this.icon.hashCode();
    h *= 1000003;
    h ^= (offer == null) ? 0 : this.offer.hashCode();
    h *= 1000003;
    // Uses the same bit pattern as equals, so values that equals treats as equal always hash the
    // same.
    h ^= Float.floatToIntBits(this.rating);
    h *= 1000003;
    h ^= (shareText == null) ? 0 : this.shareText.hashCode();
    h *= 1000003;
    h ^= (cover == null) ? 0 : this.cover.hashCode();
    h *= 1000003;
    h ^= (developer == null) ? 0 : this.developer.hashCode();
    h *= 1000003;
    h ^= (apk == null) ? 0 : this.apk.hashCode();
    h *= 1000003;
    h ^= (appReport == null) ? 0 : this.appReport.hashCode();
    h *= 1000003;
    h ^= (compatibilityCheck == null) ? 0 : this.compatibilityCheck.hashCode();
    h *= 1000003;
    h ^= (apOrApd == null) ? 0 : this.apOrApd.hashCode();
    h *= 1000003;
    h ^= (patch == null) ? 0 : this.patch.hashCode();
    h *= 1000003;
    h ^= (additionalData == null) ? 0 : this.additionalData.hashCode();
    h *= 1000003;
    h ^= (compatibility == null) ? 0 : this.compatibility.hashCode();
    h *= 1000003;
    h ^= (obbMd5 == null) ? 0 : this.obbMd5.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    return h;
  }

  /**
   * Copying every value means buildElement on an unchanged builder returns an element equal to
   * this one.
   */
  @Override
  public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder getBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable holder of pending values; each setter returns this builder, so calls can be chained
   * before buildElement.
   */
  static final class Builder extends AppStatefulView.AppStatefulElement.AppStatefulElementBuilder {
    private Atom atom;
    private String id;
    private List<Event> events;
    private Element target;
    private Flags flags;
    private List<Element> options;
    private String packageName;
    /**
     * Boxed so buildElement can tell a value that was never set (null) from an explicit 0.
     */
    private Integer versionCode;
    private String name;
    private String appId;
    private Image.Basic icon;
    private Offer offer;
    /**
     * Boxed for the same reason as versionCode: null here means rating was never set.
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
    private AppState state;

    /**
     * Passes straight to setAtom, so the null check applies here too; the wider return type is
     * still this same builder.
     */
    public Element.ElementBuilder withAtom(Atom atom) {
      return setAtom(atom);
    }

    public Element.ElementBuilder withTarget(Element target) {
      return setTarget(target);
    }

    public Element.ElementBuilder withFlags(Flags flags) {
      return setFlags(flags);
    }

    public Element.ElementBuilder withId(String id) {
      return setId(id);
    }


    /**
     * The with methods that return the app element builder type also just call the matching setter
     * and return this builder.
     */
    public AppElement.AppElementBuilder withRating(float rating) {
      return setRating(rating);
    }

    public AppElement.AppElementBuilder withVersionCode(int versionCode) {
      return setVersionCode(versionCode);
    }

    public AppElement.AppElementBuilder withCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
      return setCompatibilityCheck(compatibilityCheck);
    }

    public AppElement.AppElementBuilder withCompatibility(Compatibility compatibility) {
      return setCompatibility(compatibility);
    }

    public AppElement.AppElementBuilder withOffer(Offer offer) {
      return setOffer(offer);
    }

    public AppElement.AppElementBuilder withDeveloper(Developer.Basic developer) {
      return setDeveloper(developer);
    }

    public AppElement.AppElementBuilder withCover(DetailCover.Basic cover) {
      return setCover(cover);
    }

    public AppElement.AppElementBuilder withIcon(Image.Basic icon) {
      return setIcon(icon);
    }

    /**
     * Takes a raw List and passes it on unchecked, so the element types are not checked here;
     * withEvents and withAdditionalData work the same way.
     */
    public Element.ElementBuilder withOptions(List options) {
      return setOptions(options);
    }

    public AppElement.AppElementBuilder withPatch(RemoteFile patch) {
      return setPatch(patch);
    }

    public Element.ElementBuilder withEvents(List events) {
      return setEvents(events);
    }

    public AppElement.AppElementBuilder withApk(RemoteFile apk) {
      return setApk(apk);
    }

    public AppElement.AppElementBuilder withName(String name) {
      return setName(name);
    }

    public AppElement.AppElementBuilder withPackageName(String packageName) {
      return setPackageName(packageName);
    }

    public AppElement.AppElementBuilder withAdditionalData(List additionalData) {
      return setAdditionalData(additionalData);
    }

    /**
     * Starts with every value null; atom, flags, versionCode and rating must be set before
     * buildElement succeeds.
     */
    Builder() {
    }

    /**
     * Copies each value through the source's accessors, including fields that have no setter of
     * their own in this builder.
     */
    private Builder(AppStatefulView.AppStatefulElement source) {
      this.atom = source.getAtom();
      this.id = source.getId();
      this.events = source.getEvents();
      this.target = source.getTarget();
      this.flags = source.getFlags();
      this.options = source.getOptions();
      this.packageName = source.getPath();
      // Autoboxing the primitive results makes versionCode and rating non-null, so a copied
      // builder already passes the required checks.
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
      this.state = source.getAppState();
    }

    /**
     * Rejects null right away, with the same message as the constructor, so the failure appears at
     * the call that supplied it.
     */
    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setAtom(Atom atom) {
      if (atom == null) {
        throw new NullPointerException("Null atom");
      }
      this.atom = atom;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setEvents(List<Event> events) {
      this.events = events;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setTarget(Element target) {
      this.target = target;
      return this;
    }

    /**
     * Same early null check as setAtom, keeping the flags rule the constructor enforces.
     */
    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setFlags(Flags flags) {
      if (flags == null) {
        throw new NullPointerException("Null flags");
      }
      this.flags = flags;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setOptions(List<Element> options) {
      this.options = options;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    /**
     * The int is boxed on assignment, which marks versionCode as set for buildElement; setRating
     * works the same way.
     */
    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setVersionCode(int versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setIcon(Image.Basic icon) {
      this.icon = icon;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setOffer(Offer offer) {
      this.offer = offer;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setRating(float rating) {
      this.rating = rating;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setCover(DetailCover.Basic cover) {
      this.cover = cover;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setDeveloper(Developer.Basic developer) {
      this.developer = developer;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setApk(RemoteFile apk) {
      this.apk = apk;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setCompatibilityCheck(NetworkElement.Basic compatibilityCheck) {
      this.compatibilityCheck = compatibilityCheck;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setPatch(RemoteFile patch) {
      this.patch = patch;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setAdditionalData(List<RemoteFile> additionalData) {
      this.additionalData = additionalData;
      return this;
    }

    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setCompatibility(Compatibility compatibility) {
      this.compatibility = compatibility;
      return this;
    }

    /**
     * Overrides a declared builder method, unlike the other setters, and accepts null.
     */
    @Override
    public AppStatefulView.AppStatefulElement.AppStatefulElementBuilder setState(AppState state) {
      this.state = state;
      return this;
    }

    /**
     * Collects every missing required value first and reports them all in one exception, rather
     * than stopping at the first.
     */
    protected AppStatefulView.AppStatefulElement buildElement() {
      // Each missing name is added with a leading space, so the list reads cleanly after the
      // colon.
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
      if (rating == null) {
        missing += " rating";
      }
      // For example, a new Builder given only atom and flags fails with "Missing required
      // properties: versionCode rating".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Because versionCode and rating were checked for null above, unboxing them for the
      // constructor cannot throw here.
      return new AutoValue_AppStatefulView_AppStatefulElement(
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
          this.state);
    }
  }

}
