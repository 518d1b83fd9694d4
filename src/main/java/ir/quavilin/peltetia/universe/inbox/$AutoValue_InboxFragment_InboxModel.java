/*
 * Converts inbox screen models to and from JSON with Gson, using short keys. write emits every
 * property under a fixed key in a fixed order and writes JSON null for absent values. read starts
 * each property from a fallback held by the adapter, replaces it from the keys it finds, and
 * builds the concrete model. Adapters for nested types are fetched lazily from the Gson instance
 * and cached in volatile fields that write and read share. setAtom and setDefaultFlags change the
 * fallbacks, so they must be called before read to affect its result.
 */
package ir.quavilin.peltetia.universe.inbox;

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

import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.io.IOException;
import java.util.List;

/**
 * Its constructor forwards its eight values, unchanged and in the same order, to the parent class;
 * the JSON handling lives in the nested adapter.
 */
abstract class $AutoValue_InboxFragment_InboxModel extends
    $$AutoValue_InboxFragment_InboxModel {

  $AutoValue_InboxFragment_InboxModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Pagination pagination,
      List<Element> extraOptions) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        pagination,
        extraOptions);
  }

  /**
   * Each instance keeps its own fallbacks and cached delegates, so two adapters built on the same
   * Gson can read the same JSON into different models if their fallbacks differ.
   */
  public static final class InboxModelTypeAdapter extends TypeAdapter<InboxFragment.InboxModel> {
    private final Gson gson;
    /**
     * Delegates start null and are filled on first use. Being volatile, a filled value is visible
     * to other threads; if two threads race, each fetches an adapter and the last assignment
     * stays.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    /**
     * Serves both the "e_o" options list and the "e" elements list, since both are List<Element>.
     */
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Pagination> paginationAdapter;
    /**
     * Fallbacks are copied into locals at the start of every read. A property keeps its fallback
     * when its key is missing or holds JSON null. Only atom and flags have setters, so the other
     * six always stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Pagination defaultPagination = null;
    private List<Element> defaultExtraOptions = null;

    public InboxModelTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so setup can chain, e.g. new
     * InboxModelTypeAdapter(gson).setAtom(a).setDefaultFlags(f).
     */
    public InboxModelTypeAdapter setAtom(Atom param) {
      defaultAtom = param;
      return this;
    }

    public InboxModelTypeAdapter setDefaultFlags(Flags param) {
      defaultFlags = param;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, InboxFragment.InboxModel object) throws IOException {
      // A null model becomes a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key is written even when its value is null, so every written object carries these
      // eight keys in this order.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; on first use the adapter comes from Gson
        // and is stored for later calls.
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
          // TypeToken.getParameterized yields a TypeToken<?>, so the adapter Gson returns has to
          // be cast to the list type.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Event.class));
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
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("p");
      if (object.getPagination() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          this.paginationAdapter = paginationAdapter = gson.getAdapter(Pagination.class);
        }
        paginationAdapter.write(jsonWriter, object.getPagination());
      }
      // The elements list goes under "e"; read stores that value in extraOptions, the last
      // constructor argument.
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getElements());
      }
      jsonWriter.endObject();
    }

    @Override
    public InboxFragment.InboxModel read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null model; the token is consumed so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Example: after setDefaultFlags(f), reading {"e_i":"x","e_f":null} gives id "x" and flags
      // f, with the other six properties null.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Pagination pagination = defaultPagination;
      List<Element> extraOptions = defaultExtraOptions;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped instead of assigned, so it never overrides a
        // fallback.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
        // The first six properties accept a long name or the short key that write emits, so
        // written output reads back; "p" and "e" have only the short form.
        case "atom":
        case "e_a":
          TypeAdapter<Atom> atomAdapter = this.atomAdapter;
          if (atomAdapter == null) {
            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
          }
          atom = atomAdapter.read(jsonReader);
          break;
        case "id":
        case "e_i":
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
          id = stringAdapter.read(jsonReader);
          break;
        case "events":
        case "e_e":
          TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
          if (eventsAdapter == null) {
            this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, Event.class));
          }
          events = eventsAdapter.read(jsonReader);
          break;
        case "target":
        case "e_t":
          TypeAdapter<Element> targetAdapter = this.targetAdapter;
          if (targetAdapter == null) {
            this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
          }
          target = targetAdapter.read(jsonReader);
          break;
        case "flags":
        case "e_f":
          TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
          if (flagsAdapter == null) {
            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
          }
          flags = flagsAdapter.read(jsonReader);
          break;
        case "options":
        case "e_o":
          TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
          if (optionsAdapter == null) {
            this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, Element.class));
          }
          options = optionsAdapter.read(jsonReader);
          break;
        case "p":
          TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
          if (paginationAdapter == null) {
            this.paginationAdapter = paginationAdapter = gson.getAdapter(Pagination.class);
          }
          pagination = paginationAdapter.read(jsonReader);
          break;
        case "e":
          // Cases of one switch share a scope, so this second local for the same cached list
          // adapter needs its own name.
          TypeAdapter<List<Element>> optionsAdapter2 = this.optionsAdapter;
          if (optionsAdapter2 == null) {
            this.optionsAdapter = optionsAdapter2 = (TypeAdapter<List<Element>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, Element.class));
          }
          extraOptions = optionsAdapter2.read(jsonReader);
          break;
        // An unknown key has its whole value skipped, nested objects included, so extra fields do
        // not stop parsing.
        default:
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor order: atom, id, events, target, flags, options,
      // pagination, extraOptions.
      return new AutoValue_InboxFragment_InboxModel(
          atom,
          id,
          events,
          target,
          flags,
          options,
          pagination,
          extraOptions);
    }
  }
}
