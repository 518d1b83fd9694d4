/*
 * Converts InfiniteCoverSuggestedApp values to and from JSON with Gson. write emits one object
 * holding all fifteen properties under short keys, in a fixed order, and writes an explicit null
 * for each absent value. read walks the object's keys in any order and fills locals that start
 * from per-adapter defaults. It then builds an AutoValue_InfiniteCoverSuggestedApp from them.
 * Nested types are handled by adapters looked up from the injected Gson on first use and cached in
 * fields that write and read share.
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

abstract class $AutoValue_InfiniteCoverSuggestedApp extends $$AutoValue_InfiniteCoverSuggestedApp {

  /**
   * Passes all fifteen values unchanged, in declaration order, to the superclass; the adapter and
   * the parcel code build instances with this same argument order.
   */
  $AutoValue_InfiniteCoverSuggestedApp(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Header header,
      List<Element> elements,
      String imageUrl,
      String backgroundColor,
      String headerColor,
      String label,
      String textColor,
      String title,
      String titleColor) {
    super(atom, id, events, target, flags, options, header, elements, imageUrl, backgroundColor, headerColor, label, textColor, title, titleColor);
  }
  
  /**
   * Gson TypeAdapter for the value type; each instance keeps its own cache of delegate adapters
   * and its own defaults, so call setDefaultFlags before the adapter is used to read.
   */
  public static final class InfiniteCoverSuggestedAppAdapter extends TypeAdapter<InfiniteCoverSuggestedApp> {

    /**
     * Source of every delegate adapter, so nested Atom, Element, Flags and Header values are
     * serialized by whatever adapters this Gson instance provides.
     */
    private final Gson gson;

    public InfiniteCoverSuggestedAppAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, InfiniteCoverSuggestedApp object) throws IOException {
      // A null value becomes a JSON null rather than an empty object, and read turns a JSON null
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every name is written even when its value is null, so the output always carries all
      // fifteen keys in this order.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Lazy lookup: the adapter is fetched from Gson the first time an atom is written or read,
        // then reused from the volatile field; two threads racing here may both fetch it, and the
        // later store wins.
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
        // One String adapter, cached in stringAdapter, serves id and all seven string properties.
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event> > avdapert = this.eventListAdapter;
        if (avdapert == null) {
          // The unchecked cast is needed because getParameterized returns a TypeToken of unknown
          // type; the token still describes List<Event>, so Gson returns an adapter for a list of
          // Event.
          this.eventListAdapter = avdapert = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        avdapert.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> adapter = this.elementAdapter;
        if (adapter == null) {
          this.elementAdapter = adapter = gson.getAdapter(Element.class);
        }
        adapter.write(jsonWriter, object.getTarget());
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
        // options and elements share elementListAdapter because both are List<Element>; whichever
        // is serialized or parsed first fills the cache.
        TypeAdapter<List<Element>> optionsAdapter = this.elementListAdapter;
        if (optionsAdapter == null) {
          this.elementListAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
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
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> elementAdapter = this.elementListAdapter;
        if (elementAdapter == null) {
          this.elementListAdapter = elementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        elementAdapter.write(jsonWriter, object.getElements());
      }
      // The image URL is written under "c", the key that read stores in the local named color.
      jsonWriter.name("c");
      if (object.getImageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> colorAdapter = this.stringAdapter;
        if (colorAdapter == null) {
          this.stringAdapter = colorAdapter = gson.getAdapter(String.class);
        }
        colorAdapter.write(jsonWriter, object.getImageUrl());
      }
      jsonWriter.name("bc");
      if (object.getBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> backgroundColorAdapter = this.stringAdapter;
        if (backgroundColorAdapter == null) {
          this.stringAdapter = backgroundColorAdapter = gson.getAdapter(String.class);
        }
        backgroundColorAdapter.write(jsonWriter, object.getBackgroundColor());
      }
      jsonWriter.name("hc");
      if (object.getHeaderColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> textColorAdapter = this.stringAdapter;
        if (textColorAdapter == null) {
          this.stringAdapter = textColorAdapter = gson.getAdapter(String.class);
        }
        textColorAdapter.write(jsonWriter, object.getHeaderColor());
      }
      // label goes under "il" and textColor under "ir"; read stores these keys in the locals
      // iconLeft and iconRight, which fill the same constructor slots.
      jsonWriter.name("il");
      if (object.getLabel() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> titleAdapter = this.stringAdapter;
        if (titleAdapter == null) {
          this.stringAdapter = titleAdapter = gson.getAdapter(String.class);
        }
        titleAdapter.write(jsonWriter, object.getLabel());
      }
      jsonWriter.name("ir");
      if (object.getTextColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> titleColorAdapter = this.stringAdapter;
        if (titleColorAdapter == null) {
          this.stringAdapter = titleColorAdapter = gson.getAdapter(String.class);
        }
        titleColorAdapter.write(jsonWriter, object.getTextColor());
      }
      jsonWriter.name("t");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> LabelAdapter = this.stringAdapter;
        if (LabelAdapter == null) {
          this.stringAdapter = LabelAdapter = gson.getAdapter(String.class);
        }
        LabelAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("tc");
      if (object.getTitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> textColorAdapter = this.stringAdapter;
        if (textColorAdapter == null) {
          this.stringAdapter = textColorAdapter = gson.getAdapter(String.class);
        }
        textColorAdapter.write(jsonWriter, object.getTitleColor());
      }
      jsonWriter.endObject();
    }

    @Override
    public InfiniteCoverSuggestedApp read(JsonReader jsonReader) throws IOException {
      // A JSON null yields null without opening an object, matching what write emits for a null
      // value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default field, so a key missing from the JSON leaves the
      // default in place; every default is null unless setDefaultFlags supplied flags.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Header header = defaultHeader;
      List<Element> elements = defaultElements;
      String color = defaultImageUrl;
      String backgroundColor = defaultBackgroundColor;
      String headerColor = defaultHeaderColor;
      String iconLeft = defaultLabel;
      String iconRight = defaultTextColor;
      String title = defaultTitle;
      String titleColor = defaultTitleColor;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so {"e_f": null} keeps defaultFlags rather
        // than replacing it with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, or a short key and its long alias both appear, the value read last
        // wins.
        switch (_name) {
          // The first six properties accept both the short key that write emits and a long name;
          // the keys from "h" onward are accepted only in their short form.
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
            if (atomTypeAdapter == null) {
              this.atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomTypeAdapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            id = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event> > setElementTypeAdapter = this.eventListAdapter;
            if (setElementTypeAdapter == null) {
              this.eventListAdapter = setElementTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = setElementTypeAdapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> elementTypeAdapter = this.elementAdapter;
            if (elementTypeAdapter == null) {
              this.elementAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
            }
            target = elementTypeAdapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> listPageTypeAdapter = this.flagsAdapter;
            if (listPageTypeAdapter == null) {
              this.flagsAdapter = listPageTypeAdapter = gson.getAdapter(Flags.class);
            }
            flags = listPageTypeAdapter.read(jsonReader);
            break;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element> > optionElementsTypeAdapter = this.elementListAdapter;
            if (optionElementsTypeAdapter == null) {
              this.elementListAdapter = optionElementsTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionElementsTypeAdapter.read(jsonReader);
            break;
          }
          case "h": {
            TypeAdapter<Header> headerTypeAdapter = this.headerAdapter;
            if (headerTypeAdapter == null) {
              this.headerAdapter = headerTypeAdapter = gson.getAdapter(Header.class);
            }
            header = headerTypeAdapter.read(jsonReader);
            break;
          }
          case "e": {
            TypeAdapter<List<Element> > elementsTypeAdapter = this.elementListAdapter;
            if (elementsTypeAdapter == null) {
              this.elementListAdapter = elementsTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            elements = elementsTypeAdapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            color = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "bc": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            backgroundColor = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "hc": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            headerColor = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "il": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            iconLeft = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "ir": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            iconRight = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "t": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            title = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "tc": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            titleColor = stringTypeAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields do
          // not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace; the loop has already read every name and value.
      jsonReader.endObject();
      // Arguments follow the constructor's order: color carries the image URL, iconLeft the label
      // and iconRight the text color.
      return new AutoValue_InfiniteCoverSuggestedApp(atom, id, events, target, flags, options, header, elements, color, backgroundColor, headerColor, iconLeft, iconRight, title, titleColor);
    }
    
    /**
     * Sets the flags that read falls back to when the JSON has no flags key or a null one; it has
     * no effect on write and returns this for chaining.
     */
    public InfiniteCoverSuggestedAppAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
    /**
     * Delegate adapters, filled lazily by write and read; volatile so an adapter stored by one
     * thread is visible to others.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventListAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementListAdapter;
    private volatile TypeAdapter<Header> headerAdapter;
    /**
     * Fallback values for read; only defaultFlags has a setter, so the rest stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Header defaultHeader = null;
    private List<Element> defaultElements = null;
    private String defaultImageUrl = null;
    private String defaultBackgroundColor = null;
    private String defaultHeaderColor = null;
    private String defaultLabel = null;
    private String defaultTextColor = null;
    private String defaultTitle = null;
    private String defaultTitleColor = null;
  }
}
