/*
 * Holds sixteen final app fields, of which only packageName must be non-null, and gives value
 * equality and hashing over all of them. Several getters return fields under different names, and
 * equals reads the other object through those getters, so any App.Basic with the same values
 * compares equal. The nested Builder collects values and uses boxed types to track whether
 * versionCode and rating were ever set. Its validateAndBuild checks the required properties before
 * it constructs AutoValue_App_Basic.
 */
package ir.quavilin.peltetia.appr;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.HashSet;
import java.util.List;

abstract class $$AutoValue_App_Basic extends App.Basic {

  private final Integer id;
  private final String packageName;
  private final int versionCode;
  private final String versionName;
  private final Image.Basic icon;
  private final Offer offer;
  private final NetworkElement.Basic category;
  private final float rating;
  /**
   * states and files keep the references that were passed in, so later changes to those
   * collections show through the getters, equals and hashCode.
   */
  private final HashSet<AppState> states;
  private final RemoteFile apkFile;
  private final NetworkElement.Basic network;
  private final RemoteFile updateFile;
  private final List<RemoteFile> files;
  private final Compatibility compatibility;
  private final DetailCover.Basic cover;
  private final Developer.Basic developer;

  /**
   * Only packageName is checked for null; every other reference may be null, and versionCode and
   * rating are primitives, so they always hold a value.
   */
  $$AutoValue_App_Basic(
      Integer id,
      String packageName,
      int versionCode,
      String versionName,
      Image.Basic icon,
      Offer offer,
      NetworkElement.Basic category,
      float rating,
      HashSet<AppState> states,
      RemoteFile apkFile,
      NetworkElement.Basic network,
      RemoteFile updateFile,
      List<RemoteFile> files,
      Compatibility compatibility,
      DetailCover.Basic cover,
      Developer.Basic developer) {
    this.id = id;
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
    this.versionCode = versionCode;
    this.versionName = versionName;
    this.icon = icon;
    this.offer = offer;
    this.category = category;
    this.rating = rating;
    this.states = states;
    this.apkFile = apkFile;
    this.network = network;
    this.updateFile = updateFile;
    this.files = files;
    this.compatibility = compatibility;
    this.cover = cover;
    this.developer = developer;
  }

