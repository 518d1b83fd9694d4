/*
 * Adds a Gson TypeAdapter for TextElement.Basic on top of the value class, whose constructor only
 * forwards the seven properties. write emits one JSON object under the short keys e_a, e_i, e_e,
 * e_t, e_f, e_o and tx. read accepts those keys and, except for text, the long names too; it skips
 * null values and unknown keys and builds an AutoValue_TextElement_Basic. The adapters for the
 * property types are looked up lazily from the shared Gson and cached. Properties absent from the
 * input take the adapter's defaults, which are null unless setDefaultAtom or setDefaultFlags was
 * called before reading.
 */
package ir.quavilin.peltetia.universe.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_TextElement_Basic extends $$AutoValue_TextElement_Basic {

  $AutoValue_TextElement_Basic(
      Atom atom,
      String id,
      List<com.peltetia.lib.analytics.core.Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text) {
    super(atom, id, events, target, flags, options, text);
  }

  /**
   * One instance serves both directions and keeps its Gson, its cached adapters and its defaults
   * across calls.
   */
  public static final class TextElementBasicTypeAdapter extends TypeAdapter<TextElement.Basic> {
    private final Gson gson;
    /**
     * Volatile so a lookup stored by one thread is seen by others. If two threads both find the
     * cache empty, each may call getAdapter, and the last store wins.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<com.peltetia.lib.analytics.core.Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * Starting values for read. Only atom and flags have setters, so the other five defaults stay
     * null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<com.peltetia.lib.analytics.core.Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultText = null;
    public TextElementBasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    /**
     * Returns the adapter itself so calls can be chained. The new default applies to every later
     * read in which that property is missing or null.
     */
    public $AutoValue_TextElement_Basic.TextElementBasicTypeAdapter setDefaultAtom(Atom defaultAtom) {
      this.defaultAtom = defaultAtom;
      return this;
    }
    public $AutoValue_TextElement_Basic.TextElementBasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
    @Override
    public void write(JsonWriter jsonWriter, TextElement.Basic object) throws IOException {
      // A null object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Each property is null-checked, because object can be any TextElement.Basic implementation
      // and not only the one whose constructor rejects a null atom.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local gives a single consistent value for both
        // the null test and the write.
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
        TypeAdapter<List<com.peltetia.lib.analytics.core.Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // getParameterized builds the List-of-Event type so Gson returns an adapter that handles
          // the element type. Its result is untyped, hence the cast.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, com.peltetia.lib.analytics.core.Event.class));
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
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("tx");
      if (object.getText() == null) {
        jsonWriter.nullValue();
      } else {
        // The String adapter is shared between the id and text properties
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          this.idAdapter = idAdapter = gson.getAdapter(String.class);
        }
        idAdapter.write(jsonWriter, object.getText());
      }
      jsonWriter.endObject();
    }
    @Override
    public TextElement.Basic read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top is consumed and produces a null value, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the adapter's defaults and are overwritten as keys arrive. The default
      // fields themselves are never changed by reading, so one adapter can be reused across
      // inputs.
      Atom defaultAtom = this.defaultAtom;
      String defaultId = this.defaultId;
      List<com.peltetia.lib.analytics.core.Event> defaultEvents = this.defaultEvents;
      Element defaultTarget = this.defaultTarget;
      Flags defaultFlags = this.defaultFlags;
      List<Element> defaultOptions = this.defaultOptions;
      String defaultText = this.defaultText;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so the property keeps its default. For
        // example, {"e_a": null} after setDefaultAtom(x) yields atom x.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each short key and its long name share a case. If both appear, the later one in the
        // input wins, because each read overwrites the local.
        switch (_name) {
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            defaultAtom = atomAdapter.read(jsonReader);
            continue;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              this.idAdapter = idAdapter = gson.getAdapter(String.class);
            }
            defaultId = idAdapter.read(jsonReader);
            continue;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<com.peltetia.lib.analytics.core.Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, com.peltetia.lib.analytics.core.Event.class));
            }
            defaultEvents = eventsAdapter.read(jsonReader);
            continue;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            defaultTarget = targetAdapter.read(jsonReader);
            continue;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            defaultFlags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            defaultOptions = optionsAdapter.read(jsonReader);
            continue;
          }
          // Only "tx" reaches this case. A "text" key falls through to default and is skipped.
          case "tx": {
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              this.idAdapter = idAdapter = gson.getAdapter(String.class);
            }
            defaultText = idAdapter.read(jsonReader);
            continue;
          }
          // Unknown names have their value skipped whole, including nested objects, so extra keys
          // do not stop the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any property the input did not supply is passed on as its default, which for atom and
      // flags is null unless the setters were used.
      return new AutoValue_TextElement_Basic(defaultAtom, defaultId, defaultEvents, defaultTarget, defaultFlags, defaultOptions, defaultText);
    }
  }

}
