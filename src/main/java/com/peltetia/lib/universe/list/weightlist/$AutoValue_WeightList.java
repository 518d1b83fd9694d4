/*
 * Adds a constructor that forwards all sixteen WeightList properties to its parent, plus a Gson
 * TypeAdapter that converts WeightList to and from a JSON object. write emits every property under
 * its short key, with JSON null for absent values. read accepts either the short key or the long
 * alternate for each property, skips null values and unknown names, and starts each property from
 * a default kept in the adapter. Delegate adapters for the property types are looked up lazily
 * from the Gson instance and cached in volatile fields that write and read share. Defaults for
 * flags and pagination can be set through the two setters before the adapter is used, and every
 * other default stays null.
 */
package com.peltetia.lib.universe.list.weightlist;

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
import com.peltetia.lib.universe.list.ListElement;

import java.io.IOException;
import java.util.List;

/**
 * Sits between the value base class and AutoValue_WeightList and contributes only the forwarding
 * constructor and the nested type adapter.
 */
abstract class $AutoValue_WeightList extends $$AutoValue_WeightList {

    /**
     * Argument order must match the parent constructor exactly, since several parameters share a
     * type and a swap would not be caught by the compiler.
     */
    $AutoValue_WeightList(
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
            Element element) {
        // Null checks for the required properties run in the parent constructor reached through
        // this call.
        super(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth, element);
    }

