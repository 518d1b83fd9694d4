/*
 * Adds Gson streaming serialization for Tags. The nested TagsTypeAdapter writes all seven
 * properties under short keys ("e_a", "e_i", "e_e", "e_t", "e_f", "e_o", "t") and reads either
 * those keys or the long names. Adapters for each property type are fetched from the supplied Gson
 * the first time that property is handled and then cached in volatile fields. read starts each
 * property from the adapter's default, overwrites it with any non-null JSON value and passes the
 * result to the AutoValue_Tags constructor, which throws if atom or flags is still null.
 */
package com.peltetia.lib.universe.text.tagview;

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
import com.peltetia.lib.universe.text.Text;

import java.io.IOException;
import java.util.List;

/**
 * Only forwards to the parent constructor; it exists to host TagsTypeAdapter.
 */
abstract class $AutoValue_Tags extends $$AutoValue_Tags {

    $AutoValue_Tags(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Text> tag) {
        super(atom, id, events, target, flags, options, tag);
    }

    /**
     * Nested adapters come from the Gson passed in, so that instance's registered adapters decide
     * how Atom, Element, Flags, Event and Text are encoded.
     */
    public static final class TagsTypeAdapter extends TypeAdapter<Tags> {
        private final Gson gson;
        /**
         * Volatile makes a cache filled on one thread visible to others. If two threads race, both
         * fetch an adapter and one assignment replaces the other.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<List<Text>> tagAdapter;
        /**
         * Defaults seed every read. All start as null and only defaultFlags has a setter here, so
         * an object without flags still builds only when that default was set.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private List<Text> defaultTag = null;

        public TagsTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this adapter for chaining. Without a non-null default, reading an object that
         * lacks flags, or has flags set to null, ends in the constructor's NullPointerException.
         */
        public TagsTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, Tags object) throws IOException {
            // A null Tags is written as JSON null rather than an empty object, matching the NULL
            // check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is written on each call, with JSON null for null properties; whether those
            // name-null pairs reach the output depends on the JsonWriter's serializeNulls setting.
            jsonWriter.beginObject();

            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copies the volatile field to a local, fills it on first use and writes through
                // the local. The same pattern repeats for every property below, in write and in
                // read.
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
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // Erasure loses the list's element type, so TypeToken.getParameterized builds
                    // List<Event> for Gson. The cast is unchecked because getAdapter only knows
                    // the wildcard type of that token.
                    this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken
                            .getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }

            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
                }
                targetAdapter.write(jsonWriter, object.getTarget());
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
                    this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken
                            .getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }

            // The tags list uses key "t" without the "e_" prefix; read also accepts "tag".
            jsonWriter.name("t");
            if (object.getTags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Text>> tagAdapter = this.tagAdapter;
                if (tagAdapter == null) {
                    this.tagAdapter = tagAdapter = (TypeAdapter<List<Text>>) gson.getAdapter(TypeToken
                            .getParameterized(List.class, Text.class));
                }
                tagAdapter.write(jsonWriter, object.getTags());
            }

            jsonWriter.endObject();
        }

        @Override
        public Tags read(JsonReader jsonReader) throws IOException {
            // A JSON null at the top level is consumed and yields a null Tags.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Copies the defaults into locals so each read starts from them and values parsed from
            // the JSON never change the adapter's own defaults.
            Atom defaultAtom = this.defaultAtom;
            String defaultId = this.defaultId;
            List<Event> defaultEvents = this.defaultEvents;
            Element defaultTarget = this.defaultTarget;
            Flags defaultFlags = this.defaultFlags;
            List<Element> defaultOptions = this.defaultOptions;
            List<Text> defaultTag = this.defaultTag;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null for any key is consumed and skipped, so that property keeps its
                // default; e.g. {"e_i": null} leaves id at defaultId.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The long and short name of each property share one case, so if both appear in an
                // object, the later one wins.
                switch (_name) {
                    case "atom":
                    case "e_a": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                        }
                        defaultAtom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "id":
                    case "e_i": {
                        TypeAdapter<String> idAdapter = this.idAdapter;
                        if (idAdapter == null) {
                            this.idAdapter = idAdapter = gson.getAdapter(String.class);
                        }
                        defaultId = idAdapter.read(jsonReader);
                        continue;
                    }
                    case "events":
                    case "e_e": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken
                                    .getParameterized(List.class, Event.class));
                        }
                        defaultEvents = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "target":
                    case "e_t": {
                        TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
                        }
                        defaultTarget = targetAdapter.read(jsonReader);
                        continue;
                    }
                    case "flags":
                    case "e_f": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        defaultFlags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "options":
                    case "e_o": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken
                                    .getParameterized(List.class, Element.class));
                        }
                        defaultOptions = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "tag":
                    case "t": {
                        TypeAdapter<List<Text>> tagAdapter = this.tagAdapter;
                        if (tagAdapter == null) {
                            this.tagAdapter = tagAdapter = (TypeAdapter<List<Text>>) gson.getAdapter(TypeToken
                                    .getParameterized(List.class, Text.class));
                        }
                        defaultTag = tagAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not break reading.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Required fields are checked only here: a null atom or flags throws
            // NullPointerException from the constructor after the whole object has been consumed.
            return new AutoValue_Tags(
                    defaultAtom,
                    defaultId,
                    defaultEvents,
                    defaultTarget,
                    defaultFlags,
                    defaultOptions,
                    defaultTag);
        }

    }

}
