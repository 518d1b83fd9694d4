/*
 * Converts CollectionApp.Basic to and from JSON with Gson, field by field, under short keys. The
 * abstract class only passes its eight constructor values to its parent, and BasicTypeAdapter does
 * the work. write emits the keys e_a, e_i, e_e, e_t, e_f, e_o, h and as in that fixed order. read
 * accepts those keys plus long aliases for the first six, skips unknown keys and builds an
 * AutoValue_CollectionApp_Basic. Both directions share delegate adapters, which are fetched from
 * the Gson instance on first use and cached in volatile fields; setDefaultFlags must be called
 * before read for it to take effect.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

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

import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_CollectionApp_Basic extends $$AutoValue_CollectionApp_Basic {

  $AutoValue_CollectionApp_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<AppElement.Basic> apps) {
    super(atom, id, events, target, flags, options, header, apps);
  }

  public static final class BasicTypeAdapter extends TypeAdapter<CollectionApp.Basic> {

    private final Gson gson;
    /**
     * Each cache field starts null and is filled by whichever of write or read needs it first. If
     * two threads both fetch the same adapter, either result is kept, because the methods work on
     * a local copy instead of rereading the field.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Header> headerAdapter;
    private volatile TypeAdapter<List<AppElement.Basic>> appsAdapter;
    /**
     * These are the starting values for read, so a key that is absent or holds JSON null leaves
     * its field at them. Only defaultFlags can be changed, through setDefaultFlags; the other
     * seven stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Header defaultHeader = null;
    private List<AppElement.Basic> defaultApps = null;

    public BasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CollectionApp.Basic object) throws IOException {
      // A null object is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is named even when its value is null. Whether a name with a null value reaches
      // the output depends on the writer's serializeNulls setting, because JsonWriter drops the
      // pair when that setting is off.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means a single volatile read, and the adapter in
        // hand stays non-null even if another thread writes the field meanwhile.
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
          // getParameterized returns an untyped token because List<Event> cannot be written as a
          // class literal, so the raw TypeAdapter cast is needed; the method suppresses the
          // unchecked warning.
          this.eventsAdapter = eventsAdapter =
              (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(jsonWriter, object.getTarget());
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
          this.optionsAdapter = optionsAdapter =
              (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Unlike the first six fields, header and apps use the keys "h" and "as" with no e_ prefix,
      // and read accepts only these spellings for them.
      jsonWriter.name("h");
      if (object.getHeader() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Header> headerAdapter = this.headerAdapter;
        if (headerAdapter == null) {
          this.headerAdapter = headerAdapter = gson.getAdapter(Header.class);
        }
        headerAdapter.write(jsonWriter, object.getHeader());
      }
      jsonWriter.name("as");
      if (object.getApps() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<AppElement.Basic>> appsAdapter = this.appsAdapter;
        if (appsAdapter == null) {
          this.appsAdapter = appsAdapter =
              (TypeAdapter)
                  gson.getAdapter(TypeToken.getParameterized(List.class, AppElement.Basic.class));
        }
        appsAdapter.write(jsonWriter, object.getApps());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CollectionApp.Basic read(JsonReader jsonReader) throws IOException {
      // The null token is consumed so the reader stays in step, and then null is returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start from the defaults, so a field missing from the JSON keeps its default.
      // For example, after setDefaultFlags(f), the input {"e_i":"x"} gives id "x", flags f and
      // null for the other six fields.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Header header = defaultHeader;
      List<AppElement.Basic> apps = defaultApps;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and treated like a missing key, so {"e_f":null} still gives
        // the default flags rather than null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The long and short names fill the same field, and if both appear the one read last
          // wins; for example, {"id":"a","e_i":"b"} gives id "b".
          case "atom":
          case "e_a":
            {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
              }
              atom = atomAdapter.read(jsonReader);
              break;
            }
          case "id":
          case "e_i":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              id = stringAdapter.read(jsonReader);
              break;
            }
          case "events":
          case "e_e":
            {
              TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
              if (eventsAdapter == null) {
                this.eventsAdapter = eventsAdapter =
                    (TypeAdapter)
                        gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              }
              events = eventsAdapter.read(jsonReader);
              break;
            }
          case "target":
          case "e_t":
            {
              TypeAdapter<Element> elementAdapter = this.elementAdapter;
              if (elementAdapter == null) {
                this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
              }
              target = elementAdapter.read(jsonReader);
              break;
            }
          case "flags":
          case "e_f":
            {
              TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
              if (flagsAdapter == null) {
                this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
              }
              flags = flagsAdapter.read(jsonReader);
              break;
            }
          case "options":
          case "e_o":
            {
              TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
              if (optionsAdapter == null) {
                this.optionsAdapter = optionsAdapter =
                    (TypeAdapter)
                        gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              }
              options = optionsAdapter.read(jsonReader);
              break;
            }
          case "h":
            {
              TypeAdapter<Header> headerAdapter = this.headerAdapter;
              if (headerAdapter == null) {
                this.headerAdapter = headerAdapter = gson.getAdapter(Header.class);
              }
              header = headerAdapter.read(jsonReader);
              break;
            }
          case "as":
            {
              TypeAdapter<List<AppElement.Basic>> appsAdapter = this.appsAdapter;
              if (appsAdapter == null) {
                this.appsAdapter = appsAdapter =
                    (TypeAdapter)
                        gson.getAdapter(
                            TypeToken.getParameterized(List.class, AppElement.Basic.class));
              }
              apps = appsAdapter.read(jsonReader);
              break;
            }
          // skipValue consumes the whole value of an unknown key, nested objects or arrays
          // included, so the loop resumes at the next name.
          default:
            {
              jsonReader.skipValue();
            }
        }
      }
      // endObject consumes the closing brace; without it the enclosing reader would be left inside
      // this object.
      jsonReader.endObject();
      // read builds the concrete parcelable subclass, so an object read from JSON can also be
      // passed through a Parcel.
      return new AutoValue_CollectionApp_Basic(
          atom,
          id,
          events,
          target,
          flags,
          options,
          header,
          apps);
    }

    /**
     * It returns this so the call can be chained at construction. The value it sets is shared by
     * every later read on this adapter instance.
     */
    public BasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }
}
