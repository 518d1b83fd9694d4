/*
 * Converts FillProgressFragment.ReceiveGift values to and from JSON objects with the Gson
 * streaming API, and passes the nine gift values to the parent constructor. The nested adapter
 * writes nine keys: six common ones with an e_ prefix, followed by t, tc and bc. Its read accepts
 * those keys, plus long names for the first six. Delegate adapters come from the shared Gson
 * instance on first use and stay cached in fields. Read starts from per-adapter defaults, of which
 * only atom and flags can be changed by setters, and ends by building an
 * AutoValue_FillProgressFragment_ReceiveGift.
 */
package ir.quavilin.peltetia.universe.pointing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Auto generated gson parser
 */ 
@SuppressWarnings("all")
abstract class $AutoValue_FillProgressFragment_ReceiveGift extends $$AutoValue_FillProgressFragment_ReceiveGift {
  /**
   * One instance keeps its delegate cache and its defaults, so defaults set on it apply to every
   * later read through it.
   */
  public static final class ReceiveGiftTypeAdapter extends TypeAdapter<FillProgressFragment.ReceiveGift>{
    
    private final Gson gson;
    
    /**
     * Lazily filled caches, volatile so a stored adapter is visible to other threads. Concurrent
     * misses may each fetch an adapter, and the last store is kept.
     */
    private volatile TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter;
    
    /**
     * Shared by id, title, titleColor and backgroundColor.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    
    private volatile TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventListAdapter;
    
    private volatile TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter;
    
    private volatile TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter;
    
    /**
     * Used only for options in this adapter.
     */
    private volatile TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter;
    
