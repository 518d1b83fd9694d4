/*
 * Reads and writes a Developer as a JSON object through Gson. For a non-null Developer, write()
 * emits all nine keys in a fixed order, using e_a, e_i, e_e, e_t, e_f and e_o for the Element
 * fields and website, email and permissionsList for the rest. read() accepts both the short and
 * the long Element names and skips null values and unknown keys. Each read starts every field from
 * a default held on the adapter; of these defaults, only flags can be changed, through
 * setDefaultFlags. Field adapters are looked up from Gson on first use and cached in volatile
 * fields.
 */
package ir.quavilin.peltetia.universe.detail.developer;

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

/**
 * Adds no state; it forwards the constructor to the value class and holds the Gson adapter.
 */
abstract class $AutoValue_DeveloperView_Developer extends $$AutoValue_DeveloperView_Developer {
  $AutoValue_DeveloperView_Developer(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String website, String email, String permissionsList) {
    super(atom, id, events, target, flags, options, website, email, permissionsList);
  }
  
  public static final class DeveloperGsonAdapter extends TypeAdapter< DeveloperView.Developer> {
    private final Gson gson;
  
    public DeveloperGsonAdapter(Gson gson) {
      this.gson = gson;
    }
  
    /**
     * The field adapters start null and are fetched from Gson on first use. Two threads may both
     * fetch and store one, and each store holds an adapter for the same type.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * One String adapter is shared by id, website, email and permissionsList.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * Defaults for read(): every parsed object starts from these, so keys missing from the JSON
     * keep them. Only flags can be changed, through setDefaultFlags; the rest stay null.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private String website = null;
    private String email = null;
    private String permissionsList = null;
  
    @Override
    public void write(
        JsonWriter jsonWriter,
         DeveloperView.Developer object) throws IOException {
      // A null Developer is written as a JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each null field is passed to nullValue(), so whether its key appears depends on the
      // writer's serializeNulls setting.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter.
        TypeAdapter adapter = atomAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(Atom.class);
          atomAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = eventsAdapter;
        if (adapter == null) {
          // TypeToken.getParameterized keeps the element type, so Gson returns an adapter for
          // List<Event> rather than for a raw List.
          adapter = gson.getAdapter(TypeToken.getParameterized(
              List.class, Event.class));
          eventsAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = targetAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(Element.class);
          targetAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = flagsAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(Flags.class);
          flagsAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = optionsAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(TypeToken.getParameterized(
              List.class, Element.class));
          optionsAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getOptions());
      }
      // These three are written under their plain names, and the permissions getter maps to the
      // key permissionsList.
      jsonWriter.name("website");
      if (object.getWebsite() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getWebsite());
      }
      jsonWriter.name("email");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getEmail());
      }
      jsonWriter.name("permissionsList");
      if (object.getPermissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter adapter = stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.getPermissions());
      }
      jsonWriter.endObject();
    }
  
    @Override
    public DeveloperView.Developer read(
        JsonReader jsonReader) throws IOException {
      // A JSON null reads back as a null Developer.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the adapter defaults. A key seen twice is simply overwritten, so the
      // last value wins.
      Atom atom = this.atom;
      String id = this.id;
      List<Event> events = this.events;
      Element target = this.target;
      Flags flags = this.flags;
      List<Element> options = this.options;
      String website = this.website;
      String email = this.email;
      String permissionsList = this.permissionsList;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped and the field keeps its default; for flags this keeps the value
        // from setDefaultFlags instead of clearing it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The long and short names fill the same field, so the keys atom and e_a read alike.
          case "atom":
          case "e_a":
            {
              TypeAdapter adapter = atomAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(Atom.class);
                atomAdapter = adapter;
              }
              atom = (Atom) adapter.read(jsonReader);
              continue;
            }
          case "id":
          case "e_i":
            {
              TypeAdapter adapter = stringAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(String.class);
                stringAdapter = adapter;
              }
              id = (String) adapter.read(jsonReader);
              continue;
            }
          case "events":
          case "e_e":
            {
              TypeAdapter adapter = eventsAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(TypeToken.getParameterized(
                    List.class, Event.class));
                eventsAdapter = adapter;
              }
              // The cast is unchecked, but the adapter was fetched for List<Event>.
              events = (List<Event>) adapter.read(jsonReader);
              continue;
            }
          case "target":
          case "e_t":
            {
              TypeAdapter adapter = targetAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(Element.class);
                targetAdapter = adapter;
              }
              target = (Element) adapter.read(jsonReader);
              continue;
            }
          case "flags":
          case "e_f":
            {
              TypeAdapter adapter = flagsAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(Flags.class);
                flagsAdapter = adapter;
              }
              flags = (Flags) adapter.read(jsonReader);
              continue;
            }
          case "options":
          case "e_o":
            {
              TypeAdapter adapter = optionsAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(TypeToken.getParameterized(
                    List.class, Element.class));
                optionsAdapter = adapter;
              }
              options = (List<Element>) adapter.read(jsonReader);
              continue;
            }
          case "website":
            {
              TypeAdapter adapter = stringAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(String.class);
                stringAdapter = adapter;
              }
              website = (String) adapter.read(jsonReader);
              continue;
            }
          case "email":
            {
              TypeAdapter adapter = stringAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(String.class);
                stringAdapter = adapter;
              }
              email = (String) adapter.read(jsonReader);
              continue;
            }
          case "permissionsList":
            {
              TypeAdapter adapter = stringAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(String.class);
                stringAdapter = adapter;
              }
              permissionsList = (String) adapter.read(jsonReader);
              continue;
            }
          default:
            // Unknown keys are skipped along with their whole value, including nested objects or
            // arrays.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The result is built from the locals. Atom has no settable default, so its value must come
      // from the JSON.
      return new AutoValue_DeveloperView_Developer(
          atom,
          id,
          events,
          target,
          flags,
          options,
          website,
          email,
          permissionsList);
    }
  
    /**
     * Sets the flags used when the JSON has no flags key or a null one. The default lives on the
     * adapter, so it applies to every later read by this instance, and the method returns this for
     * chaining.
     */
    public DeveloperGsonAdapter setDefaultFlags(Flags object) {
      this.flags = object;
      return this;
    }
  }

}
