/*
 * Converts App.Basic to and from a JSON object with Gson, using one key per property. The abstract
 * class only forwards its sixteen constructor arguments to its superclass. The nested
 * GsonTypeAdapter does the work. write emits every key in a fixed order and hands each value to an
 * adapter that it fetches lazily from the Gson instance and caches in a volatile field. read
 * starts each property from a per-adapter default, overwrites it with each non-null key it finds
 * in any order, skips unknown keys and builds an AutoValue_App_Basic. Defaults are set through
 * chained setters before the adapter is used, as App.Basic.createTypeAdapter does.
 */
package ir.quavilin.peltetia.appr;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

/**
 * Adds no state of its own. AutoValue_App_Basic extends it, so objects built by read also carry
 * Parcel support, while the stored fields live in $$AutoValue_App_Basic.
 */
abstract class $AutoValue_App_Basic extends $$AutoValue_App_Basic {

  /**
   * Arguments pass straight through in declaration order. That order must match both the
   * superclass constructor and the constructor call at the end of read.
   */
  $AutoValue_App_Basic(
      Integer index,
      String packageName,
      int versionCode,
      String name,
      Image.Basic icon,
      Offer offer,
      NetworkElement.Basic target,
      float rating,
      HashSet<AppState> states,
      RemoteFile apk,
      NetworkElement.Basic compatibilityCheck,
      RemoteFile patch,
      List<RemoteFile> additionalData,
      Compatibility compatibility,
      DetailCover.Basic cover,
      Developer.Basic developer) {
    super(index, packageName, versionCode, name, icon, offer, target, rating, states, apk, compatibilityCheck, patch, additionalData, compatibility, cover, developer);
  }

  /**
   * One instance serves both directions and can be reused across calls. Its only mutable state is
   * the delegate caches, which it fills on demand.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<App.Basic> {

    /**
     * Every delegate adapter comes from this Gson, so nested types such as Image.Basic or Offer
     * use whatever adapter it resolves for them.
     */
    private final Gson gson;

    /**
     * Filled on first use and then reused. Being volatile, a thread that sees the field set also
     * sees the adapter that was stored into it.
     */
    private volatile TypeAdapter<Integer> indexAdapter;

    // shared by packageName and name
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * Kept apart from indexAdapter although both hold an Integer adapter. versionCode is a
     * primitive, so its value is always written, and a JSON number unboxes into it on read.
     */
    private volatile TypeAdapter<Integer> versionCodeAdapter;

    private volatile TypeAdapter<Image.Basic> iconAdapter;

    private volatile TypeAdapter<Offer> offerAdapter;

    // shared by target and compatibilityCheck
    private volatile TypeAdapter<NetworkElement.Basic> networkElementAdapter;

    private volatile TypeAdapter<Float> ratingAdapter;

    private volatile TypeAdapter<HashSet<AppState>> statesAdapter;

    // shared by apk and patch
    private volatile TypeAdapter<RemoteFile> remoteFileAdapter;

    private volatile TypeAdapter<List<RemoteFile>> remoteFileListAdapter;

    private volatile TypeAdapter<Compatibility> compatibilityAdapter;

    private volatile TypeAdapter<DetailCover.Basic> coverAdapter;

    private volatile TypeAdapter<Developer.Basic> developerAdapter;

    /**
     * These are the starting values for read when a key is absent or holds JSON null. Only
     * versionCode, rating, states and additionalData have setters, so the other defaults stay
     * null.
     */
    private Integer defaultIndex = null;

    private String defaultPackageName = null;

    private int defaultVersionCode = 0;

    private String defaultName = null;

    private Image.Basic defaultIcon = null;

    private Offer defaultOffer = null;

    private NetworkElement.Basic defaultTarget = null;

    private float defaultRating = 0;

    private HashSet<AppState> defaultStates = null;

    private RemoteFile defaultApk = null;

    private NetworkElement.Basic defaultCompatibilityCheck = null;

    private RemoteFile defaultPatch = null;

    private List<RemoteFile> defaultAdditionalData = null;

    private Compatibility defaultCompatibility = null;

    private DetailCover.Basic defaultCover = null;

    private Developer.Basic defaultDeveloper = null;

