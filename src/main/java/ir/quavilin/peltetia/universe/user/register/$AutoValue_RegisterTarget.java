/*
 * Converts RegisterTarget values to and from JSON with Gson through the nested
 * RegisterTargetTypeAdapter; the outer abstract class only passes its eleven constructor values on
 * to its superclass. write emits one JSON object with a fixed short key for each field, always
 * names every key, and writes JSON null for absent values. read accepts the short key or a longer
 * alias for every field except email, in any order. Both directions share per-type Gson adapters
 * that are looked up on first use and cached in fields. Values that are missing or null in the
 * input fall back to per-adapter defaults, and only the flags default can be set.
 */
package ir.quavilin.peltetia.universe.user.register;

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
 * Sits between the superclass and AutoValue_RegisterTarget, which read instantiates, and adds no
 * state of its own.
 */
abstract class $AutoValue_RegisterTarget extends $$AutoValue_RegisterTarget {


    /**
     * The eleven values go to the superclass by position; the last one, url3, is where read stores
     * the value of the "email" key.
     */
    $AutoValue_RegisterTarget(
            String title,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url,
            Atom networkAtom,
            Integer refreshInterval,
            String url3) {
        super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, url3);
    }

    /**
     * Needs the Gson instance whose registered adapters handle the nested Atom, Element, Flags,
     * Event-list and Element-list values, because every nested value is delegated to
     * gson.getAdapter.
     */
    public static final class RegisterTargetTypeAdapter extends TypeAdapter<RegisterTarget> {
        private final Gson gson;
        /**
         * Each cache is filled on first use and is volatile, so an adapter stored by one thread is
         * visible to others; if two threads find an empty cache at the same time, both look up an
         * adapter and the last store stays.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;
        private volatile TypeAdapter<List<Element>> immutableList$elementAdapter;
        private volatile TypeAdapter<List<Event>> immutableList$eventAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * These are the starting values for every read call. Each stays null unless it is changed,
         * and only defaultFlags has a setter, so any other missing or JSON-null field reads as
         * null.
         */
        private String defaultTitle = null;
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private String defaultUrl = null;
        private Atom defaultNetworkAtom = null;
        private Integer defaultRefreshInterval = null;
        private String defaultUrl3 = null;

        public RegisterTargetTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so the call can be chained onto construction, as in new
         * RegisterTargetTypeAdapter(gson).setDefaultFlags(f). The field is not volatile and read
         * copies it at the start of each call, so set it before the adapter is shared.
         */
        public RegisterTargetTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        /**
         * Keys are written in a fixed order (tt, e_a, e_i, e_e, e_t, e_f, e_o, u, na, ri, email),
         * and each key is always emitted, with JSON null when the getter returns null. read treats
         * a null value as absent, so a null flags written here reads back as defaultFlags, not as
         * null.
         */
        @Override
        public void write(JsonWriter jsonWriter, RegisterTarget object) throws IOException {
            // A null RegisterTarget becomes a bare JSON null, which matches the NULL check at the
            // start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("tt");
            if (object.getTitle() == null) {
                jsonWriter.nullValue();
            } else {
                // Looks up the String adapter once and caches it; title, id, url and email all
                // share this one field, so whichever of them is written first fills it.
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
                TypeAdapter<List<Event>> immutableList$eventAdapter = this.immutableList$eventAdapter;
                if (immutableList$eventAdapter == null) {
                    // The cast is needed because getAdapter with a runtime TypeToken is not typed
                    // as List of Event. The parameterized token makes Gson hand each element to
                    // the Event adapter instead of treating elements as untyped values.
                    immutableList$eventAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.immutableList$eventAdapter = immutableList$eventAdapter;
                }
                immutableList$eventAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = this.gson.getAdapter(Element.class);
                    this.elementAdapter = elementAdapter;
                }
                elementAdapter.write(jsonWriter, object.getTarget());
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
                TypeAdapter<List<Element>> immutableList$elementAdapter = this.immutableList$elementAdapter;
                if (immutableList$elementAdapter == null) {
                    immutableList$elementAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.immutableList$elementAdapter = immutableList$elementAdapter;
                }
                immutableList$elementAdapter.write(jsonWriter, object.getOptions());
            }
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
            jsonWriter.name("na");
            if (object.getNetworkAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // networkAtom reuses the same cached Atom adapter as atom.
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = atomAdapter;
                }
                atomAdapter.write(jsonWriter, object.getNetworkAtom());
            }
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
            // Only email is written under its long name, and it is the only key that read accepts
            // without a short alias.
            jsonWriter.name("email");
            if (object.getEmail() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getEmail());
            }
            jsonWriter.endObject();
        }

        /**
         * Starts from the defaults, then overwrites one local for each recognized key as it
         * streams the object. Keys can therefore come in any order, a repeated key keeps its last
         * value, and unknown keys are skipped. For example {"tt":"Hi","ri":30,"x":1,"e_f":null}
         * gives title "Hi" and refreshInterval 30, ignores x, and leaves flags at defaultFlags.
         */
        @Override
        public RegisterTarget read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null RegisterTarget. The null must still be consumed
            // so the reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String title = this.defaultTitle;
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            String url = this.defaultUrl;
            Atom networkAtom = this.defaultNetworkAtom;
            Integer refreshInterval = this.defaultRefreshInterval;
            String url3 = this.defaultUrl3;
            while (jsonReader.hasNext()) {
                // The name must be consumed before peek can look at the value that follows it.
                String nextName = jsonReader.nextName();
                // JSON nulls leave the field at its default value
                if (jsonReader.peek() == JsonToken.NULL) {
                    // Consuming the null keeps the reader in step; left unread, the next nextName
                    // call would fail because a value, not a name, would be next.
                    jsonReader.nextNull();
                } else {
                    // Both the long and the short key of each field are accepted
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
                        case "id":
                        case "e_i":
                            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                            if (stringAdapter2 == null) {
                                stringAdapter2 = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter2;
                            }
                            id = stringAdapter2.read(jsonReader);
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
                        case "url":
                        case "u":
                            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                            if (stringAdapter3 == null) {
                                stringAdapter3 = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter3;
                            }
                            url = stringAdapter3.read(jsonReader);
                            break;
                        case "refresh_interval":
                        case "ri":
                            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                            if (integerAdapter == null) {
                                integerAdapter = this.gson.getAdapter(Integer.class);
                                this.integerAdapter = integerAdapter;
                            }
                            refreshInterval = integerAdapter.read(jsonReader);
                            break;
                        case "target":
                        case "e_t":
                            TypeAdapter<Element> elementAdapter = this.elementAdapter;
                            if (elementAdapter == null) {
                                elementAdapter = this.gson.getAdapter(Element.class);
                                this.elementAdapter = elementAdapter;
                            }
                            target = elementAdapter.read(jsonReader);
                            break;
                        case "events":
                        case "e_e":
                            TypeAdapter<List<Event>> immutableList$eventAdapter = this.immutableList$eventAdapter;
                            if (immutableList$eventAdapter == null) {
                                immutableList$eventAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.immutableList$eventAdapter = immutableList$eventAdapter;
                            }
                            events = immutableList$eventAdapter.read(jsonReader);
                            break;
                        case "options":
                        case "e_o":
                            TypeAdapter<List<Element>> immutableList$elementAdapter = this.immutableList$elementAdapter;
                            if (immutableList$elementAdapter == null) {
                                immutableList$elementAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.immutableList$elementAdapter = immutableList$elementAdapter;
                            }
                            options = immutableList$elementAdapter.read(jsonReader);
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
                        case "network_atom":
                        case "na":
                            // networkAtom shares the Atom adapter cache with atom, so whichever
                            // key arrives first fills it.
                            TypeAdapter<Atom> atomAdapter2 = this.atomAdapter;
                            if (atomAdapter2 == null) {
                                atomAdapter2 = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = atomAdapter2;
                            }
                            networkAtom = atomAdapter2.read(jsonReader);
                            break;
                        // Only the long key is accepted here, and its value goes into url3, the
                        // last constructor argument.
                        case "email":
                            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                            if (stringAdapter4 == null) {
                                stringAdapter4 = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter4;
                            }
                            url3 = stringAdapter4.read(jsonReader);
                            break;
                        default:
                            // skipValue discards the whole value, including nested arrays or
                            // objects, so extra keys do not stop the parse.
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            // endObject needs every member to be consumed; each branch above reads, skips or nulls
            // exactly one value.
            jsonReader.endObject();
            // Values are passed by position, so this order has to match the
            // AutoValue_RegisterTarget constructor.
            return new AutoValue_RegisterTarget(
                    title,
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    url,
                    networkAtom,
                    refreshInterval,
                    url3);
        }
    }

}
