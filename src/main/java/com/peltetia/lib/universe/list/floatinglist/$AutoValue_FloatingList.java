/*
 * Converts FloatingList values to and from JSON through FloatingListTypeAdapter. The adapter
 * writes every property under a short key such as "e_a", "e_i", "p" or "lm", and reads either that
 * short key or a longer alternate name such as "atom" or "layout_manager". Each property's value
 * is handed to an adapter that is obtained lazily from the shared Gson instance and cached in a
 * volatile field, and properties of the same type share one cached adapter. Reading starts from
 * per-property defaults, of which only flags and pagination can be changed, and ends by building
 * an AutoValue_FloatingList from the sixteen collected values.
 */
package com.peltetia.lib.universe.list.floatinglist;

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

import java.io.IOException;
import java.util.List;

/**
 * Adds no state of its own; its constructor forwards the sixteen properties unchanged and in the
 * same order to $$AutoValue_FloatingList so the concrete AutoValue_FloatingList can be built
 * through it.
 */
abstract class $AutoValue_FloatingList extends $$AutoValue_FloatingList {

    /**
     * This parameter order is the order in which read and the parcel creator pass values;
     * reordering it would silently swap same-typed arguments such as height, spanCount and
     * columnWidth, or padding and spaceDecoration.
     */
    $AutoValue_FloatingList(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> elements,
            Pagination pagination,
            Color color,
            Integer height,
            Padding padding,
            Padding spaceDecoration,
            String layoutManager,
            Integer spanCount,
            Integer columnWidth,
            Image icon) {
        super(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth, icon);
    }

    /**
     * One instance serves both directions; it is created with a Gson and can be given default
     * flags and pagination through the chained setters before use.
     */
    public static final class FloatingListTypeAdapter extends TypeAdapter<FloatingList> {

