/*
 * Converts a detail record to and from a JSON object with short keys through Gson, on top of a
 * generated value class. $AutoValue_Detail only forwards its 44 constructor values, unchanged, to
 * $$AutoValue_Detail. The nested DetailTypeAdapter does all the JSON work. write emits 43 keys in
 * a fixed order, one per value except hasApk, and writes a JSON null for each absent reference.
 * read accepts keys in any order, skips unknown keys and JSON nulls, and builds an
 * AutoValue_Detail from per-field defaults overridden by the keys it finds. Both methods share
 * delegate adapters that are fetched lazily per type and cached in volatile fields of the adapter
 * instance.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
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

import java.io.IOException;
import java.util.List;

/**
 * Sits between the generated base class and AutoValue_Detail, which read() instantiates; it
 * declares no fields of its own, only a constructor and the nested adapter.
 */
abstract class $AutoValue_Detail extends $$AutoValue_Detail{
/**
 * Parameter order is the contract with both neighbours. read() passes its 44 locals positionally
 * in this order, and the super call forwards them in the same order. Inserting or reordering a
 * parameter must be mirrored in both places, or values of the same type, such as the many Strings,
 * would land in the wrong property without any error.
 */
$AutoValue_Detail(
    Atom atom,
    String id,
    List<Event> events,
    Element target,
    Flags flags,
    List<Element> options,
    String label,
    int version,
    String name,
    String apiKey,
    Image.Basic icon,
    Offer offer,
    float rating,
    String status,
    DetailCover.Basic cover,
    Developer.Basic developer,
    RemoteFile apk,
    NetworkElement.Basic apkRating,
    NetworkElement.Basic apkDeveloper,
    Boolean freeApkDownload,
    RemoteFile preApk,
    List<RemoteFile> ads,
    Compatibility compatibility,
    String md5,
    boolean hasApk,
    String curator,
    String coverEdit,
    UserComment userComment,
    List<Element> banners,
    MottoView.Motto motto,
    List<ScreenshotView.Screenshot> screenshots,
    Rates rates,
    List<Comment.Basic> comments,
    NetworkElement.Basic contact,
    List<ReviewView.ReviewItem> reviews,
    String promo,
    List<Element> elements,
    boolean watchable,
    String description,
    String shortDescription,
    String updateTime,
    String iconUrl,
    int minSdk,
    String versionName) {
  // Pure pass-through: no value is checked, copied or defaulted here, so whatever read() supplied,
  // nulls included, reaches the base constructor exactly as given.
  super(
      atom,
      id,
      events,
      target,
      flags,
      options,
      label,
      version,
      name,
      apiKey,
      icon,
      offer,
      rating,
      status,
      cover,
      developer,
      apk,
      apkRating,
      apkDeveloper,
      freeApkDownload,
      preApk,
      ads,
      compatibility,
      md5,
      hasApk,
      curator,
      coverEdit,
      userComment,
      banners,
      motto,
      screenshots,
      rates,
      comments,
      contact,
      reviews,
      promo,
      elements,
      watchable,
      description,
      shortDescription,
      updateTime,
      iconUrl,
      minSdk,
      versionName);
}


/**
 * Gson adapter for Detail. Each instance keeps its own adapter cache and its own defaults, so two
 * instances built with different defaults can decode the same JSON differently. write() never
 * consults the defaults.
 */
public static final class DetailTypeAdapter extends TypeAdapter<Detail> {
  /**
   * Source of every delegate adapter; each typed cache field below is filled from it on first use
   * and then reused.
   */
  private final Gson gson;
  /**
   * Delegate caches start null and are filled on demand by write() or read(), whichever touches
   * that type first. volatile makes a filled reference visible to other threads. If two threads
   * race on first use, both fetch from gson and the later assignment wins, which is harmless
   * because each stores an adapter for the same type.
   */
  private volatile TypeAdapter<Atom> atomAdapter;
  /**
   * Shared by every String-valued key (e_i, p, n, api, st, MD5, cu, ce, ps, dc, ds, ut, ic, vn),
   * so the String adapter is fetched only once for all of them.
   */
  private volatile TypeAdapter<String> stringAdapter;
  /**
   * Holds a parameterized List<Event> adapter; unlike the plain class lookups, it must be built
   * from a TypeToken that keeps the element type.
   */
  private volatile TypeAdapter<List<Event>> listEventAdapter;
  private volatile TypeAdapter<Element> elementAdapter;
  private volatile TypeAdapter<Flags> flagsAdapter;
  /**
   * One cache serves the three List<Element> keys e_o, b and e, so whichever of them is handled
   * first fills it for the other two.
   */
  private volatile TypeAdapter<List<Element>> listElementAdapter;
  /**
   * Used for both v and ms; the int values are boxed on the way out and unboxed on the way in.
   */
  private volatile TypeAdapter<Integer> integerAdapter;
  private volatile TypeAdapter<Image.Basic> basicAdapter;
  private volatile TypeAdapter<Offer> offerAdapter;
  private volatile TypeAdapter<Float> floatAdapter;
  /**
   * The numbered basicAdapter fields are distinct because each holds a different Basic type:
   * Image.Basic, DetailCover.Basic, Developer.Basic and NetworkElement.Basic in that order.
   */
  private volatile TypeAdapter<DetailCover.Basic> basicAdapter1;
  private volatile TypeAdapter<Developer.Basic> basicAdapter2;
  private volatile TypeAdapter<RemoteFile> remoteFileAdapter;
  /**
   * Shared by the three NetworkElement.Basic keys apr, apd and ct.
   */
  private volatile TypeAdapter<NetworkElement.Basic> basicAdapter3;
  private volatile TypeAdapter<Boolean> booleanAdapter;
  private volatile TypeAdapter<List<RemoteFile>> listRemoteFileAdapter;
  private volatile TypeAdapter<Compatibility> compatibilityAdapter;
  private volatile TypeAdapter<UserComment> userCommentAdapter;
  private volatile TypeAdapter<MottoView.Motto> mottoAdapter;
  private volatile TypeAdapter<List<ScreenshotView.Screenshot>> listScreenshotAdapter;
  private volatile TypeAdapter<Rates> ratesAdapter;
  private volatile TypeAdapter<List<Comment.Basic>> listBasicAdapter;
  private volatile TypeAdapter<List<ReviewView.ReviewItem>> listReviewItemAdapter;
  /**
   * booleanAdapter serves fapd and booleanAdapter1 serves w; both hold an adapter for
   * Boolean.class but are filled independently of each other.
   */
  private volatile TypeAdapter<Boolean> booleanAdapter1;
  /**
   * Start values for read(): each local there is seeded from its default, so a key that is
   * missing, or present with an explicit null, leaves this value in the result. Only defaultFlags,
   * defaultAds and defaultHasApk can be changed from outside; all the others stay at null, 0, 0.0f
   * or false.
   */
  private Atom defaultAtom = null;
  private String defaultId = null;
  private List<Event> defaultEvents = null;
  private Element defaultTarget = null;
  private Flags defaultFlags = null;
  private List<Element> defaultOptions = null;
  private String defaultLabel = null;
  private int defaultVersion = 0;
  private String defaultName = null;
  private String defaultApiKey = null;
  private Image.Basic defaultIcon = null;
  private Offer defaultOffer = null;
  private float defaultRating = 0.0f;
  private String defaultStatus = null;
  private DetailCover.Basic defaultCover = null;
  private Developer.Basic defaultDeveloper = null;
  private RemoteFile defaultApk = null;
  private NetworkElement.Basic defaultApkRating = null;
  private NetworkElement.Basic defaultApkDeveloper = null;
  private Boolean defaultFreeApkDownload = null;
  private RemoteFile defaultPreApk = null;
  private List<RemoteFile> defaultAds = null;
  private Compatibility defaultCompatibility = null;
  private String defaultMd5 = null;
  /**
   * No JSON key maps to hasApk, so every Detail this adapter reads carries the value given to the
   * constructor.
   */
  private boolean defaultHasApk = false;
  private String defaultCurator = null;
  private String defaultCoverEdit = null;
  private UserComment defaultUserComment = null;
  private List<Element> defaultBanners = null;
  private MottoView.Motto defaultMotto = null;
  private List<ScreenshotView.Screenshot> defaultScreenshots = null;
  private Rates defaultRates = null;
  private List<Comment.Basic> defaultComments = null;
  private NetworkElement.Basic defaultContact = null;
  private List<ReviewView.ReviewItem> defaultReviews = null;
  private String defaultPromo = null;
  private List<Element> defaultElements = null;
  private boolean defaultWatchable = false;
  private String defaultDescription = null;
  private String defaultShortDescription = null;
  private String defaultUpdateTime = null;
  private String defaultIconUrl = null;
  private int defaultMinSdk = 0;
  private String defaultVersionName = null;
  /**
   * Example: new DetailTypeAdapter(gson, true) reading {} yields a Detail whose hasApk is true and
   * whose other values are all null, 0, 0.0f or false.
   */
  public DetailTypeAdapter(Gson gson, boolean defaultHasApk) {
    this.gson = gson;
    this.defaultHasApk = defaultHasApk;
  }
  /**
   * Builder-style setter that returns this, so it can be chained after the constructor. It affects
   * only objects read afterwards, and a non-null value found under e_f or flags in the input still
   * replaces it.
   */
  public DetailTypeAdapter setDefaultFlags(Flags defaultFlags) {
    this.defaultFlags = defaultFlags;
    return this;
  }
  /**
   * Same chaining pattern for the ad list. The stored reference is what read() passes on for any
   * input that has no non-null ad key.
   */
  public DetailTypeAdapter setDefaultAds(List<RemoteFile> defaultAds) {
    this.defaultAds = defaultAds;
    return this;
  }
  /**
   * Emits one JSON object whose key order is fixed by the sequence below. A null reference-typed
   * value is written as a JSON null under its key; if the JsonWriter has serializeNulls turned
   * off, Gson drops the key along with the null. The values under v, r, w and ms have no null
   * branch in this method and go straight to their boxed adapters.
   */
  @Override
  public void write(JsonWriter jsonWriter, Detail object) throws IOException {
    // A null Detail becomes a bare JSON null instead of an object, which matches the NULL check at
    // the top of read().
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    // Key names must stay in step with the case labels in read(). Every key written here has a
    // matching case there, so the output of this method can be fed back into read().
    jsonWriter.name("e_a");
    if (object.getAtom() == null) {
      jsonWriter.nullValue();
    } else {
      // Reads the volatile cache once into a local, fetches from gson only if the cache is still
      // null, and stores the result for later calls. The same three-step pattern repeats for every
      // key below.
      TypeAdapter<Atom> tmpAtomAdapter = atomAdapter;
      if (tmpAtomAdapter == null) {
        atomAdapter = tmpAtomAdapter = gson.getAdapter(Atom.class);
      }
      tmpAtomAdapter.write(jsonWriter, object.getAtom());
    }
    jsonWriter.name("e_i");
    if (object.getId() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter = stringAdapter;
      if (tmpAdapter == null) {
        stringAdapter = tmpAdapter = gson.getAdapter(String.class);
      }
      tmpAdapter.write(jsonWriter, object.getId());
    }
    jsonWriter.name("e_e");
    if (object.getEvents() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<Event>> tmpListEventAdapter = listEventAdapter;
      if (tmpListEventAdapter == null) {
        // Generic element types are erased at runtime, so a parameterized TypeToken is needed to
        // get an adapter that knows the list holds Event. The unchecked cast narrows Gson's
        // wildcard result to the field's type.
        listEventAdapter = tmpListEventAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
      }
      tmpListEventAdapter.write(jsonWriter, object.getEvents());
    }
    jsonWriter.name("e_t");
    if (object.getTarget() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Element> tmpElementAdapter = elementAdapter;
      if (tmpElementAdapter == null) {
        elementAdapter = tmpElementAdapter = gson.getAdapter(Element.class);
      }
      tmpElementAdapter.write(jsonWriter, object.getTarget());
    }
    jsonWriter.name("e_f");
    if (object.getFlags() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Flags> tmpFlagsAdapter = flagsAdapter;
      if (tmpFlagsAdapter == null) {
        flagsAdapter = tmpFlagsAdapter = gson.getAdapter(Flags.class);
      }
      tmpFlagsAdapter.write(jsonWriter, object.getFlags());
    }
    jsonWriter.name("e_o");
    if (object.getOptions() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<Element>> tmpListElementAdapter = listElementAdapter;
      if (tmpListElementAdapter == null) {
        listElementAdapter = tmpListElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
      }
      tmpListElementAdapter.write(jsonWriter, object.getOptions());
    }
    // The p key carries getPackageName(); read() stores this key into the constructor's label
    // slot, the seventh argument.
    jsonWriter.name("p");
    if (object.getPackageName() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter = stringAdapter;
      if (tmpAdapter == null) {
        stringAdapter = tmpAdapter = gson.getAdapter(String.class);
      }
      tmpAdapter.write(jsonWriter, object.getPackageName());
    }
    jsonWriter.name("v");
    // No null check here, unlike the reference keys above; whatever getVersionCode() returns is
    // handed directly to the Integer adapter.
    TypeAdapter<Integer> tmpAdapter1 = integerAdapter;
    if (tmpAdapter1 == null) {
      integerAdapter = tmpAdapter1 = gson.getAdapter(Integer.class);
    }
    tmpAdapter1.write(jsonWriter, object.getVersionCode());
    jsonWriter.name("n");
    // The getter is called once and its result held in a local, so the null check and the write
    // both see the same value.
    String tmpName = object.getName();
    if (tmpName == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter2 = stringAdapter;
      if (tmpAdapter2 == null) {
        stringAdapter = tmpAdapter2 = gson.getAdapter(String.class);
      }
      tmpAdapter2.write(jsonWriter, tmpName);
    }
    jsonWriter.name("api");
    // The api key takes its value from getAppId() and is read back into the apiKey slot.
    String tmpApiKey = object.getAppId();
    if (tmpApiKey == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter3 = stringAdapter;
      if (tmpAdapter3 == null) {
        stringAdapter = tmpAdapter3 = gson.getAdapter(String.class);
      }
      tmpAdapter3.write(jsonWriter, tmpApiKey);
    }
    jsonWriter.name("i");
    if (object.getIcon() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Image.Basic> tmpBasicAdapter = basicAdapter;
      if (tmpBasicAdapter == null) {
        basicAdapter = tmpBasicAdapter = gson.getAdapter(Image.Basic.class);
      }
      tmpBasicAdapter.write(jsonWriter, object.getIcon());
    }
    jsonWriter.name("o");
    if (object.getOffer() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Offer> tmpOfferAdapter = offerAdapter;
      if (tmpOfferAdapter == null) {
        offerAdapter = tmpOfferAdapter = gson.getAdapter(Offer.class);
      }
      tmpOfferAdapter.write(jsonWriter, object.getOffer());
    }
    jsonWriter.name("r");
    // r goes through the Float adapter; as with v, there is no null branch.
    TypeAdapter<Float> tmpAdapter4 = floatAdapter;
    if (tmpAdapter4 == null) {
      floatAdapter = tmpAdapter4 = gson.getAdapter(Float.class);
    }
    tmpAdapter4.write(jsonWriter, object.getRating());
    jsonWriter.name("st");
    String tmpStatus = object.getStatus();
    if (tmpStatus == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter5 = stringAdapter;
      if (tmpAdapter5 == null) {
        stringAdapter = tmpAdapter5 = gson.getAdapter(String.class);
      }
      tmpAdapter5.write(jsonWriter, tmpStatus);
    }
    jsonWriter.name("c");
    if (object.getCover() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<DetailCover.Basic> tmpBasicAdapter1 = basicAdapter1;
      if (tmpBasicAdapter1 == null) {
        basicAdapter1 = tmpBasicAdapter1 = gson.getAdapter(DetailCover.Basic.class);
      }
      tmpBasicAdapter1.write(jsonWriter, object.getCover());
    }
    jsonWriter.name("d");
    if (object.getDeveloper() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Developer.Basic> tmpBasicAdapter2 = basicAdapter2;
      if (tmpBasicAdapter2 == null) {
        basicAdapter2 = tmpBasicAdapter2 = gson.getAdapter(Developer.Basic.class);
      }
      tmpBasicAdapter2.write(jsonWriter, object.getDeveloper());
    }
    jsonWriter.name("ap");
    if (object.getApk() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<RemoteFile> tmpRemoteFileAdapter = remoteFileAdapter;
      if (tmpRemoteFileAdapter == null) {
        remoteFileAdapter = tmpRemoteFileAdapter = gson.getAdapter(RemoteFile.class);
      }
      tmpRemoteFileAdapter.write(jsonWriter, object.getApk());
    }
    jsonWriter.name("apr");
    if (object.getAppReport() == null) {
      jsonWriter.nullValue();
    } else {
      // apr, apd and ct all go through the same basicAdapter3 cache, so whichever of them is
      // handled first, in write or in read, fills it for the others.
      TypeAdapter<NetworkElement.Basic> tmpBasicAdapter3 = basicAdapter3;
      if (tmpBasicAdapter3 == null) {
        basicAdapter3 = tmpBasicAdapter3 = gson.getAdapter(NetworkElement.Basic.class);
      }
      tmpBasicAdapter3.write(jsonWriter, object.getAppReport());
    }
    jsonWriter.name("apd");
    if (object.getCompatibilityCheck() == null) {
      jsonWriter.nullValue();
    } else {
      // The local has a different name, but the field is the one apr uses; only the getter
      // differs.
      TypeAdapter<NetworkElement.Basic> tmpBasicAdapter4 = basicAdapter3;
      if (tmpBasicAdapter4 == null) {
        basicAdapter3 = tmpBasicAdapter4 = gson.getAdapter(NetworkElement.Basic.class);
      }
      tmpBasicAdapter4.write(jsonWriter, object.getCompatibilityCheck());
    }
    jsonWriter.name("fapd");
    if (object.getApOrApd() == null) {
      jsonWriter.nullValue();
    } else {
      // fapd uses booleanAdapter. A null here is written as a JSON null, which read() later treats
      // exactly like an absent key.
      TypeAdapter<Boolean> tmpBooleanAdapter = booleanAdapter;
      if (tmpBooleanAdapter == null) {
        booleanAdapter = tmpBooleanAdapter = gson.getAdapter(Boolean.class);
      }
      tmpBooleanAdapter.write(jsonWriter, object.getApOrApd());
    }
    jsonWriter.name("pa");
    if (object.getPatch() == null) {
      jsonWriter.nullValue();
    } else {
      // pa reuses the RemoteFile cache that ap fills, so both single-file keys share one delegate.
      TypeAdapter<RemoteFile> tmpRemoteFileAdapter1 = remoteFileAdapter;
      if (tmpRemoteFileAdapter1 == null) {
        remoteFileAdapter = tmpRemoteFileAdapter1 = gson.getAdapter(RemoteFile.class);
      }
      tmpRemoteFileAdapter1.write(jsonWriter, object.getPatch());
    }
    jsonWriter.name("ad");
    if (object.getAdditionalData() == null) {
      jsonWriter.nullValue();
    } else {
      // The ad list needs its own parameterized adapter, because a RemoteFile adapter cannot
      // handle a JSON array.
      TypeAdapter<List<RemoteFile>> tmpListRemoteFileAdapter = listRemoteFileAdapter;
      if (tmpListRemoteFileAdapter == null) {
        listRemoteFileAdapter = tmpListRemoteFileAdapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
      }
      tmpListRemoteFileAdapter.write(jsonWriter, object.getAdditionalData());
    }
    jsonWriter.name("cp");
    if (object.getCompatibility() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Compatibility> tmpCompatibilityAdapter = compatibilityAdapter;
      if (tmpCompatibilityAdapter == null) {
        compatibilityAdapter = tmpCompatibilityAdapter = gson.getAdapter(Compatibility.class);
      }
      tmpCompatibilityAdapter.write(jsonWriter, object.getCompatibility());
    }
    // The only upper-case key. read() matches keys case-sensitively, so md5 in lower case would
    // fall to the default branch and be skipped.
    jsonWriter.name("MD5");
    if (object.getMd5() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter6 = stringAdapter;
      if (tmpAdapter6 == null) {
        stringAdapter = tmpAdapter6 = gson.getAdapter(String.class);
      }
      tmpAdapter6.write(jsonWriter, object.getMd5());
    }
    jsonWriter.name("cu");
    // cu and ce come from getCommentUrl() and getCommentEditUrl() and are read back into the
    // curator and coverEdit slots of the constructor.
    String tmpCurator = object.getCommentUrl();
    if (tmpCurator == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter7 = stringAdapter;
      if (tmpAdapter7 == null) {
        stringAdapter = tmpAdapter7 = gson.getAdapter(String.class);
      }
      tmpAdapter7.write(jsonWriter, tmpCurator);
    }
    jsonWriter.name("ce");
    String tmpCoverEdit = object.getCommentEditUrl();
    if (tmpCoverEdit == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter8 = stringAdapter;
      if (tmpAdapter8 == null) {
        stringAdapter = tmpAdapter8 = gson.getAdapter(String.class);
      }
      tmpAdapter8.write(jsonWriter, tmpCoverEdit);
    }
    jsonWriter.name("uc");
    if (object.getUserComment() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<UserComment> tmpUserCommentAdapter = userCommentAdapter;
      if (tmpUserCommentAdapter == null) {
        userCommentAdapter = tmpUserCommentAdapter = gson.getAdapter(UserComment.class);
      }
      tmpUserCommentAdapter.write(jsonWriter, object.getUserComment());
    }
    // b, like e_o and e, uses listElementAdapter, so all three lists of Element share one
    // delegate.
    jsonWriter.name("b");
    if (object.getActionButtons() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<Element>> tmpListElementAdapter1 = listElementAdapter;
      if (tmpListElementAdapter1 == null) {
        listElementAdapter = tmpListElementAdapter1 = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
      }
      tmpListElementAdapter1.write(jsonWriter, object.getActionButtons());
    }
    jsonWriter.name("m");
    if (object.getMotto() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<MottoView.Motto> tmpMottoAdapter = mottoAdapter;
      if (tmpMottoAdapter == null) {
        mottoAdapter = tmpMottoAdapter = gson.getAdapter(MottoView.Motto.class);
      }
      tmpMottoAdapter.write(jsonWriter, object.getMotto());
    }
    jsonWriter.name("s");
    if (object.getScreenshots() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<ScreenshotView.Screenshot>> tmpListScreenshotAdapter = listScreenshotAdapter;
      if (tmpListScreenshotAdapter == null) {
        listScreenshotAdapter = tmpListScreenshotAdapter = (TypeAdapter<List<ScreenshotView.Screenshot>>) gson.getAdapter(TypeToken.getParameterized(List.class, ScreenshotView.Screenshot.class));
      }
      tmpListScreenshotAdapter.write(jsonWriter, object.getScreenshots());
    }
    jsonWriter.name("rt");
    if (object.getRates() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<Rates> tmpRatesAdapter = ratesAdapter;
      if (tmpRatesAdapter == null) {
        ratesAdapter = tmpRatesAdapter = gson.getAdapter(Rates.class);
      }
      tmpRatesAdapter.write(jsonWriter, object.getRates());
    }
    jsonWriter.name("cs");
    if (object.getComments() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<Comment.Basic>> tmpListBasicAdapter = listBasicAdapter;
      if (tmpListBasicAdapter == null) {
        listBasicAdapter = tmpListBasicAdapter = (TypeAdapter<List<Comment.Basic>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.Basic.class));
      }
      tmpListBasicAdapter.write(jsonWriter, object.getComments());
    }
    jsonWriter.name("ct");
    if (object.getCommentsTarget() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<NetworkElement.Basic> tmpBasicAdapter5 = basicAdapter3;
      if (tmpBasicAdapter5 == null) {
        basicAdapter3 = tmpBasicAdapter5 = gson.getAdapter(NetworkElement.Basic.class);
      }
      tmpBasicAdapter5.write(jsonWriter, object.getCommentsTarget());
    }
    jsonWriter.name("rs");
    if (object.getReviews() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<ReviewView.ReviewItem>> tmpListReviewItemAdapter = listReviewItemAdapter;
      if (tmpListReviewItemAdapter == null) {
        listReviewItemAdapter = tmpListReviewItemAdapter = (TypeAdapter<List<ReviewView.ReviewItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, ReviewView.ReviewItem.class));
      }
      tmpListReviewItemAdapter.write(jsonWriter, object.getReviews());
    }
    jsonWriter.name("ps");
    // ps carries the String returned by getPermissions(); read() places it in the promo slot.
    if (object.getPermissions() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter9 = stringAdapter;
      if (tmpAdapter9 == null) {
        stringAdapter = tmpAdapter9 = gson.getAdapter(String.class);
      }
      tmpAdapter9.write(jsonWriter, object.getPermissions());
    }
    jsonWriter.name("e");
    if (object.getElements() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<List<Element>> tmpListElementAdapter2 = listElementAdapter;
      if (tmpListElementAdapter2 == null) {
        listElementAdapter = tmpListElementAdapter2 = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
      }
      tmpListElementAdapter2.write(jsonWriter, object.getElements());
    }
    jsonWriter.name("w");
    // w has its own Boolean cache, separate from the one fapd uses, and no null branch; its value
    // comes from isWished().
    TypeAdapter<Boolean> tmpBooleanAdapter1 = booleanAdapter1;
    if (tmpBooleanAdapter1 == null) {
      booleanAdapter1 = tmpBooleanAdapter1 = gson.getAdapter(Boolean.class);
    }
    tmpBooleanAdapter1.write(jsonWriter, object.isWished());
    jsonWriter.name("dc");
    String tmpDescription = object.getDescription();
    if (tmpDescription == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter10 = stringAdapter;
      if (tmpAdapter10 == null) {
        stringAdapter = tmpAdapter10 = gson.getAdapter(String.class);
      }
      tmpAdapter10.write(jsonWriter, tmpDescription);
    }
    jsonWriter.name("ds");
    String tmpShortDescription = object.getDescriptionSecondary();
    if (tmpShortDescription == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter11 = stringAdapter;
      if (tmpAdapter11 == null) {
        stringAdapter = tmpAdapter11 = gson.getAdapter(String.class);
      }
      tmpAdapter11.write(jsonWriter, tmpShortDescription);
    }
    jsonWriter.name("ut");
    String tmpUpdateTime = object.getUpdateTime();
    if (tmpUpdateTime == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter12 = stringAdapter;
      if (tmpAdapter12 == null) {
        stringAdapter = tmpAdapter12 = gson.getAdapter(String.class);
      }
      tmpAdapter12.write(jsonWriter, tmpUpdateTime);
    }
    jsonWriter.name("ic");
    // ic carries getInstallCount() and is read back into the iconUrl slot.
    String tmpIconUrl = object.getInstallCount();
    if (tmpIconUrl == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter13 = stringAdapter;
      if (tmpAdapter13 == null) {
        stringAdapter = tmpAdapter13 = gson.getAdapter(String.class);
      }
      tmpAdapter13.write(jsonWriter, tmpIconUrl);
    }
    jsonWriter.name("ms");
    // ms reuses the Integer cache that v fills, again without a null branch.
    TypeAdapter<Integer> tmpAdapter14 = integerAdapter;
    if (tmpAdapter14 == null) {
      integerAdapter = tmpAdapter14 = gson.getAdapter(Integer.class);
    }
    tmpAdapter14.write(jsonWriter, object.getMinSdkVersion());
    jsonWriter.name("vn");
    String tmpVersionName = object.getVersionName();
    if (tmpVersionName == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> tmpAdapter15 = stringAdapter;
      if (tmpAdapter15 == null) {
        stringAdapter = tmpAdapter15 = gson.getAdapter(String.class);
      }
      tmpAdapter15.write(jsonWriter, tmpVersionName);
    }
    // Closes the object opened at the top. hasApk is never written, so in a write-then-read round
    // trip hasApk comes from the reading adapter's constructor argument, not from the object that
    // was written.
    jsonWriter.endObject();
  }

  /**
   * Builds a Detail from one JSON object. The fields start at this adapter's defaults, keys are
   * consumed in whatever order they arrive, and each recognised key overwrites its local. A key
   * repeated in the input therefore keeps its last value: {"n":"A","n":"B"} gives name B.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Detail read(JsonReader jsonReader) throws IOException {
    // A top-level JSON null yields a null Detail; nextNull consumes the token, so the reader is
    // left positioned just after it.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    // beginObject throws if the next token is anything other than an object start, such as an
    // array or a string.
    jsonReader.beginObject();
    // Seeding every local from its default is what makes missing keys safe: a property absent from
    // the input simply keeps its default when the object is built at the end.
    Atom tmpAtom = this.defaultAtom;
    String tmpId = this.defaultId;
    List<Event> tmpEvents = this.defaultEvents;
    Element tmpTarget = this.defaultTarget;
    Flags tmpFlags = this.defaultFlags;
    List<Element> tmpOptions = this.defaultOptions;
    String tmpLabel = this.defaultLabel;
    int tmpVersion = this.defaultVersion;
    String tmpName = this.defaultName;
    String tmpApiKey = this.defaultApiKey;
    Image.Basic tmpIcon = this.defaultIcon;
    Offer tmpOffer = this.defaultOffer;
    float tmpRating = this.defaultRating;
    String tmpStatus = this.defaultStatus;
    DetailCover.Basic tmpCover = this.defaultCover;
    Developer.Basic tmpDeveloper = this.defaultDeveloper;
    RemoteFile tmpApk = this.defaultApk;
    NetworkElement.Basic tmpApkRating = this.defaultApkRating;
    NetworkElement.Basic tmpApkDeveloper = this.defaultApkDeveloper;
    Boolean tmpFreeApkDownload = this.defaultFreeApkDownload;
    RemoteFile tmpPreApk = this.defaultPreApk;
    List<RemoteFile> tmpAds = this.defaultAds;
    Compatibility tmpCompatibility = this.defaultCompatibility;
    String tmpMd5 = this.defaultMd5;
    // No case below assigns tmpHasApk, so it always equals defaultHasApk.
    boolean tmpHasApk = this.defaultHasApk;
    String tmpCurator = this.defaultCurator;
    String tmpCoverEdit = this.defaultCoverEdit;
    UserComment tmpUserComment = this.defaultUserComment;
    List<Element> tmpBanners = this.defaultBanners;
    MottoView.Motto tmpMotto = this.defaultMotto;
    List<ScreenshotView.Screenshot> tmpScreenshots = this.defaultScreenshots;
    Rates tmpRates = this.defaultRates;
    List<Comment.Basic> tmpComments = this.defaultComments;
    NetworkElement.Basic tmpContact = this.defaultContact;
    List<ReviewView.ReviewItem> tmpReviews = this.defaultReviews;
    String tmpPromo = this.defaultPromo;
    List<Element> tmpElements = this.defaultElements;
    boolean tmpWatchable = this.defaultWatchable;
    String tmpDescription = this.defaultDescription;
    String tmpShortDescription = this.defaultShortDescription;
    String tmpUpdateTime = this.defaultUpdateTime;
    String tmpIconUrl = this.defaultIconUrl;
    int tmpMinSdk = this.defaultMinSdk;
    String tmpVersionName = this.defaultVersionName;
    // Walks the object's members until its end; nextName must be consumed before the value can be
    // inspected.
    while (jsonReader.hasNext()) {
      String tmpPropName = jsonReader.nextName();
      // An explicit JSON null is consumed and ignored, so the local keeps its default instead of
      // becoming null. This also keeps the int, float and boolean unboxing below from ever seeing
      // a null: for example, {"v":null} leaves the version at 0 rather than throwing.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        continue;
      }
      // The String switch matches keys exactly and case-sensitively.
      switch (tmpPropName) {
      
        // The first six properties accept both a long name and a short name with an e_ prefix,
        // though write() emits only the short one. If both spellings appear, whichever comes later
        // wins.
        case "atom":
        case "e_a": {
          TypeAdapter<Atom> tmpAtomAdapter = atomAdapter;
          if (tmpAtomAdapter == null) {
            atomAdapter = tmpAtomAdapter = gson.getAdapter(Atom.class);
          }
          tmpAtom = tmpAtomAdapter.read(jsonReader);
          break;
        }
        
        case "id":
        case "e_i": {
          TypeAdapter<String> tmpAdapter = stringAdapter;
          if (tmpAdapter == null) {
            stringAdapter = tmpAdapter = gson.getAdapter(String.class);
          }
          tmpId = tmpAdapter.read(jsonReader);
          break;
        }
        
        case "events":
        case "e_e": {
          TypeAdapter<List<Event>> tmpListEventAdapter = listEventAdapter;
          if (tmpListEventAdapter == null) {
            listEventAdapter = tmpListEventAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          }
          tmpEvents = tmpListEventAdapter.read(jsonReader);
          break;
        }
        
        case "target":
        case "e_t": {
          TypeAdapter<Element> tmpElementAdapter = elementAdapter;
          if (tmpElementAdapter == null) {
            elementAdapter = tmpElementAdapter = gson.getAdapter(Element.class);
          }
          tmpTarget = tmpElementAdapter.read(jsonReader);
          break;
        }
        
        case "flags":
        case "e_f": {
          TypeAdapter<Flags> tmpFlagsAdapter = flagsAdapter;
          if (tmpFlagsAdapter == null) {
            flagsAdapter = tmpFlagsAdapter = gson.getAdapter(Flags.class);
          }
          tmpFlags = tmpFlagsAdapter.read(jsonReader);
          break;
        }
        
        case "options":
        case "e_o": {
          TypeAdapter<List<Element>> tmpListElementAdapter = listElementAdapter;
          // e_o fills the options slot through the listElementAdapter it shares with b and e.
          if (tmpListElementAdapter == null) {
            listElementAdapter = tmpListElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          }
          tmpOptions = tmpListElementAdapter.read(jsonReader);
          break;
        }
        
        // From here on, each key has only one spelling. p fills the label slot.
        case "p": {
          TypeAdapter<String> tmpAdapter1 = stringAdapter;
          if (tmpAdapter1 == null) {
            stringAdapter = tmpAdapter1 = gson.getAdapter(String.class);
          }
          tmpLabel = tmpAdapter1.read(jsonReader);
          break;
        }
        
        case "v": {
          TypeAdapter<Integer> tmpAdapter2 = integerAdapter;
          if (tmpAdapter2 == null) {
            integerAdapter = tmpAdapter2 = gson.getAdapter(Integer.class);
          }
          // Assigns the Integer result to an int. The null skip above guarantees a value is
          // present, but a token the Integer adapter cannot parse makes it throw.
          tmpVersion = tmpAdapter2.read(jsonReader);
          break;
        }
        
        case "n": {
          TypeAdapter<String> tmpAdapter3 = stringAdapter;
          if (tmpAdapter3 == null) {
            stringAdapter = tmpAdapter3 = gson.getAdapter(String.class);
          }
          tmpName = tmpAdapter3.read(jsonReader);
          break;
        }
        
        case "api": {
          TypeAdapter<String> tmpAdapter4 = stringAdapter;
          if (tmpAdapter4 == null) {
            stringAdapter = tmpAdapter4 = gson.getAdapter(String.class);
          }
          tmpApiKey = tmpAdapter4.read(jsonReader);
          break;
        }
        
        case "i": {
          TypeAdapter<Image.Basic> tmpBasicAdapter = basicAdapter;
          if (tmpBasicAdapter == null) {
            basicAdapter = tmpBasicAdapter = gson.getAdapter(Image.Basic.class);
          }
          tmpIcon = tmpBasicAdapter.read(jsonReader);
          break;
        }
        
        case "o": {
          TypeAdapter<Offer> tmpOfferAdapter = offerAdapter;
          if (tmpOfferAdapter == null) {
            offerAdapter = tmpOfferAdapter = gson.getAdapter(Offer.class);
          }
          tmpOffer = tmpOfferAdapter.read(jsonReader);
          break;
        }
        
        case "r": {
          TypeAdapter<Float> tmpAdapter5 = floatAdapter;
          if (tmpAdapter5 == null) {
            floatAdapter = tmpAdapter5 = gson.getAdapter(Float.class);
          }
          // Same unboxing as v, here into a float.
          tmpRating = tmpAdapter5.read(jsonReader);
          break;
        }
        
        case "st": {
          TypeAdapter<String> tmpAdapter6 = stringAdapter;
          if (tmpAdapter6 == null) {
            stringAdapter = tmpAdapter6 = gson.getAdapter(String.class);
          }
          tmpStatus = tmpAdapter6.read(jsonReader);
          break;
        }
        
        case "c": {
          TypeAdapter<DetailCover.Basic> tmpBasicAdapter1 = basicAdapter1;
          if (tmpBasicAdapter1 == null) {
            basicAdapter1 = tmpBasicAdapter1 = gson.getAdapter(DetailCover.Basic.class);
          }
          tmpCover = tmpBasicAdapter1.read(jsonReader);
          break;
        }
        
        case "d": {
          TypeAdapter<Developer.Basic> tmpBasicAdapter2 = basicAdapter2;
          if (tmpBasicAdapter2 == null) {
            basicAdapter2 = tmpBasicAdapter2 = gson.getAdapter(Developer.Basic.class);
          }
          tmpDeveloper = tmpBasicAdapter2.read(jsonReader);
          break;
        }
        
        case "ap": {
          TypeAdapter<RemoteFile> tmpRemoteFileAdapter = remoteFileAdapter;
          if (tmpRemoteFileAdapter == null) {
            remoteFileAdapter = tmpRemoteFileAdapter = gson.getAdapter(RemoteFile.class);
          }
          tmpApk = tmpRemoteFileAdapter.read(jsonReader);
          break;
        }
        
        case "apr": {
          TypeAdapter<NetworkElement.Basic> tmpBasicAdapter3 = basicAdapter3;
          if (tmpBasicAdapter3 == null) {
            basicAdapter3 = tmpBasicAdapter3 = gson.getAdapter(NetworkElement.Basic.class);
          }
          // apr fills the apkRating slot and apd fills apkDeveloper, both through the shared
          // basicAdapter3.
          tmpApkRating = tmpBasicAdapter3.read(jsonReader);
          break;
        }
        
        case "apd": {
          TypeAdapter<NetworkElement.Basic> tmpBasicAdapter4 = basicAdapter3;
          if (tmpBasicAdapter4 == null) {
            basicAdapter3 = tmpBasicAdapter4 = gson.getAdapter(NetworkElement.Basic.class);
          }
          tmpApkDeveloper = tmpBasicAdapter4.read(jsonReader);
          break;
        }
        
        case "fapd": {
          TypeAdapter<Boolean> tmpBooleanAdapter = booleanAdapter;
          if (tmpBooleanAdapter == null) {
            booleanAdapter = tmpBooleanAdapter = gson.getAdapter(Boolean.class);
          }
          // fapd stays a boxed Boolean, so its default of null survives when the key is absent.
          tmpFreeApkDownload = tmpBooleanAdapter.read(jsonReader);
          break;
        }
        
        case "pa": {
          TypeAdapter<RemoteFile> tmpRemoteFileAdapter1 = remoteFileAdapter;
          if (tmpRemoteFileAdapter1 == null) {
            remoteFileAdapter = tmpRemoteFileAdapter1 = gson.getAdapter(RemoteFile.class);
          }
          // pa fills the preApk slot.
          tmpPreApk = tmpRemoteFileAdapter1.read(jsonReader);
          break;
        }
        
        case "ad": {
          TypeAdapter<List<RemoteFile>> tmpListRemoteFileAdapter = listRemoteFileAdapter;
          if (tmpListRemoteFileAdapter == null) {
            listRemoteFileAdapter = tmpListRemoteFileAdapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
          }
          // A non-null ad array replaces whatever list was supplied to setDefaultAds.
          tmpAds = tmpListRemoteFileAdapter.read(jsonReader);
          break;
        }
        
        case "cp": {
          TypeAdapter<Compatibility> tmpCompatibilityAdapter = compatibilityAdapter;
          if (tmpCompatibilityAdapter == null) {
            compatibilityAdapter = tmpCompatibilityAdapter = gson.getAdapter(Compatibility.class);
          }
          tmpCompatibility = tmpCompatibilityAdapter.read(jsonReader);
          break;
        }
        
        case "MD5": {
          TypeAdapter<String> tmpAdapter7 = stringAdapter;
          if (tmpAdapter7 == null) {
            stringAdapter = tmpAdapter7 = gson.getAdapter(String.class);
          }
          tmpMd5 = tmpAdapter7.read(jsonReader);
          break;
        }
        
        case "cu": {
          TypeAdapter<String> tmpAdapter8 = stringAdapter;
          if (tmpAdapter8 == null) {
            stringAdapter = tmpAdapter8 = gson.getAdapter(String.class);
          }
          // cu and ce land in the curator and coverEdit slots.
          tmpCurator = tmpAdapter8.read(jsonReader);
          break;
        }
        
        case "ce": {
          TypeAdapter<String> tmpAdapter9 = stringAdapter;
          if (tmpAdapter9 == null) {
            stringAdapter = tmpAdapter9 = gson.getAdapter(String.class);
          }
          tmpCoverEdit = tmpAdapter9.read(jsonReader);
          break;
        }
        
        case "uc": {
          TypeAdapter<UserComment> tmpUserCommentAdapter = userCommentAdapter;
          if (tmpUserCommentAdapter == null) {
            userCommentAdapter = tmpUserCommentAdapter = gson.getAdapter(UserComment.class);
          }
          tmpUserComment = tmpUserCommentAdapter.read(jsonReader);
          break;
        }
        
        case "b": {
          TypeAdapter<List<Element>> tmpListElementAdapter1 = listElementAdapter;
          if (tmpListElementAdapter1 == null) {
            listElementAdapter = tmpListElementAdapter1 = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          }
          // b fills the banners slot.
          tmpBanners = tmpListElementAdapter1.read(jsonReader);
          break;
        }
        
        case "m": {
          TypeAdapter<MottoView.Motto> tmpMottoAdapter = mottoAdapter;
          if (tmpMottoAdapter == null) {
            mottoAdapter = tmpMottoAdapter = gson.getAdapter(MottoView.Motto.class);
          }
          tmpMotto = tmpMottoAdapter.read(jsonReader);
          break;
        }
        
        case "s": {
          TypeAdapter<List<ScreenshotView.Screenshot>> tmpListScreenshotAdapter = listScreenshotAdapter;
          if (tmpListScreenshotAdapter == null) {
            listScreenshotAdapter = tmpListScreenshotAdapter = (TypeAdapter<List<ScreenshotView.Screenshot>>) gson.getAdapter(TypeToken.getParameterized(List.class, ScreenshotView.Screenshot.class));
          }
          tmpScreenshots = tmpListScreenshotAdapter.read(jsonReader);
          break;
        }
        
        case "rt": {
          TypeAdapter<Rates> tmpRatesAdapter = ratesAdapter;
          if (tmpRatesAdapter == null) {
            ratesAdapter = tmpRatesAdapter = gson.getAdapter(Rates.class);
          }
          tmpRates = tmpRatesAdapter.read(jsonReader);
          break;
        }
        
        case "cs": {
          TypeAdapter<List<Comment.Basic>> tmpListBasicAdapter = listBasicAdapter;
          if (tmpListBasicAdapter == null) {
            listBasicAdapter = tmpListBasicAdapter = (TypeAdapter<List<Comment.Basic>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.Basic.class));
          }
          tmpComments = tmpListBasicAdapter.read(jsonReader);
          break;
        }
        
        case "ct": {
          TypeAdapter<NetworkElement.Basic> tmpBasicAdapter5 = basicAdapter3;
          if (tmpBasicAdapter5 == null) {
            basicAdapter3 = tmpBasicAdapter5 = gson.getAdapter(NetworkElement.Basic.class);
          }
          // ct fills the contact slot.
          tmpContact = tmpBasicAdapter5.read(jsonReader);
          break;
        }
        
        case "rs": {
          TypeAdapter<List<ReviewView.ReviewItem>> tmpListReviewItemAdapter = listReviewItemAdapter;
          if (tmpListReviewItemAdapter == null) {
            listReviewItemAdapter = tmpListReviewItemAdapter = (TypeAdapter<List<ReviewView.ReviewItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, ReviewView.ReviewItem.class));
          }
          tmpReviews = tmpListReviewItemAdapter.read(jsonReader);
          break;
        }
        
        case "ps": {
          TypeAdapter<String> tmpAdapter10 = stringAdapter;
          if (tmpAdapter10 == null) {
            stringAdapter = tmpAdapter10 = gson.getAdapter(String.class);
          }
          // ps fills the promo slot.
          tmpPromo = tmpAdapter10.read(jsonReader);
          break;
        }
        
        case "e": {
          TypeAdapter<List<Element>> tmpListElementAdapter2 = listElementAdapter;
          if (tmpListElementAdapter2 == null) {
            listElementAdapter = tmpListElementAdapter2 = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          }
          // e fills the elements slot, the third list that shares listElementAdapter.
          tmpElements = tmpListElementAdapter2.read(jsonReader);
          break;
        }
        
        case "w": {
          TypeAdapter<Boolean> tmpBooleanAdapter1 = booleanAdapter1;
          if (tmpBooleanAdapter1 == null) {
            booleanAdapter1 = tmpBooleanAdapter1 = gson.getAdapter(Boolean.class);
          }
          // w is unboxed into the watchable boolean; if the key is absent it stays false.
          tmpWatchable = tmpBooleanAdapter1.read(jsonReader);
          break;
        }
        
        case "dc": {
          TypeAdapter<String> tmpAdapter11 = stringAdapter;
          if (tmpAdapter11 == null) {
            stringAdapter = tmpAdapter11 = gson.getAdapter(String.class);
          }
          tmpDescription = tmpAdapter11.read(jsonReader);
          break;
        }
        
        case "ds": {
          TypeAdapter<String> tmpAdapter12 = stringAdapter;
          if (tmpAdapter12 == null) {
            stringAdapter = tmpAdapter12 = gson.getAdapter(String.class);
          }
          tmpShortDescription = tmpAdapter12.read(jsonReader);
          break;
        }
        
        case "ut": {
          TypeAdapter<String> tmpAdapter13 = stringAdapter;
          if (tmpAdapter13 == null) {
            stringAdapter = tmpAdapter13 = gson.getAdapter(String.class);
          }
          tmpUpdateTime = tmpAdapter13.read(jsonReader);
          break;
        }
        
        case "ic": {
          TypeAdapter<String> tmpAdapter14 = stringAdapter;
          if (tmpAdapter14 == null) {
            stringAdapter = tmpAdapter14 = gson.getAdapter(String.class);
          }
          // ic fills the iconUrl slot.
          tmpIconUrl = tmpAdapter14.read(jsonReader);
          break;
        }
        
        case "ms": {
          TypeAdapter<Integer> tmpAdapter15 = integerAdapter;
          if (tmpAdapter15 == null) {
            integerAdapter = tmpAdapter15 = gson.getAdapter(Integer.class);
          }
          // ms is unboxed into minSdk; if the key is absent or null it stays 0.
          tmpMinSdk = tmpAdapter15.read(jsonReader);
          break;
        }
        
        case "vn": {
          TypeAdapter<String> tmpAdapter16 = stringAdapter;
          if (tmpAdapter16 == null) {
            stringAdapter = tmpAdapter16 = gson.getAdapter(String.class);
          }
          tmpVersionName = tmpAdapter16.read(jsonReader);
          break;
        }
        
        // An unknown key has its whole value skipped, nested objects and arrays included, so extra
        // keys do not break parsing and the reader stays aligned on the next name.
        default: {
          jsonReader.skipValue();
          break;
        }
      }
    }
    // Consumes the closing brace, which is next because hasNext has just returned false.
    jsonReader.endObject();
    // Arguments follow the $AutoValue_Detail constructor order exactly. Example: reading
    // {"e_i":"k","v":7,"x":[1],"n":null} gives id k and version 7, skips x, and keeps name at its
    // default of null.
    return new AutoValue_Detail(tmpAtom, tmpId, tmpEvents, tmpTarget, tmpFlags, tmpOptions, tmpLabel, tmpVersion, tmpName, tmpApiKey, tmpIcon, tmpOffer, tmpRating, tmpStatus, tmpCover, tmpDeveloper, tmpApk, tmpApkRating, tmpApkDeveloper, tmpFreeApkDownload, tmpPreApk, tmpAds, tmpCompatibility, tmpMd5, tmpHasApk, tmpCurator, tmpCoverEdit, tmpUserComment, tmpBanners, tmpMotto, tmpScreenshots, tmpRates, tmpComments, tmpContact, tmpReviews, tmpPromo, tmpElements, tmpWatchable, tmpDescription, tmpShortDescription, tmpUpdateTime, tmpIconUrl, tmpMinSdk, tmpVersionName);
  }
}

}
