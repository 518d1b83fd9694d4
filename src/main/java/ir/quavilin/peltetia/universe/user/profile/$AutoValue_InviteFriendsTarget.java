/*
 * Converts InviteFriendsTarget values to and from JSON through a Gson TypeAdapter, and forwards
 * the eleven property values of a new instance to its superclass. write emits all eleven
 * properties in a fixed order under short keys, and writes an explicit JSON null for any missing
 * value. read accepts each property under a long name or that short key and skips unknown keys.
 * Every property starts from the adapter's default, so a key that is absent or null leaves the
 * default in place. Delegate adapters are looked up from Gson lazily, cached once per value type,
 * and shared between properties of the same type.
 */
package ir.quavilin.peltetia.universe.user.profile;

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
 * Adds only a forwarding constructor and the nested JSON adapter to its superclass.
 */
abstract class $AutoValue_InviteFriendsTarget extends $$AutoValue_InviteFriendsTarget {

  /**
   * Forwards the eleven values unchanged and in the same order. title, id, url and tde are all
   * Strings, so swapping two of them would still compile but would move values between properties.
   */
  $AutoValue_InviteFriendsTarget(
      final String title,
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final String url,
      final Atom networkAtom,
      final Integer refreshInterval,
      final String tde) {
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
        tde);
  }

  /**
   * Serializes one InviteFriendsTarget per call. The instance holds a Gson reference, cached
   * delegate adapters and per-property defaults, and read copies the defaults into locals so
   * parsing never changes them.
   */
  public static final class InviteFriendsTargetTypeAdapter extends TypeAdapter<InviteFriendsTarget> {

    /**
     * Source of every delegate adapter: property values are written and read by whatever adapters
     * this Gson instance resolves for their types.
     */
    private final Gson gson;

    /**
     * Cached on first use and shared by title, id, url and tde. Each delegate field is volatile
     * and is read once into a local per use; if two threads find it null at the same time, both
     * look it up and the last store is kept.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Atom> atomAdapter;

    /**
     * Looked up with a parameterized List<Event> token so the element type reaches Gson; a plain
     * List.class lookup would lose it.
     */
    private volatile TypeAdapter<List<Event>> eventsAdapter;

    private volatile TypeAdapter<Element> elementAdapter;

    private volatile TypeAdapter<Flags> flagsAdapter;

    /**
     * Holds the List<Element> delegate used for options.
     */
    private volatile TypeAdapter<List<Element>> optionsAdapter;

    private volatile TypeAdapter<Integer> integerAdapter;

    /**
     * Starting values for read; a property whose key is missing or holds JSON null keeps its
     * default. Only atom and flags have setters, so the other nine stay null.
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

    private String defaultTde = null;

    public InviteFriendsTargetTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so calls can be chained, as in new
     * InviteFriendsTargetTypeAdapter(gson).setDefaultAtom(a).setDefaultFlags(f). A later read of
     * an object with no non-null atom or e_a entry then yields atom a.
     */
    public $AutoValue_InviteFriendsTarget.InviteFriendsTargetTypeAdapter setDefaultAtom(Atom defaultAtom) {
      this.defaultAtom = defaultAtom;
      return this;
    }

    /**
     * Chains like setDefaultAtom. The value applies to every later read whose object has no
     * non-null flags or e_f entry.
     */
    public $AutoValue_InviteFriendsTarget.InviteFriendsTargetTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final InviteFriendsTarget object) throws IOException {
      // A null object becomes JSON null rather than an empty object, and read turns that back into
      // null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written even when its value is null, so the output always has eleven entries.
      // Only the short keys are emitted, and read accepts them.
      jsonWriter.beginObject();
      jsonWriter.name("tt");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field into a local means the null check and the write use the same
        // adapter, even if another thread stores one in the meantime.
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
          // The unchecked cast narrows the TypeAdapter<?> that a lookup by a runtime TypeToken
          // returns.
          eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = this.gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, object.getTarget());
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
      // networkAtom reuses the same cached Atom delegate as atom.
      jsonWriter.name("na");
      if (object.getNetworkAtom() == null) {
        jsonWriter.nullValue();
      } else {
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
        // refreshInterval is a boxed Integer, so a missing value is written as null rather than 0.
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(jsonWriter, object.getRefreshInterval());
      }
      jsonWriter.name("tde");
      if (object.getTde() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTde());
      }
      jsonWriter.endObject();
    }

    @Override
    public InviteFriendsTarget read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields null, and the token is consumed so the reader
      // can move on.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Copying the defaults into locals keeps the adapter's fields unchanged. Defaults therefore
      // apply afresh on each call, and parsed values never leak into later reads.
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
      String defaultTde = this.defaultTde;
      // Keys may arrive in any order. If one property appears twice, as in {"title":"A","tt":"B"},
      // the later value B wins.
      while (jsonReader.hasNext()) {
        final String nextName = jsonReader.nextName();
        // An explicit JSON null is consumed and leaves the property at its default: after
        // setDefaultAtom(a), {"e_a":null} still yields atom a.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          // Each property is accepted under its long name and its short key.
          switch (nextName) {
            default: {
              // The whole value of an unknown key is skipped, nested content included, so the
              // reader stays positioned on the next key.
              jsonReader.skipValue();
              continue;
            }
            case "title":
            case "tt": {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              defaultTitle = stringAdapter.read(jsonReader);
              break;
            }
            case "atom":
            case "e_a": {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = this.gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              defaultAtom = atomAdapter.read(jsonReader);
              break;
            }
            case "id":
            case "e_i": {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              defaultId = stringAdapter.read(jsonReader);
              break;
            }
            case "events":
            case "e_e": {
              TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
              if (eventsAdapter == null) {
                eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                this.eventsAdapter = eventsAdapter;
              }
              defaultEvents = eventsAdapter.read(jsonReader);
              break;
            }
            case "target":
            case "e_t": {
              TypeAdapter<Element> elementAdapter = this.elementAdapter;
              if (elementAdapter == null) {
                elementAdapter = this.gson.getAdapter(Element.class);
                this.elementAdapter = elementAdapter;
              }
              defaultTarget = elementAdapter.read(jsonReader);
              break;
            }
            case "flags":
            case "e_f": {
              TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
              if (flagsAdapter == null) {
                flagsAdapter = this.gson.getAdapter(Flags.class);
                this.flagsAdapter = flagsAdapter;
              }
              defaultFlags = flagsAdapter.read(jsonReader);
              break;
            }
            case "options":
            case "e_o": {
              TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
              if (optionsAdapter == null) {
                optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.optionsAdapter = optionsAdapter;
              }
              defaultOptions = optionsAdapter.read(jsonReader);
              break;
            }
            case "url":
            case "u": {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              defaultUrl = stringAdapter.read(jsonReader);
              break;
            }
            case "network_atom":
            case "na": {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = this.gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              defaultNetworkAtom = atomAdapter.read(jsonReader);
              break;
            }
            case "refresh_interval":
            case "ri": {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = this.gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              defaultRefreshInterval = integerAdapter.read(jsonReader);
              break;
            }
            // tde is accepted only under this one key.
            case "tde": {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              defaultTde = stringAdapter.read(jsonReader);
              break;
            }
          }
        }
      }
      // Consumes the closing brace once the loop has read every remaining key.
      jsonReader.endObject();
      // Builds the result from the final values in constructor order. No property is required, so
      // an empty object {} produces an instance that holds only the defaults.
      return new AutoValue_InviteFriendsTarget(defaultTitle, defaultAtom, defaultId, defaultEvents, defaultTarget, defaultFlags, defaultOptions, defaultUrl, defaultNetworkAtom, defaultRefreshInterval, defaultTde);
    }
  }
}
