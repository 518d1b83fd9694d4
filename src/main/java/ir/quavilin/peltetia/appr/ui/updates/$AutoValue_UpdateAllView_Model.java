/*
 * Converts UpdateAllView.Model to and from JSON for Gson. write emits every field under its short
 * key, writes JSON null for absent references, and ends with "count". read starts from
 * configurable defaults, overwrites a field whenever its short or long key appears, and builds the
 * model at the end. Per-field adapters are fetched from the given Gson on first use and cached in
 * volatile fields shared by write and read. Atom and flags defaults are set through setters, so
 * input that lacks either can still pass the model constructor's non-null checks.
 */
package ir.quavilin.peltetia.appr.ui.updates;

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

abstract class $AutoValue_UpdateAllView_Model extends $$AutoValue_UpdateAllView_Model {

  /**
   * Passes every value straight up; the null checks on atom and flags happen in the parent
   * constructor.
   */
  $AutoValue_UpdateAllView_Model(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      int count) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        count);
  }

  public static final class ModelTypeAdapter extends TypeAdapter<UpdateAllView.Model> {

    private final Gson gson;
    /**
     * Volatile caches filled on first use. Two threads may both fetch an adapter, and whichever
     * store lands last is kept.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> countAdapter;
    /**
     * Starting values for read; a key that is missing from the JSON, or given as null, keeps its
     * value here.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    /**
     * A missing or null count reads as 0.
     */
    private int defaultCount = 0;

    public ModelTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the default setters can be chained after construction, as Model.typeAdapter
     * does.
     */
    public ModelTypeAdapter setDefaultAtom(Atom defaultAtom) {
      this.defaultAtom = defaultAtom;
      return this;
    }

    public ModelTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, UpdateAllView.Model object) throws IOException {
      // A null model is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; a fresh lookup result is stored back for
        // later calls.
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
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          this.idAdapter = idAdapter = gson.getAdapter(String.class);
        }
        idAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // The list adapter comes from a parameterized type token for List of Event. getAdapter
          // returns a wildcard-typed adapter, which is why the cast passes through TypeAdapter<?>.
          @SuppressWarnings("unchecked")
          TypeAdapter<List<Event>> tmpAdapter =
              ((TypeAdapter<List<Event>>)
                  (TypeAdapter<?>)
                      gson.getAdapter(TypeToken.getParameterized(List.class, Event.class)));
          eventsAdapter = tmpAdapter;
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
          this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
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
          @SuppressWarnings("unchecked")
          TypeAdapter<List<Element>> tmpAdapter =
              ((TypeAdapter<List<Element>>)
                  (TypeAdapter<?>)
                      gson.getAdapter(TypeToken.getParameterized(List.class, Element.class)));
          optionsAdapter = tmpAdapter;
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Unlike the other fields, count is written under its long name; read accepts that name.
      jsonWriter.name("count");
      TypeAdapter<Integer> countAdapter = this.countAdapter;
      if (countAdapter == null) {
        this.countAdapter = countAdapter = gson.getAdapter(Integer.class);
      }
      // getCount returns an int, which is boxed for the Integer adapter, so this field is never
      // written as null.
      countAdapter.write(jsonWriter, object.getCount());
      jsonWriter.endObject();
    }

    @Override
    public UpdateAllView.Model read(JsonReader jsonReader) throws IOException {
      // Consumes the null token so the reader is left past it.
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
      int count = defaultCount;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are skipped rather than assigned, so a null field keeps its default; for
        // "e_a": null the default atom remains.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // A field's long and short keys share one branch; if both appear, the later one wins.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              this.idAdapter = idAdapter = gson.getAdapter(String.class);
            }
            id = idAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              @SuppressWarnings("unchecked")
              TypeAdapter<List<Event>> newAdapter =
                  ((TypeAdapter<List<Event>>)
                      (TypeAdapter<?>)
                          gson.getAdapter(TypeToken.getParameterized(List.class, Event.class)));
              eventsAdapter = newAdapter;
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              @SuppressWarnings("unchecked")
              TypeAdapter<List<Element>> newAdapter =
                  ((TypeAdapter<List<Element>>)
                      (TypeAdapter<?>)
                          gson.getAdapter(TypeToken.getParameterized(List.class, Element.class)));
              optionsAdapter = newAdapter;
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          case "count": {
            TypeAdapter<Integer> countAdapter = this.countAdapter;
            if (countAdapter == null) {
              this.countAdapter = countAdapter = gson.getAdapter(Integer.class);
            }
            // The Integer is unboxed into the local; a null never gets here because of the null
            // check above.
            count = countAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the input do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Throws NullPointerException if atom or flags is still null, which happens when it is
      // absent from the JSON and no default was set.
      return new AutoValue_UpdateAllView_Model(
          atom,
          id,
          events,
          target,
          flags,
          options,
          count);
    }
  }

}
