/*
 * Converts SelfUpdate values to and from JSON with a Gson TypeAdapter nested inside an abstract
 * class whose constructor only forwards its values to the superclass. write emits every property
 * under a short key, writing JSON null for absent object values. read walks the members of one
 * JSON object, starting each property from a per-adapter default and overwriting it when a
 * matching key holds a non-null value. The first six properties also accept a long key alias. The
 * child adapters for each property type are fetched from the shared Gson on first need and cached
 * in volatile fields that write and read both use. read builds its result as AutoValue_SelfUpdate,
 * the Parcelable subclass in the next file.
 */
package ir.quavilin.peltetia.universe.misc.update;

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
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

/**
 * Sits between the superclass and the concrete AutoValue_SelfUpdate; its own code is the
 * forwarding constructor and the nested JSON adapter.
 */
abstract class $AutoValue_SelfUpdate extends $$AutoValue_SelfUpdate {

  /**
   * Passes every argument straight to the superclass in the same order, so this parameter list
   * must stay aligned with the superclass constructor, with the call at the end of read, and with
   * the Parcel reader in AutoValue_SelfUpdate.
   */
  $AutoValue_SelfUpdate(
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
      boolean isForced,
      boolean isSilent) {
    super(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer,
          rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles,
          compatibility, md5, isForced, isSilent);
  }

  /**
   * One instance is bound to the Gson it is built with, and every nested value (atom, events,
   * images, files and so on) is written and read through adapters that this Gson supplies for the
   * property's declared type.
   */
  public static final class SelfUpdateTypeAdapter extends TypeAdapter<SelfUpdate> {
    private final Gson gson;
    /**
     * Defaults seed read: a key that is missing, or present with a JSON null, leaves the property
     * at its default. Only setDefaultFlags changes one of them, so the rest stay null, 0, 0.0f or
     * false; for example {"v":null} still yields versionCode 0.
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
    private float defaultRating = 0.0f;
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
    private boolean defaultIsForced = false;
    private boolean defaultIsSilent = false;

    // Adapters are looked up lazily and cached on first use
    private volatile TypeAdapter<Atom> atom_adapter;
    /**
     * One String adapter serves id, path, name, api, status and md5, in both write and read.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<Event>> list__event_adapter;
    private volatile TypeAdapter<Element> element_adapter;
    private volatile TypeAdapter<Flags> flags_adapter;
    private volatile TypeAdapter<List<Element>> list__element_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Image.Basic> basic_adapter;
    private volatile TypeAdapter<Offer> offer_adapter;
    /**
     * versionCode and rating are primitives, so they go through the boxed Integer and Float
     * adapters rather than a null branch.
     */
    private volatile TypeAdapter<Float> float__adapter;
    private volatile TypeAdapter<DetailCover.Basic> basic_adapter__2;
    private volatile TypeAdapter<Developer.Basic> basic_adapter__3;
    private volatile TypeAdapter<RemoteFile> remoteFile_adapter;
    /**
     * Shared by apkRef and apkDiff, which have the same declared type.
     */
    private volatile TypeAdapter<NetworkElement.Basic> basic_adapter__4;
    /**
     * Serves only the nullable featured value ("fapd"); the two primitive flags use
     * boolean__adapter__2.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<List<RemoteFile>> list__remoteFile_adapter;
    private volatile TypeAdapter<Compatibility> compatibility_adapter;
    /**
     * Cache for both isForced ("f") and isSilent ("s").
     */
    private volatile TypeAdapter<Boolean> boolean__adapter__2;

    /**
     * Only stores the Gson; no adapter is looked up until write or read first needs one.
     */
    public SelfUpdateTypeAdapter(Gson gson2) {
      gson = gson2;
    }

