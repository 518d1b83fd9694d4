/*
 * Gson TypeAdapter that turns a tour element into a JSON object and back, plus the constructor
 * chain the concrete class uses. Writing emits all six short keys in a fixed order, with an
 * explicit JSON null for absent values. Reading starts each value from its default, takes either
 * the short or the long key for each field, and finally builds the concrete value object, whose
 * constructor rejects a null atom or flags. Adapters for field types are looked up from the Gson
 * instance on first use and kept in fields for later calls.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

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

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_TourElementId extends $$AutoValue_TourElementId {

  $AutoValue_TourElementId(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    super(atom, id, events, target, flags, options);
  }

  /**
   * Only the default atom and flags can be changed; the other defaults stay null.
   */
  static public final class TourElementIdTypeAdapter extends TypeAdapter<TourElementId> {
    private final Gson gson;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * Defaults fill any field whose key is missing or holds JSON null in the input.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;

    public TourElementIdTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public TourElementIdTypeAdapter setDefaultAtom(Atom atom) {
      this.defaultAtom = atom;
      return this;
    }

    public TourElementIdTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, TourElementId object) throws IOException {
      // A null object is written as JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Read into a local so the volatile field is read once; the lookup result is stored for
        // later calls.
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
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          idAdapter = gson.getAdapter(String.class);
          this.idAdapter = idAdapter;
        }
        idAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // List element types need a parameterized TypeToken, since List.class alone loses the
          // Event type; the returned adapter is cast unchecked.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          targetAdapter = gson.getAdapter(Element.class);
          this.targetAdapter = targetAdapter;
        }
        targetAdapter.write(jsonWriter, object.getTarget());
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
      jsonWriter.endObject();
    }

    @Override
    public TourElementId read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null without creating a value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any key is consumed and skipped, so the field keeps its default; e.g.
        // "e_f": null with default flags set keeps those flags.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, or both its short and long forms appear, the later value wins
        // because each case overwrites the local.
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              idAdapter = gson.getAdapter(String.class);
              this.idAdapter = idAdapter;
            }
            id = idAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              targetAdapter = gson.getAdapter(Element.class);
              this.targetAdapter = targetAdapter;
            }
            target = targetAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are skipped whole, including nested objects or arrays.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Throws NullPointerException when atom or flags ended up null, such as input without "e_a"
      // and no default atom set.
      return new AutoValue_TourElementId(
          atom,
          id,
          events,
          target,
          flags,
          options);
    }
  }
}