  @Override
  public Integer getIndex() {
    return id;
  }
  @Override
  public String getPackageName() {
    return packageName;
  }
  @Override
  public int getVersionCode() {
    return versionCode;
  }
  @Override
  public String getName() {
    return versionName;
  }
  @Override
  public Image.Basic getIcon() {
    return icon;
  }
  @Override
  public Offer getOffer() {
    return offer;
  }
  @Override
  public NetworkElement.Basic getTarget() {
    return category;
  }
  @Override
  public float getRating() {
    return rating;
  }
  @Override
  public HashSet<AppState> getStates() {
    return states;
  }
  @Override
  public RemoteFile getApk() {
    return apkFile;
  }
  @Override
  public NetworkElement.Basic getCompatibilityCheck() {
    return network;
  }
  @Override
  public RemoteFile getPatch() {
    return updateFile;
  }
  @Override
  public List<RemoteFile> getAdditionalData() {
    return files;
  }
  @Override
  public Compatibility getCompatibility() {
    return compatibility;
  }
  @Override
  public DetailCover.Basic getCover() {
    return cover;
  }
  @Override
  public Developer.Basic getDeveloper() {
    return developer;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof App.Basic) {
      App.Basic that = (App.Basic) o;
      // Fields are compared in declaration order. rating goes through floatToIntBits, so NaN
      // equals NaN while 0.0f and -0.0f differ, which matches hashCode.
      return ((this.id == null) ? (that.getIndex() == null) : this.id.equals(that.getIndex()))
          && (this.packageName.equals(that.getPackageName()))
          && (this.versionCode == that.getVersionCode())
          && ((this.versionName == null) ? (that.getName() == null) : this.versionName.equals(that.getName()))
          && ((this.icon == null) ? (that.getIcon() == null) : this.icon.equals(that.getIcon()))
          && ((this.offer == null) ? (that.getOffer() == null) : this.offer.equals(that.getOffer()))
          && ((this.category == null) ? (that.getTarget() == null) : this.category.equals(that.getTarget()))
          && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
          && ((this.states == null) ? (that.getStates() == null) : this.states.equals(that.getStates()))
          && ((this.apkFile == null) ? (that.getApk() == null) : this.apkFile.equals(that.getApk()))
          && ((this.network == null) ? (that.getCompatibilityCheck() == null) : this.network.equals(that.getCompatibilityCheck()))
          && ((this.updateFile == null) ? (that.getPatch() == null) : this.updateFile.equals(that.getPatch()))
          && ((this.files == null) ? (that.getAdditionalData() == null) : this.files.equals(that.getAdditionalData()))
          && ((this.compatibility == null) ? (that.getCompatibility() == null) : this.compatibility.equals(that.getCompatibility()))
          && ((this.cover == null) ? (that.getCover() == null) : this.cover.equals(that.getCover()))
          && ((this.developer == null) ? (that.getDeveloper() == null) : this.developer.equals(that.getDeveloper()));
    }
    // Anything that is not an App.Basic, null included, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in equals order, multiplies by 1000003 and then XORs in that
    // field's hash, with null counting as 0; products wrap on int overflow.
    int h = 1;
    h *= 1000003;
    // With id null, h is 1 × 1000003 ^ 0 = 1000003 before the next multiply.
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= this.packageName.hashCode();
    h *= 1000003;
    // The int value of versionCode serves as its own hash.
    h ^= this.versionCode;
    h *= 1000003;
    h ^= (versionName == null) ? 0 : this.versionName.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : this.icon.hashCode();
    h *= 1000003;
    h ^= (offer == null) ? 0 : this.offer.hashCode();
    h *= 1000003;
    h ^= (category == null) ? 0 : this.category.hashCode();
    h *= 1000003;
    // Uses the same bit pattern as equals, so ratings that are equal there also hash alike.
    h ^= Float.floatToIntBits(this.rating);
    h *= 1000003;
    h ^= (states == null) ? 0 : this.states.hashCode();
    h *= 1000003;
    h ^= (apkFile == null) ? 0 : this.apkFile.hashCode();
    h *= 1000003;
    h ^= (network == null) ? 0 : this.network.hashCode();
    h *= 1000003;
    h ^= (updateFile == null) ? 0 : this.updateFile.hashCode();
    h *= 1000003;
    h ^= (files == null) ? 0 : this.files.hashCode();
    h *= 1000003;
    h ^= (compatibility == null) ? 0 : this.compatibility.hashCode();
    h *= 1000003;
    h ^= (cover == null) ? 0 : this.cover.hashCode();
    h *= 1000003;
    h ^= (developer == null) ? 0 : this.developer.hashCode();
    return h;
  }

  @Override
  public App.Basic.BasicBuilder toBuilder() {
    return new Builder(this);
  }

  /**
   * versionCode and rating are boxed here so that null can mean "never set" when validateAndBuild
   * runs.
   */
  static final class Builder extends App.Basic.BasicBuilder {
    private Integer id;
    private String packageName;
    private Integer versionCode;
    private String versionName;
    private Image.Basic icon;
    private Offer offer;
    private NetworkElement.Basic category;
    private Float rating;
    private HashSet<AppState> states;
    private RemoteFile apkFile;
    private NetworkElement.Basic network;
    private RemoteFile updateFile;
    private List<RemoteFile> files;
    private Compatibility compatibility;
    private DetailCover.Basic cover;
    private Developer.Basic developer;
    /**
     * An empty builder leaves packageName, versionCode and rating null, so building before setting
     * them throws.
     */
    Builder() {
    }
    /**
     * Copies every value through the source's getters; versionCode and rating are boxed from
     * primitives, so a builder made this way already passes the required checks.
     */
    private Builder(App.Basic source) {
      this.id = source.getIndex();
      this.packageName = source.getPackageName();
      this.versionCode = source.getVersionCode();
      this.versionName = source.getName();
      this.icon = source.getIcon();
      this.offer = source.getOffer();
      this.category = source.getTarget();
      this.rating = source.getRating();
      this.states = source.getStates();
      this.apkFile = source.getApk();
      this.network = source.getCompatibilityCheck();
      this.updateFile = source.getPatch();
      this.files = source.getAdditionalData();
      this.compatibility = source.getCompatibility();
      this.cover = source.getCover();
      this.developer = source.getDeveloper();
    }
    @Override
    public App.Basic.BasicBuilder setId(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setPackageName(String packageName) {
      // Rejects null immediately, matching the constructor's check.
      if (packageName == null) {
        throw new NullPointerException("Null packageName");
      }
      this.packageName = packageName;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setVersionCode(int versionCode) {
      // Boxing the value marks versionCode as set.
      this.versionCode = versionCode;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setName(String versionName) {
      this.versionName = versionName;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setIcon(Image.Basic icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setOffer(Offer offer) {
      this.offer = offer;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setTarget(NetworkElement.Basic category) {
      this.category = category;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setRating(float rating) {
      // Boxing the value marks rating as set.
      this.rating = rating;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setStates(HashSet<AppState> states) {
      this.states = states;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setApk(RemoteFile apkFile) {
      this.apkFile = apkFile;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setCompatibilityCheck(NetworkElement.Basic network) {
      this.network = network;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setPatch(RemoteFile updateFile) {
      this.updateFile = updateFile;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setAdditionalData(List<RemoteFile> files) {
      this.files = files;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setCompatibility(Compatibility compatibility) {
      this.compatibility = compatibility;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setCover(DetailCover.Basic cover) {
      this.cover = cover;
      return this;
    }
    @Override
    public App.Basic.BasicBuilder setDeveloper(Developer.Basic developer) {
      this.developer = developer;
      return this;
    }
    @Override
    public App.Basic validateAndBuild() {
      String missing = "";
      if (this.packageName == null) {
        missing += " packageName";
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
      // versionCode and rating are unboxed as they are passed here, and the checks above guarantee
      // neither is null; the arguments follow the same order as this class's own constructor.
      return new AutoValue_App_Basic(
          this.id,
          this.packageName,
          this.versionCode,
          this.versionName,
          this.icon,
          this.offer,
          this.category,
          this.rating,
          this.states,
          this.apkFile,
          this.network,
          this.updateFile,
          this.files,
          this.compatibility,
          this.cover,
          this.developer);
    }
  }

}
