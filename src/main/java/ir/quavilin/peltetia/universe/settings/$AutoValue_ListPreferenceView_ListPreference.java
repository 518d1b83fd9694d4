/*
 * Adds Gson conversion for list preferences: the class itself only forwards its thirteen
 * constructor arguments to $$AutoValue_ListPreferenceView_ListPreference, and the nested
 * GsonTypeAdapter turns a ListPreference into a JSON object and back. Writing emits every name:
 * the first six in short form such as e_a, and title through listType under their long names, with
 * null wherever a reference is null. Reading starts from defaults held in the adapter, overwrites
 * them with each non-null value it recognises, skips the rest, and builds
 * AutoValue_ListPreferenceView_ListPreference from the result. The adapter for each property type
 * is fetched from Gson on first use and cached.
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
import java.util.ArrayList;
import java.util.List;

abstract class $AutoValue_ListPreferenceView_ListPreference extends $$AutoValue_ListPreferenceView_ListPreference {

  /**
   * Passes every argument through unchanged, in the same order, with no checks at this level.
   */
  $AutoValue_ListPreferenceView_ListPreference(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String description,
      String key,
      ArrayList<ListPreferenceView.Option> items,
      int currentKey,
      int chosenKey,
      int listType) {
    super(atom, id, events, target, flags, options, title, description, key, items, currentKey, chosenKey, listType);
  }

  /**
   * Holds mutable state shared by every call: the cached adapters and the per-property defaults
   * that each read starts from. So one instance configured with setDefaultFlags applies those
   * flags to every object it reads that lacks e_f or flags.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ListPreferenceView.ListPreference> {

    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled lazily from gson. The fields are volatile so
     * an adapter stored by one thread is visible to others; if two threads race, getAdapter is at
     * worst called more than once.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * Shared by id, title, description and key, since all four are Strings.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<ArrayList<ListPreferenceView.Option>> itemsAdapter;
    /**
     * Serves the three int properties through boxing; on read, the Integer returned is unboxed
     * into the int locals.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    /**
     * Defaults copied into each read. Only flags can be changed, through setDefaultFlags, so the
     * others stay null or 0, and any property absent from the JSON or given as null keeps its
     * default.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private String title = null;
    private String description = null;
    private String key = null;
    private ArrayList<ListPreferenceView.Option> items = null;
    private int currentKey = 0;
    private int chosenKey = 0;
    private int listType = 0;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Sets the flags used when the JSON has no non-null e_f or flags entry, and returns this so it
     * can be chained after construction. Passing null puts back the null default.
     */
    public GsonTypeAdapter setDefaultFlags(Flags flags) {
      this.flags = flags;
      return this;
    }

    /**
     * A null object is written as JSON null. Otherwise all thirteen names are written in a fixed
     * order; a null reference property still gets its name followed by null, so the output always
     * has the same keys.
     */
    @Override
    public void write(JsonWriter jsonWriter, ListPreferenceView.ListPreference object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Each reference property follows the same pattern: a null value writes null; otherwise the
      // cached adapter is loaded, fetched from gson if still null, then used.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local avoids a second volatile read and ensures
        // the adapter used is the one just checked.
        TypeAdapter<Atom> atom_adapter = this.atomAdapter;
        if (atom_adapter == null) {
          this.atomAdapter = atom_adapter = this.gson.getAdapter(Atom.class);
        }
        atom_adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
        if (string_adapter == null) {
          this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> events_adapter = this.eventsAdapter;
        if (events_adapter == null) {
          // A generic type needs TypeToken.getParameterized so Gson resolves an adapter for a List
          // of Event rather than a raw List; the cast back is unchecked.
          this.eventsAdapter = events_adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        events_adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> target_adapter = this.targetAdapter;
        if (target_adapter == null) {
          this.targetAdapter = target_adapter = this.gson.getAdapter(Element.class);
        }
        target_adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flags_adapter = this.flagsAdapter;
        if (flags_adapter == null) {
          this.flagsAdapter = flags_adapter = this.gson.getAdapter(Flags.class);
        }
        flags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> options_adapter = this.optionsAdapter;
        if (options_adapter == null) {
          this.optionsAdapter = options_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        options_adapter.write(jsonWriter, object.getOptions());
      }
      // From title onward, only the long names are written, matching the names read accepts for
      // these properties.
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
        if (string_adapter == null) {
          this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
        if (string_adapter == null) {
          this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
        if (string_adapter == null) {
          this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.key());
      }
      jsonWriter.name("items");
      if (object.items() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<ListPreferenceView.Option>> items_adapter = this.itemsAdapter;
        if (items_adapter == null) {
          this.itemsAdapter = items_adapter = (TypeAdapter<ArrayList<ListPreferenceView.Option>>) this.gson.getAdapter(TypeToken.getParameterized(ArrayList.class, ListPreferenceView.Option.class));
        }
        items_adapter.write(jsonWriter, object.items());
      }
      // The three ints are written without a null branch, taken from defaultValue(),
      // selectedValue() and state() under the names currentKey, chosenKey and listType. read puts
      // those names back into the constructor's currentKey, chosenKey and listType arguments.
      jsonWriter.name("currentKey");
      TypeAdapter<Integer> integer_adapter = this.integerAdapter;
      if (integer_adapter == null) {
        this.integerAdapter = integer_adapter = this.gson.getAdapter(Integer.class);
      }
      integer_adapter.write(jsonWriter, object.defaultValue());
      jsonWriter.name("chosenKey");
      integer_adapter = this.integerAdapter;
      if (integer_adapter == null) {
        this.integerAdapter = integer_adapter = this.gson.getAdapter(Integer.class);
      }
      integer_adapter.write(jsonWriter, object.selectedValue());
      jsonWriter.name("listType");
      integer_adapter = this.integerAdapter;
      if (integer_adapter == null) {
        this.integerAdapter = integer_adapter = this.gson.getAdapter(Integer.class);
      }
      integer_adapter.write(jsonWriter, object.state());
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null. Otherwise it works in locals seeded from the adapter's
     * defaults, so reading never changes the adapter's fields and one adapter can read many
     * objects.
     */
    @Override
    public ListPreferenceView.ListPreference read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom new_atom = this.atom;
      String new_id = this.id;
      List<Event> new_events = this.events;
      Element new_target = this.target;
      Flags new_flags = this.flags;
      List<Element> new_options = this.options;
      String new_title = this.title;
      String new_description = this.description;
      String new_key = this.key;
      ArrayList<ListPreferenceView.Option> new_items = this.items;
      int new_currentKey = this.currentKey;
      int new_chosenKey = this.chosenKey;
      int new_listType = this.listType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so {"e_i": null} leaves new_id at its default
        // instead of setting it to null. For the ints, this also avoids unboxing a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names may come in any order; a repeated name overwrites the earlier value, so the last
        // occurrence wins.
        switch (_name) {
          case "listType": {
            TypeAdapter<Integer> integer_adapter = this.integerAdapter;
            if (integer_adapter == null) {
              this.integerAdapter = integer_adapter = this.gson.getAdapter(Integer.class);
            }
            new_listType = integer_adapter.read(jsonReader);
            break;
          }
          case "chosenKey": {
            TypeAdapter<Integer> integer_adapter = this.integerAdapter;
            if (integer_adapter == null) {
              this.integerAdapter = integer_adapter = this.gson.getAdapter(Integer.class);
            }
            new_chosenKey = integer_adapter.read(jsonReader);
            break;
          }
          case "currentKey": {
            TypeAdapter<Integer> integer_adapter = this.integerAdapter;
            if (integer_adapter == null) {
              this.integerAdapter = integer_adapter = this.gson.getAdapter(Integer.class);
            }
            new_currentKey = integer_adapter.read(jsonReader);
            break;
          }
          case "items": {
            TypeAdapter<ArrayList<ListPreferenceView.Option>> items_adapter = this.itemsAdapter;
            if (items_adapter == null) {
              this.itemsAdapter = items_adapter = (TypeAdapter<ArrayList<ListPreferenceView.Option>>) this.gson.getAdapter(TypeToken.getParameterized(ArrayList.class, ListPreferenceView.Option.class));
            }
            new_items = items_adapter.read(jsonReader);
            break;
          }
          case "key": {
            TypeAdapter<String> string_adapter = this.stringAdapter;
            if (string_adapter == null) {
              this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
            }
            new_key = string_adapter.read(jsonReader);
            break;
          }
          case "description": {
            TypeAdapter<String> string_adapter = this.stringAdapter;
            if (string_adapter == null) {
              this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
            }
            new_description = string_adapter.read(jsonReader);
            break;
          }
          case "title": {
            TypeAdapter<String> string_adapter = this.stringAdapter;
            if (string_adapter == null) {
              this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
            }
            new_title = string_adapter.read(jsonReader);
            break;
          }
          // The first six properties accept either a short or a long name, e.g. e_o or options.
          // title, description, key, items and the three ints accept only their long names.
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> options_adapter = this.optionsAdapter;
            if (options_adapter == null) {
              this.optionsAdapter = options_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            new_options = options_adapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flags_adapter = this.flagsAdapter;
            if (flags_adapter == null) {
              this.flagsAdapter = flags_adapter = this.gson.getAdapter(Flags.class);
            }
            new_flags = flags_adapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> target_adapter = this.targetAdapter;
            if (target_adapter == null) {
              this.targetAdapter = target_adapter = this.gson.getAdapter(Element.class);
            }
            new_target = target_adapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> events_adapter = this.eventsAdapter;
            if (events_adapter == null) {
              this.eventsAdapter = events_adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            new_events = events_adapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> string_adapter = this.stringAdapter;
            if (string_adapter == null) {
              this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
            }
            new_id = string_adapter.read(jsonReader);
            break;
          }
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atom_adapter = this.atomAdapter;
            if (atom_adapter == null) {
              this.atomAdapter = atom_adapter = this.gson.getAdapter(Atom.class);
            }
            new_atom = atom_adapter.read(jsonReader);
            break;
          }
          // The whole value of an unknown name is skipped, nested objects included, so extra
          // fields in the JSON do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // No required-property check happens at this level, so an atom, flags or title that was
      // never supplied reaches the constructor as its default, which is null for atom and title.
      jsonReader.endObject();
      return new AutoValue_ListPreferenceView_ListPreference(
          new_atom,
          new_id,
          new_events,
          new_target,
          new_flags,
          new_options,
          new_key,
          new_title,
          new_description,
          new_items,
          new_currentKey,
          new_chosenKey,
          new_listType);
    }
  }

}
