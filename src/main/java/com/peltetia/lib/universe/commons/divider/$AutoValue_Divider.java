/*
 * Converts Divider values to and from JSON objects with Gson, and passes the seven Divider values
 * up the class chain for AutoValue_Divider. DividerTypeAdapter writes every field under a short
 * key such as "e_a" or "c". On reading it accepts either that short key or a long one such as
 * "atom" or "color". Each field is encoded by a delegate adapter fetched from the shared Gson the
 * first time that field is met, then cached for later writes and reads. Reading always builds an
 * AutoValue_Divider.
 */
package com.peltetia.lib.universe.commons.divider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

/**
 * The JSON type adapter for {@link Divider} abstract classes defined with {@code AutoValue}.
 */
abstract class $AutoValue_Divider extends $$AutoValue_Divider {

  /**
   * Forwards all seven values unchanged to the superclass, in the same order the JSON and parcel
   * readers pass them.
   */
  $AutoValue_Divider(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final Color color) {
    super(atom, id, events, target, flags, options, color);
  }

  public static final class DividerTypeAdapter extends TypeAdapter<Divider> {
    /**
     * Used only to look up the delegate adapters on first need.
     */
    private final Gson gson;
    /**
     * Each delegate stays null until its field is first written or read with a non-null value,
     * then is reused; write and read share these fields.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> listAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> list2Adapter;
    private volatile TypeAdapter<Color> colorAdapter;

    public DividerTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Divider object) throws IOException {
      // A null Divider becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All seven keys are always written, in a fixed order, with an explicit JSON null for any
      // null field, so the output never omits a key.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local means the null check and the write use the
        // same reference; if two threads fetch at once, each gets an adapter and the last
        // assignment is kept.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = this.gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          this.idAdapter = idAdapter = this.gson.getAdapter(String.class);
        }
        idAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          // A parameterized token keeps Event as the element type, so each list item goes through
          // Event's adapter; the cast is needed because the lookup returns a wildcard adapter.
          this.listAdapter = listAdapter = (TypeAdapter<List<Event>>) this
              .gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        listAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = this.gson.getAdapter(Element.class);
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = this.gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> list2Adapter = this.list2Adapter;
        if (list2Adapter == null) {
          this.list2Adapter = list2Adapter = (TypeAdapter<List<Element>>) this
              .gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        list2Adapter.write(jsonWriter, object.getOptions());
      }
      // The color key is "c", without the "e_" prefix of the Element fields, matching the
      // SerializedName on Divider.getColor.
      jsonWriter.name("c");
      if (object.getColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          this.colorAdapter = colorAdapter = this.gson.getAdapter(Color.class);
        }
        colorAdapter.write(jsonWriter, object.getColor());
      }
      jsonWriter.endObject();
    }

    @Override
    public Divider read(final JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and yields a null Divider.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field starts null, so a key missing from the input leaves its field null in the
      // result.
      Atom atom = null;
      String id = null;
      List<Event> events = null;
      Element target = null;
      Flags flags = null;
      List<Element> options = null;
      Color color = null;
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and skipped, with the same effect as
        // leaving the key out.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each field has two accepted keys, and if both appear the later one wins, e.g.
        // {"id":"a","e_i":"b"} yields id "b".
        switch (name) {
          case "e_a":
          case "atom":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = this.gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            break;
          case "e_i":
          case "id":
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              this.idAdapter = idAdapter = this.gson.getAdapter(String.class);
            }
            id = idAdapter.read(jsonReader);
            break;
          case "e_e":
          case "events":
            TypeAdapter<List<Event>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              this.listAdapter = listAdapter = (TypeAdapter<List<Event>>) this.gson
                  .getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = listAdapter.read(jsonReader);
            break;
          case "e_t":
          case "target":
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = this.gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(jsonReader);
            break;
          case "e_f":
          case "flags":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = this.gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          case "e_o":
          case "options":
            TypeAdapter<List<Element>> list2Adapter = this.list2Adapter;
            if (list2Adapter == null) {
              this.list2Adapter = list2Adapter = (TypeAdapter<List<Element>>) this.gson
                  .getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = list2Adapter.read(jsonReader);
            break;
          case "c":
          case "color":
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              this.colorAdapter = colorAdapter = this.gson.getAdapter(Color.class);
            }
            color = colorAdapter.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped along with their whole value, nested objects included, so
            // extra fields do not break parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The result is an AutoValue_Divider, which is also Parcelable.
      return new AutoValue_Divider(atom, id, events, target, flags, options, color);
    }
  }
}
