/*
 * Converts Basic values to and from JSON for Gson. writeBasic emits one object with all eight
 * short keys in a fixed order and writes explicit nulls for absent values. readBasic accepts
 * either the short key or a long alternate for six fields, skips unknown keys, and builds the
 * result through AutoValue_Infinite_Basic's constructor. Each nested adapter is looked up from the
 * shared Gson on first use and cached in a volatile field for later calls. Per-adapter defaults
 * fill fields missing from the input, and only flags and elements have setters for them.
 */
package ir.quavilin.peltetia.universe.global.common.infinite;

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
 * The enclosing class only passes constructor arguments up the chain; its substance is the nested
 * adapter.
 */
abstract class $AutoValue_Infinite_Basic extends $$AutoValue_Infinite_Basic {
    public static final class BasicTypeAdapter extends TypeAdapter<Basic> {
        private final Gson gson;
        /**
         * The cache fields start null and are filled the first time a field is written or read;
         * options and elements share list__element_adapter because both are List<Element>.
         */
        private volatile TypeAdapter<Atom> atom_adapter;
        private volatile TypeAdapter<String> id_adapter;
        private volatile TypeAdapter<List<Event>> events_adapter;
        private volatile TypeAdapter<Element> target_adapter;
        private volatile TypeAdapter<Flags> flags_adapter;
        private volatile TypeAdapter<List<Element>> list__element_adapter;
        private volatile TypeAdapter<Header> header_adapter;
        /**
         * These seed readBasic's local variables for each read; all start null, and only flags and
         * elements can be changed through setters, so the other six defaults stay null.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Header defaultHeader = null;
        private List<Element> defaultElements = null;

        public BasicTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, Basic value) throws IOException {
            writeBasic(out, value);
        }

        @Override
        public Basic read(JsonReader jsonReader) throws IOException {
            return readBasic(jsonReader);
        }
        
        public void writeBasic(JsonWriter out, Basic value) throws IOException {
            // A null Basic becomes a JSON null rather than an empty object, matching the null
            // check at the start of readBasic.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("e_a");
            // Every key is written even when its value is null, so output always carries all eight
            // names; for example, a Basic without an id gives "e_i":null.
            if (value.getAtom() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Atom> atomAdapter;
                atomAdapter = this.atom_adapter;
                if (atomAdapter == null) {
                    // The adapter is fetched from Gson only while the cache is empty; the volatile
                    // write makes the cached adapter visible to other threads that use this
                    // adapter.
                    atomAdapter = this.gson.getAdapter(Atom.class);
                    this.atom_adapter = atomAdapter;
                }
                atomAdapter.write(out, value.getAtom());
            }
            out.name("e_i");
            if (value.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.id_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.id_adapter = string_adapter;
                }
                string_adapter.write(out, value.getId());
            }
            out.name("e_e");
            if (value.getEvents() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Event>> list__event__adapter = this.events_adapter;
                if (list__event__adapter == null) {
                    // getParameterized returns a wildcard TypeToken, so the adapter for
                    // List<Event> has to be cast to the typed adapter.
                    list__event__adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.events_adapter = list__event__adapter;
                }
                list__event__adapter.write(out, value.getEvents());
            }
            out.name("e_t");
            if (value.getTarget() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Element> ele_adapter = this.target_adapter;
                if (ele_adapter == null) {
                    ele_adapter = this.gson.getAdapter(Element.class);
                    this.target_adapter = ele_adapter;
                }
                ele_adapter.write(out, value.getTarget());
            }
            out.name("e_f");
            if (value.getFlags() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Flags> tag_adapter = this.flags_adapter;
                if (tag_adapter == null) {
                    tag_adapter = this.gson.getAdapter(Flags.class);
                    this.flags_adapter = tag_adapter;
                }
                tag_adapter.write(out, value.getFlags());
            }
            out.name("e_o");
            if (value.getOptions() == null) {
                out.nullValue();
            } else {
                // This reuses the same cache as the "e" branch below, so whichever list field is
                // written first fills it for both.
                TypeAdapter<List<Element>> list__ele_adapter = this.list__element_adapter;
                if (list__ele_adapter == null) {
                    list__ele_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.list__element_adapter = list__ele_adapter;
                }
                list__ele_adapter.write(out, value.getOptions());
            }
            out.name("h");
            if (value.getHeader() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Header> header_adapter = this.header_adapter;
                if (header_adapter == null) {
                    header_adapter = this.gson.getAdapter(Header.class);
                    this.header_adapter = header_adapter;
                }
                header_adapter.write(out, value.getHeader());
            }
            // Only short keys are ever written; the long alternate names are accepted on read but
            // never produced.
            out.name("e");
            if (value.getElements() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Element>> list__ele_adapter = this.list__element_adapter;
                if (list__ele_adapter == null) {
                    list__ele_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.list__element_adapter = list__ele_adapter;
                }
                list__ele_adapter.write(out, value.getElements());
            }
            out.endObject();
        }
        
        public Basic readBasic(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed before returning null, so the reader is left positioned
            // after the value.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each field starts at its default, so a key absent from the input keeps that default;
            // with the adapter from createTypeAdapter, a missing "e" yields the default list
            // instead of null.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List options = this.defaultOptions;
            Header header = this.defaultHeader;
            List elements = this.defaultElements;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A JSON null value is consumed and leaves the variable at its default, so
                // "e_f":null behaves like a missing e_f rather than clearing flags.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    TypeAdapter<List<Element>> list__ele_adapter;
                    // Short and long names set the same variable, so if both appear the later one
                    // wins; for example, {"id":"a","e_i":"b"} yields id "b".
                    switch (name) {
                        case "atom":
                        case "e_a":
                            TypeAdapter<Atom> atomAdapter;
                            atomAdapter = this.atom_adapter;
                            if (atomAdapter == null) {
                                atomAdapter = this.gson.getAdapter(Atom.class);
                                this.atom_adapter = atomAdapter;
                            }
                            atom = atomAdapter.read(jsonReader);
                            break;
                        case "e_i":
                        case "id":
                            TypeAdapter<String> string_adapter;
                            string_adapter = this.id_adapter;
                            if (string_adapter == null) {
                                string_adapter = this.gson.getAdapter(String.class);
                                this.id_adapter = string_adapter;
                            }
                            id = string_adapter.read(jsonReader);
                            break;
                        case "e_e":
                        case "events":
                            TypeAdapter<List<Event>> list__event__adapter;
                            list__event__adapter = this.events_adapter;
                            if (list__event__adapter == null) {
                                list__event__adapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.events_adapter = list__event__adapter;
                            }
                            events = list__event__adapter.read(jsonReader);
                            break;
                        case "e_t":
                        case "target":
                            TypeAdapter<Element> ele_adapter;
                            ele_adapter = this.target_adapter;
                            if (ele_adapter == null) {
                                ele_adapter = this.gson.getAdapter(Element.class);
                                this.target_adapter = ele_adapter;
                            }
                            target = ele_adapter.read(jsonReader);
                            break;
                        case "e_f":
                        case "flags":
                            TypeAdapter<Flags> tag_adapter;
                            tag_adapter = this.flags_adapter;
                            if (tag_adapter == null) {
                                tag_adapter = this.gson.getAdapter(Flags.class);
                                this.flags_adapter = tag_adapter;
                            }
                            flags = tag_adapter.read(jsonReader);
                            break;
                        case "e_o":
                        case "options":
                            list__ele_adapter = this.list__element_adapter;
                            if (list__ele_adapter == null) {
                                list__ele_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.list__element_adapter = list__ele_adapter;
                            }
                            options = list__ele_adapter.read(jsonReader);
                            break;
                        // Header and elements match only their short keys, so a key named "header"
                        // or "elements" reaches the default branch and is skipped.
                        case "h":
                            TypeAdapter<Header> header_adapter;
                            header_adapter = this.header_adapter;
                            if (header_adapter == null) {
                                header_adapter = this.gson.getAdapter(Header.class);
                                this.header_adapter = header_adapter;
                            }
                            header = header_adapter.read(jsonReader);
                            break;
                        case "e":
                            list__ele_adapter = this.list__element_adapter;
                            if (list__ele_adapter == null) {
                                list__ele_adapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.list__element_adapter = list__ele_adapter;
                            }
                            elements = list__ele_adapter.read(jsonReader);
                            break;
                        default:
                            // An unknown key's value is skipped whole, including any nested object
                            // or array, which keeps the reader in step with the next name.
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            // The constructor throws NullPointerException if atom or flags is still null at this
            // point. Since the atom default is always null, any input without a non-null "e_a" or
            // "atom" fails here; flags fails only when its default is also null.
            return new AutoValue_Infinite_Basic(atom, id, events, target, flags, options, header, elements);
        }

        /**
         * Returns this so calls can chain, as createTypeAdapter does; the value given here is
         * stored by reference and used for every later read.
         */
        public BasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        /**
         * The same list instance becomes the elements of every Basic that this adapter reads
         * without a non-null "e".
         */
        public BasicTypeAdapter setDefaultElements(List<Element> defaultElements) {
            this.defaultElements = defaultElements;
            return this;
        }
    }

    $AutoValue_Infinite_Basic(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<Element> elements) {
        super(atom, id, events, target, flags, options, header, elements);
    }

}
