/*
 * Adds Gson serialization for Avatar: AvatarTypeAdapter writes an Avatar as a JSON object with the
 * seven short keys e_a, e_i, e_e, e_t, e_f, e_o and u, and reads such an object back, accepting
 * the long alternates for every field but url. Each field's adapter is fetched from the supplied
 * Gson on first need and cached, shared by write and read. Reading starts every field from a
 * default, overwrites it with each non-null value found, and hands the seven values to
 * AutoValue_Avatar. Only atom and flags have default setters, so the other defaults stay null.
 */
package ir.quavilin.peltetia.universe.user.profile;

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

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Avatar extends $$AutoValue_Avatar {
    /**
     * Passes all seven values to $$AutoValue_Avatar unchanged, so the null checks on atom, flags
     * and url apply to every instance built through here.
     */
    $AutoValue_Avatar(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, ElementWrapper<TextElement.Basic> url) {
        super(atom, id, events, target, flags, options, url);
    }

    public static final class AvatarTypeAdapter extends TypeAdapter<Avatar> {
        /**
         * Adapters are filled lazily; volatile makes a cached adapter written by one thread
         * visible to others, and two threads racing only means getAdapter may be called more than
         * once.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> urlAdapter;
        private final Gson gson;
        /**
         * Each default is the starting value of its field in read; a key that is absent or null
         * leaves the default in place.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private ElementWrapper<TextElement.Basic> defaultUrl = null;

        public AvatarTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns the adapter itself so setters can be chained after construction; because read
         * copies the defaults when it starts, a change affects only reads that begin after it.
         */
        public AvatarTypeAdapter setDefaultAtom(Atom defaultAtom) {
            this.defaultAtom = defaultAtom;
            return this;
        }

        /**
         * A default flags value lets input that omits both e_f and flags still yield a non-null
         * flags value.
         */
        public AvatarTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter out, Avatar value) throws IOException {
            // A null Avatar becomes JSON null rather than an empty object, matching read, which
            // returns null for a JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            // Every key is written in the same fixed order, with nullValue for a missing value;
            // atom, flags and getUser are never null for $$AutoValue_Avatar instances, but the
            // checks also cover other Avatar implementations.
            out.beginObject();
            out.name("e_a");
            if (value.getAtom() == null) {
                out.nullValue();
            } else {
                // The adapter is looked up once and kept in atomAdapter; the same pattern repeats
                // for each field below.
                TypeAdapter typeAdapter = this.atomAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getAtom());
            }
            out.name("e_i");
            if (value.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter typeAdapter = this.idAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.idAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getId());
            }
            out.name("e_e");
            if (value.getEvents() == null) {
                out.nullValue();
            } else {
                TypeAdapter typeAdapter = this.eventsAdapter;
                if (typeAdapter == null) {
                    // TypeToken.getParameterized builds the List<Event> type so Gson picks an
                    // adapter that knows the element type, not a raw List.
                    typeAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getEvents());
            }
            out.name("e_t");
            if (value.getTarget() == null) {
                out.nullValue();
            } else {
                TypeAdapter typeAdapter = this.targetAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Element.class);
                    this.targetAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getTarget());
            }
            out.name("e_f");
            if (value.getFlags() == null) {
                out.nullValue();
            } else {
                TypeAdapter typeAdapter = this.flagsAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getFlags());
            }
            out.name("e_o");
            if (value.getOptions() == null) {
                out.nullValue();
            } else {
                TypeAdapter typeAdapter = this.optionsAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getOptions());
            }
            // The url value is written under "u" only, taken from getUser.
            out.name("u");
            if (value.getUser() == null) {
                out.nullValue();
            } else {
                TypeAdapter typeAdapter = this.urlAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                    this.urlAdapter = typeAdapter;
                }
                typeAdapter.write(out, value.getUser());
            }
            out.endObject();
        }

        @Override
        public Avatar read(JsonReader in) throws IOException {
            // A top-level JSON null is consumed and returned as null instead of an Avatar.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            Atom _atom = this.defaultAtom;
            String _id = this.defaultId;
            List<Event> _events = this.defaultEvents;
            Element _target = this.defaultTarget;
            Flags _flags = this.defaultFlags;
            List<Element> _options = this.defaultOptions;
            ElementWrapper<TextElement.Basic> _url = this.defaultUrl;
            // Fields can arrive in any order, and if a field appears twice the last non-null value
            // wins, e.g. {"e_i":"a","id":"b"} yields id "b".
            while (in.hasNext()) {
                String _name = in.nextName();
                // A JSON null is consumed and ignored, so the field keeps its default rather than
                // becoming null; for example "e_a": null leaves atom at defaultAtom.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    TypeAdapter typeAdapter;
                    // fields are accepted under their short key as well as their long alternate
                    switch (_name) {
                        case "atom":
                        case "e_a":
                            typeAdapter = this.atomAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = typeAdapter;
                            }
                            _atom = (Atom) typeAdapter.read(in);
                            break;
                        case "id":
                        case "e_i":
                            typeAdapter = this.idAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(String.class);
                                this.idAdapter = typeAdapter;
                            }
                            _id = (String) typeAdapter.read(in);
                            break;
                        case "events":
                        case "e_e":
                            typeAdapter = this.eventsAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.eventsAdapter = typeAdapter;
                            }
                            // The raw List cast is unchecked; the element type was fixed by the
                            // TypeToken used to obtain the adapter.
                            _events = (List) typeAdapter.read(in);
                            break;
                        case "target":
                        case "e_t":
                            typeAdapter = this.targetAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(Element.class);
                                this.targetAdapter = typeAdapter;
                            }
                            _target = (Element) typeAdapter.read(in);
                            break;
                        case "flags":
                        case "e_f":
                            typeAdapter = this.flagsAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(Flags.class);
                                this.flagsAdapter = typeAdapter;
                            }
                            _flags = (Flags) typeAdapter.read(in);
                            break;
                        case "options":
                        case "e_o":
                            typeAdapter = this.optionsAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.optionsAdapter = typeAdapter;
                            }
                            _options = (List) typeAdapter.read(in);
                            break;
                        // url is matched only by "u", so a key named "url" falls to the default
                        // branch and is skipped.
                        case "u":
                            typeAdapter = this.urlAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                                this.urlAdapter = typeAdapter;
                            }
                            _url = (ElementWrapper) typeAdapter.read(in);
                            break;
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // extra fields do not stop parsing.
                        default:
                            in.skipValue();
                            break;
                    }
                }
            }
            in.endObject();
            // Input that lacks e_a, e_f or u, with no default set for that field, reaches this
            // call with null for that value.
            return new AutoValue_Avatar(_atom, _id, _events, _target, _flags, _options, _url);
        }
    }

}