    /**
     * Handles a whole WeightList. Each property type is delegated to the adapter that the supplied
     * Gson returns for it.
     */
    public static final class WeightListTypeAdapter extends TypeAdapter<WeightList> {
        /**
         * Source of every delegate adapter. A Gson configured with custom adapters for Atom,
         * Element and the other types changes how those properties are encoded here.
         */
        private final Gson gson;
        /**
         * Cached delegates are volatile and filled on first use. Two threads racing on an empty
         * cache each fetch an adapter from the same Gson and store it, so the only cost is a
         * repeated lookup.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        /**
         * One cache serves both list properties, options and elements, because they share the type
         * List<Element>; likewise elementAdapter serves target and element, and integerAdapter
         * serves height, spanCount and columnWidth.
         */
        private volatile TypeAdapter<List<Element>> elementListAdapter;
        private volatile TypeAdapter<ListElement.Pagination> paginationAdapter;
        private volatile TypeAdapter<Color> colorAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;
        private volatile TypeAdapter<Padding> paddingAdapter;
        /**
         * Per-adapter defaults: read copies these into locals at the start of each call, so a
         * property missing from the JSON or given as null takes this value.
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
        private Element element = null;

        /**
         * Defaults and caches start empty; any Gson-dependent work is deferred to the first write
         * or read.
         */
        public WeightListTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the starting flags for every later read and returns this for chaining. With it set,
         * a JSON object without an "e_f" or "flags" key still yields non-null flags.
         */
        public WeightListTypeAdapter setDefaultFlags(Flags flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Same as setDefaultFlags but for pagination, the other required property that the adapter
         * can default.
         */
        public WeightListTypeAdapter setDefaultPagination(ListElement.Pagination pagination) {
            this.pagination = pagination;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WeightList instance) throws IOException {
            // A null WeightList becomes JSON null rather than an empty object, and read turns that
            // back into null.
            if (instance == null) {
                jsonWriter.nullValue();
                return;
            }
            // Writes all sixteen keys every time, in declaration order, using only the short
            // names; the long alternates are accepted on read but never produced.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // Each property follows the same pattern: JSON null when the value is absent,
            // otherwise a cached delegate writes it.
            if (instance.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local so the null check and the use see the
                // same adapter.
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = gson.getAdapter(Atom.class);
                    this.atomAdapter = atomAdapter;
                }
                atomAdapter.write(jsonWriter, instance.getAtom());
            }
            jsonWriter.name("e_i");
            if (instance.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, instance.getId());
            }
            jsonWriter.name("e_e");
            if (instance.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // TypeToken.getParameterized builds the List<Event> type at runtime, and
                    // getAdapter then returns a wildcard-typed adapter, so the cast is needed to
                    // use it as TypeAdapter<List<Event>>.
                    eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = eventsAdapter;
                }
                eventsAdapter.write(jsonWriter, instance.getEvents());
            }
            jsonWriter.name("e_t");
            if (instance.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = gson.getAdapter(Element.class);
                    this.elementAdapter = elementAdapter;
                }
                elementAdapter.write(jsonWriter, instance.getTarget());
            }
            jsonWriter.name("e_f");
            if (instance.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    flagsAdapter = gson.getAdapter(Flags.class);
                    this.flagsAdapter = flagsAdapter;
                }
                flagsAdapter.write(jsonWriter, instance.getFlags());
            }
            jsonWriter.name("e_o");
            if (instance.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                // options fills the shared list cache on first use, so elements below usually
                // finds it already set.
                TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                if (elementListAdapter == null) {
                    elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.elementListAdapter = elementListAdapter;
                }
                elementListAdapter.write(jsonWriter, instance.getOptions());
            }
            // The elements property is written under the single-letter key "e", which read also
            // maps back from "elements".
            jsonWriter.name("e");
            if (instance.getElements() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                if (elementListAdapter == null) {
                    elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.elementListAdapter = elementListAdapter;
                }
                elementListAdapter.write(jsonWriter, instance.getElements());
            }
            jsonWriter.name("p");
            if (instance.getPagination() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ListElement.Pagination> paginationAdapter = this.paginationAdapter;
                if (paginationAdapter == null) {
                    paginationAdapter = gson.getAdapter(ListElement.Pagination.class);
                    this.paginationAdapter = paginationAdapter;
                }
                paginationAdapter.write(jsonWriter, instance.getPagination());
            }
            jsonWriter.name("c");
            if (instance.getColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    colorAdapter = gson.getAdapter(Color.class);
                    this.colorAdapter = colorAdapter;
                }
                colorAdapter.write(jsonWriter, instance.getColor());
            }
            jsonWriter.name("h");
            if (instance.getHeight() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter;
                }
                integerAdapter.write(jsonWriter, instance.getHeight());
            }
            jsonWriter.name("pd");
            if (instance.getPadding() == null) {
                jsonWriter.nullValue();
            } else {
                // padding and spaceDecoration both use the Padding delegate, so they are encoded
                // the same way under different keys.
                TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
                if (paddingAdapter == null) {
                    paddingAdapter = gson.getAdapter(Padding.class);
                    this.paddingAdapter = paddingAdapter;
                }
                paddingAdapter.write(jsonWriter, instance.getPadding());
            }
            jsonWriter.name("sd");
            if (instance.getSpaceDecoration() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
                if (paddingAdapter == null) {
                    paddingAdapter = gson.getAdapter(Padding.class);
                    this.paddingAdapter = paddingAdapter;
                }
                paddingAdapter.write(jsonWriter, instance.getSpaceDecoration());
            }
            jsonWriter.name("lm");
            if (instance.getLayoutManager() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, instance.getLayoutManager());
            }
            jsonWriter.name("sc");
            if (instance.getSpanCount() == null) {
                jsonWriter.nullValue();
            } else {
                // spanCount, height and columnWidth share the boxed Integer delegate, which writes
                // them as JSON numbers.
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter;
                }
                integerAdapter.write(jsonWriter, instance.getSpanCount());
            }
            jsonWriter.name("cw");
            if (instance.getColumnWidth() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter;
                }
                integerAdapter.write(jsonWriter, instance.getColumnWidth());
            }
            jsonWriter.name("el");
            if (instance.getElement() == null) {
                jsonWriter.nullValue();
            } else {
                // element reuses the Element delegate that target may already have cached.
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = gson.getAdapter(Element.class);
                    this.elementAdapter = elementAdapter;
                }
                elementAdapter.write(jsonWriter, instance.getElement());
            }
            // Closes the object opened at the start; both calls must stay paired for the writer to
            // produce valid JSON.
            jsonWriter.endObject();
        }

        @Override
        public WeightList read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and returns null, so the stream
            // position still advances past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Copies the defaults into locals so parsing never changes the adapter's own fields,
            // and each read starts from the same defaults.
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
            Element element = this.element;
            // Processes the object's names in document order. When a property appears twice,
            // including once under each of its two names, the later value wins.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so the property keeps its current value.
                // For example {"e_f": null} leaves flags at the default from setDefaultFlags, or
                // null if none was set.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each property has two case labels, its long name and its short key, falling
                // through to one shared branch.
                switch (_name) {
                    case "atom":
                    case "e_a": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        atom = atomAdapter.read(jsonReader);
                        // continue moves to the next name in the object; the break in the default
                        // branch reaches the same point after the switch.
                        continue;
                    }
                    case "id":
                    case "e_i": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "events":
                    case "e_e": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "target":
                    case "e_t": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "flags":
                    case "e_f": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "options":
                    case "e_o": {
                        TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                        if (elementListAdapter == null) {
                            elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.elementListAdapter = elementListAdapter;
                        }
                        options = elementListAdapter.read(jsonReader);
                        continue;
                    }
                    // Mirrors the write side: "e" and "elements" both land here and share the
                    // List<Element> delegate with options.
                    case "elements":
                    case "e": {
                        TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                        if (elementListAdapter == null) {
                            elementListAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.elementListAdapter = elementListAdapter;
                        }
                        elements = elementListAdapter.read(jsonReader);
                        continue;
                    }
                    case "pagination":
                    case "p": {
                        TypeAdapter<ListElement.Pagination> paginationAdapter = this.paginationAdapter;
                        if (paginationAdapter == null) {
                            paginationAdapter = gson.getAdapter(ListElement.Pagination.class);
                            this.paginationAdapter = paginationAdapter;
                        }
                        pagination = paginationAdapter.read(jsonReader);
                        continue;
                    }
                    case "color":
                    case "c": {
                        TypeAdapter<Color> colorAdapter = this.colorAdapter;
                        if (colorAdapter == null) {
                            colorAdapter = gson.getAdapter(Color.class);
                            this.colorAdapter = colorAdapter;
                        }
                        color = colorAdapter.read(jsonReader);
                        continue;
                    }
                    case "height":
                    case "h": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = gson.getAdapter(Integer.class);
                            this.integerAdapter = integerAdapter;
                        }
                        height = integerAdapter.read(jsonReader);
                        continue;
                    }
                    case "padding":
                    case "pd": {
                        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
                        if (paddingAdapter == null) {
                            paddingAdapter = gson.getAdapter(Padding.class);
                            this.paddingAdapter = paddingAdapter;
                        }
                        padding = paddingAdapter.read(jsonReader);
                        continue;
                    }
                    // The alternate is snake_case "space_decoration"; a key spelled
                    // "spaceDecoration" has no case and falls to the default branch.
                    case "space_decoration":
                    case "sd": {
                        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
                        if (paddingAdapter == null) {
                            paddingAdapter = gson.getAdapter(Padding.class);
                            this.paddingAdapter = paddingAdapter;
                        }
                        spaceDecoration = paddingAdapter.read(jsonReader);
                        continue;
                    }
                    case "layout_manager":
                    case "lm": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        layoutManager = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "span_count":
                    case "sc": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = gson.getAdapter(Integer.class);
                            this.integerAdapter = integerAdapter;
                        }
                        spanCount = integerAdapter.read(jsonReader);
                        continue;
                    }
                    case "column_width":
                    case "cw": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = gson.getAdapter(Integer.class);
                            this.integerAdapter = integerAdapter;
                        }
                        columnWidth = integerAdapter.read(jsonReader);
                        continue;
                    }
                    case "element":
                    case "el": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        element = elementAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown names have their whole value skipped, nested objects and arrays
                    // included, so extra keys in the JSON are tolerated.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace; skipping it would leave the reader mid-object for the
            // caller.
            jsonReader.endObject();
            // Properties found neither in the JSON nor among the defaults are passed as null, and
            // the constructor chain runs its required-property checks on them.
            return new AutoValue_WeightList(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth, element);
        }
    }

}
