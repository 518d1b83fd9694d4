/*
 * Converts AppCover values to and from JSON objects through Gson, giving each of its 25 properties
 * a short JSON key. The abstract class only forwards its constructor arguments to its superclass,
 * while the nested AppCoverTypeAdapter does the work. write emits every key in a fixed order. read
 * accepts keys in any order, fills locals seeded from per-adapter defaults and builds an
 * AutoValue_AppCover. Delegate adapters come from the shared Gson instance on first need and are
 * cached in volatile fields, and only the flags default can be changed, through setDefaultFlags.
 */
package ir.quavilin.peltetia.universe.global.app.app;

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
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.Cover;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

/**
 * Warnings are suppressed for the whole class, which also hides the unchecked casts that turn the
 * wildcard adapters returned for parameterized List types into typed adapters.
 */
@SuppressWarnings("all")
abstract class $AutoValue_AppCover extends $$AutoValue_AppCover {

  /**
   * Passes all 25 values to the superclass unchanged and in the same order, so any property added
   * or reordered must be changed here, in the superclass constructor and in the AutoValue_AppCover
   * call at the end of read together; versionCode and rating are primitives and cannot be null.
   */
  $AutoValue_AppCover(
      Atom atom,
      final String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      final String path,
      final int versionCode,
      final String name,
      final String api,
      Image.Basic image,
      Offer offer,
      final float rating,
      String status,
      DetailCover.Basic detailCover,
      Developer.Basic developer,
      RemoteFile apk,
      NetworkElement.Basic apkRef,
      NetworkElement.Basic apkDiff,
      Boolean featured,
      RemoteFile patchApk,
      List<RemoteFile> additionalFiles,
      Compatibility compatibility,
      String md5,
      Cover cover) {
    super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5, cover);
  }

  /**
   * One adapter instance serves both directions, and its cached delegates and defaults live as
   * long as the instance. The same instance can be reused for many documents because read keeps
   * per-document values only in local variables.
   */
  public static final class AppCoverTypeAdapter extends TypeAdapter<AppCover> {
    /**
     * The only source of delegate adapters; every lazy lookup below goes through it, so custom
     * adapters registered on this Gson instance apply to the nested types.
     */
    private final Gson gson;
    /**
     * Each cache starts null and is filled on first use. volatile makes a stored adapter visible
     * to other threads; two threads may both look one up, and the later store just replaces the
     * earlier one.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * Shared by six properties (id, path, name, api, status and md5), so whichever of them is
     * handled first fills this cache for the rest.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Image.Basic> imageAdapter;
    private volatile TypeAdapter<Offer> offerAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<DetailCover.Basic> detailCoverAdapter;
    private volatile TypeAdapter<Developer.Basic> developerAdapter;
    /**
     * Serves both apk and patchApk, which are written under different keys but share one type.
     */
    private volatile TypeAdapter<RemoteFile> remoteFileAdapter;
    /**
     * Serves both apkRef and apkDiff.
     */
    private volatile TypeAdapter<NetworkElement.Basic> networkElementAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<List<RemoteFile>> remoteFilesAdapter;
    private volatile TypeAdapter<Compatibility> compatibilityAdapter;
    private volatile TypeAdapter<Cover> coverAdapter;
    /**
     * Starting values for read: a property whose key is missing, or whose value is JSON null,
     * keeps its default. Every default except flags is fixed at null, 0 or 0.0, since only flags
     * has a setter.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultPath = null;
    private int defaultVersionCode = 0;
    private String defaultName = null;
    private String defaultApi = null;
    private Image.Basic defaultImage = null;
    private Offer defaultOffer = null;
    private float defaultRating = 0.0F;
    private String defaultStatus = null;
    private DetailCover.Basic defaultDetailCover = null;
    private Developer.Basic defaultDeveloper = null;
    private RemoteFile defaultApk = null;
    private NetworkElement.Basic defaultApkRef = null;
    private NetworkElement.Basic defaultApkDiff = null;
    private Boolean defaultFeatured = null;
    private RemoteFile defaultPatchApk = null;
    private List<RemoteFile> defaultAdditionalFiles = null;
    private Compatibility defaultCompatibility = null;
    private String defaultMd5 = null;
    private Cover defaultCover = null;

    /**
     * Stores Gson without looking up any adapter, so building this adapter costs nothing until the
     * first write or read needs a given type.
     */
    public AppCoverTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Sets the flags value used when a document has no flags or e_f key, or has it set to null; a
     * non-null value in the JSON still wins. It has no effect on write and returns this so calls
     * can be chained. Example: after setDefaultFlags(f), reading {"e_i":"x"} yields flags f.
     */
    public AppCoverTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, AppCover object) throws IOException {
      // A null AppCover becomes a bare JSON null rather than an empty object, matching the null
      // check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every one of the 25 keys is written on each call, with JSON null for null properties, so
      // the output never leaves a key out. Example: versionCode 12 and a null name give "v":12 and
      // "n":null.
      jsonWriter.beginObject();
      // Writing uses only the short key, although read also accepts the long alias for this and
      // the next five properties.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // TypeToken.getParameterized keeps the Event element type, so the list's items go
          // through the Event adapter rather than being treated as untyped objects.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // From here on each key has a single spelling, and read must use the same string, since its
      // switch compares names exactly.
      jsonWriter.name("p");
      if (object.getPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(jsonWriter, object.getPath());
      }
      jsonWriter.name("v");
      // No null branch is needed because versionCode is a primitive int, boxed only to go through
      // the Integer adapter.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, Integer.valueOf(object.getVersionCode()));
      jsonWriter.name("n");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          stringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter2;
        }
        stringAdapter2.write(jsonWriter, object.getName());
      }
      jsonWriter.name("api");
      if (object.getApi() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
        if (stringAdapter3 == null) {
          stringAdapter3 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter3;
        }
        stringAdapter3.write(jsonWriter, object.getApi());
      }
      jsonWriter.name("i");
      if (object.getImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
        if (imageAdapter == null) {
          imageAdapter = gson.getAdapter(Image.Basic.class);
          this.imageAdapter = imageAdapter;
        }
        imageAdapter.write(jsonWriter, object.getImage());
      }
      jsonWriter.name("o");
      if (object.getOffer() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Offer> offerAdapter = this.offerAdapter;
        if (offerAdapter == null) {
          offerAdapter = gson.getAdapter(Offer.class);
          this.offerAdapter = offerAdapter;
        }
        offerAdapter.write(jsonWriter, object.getOffer());
      }
      jsonWriter.name("r");
      // rating is a primitive float, so it is always written as a number. Gson's writer rejects
      // NaN or infinite values unless the Gson instance is configured to allow special
      // floating-point values.
      TypeAdapter<Float> floatAdapter = this.floatAdapter;
      if (floatAdapter == null) {
        floatAdapter = gson.getAdapter(Float.class);
        this.floatAdapter = floatAdapter;
      }
      floatAdapter.write(jsonWriter, Float.valueOf(object.getRating()));
      jsonWriter.name("st");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
        if (stringAdapter4 == null) {
          stringAdapter4 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter4;
        }
        stringAdapter4.write(jsonWriter, object.getStatus());
      }
      jsonWriter.name("c");
      if (object.getDetailCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DetailCover.Basic> detailCoverAdapter = this.detailCoverAdapter;
        if (detailCoverAdapter == null) {
          detailCoverAdapter = gson.getAdapter(DetailCover.Basic.class);
          this.detailCoverAdapter = detailCoverAdapter;
        }
        detailCoverAdapter.write(jsonWriter, object.getDetailCover());
      }
      jsonWriter.name("d");
      if (object.getDeveloper() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Developer.Basic> developerAdapter = this.developerAdapter;
        if (developerAdapter == null) {
          developerAdapter = gson.getAdapter(Developer.Basic.class);
          this.developerAdapter = developerAdapter;
        }
        developerAdapter.write(jsonWriter, object.getDeveloper());
      }
      jsonWriter.name("ap");
      if (object.getApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
        if (remoteFileAdapter == null) {
          remoteFileAdapter = gson.getAdapter(RemoteFile.class);
          this.remoteFileAdapter = remoteFileAdapter;
        }
        remoteFileAdapter.write(jsonWriter, object.getApk());
      }
      jsonWriter.name("apr");
      if (object.getApkRef() == null) {
        jsonWriter.nullValue();
      } else {
        // apkRef and apkDiff share this cache, so the lookup here also serves the apkDiff branch
        // below.
        TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
        if (networkElementAdapter == null) {
          networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
          this.networkElementAdapter = networkElementAdapter;
        }
        networkElementAdapter.write(jsonWriter, object.getApkRef());
      }
      jsonWriter.name("apd");
      if (object.getApkDiff() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
        if (networkElementAdapter == null) {
          networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
          this.networkElementAdapter = networkElementAdapter;
        }
        networkElementAdapter.write(jsonWriter, object.getApkDiff());
      }
      // The featured property is written under this key, and as a Boolean it can be true, false or
      // JSON null.
      jsonWriter.name("fapd");
      if (object.getFeatured() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = gson.getAdapter(Boolean.class);
          this.booleanAdapter = booleanAdapter;
        }
        booleanAdapter.write(jsonWriter, object.getFeatured());
      }
      jsonWriter.name("pa");
      if (object.getPatchApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> remoteFileAdapter1 = this.remoteFileAdapter;
        if (remoteFileAdapter1 == null) {
          remoteFileAdapter1 = gson.getAdapter(RemoteFile.class);
          this.remoteFileAdapter = remoteFileAdapter1;
        }
        remoteFileAdapter1.write(jsonWriter, object.getPatchApk());
      }
      jsonWriter.name("ad");
      if (object.getAdditionalFiles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<RemoteFile>> remoteFilesAdapter = this.remoteFilesAdapter;
        if (remoteFilesAdapter == null) {
          remoteFilesAdapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
          this.remoteFilesAdapter = remoteFilesAdapter;
        }
        remoteFilesAdapter.write(jsonWriter, object.getAdditionalFiles());
      }
      jsonWriter.name("cp");
      if (object.getCompatibility() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Compatibility> compatibilityAdapter = this.compatibilityAdapter;
        if (compatibilityAdapter == null) {
          compatibilityAdapter = gson.getAdapter(Compatibility.class);
          this.compatibilityAdapter = compatibilityAdapter;
        }
        compatibilityAdapter.write(jsonWriter, object.getCompatibility());
      }
      // The key is upper-case, and read matches it case-sensitively, so md5 or Md5 in incoming
      // JSON would be skipped.
      jsonWriter.name("MD5");
      if (object.getMd5() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
        if (stringAdapter5 == null) {
          stringAdapter5 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter5;
        }
        stringAdapter5.write(jsonWriter, object.getMd5());
      }
      jsonWriter.name("ac");
      if (object.getCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Cover> coverAdapter = this.coverAdapter;
        if (coverAdapter == null) {
          coverAdapter = gson.getAdapter(Cover.class);
          this.coverAdapter = coverAdapter;
        }
        coverAdapter.write(jsonWriter, object.getCover());
      }
      // Closes the object opened above; each branch writes exactly one value after its name, which
      // keeps the writer's name/value pairing valid.
      jsonWriter.endObject();
    }

    @Override
    public AppCover read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null without opening an object; nextNull consumes the token
      // so the reader stays positioned correctly.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the adapter's defaults, so a document such as {} produces an AppCover
      // with null references, versionCode 0, rating 0.0 and the default flags.
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      String path = this.defaultPath;
      int versionCode = this.defaultVersionCode;
      String name = this.defaultName;
      String api = this.defaultApi;
      Image.Basic image = this.defaultImage;
      Offer offer = this.defaultOffer;
      float rating = this.defaultRating;
      String status = this.defaultStatus;
      DetailCover.Basic detailCover = this.defaultDetailCover;
      Developer.Basic developer = this.defaultDeveloper;
      RemoteFile apk = this.defaultApk;
      NetworkElement.Basic apkRef = this.defaultApkRef;
      NetworkElement.Basic apkDiff = this.defaultApkDiff;
      Boolean featured = this.defaultFeatured;
      RemoteFile patchApk = this.defaultPatchApk;
      List<RemoteFile> additionalFiles = this.defaultAdditionalFiles;
      Compatibility compatibility = this.defaultCompatibility;
      String md5 = this.defaultMd5;
      Cover cover = this.defaultCover;
      // Keys may arrive in any order. If one property appears twice, for example as both id and
      // e_i, the value read last replaces the earlier one.
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A null value is consumed and skipped before the switch, so it never overwrites a
        // default. This also keeps null away from the unboxing of versionCode and rating below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The first six properties accept either a long name or an e_ short name, and the rest
        // accept only their short key; matching is exact and case-sensitive.
        switch (jsonName) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            // Delegates the whole nested value to the Atom adapter, which must consume exactly one
            // JSON value so the loop's next nextName stays in step.
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            break;
          }
          case "p": {
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            path = stringAdapter1.read(jsonReader);
            break;
          }
          case "v": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            // Auto-unboxing is safe here because null tokens were already skipped; a value the
            // Integer adapter cannot read as an int makes it throw, and read fails.
            versionCode = integerAdapter.read(jsonReader);
            break;
          }
          case "n": {
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            name = stringAdapter2.read(jsonReader);
            break;
          }
          case "api": {
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              stringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter3;
            }
            api = stringAdapter3.read(jsonReader);
            break;
          }
          case "i": {
            TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
            if (imageAdapter == null) {
              imageAdapter = gson.getAdapter(Image.Basic.class);
              this.imageAdapter = imageAdapter;
            }
            image = imageAdapter.read(jsonReader);
            break;
          }
          case "o": {
            TypeAdapter<Offer> offerAdapter = this.offerAdapter;
            if (offerAdapter == null) {
              offerAdapter = gson.getAdapter(Offer.class);
              this.offerAdapter = offerAdapter;
            }
            offer = offerAdapter.read(jsonReader);
            break;
          }
          case "r": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              floatAdapter = gson.getAdapter(Float.class);
              this.floatAdapter = floatAdapter;
            }
            // Unboxed into the primitive rating, with nulls already filtered out above.
            rating = floatAdapter.read(jsonReader);
            break;
          }
          case "st": {
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              stringAdapter4 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter4;
            }
            status = stringAdapter4.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<DetailCover.Basic> detailCoverAdapter = this.detailCoverAdapter;
            if (detailCoverAdapter == null) {
              detailCoverAdapter = gson.getAdapter(DetailCover.Basic.class);
              this.detailCoverAdapter = detailCoverAdapter;
            }
            detailCover = detailCoverAdapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<Developer.Basic> developerAdapter = this.developerAdapter;
            if (developerAdapter == null) {
              developerAdapter = gson.getAdapter(Developer.Basic.class);
              this.developerAdapter = developerAdapter;
            }
            developer = developerAdapter.read(jsonReader);
            break;
          }
          case "ap": {
            TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
            if (remoteFileAdapter == null) {
              remoteFileAdapter = gson.getAdapter(RemoteFile.class);
              this.remoteFileAdapter = remoteFileAdapter;
            }
            apk = remoteFileAdapter.read(jsonReader);
            break;
          }
          case "apr": {
            TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
            if (networkElementAdapter == null) {
              networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
              this.networkElementAdapter = networkElementAdapter;
            }
            apkRef = networkElementAdapter.read(jsonReader);
            break;
          }
          case "apd": {
            TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
            if (networkElementAdapter == null) {
              networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
              this.networkElementAdapter = networkElementAdapter;
            }
            apkDiff = networkElementAdapter.read(jsonReader);
            break;
          }
          case "fapd": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // Only the fapd key fills featured; a JSON null here leaves the default null instead
            // of false.
            featured = booleanAdapter.read(jsonReader);
            break;
          }
          case "pa": {
            TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
            if (remoteFileAdapter == null) {
              remoteFileAdapter = gson.getAdapter(RemoteFile.class);
              this.remoteFileAdapter = remoteFileAdapter;
            }
            patchApk = remoteFileAdapter.read(jsonReader);
            break;
          }
          case "ad": {
            TypeAdapter<List<RemoteFile>> remoteFilesAdapter = this.remoteFilesAdapter;
            if (remoteFilesAdapter == null) {
              remoteFilesAdapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
              this.remoteFilesAdapter = remoteFilesAdapter;
            }
            // Reads the list with the RemoteFile element type, the same parameterized form used
            // when writing the ad key.
            additionalFiles = remoteFilesAdapter.read(jsonReader);
            break;
          }
          case "cp": {
            TypeAdapter<Compatibility> compatibilityAdapter = this.compatibilityAdapter;
            if (compatibilityAdapter == null) {
              compatibilityAdapter = gson.getAdapter(Compatibility.class);
              this.compatibilityAdapter = compatibilityAdapter;
            }
            compatibility = compatibilityAdapter.read(jsonReader);
            break;
          }
          case "MD5": {
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              stringAdapter5 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter5;
            }
            md5 = stringAdapter5.read(jsonReader);
            break;
          }
          case "ac": {
            TypeAdapter<Cover> coverAdapter = this.coverAdapter;
            if (coverAdapter == null) {
              coverAdapter = gson.getAdapter(Cover.class);
              this.coverAdapter = coverAdapter;
            }
            cover = coverAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value, nested objects and arrays included,
          // so extra fields in the JSON do not break reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Requires the closing brace next; the loop ends only when hasNext reports no more names, so
      // this consumes the end of the object.
      jsonReader.endObject();
      // Arguments follow the same order as the constructor at the top of this class. Any default
      // never overridden by the document passes through as-is.
      return new AutoValue_AppCover(
          atom,
          id,
          events,
          target,
          flags,
          options,
          path,
          versionCode,
          name,
          api,
          image,
          offer,
          rating,
          status,
          detailCover,
          developer,
          apk,
          apkRef,
          apkDiff,
          featured,
          patchApk,
          additionalFiles,
          compatibility,
          md5,
          cover);
    }
  }

}
