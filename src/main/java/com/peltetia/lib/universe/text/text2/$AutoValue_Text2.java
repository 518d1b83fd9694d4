/*
 * Converts Text2 values to and from JSON with Gson. write emits every field in a fixed order under
 * its short key, writing JSON null for null fields. read accepts either the short or the long key
 * for each field and ignores null values and unknown keys. It starts each field from a default and
 * finishes through the AutoValue_Text2 constructor, which enforces a non-null atom and flags.
 * Nested adapters are fetched from Gson on first use and cached in volatile fields.
 */
package com.peltetia.lib.universe.text.text2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Text2 extends $$AutoValue_Text2 {

  /**
   * Passes every value up unchanged; the non-null checks live in the superclass constructor.
   */
  $AutoValue_Text2(
      com.peltetia.lib.universe.core.atom.Atom atom,
      String textId,
      List<Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      List<com.peltetia.lib.universe.core.element.Element> options,
      com.peltetia.lib.universe.text.Text text1,
      com.peltetia.lib.universe.text.Text text2) {
    super(atom, textId, events, target, flags, options, text1, text2);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Text2> {
    /**
     * Cached nested adapters, null until first needed; text1 and text2 share textAdapter.
     */
    private volatile TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter;
    private volatile TypeAdapter<String> textIdAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<com.peltetia.lib.universe.core.element.Element> targetAdapter;
    private volatile TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter;
    private volatile TypeAdapter<List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter;
    private volatile TypeAdapter<com.peltetia.lib.universe.text.Text> textAdapter;
    /**
     * Used to look up each nested adapter lazily.
     */
    private final Gson gson;
    /**
     * Starting values for read. Only defaultFlags can be changed, through setDefaultFlags, so a
     * JSON object without an atom always fails.
     */
    private com.peltetia.lib.universe.core.atom.Atom defaultAtom = null;
    private String defaultTextId = null;
    private List<Event> defaultEvents = null;
    private com.peltetia.lib.universe.core.element.Element defaultTarget = null;
    private com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags = null;
    private List<com.peltetia.lib.universe.core.element.Element> defaultOptions = null;
    private com.peltetia.lib.universe.text.Text defaultText1 = null;
    private com.peltetia.lib.universe.text.Text defaultText2 = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Text2 object) throws IOException {
      // A null Text2 is written as a JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always written in their short form: e_a, e_i, e_e, e_t, e_f, e_o, t1, t2.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, filled from Gson if empty, and then only
        // the local is used, so this write sees one adapter even if another thread sets the field
        // meanwhile.
        TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> textIdAdapter = this.textIdAdapter;
        if (textIdAdapter == null) {
          this.textIdAdapter = textIdAdapter = gson.getAdapter(String.class);
        }
        textIdAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // A parameterized TypeToken lets Gson build an adapter for List<Event> that knows its
          // element type; the cast from TypeAdapter<?> is unchecked.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.element.Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, com.peltetia.lib.universe.core.element.Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("t1");
      if (object.text1() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.text.Text> textAdapter = this.textAdapter;
        if (textAdapter == null) {
          this.textAdapter = textAdapter = gson.getAdapter(com.peltetia.lib.universe.text.Text.class);
        }
        textAdapter.write(jsonWriter, object.text1());
      }
      jsonWriter.name("t2");
      if (object.text2() == null) {
        jsonWriter.nullValue();
      } else {
        // Same cached adapter as text1, since both fields are Text.
        TypeAdapter<com.peltetia.lib.universe.text.Text> textAdapter = this.textAdapter;
        if (textAdapter == null) {
          this.textAdapter = textAdapter = gson.getAdapter(com.peltetia.lib.universe.text.Text.class);
        }
        textAdapter.write(jsonWriter, object.text2());
      }
      // By here all eight keys have been written, null or not.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Text2 read(JsonReader jsonReader) throws IOException {
      // A JSON null at this position yields a null Text2.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default, so a key missing from the JSON leaves that default in
      // place.
      com.peltetia.lib.universe.core.atom.Atom atom = defaultAtom;
      String textId = defaultTextId;
      List<Event> events = defaultEvents;
      com.peltetia.lib.universe.core.element.Element target = defaultTarget;
      com.peltetia.lib.universe.core.misc.flag.Flags flags = defaultFlags;
      List<com.peltetia.lib.universe.core.element.Element> options = defaultOptions;
      com.peltetia.lib.universe.text.Text text1 = defaultText1;
      com.peltetia.lib.universe.text.Text text2 = defaultText2;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A null value is consumed and ignored for any key, so "e_f": null leaves defaultFlags in
        // place rather than setting flags to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Both names of a field reach the same case; if both appear, the later one wins, so
        // {"atom": A, "e_a": B} gives B.
        switch (jsonName) {
          case "atom":
          case "e_a":{
            TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            // continue moves on to the next name, so a known key never reaches skipValue.
            continue;
          }

          case "id":
          case "e_i":{
            TypeAdapter<String> textIdAdapter = this.textIdAdapter;
            if (textIdAdapter == null) {
              this.textIdAdapter = textIdAdapter = gson.getAdapter(String.class);
            }
            textId = textIdAdapter.read(jsonReader);
            continue;
          }

          case "events":
          case "e_e":{
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }

          case "target":
          case "e_t":{
            TypeAdapter<com.peltetia.lib.universe.core.element.Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          }

          case "flags":
          case "e_f":{
            TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }

          case "options":
          case "e_o":{
            TypeAdapter<List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, com.peltetia.lib.universe.core.element.Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }

          case "text1":
          case "t1":{
            TypeAdapter<com.peltetia.lib.universe.text.Text> textAdapter = this.textAdapter;
            if (textAdapter == null) {
              this.textAdapter = textAdapter = gson.getAdapter(com.peltetia.lib.universe.text.Text.class);
            }
            text1 = textAdapter.read(jsonReader);
            continue;
          }

          case "text2":
          case "t2":{
            TypeAdapter<com.peltetia.lib.universe.text.Text> textAdapter = this.textAdapter;
            if (textAdapter == null) {
              this.textAdapter = textAdapter = gson.getAdapter(com.peltetia.lib.universe.text.Text.class);
            }
            text2 = textAdapter.read(jsonReader);
            continue;
          }

          default:{
            // An unknown key has its whole value skipped, so the reader stays positioned at the
            // next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Required fields are checked here: {"e_i": "x"} with no default flags throws
      // NullPointerException "Null atom" out of read, not an IOException.
      return new AutoValue_Text2(
          atom,
          textId,
          events,
          target,
          flags,
          options,
          text1,
          text2);
    }

    /**
     * Changes the flags that later reads use when the JSON has none or a null; returns this for
     * chaining.
     */
    public GsonTypeAdapter setDefaultFlags(com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }
}
