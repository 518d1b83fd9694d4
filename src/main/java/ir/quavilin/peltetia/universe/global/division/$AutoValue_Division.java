/*
 * Adds a Gson TypeAdapter that maps JSON objects to AutoValue_Division instances and back by hand,
 * without reflection. read starts every property from a per-adapter default, overwrites it for
 * each recognised key, and builds the object once the JSON object closes. write emits every
 * property under its short key. Nested values go through adapters fetched from the shared Gson on
 * first use and cached in fields, so read and write share one cache. Defaults for atom and flags
 * must be set before reading a payload that may lack those keys, because the constructor rejects
 * null for both.
 */
package ir.quavilin.peltetia.universe.global.division;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Division extends $$AutoValue_Division {

  $AutoValue_Division(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, int defaultTab, List<NetworkElement.Basic> tabs) {
    super(atom, id, events, target, flags, options, defaultTab, tabs);
  }



  /**
   * Apart from the adapter cache and the defaults, an instance keeps no state between calls, so
   * one adapter can serve many reads and writes.
   */
  public static final class DivisionTypeAdapter extends TypeAdapter<Division> {
    private final Gson gson;

    /**
     * Filled from gson by the first read or write that needs an Atom, and null until then. Each
     * adapter field below follows the same pattern.
     */
    private volatile TypeAdapter<Atom> atomAdapter;

    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<List<Event>> listAdapter;

    private volatile TypeAdapter<Element> elementAdapter;

    private volatile TypeAdapter<Flags> flagsAdapter;

    private volatile TypeAdapter<List<Element>> list1Adapter;

    private volatile TypeAdapter<Integer> integerAdapter;

    private volatile TypeAdapter<List<NetworkElement.Basic>> list2Adapter;

    /**
     * Starting values for read. Only atom and flags have setters here, and a value set through
     * them applies to every later read on this adapter.
     */
    private Atom defaultAtom = null;

    private String defaultId = null;

    private List<Event> defaultEvents = null;

    private Element defaultTarget = null;

    private Flags defaultFlags = null;

    private List<Element> defaultOptions = null;

    /**
     * Used when the JSON has no d key or d is null.
     */
    private int defaultTabIndex = 0;

    private List<NetworkElement.Basic> defaultTabs = null;

    public DivisionTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    public $AutoValue_Division.DivisionTypeAdapter setDefaultAtom(Atom atom) {
      this.defaultAtom = atom;
      return this;
    }

    public $AutoValue_Division.DivisionTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Division read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level yields a null Division rather than an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults, so any key missing from the JSON keeps its default. With
      // no default atom, a payload lacking both atom keys reaches the constructor with a null atom
      // and fails with NullPointerException.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      int defaultTab = defaultTabIndex;
      List<NetworkElement.Basic> tabs = defaultTabs;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and ignored, so it leaves the default in place rather
        // than clearing it. For example, {"e_i": null} keeps defaultId.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each inherited property answers to both its short and its long key; if both appear, the
        // later one in the stream wins. Example: {"atom": A, "e_i": "x", "d": 2, "t": [...], "z":
        // 1} sets atom through the long key, id to x, defaultTab to 2 and tabs. It skips z and
        // leaves flags at defaultFlags.
        switch (_name) {
          case "e_a":
          case "atom":
            // Reads the cached field once into a local, fills the field on first use, then works
            // through the local. A concurrent write to the field therefore cannot swap adapters
            // partway through this call.
            TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
            if (atomTypeAdapter == null) {
              this.atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomTypeAdapter.read(jsonReader);
            break;
          case "e_i":
          case "id":
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            id = stringTypeAdapter.read(jsonReader);
            break;
          case "e_e":
          case "events":
            TypeAdapter<List<Event>> listTypeAdapter = this.listAdapter;
            if (listTypeAdapter == null) {
              // TypeToken.getParameterized builds the List<Event> type, so Gson supplies a
              // collection adapter with Event elements. The unchecked suppression covers this
              // cast.
              this.listAdapter = listTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = listTypeAdapter.read(jsonReader);
            break;
          case "e_t":
          case "target":
            TypeAdapter<Element> elementTypeAdapter = this.elementAdapter;
            if (elementTypeAdapter == null) {
              this.elementAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
            }
            target = elementTypeAdapter.read(jsonReader);
            break;
          case "e_f":
          case "flags":
            TypeAdapter<Flags> flagsTypeAdapter = this.flagsAdapter;
            if (flagsTypeAdapter == null) {
              this.flagsAdapter = flagsTypeAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsTypeAdapter.read(jsonReader);
            break;
          case "e_o":
          case "options":
            TypeAdapter<List<Element>> list1TypeAdapter = this.list1Adapter;
            if (list1TypeAdapter == null) {
              this.list1Adapter = list1TypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = list1TypeAdapter.read(jsonReader);
            break;
          case "d":
            TypeAdapter<Integer> integerTypeAdapter = this.integerAdapter;
            if (integerTypeAdapter == null) {
              this.integerAdapter = integerTypeAdapter = gson.getAdapter(Integer.class);
            }
            // Unboxes into the int. A null cannot reach this point because null tokens were
            // skipped above.
            defaultTab = integerTypeAdapter.read(jsonReader);
            break;
          case "t":
            TypeAdapter<List<NetworkElement.Basic>> list2TypeAdapter = this.list2Adapter;
            if (list2TypeAdapter == null) {
              this.list2Adapter = list2TypeAdapter = (TypeAdapter<List<NetworkElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(List.class, NetworkElement.Basic.class));
            }
            tabs = list2TypeAdapter.read(jsonReader);
            break;
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields in
          // the payload do not stop parsing.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      // The constructor runs only after the whole object is consumed, so its null checks on atom
      // and flags apply to the merged result of JSON and defaults.
      jsonReader.endObject();
      return new AutoValue_Division(atom, id, events, target, flags, options, defaultTab, tabs);
    }

    /**
     * Writes all eight keys, always under the short names e_a, e_i, e_e, e_t, e_f, e_o, d and t.
     * Each of these is a key read accepts, so read turns the output back into an equal value.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, Division object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Null values are written as JSON null. Whether the key then appears depends on the writer's
      // serializeNulls setting, since JsonWriter otherwise drops the pending name.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
        if (atomTypeAdapter == null) {
          this.atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
        }
        atomTypeAdapter.write(jsonWriter, object.getAtom());
        
      }
      
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getId());
        
      }
      
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> listTypeAdapter = this.listAdapter;
        if (listTypeAdapter == null) {
          this.listAdapter = listTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        listTypeAdapter.write(jsonWriter, object.getEvents());
        
      }
      
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementTypeAdapter = this.elementAdapter;
        if (elementTypeAdapter == null) {
          this.elementAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
        }
        elementTypeAdapter.write(jsonWriter, object.getTarget());
        
      }
      
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsTypeAdapter = this.flagsAdapter;
        if (flagsTypeAdapter == null) {
          this.flagsAdapter = flagsTypeAdapter = gson.getAdapter(Flags.class);
        }
        flagsTypeAdapter.write(jsonWriter, object.getFlags());
        
      }
      
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> list1TypeAdapter = this.list1Adapter;
        if (list1TypeAdapter == null) {
          this.list1Adapter = list1TypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        list1TypeAdapter.write(jsonWriter, object.getOptions());
        
      }
      
      // defaultTab is a primitive, so d has no null branch and is always written, boxed through
      // the Integer adapter.
      jsonWriter.name("d");
      TypeAdapter<Integer> integerTypeAdapter = this.integerAdapter;
      if (integerTypeAdapter == null) {
        this.integerAdapter = integerTypeAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter.write(jsonWriter, object.getDefaultTab());
      
      jsonWriter.name("t");
      if (object.getTabs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<NetworkElement.Basic>> list2TypeAdapter = this.list2Adapter;
        if (list2TypeAdapter == null) {
          this.list2Adapter = list2TypeAdapter = (TypeAdapter<List<NetworkElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(List.class, NetworkElement.Basic.class));
        }
        list2TypeAdapter.write(jsonWriter, object.getTabs());
        
      }
      
      jsonWriter.endObject();
    }

  }

}
