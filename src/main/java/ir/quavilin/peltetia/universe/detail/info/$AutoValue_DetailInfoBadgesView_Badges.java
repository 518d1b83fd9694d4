/*
 * Converts Badges values to and from JSON with Gson. The abstract class only hands its seven
 * constructor arguments to its superclass, and the nested adapter does the JSON work. write emits
 * every field under a short key. read accepts either that short key or a longer name, then builds
 * an AutoValue_DetailInfoBadgesView_Badges. The per-field adapters are fetched from the shared
 * Gson instance on first use and cached in fields that both write and read reuse.
 */
package ir.quavilin.peltetia.universe.detail.info;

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

abstract class $AutoValue_DetailInfoBadgesView_Badges extends $$AutoValue_DetailInfoBadgesView_Badges {

  $AutoValue_DetailInfoBadgesView_Badges(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final boolean hasIab) {
    super(atom, id, events, target, flags, options, hasIab);
  }

  /**
   * Gson adapter for Badges. One instance can serve many writes and reads, because its only
   * mutable state is the lazily filled adapter caches and the defaults.
   */
  public static final class BadgesTypeAdapter extends TypeAdapter<DetailInfoBadgesView.Badges> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled from gson the first time its field is written or read.
     * The fields are volatile, so a filled value is seen by other threads. If two threads fill one
     * at once, both get a usable adapter and one of them is kept.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Boolean> hasIabAdapter;

    /**
     * Starting values for read: a field whose key is missing or holds JSON null keeps its default.
     * Only the flags default can be changed, through setDefaultFlags.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private boolean defaultHasIab = false;

    public BadgesTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override public void write(final JsonWriter jsonWriter, final DetailInfoBadgesView.Badges object) throws IOException {
      // A null Badges becomes a bare JSON null, not an object with null fields.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Null reference fields are written as explicit JSON nulls, so every key is present in the
      // output object.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, so the null check and the write use the same
        // adapter.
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
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          this.idAdapter = idAdapter = gson.getAdapter(String.class);
        }
        idAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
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
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // hasIab is a primitive, so it has no null branch and is always written as true or false.
      // Unlike the other fields, its written key is the same name that read matches.
      jsonWriter.name("hasIab");
      TypeAdapter<Boolean> hasIabAdapter = this.hasIabAdapter;
      if (hasIabAdapter == null) {
        this.hasIabAdapter = hasIabAdapter = gson.getAdapter(Boolean.class);
      }
      hasIabAdapter.write(jsonWriter, Boolean.valueOf(object.hasIab()));
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override public DetailInfoBadgesView.Badges read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      boolean hasIab = defaultHasIab;
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // An explicit null value is consumed and ignored, so the field keeps its default. For
        // example, {"e_f": null} leaves flags at defaultFlags rather than setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each reference field accepts both its long name and its short key. If both appear, the
        // later one wins, so {"id":"a","e_i":"b"} yields id "b".
        switch (name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          case "id":
          case "e_i":
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              this.idAdapter = idAdapter = gson.getAdapter(String.class);
            }
            id = idAdapter.read(jsonReader);
            continue;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          case "target":
          case "e_t":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          case "flags":
          case "e_f":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          case "options":
          case "e_o":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          case "hasIab":
            TypeAdapter<Boolean> hasIabAdapter = this.hasIabAdapter;
            if (hasIabAdapter == null) {
              this.hasIabAdapter = hasIabAdapter = gson.getAdapter(Boolean.class);
            }
            // The earlier NULL check keeps a JSON null from reaching this unboxing into the
            // primitive.
            hasIab = hasIabAdapter.read(jsonReader);
            continue;
          // Keys this adapter does not know are skipped together with their whole value, so extra
          // fields in the input do not stop the read.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // All seven values go to the concrete class in the same order as the constructor above.
      return new AutoValue_DetailInfoBadgesView_Badges(atom, id, events, target, flags, options, hasIab);
    }
    
    /**
     * Replaces the flags used when the input has no flags key or a null one. It affects only later
     * reads and returns this adapter so the call can be chained.
     */
    public $AutoValue_DetailInfoBadgesView_Badges.BadgesTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }
}
