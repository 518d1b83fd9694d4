/*
 * Converts InfiniteCoverApp to and from JSON through a Gson TypeAdapter. write emits all thirteen
 * keys in a fixed order under their short names, writing JSON null for any absent value. read
 * starts each value from a per-adapter default, lets any matching key in any order overwrite it,
 * and skips unknown keys and JSON nulls. At the end it builds an AutoValue_InfiniteCoverApp.
 * Nested values go through adapters fetched from the Gson instance the first time they are needed
 * and then cached in volatile fields.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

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

import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.io.IOException;
import java.util.List;

/**
 * Sits between the value holder and AutoValue_InfiniteCoverApp and adds the nested Gson adapter.
 */
abstract class $AutoValue_InfiniteCoverApp extends $$AutoValue_InfiniteCoverApp {

  /**
   * Passes every argument up unchanged, so the atom and flags null checks in
   * $$AutoValue_InfiniteCoverApp apply here too.
   */
  $AutoValue_InfiniteCoverApp(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<Element> elements,
      String cover,
      String backColor,
      boolean showHeader,
      String text,
      String textColor) {
    super(atom, id, events, target, flags, options, header, elements, cover, backColor, showHeader, text, textColor);
  }

  /**
   * Handles a single InfiniteCoverApp per call; the adapter instance itself keeps only the Gson
   * reference, cached adapters and read defaults.
   */
  public static final class InfiniteCoverAppTypeAdapter extends TypeAdapter<InfiniteCoverApp> {
    private final Gson gson;
    /**
     * Each cache is empty until first use. It is volatile so that an adapter stored by one thread
     * is visible to others; racing threads may each fetch one from Gson.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    /**
     * One List<Element> adapter serves both the "e_o" options and the "e" elements keys.
     */
    private volatile TypeAdapter<List<Element>> elementsAdapter;
    private volatile TypeAdapter<Header> headerAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * These defaults seed read for keys that are missing or null in the input. Only flags has a
     * setter, so the rest stay null, or false for showHeader.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Header defaultHeader = null;
    private List<Element> defaultElements = null;
    private String defaultCover = null;
    private String defaultBackColor = null;
    private boolean defaultShowHeader = false;
    private String defaultText = null;
    private String defaultTextColor = null;

