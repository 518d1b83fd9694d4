/*
 * Defines a basic preference value whose constructor hands its nine properties (atom, id, events,
 * target, flags, options, title, description, key) straight to its superclass, plus a Gson
 * TypeAdapter that turns such preferences into JSON objects and back. write and read only delegate
 * to writePreference and readPreference. Writing emits every property in a fixed order, using
 * short keys for the first six and plain keys for title, description and key. Reading accepts
 * either the short or the long name for those six, skips unknown keys, and falls back to defaults
 * for keys that are missing or null. Both directions share the per-type adapters, which are
 * fetched from Gson on first use.
 */
package ir.quavilin.peltetia.universe.settings;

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

abstract class $AutoValue_PreferenceView_Preference_Basic extends $$AutoValue_PreferenceView_Preference_Basic {

  /**
   * Performs no checks of its own; any rejection of null values is left to the superclass
   * constructor.
   */
  $AutoValue_PreferenceView_Preference_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String description,
      String key) {
    super(atom, id, events, target, flags, options, title, description, key);
  }

  /**
   * Holds no per-call state, only the cached delegate adapters and the default values, so one
   * instance can serve repeated reads and writes.
   */
  public static final class PreferenceBasicTypeAdapter extends TypeAdapter<PreferenceView.Preference.Basic> {
    /**
     * Source of every delegate adapter; each cached field below is filled from it the first time
     * its type is needed.
     */
    private final Gson gson;
    /**
     * Volatile so that an adapter cached by one thread is visible to others; two threads that both
     * find a field null may each fetch an adapter from gson, and the later assignment simply
     * replaces the earlier one.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * Starting values that readPreference uses when a key is absent or null in the JSON. Only
     * defaultFlags has a setter here; the other fields are private and never assigned after their
     * declaration, so they stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId;
    private List<Event> defaultEvents;
    private Element defaultTarget;
    private Flags defaultFlags;
    private List<Element> defaultOptions;
    private String defaultTitle;
    private String defaultDescription;
    private String defaultKey;

    public PreferenceBasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained onto construction. It affects only reads made after
     * it is called: from then on, any object that lacks both e_f and flags, or has null there,
     * gets this value.
     */
    public PreferenceBasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, PreferenceView.Preference.Basic object) throws IOException {
      writePreference(jsonWriter, object);
    }

    @Override
    public PreferenceView.Preference.Basic read(JsonReader jsonReader) throws IOException {
      return readPreference(jsonReader);
    }

    /**
     * Always writes all nine keys, in the order e_a, e_i, e_e, e_t, e_f, e_o, title, description,
     * key; a null property becomes an explicit JSON null rather than an omitted key. For example,
     * a preference with only atom, flags and title set still yields six null-valued keys. A null
     * object writes a bare null instead of an object.
     */
    @SuppressWarnings("unchecked")
    public void writePreference(JsonWriter jsonWriter, PreferenceView.Preference.Basic object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every property follows the same pattern: write the name, then either null or the value
      // through its cached adapter, which is fetched from gson only on first use.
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
        // id, title, description and key share this single String adapter, so whichever of them is
        // written first fills it for the rest.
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
          // The element type has to go through TypeToken.getParameterized because List<Event> has
          // no class literal; the cast from the wildcard result is the unchecked operation covered
          // by the method's SuppressWarnings.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
      // The last three properties use their full names as keys, so their JSON names match the
      // names that readPreference accepts for them.
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.key());
      }
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object, or a bare null, which yields null. Each property starts from its
     * default and each recognised key overwrites it, so if a property appears twice the later
     * value wins: {"atom": A, "e_a": B} ends with atom B.
     */
    @SuppressWarnings("unchecked")
    public PreferenceView.Preference.Basic readPreference(JsonReader jsonReader) throws IOException {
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
      String title = defaultTitle;
      String description = defaultDescription;
      String key = defaultKey;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so {"e_f": null} leaves flags at defaultFlags
        // instead of setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The short and long names fall through to the same branch, so e_a and atom both fill
          // atom; title, description and key below each accept only one name.
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            // The adapter has already consumed the value, so the loop can move straight on to the
            // next name.
            continue;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          case "title": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            title = stringAdapter.read(jsonReader);
            continue;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            description = stringAdapter.read(jsonReader);
            continue;
          }
          case "key": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            key = stringAdapter.read(jsonReader);
            continue;
          }
          // Skipping the whole value, including any nested object or array, keeps the reader
          // positioned at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Builds the result from the collected locals; a property that was never supplied holds its
      // default, which is null for everything but flags unless setDefaultFlags was called.
      return new AutoValue_PreferenceView_Preference_Basic(atom, id, events, target, flags, options, key, title, description);
    }
  }
}