    /**
     * No lookups happen here. Each delegate is requested from Gson only when its key is first
     * written or read.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Setters return this for chaining. They change only the values that later read calls start
     * from; write never uses them.
     */
    public GsonTypeAdapter setVersionCode(int versionCode) {
      defaultVersionCode = versionCode;
      return this;
    }

    public GsonTypeAdapter setRating(float rating) {
      defaultRating = rating;
      return this;
    }

    public GsonTypeAdapter setStates(HashSet<AppState> states) {
      defaultStates = states;
      return this;
    }

    public GsonTypeAdapter setAdditionalData(List<RemoteFile> additionalData) {
      defaultAdditionalData = additionalData;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, App.Basic object) throws IOException {
      // A null object becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in this fixed order. For a null property the name goes out followed by
      // nullValue, and whether the key then shows up depends on the writer's serializeNulls
      // setting.
      jsonWriter.beginObject();
      jsonWriter.name("index");
      if (object.getIndex() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, fetches from Gson only if it is still unset,
        // then stores it. Two threads racing here may both fetch, and either stored adapter serves
        // later calls.
        TypeAdapter<Integer> indexAdapter = this.indexAdapter;
        if (indexAdapter == null) {
          this.indexAdapter = indexAdapter = gson.getAdapter(Integer.class);
        }
        indexAdapter.write(jsonWriter, object.getIndex());
      }
      jsonWriter.name("packageName");
      if (object.getPackageName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPackageName());
      }
      // There is no null check because getVersionCode returns an int, which is boxed to pass to
      // the Integer adapter.
      jsonWriter.name("versionCode");
      TypeAdapter<Integer> versionCodeAdapter = this.versionCodeAdapter;
      if (versionCodeAdapter == null) {
        this.versionCodeAdapter = versionCodeAdapter = gson.getAdapter(Integer.class);
      }
      versionCodeAdapter.write(jsonWriter, object.getVersionCode());
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("icon");
      if (object.getIcon() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> iconAdapter = this.iconAdapter;
        if (iconAdapter == null) {
          this.iconAdapter = iconAdapter = gson.getAdapter(Image.Basic.class);
        }
        // Delegating lets the Gson configuration decide the JSON shape of the icon and of every
        // other nested object below.
        iconAdapter.write(jsonWriter, object.getIcon());
      }
      jsonWriter.name("offer");
      if (object.getOffer() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Offer> offerAdapter = this.offerAdapter;
        if (offerAdapter == null) {
          this.offerAdapter = offerAdapter = gson.getAdapter(Offer.class);
        }
        offerAdapter.write(jsonWriter, object.getOffer());
      }
      jsonWriter.name("target");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
        if (networkElementAdapter == null) {
          this.networkElementAdapter = networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
        }
        networkElementAdapter.write(jsonWriter, object.getTarget());
      }
      // Like versionCode, rating is a primitive float that is always written, boxed for the Float
      // adapter.
      jsonWriter.name("rating");
      TypeAdapter<Float> ratingAdapter = this.ratingAdapter;
      if (ratingAdapter == null) {
        this.ratingAdapter = ratingAdapter = gson.getAdapter(Float.class);
      }
      ratingAdapter.write(jsonWriter, object.getRating());
      jsonWriter.name("states");
      if (object.getStates() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<HashSet<AppState>> statesAdapter = this.statesAdapter;
        if (statesAdapter == null) {
          // The parameterized token carries HashSet<AppState>, so Gson resolves an adapter for
          // that element type. getAdapter returns a wildcard-typed adapter, hence the cast.
          this.statesAdapter = statesAdapter = (TypeAdapter<HashSet<AppState>>) gson.getAdapter(TypeToken.getParameterized(HashSet.class, AppState.class));
        }
        statesAdapter.write(jsonWriter, object.getStates());
      }
      jsonWriter.name("apk");
      if (object.getApk() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
        if (remoteFileAdapter == null) {
          this.remoteFileAdapter = remoteFileAdapter = gson.getAdapter(RemoteFile.class);
        }
        remoteFileAdapter.write(jsonWriter, object.getApk());
      }
      jsonWriter.name("compatibilityCheck");
      if (object.getCompatibilityCheck() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
        if (networkElementAdapter == null) {
          this.networkElementAdapter = networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
        }
        networkElementAdapter.write(jsonWriter, object.getCompatibilityCheck());
      }
      jsonWriter.name("patch");
      if (object.getPatch() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
        if (remoteFileAdapter == null) {
          this.remoteFileAdapter = remoteFileAdapter = gson.getAdapter(RemoteFile.class);
        }
        remoteFileAdapter.write(jsonWriter, object.getPatch());
      }
      jsonWriter.name("additionalData");
      if (object.getAdditionalData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<RemoteFile>> remoteFileListAdapter = this.remoteFileListAdapter;
        if (remoteFileListAdapter == null) {
          // The token carries List<RemoteFile> for the same reason as the states token, and the
          // result is cast the same way.
          this.remoteFileListAdapter = remoteFileListAdapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
        }
        remoteFileListAdapter.write(jsonWriter, object.getAdditionalData());
      }
      jsonWriter.name("compatibility");
      if (object.getCompatibility() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Compatibility> compatibilityAdapter = this.compatibilityAdapter;
        if (compatibilityAdapter == null) {
          this.compatibilityAdapter = compatibilityAdapter = gson.getAdapter(Compatibility.class);
        }
        compatibilityAdapter.write(jsonWriter, object.getCompatibility());
      }
      jsonWriter.name("cover");
      if (object.getCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DetailCover.Basic> coverAdapter = this.coverAdapter;
        if (coverAdapter == null) {
          this.coverAdapter = coverAdapter = gson.getAdapter(DetailCover.Basic.class);
        }
        coverAdapter.write(jsonWriter, object.getCover());
      }
      jsonWriter.name("developer");
      if (object.getDeveloper() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Developer.Basic> developerAdapter = this.developerAdapter;
        if (developerAdapter == null) {
          this.developerAdapter = developerAdapter = gson.getAdapter(Developer.Basic.class);
        }
        developerAdapter.write(jsonWriter, object.getDeveloper());
      }
      // Closes the object opened at the start of write, after all sixteen keys.
      jsonWriter.endObject();
    }

    @Override
    public App.Basic read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null. The token is consumed so the reader can move on to the
      // next value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // JsonReader throws an IllegalStateException here if the next token is neither null nor the
      // start of an object.
      jsonReader.beginObject();
      // Example with the adapter from createTypeAdapter:
      // {"packageName":"a.b","rating":null,"x":[1]} gives packageName a.b, rating 5 and
      // versionCode 0 from the defaults, the default states set and additionalData list, and null
      // for every other field.
      Integer index = defaultIndex;
      String packageName = defaultPackageName;
      int versionCode = defaultVersionCode;
      String name = defaultName;
      Image.Basic icon = defaultIcon;
      Offer offer = defaultOffer;
      NetworkElement.Basic target = defaultTarget;
      float rating = defaultRating;
      // The default set and list are held by reference. Each object read without a non-null value
      // for the key receives the same instance the adapter holds.
      HashSet<AppState> states = defaultStates;
      RemoteFile apk = defaultApk;
      NetworkElement.Basic compatibilityCheck = defaultCompatibilityCheck;
      RemoteFile patch = defaultPatch;
      List<RemoteFile> additionalData = defaultAdditionalData;
      Compatibility compatibility = defaultCompatibility;
      DetailCover.Basic cover = defaultCover;
      Developer.Basic developer = defaultDeveloper;
      // Keys may arrive in any order. If a key appears twice, the later value overwrites the
      // earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null under any key, known or not, is consumed and leaves the current value
        // unchanged. So "rating": null still reads as the default rating, and a null never clears
        // a default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "index": {
            TypeAdapter<Integer> indexAdapter = this.indexAdapter;
            if (indexAdapter == null) {
              this.indexAdapter = indexAdapter = gson.getAdapter(Integer.class);
            }
            index = indexAdapter.read(jsonReader);
            break;
          }
          case "packageName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            packageName = stringAdapter.read(jsonReader);
            break;
          }
          case "versionCode": {
            TypeAdapter<Integer> versionCodeAdapter = this.versionCodeAdapter;
            if (versionCodeAdapter == null) {
              this.versionCodeAdapter = versionCodeAdapter = gson.getAdapter(Integer.class);
            }
            // Unboxes into the int. The null guard above keeps a JSON null from reaching this
            // assignment.
            versionCode = versionCodeAdapter.read(jsonReader);
            break;
          }
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            name = stringAdapter.read(jsonReader);
            break;
          }
          case "icon": {
            TypeAdapter<Image.Basic> iconAdapter = this.iconAdapter;
            if (iconAdapter == null) {
              this.iconAdapter = iconAdapter = gson.getAdapter(Image.Basic.class);
            }
            icon = iconAdapter.read(jsonReader);
            break;
          }
          case "offer": {
            TypeAdapter<Offer> offerAdapter = this.offerAdapter;
            if (offerAdapter == null) {
              this.offerAdapter = offerAdapter = gson.getAdapter(Offer.class);
            }
            offer = offerAdapter.read(jsonReader);
            break;
          }
          case "target": {
            TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
            if (networkElementAdapter == null) {
              this.networkElementAdapter = networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
            }
            target = networkElementAdapter.read(jsonReader);
            break;
          }
          case "rating": {
            TypeAdapter<Float> ratingAdapter = this.ratingAdapter;
            if (ratingAdapter == null) {
              this.ratingAdapter = ratingAdapter = gson.getAdapter(Float.class);
            }
            // Unboxes into the float, guarded from null the same way as versionCode.
            rating = ratingAdapter.read(jsonReader);
            break;
          }
          case "states": {
            TypeAdapter<HashSet<AppState>> statesAdapter = this.statesAdapter;
            if (statesAdapter == null) {
              this.statesAdapter = statesAdapter = (TypeAdapter<HashSet<AppState>>) gson.getAdapter(TypeToken.getParameterized(HashSet.class, AppState.class));
            }
            states = statesAdapter.read(jsonReader);
            break;
          }
          case "apk": {
            TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
            if (remoteFileAdapter == null) {
              this.remoteFileAdapter = remoteFileAdapter = gson.getAdapter(RemoteFile.class);
            }
            apk = remoteFileAdapter.read(jsonReader);
            break;
          }
          case "compatibilityCheck": {
            TypeAdapter<NetworkElement.Basic> networkElementAdapter = this.networkElementAdapter;
            if (networkElementAdapter == null) {
              this.networkElementAdapter = networkElementAdapter = gson.getAdapter(NetworkElement.Basic.class);
            }
            compatibilityCheck = networkElementAdapter.read(jsonReader);
            break;
          }
          case "patch": {
            TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
            if (remoteFileAdapter == null) {
              this.remoteFileAdapter = remoteFileAdapter = gson.getAdapter(RemoteFile.class);
            }
            patch = remoteFileAdapter.read(jsonReader);
            break;
          }
          case "additionalData": {
            TypeAdapter<List<RemoteFile>> remoteFileListAdapter = this.remoteFileListAdapter;
            if (remoteFileListAdapter == null) {
              this.remoteFileListAdapter = remoteFileListAdapter = (TypeAdapter<List<RemoteFile>>) gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
            }
            additionalData = remoteFileListAdapter.read(jsonReader);
            break;
          }
          case "compatibility": {
            TypeAdapter<Compatibility> compatibilityAdapter = this.compatibilityAdapter;
            if (compatibilityAdapter == null) {
              this.compatibilityAdapter = compatibilityAdapter = gson.getAdapter(Compatibility.class);
            }
            compatibility = compatibilityAdapter.read(jsonReader);
            break;
          }
          case "cover": {
            TypeAdapter<DetailCover.Basic> coverAdapter = this.coverAdapter;
            if (coverAdapter == null) {
              this.coverAdapter = coverAdapter = gson.getAdapter(DetailCover.Basic.class);
            }
            cover = coverAdapter.read(jsonReader);
            break;
          }
          case "developer": {
            TypeAdapter<Developer.Basic> developerAdapter = this.developerAdapter;
            if (developerAdapter == null) {
              this.developerAdapter = developerAdapter = gson.getAdapter(Developer.Basic.class);
            }
            developer = developerAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including any nested object or array, so extra keys do
          // not fail the read.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // The loop has consumed every name and value, so the reader is now at the end of the object
      // as endObject requires.
      jsonReader.endObject();
      // Builds the Parcelable subclass, so any object read from JSON can also be written to a
      // Parcel. Arguments follow the constructor's order.
      return new AutoValue_App_Basic(
          index,
          packageName,
          versionCode,
          name,
          icon,
          offer,
          target,
          rating,
          states,
          apk,
          compatibilityCheck,
          patch,
          additionalData,
          compatibility,
          cover,
          developer);
    }
  }

}
