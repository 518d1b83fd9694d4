/*
 * Serializes DetailCover.Basic values to and from JSON objects with Gson. It writes compact keys,
 * and when reading it accepts either those keys or longer names. The abstract class only passes
 * its ten values up to its parent, and the nested adapter does all the JSON work. The adapter
 * looks up one Gson adapter per field type on first use and caches it in a volatile field that
 * write and read share. Reading starts each field from per-adapter defaults, which callers set
 * through the chained setters before use, then builds an AutoValue_DetailCover_Basic from whatever
 * the object supplied.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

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

abstract class $AutoValue_DetailCover_Basic extends $$AutoValue_DetailCover_Basic {

  /**
   * Passes every value straight to the parent constructor in the order the adapter's read method
   * supplies them, so this argument order must stay aligned with that call.
   */
  $AutoValue_DetailCover_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String url,
      Dimension dimension,
      String backColor,
      String vu) {
    super(atom, id, events, target, flags, options, url, dimension, backColor, vu);
  }

  /**
   * Holds one Gson instance plus delegate adapters that are looked up lazily; the four String
   * fields (id, url, backColor, vu) share one cached string adapter.
   */
  public static final class DetailCoverBasicTypeAdapter extends TypeAdapter<DetailCover.Basic> {
    private final Gson gson;
    /**
     * Each volatile delegate starts null and is filled from gson on first use; every use first
     * copies it into a local, so the null check and the call see the same reference.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> list__event_adapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<List<Element>> list__element_adapter;
    private volatile TypeAdapter<Dimension> dimensionAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;

    public DetailCoverBasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Always emits all ten keys (e_a, e_i, e_e, e_t, e_f, e_o, u, d, bc, vu), writing JSON null
     * for an absent value rather than leaving the key out, so the output's key set never changes.
     */
    @Override
    public void write(JsonWriter jsonWriter, DetailCover.Basic object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The name must be written even when the value is null, because JsonWriter needs a name
      // before any value inside an object.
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
        TypeAdapter<List<Event>> list__event_adapter = this.list__event_adapter;
        if (list__event_adapter == null) {
          // A List needs a parameterized TypeToken, since List.class alone would lose the Event
          // element type; the unchecked cast restores the generic type that getAdapter returns as
          // a wildcard.
          list__event_adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.list__event_adapter = list__event_adapter;
        }
        list__event_adapter.write(jsonWriter, object.getEvents());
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
        TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
        if (list__element_adapter == null) {
          list__element_adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.list__element_adapter = list__element_adapter;
        }
        list__element_adapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("u");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("d");
      if (object.getDimension() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
        if (dimensionAdapter == null) {
          dimensionAdapter = gson.getAdapter(Dimension.class);
          this.dimensionAdapter = dimensionAdapter;
        }
        dimensionAdapter.write(jsonWriter, object.getDimension());
      }
      jsonWriter.name("bc");
      if (object.getBackColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getBackColor());
      }
      // The "vu" value comes from getVu, which DetailCover routes to getVideoUrl.
      jsonWriter.name("vu");
      if (object.getVu() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getVu());
      }
      jsonWriter.endObject();
    }

    @Override
    public DetailCover.Basic read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field begins from the adapter's default rather than from null, so a key that is
      // missing or explicitly null keeps that default. For example, the adapter from
      // DetailCover.Basic.typeAdapter has UniverseAtoms.element as its atom default, so a payload
      // without e_a still produces that atom.
      Atom atom = this.atom;
      String id = this.id;
      List<Event> events = this.events;
      Element target = this.target;
      // The flags default lives in defaultFlags, which is set by setDefaultFlags.
      Flags flags = this.defaultFlags;
      List<Element> options = this.options;
      String url = this.url;
      Dimension dimension = this.dimension;
      String backColor = this.backColor;
      String vu = this.vu;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A null value is consumed here instead of being passed to a delegate, and that is what
        // keeps the default in place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each long name and its short key fill the same local, so if both appear, or a key
        // repeats, the later entry wins.
        switch (jsonName) {
          case "atom":
          case "e_a":
            {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              atom = atomAdapter.read(jsonReader);
              break;
            }
          case "id":
          case "e_i":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              id = stringAdapter.read(jsonReader);
              break;
            }
          case "events":
          case "e_e":
            {
              TypeAdapter<List<Event>> list__event_adapter = this.list__event_adapter;
              if (list__event_adapter == null) {
                list__event_adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                this.list__event_adapter = list__event_adapter;
              }
              events = list__event_adapter.read(jsonReader);
              break;
            }
          case "target":
          case "e_t":
            {
              TypeAdapter<Element> elementAdapter = this.elementAdapter;
              if (elementAdapter == null) {
                elementAdapter = gson.getAdapter(Element.class);
                this.elementAdapter = elementAdapter;
              }
              target = elementAdapter.read(jsonReader);
              break;
            }
          case "flags":
          case "e_f":
            {
              TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
              if (flagsAdapter == null) {
                flagsAdapter = gson.getAdapter(Flags.class);
                this.flagsAdapter = flagsAdapter;
              }
              flags = flagsAdapter.read(jsonReader);
              break;
            }
          case "options":
          case "e_o":
            {
              TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
              if (list__element_adapter == null) {
                list__element_adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.list__element_adapter = list__element_adapter;
              }
              options = list__element_adapter.read(jsonReader);
              break;
            }
          case "u":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              url = stringAdapter.read(jsonReader);
              break;
            }
          case "d":
            {
              TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
              if (dimensionAdapter == null) {
                dimensionAdapter = gson.getAdapter(Dimension.class);
                this.dimensionAdapter = dimensionAdapter;
              }
              dimension = dimensionAdapter.read(jsonReader);
              break;
            }
          case "bc":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              backColor = stringAdapter.read(jsonReader);
              break;
            }
          case "vu":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              vu = stringAdapter.read(jsonReader);
              break;
            }
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stays positioned on the next name.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      // The closing brace must be consumed before constructing the result, so the caller's reader
      // continues after this object.
      jsonReader.endObject();
      return new AutoValue_DetailCover_Basic(
          atom,
          id,
          events,
          target,
          flags,
          options,
          url,
          dimension,
          backColor,
          vu);
    }
    /**
     * These are the defaults read starts from. Only atom and defaultFlags have setters here, so
     * the other eight stay null.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags defaultFlags = null;
    private List<Element> options = null;
    private String url = null;
    private Dimension dimension = null;
    private String backColor = null;
    private String vu = null;
    /**
     * Returns this so it can be chained after construction, as DetailCover.Basic.typeAdapter does.
     */
    public DetailCoverBasicTypeAdapter setAtom(Atom atom) {
      this.atom = atom;
      return this;
    }

    /**
     * Sets the flags read uses when the payload gives no non-null e_f or flags entry, and returns
     * this for chaining.
     */
    public DetailCoverBasicTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

  }

}
