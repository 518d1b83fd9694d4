/*
 * Reads and writes basic image elements as JSON objects with Gson; the abstract subclass only
 * forwards its nine constructor arguments to the field-holding base. BasicTypeAdapter writes every
 * property under its short key, nulls included. It reads an object back by starting from
 * per-adapter defaults, overwriting them with each non-null key it recognises, and then building
 * an AutoValue_Image_Basic. The delegate adapters for the property types are fetched from the Gson
 * instance on first need and cached in fields shared by later reads and writes.
 */
package ir.quavilin.peltetia.universe.global.common.image;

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

@SuppressWarnings("unchecked")
abstract class $AutoValue_Image_Basic extends $$AutoValue_Image_Basic {

  $AutoValue_Image_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String url,
      Dimension dimension,
      String backColor) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        url,
        dimension,
        backColor);
  }

  /**
   * Only atom and flags have default setters, so the other seven defaults stay null and a missing
   * id, url or similar property reads as null.
   */
  static public final class BasicTypeAdapter extends TypeAdapter<Basic> {

    /**
     * Supplies the delegate adapters, so any adapters registered on this Gson for Atom, Element,
     * Flags, Dimension, Event or String are the ones used.
     */
    private final Gson gson;
    /**
     * Each delegate starts null and is filled on first use. volatile makes a filled value visible
     * to other threads, and a race only means getAdapter may be called twice.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Dimension> dimensionAdapter;
    /**
     * Copied into locals at the start of each read, so a setter call affects only reads that begin
     * after it.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultUrl = null;
    private Dimension defaultDimension = null;
    private String defaultBackColor = null;

    public BasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the setters can be chained after construction, as Image.Basic.typeAdapter
     * does.
     */
    public BasicTypeAdapter setDefaultAtom(Atom defaultAtom) {
      this.defaultAtom = defaultAtom;
      return this;
    }

    public BasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    /**
     * Writes the keys in a fixed order, e_a, e_i, e_e, e_t, e_f, e_o, u, d, bc, always using the
     * short name. A null property goes out as a JSON null, which the writer keeps or drops
     * according to its serializeNulls setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, Basic object) throws IOException {
      // A null Basic becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the field once into a local, so the null check and the write use the same
        // reference even if another thread sets the field in between.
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
        // id, url and backColor share one String adapter, so whichever is written first fills it
        // for the other two.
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
          // A plain List.class would lose the element type. getParameterized builds List<Event> so
          // Gson can choose the Event adapter for each entry, and the unchecked cast narrows the
          // returned adapter type.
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
      jsonWriter.name("u");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("d");
      if (object.getDimension() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
        if (dimensionAdapter == null) {
          this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
        }
        dimensionAdapter.write(jsonWriter, object.getDimension());
      }
      jsonWriter.name("bc");
      if (object.getBackColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getBackColor());
      }
      jsonWriter.endObject();
    }

    /**
     * Accepts either JSON null, which returns null, or an object; any other token makes
     * beginObject throw.
     */
    @Override
    public Basic read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property begins at its default, so a key that is absent or explicitly null leaves
      // that default in place. For example, with default atom A and input {"u":"x"}, the result
      // has atom A, url "x" and the rest at their defaults.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String url = defaultUrl;
      Dimension dimension = defaultDimension;
      String backColor = defaultBackColor;
      while (jsonReader.hasNext()) {
        String _jsonKeyName = jsonReader.nextName();
        // explicit nulls keep the default value
        if (jsonReader.peek() == JsonToken.NULL) {
          // The null must be consumed before the loop continues, or the next nextName call would
          // fail on an unread value.
          jsonReader.nextNull();
          continue;
        }
        // The six inherited properties accept both a short and a long key. If both forms of one
        // property appear, the later one wins, so {"e_a":X,"atom":Y} yields atom Y.
        switch (_jsonKeyName) {
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(jsonReader);
            continue;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          // url, dimension and backColor are recognised only by their short keys, so an input key
          // "url" falls to the default branch and is skipped.
          case "u": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            url = stringAdapter.read(jsonReader);
            continue;
          }
          case "d": {
            TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
            if (dimensionAdapter == null) {
              this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
            }
            dimension = dimensionAdapter.read(jsonReader);
            continue;
          }
          case "bc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            backColor = stringAdapter.read(jsonReader);
            continue;
          }
          // Skips an unknown key together with its whole value, nested objects included, so extra
          // data in the input does not fail the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // atom and flags are passed even when still null, which happens when neither the input nor a
      // default supplied them.
      return new AutoValue_Image_Basic(
          atom,
          id,
          events,
          target,
          flags,
          options,
          url,
          dimension,
          backColor);
    }

  }

}