        /**
         * Source of every delegate adapter, so nested Atom, Element, Image and other values are
         * handled by whatever adapters this Gson was configured with.
         */
        private final Gson gson;
        /**
         * Delegate adapters start null and are filled on first use by write or read; volatile
         * makes a stored adapter visible to other threads, and two threads racing on first use
         * each look one up from the same Gson and store it.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * Shared by id and layoutManager, whichever is handled first fills it.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        /**
         * Shared by options and elements, both being List<Element>.
         */
        private volatile TypeAdapter<List<Element>> elementListAdapter;
        private volatile TypeAdapter<Pagination> paginationAdapter;
        private volatile TypeAdapter<Color> colorAdapter;
        /**
         * Shared by height, spanCount and columnWidth.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        /**
         * Shared by padding and spaceDecoration.
         */
        private volatile TypeAdapter<Padding> paddingAdapter;
        private volatile TypeAdapter<Image> imageAdapter;
        /**
         * Starting values for read: a property whose key is missing or whose value is JSON null
         * keeps its default, and every default stays null except flags and pagination once their
         * setters have been called.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private List<Element> defaultElements = null;
        private Pagination defaultPagination = null;
        private Color defaultColor = null;
        private Integer defaultHeight = null;
        private Padding defaultPadding = null;
        private Padding defaultSpaceDecoration = null;
        private String defaultLayoutManager = null;
        private Integer defaultSpanCount = null;
        private Integer defaultColumnWidth = null;
        private Image defaultIcon = null;

        /**
         * Stores the Gson only; no delegate adapter is looked up until a value actually needs one.
         */
        public FloatingListTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, FloatingList object) throws IOException {
            // A null list becomes a JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every property name is emitted in a fixed order; a null property is written with
            // nullValue, and whether that pair then appears in the output depends on the writer's
            // serializeNulls setting.
            jsonWriter.beginObject();
            // These short names are what read matches first; renaming one here without adding it
            // to the matching case in read would stop written JSON from reading back.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is copied into a local once so the check and the write use
                // the same adapter, and whatever Gson returned is cached for later calls.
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
                    // TypeToken.getParameterized builds the List<Event> type at run time, and the
                    // cast is needed because the adapter Gson returns for such a token is not
                    // statically typed as List<Event>.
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
                TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                if (elementListAdapter == null) {
                    elementListAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.elementListAdapter = elementListAdapter;
                }
                elementListAdapter.write(jsonWriter, object.getOptions());
            }
            // Elements use the bare key "e", distinct from the prefixed "e_..." keys; read accepts
            // "e" or "elements" for it.
            jsonWriter.name("e");
            if (object.getElements() == null) {
                jsonWriter.nullValue();
            } else {
                // Reuses the list adapter that options may already have cached, since both are
                // List<Element>.
                TypeAdapter<List<Element>> elementListAdapter2 = this.elementListAdapter;
                if (elementListAdapter2 == null) {
                    elementListAdapter2 = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.elementListAdapter = elementListAdapter2;
                }
                elementListAdapter2.write(jsonWriter, object.getElements());
            }
            jsonWriter.name("p");
            if (object.getPagination() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
                if (paginationAdapter == null) {
                    paginationAdapter = this.gson.getAdapter(Pagination.class);
                    this.paginationAdapter = paginationAdapter;
                }
                paginationAdapter.write(jsonWriter, object.getPagination());
            }
            jsonWriter.name("c");
            if (object.getColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    colorAdapter = this.gson.getAdapter(Color.class);
                    this.colorAdapter = colorAdapter;
                }
                colorAdapter.write(jsonWriter, object.getColor());
            }
            jsonWriter.name("h");
            if (object.getHeight() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = this.gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter;
                }
                integerAdapter.write(jsonWriter, object.getHeight());
            }
            jsonWriter.name("pd");
            if (object.getPadding() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
                if (paddingAdapter == null) {
                    paddingAdapter = this.gson.getAdapter(Padding.class);
                    this.paddingAdapter = paddingAdapter;
                }
                paddingAdapter.write(jsonWriter, object.getPadding());
            }
            jsonWriter.name("sd");
            if (object.getSpaceDecoration() == null) {
                jsonWriter.nullValue();
            } else {
                // Same Padding adapter as padding; spaceDecoration differs only in its key "sd".
                TypeAdapter<Padding> paddingAdapter2 = this.paddingAdapter;
                if (paddingAdapter2 == null) {
                    paddingAdapter2 = this.gson.getAdapter(Padding.class);
                    this.paddingAdapter = paddingAdapter2;
                }
                paddingAdapter2.write(jsonWriter, object.getSpaceDecoration());
            }
            jsonWriter.name("lm");
            if (object.getLayoutManager() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter2;
                }
                stringAdapter2.write(jsonWriter, object.getLayoutManager());
            }
            jsonWriter.name("sc");
            if (object.getSpanCount() == null) {
                jsonWriter.nullValue();
            } else {
                // Height, spanCount and columnWidth all go through the one cached Integer adapter.
                TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
                if (integerAdapter2 == null) {
                    integerAdapter2 = this.gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter2;
                }
                integerAdapter2.write(jsonWriter, object.getSpanCount());
            }
            jsonWriter.name("cw");
            if (object.getColumnWidth() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter3 = this.integerAdapter;
                if (integerAdapter3 == null) {
                    integerAdapter3 = this.gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter3;
                }
                integerAdapter3.write(jsonWriter, object.getColumnWidth());
            }
            jsonWriter.name("i");
            if (object.getIcon() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = this.gson.getAdapter(Image.class);
                    this.imageAdapter = imageAdapter;
                }
                imageAdapter.write(jsonWriter, object.getIcon());
            }
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null; otherwise accepts keys in any order until the object ends,
         * so for {"h":5,"p":null,"x":1} height becomes 5, pagination keeps its default and "x" is
         * skipped.
         */
        @Override
        public FloatingList read(JsonReader jsonReader) throws IOException {
            // The null token has to be consumed so the reader moves past it before returning.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the configured defaults; each key found overwrites one of them,
            // and a key that appears twice leaves the last value read.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            List<Element> elements = this.defaultElements;
            Pagination pagination = this.defaultPagination;
            Color color = this.defaultColor;
            Integer height = this.defaultHeight;
            Padding padding = this.defaultPadding;
            Padding spaceDecoration = this.defaultSpaceDecoration;
            String layoutManager = this.defaultLayoutManager;
            Integer spanCount = this.defaultSpanCount;
            Integer columnWidth = this.defaultColumnWidth;
            Image icon = this.defaultIcon;
            while (jsonReader.hasNext()) {
                String qualifiedName = jsonReader.nextName();
                // An explicit JSON null is consumed and ignored, so it never replaces a default
                // with null; "p":null keeps the pagination set through setDefaultPagination.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Each case pairs the short key that write emits with a long alternate name;
                    // the labels are exact and case-sensitive, so names like "Atom" or "spanCount"
                    // fall through to the default branch.
                    switch (qualifiedName) {
                        case "e_e":
                        case "events":
                            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                            if (eventsAdapter == null) {
                                eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.eventsAdapter = eventsAdapter;
                            }
                            events = eventsAdapter.read(jsonReader);
                            break;
                        case "e_a":
                        case "atom":
                            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                            if (atomAdapter == null) {
                                atomAdapter = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = atomAdapter;
                            }
                            atom = atomAdapter.read(jsonReader);
                            break;
                        case "e_i":
                        case "id":
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                stringAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter;
                            }
                            id = stringAdapter.read(jsonReader);
                            break;
                        case "e_t":
                        case "target":
                            TypeAdapter<Element> elementAdapter = this.elementAdapter;
                            if (elementAdapter == null) {
                                elementAdapter = this.gson.getAdapter(Element.class);
                                this.elementAdapter = elementAdapter;
                            }
                            target = elementAdapter.read(jsonReader);
                            break;
                        case "e_f":
                        case "flags":
                            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                            if (flagsAdapter == null) {
                                flagsAdapter = this.gson.getAdapter(Flags.class);
                                this.flagsAdapter = flagsAdapter;
                            }
                            flags = flagsAdapter.read(jsonReader);
                            break;
                        case "e_o":
                        case "options":
                            TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                            if (elementListAdapter == null) {
                                elementListAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.elementListAdapter = elementListAdapter;
                            }
                            options = elementListAdapter.read(jsonReader);
                            break;
                        case "pagination":
                        case "p":
                            TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
                            if (paginationAdapter == null) {
                                paginationAdapter = this.gson.getAdapter(Pagination.class);
                                this.paginationAdapter = paginationAdapter;
                            }
                            pagination = paginationAdapter.read(jsonReader);
                            break;
                        case "color":
                        case "c":
                            TypeAdapter<Color> colorAdapter = this.colorAdapter;
                            if (colorAdapter == null) {
                                colorAdapter = this.gson.getAdapter(Color.class);
                                this.colorAdapter = colorAdapter;
                            }
                            color = colorAdapter.read(jsonReader);
                            break;
                        case "height":
                        case "h":
                            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                            if (integerAdapter == null) {
                                integerAdapter = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter;
                            }
                            height = integerAdapter.read(jsonReader);
                            break;
                        // "e" and "elements" fill elements, not options, even though both cases
                        // use the same List<Element> adapter.
                        case "elements":
                        case "e":
                            TypeAdapter<List<Element>> elementListAdapter2 = this.elementListAdapter;
                            if (elementListAdapter2 == null) {
                                elementListAdapter2 = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.elementListAdapter = elementListAdapter2;
                            }
                            elements = elementListAdapter2.read(jsonReader);
                            break;
                        case "padding":
                        case "pd":
                            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
                            if (paddingAdapter == null) {
                                paddingAdapter = this.gson.getAdapter(Padding.class);
                                this.paddingAdapter = paddingAdapter;
                            }
                            padding = paddingAdapter.read(jsonReader);
                            break;
                        case "space_decoration":
                        case "sd":
                            TypeAdapter<Padding> paddingAdapter2 = this.paddingAdapter;
                            if (paddingAdapter2 == null) {
                                paddingAdapter2 = this.gson.getAdapter(Padding.class);
                                this.paddingAdapter = paddingAdapter2;
                            }
                            spaceDecoration = paddingAdapter2.read(jsonReader);
                            break;
                        case "layout_manager":
                        case "lm":
                            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                            if (stringAdapter2 == null) {
                                stringAdapter2 = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter2;
                            }
                            layoutManager = stringAdapter2.read(jsonReader);
                            break;
                        case "span_count":
                        case "sc":
                            TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
                            if (integerAdapter2 == null) {
                                integerAdapter2 = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter2;
                            }
                            spanCount = integerAdapter2.read(jsonReader);
                            break;
                        case "column_width":
                        case "cw":
                            TypeAdapter<Integer> integerAdapter3 = this.integerAdapter;
                            if (integerAdapter3 == null) {
                                integerAdapter3 = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter3;
                            }
                            columnWidth = integerAdapter3.read(jsonReader);
                            break;
                        case "icon":
                        case "i":
                            TypeAdapter<Image> imageAdapter = this.imageAdapter;
                            if (imageAdapter == null) {
                                imageAdapter = this.gson.getAdapter(Image.class);
                                this.imageAdapter = imageAdapter;
                            }
                            icon = imageAdapter.read(jsonReader);
                            break;
                        // An unknown name has its whole value skipped, including any nested object
                        // or array, so extra fields do not break parsing.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            // Pairs with beginObject and fails if the reader is not at the end of the object.
            jsonReader.endObject();
            // Arguments follow the constructor's order, and properties never seen in the JSON are
            // passed as their defaults, which may be null.
            return new AutoValue_FloatingList(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth, icon);
        }

        /**
         * Sets the flags that read uses when "e_f"/"flags" is missing or null, and returns this so
         * calls can be chained as in FloatingList.typeAdapter.
         */
        public $AutoValue_FloatingList.FloatingListTypeAdapter setDefaultFlags(Flags flags) {
            this.defaultFlags = flags;
            return this;
        }

        /**
         * Sets the fallback pagination; FloatingList.typeAdapter passes Pagination.of(null, null)
         * here, so a parsed list gets that value instead of null when "p" is absent or null.
         */
        public $AutoValue_FloatingList.FloatingListTypeAdapter setDefaultPagination(Pagination pagination) {
            this.defaultPagination = pagination;
            return this;
        }
    }
}
