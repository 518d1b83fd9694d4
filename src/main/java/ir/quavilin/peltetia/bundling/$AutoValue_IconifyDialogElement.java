/*
 * Adds a Gson TypeAdapter that turns IconifyDialogElement into a JSON object and back. write emits
 * all nine properties under their short keys in a fixed order; read starts each property from a
 * default, accepts short or long keys, ignores unknown keys and explicit nulls, and builds an
 * AutoValue_IconifyDialogElement. Per-property adapters are fetched lazily from the Gson instance
 * and cached in volatile fields shared by both directions.
 */
package ir.quavilin.peltetia.bundling;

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
 * Adds only a pass-through constructor besides the nested adapter.
 */
abstract class $AutoValue_IconifyDialogElement extends $$AutoValue_IconifyDialogElement {

  $AutoValue_IconifyDialogElement(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String message,
      String button,
      int type) {
    super(atom, id, events, target, flags, options, message, button, type);
  }

  /**
   * One adapter per Gson instance; the cached property adapters belong to that instance.
   */
  public static final class IconifyDialogElementTypeAdapter extends TypeAdapter<IconifyDialogElement> {

    private final Gson gson;
    /**
     * Filled on first use; volatile so other threads see the stored adapter, and a race at worst
     * repeats the getAdapter lookup.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * Shared by id, msg and btn.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Starting values for read when a key is absent or null; only flags can be changed, through
     * setDefaultFlags, and the rest stay null or 0.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultMessage = null;
    private String defaultButton = null;
    private int defaultType = 0;

    /**
     * The Gson instance supplies every property adapter, so adapters registered on it govern the
     * nested atom, events, target, flags and options.
     */
    public IconifyDialogElementTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Supplies flags for input lacking e_f or carrying null there. Example: {e_a: ...} with no
     * flags key leaves tempFlags equal to this value, and if it was never set the element is built
     * with null flags.
     */
    public IconifyDialogElementTypeAdapter setDefaultFlags(Flags object) {
      defaultFlags = object;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, IconifyDialogElement object) throws IOException {
      // A null element becomes JSON null, matching how read treats a null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always the short forms, never the long alternates that read also accepts.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Null properties are written as nullValue after their name; whether that pair appears
      // depends on the writer's serializeNulls setting.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local so the check and the use see the same
        // adapter.
        TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
        if (atomTypeAdapter == null) {
          atomTypeAdapter = gson.getAdapter(Atom.class);
          atomAdapter = atomTypeAdapter;
        }
        atomTypeAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> listTypeAdapter = eventsAdapter;
        if (listTypeAdapter == null) {
          // TypeToken.getParameterized keeps the Event element type so Gson picks an adapter for
          // List<Event>; the cast is unchecked.
          listTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          eventsAdapter = listTypeAdapter;
        }
        listTypeAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementTypeAdapter = targetAdapter;
        if (elementTypeAdapter == null) {
          elementTypeAdapter = gson.getAdapter(Element.class);
          targetAdapter = elementTypeAdapter;
        }
        elementTypeAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsTypeAdapter = flagsAdapter;
        if (flagsTypeAdapter == null) {
          flagsTypeAdapter = gson.getAdapter(Flags.class);
          flagsAdapter = flagsTypeAdapter;
        }
        flagsTypeAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> listTypeAdapter = optionsAdapter;
        if (listTypeAdapter == null) {
          // Options use the Element element type, so each option goes through the same kind of
          // adapter as target.
          listTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          optionsAdapter = listTypeAdapter;
        }
        listTypeAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("msg");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getMessage());
      }
      jsonWriter.name("btn");
      if (object.getButton() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getButton());
      }
      jsonWriter.name("type");
      // type is a primitive, so it has no null branch and is always written, boxed through the
      // Integer adapter.
      TypeAdapter<Integer> int__adapter = intAdapter;
      if (int__adapter == null) {
        int__adapter = gson.getAdapter(Integer.class);
        intAdapter = int__adapter;
      }
      int__adapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }

    @Override
    public IconifyDialogElement read(JsonReader jsonReader) throws IOException {
      // Consumes a JSON null and yields null instead of an element.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each temp starts from its default so keys missing from the object keep that value.
      Atom tempAtom = defaultAtom;
      String tempId = defaultId;
      List<Event> tempEvents = defaultEvents;
      Element tempTarget = defaultTarget;
      Flags tempFlags = defaultFlags;
      List<Element> tempOptions = defaultOptions;
      String tempMessage = defaultMessage;
      String tempButton = defaultButton;
      int tempType = defaultType;
      // Every branch below consumes exactly one value, keeping the reader in step with the next
      // name.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so it acts like a missing key: e_i: null
        // leaves tempId at defaultId.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Short and long names share a case; when both appear, whichever comes later in the object
        // wins.
        switch (_name) {
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
            if (atomTypeAdapter == null) {
              atomTypeAdapter = gson.getAdapter(Atom.class);
              atomAdapter = atomTypeAdapter;
            }
            tempAtom = atomTypeAdapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            tempId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> listTypeAdapter = eventsAdapter;
            if (listTypeAdapter == null) {
              listTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              eventsAdapter = listTypeAdapter;
            }
            tempEvents = listTypeAdapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> elementTypeAdapter = targetAdapter;
            if (elementTypeAdapter == null) {
              elementTypeAdapter = gson.getAdapter(Element.class);
              targetAdapter = elementTypeAdapter;
            }
            tempTarget = elementTypeAdapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsTypeAdapter = flagsAdapter;
            if (flagsTypeAdapter == null) {
              flagsTypeAdapter = gson.getAdapter(Flags.class);
              flagsAdapter = flagsTypeAdapter;
            }
            tempFlags = flagsTypeAdapter.read(jsonReader);
            break;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> listTypeAdapter = optionsAdapter;
            if (listTypeAdapter == null) {
              listTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              optionsAdapter = listTypeAdapter;
            }
            tempOptions = listTypeAdapter.read(jsonReader);
            break;
          }
          // msg, btn and type match only their short key; a long form such as message falls to
          // default and is skipped.
          case "msg": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            tempMessage = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "btn": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            tempButton = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "type": {
            TypeAdapter<Integer> int__adapter = intAdapter;
            if (int__adapter == null) {
              int__adapter = gson.getAdapter(Integer.class);
              intAdapter = int__adapter;
            }
            // Unboxing can't meet null here because null tokens were skipped above.
            tempType = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped so extra fields don't break reading.
            jsonReader.skipValue();
          }
        }
      }
      // Closes the object once all names are read, leaving the reader just past it for the caller.
      jsonReader.endObject();
      // Built from the temps as read; a missing atom or flags arrives here as null unless a
      // default was set.
      return new AutoValue_IconifyDialogElement(
          tempAtom,
          tempId,
          tempEvents,
          tempTarget,
          tempFlags,
          tempOptions,
          tempMessage,
          tempButton,
          tempType);
    }

  }

}
