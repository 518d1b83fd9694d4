/*
 * Converts MachineLuckButtonModel values to and from JSON for Gson, and gives the concrete model
 * class a constructor that passes all nine fields up to its parent. Writing a non-null model emits
 * all nine keys, with a JSON null for each absent field. Reading starts each field from a
 * per-adapter default, overwrites it from matching keys, and builds an
 * AutoValue_MachineLuckButton_MachineLuckButtonModel. The delegate adapter for each field type is
 * fetched lazily from the shared Gson and cached in a volatile field, so the id and the three text
 * fields share one string adapter. MachineLuckButtonModel.createTypeAdapter builds this adapter,
 * passes it through Element.applyDefaultFlags and then sets the default atom.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Sits between the abstract parent and the parcelable final class and adds no state of its own; it
 * only forwards the constructor arguments in the same order.
 */
abstract class $AutoValue_MachineLuckButton_MachineLuckButtonModel extends $$AutoValue_MachineLuckButton_MachineLuckButtonModel {

  $AutoValue_MachineLuckButton_MachineLuckButtonModel(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      java.lang.String text,
      java.lang.String textColor,
      java.lang.String backgroundColor) {
    super(atom, id, events, target, flags, options, text, textColor, backgroundColor);
  }

  /**
   * Key names are short codes: the Element fields use e_a, e_i, e_e, e_t, e_f and e_o, and the
   * button fields use t, tc and bc.
   */
  public static final class MachineLuckButtonModelTypeAdapter extends TypeAdapter<MachineLuckButton.MachineLuckButtonModel> {
    private final Gson gson;
    /**
     * Each delegate adapter starts null and is filled on first use in write or read. Volatile
     * makes a stored adapter visible to other threads; if two threads get there together, each
     * looks it up and stores its own reference.
     */
    private volatile TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter;
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private volatile TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventsAdapter;
    private volatile TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter;
    private volatile TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter;
    private volatile TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter;
    /**
     * These defaults seed each field in read whenever its key is missing or holds JSON null. Only
     * atom and flags have setters, so the other seven defaults stay null.
     */
    private com.peltetia.lib.universe.core.atom.Atom defaultAtom = null;
    private java.lang.String defaultId = null;
    private java.util.List<com.peltetia.lib.analytics.core.Event> defaultEvents = null;
    private com.peltetia.lib.universe.core.element.Element defaultTarget = null;
    private com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags = null;
    private java.util.List<com.peltetia.lib.universe.core.element.Element> defaultOptions = null;
    private java.lang.String defaultText = null;
    private java.lang.String defaultTextColor = null;
    private java.lang.String defaultBackgroundColor = null;

    public MachineLuckButtonModelTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained, as createTypeAdapter does on the result of
     * applyDefaultFlags.
     */
    public MachineLuckButtonModelTypeAdapter setDefaultAtom(com.peltetia.lib.universe.core.atom.Atom atom) {
      this.defaultAtom = atom;
      return this;
    }

    /**
     * Sets the flags that read falls back to when the JSON has no usable e_f or flags key.
     */
    public MachineLuckButtonModelTypeAdapter setDefaultFlags(com.peltetia.lib.universe.core.misc.flag.Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    /**
     * Writes the keys in a fixed order: e_a, e_i, e_e, e_t, e_f, e_o, t, tc, bc. A null field is
     * written as an explicit JSON null rather than left out, and a null model is written as a bare
     * JSON null. Only the short keys are written, although read also accepts the long names.
     */
    @Override
    public void write(JsonWriter jsonWriter, MachineLuckButton.MachineLuckButtonModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local once, looks the adapter up only while it is still
        // null, then stores it so later calls skip the lookup. Every field below uses the same
        // pattern.
        TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = this.gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // A parameterized TypeToken keeps the Event element type, so Gson picks an adapter for
          // List<Event> rather than for a raw list. The cast only restores the generic type that
          // getParameterized returns without.
          eventsAdapter = this.gson.getAdapter((TypeToken<java.util.List<com.peltetia.lib.analytics.core.Event>>) TypeToken.getParameterized(List.class, com.peltetia.lib.analytics.core.Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = this.gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = this.gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          optionsAdapter = this.gson.getAdapter((TypeToken<java.util.List<com.peltetia.lib.universe.core.element.Element>>) TypeToken.getParameterized(List.class, com.peltetia.lib.universe.core.element.Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // The three button texts use plain keys without the e_ prefix and share the same string
      // adapter cache as the id.
      jsonWriter.name("t");
      if (object.getText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getText());
      }
      jsonWriter.name("tc");
      if (object.getTextColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTextColor());
      }
      jsonWriter.name("bc");
      if (object.getBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getBackgroundColor());
      }
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object into a new model. For example, {"e_i":"x","t":null,"foo":1} yields id
     * x, leaves text at its null default, skips foo, and takes atom and flags from the configured
     * defaults.
     */
    @Override
    public MachineLuckButton.MachineLuckButtonModel read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields a null model, which MachineLuckButton.bind turns
      // into a hidden view.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field begins at its default, so a key that never appears keeps that default in the
      // result.
      com.peltetia.lib.universe.core.atom.Atom atom = this.defaultAtom;
      java.lang.String id = this.defaultId;
      java.util.List<com.peltetia.lib.analytics.core.Event> events = this.defaultEvents;
      com.peltetia.lib.universe.core.element.Element target = this.defaultTarget;
      com.peltetia.lib.universe.core.misc.flag.Flags flags = this.defaultFlags;
      java.util.List<com.peltetia.lib.universe.core.element.Element> options = this.defaultOptions;
      java.lang.String text = this.defaultText;
      java.lang.String textColor = this.defaultTextColor;
      java.lang.String backgroundColor = this.defaultBackgroundColor;
      // Keys may come in any order. If a key appears twice, or both its long and short names
      // appear, the later value wins, because each case simply overwrites the local.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Have to check for nulls when reading with TypeAdapters
        if (jsonReader.peek() == JsonToken.NULL) {
          // The null is consumed and the key is skipped, so an explicit null never clears a field.
          // For example, "e_f":null keeps defaultFlags.
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Both the long property name and the short key fill the same field. The text keys t, tc
          // and bc have no long alias.
          case "atom":
          case "e_a": {
            TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = this.gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = this.gson.getAdapter((TypeToken<java.util.List<com.peltetia.lib.analytics.core.Event>>) TypeToken.getParameterized(List.class, com.peltetia.lib.analytics.core.Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = this.gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = this.gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = this.gson.getAdapter((TypeToken<java.util.List<com.peltetia.lib.universe.core.element.Element>>) TypeToken.getParameterized(List.class, com.peltetia.lib.universe.core.element.Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          case "t": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            text = stringAdapter.read(jsonReader);
            continue;
          }
          case "tc": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            textColor = stringAdapter.read(jsonReader);
            continue;
          }
          case "bc": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            backgroundColor = stringAdapter.read(jsonReader);
            continue;
          }
          // An unknown key's value is skipped whole, including any nested object or array, so
          // extra fields in the JSON do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Builds the parcelable concrete class, so a model read from JSON can also be written to a
      // Parcel.
      return new AutoValue_MachineLuckButton_MachineLuckButtonModel(atom, id, events, target, flags, options, text, textColor, backgroundColor);
    }
  }
}
