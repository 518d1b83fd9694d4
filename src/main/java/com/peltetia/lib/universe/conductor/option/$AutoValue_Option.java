/*
 * Converts Option values to and from JSON with Gson. write emits one object with all eight
 * properties under short keys. read accepts either those keys or the longer property names, then
 * builds an AutoValue_Option. Both directions share per-property adapters that are fetched from
 * gson on first use and cached in volatile fields. read starts each property from a default, and
 * within this class only the flags default can be changed, through setDefaultFlags.
 */
package com.peltetia.lib.universe.conductor.option;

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
import com.peltetia.lib.universe.image.basic.Image;

import java.io.IOException;
import java.util.List;

/**
 * Abstract layer between the Parcelable AutoValue_Option and $$AutoValue_Option; it adds only a
 * constructor and the nested Gson adapter.
 */
abstract class $AutoValue_Option extends $$AutoValue_Option {
    /**
     * Forwards all eight property values, unchanged and in the same order, to the superclass.
     */
    $AutoValue_Option(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Image icon, List<MenuItem> items) {
        super(atom, id, events, target, flags, options, icon, items);
    }


    /**
     * Keeps no per-object state beyond cached adapters and defaults, so one instance can serve
     * many write and read calls on the same Gson.
     */
    public static final class OptionTypeAdapter extends TypeAdapter<Option> {

        /**
         * Each adapter field starts null and is filled on first use from gson. Volatile makes a
         * stored adapter visible to other threads. If two threads race on first use, both fetch an
         * adapter and the last store stays.
         */
        private volatile com.google.gson.TypeAdapter<Atom> atomAdapter;

        private volatile com.google.gson.TypeAdapter<String> stringAdapter;

        private volatile com.google.gson.TypeAdapter<List<Event>> eventsAdapter;

        private volatile com.google.gson.TypeAdapter<Element> targetAdapter;

        private volatile com.google.gson.TypeAdapter<Flags> flagsAdapter;

        private volatile com.google.gson.TypeAdapter<List<Element>> optionsAdapter;

        private volatile com.google.gson.TypeAdapter<Image> iconAdapter;

        private volatile com.google.gson.TypeAdapter<List<MenuItem>> itemsAdapter;

        /**
         * Every nested lookup goes through this Gson, so the Atom, Element, Image and list types
         * are handled by whatever that Gson has registered.
         */
        private final Gson gson;
        /**
         * Starting values for read when a key is absent or null. The constructor sets every one to
         * null, and only defaultFlags can be changed afterwards.
         */
        private Atom defaultAtom;
        private String defaultId;
        private List<Event> defaultEvents;
        private Element defaultTarget;
        private Flags defaultFlags;
        private List<Element> defaultOptions;
        private Image defaultIcon;
        private List<MenuItem> defaultItems;

        public OptionTypeAdapter(Gson gson) {
            this.gson = gson;
            defaultAtom = null;
            defaultId = null;
            defaultEvents = null;
            defaultTarget = null;
            defaultFlags = null;
            defaultOptions = null;
            defaultIcon = null;
            defaultItems = null;
        }

