/*
 * Converts AppStatefulView.AppStatefulElement values to and from JSON with Gson, and passes all 25
 * field values of that element up to the parent constructor. The nested adapter's write emits a
 * fixed sequence of short keys, which match the @SerializedName keys on AppElement's getters. Its
 * read accepts those keys in any order, plus long aliases for the six base Element fields.
 * Delegate adapters for each type are looked up lazily and cached in volatile fields shared by
 * write and read. Instance fields hold defaults that read copies into locals before each object,
 * so a flags value given to setDefaultFlags applies to every later read that lacks a flags entry.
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

import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_AppStatefulView_AppStatefulElement extends $$AutoValue_AppStatefulView_AppStatefulElement {

  /**
   * Forwards every value to the parent constructor in the same order; many neighbours share a type
   * (id, path, name, api, status and md5 are all String), so a reordering would still compile and
   * quietly swap values.
   */
  $AutoValue_AppStatefulView_AppStatefulElement(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String path,
      int versionCode,
      String name,
      String api,
      Image.Basic image,
      Offer offer,
      float rating,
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
      AppState state) {
    super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5, state);
  }

  /**
   * Holds a Gson, lazily cached delegate adapters and per-field defaults; nothing here is reset
   * between calls, so cached adapters and a default set through setDefaultFlags last for the
   * instance's lifetime.
   */
  public static final class StatefulElementTypeAdapter extends TypeAdapter<AppStatefulView.AppStatefulElement> {
    /**
     * Every delegate adapter is fetched from this Gson, so adapters registered on it for Atom,
     * Flags, RemoteFile and the other nested types are the ones used for nested values.
     */
    private final Gson gson;
    /**
     * Delegate adapters start null and are filled on first use by write or read; volatile makes a
     * stored adapter visible to other threads, and two threads racing on a first use may each call
     * gson.getAdapter, with the later store kept.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * One String adapter serves id, path, name, api, status and md5, so whichever of those is
     * handled first fills it for all six.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * Boxed adapters handle the primitive versionCode and rating, which are auto-boxed on write
     * and unboxed on read.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Image.Basic> imageAdapter;
    private volatile TypeAdapter<Offer> offerAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<DetailCover.Basic> detailCoverAdapter;
    private volatile TypeAdapter<Developer.Basic> developerAdapter;
    /**
     * Shared by apk and patchApk.
     */
    private volatile TypeAdapter<RemoteFile> remoteFileAdapter;
    /**
     * Shared by apkRef and apkDiff.
     */
    private volatile TypeAdapter<NetworkElement.Basic> networkElementAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<List<RemoteFile>> remoteFilesAdapter;
    private volatile TypeAdapter<Compatibility> compatibilityAdapter;
    private volatile TypeAdapter<AppState> stateAdapter;

    /**
     * Stores the Gson only; no delegate adapter is fetched until a value of its type is first
     * written or read.
     */
    public StatefulElementTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Defaults that seed each read before any JSON key is seen: a key that is absent or explicitly
     * null leaves its field at this value. Only flags can be changed, through setDefaultFlags; the
     * rest stay null, 0 or 0.0f.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private String path = null;
    /**
     * A read yields versionCode 0 when "v" is missing or null, since the primitive cannot hold
     * null.
     */
    private int versionCode = 0;
    private String name = null;
    private String api = null;
    private Image.Basic image = null;
    private Offer offer = null;
    /**
     * Likewise, rating becomes 0.0 when "r" is missing or null.
     */
    private float rating = 0;
    private String status = null;
    private DetailCover.Basic detailCover = null;
    private Developer.Basic developer = null;
    private RemoteFile apk = null;
    private NetworkElement.Basic apkRef = null;
    private NetworkElement.Basic apkDiff = null;
    private Boolean featured = null;
    private RemoteFile patchApk = null;
    private List<RemoteFile> additionalFiles = null;
    private Compatibility compatibility = null;
    private String md5 = null;
    private AppState state = null;

    /**
     * Sets the flags every later read starts from and returns this adapter so the call can be
     * chained at creation. For example, with default F, reading {"n":"x"} gives flags F, while
     * {"e_f":G} or {"flags":G} gives G. It has no effect on write.
     */
    public StatefulElementTypeAdapter setDefaultFlags(Flags flags) {
      this.flags = flags;
      return this;
    }

    /**
     * Writes a JSON object with all 25 keys in a fixed order, taking each value from the element's
     * getter. A non-null reference value goes through its cached delegate adapter. A null value is
     * written with nullValue, and whether the key then appears at all depends on the JsonWriter's
     * serializeNulls setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, AppStatefulView.AppStatefulElement object) throws IOException {
      // A null element becomes a bare JSON null rather than an empty object, matching the null
      // check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Base Element fields are written under their short "e_" keys only; read also accepts the
      // long names, but output from this method always goes through the short-key cases.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> adapter = this.atomAdapter;
        if (adapter == null) {
          this.atomAdapter = adapter = gson.getAdapter(Atom.class);
        }
        adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> adapter = this.eventsAdapter;
        if (adapter == null) {
          // TypeToken.getParameterized keeps the Event element type, so Gson picks an adapter for
          // List<Event> rather than a raw List; the cast is needed because getAdapter on such a
          // token returns a wildcard-typed adapter.
          this.eventsAdapter = adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> adapter = this.elementAdapter;
        if (adapter == null) {
          this.elementAdapter = adapter = gson.getAdapter(Element.class);
        }
        adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> adapter = this.flagsAdapter;
        if (adapter == null) {
          this.flagsAdapter = adapter = gson.getAdapter(Flags.class);
        }
        adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> adapter = this.optionsAdapter;
        if (adapter == null) {
          this.optionsAdapter = adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        adapter.write(jsonWriter, object.getOptions());
      }
      // From here on the keys are AppElement's @SerializedName values, with "state" added for
      // getAppState.
      jsonWriter.name("p");
      if (object.getPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getPath());
      }
      jsonWriter.name("v");
      // versionCode is an int and cannot be null, so "v" is always written with a number, boxed to
      // Integer for the adapter; e.g. versionCode 0 is written as "v":0 rather than left out.
      TypeAdapter<Integer> versionCodeAdapter = this.integerAdapter;
      if (versionCodeAdapter == null) {
        this.integerAdapter = versionCodeAdapter = gson.getAdapter(Integer.class);
      }
      versionCodeAdapter.write(jsonWriter, object.getVersionCode());
      jsonWriter.name("n");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("api");
      if (object.getApi() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getApi());
      }
      jsonWriter.name("i");
      if (object.getImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> adapter = this.imageAdapter;
        if (adapter == null) {
          this.imageAdapter = adapter = gson.getAdapter(Image.Basic.class);
        }
        adapter.write(jsonWriter, object.getImage());
      }
      jsonWriter.name("o");
      if (object.getOffer() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Offer> adapter = this.offerAdapter;
        if (adapter == null) {
          this.offerAdapter = adapter = gson.getAdapter(Offer.class);
        }
        adapter.write(jsonWriter, object.getOffer());
      }
      jsonWriter.name("r");
      // Same for rating: "r" always carries a number, e.g. 4.5f written through the Float adapter.
      TypeAdapter<Float> ratingAdapter = this.floatAdapter;
      if (ratingAdapter == null) {
        this.floatAdapter = ratingAdapter = gson.getAdapter(Float.class);
      }
      ratingAdapter.write(jsonWriter, object.getRating());
      jsonWriter.name("st");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.name("c");
      if (object.getDetailCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DetailCover.Basic> adapter = this.detailCoverAdapter;
        if (adapter == null) {
          this.detailCoverAdapter = adapter = gson.getAdapter(DetailCover.Basic.class);
        }
        adapter.write(jsonWriter, object.getDetailCover());
      }
      jsonWriter.name("d");
      if (object.getDeveloper() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Developer.Basic> adapter = this.developerAdapter;
        if (adapter == null) {
          this.developerAdapter = adapter = gson.getAdapter(Developer.Basic.class);
        }
        adapter.write(jsonWriter, object.getDeveloper());
      }
      jsonWriter.name("ap");
      if (object.getApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> adapter = this.remoteFileAdapter;
        if (adapter == null) {
          this.remoteFileAdapter = adapter = gson.getAdapter(RemoteFile.class);
        }
        adapter.write(jsonWriter, object.getApk());
      }
      jsonWriter.name("apr");
      if (object.getApkRef() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> adapter = this.networkElementAdapter;
        if (adapter == null) {
          this.networkElementAdapter = adapter = gson.getAdapter(NetworkElement.Basic.class);
        }
        adapter.write(jsonWriter, object.getApkRef());
      }
      jsonWriter.name("apd");
      if (object.getApkDiff() == null) {
        jsonWriter.nullValue();
      } else {
        // Reuses the NetworkElement.Basic adapter, which may already have been filled just above
        // for apkRef.
        TypeAdapter<NetworkElement.Basic> adapter = this.networkElementAdapter;
        if (adapter == null) {
          this.networkElementAdapter = adapter = gson.getAdapter(NetworkElement.Basic.class);
        }
        adapter.write(jsonWriter, object.getApkDiff());
      }
      // The "fapd" key holds the Boolean from getFeatured; being an object, it can be null, unlike
      // versionCode and rating.
      jsonWriter.name("fapd");
      if (object.getFeatured() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.getFeatured());
      }
      jsonWriter.name("pa");
      if (object.getPatchApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> adapter = this.remoteFileAdapter;
        if (adapter == null) {
          this.remoteFileAdapter = adapter = gson.getAdapter(RemoteFile.class);
        }
        adapter.write(jsonWriter, object.getPatchApk());
      }
      jsonWriter.name("ad");
      if (object.getAdditionalFiles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<RemoteFile>> adapter = this.remoteFilesAdapter;
        if (adapter == null) {
          this.remoteFilesAdapter = adapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
        }
        adapter.write(jsonWriter, object.getAdditionalFiles());
      }
      jsonWriter.name("cp");
      if (object.getCompatibility() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Compatibility> adapter = this.compatibilityAdapter;
        if (adapter == null) {
          this.compatibilityAdapter = adapter = gson.getAdapter(Compatibility.class);
        }
        adapter.write(jsonWriter, object.getCompatibility());
      }
      // The key is upper-case "MD5", and read matches only that exact spelling.
      jsonWriter.name("MD5");
      if (object.getMd5() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getMd5());
      }
      // The value comes from getAppState but the key is "state", which is also the only key read
      // accepts for it.
      jsonWriter.name("state");
      if (object.getAppState() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AppState> adapter = this.stateAdapter;
        if (adapter == null) {
          this.stateAdapter = adapter = gson.getAdapter(AppState.class);
        }
        adapter.write(jsonWriter, object.getAppState());
      }
      // Closes the object opened at beginObject; each branch above writes exactly one value after
      // its name, so the name/value pairs stay balanced.
      jsonWriter.endObject();
    }

    /**
     * Builds an element from one JSON object: fields start at the adapter's defaults, each
     * recognised key overwrites its local, and the collected values go to the
     * AutoValue_AppStatefulView_AppStatefulElement constructor. Key order does not matter, and
     * when a key repeats, the later value wins.
     */
    @Override
    @SuppressWarnings("unchecked")
    public AppStatefulView.AppStatefulElement read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and yields null, so a null element from write reads back as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals copy the defaults so that parsing never changes the adapter's own fields; each read
      // starts from the same values no matter what earlier reads saw.
      Atom atom = this.atom;
      String id = this.id;
      List<Event> events = this.events;
      Element target = this.target;
      Flags flags = this.flags;
      List<Element> options = this.options;
      String path = this.path;
      int versionCode = this.versionCode;
      String name = this.name;
      String api = this.api;
      Image.Basic image = this.image;
      Offer offer = this.offer;
      float rating = this.rating;
      String status = this.status;
      DetailCover.Basic detailCover = this.detailCover;
      Developer.Basic developer = this.developer;
      RemoteFile apk = this.apk;
      NetworkElement.Basic apkRef = this.apkRef;
      NetworkElement.Basic apkDiff = this.apkDiff;
      Boolean featured = this.featured;
      RemoteFile patchApk = this.patchApk;
      List<RemoteFile> additionalFiles = this.additionalFiles;
      Compatibility compatibility = this.compatibility;
      String md5 = this.md5;
      AppState state = this.state;
      // Reads name/value pairs until the closing brace; every path through the loop reads or skips
      // exactly one value, which leaves the reader on the next name.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so the field keeps its default: {"v":null}
        // gives versionCode 0, and {"e_f":null} keeps the default flags rather than null. It also
        // means a primitive local never receives a null to unbox.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Each base Element field accepts two spellings, the long name or the short "e_" key
          // that write emits; if both are present, the one later in the object wins.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> adapter = this.atomAdapter;
            if (adapter == null) {
              this.atomAdapter = adapter = this.gson.getAdapter(Atom.class);
            }
            atom = adapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              this.stringAdapter = adapter = this.gson.getAdapter(String.class);
            }
            id = adapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> adapter = this.eventsAdapter;
            if (adapter == null) {
              this.eventsAdapter = adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = adapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> adapter = this.elementAdapter;
            if (adapter == null) {
              this.elementAdapter = adapter = this.gson.getAdapter(Element.class);
            }
            target = adapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> adapter = this.flagsAdapter;
            if (adapter == null) {
              this.flagsAdapter = adapter = this.gson.getAdapter(Flags.class);
            }
            flags = adapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> adapter = this.optionsAdapter;
            if (adapter == null) {
              this.optionsAdapter = adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = adapter.read(jsonReader);
            continue;
          }
          // The app fields from here accept only their short keys; a long name such as "path" or
          // "versionCode" falls to default and is skipped.
          case "p": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              this.stringAdapter = adapter = this.gson.getAdapter(String.class);
            }
            path = adapter.read(jsonReader);
            continue;
          }
          case "v": {
            TypeAdapter<Integer> adapter = this.integerAdapter;
            if (adapter == null) {
              this.integerAdapter = adapter = this.gson.getAdapter(Integer.class);
            }
            // Unboxes the Integer from the delegate adapter; e.g. "v":57 sets versionCode to 57.
            versionCode = adapter.read(jsonReader);
            continue;
          }
          case "n": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              this.stringAdapter = adapter = this.gson.getAdapter(String.class);
            }
            name = adapter.read(jsonReader);
            continue;
          }
          case "api": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              this.stringAdapter = adapter = this.gson.getAdapter(String.class);
            }
            api = adapter.read(jsonReader);
            continue;
          }
          case "i": {
            TypeAdapter<Image.Basic> adapter = this.imageAdapter;
            if (adapter == null) {
              this.imageAdapter = adapter = this.gson.getAdapter(Image.Basic.class);
            }
            image = adapter.read(jsonReader);
            continue;
          }
          case "o": {
            TypeAdapter<Offer> adapter = this.offerAdapter;
            if (adapter == null) {
              this.offerAdapter = adapter = this.gson.getAdapter(Offer.class);
            }
            offer = adapter.read(jsonReader);
            continue;
          }
          case "r": {
            TypeAdapter<Float> adapter = this.floatAdapter;
            if (adapter == null) {
              this.floatAdapter = adapter = this.gson.getAdapter(Float.class);
            }
            // Unboxes the Float the same way; e.g. "r":3.5 sets rating to 3.5f.
            rating = adapter.read(jsonReader);
            continue;
          }
          case "st": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              this.stringAdapter = adapter = this.gson.getAdapter(String.class);
            }
            status = adapter.read(jsonReader);
            continue;
          }
          case "c": {
            TypeAdapter<DetailCover.Basic> adapter = this.detailCoverAdapter;
            if (adapter == null) {
              this.detailCoverAdapter = adapter = this.gson.getAdapter(DetailCover.Basic.class);
            }
            detailCover = adapter.read(jsonReader);
            continue;
          }
          case "d": {
            TypeAdapter<Developer.Basic> adapter = this.developerAdapter;
            if (adapter == null) {
              this.developerAdapter = adapter = this.gson.getAdapter(Developer.Basic.class);
            }
            developer = adapter.read(jsonReader);
            continue;
          }
          case "ap": {
            TypeAdapter<RemoteFile> adapter = this.remoteFileAdapter;
            if (adapter == null) {
              this.remoteFileAdapter = adapter = this.gson.getAdapter(RemoteFile.class);
            }
            apk = adapter.read(jsonReader);
            continue;
          }
          case "apr": {
            TypeAdapter<NetworkElement.Basic> adapter = this.networkElementAdapter;
            if (adapter == null) {
              this.networkElementAdapter = adapter = this.gson.getAdapter(NetworkElement.Basic.class);
            }
            apkRef = adapter.read(jsonReader);
            continue;
          }
          case "apd": {
            TypeAdapter<NetworkElement.Basic> adapter = this.networkElementAdapter;
            if (adapter == null) {
              this.networkElementAdapter = adapter = this.gson.getAdapter(NetworkElement.Basic.class);
            }
            apkDiff = adapter.read(jsonReader);
            continue;
          }
          case "fapd": {
            TypeAdapter<Boolean> adapter = this.booleanAdapter;
            if (adapter == null) {
              this.booleanAdapter = adapter = this.gson.getAdapter(Boolean.class);
            }
            featured = adapter.read(jsonReader);
            continue;
          }
          case "pa": {
            TypeAdapter<RemoteFile> adapter = this.remoteFileAdapter;
            if (adapter == null) {
              this.remoteFileAdapter = adapter = this.gson.getAdapter(RemoteFile.class);
            }
            patchApk = adapter.read(jsonReader);
            continue;
          }
          case "ad": {
            TypeAdapter<List<RemoteFile>> adapter = this.remoteFilesAdapter;
            if (adapter == null) {
              this.remoteFilesAdapter = adapter = (TypeAdapter<List<RemoteFile>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
            }
            additionalFiles = adapter.read(jsonReader);
            continue;
          }
          case "cp": {
            TypeAdapter<Compatibility> adapter = this.compatibilityAdapter;
            if (adapter == null) {
              this.compatibilityAdapter = adapter = this.gson.getAdapter(Compatibility.class);
            }
            compatibility = adapter.read(jsonReader);
            continue;
          }
          // A lower-case "md5" key is not matched here and is skipped by default.
          case "MD5": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              this.stringAdapter = adapter = this.gson.getAdapter(String.class);
            }
            md5 = adapter.read(jsonReader);
            continue;
          }
          // "state" fills the value passed last to the constructor.
          case "state": {
            TypeAdapter<AppState> adapter = this.stateAdapter;
            if (adapter == null) {
              this.stateAdapter = adapter = this.gson.getAdapter(AppState.class);
            }
            state = adapter.read(jsonReader);
            continue;
          }
          // An unknown key has its whole value skipped, nested objects and arrays included; e.g.
          // {"n":"A","extra":{"x":[1]}} yields name "A" and ignores "extra".
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so the reader sits after this object when an enclosing array
      // or object continues.
      jsonReader.endObject();
      // The arguments follow the same order as this class's constructor parameters, ending with
      // state.
      return new AutoValue_AppStatefulView_AppStatefulElement(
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
          state);
    }
  }
}
