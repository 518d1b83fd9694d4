/*
 * Gson serialisation for ProfileGrid. ProfileGridAdapter writes a grid as a JSON object with short
 * keys and reads one back, accepting the long alternate keys too, then builds an
 * AutoValue_ProfileGrid. The sub-adapter for each field type is fetched lazily from the supplied
 * Gson on first use and cached in a volatile field. Reading starts every field from a per-adapter
 * default, so keys that are absent or null leave that default in place; only flags can be given a
 * non-null default, through setDefaultFlags.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid;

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

abstract class $AutoValue_ProfileGrid extends $$AutoValue_ProfileGrid {

  /**
   * Only passes the values upward; the null checks happen in the grandparent constructor.
   */
  $AutoValue_ProfileGrid(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<Element> list,
      int itemWidth) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        list,
        itemWidth);
  }

  public static final class ProfileGridAdapter extends TypeAdapter<ProfileGrid> {

    private final Gson gson;
    /**
     * Each cached adapter starts null and is looked up on first need. Two racing threads may both
     * look it up, but each stores an adapter for the same type, and volatile makes the stored
     * reference visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> list__event_adapter;
    private volatile TypeAdapter<Element> element_adapter;
    private volatile TypeAdapter<Flags> flags_adapter;
    private volatile TypeAdapter<List<Element>> list__element_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * These defaults seed readGrid's locals. Flags is the only one with a setter here, so atom and
     * list stay null unless present in the JSON, and the constructor then throws.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private List<Element> defaultList = null;
    private int defaultItemWidth = 0;

    public ProfileGridAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained. Passing null leaves flags to be supplied by the
     * JSON.
     */
    public ProfileGridAdapter setDefaultFlags(Flags object) {
      this.defaultFlags = object;
      return this;
    }

    /**
     * write and read delegate to the public writeGrid and readGrid, which callers can also invoke
     * directly.
     */
    @Override
    public void write(JsonWriter jsonWriter, ProfileGrid object) throws IOException {
      writeGrid(jsonWriter, object);
    }

    @Override
    public ProfileGrid read(JsonReader jsonReader) throws IOException {
      return readGrid(jsonReader);
    }


    public void writeGrid(JsonWriter jsonWriter, ProfileGrid object) throws IOException {
      // A null grid becomes a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each field is written under its short key. Null values go through nullValue, which the
      // writer may drop together with the name, depending on its null-serialisation setting.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atom_adapter = this.atomAdapter;
        if (atom_adapter == null) {
          this.atomAdapter = atom_adapter = gson.getAdapter(Atom.class);
        }
        atom_adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.stringAdapter;
        if (string_adapter == null) {
          this.stringAdapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> list__event_adapter = this.list__event_adapter;
        if (list__event_adapter == null) {
          this.list__event_adapter = list__event_adapter = gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
        }
        list__event_adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> element_adapter = this.element_adapter;
        if (element_adapter == null) {
          this.element_adapter = element_adapter = gson.getAdapter(Element.class);
        }
        element_adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flags_adapter = this.flags_adapter;
        if (flags_adapter == null) {
          this.flags_adapter = flags_adapter = gson.getAdapter(Flags.class);
        }
        flags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
        if (list__element_adapter == null) {
          this.list__element_adapter = list__element_adapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
        }
        list__element_adapter.write(jsonWriter, object.getOptions());
      }
      // The "e" list reuses the same cached List<Element> adapter as options, since both fields
      // have that type.
      jsonWriter.name("e");
      if (object.getList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
        if (list__element_adapter == null) {
          this.list__element_adapter = list__element_adapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
        }
        list__element_adapter.write(jsonWriter, object.getList());
      }
      jsonWriter.name("iw");
      // itemWidth is a primitive, so it has no null branch; it is boxed to Integer for the
      // adapter.
      TypeAdapter<Integer> integer_adapter = this.integer_adapter;
      if (integer_adapter == null) {
        this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
      }
      integer_adapter.write(jsonWriter, object.getItemWidth());
      jsonWriter.endObject();
    }

    public ProfileGrid readGrid(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level yields a null grid rather than an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the adapter defaults, so fields missing from the JSON keep those
      // values.
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      List<Element> list = this.defaultList;
      int itemWidth = this.defaultItemWidth;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving the field at its default. For example,
        // {"iw":null} keeps itemWidth at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each field matches either its long alternate name or its short key. If both appear, the
        // one later in the object wins.
        switch (_name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> atom_adapter = this.atomAdapter;
            if (atom_adapter == null) {
              this.atomAdapter = atom_adapter = gson.getAdapter(Atom.class);
            }
            atom = atom_adapter.read(jsonReader);
            break;
          case "id":
          case "e_i":
            TypeAdapter<String> string_adapter = this.stringAdapter;
            if (string_adapter == null) {
              this.stringAdapter = string_adapter = gson.getAdapter(String.class);
            }
            id = string_adapter.read(jsonReader);
            break;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> list__event_adapter = this.list__event_adapter;
            if (list__event_adapter == null) {
              this.list__event_adapter = list__event_adapter = gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
            }
            events = list__event_adapter.read(jsonReader);
            break;
          case "target":
          case "e_t":
            TypeAdapter<Element> element_adapter = this.element_adapter;
            if (element_adapter == null) {
              this.element_adapter = element_adapter = gson.getAdapter(Element.class);
            }
            target = element_adapter.read(jsonReader);
            break;
          case "flags":
          case "e_f":
            TypeAdapter<Flags> flags_adapter = this.flags_adapter;
            if (flags_adapter == null) {
              this.flags_adapter = flags_adapter = gson.getAdapter(Flags.class);
            }
            flags = flags_adapter.read(jsonReader);
            break;
          case "options":
          case "e_o":
            TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
            if (list__element_adapter == null) {
              this.list__element_adapter = list__element_adapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
            }
            options = list__element_adapter.read(jsonReader);
            break;
          case "e":
            TypeAdapter<List<Element>> list__element_adapter1 = this.list__element_adapter;
            if (list__element_adapter1 == null) {
              this.list__element_adapter = list__element_adapter1 = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
            }
            list = list__element_adapter1.read(jsonReader);
            break;
          case "iw":
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Unboxing into int cannot meet null here, because null tokens were skipped before the
            // switch.
            itemWidth = integer_adapter.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped entirely, including any nested objects or arrays, so extra
            // fields in the payload do not break parsing.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // The constructor throws NullPointerException if atom, flags or list is still null, so a
      // payload lacking "e" or "e_a" fails here.
      return new AutoValue_ProfileGrid(
          atom,
          id,
          events,
          target,
          flags,
          options,
          list,
          itemWidth);
    }
  }

}
