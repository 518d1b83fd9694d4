/*
 * Converts CommentDividerView.Divider values to and from JSON through Gson with
 * DividerTypeAdapter. write emits all six properties under their short keys, from e_a to e_o, and
 * writes an explicit null for any property that is absent. read accepts either the short key or
 * the long name for each property, and starts from per-adapter defaults. The adapter fetches one
 * sub-adapter per property type from its Gson lazily on first use and caches it in a volatile
 * field; reading and writing share those caches. The enclosing abstract class only forwards its
 * six properties to its superclass's constructor.
 */
package ir.quavilin.peltetia.universe.detail.comment;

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

abstract class $AutoValue_CommentDividerView_Divider extends $$AutoValue_CommentDividerView_Divider {

    $AutoValue_CommentDividerView_Divider(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    /**
     * One instance can be registered with Gson and reused for many values. Its only mutable state
     * is the cached sub-adapters and the defaults.
     */
    public static final class DividerTypeAdapter
            extends TypeAdapter<CommentDividerView.Divider> {

        private final Gson gson;
        /**
         * These fields are volatile so that an adapter cached by one thread becomes visible to
         * others. If two threads race, each fetches an adapter from Gson and the later assignment
         * is kept.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * These are the starting values read uses when a key is absent or explicitly null. Only
         * defaultFlags has a setter here, so the other defaults stay null.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;

        public DividerTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so the call can be chained while setting up the adapter. It affects only
         * later reads, never write.
         */
        public DividerTypeAdapter setDefaultFlags(Flags object) {
            this.defaultFlags = object;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CommentDividerView.Divider object) throws IOException {
            // A null divider becomes a JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local, so the null check and the write use
                // the same adapter. The same pattern repeats for each property below.
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                }
                atomAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // The unchecked cast is needed because getParameterized yields a TypeToken
                    // with an unknown type argument. getAdapter therefore returns a wildcard-typed
                    // adapter.
                    this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                }
                elementAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.endObject();
        }

        @Override
        public CommentDividerView.Divider read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null reads back as a null divider.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Fields missing from the JSON keep the configured defaults
            Atom atom = defaultAtom;
            String id = defaultId;
            List<Event> events = defaultEvents;
            Element target = defaultTarget;
            Flags flags = defaultFlags;
            List<Element> options = defaultOptions;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // An explicit null value is consumed and ignored, so the property keeps its
                // default instead of becoming null. For example, {"e_f": null} leaves flags at
                // defaultFlags.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                // Each property matches both its long name and its short key. If both appear, the
                // later one in the object wins, because each match overwrites the local.
                case "atom":
                case "e_a":
                    TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                    if (atomAdapter == null) {
                        this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                    }
                    atom = atomAdapter.read(jsonReader);
                    continue;
                case "id":
                case "e_i":
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                    }
                    id = stringAdapter.read(jsonReader);
                    continue;
                case "events":
                case "e_e":
                    TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                    if (eventsAdapter == null) {
                        this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    }
                    events = eventsAdapter.read(jsonReader);
                    continue;
                case "target":
                case "e_t":
                    TypeAdapter<Element> elementAdapter = this.elementAdapter;
                    if (elementAdapter == null) {
                        this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                    }
                    target = elementAdapter.read(jsonReader);
                    continue;
                case "flags":
                case "e_f":
                    TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                    if (flagsAdapter == null) {
                        this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                    }
                    flags = flagsAdapter.read(jsonReader);
                    continue;
                case "options":
                case "e_o":
                    TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                    if (optionsAdapter == null) {
                        this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    }
                    options = optionsAdapter.read(jsonReader);
                    continue;
                default:
                    // Unknown keys are skipped whole, including any nested object or array, so
                    // extra fields in the input do not stop parsing.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Passes whatever was read or defaulted, nulls included, straight to the constructor.
            // read itself checks no property.
            return new AutoValue_CommentDividerView_Divider(atom, id, events, target, flags, options);
        }

    }
}
