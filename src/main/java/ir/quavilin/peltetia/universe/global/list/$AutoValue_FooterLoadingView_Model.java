/*
 * Adds a Gson TypeAdapter that writes a footer model as a JSON object and reads one back. write
 * emits all six properties under their short keys and writes JSON null for null values. read
 * starts from per-adapter default values, accepts either the short or the long key for each
 * property, skips null values and unknown keys, and then builds the model. The Gson adapter for
 * each property type is fetched on first use and cached in a volatile field that read and write
 * share. The class constructor only passes its arguments to the parent, which rejects a null atom
 * or flags.
 */
package ir.quavilin.peltetia.universe.global.list;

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

abstract class $AutoValue_FooterLoadingView_Model
        extends $$AutoValue_FooterLoadingView_Model {

    $AutoValue_FooterLoadingView_Model(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    /**
     * Holds one Gson instance and lazily resolved per-property adapters. setDefaultFlags must be
     * called before read for it to take effect, because read copies the defaults at the start of
     * each call.
     */
    public static final class ModelTypeAdapter extends TypeAdapter<FooterLoadingView.Model> {
        private final Gson gson;
        /**
         * Each field is null until the first read or write that needs it. The fetch-then-store
         * sequence may run more than once under concurrent calls; each run stores an adapter
         * obtained from the same Gson.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        // Values used when a property is absent or null in the JSON being read.
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;

        public ModelTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Only this default has a setter. When the JSON lacks flags, or holds null for them, read
         * uses this value instead of null; returns this for chaining.
         */
        public ModelTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FooterLoadingView.Model object) throws IOException {
            // A null model becomes a bare JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // Every key is written even when its value is null, so the output always holds all six
            // keys in this fixed order.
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
                // TypeToken.getParameterized keeps Event as the list element type, so Gson
                // resolves an adapter for List<Event> rather than a raw List. The cast narrows the
                // wildcard type that getAdapter returns.
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(
                            TypeToken.getParameterized(List.class, Event.class)
                    );
                    this.eventsAdapter = eventsAdapter;
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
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
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(
                            TypeToken.getParameterized(List.class, Element.class)
                    );
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.endObject();
        }

        @Override
        public FooterLoadingView.Model read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null model without reading any properties.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the defaults, so a property absent from the JSON keeps its
            // default; unless setDefaultFlags was called, every default is null.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, leaving the default in place. Example:
                // {"e_f": null} read after setDefaultFlags gives those default flags, not null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The short and long keys share a case, so {"atom": ...} and {"e_a": ...} both set
                // atom; if both appear, the one read last wins.
                switch (_name) {
                    case "e_a":
                    case "atom":
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = this.gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    case "e_i":
                    case "id":
                        TypeAdapter<String> idAdapter = this.idAdapter;
                        if (idAdapter == null) {
                            idAdapter = this.gson.getAdapter(String.class);
                            this.idAdapter = idAdapter;
                        }
                        id = idAdapter.read(jsonReader);
                        continue;
                    case "e_e":
                    case "events":
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(
                                    TypeToken.getParameterized(List.class, Event.class)
                            );
                            this.eventsAdapter = eventsAdapter;
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    case "e_t":
                    case "target":
                        TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            targetAdapter = this.gson.getAdapter(Element.class);
                            this.targetAdapter = targetAdapter;
                        }
                        target = targetAdapter.read(jsonReader);
                        continue;
                    case "e_f":
                    case "flags":
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = this.gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    case "e_o":
                    case "options":
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(
                                    TypeToken.getParameterized(List.class, Element.class)
                            );
                            this.optionsAdapter = optionsAdapter;
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    // An unknown key is skipped together with its whole value, including nested
                    // objects or arrays, so extra fields do not stop reading.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Builds the model from the collected values. Output from write reads back here
            // because read accepts the short keys that write emits.
            return new AutoValue_FooterLoadingView_Model(atom, id, events, target, flags, options);
        }
    }
}