    /**
     * Returns this so it can be chained after construction. It affects only later read calls,
     * since write never consults the defaults.
     */
    public SelfUpdateTypeAdapter setDefaultFlags(Flags flags) {
      defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, SelfUpdate object) throws IOException {
      // A null SelfUpdate becomes JSON null, which read turns back into null through its
      // JsonToken.NULL check.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order, and each key is written even when its value is null, so
      // output from a writer that keeps nulls always has all 26 keys.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile cache once into a local, fills it on a miss and writes it back. If
        // two threads miss at the same time, both look up an adapter for the same type and one
        // overwrites the other's cached value, which only repeats the lookup.
        TypeAdapter<Atom> atom_adapter = this.atom_adapter;
        if (atom_adapter == null) {
          atom_adapter = gson.getAdapter(Atom.class);
          this.atom_adapter = atom_adapter;
        }
        atom_adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> list__event_adapter = this.list__event_adapter;
        if (list__event_adapter == null) {
          // TypeToken.getParameterized builds List<Event> at run time so Gson returns a list
          // adapter that handles each element as an Event; the cast is needed because that
          // overload is not typed with the list type.
          list__event_adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.list__event_adapter = list__event_adapter;
        }
        list__event_adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> element_adapter = this.element_adapter;
        if (element_adapter == null) {
          element_adapter = gson.getAdapter(Element.class);
          this.element_adapter = element_adapter;
        }
        element_adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flags_adapter = this.flags_adapter;
        if (flags_adapter == null) {
          flags_adapter = gson.getAdapter(Flags.class);
          this.flags_adapter = flags_adapter;
        }
        flags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
        if (list__element_adapter == null) {
          list__element_adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.list__element_adapter = list__element_adapter;
        }
        list__element_adapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("p");
      if (object.getPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getPath());
      }
      // No null check here: versionCode is an int and is always emitted, for example 42 as the
      // number 42.
      jsonWriter.name("v");
      TypeAdapter<Integer> integer_adapter = this.integer_adapter;
      if (integer_adapter == null) {
        integer_adapter = gson.getAdapter(Integer.class);
        this.integer_adapter = integer_adapter;
      }
      // Autoboxes the int into Integer for the boxed adapter.
      integer_adapter.write(jsonWriter, object.getVersionCode());
      jsonWriter.name("n");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("api");
      if (object.getApi() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getApi());
      }
      jsonWriter.name("i");
      if (object.getImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> basic_adapter = this.basic_adapter;
        if (basic_adapter == null) {
          basic_adapter = gson.getAdapter(Image.Basic.class);
          this.basic_adapter = basic_adapter;
        }
        basic_adapter.write(jsonWriter, object.getImage());
      }
      jsonWriter.name("o");
      if (object.getOffer() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Offer> offer_adapter = this.offer_adapter;
        if (offer_adapter == null) {
          offer_adapter = gson.getAdapter(Offer.class);
          this.offer_adapter = offer_adapter;
        }
        offer_adapter.write(jsonWriter, object.getOffer());
      }
      // rating is a float, so it too is written on every call through the boxed Float adapter.
      jsonWriter.name("r");
      TypeAdapter<Float> float__adapter = this.float__adapter;
      if (float__adapter == null) {
        float__adapter = gson.getAdapter(Float.class);
        this.float__adapter = float__adapter;
      }
      float__adapter.write(jsonWriter, object.getRating());
      jsonWriter.name("st");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.name("c");
      if (object.getDetailCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DetailCover.Basic> basic_adapter__2 = this.basic_adapter__2;
        if (basic_adapter__2 == null) {
          basic_adapter__2 = gson.getAdapter(DetailCover.Basic.class);
          this.basic_adapter__2 = basic_adapter__2;
        }
        basic_adapter__2.write(jsonWriter, object.getDetailCover());
      }
      jsonWriter.name("d");
      if (object.getDeveloper() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Developer.Basic> basic_adapter__3 = this.basic_adapter__3;
        if (basic_adapter__3 == null) {
          basic_adapter__3 = gson.getAdapter(Developer.Basic.class);
          this.basic_adapter__3 = basic_adapter__3;
        }
        basic_adapter__3.write(jsonWriter, object.getDeveloper());
      }
      // apk and patchApk ("pa") share the RemoteFile cache.
      jsonWriter.name("ap");
      if (object.getApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> remoteFile_adapter = this.remoteFile_adapter;
        if (remoteFile_adapter == null) {
          remoteFile_adapter = gson.getAdapter(RemoteFile.class);
          this.remoteFile_adapter = remoteFile_adapter;
        }
        remoteFile_adapter.write(jsonWriter, object.getApk());
      }
      jsonWriter.name("apr");
      // apkRef and apkDiff ("apd") share basic_adapter__4, so whichever is written first fills the
      // cache for the other.
      if (object.getApkRef() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> basic_adapter__4 = this.basic_adapter__4;
        if (basic_adapter__4 == null) {
          basic_adapter__4 = gson.getAdapter(NetworkElement.Basic.class);
          this.basic_adapter__4 = basic_adapter__4;
        }
        basic_adapter__4.write(jsonWriter, object.getApkRef());
      }
      jsonWriter.name("apd");
      if (object.getApkDiff() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> basic_adapter__4 = this.basic_adapter__4;
        if (basic_adapter__4 == null) {
          basic_adapter__4 = gson.getAdapter(NetworkElement.Basic.class);
          this.basic_adapter__4 = basic_adapter__4;
        }
        basic_adapter__4.write(jsonWriter, object.getApkDiff());
      }
      // featured is a boxed Boolean and so, unlike the "f" and "s" flags, can be written as null.
      jsonWriter.name("fapd");
      if (object.getFeatured() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.getFeatured());
      }
      jsonWriter.name("pa");
      if (object.getPatchApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> remoteFile_adapter = this.remoteFile_adapter;
        if (remoteFile_adapter == null) {
          remoteFile_adapter = gson.getAdapter(RemoteFile.class);
          this.remoteFile_adapter = remoteFile_adapter;
        }
        remoteFile_adapter.write(jsonWriter, object.getPatchApk());
      }
      jsonWriter.name("ad");
      if (object.getAdditionalFiles() == null) {
        jsonWriter.nullValue();
      } else {
        // Same runtime-built list pattern as events and options, here for a List of RemoteFile.
        TypeAdapter<List<RemoteFile>> list__remoteFile_adapter = this.list__remoteFile_adapter;
        if (list__remoteFile_adapter == null) {
          list__remoteFile_adapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
          this.list__remoteFile_adapter = list__remoteFile_adapter;
        }
        list__remoteFile_adapter.write(jsonWriter, object.getAdditionalFiles());
      }
      jsonWriter.name("cp");
      if (object.getCompatibility() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Compatibility> compatibility_adapter = this.compatibility_adapter;
        if (compatibility_adapter == null) {
          compatibility_adapter = gson.getAdapter(Compatibility.class);
          this.compatibility_adapter = compatibility_adapter;
        }
        compatibility_adapter.write(jsonWriter, object.getCompatibility());
      }
      // The key is upper case and read matches it case-sensitively, so "md5" in input would fall
      // into the skip branch.
      jsonWriter.name("MD5");
      if (object.getMd5() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getMd5());
      }
      // isForced and isSilent are primitive booleans and are always written as true or false.
      jsonWriter.name("f");
      TypeAdapter<Boolean> boolean__adapter__2 = this.boolean__adapter__2;
      if (boolean__adapter__2 == null) {
        boolean__adapter__2 = gson.getAdapter(Boolean.class);
        this.boolean__adapter__2 = boolean__adapter__2;
      }
      boolean__adapter__2.write(jsonWriter, object.isForced());
      jsonWriter.name("s");
      // Reads and fills the same cache field as "f", so one Boolean adapter serves both flags
      // despite the different local name.
      TypeAdapter<Boolean> boolean__adapter__3 = this.boolean__adapter__2;
      if (boolean__adapter__3 == null) {
        boolean__adapter__3 = gson.getAdapter(Boolean.class);
        this.boolean__adapter__2 = boolean__adapter__3;
      }
      boolean__adapter__3.write(jsonWriter, object.isSilent());
      // Closes the object opened before the first key; each name call above is paired with exactly
      // one value.
      jsonWriter.endObject();
    }

    @Override
    public SelfUpdate read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and mapped to null instead of failing in beginObject.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default and is replaced only by a matching non-null member, so
      // partial JSON still builds an object.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String path = defaultPath;
      int versionCode = defaultVersionCode;
      String name = defaultName;
      String api = defaultApi;
      Image.Basic image = defaultImage;
      Offer offer = defaultOffer;
      float rating = defaultRating;
      String status = defaultStatus;
      DetailCover.Basic detailCover = defaultDetailCover;
      Developer.Basic developer = defaultDeveloper;
      RemoteFile apk = defaultApk;
      NetworkElement.Basic apkRef = defaultApkRef;
      NetworkElement.Basic apkDiff = defaultApkDiff;
      Boolean featured = defaultFeatured;
      RemoteFile patchApk = defaultPatchApk;
      List<RemoteFile> additionalFiles = defaultAdditionalFiles;
      Compatibility compatibility = defaultCompatibility;
      String md5 = defaultMd5;
      boolean isForced = defaultIsForced;
      boolean isSilent = defaultIsSilent;
      // Members are handled in any order, and a repeated key simply overwrites the earlier value,
      // so the last non-null occurrence wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null members are consumed here before the switch, so no per-key branch sees a null. This
        // keeps primitive targets such as versionCode from being assigned a null box, and it also
        // means {"n":"a","n":null} keeps "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // String switch on the member name; nextName never returns null, so the switch cannot
        // throw on its argument.
        switch (_name) {
          // Accepts the long name as an alias, while write only ever emits the short "e_a"; only
          // atom, id, events, target, flags and options have such aliases.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atom_adapter = this.atom_adapter;
            if (atom_adapter == null) {
              atom_adapter = gson.getAdapter(Atom.class);
              this.atom_adapter = atom_adapter;
            }
            atom = atom_adapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            id = string_adapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> list__event_adapter = this.list__event_adapter;
            if (list__event_adapter == null) {
              list__event_adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.list__event_adapter = list__event_adapter;
            }
            events = list__event_adapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> element_adapter = this.element_adapter;
            if (element_adapter == null) {
              element_adapter = gson.getAdapter(Element.class);
              this.element_adapter = element_adapter;
            }
            target = element_adapter.read(jsonReader);
            continue;
          }
          // A non-null "flags" or "e_f" value replaces whatever setDefaultFlags supplied.
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flags_adapter = this.flags_adapter;
            if (flags_adapter == null) {
              flags_adapter = gson.getAdapter(Flags.class);
              this.flags_adapter = flags_adapter;
            }
            flags = flags_adapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
            if (list__element_adapter == null) {
              list__element_adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.list__element_adapter = list__element_adapter;
            }
            options = list__element_adapter.read(jsonReader);
            continue;
          }
          case "p": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            path = string_adapter.read(jsonReader);
            continue;
          }
          case "v": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              integer_adapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integer_adapter;
            }
            // The Integer returned is unboxed into the int local; it cannot be null because null
            // members were skipped above.
            versionCode = integer_adapter.read(jsonReader);
            continue;
          }
          case "n": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            name = string_adapter.read(jsonReader);
            continue;
          }
          case "api": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            api = string_adapter.read(jsonReader);
            continue;
          }
          case "i": {
            TypeAdapter<Image.Basic> basic_adapter = this.basic_adapter;
            if (basic_adapter == null) {
              basic_adapter = gson.getAdapter(Image.Basic.class);
              this.basic_adapter = basic_adapter;
            }
            image = basic_adapter.read(jsonReader);
            continue;
          }
          case "o": {
            TypeAdapter<Offer> offer_adapter = this.offer_adapter;
            if (offer_adapter == null) {
              offer_adapter = gson.getAdapter(Offer.class);
              this.offer_adapter = offer_adapter;
            }
            offer = offer_adapter.read(jsonReader);
            continue;
          }
          case "r": {
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
              float__adapter = gson.getAdapter(Float.class);
              this.float__adapter = float__adapter;
            }
            // Unboxed into the primitive float local in the same way as versionCode.
            rating = float__adapter.read(jsonReader);
            continue;
          }
          case "st": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            status = string_adapter.read(jsonReader);
            continue;
          }
          case "c": {
            TypeAdapter<DetailCover.Basic> basic_adapter__2 = this.basic_adapter__2;
            if (basic_adapter__2 == null) {
              basic_adapter__2 = gson.getAdapter(DetailCover.Basic.class);
              this.basic_adapter__2 = basic_adapter__2;
            }
            detailCover = basic_adapter__2.read(jsonReader);
            continue;
          }
          case "d": {
            TypeAdapter<Developer.Basic> basic_adapter__3 = this.basic_adapter__3;
            if (basic_adapter__3 == null) {
              basic_adapter__3 = gson.getAdapter(Developer.Basic.class);
              this.basic_adapter__3 = basic_adapter__3;
            }
            developer = basic_adapter__3.read(jsonReader);
            continue;
          }
          case "ap": {
            TypeAdapter<RemoteFile> remoteFile_adapter = this.remoteFile_adapter;
            if (remoteFile_adapter == null) {
              remoteFile_adapter = gson.getAdapter(RemoteFile.class);
              this.remoteFile_adapter = remoteFile_adapter;
            }
            apk = remoteFile_adapter.read(jsonReader);
            continue;
          }
          case "apr": {
            TypeAdapter<NetworkElement.Basic> basic_adapter__4 = this.basic_adapter__4;
            if (basic_adapter__4 == null) {
              basic_adapter__4 = gson.getAdapter(NetworkElement.Basic.class);
              this.basic_adapter__4 = basic_adapter__4;
            }
            apkRef = basic_adapter__4.read(jsonReader);
            continue;
          }
          case "apd": {
            TypeAdapter<NetworkElement.Basic> basic_adapter__4 = this.basic_adapter__4;
            if (basic_adapter__4 == null) {
              basic_adapter__4 = gson.getAdapter(NetworkElement.Basic.class);
              this.basic_adapter__4 = basic_adapter__4;
            }
            // Reads with the same NetworkElement.Basic adapter as "apr"; only the target local
            // differs.
            apkDiff = basic_adapter__4.read(jsonReader);
            continue;
          }
          case "fapd": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            // Stays a boxed Boolean, so featured is null only when the key is absent and
            // defaultFeatured is null.
            featured = boolean__adapter.read(jsonReader);
            continue;
          }
          case "pa": {
            TypeAdapter<RemoteFile> remoteFile_adapter = this.remoteFile_adapter;
            if (remoteFile_adapter == null) {
              remoteFile_adapter = gson.getAdapter(RemoteFile.class);
              this.remoteFile_adapter = remoteFile_adapter;
            }
            patchApk = remoteFile_adapter.read(jsonReader);
            continue;
          }
          case "ad": {
            TypeAdapter<List<RemoteFile>> list__remoteFile_adapter = this.list__remoteFile_adapter;
            if (list__remoteFile_adapter == null) {
              list__remoteFile_adapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
              this.list__remoteFile_adapter = list__remoteFile_adapter;
            }
            additionalFiles = list__remoteFile_adapter.read(jsonReader);
            continue;
          }
          case "cp": {
            TypeAdapter<Compatibility> compatibility_adapter = this.compatibility_adapter;
            if (compatibility_adapter == null) {
              compatibility_adapter = gson.getAdapter(Compatibility.class);
              this.compatibility_adapter = compatibility_adapter;
            }
            compatibility = compatibility_adapter.read(jsonReader);
            continue;
          }
          case "MD5": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            md5 = string_adapter.read(jsonReader);
            continue;
          }
          case "f": {
            TypeAdapter<Boolean> boolean__adapter__2 = this.boolean__adapter__2;
            if (boolean__adapter__2 == null) {
              boolean__adapter__2 = gson.getAdapter(Boolean.class);
              this.boolean__adapter__2 = boolean__adapter__2;
            }
            // Unboxed into the primitive isForced; "s" below reads through the same cached adapter
            // into isSilent.
            isForced = boolean__adapter__2.read(jsonReader);
            continue;
          }
          case "s": {
            TypeAdapter<Boolean> boolean__adapter__2 = this.boolean__adapter__2;
            if (boolean__adapter__2 == null) {
              boolean__adapter__2 = gson.getAdapter(Boolean.class);
              this.boolean__adapter__2 = boolean__adapter__2;
            }
            isSilent = boolean__adapter__2.read(jsonReader);
            continue;
          }
          // Unknown keys are consumed whole, including nested objects or arrays, so the reader
          // stays positioned at the next member name.
          default: {
            jsonReader.skipValue();
            continue;
          }
        }
      }
      // Consumes the closing brace so the caller's reader continues after this object.
      jsonReader.endObject();
      // Builds the concrete Parcelable subclass with the collected values in constructor order;
      // argument order here must match both constructors above.
      return new AutoValue_SelfUpdate (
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
          isForced,
          isSilent);
    }

  }

}
