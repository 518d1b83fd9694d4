/*
 * Carries the constructor values up to the value class and nests the Gson adapter that converts
 * contact-us elements to and from JSON. write emits every field under its short key, writing JSON
 * null for absent values. read accepts either the short or the long key for most fields. It starts
 * each field from the adapter's default, ignores JSON nulls and unknown keys, and then builds the
 * concrete AutoValue_ContactUsFragment_ContactUs. Delegate adapters for each field type are looked
 * up from Gson on first use and cached in volatile fields that both directions share.
 */
package ir.quavilin.peltetia.universe.misc.contact;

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

 /**
  * Adds no fields or checks; all eleven arguments are passed unchanged to the superclass.
  */
 abstract class $AutoValue_ContactUsFragment_ContactUs extends $$AutoValue_ContactUsFragment_ContactUs {

  $AutoValue_ContactUsFragment_ContactUs(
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
      NetworkElement.Basic aboutUsTarget) {
    super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, aboutUsTarget);
  }

  public static final class ContactUsTypeAdapter extends TypeAdapter<ContactUsFragment.ContactUs> {
    /**
     * Used only to look up the adapters for field types; it is never used to parse the outer
     * object itself.
     */
    private final Gson gson;
    /**
     * These caches start null and are filled on first use. If two threads race, both may look up
     * an adapter and either one ends up stored, and volatile makes the stored reference visible to
     * other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> listEventAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> listElementAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<NetworkElement.Basic> basicAdapter;
    /**
     * These are the starting values for read. Only flags has a setter here, so every other default
     * stays null unless changed inside this class.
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
    private NetworkElement.Basic defaultAboutUsTarget = null;

    public ContactUsTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this, so the adapter can be configured and handed on in a single expression.
     */
    public ContactUsTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ContactUsFragment.ContactUs object) throws IOException {
      // A null object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Only short keys are written, never the long alternates. A title of "Help" is emitted as
      // "tt":"Help".
      jsonWriter.name("tt");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        // The String adapter is shared by the title, id and url fields, so whichever of them is
        // written first fills the cache for the others.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("e_a");
      // Instances of this value class never have a null atom, but the check still covers other
      // ContactUs implementations passed in.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter ==  null) {
          atomAdapter = gson.getAdapter(Atom.class);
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
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> listEventAdapter = this.listEventAdapter;
        if (listEventAdapter == null) {
          // TypeToken.getParameterized builds the List<Event> type at runtime; the result is cast
          // unchecked because getAdapter returns a wildcard type.
          listEventAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.listEventAdapter = listEventAdapter;
        }
        listEventAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter ==  null) {
          elementAdapter = gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter ==  null) {
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> listElementAdapter = this.listElementAdapter;
        if (listElementAdapter == null) {
          // Same runtime-type lookup as the events list, here for List<Element>.
          listElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.listElementAdapter = listElementAdapter;
        }
        listElementAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("u");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("na");
      if (object.getNetworkAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The network atom reuses the Atom adapter cached by the atom field.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter ==  null) {
          atomAdapter = gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getNetworkAtom());
      }
      jsonWriter.name("ri");
      if (object.getRefreshInterval() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter ==  null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(jsonWriter, object.getRefreshInterval());
      }
      // The about-us target is written last, under the same short key that read accepts.
      jsonWriter.name("a_t");
      if (object.getAboutUsTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> basicAdapter = this.basicAdapter;
        if (basicAdapter ==  null) {
          basicAdapter = gson.getAdapter(NetworkElement.Basic.class);
          this.basicAdapter = basicAdapter;
        }
        basicAdapter.write(jsonWriter, object.getAboutUsTarget());
      }
      jsonWriter.endObject();
    }

    @Override
    public ContactUsFragment.ContactUs read(JsonReader jsonReader) throws IOException {
      // A JSON null input is consumed and returns null, so a missing object yields no ContactUs
      // and no exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are copied into locals so each read starts from the adapter's configured values
      // without modifying the fields. This keeps one adapter reusable across parses.
      String defaultTitle = this.defaultTitle;
      Atom defaultAtom = this.defaultAtom;
      String defaultId = this.defaultId;
      List<Event> defaultEvents = this.defaultEvents;
      Element defaultTarget = this.defaultTarget;
      Flags defaultFlags = this.defaultFlags;
      List<Element> defaultOptions = this.defaultOptions;
      String defaultUrl = this.defaultUrl;
      Atom defaultNetworkAtom = this.defaultNetworkAtom;
      Integer defaultRefreshInterval = this.defaultRefreshInterval;
      NetworkElement.Basic defaultAboutUsTarget = this.defaultAboutUsTarget;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value leaves the field at its default instead of clearing it. For example, "e_f":
        // null keeps defaultFlags.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Short and long names fill the same variable. If both appear in one object, the later
        // value overwrites the earlier one.
        switch (_name) {
          case "tt":
          case "title": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            defaultTitle = stringAdapter.read(jsonReader);
            break;
          }
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            defaultAtom = atomAdapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            defaultId = stringAdapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> listEventAdapter = this.listEventAdapter;
            if (listEventAdapter == null) {
              listEventAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.listEventAdapter = listEventAdapter;
            }
            defaultEvents = listEventAdapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            defaultTarget = elementAdapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            defaultFlags = flagsAdapter.read(jsonReader);
            break;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> listElementAdapter = this.listElementAdapter;
            if (listElementAdapter == null) {
              listElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.listElementAdapter = listElementAdapter;
            }
            defaultOptions = listElementAdapter.read(jsonReader);
            break;
          }
          case "u":
          case "url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            defaultUrl = stringAdapter.read(jsonReader);
            break;
          }
          case "na":
          case "network_atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            defaultNetworkAtom = atomAdapter.read(jsonReader);
            break;
          }
          case "ri":
          case "refresh_interval": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            defaultRefreshInterval = integerAdapter.read(jsonReader);
            break;
          }
          // Only the short key is matched here, consistent with the getter's serialized name.
          case "a_t": {
            TypeAdapter<NetworkElement.Basic> basicAdapter = this.basicAdapter;
            if (basicAdapter == null) {
              basicAdapter = gson.getAdapter(NetworkElement.Basic.class);
              this.basicAdapter = basicAdapter;
            }
            defaultAboutUsTarget = basicAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in a response do not stop parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      // endObject is needed to consume the closing brace, so the reader is positioned correctly
      // for whatever follows.
      jsonReader.endObject();
      // Any of atom, flags or url that remains null makes the constructor throw
      // NullPointerException. For example, an object with neither "u" nor "url" fails here rather
      // than producing a partial element.
      return new AutoValue_ContactUsFragment_ContactUs(defaultTitle, defaultAtom, defaultId, defaultEvents, defaultTarget, defaultFlags, defaultOptions, defaultUrl, defaultNetworkAtom, defaultRefreshInterval, defaultAboutUsTarget);
    }
  }

}
