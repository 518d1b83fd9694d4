/*
 * Converts inbox message options to and from JSON with Gson, using short keys. write emits eight
 * keys in a fixed order, writing JSON null for absent values, and read starts each property from a
 * fallback held by the adapter, replaces it from matching keys, and builds the concrete option.
 * Delegate adapters are fetched lazily from the Gson instance and cached in volatile fields used
 * by both directions. setAtom and setDefaultFlags must be called before read to change its
 * fallbacks.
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

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

/**
 * Its constructor forwards its eight values, unchanged and in the same order, to the parent class;
 * the JSON handling lives in the nested adapter.
 */
abstract class $AutoValue_InboxMessageOption extends $$AutoValue_InboxMessageOption {

  $AutoValue_InboxMessageOption(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Image.Basic icon,
      String itemId) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        icon,
        itemId);
  }

  /**
   * Fallbacks and cached delegates belong to each instance, so different adapters can read the
   * same JSON into different options.
   */
  public static final class InboxMessageOptionTypeAdapter extends
      TypeAdapter<InboxMessageOption> {
    private final Gson gson;
    /**
     * Each delegate starts null and is filled on first use; volatile makes it visible to other
     * threads, and a race only means several fetches with the last assignment kept.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * Shared by the "e_i" id and the "i" option id, both strings.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Image.Basic> basicImageAdapter;
    /**
     * Fallbacks copied into locals on every read and kept when a key is missing or null; only atom
     * and flags have setters, so the other six stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Image.Basic defaultImage = null;
    private String itemId = null;

    public InboxMessageOptionTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so setup can chain, e.g. new
     * InboxMessageOptionTypeAdapter(gson).setAtom(a).setDefaultFlags(f).
     */
    public InboxMessageOptionTypeAdapter setAtom(Atom param) {
      defaultAtom = param;
      return this;
    }

    public InboxMessageOptionTypeAdapter setDefaultFlags(Flags param) {
      defaultFlags = param;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, InboxMessageOption object) throws IOException {
      // A null option becomes a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key is written even when its value is null, so every written object carries all eight
      // keys in this order.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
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
          // TypeToken.getParameterized yields a TypeToken<?>, so the adapter Gson returns must be
          // cast to the list type.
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
      // The icon goes under "iv" through a cached Image.Basic adapter.
      jsonWriter.name("iv");
      if (object.getIcon() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> basicImageAdapter = this.basicImageAdapter;
        if (basicImageAdapter == null) {
          this.basicImageAdapter = basicImageAdapter = gson.getAdapter(Image.Basic.class);
        }
        basicImageAdapter.write(jsonWriter, object.getIcon());
      }
      // getOptionId is written under "i"; read stores it in itemId, the last constructor argument.
      // This key differs from "e_i", which carries id.
      jsonWriter.name("i");
      if (object.getOptionId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getOptionId());
      }
      jsonWriter.endObject();
    }

    @Override
    public InboxMessageOption read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null option; the token is consumed so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Example: after setAtom(a), reading {"i":"o1","e_a":null} gives atom a and itemId "o1",
      // with the rest null.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Image.Basic image = defaultImage;
      String itemId = this.itemId;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped instead of assigned, so it never overrides a
        // fallback.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
        // The first six properties accept a long name or the short key write emits; note that long
        // "id" maps to id, not to the "i" option id.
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
        case "iv":
          TypeAdapter<Image.Basic> basicImageAdapter = this.basicImageAdapter;
          if (basicImageAdapter == null) {
            this.basicImageAdapter = basicImageAdapter = gson.getAdapter(Image.Basic.class);
          }
          image = basicImageAdapter.read(jsonReader);
          break;
        case "i":
          // Cases of one switch share a scope, so this second local for the cached String adapter
          // needs its own name.
          TypeAdapter<String> stringAdapter2 = this.stringAdapter;
          if (stringAdapter2 == null) {
            this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
          }
          itemId = stringAdapter2.read(jsonReader);
          break;
        // An unknown key has its whole value skipped, nested objects included, so extra fields do
        // not stop parsing.
        default:
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Arguments follow constructor order: atom, id, events, target, flags, options, icon,
      // itemId.
      return new AutoValue_InboxMessageOption(
          atom,
          id,
          events,
          target,
          flags,
          options,
          image,
          itemId);
    }
  }
}
