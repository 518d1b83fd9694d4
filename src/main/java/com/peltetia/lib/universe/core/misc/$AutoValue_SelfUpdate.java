/*
 * Converts SelfUpdate values to and from JSON through a Gson TypeAdapter. write emits every
 * property under its short key in a fixed order. read accepts the short key or the long one, in
 * any order, skips unknown keys and explicit nulls, and then builds the value through the concrete
 * constructor. The adapter for each property type is fetched from the Gson instance on first use
 * and cached in a volatile field. The default fields seed every property before reading, so a
 * property missing from the JSON takes its default.
 */
package com.peltetia.lib.universe.core.misc;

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

abstract class $AutoValue_SelfUpdate extends $$AutoValue_SelfUpdate {
  /**
   * This constructor only passes the values up; the null checks run in the parent constructor.
   */
  $AutoValue_SelfUpdate(
      Atom atom,
      String id,
      List<Event> events,
      Flags flags,
      List<Element> options,
      Element target,
      List<Store> stores) {
    super(atom, id, events, flags, options, target, stores);
  }

  public static final class Adapter extends TypeAdapter<SelfUpdate> {
    private final Gson gson;
    /**
     * volatile makes an adapter stored by one thread visible to the others; two threads may both
     * look it up, and the later store wins.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * This adapter serves every String property; in this class that is only the id.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<List<Store>> storesAdapter;
    /**
     * Every default starts as null, and only flags has a setter, so any other property missing
     * from the JSON stays null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Element defaultTarget = null;
    private List<Store> defaultStores = null;

    public Adapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SelfUpdate object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // A key is named even when its value is null; whether the null pair reaches the output
      // depends on the writer's serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // The constructor makes atom non-null for instances built here; this branch covers any
      // SelfUpdate whose getter returns null.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the rest of the block uses a single
        // adapter even if another thread fills the field meanwhile.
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
          // TypeToken.getParameterized keeps the list's element type, so each entry is written by
          // Event's adapter. The cast to the typed adapter is unchecked.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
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
      // The target key is the bare t rather than an e_ prefixed key, and read accepts it alongside
      // target.
      jsonWriter.name("t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("s");
      if (object.getStores() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Store>> storesAdapter = this.storesAdapter;
        if (storesAdapter == null) {
          // Stores use the Store type's own registered adapter for each list entry.
          this.storesAdapter = storesAdapter = (TypeAdapter<List<Store>>) gson.getAdapter(TypeToken.getParameterized(List.class, Store.class));
        }
        storesAdapter.write(jsonWriter, object.getStores());
      }
      jsonWriter.endObject();
    }

    @Override
    public SelfUpdate read(JsonReader jsonReader) throws IOException {
      // A JSON null becomes a null SelfUpdate instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts at its default, so any key absent from the JSON leaves that default in
      // place.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Element target = defaultTarget;
      List<Store> stores = defaultStores;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so {"e_f": null} keeps the default flags
        // instead of setting null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A short key and its long alternate map to the same property; if both appear, the one
        // later in the stream wins.
        switch (_name) {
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
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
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
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "t": {
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          }
          case "stores":
          case "s": {
            TypeAdapter<List<Store>> storesAdapter = this.storesAdapter;
            if (storesAdapter == null) {
              this.storesAdapter = storesAdapter = (TypeAdapter<List<Store>>) gson.getAdapter(TypeToken.getParameterized(List.class, Store.class));
            }
            stores = storesAdapter.read(jsonReader);
            continue;
          }
          // An unknown key is skipped together with its whole value, nested content included, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // The constructor enforces atom, flags and target, so a missing one fails here rather than
      // in the loop. For example, an object with only e_a and t throws "Null flags" unless
      // setDefaultFlags supplied a value.
      return new AutoValue_SelfUpdate(atom, id, events, flags, options, target, stores);
    }

    /**
     * The given flags become the starting value for every later read, which lets JSON without a
     * flags key still construct. The method returns this so calls can be chained.
     */
    public Adapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }
  }

}
