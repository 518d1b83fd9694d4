/*
 * Passes all constructor arguments up to $$AutoValue_BasicListElement and adds GsonAdapter, which
 * turns a BasicListElement into a JSON object and back. Writing emits all fifteen properties under
 * their short keys in a fixed order. Reading accepts either the short or the long key for each
 * property, in any order, and skips unknown keys. Adapters for the property types are fetched from
 * the supplied Gson on first use and cached in volatile fields that write and read share. Defaults
 * for flags and pagination can be set on the adapter and fill in whatever the input omits or gives
 * as null.
 */
package com.peltetia.lib.universe.list;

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

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_BasicListElement extends $$AutoValue_BasicListElement {

  $AutoValue_BasicListElement(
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
      Integer columnWidth) {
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
        columnWidth);
  }

  /**
   * One instance keeps its cached adapters and its read defaults for its whole life, so a default
   * set once applies to every later read call on it.
   */
  public static final class GsonAdapter extends TypeAdapter<BasicListElement> {
    private final Gson gson;
    /**
     * Each cache stays null until first needed. Properties of the same type share one cache:
     * stringAdapter serves id and layoutManager, integerAdapter serves height, spanCount and
     * columnWidth, paddingAdapter serves padding and spaceDecoration, and elementsListAdapter
     * serves options and elements.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementsListAdapter;
    private volatile TypeAdapter<ListElement.Pagination> paginationAdapter;
    private volatile TypeAdapter<Color> colorAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Padding> paddingAdapter;
    /**
     * Starting values for read. Only flags and pagination have setters below, so the other
     * thirteen always stay null.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private List<Element> elements = null;
    private ListElement.Pagination pagination = null;
    private Color color = null;
    private Integer height = null;
    private Padding padding = null;
    private Padding spaceDecoration = null;
    private String layoutManager = null;
    private Integer spanCount = null;
    private Integer columnWidth = null;

    /**
     * No adapter is looked up here; each one is fetched from this Gson the first time a non-null
     * value of its type is written or read.
     */
    public GsonAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, BasicListElement value) throws IOException {
      // A null element is written as a JSON null in place of an object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // A key is emitted for every property, null or not; out.nullValue() then leaves it to the
      // writer's serialize-nulls setting whether that key appears in the output.
      out.name("e_a");
      if (value.getAtom() == null) {
        out.nullValue();
      } else {
        // The volatile field is read once into a local, filled from gson on first use, and then
        // used through the local. A concurrent first use by two threads at worst looks the adapter
        // up twice.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(out, value.getAtom());
      }
      out.name("e_i");
      if (value.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.getId());
      }
      out.name("e_e");
      if (value.getEvents() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // getParameterized returns a TypeToken of unknown type argument, so the adapter it
          // yields needs this unchecked cast to be used as a List<Event> adapter.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(out, value.getEvents());
      }
      out.name("e_t");
      if (value.getTarget() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(out, value.getTarget());
      }
      out.name("e_f");
      if (value.getFlags() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(out, value.getFlags());
      }
      out.name("e_o");
      if (value.getOptions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> elementsListAdapter = this.elementsListAdapter;
        if (elementsListAdapter == null) {
          this.elementsListAdapter = elementsListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Element.class));
        }
        elementsListAdapter.write(out, value.getOptions());
      }
      // elements uses the same List<Element> cache as options, so whichever of the two is written
      // first fills it.
      out.name("e");
      if (value.getElements() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> elementsListAdapter = this.elementsListAdapter;
        if (elementsListAdapter == null) {
          this.elementsListAdapter = elementsListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Element.class));
        }
        elementsListAdapter.write(out, value.getElements());
      }
      out.name("p");
      if (value.getPagination() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ListElement.Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          this.paginationAdapter = paginationAdapter = gson.getAdapter(ListElement.Pagination.class);
        }
        paginationAdapter.write(out, value.getPagination());
      }
      out.name("c");
      if (value.getColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
        }
        colorAdapter.write(out, value.getColor());
      }
      out.name("h");
      if (value.getHeight() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(out, value.getHeight());
      }
      out.name("pd");
      if (value.getPadding() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
        if (paddingAdapter == null) {
          this.paddingAdapter = paddingAdapter = gson.getAdapter(Padding.class);
        }
        paddingAdapter.write(out, value.getPadding());
      }
      // spaceDecoration reuses the Padding adapter that padding uses, so both are written in the
      // same format.
      out.name("sd");
      if (value.getSpaceDecoration() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
        if (paddingAdapter == null) {
          this.paddingAdapter = paddingAdapter = gson.getAdapter(Padding.class);
        }
        paddingAdapter.write(out, value.getSpaceDecoration());
      }
      out.name("lm");
      if (value.getLayoutManager() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.getLayoutManager());
      }
      out.name("sc");
      if (value.getSpanCount() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(out, value.getSpanCount());
      }
      out.name("cw");
      if (value.getColumnWidth() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(out, value.getColumnWidth());
      }
      out.endObject();
    }

    @Override
    public BasicListElement read(JsonReader in) throws IOException {
      // A top-level JSON null becomes a null element; the token is consumed so the reader stays
      // correctly positioned for its caller.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Each local starts from the adapter's default, which is null except for flags and
      // pagination when their setters were called.
      Atom atom = this.atom;
      String id = this.id;
      List<Event> events = this.events;
      Element target = this.target;
      Flags flags = this.flags;
      List<Element> options = this.options;
      List<Element> elements = this.elements;
      ListElement.Pagination pagination = this.pagination;
      Color color = this.color;
      Integer height = this.height;
      Padding padding = this.padding;
      Padding spaceDecoration = this.spaceDecoration;
      String layoutManager = this.layoutManager;
      Integer spanCount = this.spanCount;
      Integer columnWidth = this.columnWidth;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A key with a JSON null value is consumed and skipped, so the property keeps its default
        // rather than becoming null. With setDefaultFlags(f), both a missing flags key and "e_f":
        // null yield f.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Each property matches either its long or its short key. If one property appears twice
        // under either key, the later value wins, so {"atom": a, "e_a": b} ends with atom b.
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(in);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(in);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(in);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(in);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(in);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> elementsListAdapter = this.elementsListAdapter;
            if (elementsListAdapter == null) {
              this.elementsListAdapter = elementsListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, Element.class));
            }
            options = elementsListAdapter.read(in);
            continue;
          }
          case "elements":
          case "e": {
            TypeAdapter<List<Element>> elementsListAdapter = this.elementsListAdapter;
            if (elementsListAdapter == null) {
              this.elementsListAdapter = elementsListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, Element.class));
            }
            elements = elementsListAdapter.read(in);
            continue;
          }
          case "pagination":
          case "p": {
            TypeAdapter<ListElement.Pagination> paginationAdapter = this.paginationAdapter;
            if (paginationAdapter == null) {
              this.paginationAdapter = paginationAdapter = gson.getAdapter(ListElement.Pagination.class);
            }
            pagination = paginationAdapter.read(in);
            continue;
          }
          case "color":
          case "c": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
            }
            color = colorAdapter.read(in);
            continue;
          }
          case "height":
          case "h": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            height = integerAdapter.read(in);
            continue;
          }
          case "padding":
          case "pd": {
            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
            if (paddingAdapter == null) {
              this.paddingAdapter = paddingAdapter = gson.getAdapter(Padding.class);
            }
            padding = paddingAdapter.read(in);
            continue;
          }
          case "space_decoration":
          case "sd": {
            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
            if (paddingAdapter == null) {
              this.paddingAdapter = paddingAdapter = gson.getAdapter(Padding.class);
            }
            spaceDecoration = paddingAdapter.read(in);
            continue;
          }
          case "layout_manager":
          case "lm": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            layoutManager = stringAdapter.read(in);
            continue;
          }
          case "span_count":
          case "sc": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            spanCount = integerAdapter.read(in);
            continue;
          }
          case "column_width":
          case "cw": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            columnWidth = integerAdapter.read(in);
            continue;
          }
          // The value of an unknown key is skipped whole, including nested objects and arrays, so
          // extra keys do not break reading.
          default:
            in.skipValue();
        }
      }
      in.endObject();
      // Builds the element directly, without the Builder's required-property check, so the values
      // read, or their defaults, go straight to the AutoValue_BasicListElement constructor.
      return new AutoValue_BasicListElement(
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
          columnWidth);
    }

    /**
     * Sets the flags used when the input has no flags key or has a null one. It returns this for
     * chaining, and the default stays in place for every later read.
     */
    public GsonAdapter setDefaultFlags(Flags defaultFlags) {
      this.flags = defaultFlags;
      return this;
    }

    /**
     * Plays the same role as setDefaultFlags, but for pagination: it fills in when the input's p
     * or pagination key is absent or null.
     */
    public GsonAdapter setPagination(ListElement.Pagination pagination) {
      this.pagination = pagination;
      return this;
    }
  }

}
