/*
 * Adds Gson serialization to UpdateCenterTime through a nested TypeAdapter. write emits an object
 * with the short keys e_a, e_i, e_e, e_t, e_f, e_o and ti. read accepts either those keys or the
 * long field names and builds the value through the shared constructor. Each field's delegate
 * adapter is fetched from the Gson instance on first use and then cached. read starts from
 * per-adapter default values, so absent or null fields keep those defaults.
 */
package ir.quavilin.peltetia.universe.update_center;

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
 * Sits between the value class and its Parcelable subclass, forwarding the constructor arguments
 * and holding the nested Gson adapter.
 */
abstract class $AutoValue_UpdateCenterTime extends $$AutoValue_UpdateCenterTime {

    $AutoValue_UpdateCenterTime(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            long updateTime) {
        super(atom, id, events, target, flags, options, updateTime);
    }

    /**
     * The delegate fields are volatile so that a delegate cached by one thread is seen by others;
     * if two threads race, both simply call getAdapter, and either result is stored.
     */
    public static final class UpdateCenterTimeTypeAdapter extends TypeAdapter<UpdateCenterTime> {
        private final Gson gson;
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Long> updateTimeAdapter;
        /**
         * Values a read uses for any field that is missing from the JSON or given as null; only
         * defaultFlags has a setter, so defaultAtom stays null.
         */
        private com.peltetia.lib.universe.core.atom.Atom defaultAtom = null;
        private String defaultId = null;
        private java.util.List<com.peltetia.lib.analytics.core.Event> defaultEvents = null;
        private com.peltetia.lib.universe.core.element.Element defaultTarget = null;
        private com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags = null;
        private java.util.List<com.peltetia.lib.universe.core.element.Element> defaultOptions = null;
        private long defaultUpdateTime = 0L;

        /**
         * Keeps the Gson instance so delegates can be looked up lazily; no adapter is fetched at
         * construction.
         */
        public UpdateCenterTimeTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, UpdateCenterTime object) throws IOException {
            // A null object is written as JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copies the cached delegate into a local, fetches it from Gson only if it is
                // still null, and stores it back, so later writes and reads skip the lookup; every
                // field follows the same pattern.
                TypeAdapter<com.peltetia.lib.universe.core.atom.Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    this.atomAdapter = atomAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
                }
                atomAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> idAdapter = this.idAdapter;
                if (idAdapter == null) {
                    this.idAdapter = idAdapter = gson.getAdapter(String.class);
                }
                idAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // List fields need a parameterized TypeToken so that Gson returns an adapter
                    // that knows the element type; the cast is unchecked because getParameterized
                    // returns a wildcard TypeToken.
                    this.eventsAdapter = eventsAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.analytics.core.Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, com.peltetia.lib.analytics.core.Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<com.peltetia.lib.universe.core.element.Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    this.targetAdapter = targetAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
                }
                targetAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<com.peltetia.lib.universe.core.misc.flag.Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    this.flagsAdapter = flagsAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    this.optionsAdapter = optionsAdapter = (TypeAdapter<java.util.List<com.peltetia.lib.universe.core.element.Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, com.peltetia.lib.universe.core.element.Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // ti is written unconditionally because updateTime is a primitive and cannot be null;
            // a zero time is written as 0.
            jsonWriter.name("ti");
            TypeAdapter<Long> updateTimeAdapter = this.updateTimeAdapter;
            if (updateTimeAdapter == null) {
                this.updateTimeAdapter = updateTimeAdapter = gson.getAdapter(Long.class);
            }
            updateTimeAdapter.write(jsonWriter, object.getUpdateTime());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null. Otherwise keys may arrive in any order, and each name is
         * matched against both its short key and its long name, except ti, which has no long form.
         */
        @SuppressWarnings("unchecked")
        @Override
        public UpdateCenterTime read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every field starts at its default, so an object with no keys yields updateTime 0.
            // Because defaultAtom is null, an object without e_a or atom makes the constructor
            // throw NullPointerException. The same happens for flags unless setDefaultFlags
            // supplied a value.
            com.peltetia.lib.universe.core.atom.Atom atom = this.defaultAtom;
            String id = this.defaultId;
            java.util.List<com.peltetia.lib.analytics.core.Event> events = this.defaultEvents;
            com.peltetia.lib.universe.core.element.Element target = this.defaultTarget;
            com.peltetia.lib.universe.core.misc.flag.Flags flags = this.defaultFlags;
            java.util.List<com.peltetia.lib.universe.core.element.Element> options = this.defaultOptions;
            long updateTime = this.defaultUpdateTime;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, which leaves that field
                // at its default rather than setting it to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a field appears twice, for example as both e_i and id, the later value wins
                // because each case simply overwrites the local.
                switch (name) {
                    case "e_a":
                    case "atom":
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                        }
                        atom = atomAdapter.read(jsonReader);
                        break;
                    case "e_i":
                    case "id":
                        TypeAdapter<String> idAdapter = this.idAdapter;
                        if (idAdapter == null) {
                            this.idAdapter = idAdapter = gson.getAdapter(String.class);
                        }
                        id = idAdapter.read(jsonReader);
                        break;
                    case "e_e":
                    case "events":
                        TypeAdapter<java.util.List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            this.eventsAdapter = eventsAdapter = (TypeAdapter<java.util.List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = eventsAdapter.read(jsonReader);
                        break;
                    case "e_t":
                    case "target":
                        TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
                        }
                        target = targetAdapter.read(jsonReader);
                        break;
                    case "e_f":
                    case "flags":
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsAdapter.read(jsonReader);
                        break;
                    case "e_o":
                    case "options":
                        TypeAdapter<java.util.List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            this.optionsAdapter = optionsAdapter = (TypeAdapter<java.util.List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = optionsAdapter.read(jsonReader);
                        break;
                    case "ti":
                        TypeAdapter<java.lang.Long> updateTimeAdapter = this.updateTimeAdapter;
                        if (updateTimeAdapter == null) {
                            this.updateTimeAdapter = updateTimeAdapter = gson.getAdapter(java.lang.Long.class);
                        }
                        // The Long from the delegate is unboxed here; a null token never reaches
                        // this point because nulls were skipped above.
                        updateTime = updateTimeAdapter.read(jsonReader);
                        break;
                    // Unknown keys are skipped whole, including nested objects or arrays, so extra
                    // JSON fields do not break reading.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Builds the Parcelable subclass, so any value read from JSON can also be written to a
            // Parcel.
            return new AutoValue_UpdateCenterTime(atom, id, events, target, flags, options, updateTime);
        }

        /**
         * Sets the flags used when the JSON has no e_f or flags key, and returns this adapter so
         * the call can be chained.
         */
        public UpdateCenterTimeTypeAdapter setDefaultFlags(com.peltetia.lib.universe.core.misc.flag.Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }
    }

}
