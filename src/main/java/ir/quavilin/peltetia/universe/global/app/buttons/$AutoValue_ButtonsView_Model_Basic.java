/*
 * Adds a Gson TypeAdapter that turns a Basic model into a JSON object and back. Writing emits all
 * seven keys in a fixed order under their short names, which are "e_a" through "e_o" plus "app",
 * and writes JSON null for absent values. Reading accepts either the short or the long key and
 * skips JSON nulls and unknown keys. Each field starts from a default, and the result is an
 * AutoValue_ButtonsView_Model_Basic. Because that constructor rejects a null atom, flags or app,
 * input that supplies none of these and has no default for them fails with a NullPointerException.
 */
package ir.quavilin.peltetia.universe.global.app.buttons;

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

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("unchecked")
abstract class $AutoValue_ButtonsView_Model_Basic extends $$AutoValue_ButtonsView_Model_Basic {

  /**
   * Passes every value through unchanged; null checks happen in the parent constructor.
   */
  $AutoValue_ButtonsView_Model_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      AppElement app) {
    super(atom, id, events, target, flags, options, app);
  }

  /**
   * Built by ButtonsView.Model.Basic.createTypeAdapter, which passes it to
   * Element.applyDefaultFlags before returning it.
   */
  public static final class BasicTypeAdapter extends TypeAdapter<ButtonsView.Model.Basic> {
    private final Gson gson;
    /**
     * Each field-type adapter is fetched from Gson on first use in write or read and then cached.
     * Volatile makes a cached adapter visible to other threads, and two threads may both fetch the
     * same adapter before one of them is stored.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<AppElement> appAdapter;

    /**
     * These are the starting values for read when a key is absent or null. All are null, and only
     * defaultFlags has a setter.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private AppElement defaultApp = null;

    public BasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained on the newly built adapter.
     */
    public $AutoValue_ButtonsView_Model_Basic.BasicTypeAdapter setDefaultFlags(Flags value) {
      defaultFlags = value;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ButtonsView.Model.Basic object) throws IOException {
      // A null model is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Null values are written as an explicit JSON null, so every key is always present in the
      // output.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, so the null check and the later use see the
        // same adapter.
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
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // List<Event> has no class literal, so the type is built with
          // TypeToken.getParameterized. The cast is unchecked, which the class-level
          // @SuppressWarnings covers.
          eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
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
          optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Written as plain "app", matching the getter that has no serialized name.
      jsonWriter.name("app");
      if (object.getApp() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AppElement> appAdapter = this.appAdapter;
        if (appAdapter == null) {
          appAdapter = this.appAdapter = gson.getAdapter(AppElement.class);
        }
        appAdapter.write(jsonWriter, object.getApp());
      }
      jsonWriter.endObject();
    }

    @Override
    public ButtonsView.Model.Basic read(JsonReader jsonReader) throws IOException {
      // A JSON null reads back as a null model.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults, so a key that is missing from the input keeps its default
      // value.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      AppElement app = defaultApp;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and ignored, leaving the default in place. For
        // example, "e_f": null yields defaultFlags, not null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The short and long names fill the same local. If both appear, the later one wins:
        // {"id":"a","e_i":"b"} gives the id "b".
        switch (_name) {
          case "e_a":
          case "atom":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          case "e_i":
          case "id":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          case "e_e":
          case "events":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          case "e_t":
          case "target":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              targetAdapter = this.targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          case "e_f":
          case "flags":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          case "e_o":
          case "options":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          // Only "app" is accepted here, because there is no alternate name for this key.
          case "app":
            TypeAdapter<AppElement> appAdapter = this.appAdapter;
            if (appAdapter == null) {
              appAdapter = this.appAdapter = gson.getAdapter(AppElement.class);
            }
            app = appAdapter.read(jsonReader);
            continue;
          // Unknown keys are skipped with their whole value, including nested objects and arrays.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Fails with NullPointerException ("Null atom", "Null flags" or "Null app") when one of
      // those values is still null after reading.
      return new AutoValue_ButtonsView_Model_Basic(
          atom,
          id,
          events,
          target,
          flags,
          options,
          app);
    }
  }

}
