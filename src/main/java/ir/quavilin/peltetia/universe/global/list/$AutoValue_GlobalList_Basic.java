/*
 * Carries the Gson JSON conversion for GlobalList.Basic, between the $$AutoValue_GlobalList_Basic
 * base and the Parcelable AutoValue_GlobalList_Basic subclass. BasicTypeAdapter writes each of the
 * eight properties under a short key (e_a, e_i, e_e, e_t, e_f, e_o, e, p), with an explicit JSON
 * null for each absent one. Reading accepts either the short key or a long name for the first six
 * properties and starts every property from a configurable default. It then builds the result with
 * the AutoValue_GlobalList_Basic constructor. Delegate adapters for each property type are fetched
 * from the Gson instance on first use and cached in volatile fields.
 */
package ir.quavilin.peltetia.universe.global.list;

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

abstract class $AutoValue_GlobalList_Basic extends $$AutoValue_GlobalList_Basic {

  /**
   * Forwards all eight values unchanged, in the same order, to the base constructor.
   */
  $AutoValue_GlobalList_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Element> elements, Pagination pagination) {
    super(atom, id, events, target, flags, options, elements, pagination);
  }

  /**
   * GlobalList.Basic.typeAdapter passes a new instance through Element.applyDefaultFlags and then
   * setDefaultElements with an empty ArrayList, so one adapter instance belongs to one Gson.
   */
  public static final class BasicTypeAdapter extends TypeAdapter<GlobalList.Basic> {

    private final Gson gson;
    /**
     * Delegate adapters start null and are filled on first use in write or read; volatile makes a
     * filled value visible to other threads, and a race between threads at worst asks Gson for the
     * same adapter more than once.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * There is no separate adapter field for the elements list: it has the same List<Element> type
     * as options, so optionsAdapter serves both keys.
     */
    private volatile TypeAdapter<Pagination> paginationAdapter;
    /**
     * Starting values for read: a property whose key is missing, or whose value is JSON null,
     * keeps its default. Only flags and elements have setters here; the other defaults stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private List<Element> defaultElements = null;
    private Pagination defaultPagination = null;

    public BasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this for chaining; reads after the call use the new value, and read hands this same
     * reference to the constructor for every object lacking an e_f value.
     */
    public BasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    /**
     * In GlobalList.Basic.typeAdapter this is one empty ArrayList made with the adapter, so read
     * passes that same list instance on for each object without an "e" value.
     */
    public BasicTypeAdapter setDefaultElements(List<Element> defaultElements) {
      this.defaultElements = defaultElements;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, GlobalList.Basic object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written in this fixed order, and a null property becomes an explicit null
      // rather than being left out; an object with only atom and flags set gives e_a and e_f
      // values and null for the other six keys.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local so the null check and the write use the same
        // adapter.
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
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // The list type is built with TypeToken.getParameterized so Gson picks the element
          // adapter for Event; the cast is unchecked because getAdapter on such a token is not
          // typed as List<Event>.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = this.gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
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
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Elements go under "e", which has no long-name form on read.
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getElements());
      }
      jsonWriter.name("p");
      if (object.getPagination() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          this.paginationAdapter = paginationAdapter = this.gson.getAdapter(Pagination.class);
        }
        paginationAdapter.write(jsonWriter, object.getPagination());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlobalList.Basic read(JsonReader jsonReader) throws IOException {
      // A JSON null input is consumed and gives a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default, so a missing key needs no handling after the loop.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      List<Element> elements = defaultElements;
      Pagination pagination = defaultPagination;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, leaving the default in place instead of
        // setting null; for example {"e":null} with the empty default list gives the empty list,
        // not null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The short key that write emits and the long property name are both accepted for the
        // first six properties; "e" and "p" only have the short form. If a key appears twice, the
        // later value wins.
        switch (_name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = this.gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            break;
          case "id":
          case "e_i":
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              this.idAdapter = idAdapter = this.gson.getAdapter(String.class);
            }
            id = idAdapter.read(jsonReader);
            break;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            break;
          case "target":
          case "e_t":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = this.gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            break;
          case "flags":
          case "e_f":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = this.gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          case "options":
          case "e_o":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            break;
          case "e":
            // A second local name is needed because optionsAdapter is already declared in this
            // switch's scope; it still reads and fills the shared optionsAdapter field.
            TypeAdapter<List<Element>> optionsAdapter1 = this.optionsAdapter;
            if (optionsAdapter1 == null) {
              this.optionsAdapter = optionsAdapter1 = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            elements = optionsAdapter1.read(jsonReader);
            break;
          case "p":
            TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
            if (paginationAdapter == null) {
              this.paginationAdapter = paginationAdapter = this.gson.getAdapter(Pagination.class);
            }
            pagination = paginationAdapter.read(jsonReader);
            break;
          // Unknown keys are skipped whole, nested values included, so extra JSON fields do not
          // break parsing.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // Builds the concrete Parcelable subclass directly, so this path does not go through the
      // AutoValue builder.
      return new AutoValue_GlobalList_Basic(atom, id, events, target, flags, options, elements, pagination);
    }

  }

}
