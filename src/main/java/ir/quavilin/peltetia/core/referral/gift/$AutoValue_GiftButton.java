/*
 * Converts GiftButton values to and from JSON objects using Gson's streaming API.
 * GiftButtonTypeAdapter.write emits every property under a fixed short key. read walks the
 * object's members in any order, starts each property at a per-adapter default, overwrites it from
 * matching keys and passes the collected values to the AutoValue_GiftButton constructor. Adapters
 * for member types are looked up from the shared Gson instance on first use and cached in the
 * adapter's fields, so one adapter instance serves repeated calls. Defaults set through the two
 * setters affect only later read calls on that same instance.
 */
package ir.quavilin.peltetia.core.referral.gift;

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

@SuppressWarnings({"unchecked", "AutoValue", "MismatchedReadAndWriteOfArray", "ImplicitArrayToString"})
abstract class $AutoValue_GiftButton extends $$AutoValue_GiftButton {
   
  // Takes the fourteen properties in the same order that read passes them and passes them on
  // unchanged to the superclass constructor; keep this order in step with the constructor call at
  // the end of read.
  $AutoValue_GiftButton(final String header, final String subtitle, final Atom atom, final String id, final List<Event> events, final Element target, final Flags flags, final List<Element> options, final String title, final boolean autoTap, final String titleColor, final String backgroundColor, final String message, final String url) {
    super(header, subtitle, atom, id, events, target, flags, options, title, autoTap, titleColor, backgroundColor, message, url);
  }
  
  
  // Holds no GiftButton state, only the Gson used to resolve member adapters, the lazily cached
  // member adapters and the defaults that read starts from.
  public static final class GiftButtonTypeAdapter extends TypeAdapter<GiftButton> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled the first time write or read needs that type. volatile
     * makes a stored adapter visible to other threads; two threads racing on an empty cache may
     * both call gson.getAdapter and each store its result, the later store replacing the earlier
     * one.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Starting values for read: a key that is absent or holds JSON null leaves its property at
     * this value. Only defaultAtom and defaultFlags have setters, so the others stay null and
     * defaultAutoTap stays false.
     */
    private String defaultHeader = null;
    private String defaultSubtitle = null;
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultTitle = null;
    private boolean defaultAutoTap = false;
    private String defaultTitleColor = null;
    private String defaultBackgroundColor = null;
    private String defaultMessage = null;
    private String defaultUrl = null;
    public GiftButtonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }
    
    /**
     * Returns this so setters can be chained, as in new
     * GiftButtonTypeAdapter(gson).setDefaultAtom(a).setDefaultFlags(f). The field is a plain
     * field, so a value set on one thread is not guaranteed visible to read on another without
     * outside synchronization.
     */
    public GiftButtonTypeAdapter setDefaultAtom(final Atom atom) {
      this.defaultAtom = atom;
      return this;
    }
    
    /**
     * Sets the flags that read produces when the JSON has no non-null e_f or flags member; passing
     * null restores the null starting value.
     */
    public GiftButtonTypeAdapter setDefaultFlags(final Flags flags) {
      this.defaultFlags = flags;
      return this;
    }
    
    /**
     * Writes one JSON object whose keys always come in the same order. Each null reference
     * property goes through nullValue rather than being left out here; whether that name and null
     * reach the output is decided by the JsonWriter's serializeNulls setting.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final GiftButton object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The tde key carries getTourDescriptor() and tvi carries getTourId(); read stores these
      // same keys into the first two constructor arguments, header and subtitle.
      jsonWriter.name("tde");
      if (object.getTourDescriptor() == null) {
        jsonWriter.nullValue();
      } else {
        // Lazy lookup used for every member: copy the volatile field into a local, resolve through
        // gson only while it is still null, then cache it. Working from the local keeps this call
        // on one adapter even if another thread stores a different instance meanwhile.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourDescriptor());
      }
      jsonWriter.name("tvi");
      if (object.getTourId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourId());
      }
      // Shared element properties are written only under their e_ prefixed keys, although read
      // also accepts the plain names atom, id, events, target, flags and options.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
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
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // A List<Event> type cannot be written as a class literal, so the element type is
          // carried by TypeToken.getParameterized; the cast is unchecked because getAdapter
          // returns a wildcard-typed adapter for that token.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(Flags.class);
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
          optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("tt");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      // autoTap is a primitive boolean, so there is no null branch and the at key always carries
      // true or false, boxed for the Boolean adapter.
      jsonWriter.name("at");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isAutoTap());
      jsonWriter.name("tc");
      if (object.getTitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitleColor());
      }
      jsonWriter.name("bc");
      if (object.getBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getBackgroundColor());
      }
      jsonWriter.name("m");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getMessage());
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
      jsonWriter.endObject();
    }
    
    /**
     * Reads one JSON object or a JSON null. Members may come in any order and unknown keys are
     * ignored, so output from write reads back, and the plain-named aliases of the element keys
     * are understood as well.
     */
    @Override
    @SuppressWarnings({"unchecked", "CheckReturnValue"})
    public GiftButton read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null instead of an object; the token is consumed so the
      // reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property starts from its default, so a key absent from the JSON needs no fallback
      // step after the loop.
      String header = this.defaultHeader;
      String subtitle = this.defaultSubtitle;
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      String title = this.defaultTitle;
      boolean autoTap = this.defaultAutoTap;
      String titleColor = this.defaultTitleColor;
      String backgroundColor = this.defaultBackgroundColor;
      String message = this.defaultMessage;
      String url = this.defaultUrl;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and skipped before the switch, so it never
        // clears a default. Example: after setDefaultFlags(f), reading {"e_f": null} still yields
        // flags f.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case overwrites its local, so when a key repeats or both spellings of a property
        // appear, the last one in the stream wins: {"id":"a","e_i":"b"} gives id "b".
        switch (_name) {
          case "tde": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            header = stringAdapter.read(jsonReader);
            break;
          }
          case "tvi": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            subtitle = stringAdapter.read(jsonReader);
            break;
          }
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            break;
          }
          case "tt": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            title = stringAdapter.read(jsonReader);
            break;
          }
          case "at": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // The Boolean returned here is unboxed into autoTap; a JSON null cannot reach this
            // line because null members were skipped above.
            autoTap = booleanAdapter.read(jsonReader);
            break;
          }
          case "tc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            titleColor = stringAdapter.read(jsonReader);
            break;
          }
          case "bc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            backgroundColor = stringAdapter.read(jsonReader);
            break;
          }
          case "m": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            message = stringAdapter.read(jsonReader);
            break;
          }
          case "u": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            url = stringAdapter.read(jsonReader);
            break;
          }
          // Unknown keys, including any nested object or array they hold, are skipped whole so the
          // reader stays aligned on the next member name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject needs the reader to be at the closing brace. After the loop it is, because every
      // member value was consumed by a case, by the null check or by skipValue.
      jsonReader.endObject();
      // read itself checks no property for null, so properties never present in the JSON reach the
      // constructor as their defaults, which for most of them is null.
      return new AutoValue_GiftButton(
          header,
          subtitle,
          atom,
          id,
          events,
          target,
          flags,
          options,
          title,
          autoTap,
          titleColor,
          backgroundColor,
          message,
          url);
    }
  }
}
