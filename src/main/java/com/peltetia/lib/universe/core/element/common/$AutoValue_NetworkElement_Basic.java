/*
 * Converts the basic network element to and from JSON. It adds a title, URL, network atom and
 * refresh interval to the six shared element values. The class passes its ten values to its
 * parent's constructor with title first. The nested adapter writes all ten keys in a fixed order:
 * tt, the six e_ keys, then u, na and ri. On read it accepts each key under its short name or a
 * long name such as network_atom or refresh_interval. Adapters are cached by value type rather
 * than per field, so one String adapter serves title, id and url and one Atom adapter serves atom
 * and the network atom. Each read starts from per-adapter defaults, and only the flags default can
 * be changed.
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

abstract class $AutoValue_NetworkElement_Basic extends $$AutoValue_NetworkElement_Basic {

    /**
     * The parameter order puts title ahead of atom, unlike the other element types, and it has to
     * match the order used by read when it constructs the result.
     */
    $AutoValue_NetworkElement_Basic(
            String title,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url,
            Atom networkAtom,
            Integer refreshInterval) {
        super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval);
    }

    /**
     * Reusable across calls. The lazily fetched adapters persist, and setDefaultFlags changes the
     * fallback for every later read.
     */
    public static final class NetworkBasicTypeAdapter extends TypeAdapter<NetworkElement.Basic> {
        private final Gson gson;
        /**
         * Shared by three values: title, id and url. Whichever is written or read first triggers
         * the lookup, and the others reuse the result.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Also serves networkAtom, because the adapter depends only on the value type.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<List<Event>> events__Event_adapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> options__Element_adapter;
        /**
         * Used only for refreshInterval, which is boxed, so an absent interval stays null rather
         * than 0.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        /**
         * Starting values for read. default_flags is the only one reassigned, through
         * setDefaultFlags; the rest stay null, so any value missing from the JSON comes back null.
         */
        private String default_title = null;
        private Atom default_atom = null;
        private String default_id = null;
        private List<Event> default_events = null;
        private Element default_target = null;
        private Flags default_flags = null;
        private List<Element> default_options = null;
        private String default_url = null;
        private Atom default_networkAtom = null;
        private Integer default_refreshInterval = null;

        public NetworkBasicTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        // Flags used when the JSON object carries none.
        public NetworkBasicTypeAdapter setDefaultFlags(Flags flags) {
            this.default_flags = flags;
            return this;
        }
        /**
         * Always writes the same ten keys, writing an explicit null for any null value, so the
         * output has a fixed shape. A null element becomes a single JSON null.
         */
        @Override
        public void write(JsonWriter jsonWriter, NetworkElement.Basic object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Title is written first with key tt. The reader does not depend on key order, so this
            // position only affects how the output looks.
            jsonWriter.name("tt");
            if (object.getTitle() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getTitle());
            }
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
                TypeAdapter<List<Event>> events__Event_adapter = this.events__Event_adapter;
                if (events__Event_adapter == null) {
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
            // The URL key u is shared with the URL element's serialized name, so both types use
            // the same short key for the address.
            jsonWriter.name("u");
            if (object.getUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getUrl());
            }
            // The network atom gets its own key na but reuses the Atom adapter cached for e_a.
            jsonWriter.name("na");
            if (object.getNetworkAtom() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = atomAdapter;
                }
                atomAdapter.write(jsonWriter, object.getNetworkAtom());
            }
            // refreshInterval is written by Gson's Integer adapter, for example as 30 for an
            // interval of 30, with no unit attached.
            jsonWriter.name("ri");
            if (object.getRefreshInterval() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = this.gson.getAdapter(Integer.class);
                    this.integerAdapter = integerAdapter;
                }
                integerAdapter.write(jsonWriter, object.getRefreshInterval());
            }
            jsonWriter.endObject();
        }

        /**
         * A JSON null gives a null element. Otherwise the object is read key by key, in any order,
         * until its end.
         */
        @Override
        public NetworkElement.Basic read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default, so a missing key and a key with a null value
            // give the same result.
            String title = this.default_title;
            Atom atom = this.default_atom;
            String id = this.default_id;
            List<Event> events = this.default_events;
            Element target = this.default_target;
            Flags flags = this.default_flags;
            List<Element> options = this.default_options;
            String url = this.default_url;
            Atom networkAtom = this.default_networkAtom;
            Integer refreshInterval = this.default_refreshInterval;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // An explicit null is consumed and ignored instead of overwriting the local, so
                // {"ri": 30, "ri": null} still ends with 30.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Each value has a short and a long name in one case. Repeated or mixed names
                    // for the same value resolve to the last non-null one.
                    switch (nextName) {
                        case "title":
                        case "tt":
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                stringAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter;
                            }
                            title = stringAdapter.read(jsonReader);
                            break;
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
                            // Uses a different local name but reads and fills the same shared
                            // stringAdapter field as title and url.
                            TypeAdapter<String> id_adapter = this.stringAdapter;
                            if (id_adapter == null) {
                                id_adapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = id_adapter;
                            }
                            id = id_adapter.read(jsonReader);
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
                        case "url":
                        case "u":
                            // Writes its lookup back to the shared stringAdapter field, so it
                            // skips the lookup when title or id came first.
                            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                            if (stringAdapter2 == null) {
                                stringAdapter2 = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter2;
                            }
                            url = stringAdapter2.read(jsonReader);
                            break;
                        case "network_atom":
                        case "na":
                            // Goes through the same cached Atom adapter as the atom case, so atom
                            // and network atom are parsed the same way.
                            TypeAdapter<Atom> atomAdapter2 = this.atomAdapter;
                            if (atomAdapter2 == null) {
                                atomAdapter2 = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = atomAdapter2;
                            }
                            networkAtom = atomAdapter2.read(jsonReader);
                            break;
                        // The long name uses an underscore, refresh_interval, unlike the
                        // single-word long names of the shared element keys.
                        case "refresh_interval":
                        case "ri":
                            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                            if (integerAdapter == null) {
                                integerAdapter = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter;
                            }
                            refreshInterval = integerAdapter.read(jsonReader);
                            break;
                        default:
                            // Skips the full value of an unknown key, so input with extra fields
                            // still parses.
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            // The arguments follow the constructor's order with title first; any reordering here
            // must match the parent constructor. No required-value check happens in this method.
            return new AutoValue_NetworkElement_Basic(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval);
        }
    }

}
