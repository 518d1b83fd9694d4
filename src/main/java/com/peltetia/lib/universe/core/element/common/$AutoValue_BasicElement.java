/*
 * Converts basic elements to and from JSON objects with the keys e_a, e_i, e_e, e_t, e_f and e_o.
 * The class itself only forwards its six values to its parent's constructor. The nested type
 * adapter does the work: write emits every key in a fixed order, and read accepts each key under
 * its short or long name and skips keys it does not know. Value adapters are fetched from the Gson
 * instance on first use and cached in fields that write and read share. Reading starts each value
 * from a per-adapter default, and only the flags default can be changed.
 */
package com.peltetia.lib.universe.core.element.common;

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

abstract class $AutoValue_BasicElement extends $$AutoValue_BasicElement {

    $AutoValue_BasicElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    /**
     * One instance may serve many reads and writes, and its cached adapters carry over between
     * calls.
     */
    public static final class BasicElementTypeAdapter extends TypeAdapter<BasicElement> {
        private final Gson gson;
        /**
         * Volatile, so a lookup stored by one thread is seen by others. If two threads race, both
         * simply ask Gson and one result is kept.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> events__Event_adapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> options__Element_adapter;
        /**
         * Starting values for read. Only default_flags is ever reassigned, through
         * setDefaultFlags, so every other absent value comes back null.
         */
        private Atom default_atom = null;
        private String default_id = null;
        private List<Event> default_events = null;
        private Element default_target = null;
        private Flags default_flags = null;
        private List<Element> default_options = null;

        public BasicElementTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        // Flags used when the JSON object carries none.
        public BasicElementTypeAdapter setDefaultFlags(Flags flags) {
            this.default_flags = flags;
            return this;
        }

        /**
         * A null element is written as a JSON null. Otherwise all six keys are always written in
         * order, and a null value becomes an explicit null after its key.
         */
        @Override
        public void write(JsonWriter jsonWriter, BasicElement object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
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
                TypeAdapter<String> idAdapter = this.idAdapter;
                if (idAdapter == null) {
                    idAdapter = this.gson.getAdapter(String.class);
                    this.idAdapter = idAdapter;
                }
                idAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> events__Event_adapter = this.events__Event_adapter;
                if (events__Event_adapter == null) {
                    // List<Event> cannot be named as a class literal, so a parameterized TypeToken
                    // builds the generic type. The cast is unchecked.
                    events__Event_adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.events__Event_adapter = events__Event_adapter;
                }
                events__Event_adapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    targetAdapter = this.gson.getAdapter(Element.class);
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
                    flagsAdapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = flagsAdapter;
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> options__Element_adapter = this.options__Element_adapter;
                if (options__Element_adapter == null) {
                    options__Element_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.options__Element_adapter = options__Element_adapter;
                }
                options__Element_adapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.endObject();
        }

        /**
         * A JSON null yields a null element. Any other token must be an object, or beginObject
         * throws.
         */
        @Override
        public BasicElement read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults, so a key that is missing or explicitly null leaves
            // its default in place. For example, "e_f": null with default flags F still builds
            // with F.
            Atom atom = this.default_atom;
            String id = this.default_id;
            List<Event> events = this.default_events;
            Element target = this.default_target;
            Flags flags = this.default_flags;
            List<Element> options = this.default_options;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // The null is consumed without touching the local, which keeps the default or an
                // earlier value for that key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // The short and long names share one case, so if both appear, the later one
                    // wins. {"atom": A, "e_a": B} builds with B.
                    switch (nextName) {
                        case "atom":
                        case "e_a":
                            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                            if (atomAdapter == null) {
                                atomAdapter = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = atomAdapter;
                            }
                            atom = atomAdapter.read(jsonReader);
                            break;
                        case "id":
                        case "e_i":
                            TypeAdapter<String> idAdapter = this.idAdapter;
                            if (idAdapter == null) {
                                idAdapter = this.gson.getAdapter(String.class);
                                this.idAdapter = idAdapter;
                            }
                            id = idAdapter.read(jsonReader);
                            break;
                        case "events":
                        case "e_e":
                            TypeAdapter<List<Event>> events__Event_adapter = this.events__Event_adapter;
                            if (events__Event_adapter == null) {
                                events__Event_adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.events__Event_adapter = events__Event_adapter;
                            }
                            events = events__Event_adapter.read(jsonReader);
                            break;
                        case "target":
                        case "e_t":
                            TypeAdapter<Element> targetAdapter = this.targetAdapter;
                            if (targetAdapter == null) {
                                targetAdapter = this.gson.getAdapter(Element.class);
                                this.targetAdapter = targetAdapter;
                            }
                            target = targetAdapter.read(jsonReader);
                            break;
                        case "flags":
                        case "e_f":
                            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                            if (flagsAdapter == null) {
                                flagsAdapter = this.gson.getAdapter(Flags.class);
                                this.flagsAdapter = flagsAdapter;
                            }
                            flags = flagsAdapter.read(jsonReader);
                            break;
                        case "options":
                        case "e_o":
                            TypeAdapter<List<Element>> options__Element_adapter = this.options__Element_adapter;
                            if (options__Element_adapter == null) {
                                options__Element_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.options__Element_adapter = options__Element_adapter;
                            }
                            options = options__Element_adapter.read(jsonReader);
                            break;
                        default:
                            // Unknown keys have their whole value skipped, nested content
                            // included, so extra fields do not break the read.
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            // No required-value check is made here; missing values go to the constructor as
            // defaults or null.
            return new AutoValue_BasicElement(atom, id, events, target, flags, options);
        }
    }

}
