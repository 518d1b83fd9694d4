/*
 * Converts a Slider to and from a JSON object with Gson, using short key names, and passes the
 * twelve values through to the field-holding superclass. write emits every key in a fixed order,
 * with JSON null for absent references. read accepts keys in any order: each value starts from a
 * per-adapter default and is replaced as matching keys arrive. Both directions share Gson
 * adapters, one per value type, which are looked up on first need and cached in volatile fields.
 * Defaults are null, false or 0, except flags, which setDefaultFlags can supply. read builds the
 * result through AutoValue_Slider's constructor, whose checks reject a missing atom or flags.
 */
package ir.quavilin.peltetia.universe.global.common.slider;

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

import com.peltetia.lib.universe.image.Dimension;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Slider extends $$AutoValue_Slider {

    /**
     * Forwards all twelve values unchanged and in the same order; the superclass performs the atom
     * and flags null checks.
     */
    $AutoValue_Slider(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<Element> elements,
            boolean showHeader,
            Dimension dimension,
            long swipeDuration,
            int heightStyle) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                header,
                elements,
                showHeader,
                dimension,
                swipeDuration,
                heightStyle);
    }

    /**
     * Keeps one Gson to look up adapters for nested types, along with the per-field defaults used
     * when reading.
     */
    public static final class SliderTypeAdapter extends TypeAdapter<Slider> {

        private final Gson gson;
        /**
         * Each adapter field starts null and is filled on first use by write or read. Two threads
         * racing here may both look one up, and each stores an adapter for the same type.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        // also used for the "e" element list
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Header> headerAdapter;
        private volatile TypeAdapter<Boolean> showHeaderAdapter;
        private volatile TypeAdapter<Dimension> dimensionAdapter;
        private volatile TypeAdapter<Long> swipeDurationAdapter;
        private volatile TypeAdapter<Integer> heightStyleAdapter;
        /**
         * Starting values for read, used for any key that is absent or holds JSON null; only flags
         * can be changed, through setDefaultFlags.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Header defaultHeader = null;
        private List<Element> defaultElements = null;
        private boolean defaultShowHeader = false;
        private Dimension defaultDimension = null;
        private long defaultSwipeDuration = 0L;
        private int defaultHeightStyle = 0;

        /**
         * Stores the Gson without looking anything up; each adapter is fetched only when a value
         * of its type is first written or read.
         */
        public SliderTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, Slider object) throws IOException {
            // A null slider is written as a bare JSON null rather than as an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in a fixed order using only the short names, so the output never
            // contains the long alternates that read also accepts.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // Each reference value follows the same pattern: an explicit JSON null when it is
            // absent, otherwise the cached adapter, fetched from gson on first use.
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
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
                TypeAdapter<String> idAdapter = this.idAdapter;
                if (idAdapter == null) {
                    idAdapter = this.idAdapter = gson.getAdapter(String.class);
                }
                idAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // Gson needs the parameterised type List<Event>, built with
                    // TypeToken.getParameterized, to choose an element adapter. The result comes
                    // back untyped and must be cast, which is why the unchecked warning is
                    // suppressed.
                    eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    targetAdapter = this.targetAdapter = gson.getAdapter(Element.class);
                }
                targetAdapter.write(jsonWriter, object.getTarget());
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
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("h");
            if (object.getHeader() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Header> headerAdapter = this.headerAdapter;
                if (headerAdapter == null) {
                    headerAdapter = this.headerAdapter = gson.getAdapter(Header.class);
                }
                headerAdapter.write(jsonWriter, object.getHeader());
            }
            jsonWriter.name("e");
            if (object.getElements() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getElements());
            }
            jsonWriter.name("sh");
            // Primitive values are boxed and always written, with no null branch, so sh, sd and hs
            // appear in every object; for example, a false showHeader is written as "sh":false.
            TypeAdapter<Boolean> showHeaderAdapter = this.showHeaderAdapter;
            if (showHeaderAdapter == null) {
                showHeaderAdapter = this.showHeaderAdapter = gson.getAdapter(Boolean.class);
            }
            showHeaderAdapter.write(jsonWriter, object.getShowHeader());
            jsonWriter.name("d");
            if (object.getDimension() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
                if (dimensionAdapter == null) {
                    dimensionAdapter = this.dimensionAdapter = gson.getAdapter(Dimension.class);
                }
                dimensionAdapter.write(jsonWriter, object.getDimension());
            }
            jsonWriter.name("sd");
            TypeAdapter<Long> swipeDurationAdapter = this.swipeDurationAdapter;
            if (swipeDurationAdapter == null) {
                swipeDurationAdapter = this.swipeDurationAdapter = gson.getAdapter(Long.class);
            }
            // Written as a JSON number; for example, 3000 becomes "sd":3000.
            swipeDurationAdapter.write(jsonWriter, object.getSwipeDuration());
            jsonWriter.name("hs");
            TypeAdapter<Integer> heightStyleAdapter = this.heightStyleAdapter;
            if (heightStyleAdapter == null) {
                heightStyleAdapter = this.heightStyleAdapter = gson.getAdapter(Integer.class);
            }
            heightStyleAdapter.write(jsonWriter, object.getHeightStyle());
            // Closes the object after the twelfth key; each non-null slider produces exactly these
            // twelve names.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Slider read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and yields a null slider, mirroring
            // write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token is not the start of an object, such as an array
            // or a string.
            jsonReader.beginObject();
            // Each local starts at its default, so a key missing from the input leaves that
            // default in place.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            Header header = this.defaultHeader;
            List<Element> elements = this.defaultElements;
            boolean showHeader = this.defaultShowHeader;
            Dimension dimension = this.defaultDimension;
            long swipeDuration = this.defaultSwipeDuration;
            int heightStyle = this.defaultHeightStyle;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so it keeps the default instead of
                // overwriting it; for example, "e_f":null leaves whatever default flags was set.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A case accepts both the long and the short name where the getter declares both;
                // from "h" on, only the short key matches. A key seen twice is read twice, and the
                // later value is kept.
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
                        TypeAdapter<String> idAdapter = this.idAdapter;
                        if (idAdapter == null) {
                            idAdapter = this.idAdapter = gson.getAdapter(String.class);
                        }
                        id = idAdapter.read(jsonReader);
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
                        TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            targetAdapter = this.targetAdapter = gson.getAdapter(Element.class);
                        }
                        target = targetAdapter.read(jsonReader);
                        continue;
                    }
                    case "flags":
                    case "e_f": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        // A present, non-null flags key replaces any value given through
                        // setDefaultFlags.
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "options":
                    case "e_o": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "h": {
                        TypeAdapter<Header> headerAdapter = this.headerAdapter;
                        if (headerAdapter == null) {
                            headerAdapter = this.headerAdapter = gson.getAdapter(Header.class);
                        }
                        header = headerAdapter.read(jsonReader);
                        continue;
                    }
                    case "e": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        // The result goes into elements, not options, even though the adapter is
                        // shared.
                        elements = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "sh": {
                        TypeAdapter<Boolean> showHeaderAdapter = this.showHeaderAdapter;
                        if (showHeaderAdapter == null) {
                            showHeaderAdapter = this.showHeaderAdapter = gson.getAdapter(Boolean.class);
                        }
                        // The boxed result is unboxed here; a JSON null never reaches this point
                        // because nulls were skipped above.
                        showHeader = showHeaderAdapter.read(jsonReader);
                        continue;
                    }
                    case "d": {
                        TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
                        if (dimensionAdapter == null) {
                            dimensionAdapter = this.dimensionAdapter = gson.getAdapter(Dimension.class);
                        }
                        dimension = dimensionAdapter.read(jsonReader);
                        continue;
                    }
                    case "sd": {
                        TypeAdapter<Long> swipeDurationAdapter = this.swipeDurationAdapter;
                        if (swipeDurationAdapter == null) {
                            swipeDurationAdapter = this.swipeDurationAdapter = gson.getAdapter(Long.class);
                        }
                        swipeDuration = swipeDurationAdapter.read(jsonReader);
                        continue;
                    }
                    case "hs": {
                        TypeAdapter<Integer> heightStyleAdapter = this.heightStyleAdapter;
                        if (heightStyleAdapter == null) {
                            heightStyleAdapter = this.heightStyleAdapter = gson.getAdapter(Integer.class);
                        }
                        heightStyle = heightStyleAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // extra fields in the input are tolerated.
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject requires the reader to be at the closing brace, which the loop ensures by
            // consuming every name and its value.
            jsonReader.endObject();
            // The constructor throws NullPointerException if atom or flags is still null, for
            // example for input without an "e_f" key when no default flags was set.
            return new AutoValue_Slider(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    header,
                    elements,
                    showHeader,
                    dimension,
                    swipeDuration,
                    heightStyle);
        }

        /**
         * Sets the flags used when the input has no non-null flags key and returns this adapter
         * for chaining; it affects only later reads.
         */
        public $AutoValue_Slider.SliderTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

    }
}
