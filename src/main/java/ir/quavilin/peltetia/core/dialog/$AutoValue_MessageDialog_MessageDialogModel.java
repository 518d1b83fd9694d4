/*
 * Converts the dialog model to and from JSON. Write always emits an object with every short key in
 * a fixed order, writing null values as JSON null. Read accepts short or long names, ignores
 * unknown keys, and starts each field from a default. Delegate adapters for the field types are
 * looked up from the Gson instance on first use and cached. Only the flags default can be set, so
 * it is the only field that can be filled without a value in the JSON.
 */
package ir.quavilin.peltetia.core.dialog;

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
 * Adds nothing but a constructor that forwards all nine values to the value-holder superclass.
 */
abstract class $AutoValue_MessageDialog_MessageDialogModel extends $$AutoValue_MessageDialog_MessageDialogModel {

  $AutoValue_MessageDialog_MessageDialogModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String message,
      String positiveText,
      String negativeText) {
    super(atom, id, events, target, flags, options, message, positiveText, negativeText);
  }

  public static final class GsonAdapter extends com.google.gson.TypeAdapter<MessageDialog.MessageDialogModel> {

    private final com.google.gson.Gson gson;
    /**
     * Each cache is read once into a local, and is filled from gson.getAdapter when it is still
     * null. If two threads race, the only effect is that the lookup is repeated.
     */
    private volatile com.google.gson.TypeAdapter<Atom> atomAdapter;
    /**
     * A single String adapter is shared by id, message, positiveText and negativeText.
     */
    private volatile com.google.gson.TypeAdapter<String> stringAdapter;
    private volatile com.google.gson.TypeAdapter<List<Event>> eventsAdapter;
    private volatile com.google.gson.TypeAdapter<Element> elementAdapter;
    private volatile com.google.gson.TypeAdapter<Flags> flagsAdapter;
    private volatile com.google.gson.TypeAdapter<List<Element>> optionsAdapter;
    /**
     * These are the starting values for read. A field keeps its default when its key is absent or
     * its value is JSON null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultMessage = null;
    private String defaultPositiveText = null;
    private String defaultNegativeText = null;

    public GsonAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so that the call can be chained onto the constructor.
     */
    public GsonAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, MessageDialog.MessageDialogModel object) throws IOException {
      // A null model is written as a JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written under its short name, even when the value is null, so output never
      // uses the long alternates.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // This class never returns a null atom, but object can be any MessageDialogModel, so each
      // getter is still checked.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = this.gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // getParameterized builds List<Event> so that Gson keeps the element type. The cast is
          // unchecked.
          this.eventsAdapter = eventsAdapter = (com.google.gson.TypeAdapter<List<Event>>) this.gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = this.gson.getAdapter(Element.class);
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = this.gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          // Same as the events adapter, but for List<Element>.
          this.optionsAdapter = optionsAdapter = (com.google.gson.TypeAdapter<List<Element>>) this.gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("ms");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getMessage());
      }
      jsonWriter.name("pt");
      if (object.getPositiveText() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPositiveText());
      }
      jsonWriter.name("nt");
      if (object.getNegativeText() == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getNegativeText());
      }
      jsonWriter.endObject();
    }

    @Override
    public MessageDialog.MessageDialogModel read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and read back as a null model.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      String message = this.defaultMessage;
      String positiveText = this.defaultPositiveText;
      String negativeText = this.defaultNegativeText;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"e_f": null} leaves flags at defaultFlags
        // instead of setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Both names fill the same field, and the later key wins: {"e_i":"a","id":"b"} reads id
          // as "b".
          case "e_a":
          case "atom": {
            com.google.gson.TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = this.gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          }
          case "e_i":
          case "id": {
            com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "e_e":
          case "events": {
            com.google.gson.TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (com.google.gson.TypeAdapter<List<Event>>) this.gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "e_t":
          case "target": {
            com.google.gson.TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = this.gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(jsonReader);
            continue;
          }
          case "e_f":
          case "flags": {
            com.google.gson.TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = this.gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "e_o":
          case "options": {
            com.google.gson.TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (com.google.gson.TypeAdapter<List<Element>>) this.gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          // Message and button texts match only their short keys, so the long names fall through
          // to the default branch.
          case "ms": {
            com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            message = stringAdapter.read(jsonReader);
            continue;
          }
          case "pt": {
            com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            positiveText = stringAdapter.read(jsonReader);
            continue;
          }
          case "nt": {
            com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            negativeText = stringAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys have their whole value skipped, which lets newer JSON with extra fields
          // still parse.
          default:
            jsonReader.skipValue();
            continue;
        }
      }
      jsonReader.endObject();
      // defaultAtom is never set, so JSON with no atom key makes the constructor throw
      // NullPointerException("Null atom"). The same happens for flags when no default flags are
      // set.
      return new AutoValue_MessageDialog_MessageDialogModel(atom, id, events, target, flags, options, message, positiveText, negativeText);
    }
  }
}
