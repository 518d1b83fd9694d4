/*
 * Serializes Screenshot elements to and from JSON with Gson. ScreenshotTypeAdapter.write emits
 * every field under a short key in a fixed order. read walks the object's keys, starts each field
 * from a per-adapter default and passes the collected values to a new
 * AutoValue_ScreenshotView_Screenshot. Delegate adapters for the field types are looked up from
 * the shared Gson on first use and cached in volatile fields, so in the common case each lookup
 * happens once per adapter. The abstract class itself only forwards its constructor arguments to
 * its superclass.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ScreenshotView_Screenshot extends $$AutoValue_ScreenshotView_Screenshot {

  /**
   * Arguments go to the superclass unchanged and in the same order: the first six are the common
   * element fields and the last five are the screenshot's own.
   */
  $AutoValue_ScreenshotView_Screenshot(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      final String title,
      final String imageUrl,
      final Dimension dimension,
      final String videoTitle,
      final String videoUrl) {
    super(atom, id, events, target, flags, options, title, imageUrl, dimension, videoTitle,
        videoUrl);
  }

  /**
   * Set the defaults with setAtom and setDefaultFlags before using the adapter, because read
   * copies them into every new object at the start of each call.
   */
  public static final class ScreenshotTypeAdapter extends TypeAdapter<ScreenshotView.Screenshot> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled from gson on first use. volatile makes a filled value
     * visible to other threads, and a race between two first uses only repeats the lookup.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Dimension> dimensionAdapter;
    /**
     * Starting values for read: a key that is missing or holds JSON null leaves its field at
     * these. Only atom and flags have setters, so the other defaults stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultTitle = null;
    private String defaultImageUrl = null;
    private Dimension defaultDimension = null;
    private String defaultVideoTitle = null;
    private String defaultVideoUrl = null;

    /**
     * The Gson instance is kept only for looking up delegate adapters later; none are fetched
     * here.
     */
    public ScreenshotTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained after construction, as Screenshot.typeAdapter does
     * to preset the atom to UniverseAtoms.screenshot.
     */
    public ScreenshotTypeAdapter setAtom(Atom atom) {
      defaultAtom = atom;
      return this;
    }

    /**
     * Sets the flags that read uses when the JSON has no flags value, and returns this for
     * chaining.
     */
    public ScreenshotTypeAdapter setDefaultFlags(Flags flags) {
      defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ScreenshotView.Screenshot object) throws IOException {
      // A null screenshot becomes a bare JSON null rather than an empty object, and read turns
      // that back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile cache is read once into a local, so the null check and the write use the
        // same adapter.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        // One String adapter serves id, title, imageUrl, videoTitle and videoUrl, so whichever of
        // them is written first fills the cache for the rest.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // getParameterized returns a wildcard TypeToken, so the result is cast to the
          // List<Event> adapter. Gson builds that adapter for the full generic type, not for a raw
          // List.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("t");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("i");
      if (object.imageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.imageUrl());
      }
      jsonWriter.name("d");
      if (object.dimension() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
        if (dimensionAdapter == null) {
          this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
        }
        dimensionAdapter.write(jsonWriter, object.dimension());
      }
      jsonWriter.name("vt");
      if (object.videoTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.videoTitle());
      }
      jsonWriter.name("vu");
      if (object.videoUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.videoUrl());
      }
      jsonWriter.endObject();
    }

    /**
     * Rebuilds a Screenshot from a JSON object. The element fields are accepted under long names
     * (atom, id, events, target, flags, options) or short ones (e_a to e_o), but t, i, d, vt and
     * vu only in short form. For example, {"t":"A","id":"x","e_i":"y","vu":null,"zz":1} gives
     * title A and id y, because the later key wins; videoUrl stays at its default and zz is
     * skipped.
     */
    @Override
    public ScreenshotView.Screenshot read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as null, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts at its default, so a missing key yields the default rather than an
      // error; no key is required here.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String title = defaultTitle;
      String imageUrl = defaultImageUrl;
      Dimension dimension = defaultDimension;
      String videoTitle = defaultVideoTitle;
      String videoUrl = defaultVideoUrl;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, so it never overwrites the default; an
        // explicit null reads the same as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            break;
          }
          case "t": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            title = stringAdapter.read(jsonReader);
            break;
          }
          case "i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            imageUrl = stringAdapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
            if (dimensionAdapter == null) {
              this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
            }
            dimension = dimensionAdapter.read(jsonReader);
            break;
          }
          case "vt": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            videoTitle = stringAdapter.read(jsonReader);
            break;
          }
          case "vu": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            videoUrl = stringAdapter.read(jsonReader);
            break;
          }
          // An unknown key is skipped along with its whole value, nested objects included, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values go in constructor parameter order, and fields that stayed at their defaults may be
      // null here.
      return new AutoValue_ScreenshotView_Screenshot(atom, id, events, target, flags, options, title, imageUrl, dimension, videoTitle, videoUrl);
    }
  }
}
