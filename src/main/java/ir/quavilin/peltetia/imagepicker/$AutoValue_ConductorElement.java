/*
 * A Gson TypeAdapter for ConductorElement, nested in a class whose constructor passes straight
 * through to the value class. write emits all six properties under their short keys, writing JSON
 * null for absent ones. read accepts either the short or the long key for each property, skips
 * unknown keys and explicit nulls, and builds the element from what it collected. Per-property
 * adapters are looked up from the Gson instance on first use and cached in volatile fields; flags
 * is the only property that can be given a default, through setDefaultFlags.
 */
package ir.quavilin.peltetia.imagepicker;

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

abstract class $AutoValue_ConductorElement extends $$AutoValue_ConductorElement {

  $AutoValue_ConductorElement(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options) {
    super(atom, id, events, target, flags, options);
  }

  /**
   * One adapter instance keeps whatever default flags were set on it for every later read.
   */
  public static final class ConductorElementTypeAdapter extends TypeAdapter<ConductorElement> {
    private final Gson gson;
    /**
     * volatile so that an adapter cached by one thread is visible to others; each stays null until
     * its property is first written or read.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    // Default values used for properties missing from the JSON being read
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;

    public ConductorElementTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this for chaining. Example: after setting defaults, JSON with neither "e_f" nor
     * "flags" yields an element carrying these flags instead of null.
     */
    public ConductorElementTypeAdapter setDefaultFlags(Flags flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ConductorElement object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are always written in short form, even for an object that was read from long names.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; a null means first use, and the looked-up
        // adapter is cached for later calls.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          idAdapter = this.idAdapter = gson.getAdapter(String.class);
        }
        idAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // The cast is unchecked because getParameterized returns a TypeToken of unknown type;
          // the adapter it yields handles List<Event>.
          eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          targetAdapter = this.targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.endObject();
    }

    @Override
    public ConductorElement read(JsonReader jsonReader) throws IOException {
      String _name;
      // A top-level JSON null yields a null element instead of an error.
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the default fields, so any property absent from the JSON keeps its
      // default; for flags, that is whatever setDefaultFlags stored.
      Atom atom = this.atom;
      String id = this.id;
      List<Event> events = this.events;
      Element target = this.target;
      Flags flags = this.flags;
      List<Element> options = this.options;
      while (jsonReader.hasNext()) {
        _name = jsonReader.nextName();
        _peek = jsonReader.peek();
        // An explicit null is consumed and skipped, not stored, so it acts like an absent key:
        // {"e_f": null} keeps the default flags.
        if (_peek == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Long and short names share a case, so either spelling fills the property; if both
        // appear, the one later in the JSON wins.
        switch (_name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            break;
          case "id":
          case "e_i":
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              idAdapter = this.idAdapter = gson.getAdapter(String.class);
            }
            id = idAdapter.read(jsonReader);
            break;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            break;
          case "target":
          case "e_t":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              targetAdapter = this.targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            break;
          case "flags":
          case "e_f":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          case "options":
          case "e_o":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            break;
          default:
            // Unknown keys are consumed and ignored, so reading carries on past them.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // The closing brace is consumed before construction, so the reader is left positioned after
      // this object.
      return new AutoValue_ConductorElement(
          atom,
          id,
          events,
          target,
          flags,
          options);
    }

    /**
     * Declared after read but cached and used the same way as the other per-property adapters.
     */
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
  }

}
