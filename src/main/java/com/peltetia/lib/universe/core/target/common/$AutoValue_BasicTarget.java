/*
 * Converts BasicTarget to and from JSON with Gson. The adapter writes an object with the short
 * keys e_a, e_i, e_e, e_t, e_f and e_o. It reads either those keys or the long names atom, id,
 * events, target, flags and options, then builds an AutoValue_BasicTarget from the values.
 * Adapters for the property types are fetched from the Gson instance the first time each is needed
 * and cached in fields, so reusing one adapter instance saves repeated lookups.
 */
package com.peltetia.lib.universe.core.target.common;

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

 /**
  * Passes the six values straight to the value class, whose constructor applies the null checks.
  */
 abstract class $AutoValue_BasicTarget extends $$AutoValue_BasicTarget {
    $AutoValue_BasicTarget(
    Atom atom,
    String id,
    List<Event> events,
    Element target,
    Flags flags,
    List<Element> options) {
        super(atom, id, events, target, flags, options);
    }



    public static final class BasicTargetTypeAdapter extends TypeAdapter<BasicTarget> {
        private final Gson gson;
        /**
         * Each property adapter starts null and is filled on first use. volatile makes a stored
         * adapter visible to other threads; if two threads race, each stores what Gson returned.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * Starting values for read. A property missing from the JSON, or given as null, keeps its
         * default. Only flags has a setter; the rest stay null.
         */
        private Atom atomDefault = null;
        private String idDefault = null;
        private List<Event> eventsDefault = null;
        private Element targetDefault = null;
        private Flags flagsDefault = null;
        private List<Element> optionsDefault = null;

        public BasicTargetTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Lets JSON without a usable flags value still build, since the value constructor rejects
         * null flags; returns this for chaining.
         */
        public BasicTargetTypeAdapter setDefaultFlags(Flags defaultTo) {
            this.flagsDefault = defaultTo;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, BasicTarget object) throws IOException {
            // A null target is written as JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // All six names are emitted in a fixed order. A null property goes out through
            // nullValue, which Gson's JsonWriter drops together with its name unless the writer
            // serializes nulls.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copying the volatile field into a local reads it once per use.
                TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
                if (atomTypeAdapter == null) {
                    atomTypeAdapter = gson.getAdapter(Atom.class);
                    this.atomAdapter = atomTypeAdapter;
                }
                atomTypeAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> idTypeAdapter = this.idAdapter;
                if (idTypeAdapter == null) {
                    idTypeAdapter = gson.getAdapter(String.class);
                    this.idAdapter = idTypeAdapter;
                }
                idTypeAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsTypeAdapter = this.eventsAdapter;
                if (eventsTypeAdapter == null) {
                    // A parameterized TypeToken makes Gson pick an adapter for a List of Event
                    // rather than a raw List; the cast is unchecked.
                    eventsTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = eventsTypeAdapter;
                }
                eventsTypeAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> targetTypeAdapter = this.targetAdapter;
                if (targetTypeAdapter == null) {
                    targetTypeAdapter = gson.getAdapter(Element.class);
                    this.targetAdapter = targetTypeAdapter;
                }
                targetTypeAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsTypeAdapter = flagsAdapter;
                if (flagsTypeAdapter == null) {
                    // Delegates to the Gson instance's adapter for Flags, so the JSON form of
                    // flags depends on how that Gson was configured.
                    flagsTypeAdapter = gson.getAdapter(Flags.class);
                    flagsAdapter = flagsTypeAdapter;
                }
                flagsTypeAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsTypeAdapter = this.optionsAdapter;
                if (optionsTypeAdapter == null) {
                    optionsTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsTypeAdapter;
                }
                optionsTypeAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.endObject();
        }

        @Override
        public BasicTarget read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null BasicTarget, and the token is consumed so the reader stays
            // in step.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at its default and is overwritten by the matching key. If a
            // property appears twice, for example as both e_a and atom, the later one wins.
            Atom atom = this.atomDefault;
            String id = this.idDefault;
            List<Event> events = this.eventsDefault;
            Element target = this.targetDefault;
            Flags flags = this.flagsDefault;
            List<Element> options = this.optionsDefault;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so it never overrides the default; a flags
                // value of null leaves flagsDefault in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    // The short and the long name of each property reach the same branch.
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
                        if (atomTypeAdapter == null) {
                            atomTypeAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomTypeAdapter;
                        }
                        atom = atomTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> idTypeAdapter = this.idAdapter;
                        if (idTypeAdapter == null) {
                            idTypeAdapter = gson.getAdapter(String.class);
                            this.idAdapter = idTypeAdapter;
                        }
                        // Gson's String adapter also accepts a JSON number or boolean here and
                        // returns it as text.
                        id = idTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsTypeAdapter = this.eventsAdapter;
                        if (eventsTypeAdapter == null) {
                            eventsTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsTypeAdapter;
                        }
                        events = eventsTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> targetTypeAdapter = this.targetAdapter;
                        if (targetTypeAdapter == null) {
                            targetTypeAdapter = gson.getAdapter(Element.class);
                            this.targetAdapter = targetTypeAdapter;
                        }
                        target = targetTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsTypeAdapter = flagsAdapter;
                        if (flagsTypeAdapter == null) {
                            flagsTypeAdapter = gson.getAdapter(Flags.class);
                            flagsAdapter = flagsTypeAdapter;
                        }
                        flags = flagsTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsTypeAdapter = this.optionsAdapter;
                        if (optionsTypeAdapter == null) {
                            optionsTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsTypeAdapter;
                        }
                        options = optionsTypeAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // The value of an unknown name is skipped whatever its shape, so extra
                        // keys do not fail the read.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Construction throws NullPointerException when no atom was read, or when flags is
            // still null because neither the JSON nor setDefaultFlags supplied it. For example, an
            // object with only an atom key and no flags default fails with Null flags.
            return new AutoValue_BasicTarget(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options);
        }
    }
}