    public InfiniteCoverAppTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so calls can be chained. Supplying non-null flags lets read succeed on input
     * that lacks both "flags" and "e_f".
     */
    public InfiniteCoverAppTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, InfiniteCoverApp object) throws IOException {
      // A null object becomes a JSON null literal rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is always written, even when its value is null, so output has a fixed set of
      // thirteen names.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local so that it is read once. Gson is asked only
        // while the cache is empty, and its answer is stored for later calls.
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
          // The parameterised TypeToken keeps the Event element type so Gson picks a list adapter
          // for Event. The cast is needed because getAdapter returns a wildcard-typed adapter
          // here.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
          targetAdapter = gson.getAdapter(Element.class);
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
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        // options is written through the shared List<Element> adapter, so whichever of "e_o" or
        // "e" comes first fills the cache.
        TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
        if (elementsAdapter == null) {
          elementsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.elementsAdapter = elementsAdapter;
        }
        elementsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("h");
      if (object.getHeader() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Header> headerAdapter = this.headerAdapter;
        if (headerAdapter == null) {
          headerAdapter = gson.getAdapter(Header.class);
          this.headerAdapter = headerAdapter;
        }
        headerAdapter.write(jsonWriter, object.getHeader());
      }
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
        if (elementsAdapter == null) {
          elementsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.elementsAdapter = elementsAdapter;
        }
        elementsAdapter.write(jsonWriter, object.getElements());
      }
      jsonWriter.name("c");
      if (object.color() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.color());
      }
      jsonWriter.name("bc");
      if (object.backgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.backgroundColor());
      }
      jsonWriter.name("sh");
      // No null branch is needed because isShowcase() returns a primitive, which is boxed before
      // it is written.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isShowcase());
      jsonWriter.name("t");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("tc");
      if (object.titleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.titleColor());
      }
      jsonWriter.endObject();
    }

    @Override
    public InfiniteCoverApp read(JsonReader jsonReader) throws IOException {
      // A JSON null input is consumed and yields null instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults, so a missing key leaves the default value. For example,
      // input {"e_a":…} alone keeps showHeader false and flags equal to defaultFlags.
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      Header header = this.defaultHeader;
      List<Element> elements = this.defaultElements;
      String cover = this.defaultCover;
      String backColor = this.defaultBackColor;
      boolean showHeader = this.defaultShowHeader;
      String text = this.defaultText;
      String textColor = this.defaultTextColor;
      // Keys are handled in whatever order they arrive. A repeated key, or both a long name and
      // its short name, means the later value overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and the default kept, so {"sh":null} leaves showHeader
        // false instead of unboxing null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The long names and short keys share one branch, so {"atom":…} and {"e_a":…} read the
          // same way.
          case "atom":
          case "e_a":
            {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = this.gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              atom = atomAdapter.read(jsonReader);
              continue;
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
              continue;
            }
          case "events":
          case "e_e":
            {
              TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
              if (eventsAdapter == null) {
                eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                this.eventsAdapter = eventsAdapter;
              }
              events = eventsAdapter.read(jsonReader);
              continue;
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
              continue;
            }
          case "flags":
          case "e_f":
            {
              TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
              if (flagsAdapter == null) {
                flagsAdapter = this.gson.getAdapter(Flags.class);
                this.flagsAdapter = flagsAdapter;
              }
              flags = flagsAdapter.read(jsonReader);
              continue;
            }
          case "options":
          case "e_o":
            {
              TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
              if (elementsAdapter == null) {
                elementsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.elementsAdapter = elementsAdapter;
              }
              options = elementsAdapter.read(jsonReader);
              continue;
            }
          // From "h" on, only the short key is recognised; a long name such as "header" falls to
          // the default branch and is skipped.
          case "h":
            {
              TypeAdapter<Header> headerAdapter = this.headerAdapter;
              if (headerAdapter == null) {
                headerAdapter = this.gson.getAdapter(Header.class);
                this.headerAdapter = headerAdapter;
              }
              header = headerAdapter.read(jsonReader);
              continue;
            }
          case "e":
            {
              TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
              if (elementsAdapter == null) {
                elementsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.elementsAdapter = elementsAdapter;
              }
              elements = elementsAdapter.read(jsonReader);
              continue;
            }
          case "c":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              cover = stringAdapter.read(jsonReader);
              continue;
            }
          case "bc":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              backColor = stringAdapter.read(jsonReader);
              continue;
            }
          case "sh":
            {
              TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
              if (booleanAdapter == null) {
                booleanAdapter = this.gson.getAdapter(Boolean.class);
                this.booleanAdapter = booleanAdapter;
              }
              // booleanAdapter returns a Boolean that is unboxed here; nulls never reach this
              // point because of the earlier check.
              showHeader = booleanAdapter.read(jsonReader);
              continue;
            }
          case "t":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              text = stringAdapter.read(jsonReader);
              continue;
            }
          case "tc":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              textColor = stringAdapter.read(jsonReader);
              continue;
            }
          // Unknown keys have their whole value skipped, including nested objects or arrays, so
          // the reader stays aligned on the next name.
          default:
            jsonReader.skipValue();
            continue;
        }
      }
      // endObject consumes the closing brace, so a caller reading a surrounding structure can
      // continue after this object.
      jsonReader.endObject();
      // The values go straight to AutoValue_InfiniteCoverApp with no check here, so atom or flags
      // that are still null reach that constructor as null.
      return new AutoValue_InfiniteCoverApp(atom, id, events, target, flags, options, header, elements, cover, backColor, showHeader, text, textColor);
    }
  }
}
