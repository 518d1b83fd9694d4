/*
 * Adds Gson support for ListBackground: a constructor that passes all sixteen values up, and a
 * TypeAdapter that writes and reads the JSON object. write emits every property under its short
 * key. read accepts the short or the long key, keeps the default for a key that is absent or null,
 * skips unknown keys, and builds an AutoValue_ListBackground from what it collected. Adapters for
 * the field types come from the supplied Gson on first use and are cached in volatile fields that
 * both directions share.
 */
package com.peltetia.lib.universe.list.listbackground;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.list.ListElement;

import java.io.IOException;
import java.util.List;

/**
 * Sits between the value class and the concrete type and adds only the nested adapter; its
 * constructor forwards every argument unchanged, so the parent's required-field checks still
 * apply.
 */
abstract class $AutoValue_ListBackground extends $$AutoValue_ListBackground {

  $AutoValue_ListBackground(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<Element> elements,
      ListElement.Pagination pagination,
      Color color,
      Integer height,
      Padding padding,
      Padding spaceDecoration,
      String layoutManager,
      Integer spanCount,
      Integer columnWidth,
      Image background) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        elements,
        pagination,
        color,
        height,
        padding,
        spaceDecoration,
        layoutManager,
        spanCount,
        columnWidth,
        background);
  }

  /**
   * One instance serves repeated reads and writes; the cached sub-adapters and the default values
   * are instance state kept between calls.
   */
  public static final class ListBackgroundTypeAdapter extends TypeAdapter<ListBackground> {
    /**
     * Each cached adapter starts null and is filled the first time a property of that type is
     * written or read. Several are shared: stringAdapter serves id and layoutManager,
     * integerAdapter serves height, spanCount and columnWidth, and paddingAdapter serves padding
     * and spaceDecoration.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementListAdapter;
    private volatile TypeAdapter<ListElement.Pagination> paginationAdapter;
    private volatile TypeAdapter<Color> colorAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Padding> paddingAdapter;
    private volatile TypeAdapter<Image> imageAdapter;
    private final Gson gson;
    /**
     * Starting values that read uses for keys that are absent or explicitly null. Only flags and
     * pagination have setters in this class; the others stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private List<Element> defaultElements = null;
    private ListElement.Pagination defaultPagination = null;
    private Color defaultColor = null;
    private Integer defaultHeight = null;
    private Padding defaultPadding = null;
    private Padding defaultSpaceDecoration = null;
    private String defaultLayoutManager = null;
    private Integer defaultSpanCount = null;
    private Integer defaultColumnWidth = null;
    private Image defaultBackground = null;

    /**
     * Gson supplies the adapters for Atom, Element, Image and the other field types, so their JSON
     * form depends on how that instance was configured.
     */
    public ListBackgroundTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Lets JSON that omits flags still yield an instance, since flags is required by the value
     * type; returns this for chaining.
     */
    public ListBackgroundTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    /**
     * Same role as setDefaultFlags for the required pagination property.
     */
    public ListBackgroundTypeAdapter setDefaultPagination(ListElement.Pagination pagination) {
      this.defaultPagination = pagination;
      return this;
    }

    /**
     * A null object becomes JSON null. Otherwise every key is named, and a null property gets
     * nullValue; whether that key then appears in the output depends on the JsonWriter's
     * serializeNulls setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, ListBackground object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local. If two threads race here, each may fetch
        // the adapter from gson, and the last assignment stays in the field.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // List<Event> needs a parameterized TypeToken so Gson resolves an adapter for the
          // element type; the cast back to the list type is unchecked.
          eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = this.elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        // options and elements share elementListAdapter; whichever property is written or read
        // first fills the cache for both.
        TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
        if (elementListAdapter == null) {
          elementListAdapter = this.elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        elementListAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
        if (elementListAdapter == null) {
          elementListAdapter = this.elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        elementListAdapter.write(jsonWriter, object.getElements());
      }
      jsonWriter.name("p");
      if (object.getPagination() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ListElement.Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          paginationAdapter = this.paginationAdapter = gson.getAdapter(ListElement.Pagination.class);
        }
        paginationAdapter.write(jsonWriter, object.getPagination());
      }
      jsonWriter.name("c");
      if (object.getColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
        }
        colorAdapter.write(jsonWriter, object.getColor());
      }
      jsonWriter.name("h");
      if (object.getHeight() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.getHeight());
      }
      jsonWriter.name("pd");
      if (object.getPadding() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
        if (paddingAdapter == null) {
          paddingAdapter = this.paddingAdapter = gson.getAdapter(Padding.class);
        }
        paddingAdapter.write(jsonWriter, object.getPadding());
      }
      // spaceDecoration has the same Padding type as padding and reuses its cached adapter.
      jsonWriter.name("sd");
      if (object.getSpaceDecoration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
        if (paddingAdapter == null) {
          paddingAdapter = this.paddingAdapter = gson.getAdapter(Padding.class);
        }
        paddingAdapter.write(jsonWriter, object.getSpaceDecoration());
      }
      jsonWriter.name("lm");
      if (object.getLayoutManager() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getLayoutManager());
      }
      jsonWriter.name("sc");
      if (object.getSpanCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.getSpanCount());
      }
      jsonWriter.name("cw");
      if (object.getColumnWidth() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.getColumnWidth());
      }
      // background is required by the value type, yet it gets the same null guard here as every
      // other property.
      jsonWriter.name("b");
      if (object.getBackground() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image> imageAdapter = this.imageAdapter;
        if (imageAdapter == null) {
          imageAdapter = this.imageAdapter = gson.getAdapter(Image.class);
        }
        imageAdapter.write(jsonWriter, object.getBackground());
      }
      jsonWriter.endObject();
    }

    /**
     * Mirrors write but is more lenient: it takes either key spelling and any key order, and it
     * tolerates missing keys by falling back to defaults.
     */
    @Override
    @SuppressWarnings("unchecked") // Unchecked cast from TypeToken
    public ListBackground read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and read returns null instead of an instance.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default and is overwritten only by a non-null JSON value for
      // one of its two keys.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      List<Element> elements = defaultElements;
      ListElement.Pagination pagination = defaultPagination;
      Color color = defaultColor;
      Integer height = defaultHeight;
      Padding padding = defaultPadding;
      Padding spaceDecoration = defaultSpaceDecoration;
      String layoutManager = defaultLayoutManager;
      Integer spanCount = defaultSpanCount;
      Integer columnWidth = defaultColumnWidth;
      Image background = defaultBackground;
      // Duplicate keys are not rejected: a later occurrence, under either spelling, overwrites an
      // earlier one. Example: {"h":10,"height":20} yields height 20.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped, so the property keeps its default rather
        // than becoming null. For example, {"p":null} after setDefaultPagination yields that
        // default pagination.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case pairs the long key with the short one, matching the alternate and value of the
        // getters' SerializedName annotations.
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = this.elementAdapter = gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
            if (elementListAdapter == null) {
              elementListAdapter = this.elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = elementListAdapter.read(jsonReader);
            continue;
          }
          case "elements":
          case "e": {
            TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
            if (elementListAdapter == null) {
              elementListAdapter = this.elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            elements = elementListAdapter.read(jsonReader);
            continue;
          }
          case "pagination":
          case "p": {
            TypeAdapter<ListElement.Pagination> paginationAdapter = this.paginationAdapter;
            if (paginationAdapter == null) {
              paginationAdapter = this.paginationAdapter = gson.getAdapter(ListElement.Pagination.class);
            }
            pagination = paginationAdapter.read(jsonReader);
            continue;
          }
          case "color":
          case "c": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
            }
            color = colorAdapter.read(jsonReader);
            continue;
          }
          case "height":
          case "h": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
            }
            height = integerAdapter.read(jsonReader);
            continue;
          }
          case "padding":
          case "pd": {
            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
            if (paddingAdapter == null) {
              paddingAdapter = this.paddingAdapter = gson.getAdapter(Padding.class);
            }
            padding = paddingAdapter.read(jsonReader);
            continue;
          }
          case "space_decoration":
          case "sd": {
            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
            if (paddingAdapter == null) {
              paddingAdapter = this.paddingAdapter = gson.getAdapter(Padding.class);
            }
            spaceDecoration = paddingAdapter.read(jsonReader);
            continue;
          }
          case "layout_manager":
          case "lm": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            layoutManager = stringAdapter.read(jsonReader);
            continue;
          }
          case "span_count":
          case "sc": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
            }
            spanCount = integerAdapter.read(jsonReader);
            continue;
          }
          case "column_width":
          case "cw": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
            }
            columnWidth = integerAdapter.read(jsonReader);
            continue;
          }
          case "background":
          case "b": {
            TypeAdapter<Image> imageAdapter = this.imageAdapter;
            if (imageAdapter == null) {
              imageAdapter = this.imageAdapter = gson.getAdapter(Image.class);
            }
            background = imageAdapter.read(jsonReader);
            continue;
          }
          // The whole value of an unknown key, nested or not, is skipped, so extra properties do
          // not stop the read.
          default:
            jsonReader.skipValue();
        }
      }
      // Unlike buildElement, nothing here checks for missing required values; whatever the locals
      // hold, including null for atom, flags, elements, pagination or background, goes to the
      // constructor as is.
      jsonReader.endObject();
      return new AutoValue_ListBackground(
          atom,
          id,
          events,
          target,
          flags,
          options,
          elements,
          pagination,
          color,
          height,
          padding,
          spaceDecoration,
          layoutManager,
          spanCount,
          columnWidth,
          background);
    }
  }

}