    /**
     * Stores the Gson instance; delegates are resolved later, on the first non-null value of each
     * type.
     */
    public ReceiveGiftTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null gift becomes JSON null. Otherwise one object is written with the nine keys in a fixed
     * order, and nullValue is called for each null property. Such a key may then be dropped if the
     * writer does not serialize nulls.
     */
    @Override
    public void write(JsonWriter jsonWriter, FillProgressFragment.ReceiveGift gift) throws IOException {
      if (gift == null) {
        jsonWriter.nullValue();
        return;
      }
      // Read accepts the keys in any order, so the order of the blocks here affects only the
      // output text.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (gift.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile cache is copied into a local so the null check and the use see the same
        // adapter. Each block below repeats this with its own cache.
        TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, gift.getAtom());
      }
      jsonWriter.name("e_i");
      if (gift.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, gift.getId());
      }
      jsonWriter.name("e_e");
      if (gift.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventListAdapter = this.eventListAdapter;
        if (eventListAdapter == null) {
          // The lookup by parameterized type returns a wildcard-typed adapter, so it is cast to
          // the List of Event adapter type.
          eventListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.analytics.core.Event.class));
          this.eventListAdapter = eventListAdapter;
        }
        eventListAdapter.write(jsonWriter, gift.getEvents());
      }
      jsonWriter.name("e_t");
      if (gift.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, gift.getTarget());
      }
      jsonWriter.name("e_f");
      if (gift.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, gift.getFlags());
      }
      jsonWriter.name("e_o");
      if (gift.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter = this.elementListAdapter;
        if (elementListAdapter == null) {
          elementListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.universe.core.element.Element.class));
          this.elementListAdapter = elementListAdapter;
        }
        elementListAdapter.write(jsonWriter, gift.getOptions());
      }
      // The keys t, tc and bc hold the gift's title, title color and background color, all written
      // through the shared string adapter.
      jsonWriter.name("t");
      if (gift.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, gift.getTitle());
      }
      jsonWriter.name("tc");
      if (gift.getTitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, gift.getTitleColor());
      }
      jsonWriter.name("bc");
      if (gift.getBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, gift.getBackgroundColor());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for JSON null. Otherwise it collects values for known keys, skips unknown keys,
     * and builds the gift. Example: {"id": "a", "e_i": "b", "tc": null} gives id b, because the
     * later key wins. titleColor stays at its null default, because the null value is consumed and
     * ignored.
     */
    @Override
    public FillProgressFragment.ReceiveGift read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults, so absent or null keys leave atom and flags at any value
      // set by the setters, and leave the rest null.
      com.peltetia.lib.universe.core.atom.Atom atom = this.defaultAtom;
      java.lang.String id = this.defaultId;
      java.util.List<com.peltetia.lib.analytics.core.Event> events = this.defaultEvents;
      com.peltetia.lib.universe.core.element.Element target = this.defaultTarget;
      com.peltetia.lib.universe.core.misc.flag.Flags flags = this.defaultFlags;
      java.util.List<com.peltetia.lib.universe.core.element.Element> options = this.defaultOptions;
      java.lang.String title = this.defaultTitle;
      java.lang.String titleColor = this.defaultTitleColor;
      java.lang.String backgroundColor = this.defaultBackgroundColor;
      while (jsonReader.hasNext()) {
        java.lang.String _name = jsonReader.nextName();
        // Nulls never reach a delegate, and consuming them keeps the reader on the next name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The long names atom through options and their e_ forms map to the same property; t, tc
        // and bc have no alias.
        switch (_name) {
          case "atom":
          case "e_a":{
            TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e":{
            TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventListAdapter = this.eventListAdapter;
            if (eventListAdapter == null) {
              eventListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.analytics.core.Event.class));
              this.eventListAdapter = eventListAdapter;
            }
            events = eventListAdapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t":{
            TypeAdapter<com.peltetia.lib.universe.core.element.Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f":{
            TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o":{
            TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> elementListAdapter = this.elementListAdapter;
            if (elementListAdapter == null) {
              elementListAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, com.peltetia.lib.universe.core.element.Element.class));
              this.elementListAdapter = elementListAdapter;
            }
            options = elementListAdapter.read(jsonReader);
            break;
          }
          // The values for t, tc and bc are read as strings; each assignment replaces any earlier
          // value from a duplicate key.
          case "t":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            title = stringAdapter.read(jsonReader);
            break;
          }
          case "tc":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            titleColor = stringAdapter.read(jsonReader);
            break;
          }
          case "bc":{
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            backgroundColor = stringAdapter.read(jsonReader);
            break;
          }
          // Skips the full value of any unknown key, whether nested or not.
          default:{
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace once no names remain.
      jsonReader.endObject();
      // The argument order must match the constructor's. Title, titleColor and backgroundColor are
      // all String, so a swap would still compile and mix up the values.
      return new AutoValue_FillProgressFragment_ReceiveGift(atom, id, events, target, flags, options, title, titleColor, backgroundColor);
    }
    
    /**
     * Set to null at construction, even though declared after read.
     */
    private com.peltetia.lib.universe.core.atom.Atom defaultAtom = null;
    
    private java.lang.String defaultId = null;
    
    private java.util.List<com.peltetia.lib.analytics.core.Event> defaultEvents = null;
    
    private com.peltetia.lib.universe.core.element.Element defaultTarget = null;
    
    private com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags = null;
    
    private java.util.List<com.peltetia.lib.universe.core.element.Element> defaultOptions = null;
    
    private java.lang.String defaultTitle = null;
    
    private java.lang.String defaultTitleColor = null;
    
    private java.lang.String defaultBackgroundColor = null;
    
    /**
     * Sets the atom used when the input has no non-null atom key, returning this so calls can
     * chain. It must be called before read to take effect.
     */
    public ReceiveGiftTypeAdapter setDefaultAtom(com.peltetia.lib.universe.core.atom.Atom atom) {
      this.defaultAtom = atom;
      return this;
    }
    
    /**
     * Sets the default flags the same way, for input with no non-null flags key, and also returns
     * this.
     */
    public ReceiveGiftTypeAdapter setDefaultFlags(com.peltetia.lib.universe.core.misc.flag.Flags flags) {
      this.defaultFlags = flags;
      return this;
    }
    
  }
  /**
   * Takes the nine gift values in read's order and passes them unchanged to the parent
   * constructor.
   */
  $AutoValue_FillProgressFragment_ReceiveGift(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      java.lang.String title,
      java.lang.String titleColor,
      java.lang.String backgroundColor) {
    super(atom, id, events, target, flags, options, title, titleColor, backgroundColor);
  }
}
