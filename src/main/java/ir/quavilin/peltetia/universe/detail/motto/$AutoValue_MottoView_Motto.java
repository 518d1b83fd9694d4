/*
 * Reads and writes Motto as JSON through a Gson TypeAdapter, and supplies a constructor that
 * passes its arguments to the value class. write always emits all ten keys under their short
 * names, writing null for absent references. read starts every value from the adapter's defaults,
 * accepts short or long keys for the element-level values and skips unknown keys. Delegate
 * adapters for nested types are looked up from Gson on first use and cached in volatile fields.
 * setAtom and setDefaultFlags must be called before reading if input may lack atom or flags,
 * because the value constructor rejects both as null.
 */
package ir.quavilin.peltetia.universe.detail.motto;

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
 * Only forwards its arguments to the parent constructor; it also hosts the JSON adapter.
 */
abstract class $AutoValue_MottoView_Motto extends $$AutoValue_MottoView_Motto {

  $AutoValue_MottoView_Motto(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final String motto,
      final String changes,
      final String changesSecondary,
      final boolean showInDescription) {
    super(atom, id, events, target, flags, options, motto, changes, changesSecondary, showInDescription);
  }

  /**
   * Unchecked casts come from building List adapters through a raw TypeToken.
   */
  @SuppressWarnings("unchecked")
  public static final class MottoTypeAdapter extends TypeAdapter<MottoView.Motto> {

    /**
     * Used only to look up delegate adapters for nested types, and only on first need.
     */
    private final Gson gson;

    /**
     * Filled on first use of each type; volatile, so an adapter stored by one thread is visible to
     * others.
     */
    private volatile TypeAdapter<Atom> atom_adapter;

    /**
     * One cached String adapter serves id, motto, changes and changesSecondary.
     */
    private volatile TypeAdapter<String> string_adapter;

    private volatile TypeAdapter<List<Event>> list__events_adapter;

    private volatile TypeAdapter<Element> element_adapter;

    private volatile TypeAdapter<Flags> flags_adapter;

    private volatile TypeAdapter<List<Element>> list__element_adapter;

    private volatile TypeAdapter<Boolean> boolean__adapter;

    /**
     * Starting values for read: a key that is absent or null in the JSON leaves its default in
     * place.
     */
    private Atom defaultAtom = null;

    private String defaultId = null;

    private List<Event> defaultEvents = null;

    private Element defaultTarget = null;

    private Flags defaultFlags = null;

    private List<Element> defaultOptions = null;

    private String defaultMotto = null;

    private String defaultChanges = null;

    private String defaultChangesSecondary = null;

    /**
     * With no "s" key or a null "s", showInDescription reads as false.
     */
    private boolean defaultShowInDescription = false;

    public MottoTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Makes the default atom for read, so JSON without "e_a" or "atom" still passes the
     * constructor's null check. Returns this so calls can be chained.
     */
    public MottoTypeAdapter setAtom(final Atom atom) {
      this.defaultAtom = atom;
      return this;
    }

    /**
     * Without a default here, JSON that omits flags ends in a NullPointerException ("Null flags")
     * when the object is built.
     */
    public MottoTypeAdapter setDefaultFlags(final Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MottoView.Motto object) throws IOException {
      // A null Motto becomes a JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in this fixed order and only under the short names. Example shape:
      // {"e_a":…,"e_i":null,…,"cs":null,"s":false}.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field to a local reads it once, then stores the looked-up adapter
        // back for later calls.
        TypeAdapter<Atom> atom_adapter = this.atom_adapter;
        if (atom_adapter == null) {
          atom_adapter = this.atom_adapter = gson.getAdapter(Atom.class);
        }
        atom_adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> list__events_adapter = this.list__events_adapter;
        if (list__events_adapter == null) {
          // The raw TypeToken cast lets a runtime List<Event> type be passed where a typed token
          // is expected.
          list__events_adapter = this.list__events_adapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(List.class, Event.class));
        }
        list__events_adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> element_adapter = this.element_adapter;
        if (element_adapter == null) {
          element_adapter = this.element_adapter = gson.getAdapter(Element.class);
        }
        element_adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flags_adapter = this.flags_adapter;
        if (flags_adapter == null) {
          flags_adapter = this.flags_adapter = gson.getAdapter(Flags.class);
        }
        flags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
        if (list__element_adapter == null) {
          list__element_adapter = this.list__element_adapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(List.class, Element.class));
        }
        list__element_adapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("m");
      if (object.getMotto() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getMotto());
      }
      jsonWriter.name("c");
      if (object.getChanges() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getChanges());
      }
      jsonWriter.name("cs");
      if (object.getChangesSecondary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getChangesSecondary());
      }
      // "s" is never written as null, because the primitive boolean is boxed to a real value.
      jsonWriter.name("s");
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.isShowInDescription());
      jsonWriter.endObject();
    }

    @Override
    public MottoView.Motto read(final JsonReader jsonReader) throws IOException {
      // A JSON null yields a null Motto, and the token is consumed so the reader stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default and is replaced only by a non-null JSON value.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String motto = defaultMotto;
      String changes = defaultChanges;
      String changesSecondary = defaultChangesSecondary;
      boolean showInDescription = defaultShowInDescription;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value keeps the default of that property
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A long name and its short name fill the same value, and a later key overwrites an
        // earlier one. Example: {"atom":A,"e_a":B} reads atom as B.
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atom_adapter = this.atom_adapter;
            if (atom_adapter == null) {
              atom_adapter = this.atom_adapter = gson.getAdapter(Atom.class);
            }
            atom = atom_adapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            id = string_adapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> list__events_adapter = this.list__events_adapter;
            if (list__events_adapter == null) {
              list__events_adapter = this.list__events_adapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(List.class, Event.class));
            }
            events = list__events_adapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> element_adapter = this.element_adapter;
            if (element_adapter == null) {
              element_adapter = this.element_adapter = gson.getAdapter(Element.class);
            }
            target = element_adapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flags_adapter = this.flags_adapter;
            if (flags_adapter == null) {
              flags_adapter = this.flags_adapter = gson.getAdapter(Flags.class);
            }
            flags = flags_adapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> list__element_adapter = this.list__element_adapter;
            if (list__element_adapter == null) {
              list__element_adapter = this.list__element_adapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(List.class, Element.class));
            }
            options = list__element_adapter.read(jsonReader);
            break;
          }
          // These four values match only their short keys, so a long key such as "motto" falls
          // through to the default branch and is skipped.
          case "m": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            motto = string_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            changes = string_adapter.read(jsonReader);
            break;
          }
          case "cs": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            changesSecondary = string_adapter.read(jsonReader);
            break;
          }
          case "s": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean is unboxed into a primitive; JSON nulls were filtered out above.
            showInDescription = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, including any nested object or array, so new fields
            // in the input do not break reading.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor throws NullPointerException if atom or flags are still null after the
      // defaults and the input are applied.
      return new AutoValue_MottoView_Motto(atom, id, events, target, flags, options, motto, changes, changesSecondary, showInDescription);
    }
  }

}