        /**
         * Returns this for chaining. The value becomes the flags of any Option read afterwards
         * whose JSON lacks e_f and flags or has them null; write ignores it.
         */
        public OptionTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        /**
         * A null Option becomes a JSON null. Otherwise every property name is written in a fixed
         * order, and a null property is passed to nullValue instead of to its adapter.
         */
        @Override
        public void write(JsonWriter jsonWriter, Option object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copies the volatile field into a local so it is read once, then fetches and
                // caches the adapter only if none was cached yet; every property below repeats
                // this pattern.
                com.google.gson.TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = gson.getAdapter(Atom.class);
                    this.atomAdapter = atomAdapter;
                }
                atomAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // getParameterized yields an untyped TypeToken, so the cast is needed to get
                    // an adapter for List of Event rather than a raw List.
                    eventsAdapter = gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = eventsAdapter;
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    targetAdapter = gson.getAdapter(Element.class);
                    this.targetAdapter = targetAdapter;
                }
                targetAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    flagsAdapter = gson.getAdapter(Flags.class);
                    this.flagsAdapter = flagsAdapter;
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // Icon and items use the keys i and it instead of the e_ prefix used by the Element
            // properties above; read also accepts icon and items.
            jsonWriter.name("i");
            if (object.getIcon() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<Image> iconAdapter = this.iconAdapter;
                if (iconAdapter == null) {
                    iconAdapter = gson.getAdapter(Image.class);
                    this.iconAdapter = iconAdapter;
                }
                iconAdapter.write(jsonWriter, object.getIcon());
            }
            jsonWriter.name("it");
            if (object.getItems() == null) {
                jsonWriter.nullValue();
            } else {
                com.google.gson.TypeAdapter<List<MenuItem>> itemsAdapter = this.itemsAdapter;
                if (itemsAdapter == null) {
                    itemsAdapter = gson.getAdapter((TypeToken<List<MenuItem>>) TypeToken.getParameterized(List.class, MenuItem.class));
                    this.itemsAdapter = itemsAdapter;
                }
                itemsAdapter.write(jsonWriter, object.getItems());
            }
            jsonWriter.endObject();
        }

        /**
         * Reverses write but is looser: it takes keys in any order, accepts short or long names,
         * skips unknown keys and null values, and builds the Option even when keys are missing.
         */
        @Override
        public Option read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // JsonReader.beginObject throws an IllegalStateException when the next token is
            // neither null nor an object.
            jsonReader.beginObject();
            // Each property starts from its default, so for input {} every property is null except
            // flags, which holds whatever setDefaultFlags last stored.
            Atom _atom = defaultAtom;
            String _id = defaultId;
            List<Event> _events = defaultEvents;
            Element _target = defaultTarget;
            Flags _flags = defaultFlags;
            List<Element> _options = defaultOptions;
            Image _icon = defaultIcon;
            List<MenuItem> _items = defaultItems;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed but not assigned, so the default survives: {"e_f":
                // null} yields the default flags, not null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Short and long names share one case, and a later key overwrites an earlier one:
                // {"e_i":"a","id":"b"} gives the id b.
                switch (_name) {
                    case "atom":
                    case "e_a": {
                        com.google.gson.TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        _atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "id":
                    case "e_i": {
                        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        _id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "events":
                    case "e_e": {
                        com.google.gson.TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        _events = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "target":
                    case "e_t": {
                        com.google.gson.TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            targetAdapter = gson.getAdapter(Element.class);
                            this.targetAdapter = targetAdapter;
                        }
                        _target = targetAdapter.read(jsonReader);
                        continue;
                    }
                    case "flags":
                    case "e_f": {
                        com.google.gson.TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        _flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "options":
                    case "e_o": {
                        com.google.gson.TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        _options = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "icon":
                    case "i": {
                        com.google.gson.TypeAdapter<Image> iconAdapter = this.iconAdapter;
                        if (iconAdapter == null) {
                            iconAdapter = gson.getAdapter(Image.class);
                            this.iconAdapter = iconAdapter;
                        }
                        _icon = iconAdapter.read(jsonReader);
                        continue;
                    }
                    case "items":
                    case "it": {
                        com.google.gson.TypeAdapter<List<MenuItem>> itemsAdapter = this.itemsAdapter;
                        if (itemsAdapter == null) {
                            itemsAdapter = gson.getAdapter((TypeToken<List<MenuItem>>) TypeToken.getParameterized(List.class, MenuItem.class));
                            this.itemsAdapter = itemsAdapter;
                        }
                        _items = itemsAdapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, including nested objects or
                    // arrays, so the reader is left at the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace after the loop. The Option is then built with no check
            // that any key was present.
            jsonReader.endObject();
            return new AutoValue_Option(_atom, _id, _events, _target, _flags, _options, _icon, _items);
        }

    }
}
