/*
 * Adds Gson serialization to the IntentResponse value classes through a TypeAdapter that walks the
 * JSON token stream by hand. For a non-null object, write passes each of the eleven properties
 * under its short name and hands nulls to nullValue. read accepts either the short or the long
 * name for every key except "p". Delegate adapters are fetched from the Gson instance on first use
 * and cached in volatile fields that read and write share. Keys that are missing or null fall back
 * to default values, of which only flags can be set, through setDefaultFlags.
 */
package ir.quavilin.peltetia.universe.misc.intent;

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

@SuppressWarnings("unchecked")
 abstract class $AutoValue_IntentResponse extends $$AutoValue_IntentResponse {
  /**
   * Only passes values through; the null checks live in the $$AutoValue_IntentResponse
   * constructor.
   */
  $AutoValue_IntentResponse(
      String title,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String url,
      Atom networkAtom,
      Integer refreshInterval,
      String packageName) {
    super(
      title,
      atom,
      id,
      events,
      target,
      flags,
      options,
      url,
      networkAtom,
      refreshInterval,
      packageName);
  }

  /**
   * Each instance is bound to one Gson; IntentResponse.typeAdapter wraps it with
   * Element.applyDefaultFlags.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<IntentResponse> {

    private final Gson gson;
    /**
     * Lazily filled caches of delegate adapters, volatile so a cache filled on one thread is
     * visible to others. One stringAdapter serves title, id, url and packageName, and one
     * atomAdapter serves both atom and networkAtom.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;

    /**
     * Start values for read: a key that is absent or JSON null leaves its default in place. All
     * start null and only defaultFlags has a setter, so without it a missing flags stays null.
     */
    private String defaultTitle = null;
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultUrl = null;
    private Atom defaultNetworkAtom = null;
    private Integer defaultRefreshInterval = null;
    private String defaultPackageName = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so it can be chained when the adapter is created; it must be called before read
     * to have any effect.
     */
    public GsonTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, IntentResponse object) throws IOException {
      // A null response becomes a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order, using short names only; null values go through
      // jsonWriter.nullValue, so whether such a key appears depends on the writer's serializeNulls
      // setting.
      jsonWriter.beginObject();
      jsonWriter.name("tt");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying to a local first means the null check and the use see the same value even if
        // another thread fills the field meanwhile; this cache pattern repeats for every property.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = this.gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // A List<Event> adapter needs a parameterized TypeToken because List.class alone loses
          // the element type; the cast is unchecked, hence the suppression.
          eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          targetAdapter = this.gson.getAdapter(Element.class);
          this.targetAdapter = targetAdapter;
        }
        targetAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = this.gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("u");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("na");
      if (object.getNetworkAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reuses the Atom adapter cached for e_a, since networkAtom has the same type.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = this.gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getNetworkAtom());
      }
      jsonWriter.name("ri");
      if (object.getRefreshInterval() == null) {
        jsonWriter.nullValue();
      } else {
        // refreshInterval goes through Gson's Integer adapter, which writes a JSON number.
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(jsonWriter, object.getRefreshInterval());
      }
      jsonWriter.name("p");
      if (object.getPackageName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getPackageName());
      }
      // Closes the object opened above; JsonWriter needs begin and end calls to balance.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public IntentResponse read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object reads as a null response.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Throws IllegalStateException if the next token is not an object, for example a JSON array.
      jsonReader.beginObject();
      // Each local starts at its default and is overwritten only when its key appears with a
      // non-null value.
      String title = this.defaultTitle;
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      String url = this.defaultUrl;
      Atom networkAtom = this.defaultNetworkAtom;
      Integer refreshInterval = this.defaultRefreshInterval;
      String packageName = this.defaultPackageName;
      while (jsonReader.hasNext()) {
        // nextName must come before peek, so that peek inspects the value belonging to this name.
        String name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so {"u":null} keeps defaultUrl instead of
        // setting url to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each property matches its long or short name; if both appear, the later one wins, so
        // {"title":"a","tt":"b"} yields title "b".
        switch (name) {
          case "title":
          case "tt":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              title = stringAdapter.read(jsonReader);
              break;
            }
          case "atom":
          case "e_a":
            {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = this.gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              // Atom values are parsed by whatever adapter Gson supplies for Atom.
              atom = atomAdapter.read(jsonReader);
              break;
            }
          case "id":
          case "e_i":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              id = stringAdapter.read(jsonReader);
              break;
            }
          case "events":
          case "e_e":
            {
              TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
              if (eventsAdapter == null) {
                eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                this.eventsAdapter = eventsAdapter;
              }
              // Uses the same parameterized list adapter that write caches.
              events = eventsAdapter.read(jsonReader);
              break;
            }
          case "target":
          case "e_t":
            {
              TypeAdapter<Element> targetAdapter = this.targetAdapter;
              if (targetAdapter == null) {
                targetAdapter = this.gson.getAdapter(Element.class);
                this.targetAdapter = targetAdapter;
              }
              target = targetAdapter.read(jsonReader);
              break;
            }
          case "flags":
          case "e_f":
            {
              TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
              if (flagsAdapter == null) {
                flagsAdapter = this.gson.getAdapter(Flags.class);
                this.flagsAdapter = flagsAdapter;
              }
              // A flags key present in the JSON replaces the default from setDefaultFlags
              // entirely.
              flags = flagsAdapter.read(jsonReader);
              break;
            }
          case "options":
          case "e_o":
            {
              TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
              if (optionsAdapter == null) {
                optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.optionsAdapter = optionsAdapter;
              }
              options = optionsAdapter.read(jsonReader);
              break;
            }
          case "url":
          case "u":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              url = stringAdapter.read(jsonReader);
              break;
            }
          case "network_atom":
          case "na":
            {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = this.gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              networkAtom = atomAdapter.read(jsonReader);
              break;
            }
          case "refresh_interval":
          case "ri":
            {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = this.gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              refreshInterval = integerAdapter.read(jsonReader);
              break;
            }
          // The package name is read only under "p"; any other spelling falls through to
          // skipValue.
          case "p":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              packageName = stringAdapter.read(jsonReader);
              break;
            }
          default:
            // Unknown keys are skipped whole, including nested objects or arrays, so extra fields
            // do not break parsing.
            jsonReader.skipValue();
        }
      }
      // Consumes the closing brace; by now every name/value pair has been read or skipped.
      jsonReader.endObject();
      // No required-field check happens here; a missing atom or url with no default is passed on
      // as null.
      return new AutoValue_IntentResponse(
          title,
          atom,
          id,
          events,
          target,
          flags,
          options,
          url,
          networkAtom,
          refreshInterval,
          packageName);
    }
  }
}
