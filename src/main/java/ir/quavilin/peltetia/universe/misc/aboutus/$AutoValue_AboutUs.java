/*
 * Passes the ten values up to the superclass and holds a Gson TypeAdapter for AboutUs. write emits
 * all ten keys under their short names and writes JSON null for null values. read accepts short or
 * long names for the six element fields, skips unknown keys and null values, and builds an
 * AutoValue_AboutUs. The adapter for each field type is fetched from the Gson instance on first
 * use and cached in a volatile field. Defaults for atom and flags can be set on the adapter before
 * use, and they seed every read.
 */
package ir.quavilin.peltetia.universe.misc.aboutus;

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

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_AboutUs extends $$AutoValue_AboutUs {

    $AutoValue_AboutUs(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String aboutUs, Image.Basic cover, Image.Basic logo, Image.Basic character) {
        super(atom, id, events, target, flags, options, aboutUs, cover, logo, character);
    }

    /**
     * The default-value fields belong to this adapter instance and are read by every call to read,
     * so setAtom and setDefaultFlags must run before the adapter is handed out;
     * AboutUs.typeAdapter does this once when it creates the adapter.
     */
    public static final class GsonAboutUsTypeAdapter extends TypeAdapter<AboutUs> {
        private final Gson gson;
        /**
         * These caches start null and are filled on first use. If two threads race, both fetch
         * from Gson and the last write stays; each thread goes on with the adapter it fetched.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * One Image.Basic adapter serves cover, logo and character, since all three share that
         * type.
         */
        private volatile TypeAdapter<Image.Basic> imageAdapter;
        /**
         * These are the starting values for each read, and a field absent from the JSON keeps its
         * default. Only atom and flags have setters, so the other eight defaults stay null.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String aboutUs = null;
        private Image.Basic cover = null;
        private Image.Basic logo = null;
        private Image.Basic character = null;

        public GsonAboutUsTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so the call can be chained after construction.
         */
        public GsonAboutUsTypeAdapter setAtom(Atom atom) {
            this.atom = atom;
            return this;
        }

        /**
         * Flags set here become the flags of any object whose JSON has no "e_f" or "flags" key.
         */
        public GsonAboutUsTypeAdapter setDefaultFlags(Flags flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AboutUs object) throws IOException {
            // A null object is written as a bare JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Only the short keys are written, and read maps each of them back. The null check
            // still matters because the object may be any AboutUs implementation.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local. If it is still unset, the adapter
                // is fetched from Gson and stored for later calls.
                TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
                if (atomTypeAdapter == null) {
                    atomTypeAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = atomTypeAdapter;
                }
                atomTypeAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    stringTypeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter;
                }
                stringTypeAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsTypeAdapter = this.eventsAdapter;
                if (eventsTypeAdapter == null) {
                    // TypeToken.getParameterized builds the List<Event> type so Gson uses an
                    // adapter that knows the element type. getAdapter returns a wildcard type
                    // here, which is why the cast is needed.
                    eventsTypeAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
                    targetTypeAdapter = this.gson.getAdapter(Element.class);
                    this.targetAdapter = targetTypeAdapter;
                }
                targetTypeAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsTypeAdapter = this.flagsAdapter;
                if (flagsTypeAdapter == null) {
                    flagsTypeAdapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = flagsTypeAdapter;
                }
                flagsTypeAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsTypeAdapter = this.optionsAdapter;
                if (optionsTypeAdapter == null) {
                    optionsTypeAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsTypeAdapter;
                }
                optionsTypeAdapter.write(jsonWriter, object.getOptions());
            }
            // The "au" text reuses the String adapter that is cached for id.
            jsonWriter.name("au");
            if (object.aboutUs() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    stringTypeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter;
                }
                stringTypeAdapter.write(jsonWriter, object.aboutUs());
            }
            // cover, logo and ch each pass their image through the shared imageAdapter.
            jsonWriter.name("c");
            if (object.cover() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                if (imageTypeAdapter == null) {
                    imageTypeAdapter = this.gson.getAdapter(Image.Basic.class);
                    this.imageAdapter = imageTypeAdapter;
                }
                imageTypeAdapter.write(jsonWriter, object.cover());
            }
            jsonWriter.name("l");
            if (object.logo() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                if (imageTypeAdapter == null) {
                    imageTypeAdapter = this.gson.getAdapter(Image.Basic.class);
                    this.imageAdapter = imageTypeAdapter;
                }
                imageTypeAdapter.write(jsonWriter, object.logo());
            }
            jsonWriter.name("ch");
            if (object.character() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                if (imageTypeAdapter == null) {
                    imageTypeAdapter = this.gson.getAdapter(Image.Basic.class);
                    this.imageAdapter = imageTypeAdapter;
                }
                imageTypeAdapter.write(jsonWriter, object.character());
            }
            jsonWriter.endObject();
        }

        @Override
        public AboutUs read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returns null, not an object.
            JsonToken peek = jsonReader.peek();
            if (peek == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each read starts from the configured defaults in locals, so one read never leaks
            // values into another. For example, given {"au":"x"} from the adapter made by
            // AboutUs.typeAdapter, the result has atom UniverseAtoms.element, the default flags
            // and aboutUs "x".
            Atom tempAtom = this.atom;
            String tempId = this.id;
            List<Event> tempEvents = this.events;
            Element tempTarget = this.target;
            Flags tempFlags = this.flags;
            List<Element> tempOptions = this.options;
            String tempAboutUs = this.aboutUs;
            Image.Basic tempCover = this.cover;
            Image.Basic tempLogo = this.logo;
            Image.Basic tempCharacter = this.character;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, so the default stays in
                // place instead of being overwritten with null; {"e_f":null} keeps the default
                // flags.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key appears twice, or both its short and long names appear, the value read
                // last wins.
                switch (_name) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
                        if (atomTypeAdapter == null) {
                            atomTypeAdapter = this.gson.getAdapter(Atom.class);
                            this.atomAdapter = atomTypeAdapter;
                        }
                        tempAtom = atomTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringTypeAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter;
                        }
                        tempId = stringTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsTypeAdapter = this.eventsAdapter;
                        if (eventsTypeAdapter == null) {
                            eventsTypeAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsTypeAdapter;
                        }
                        tempEvents = eventsTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> targetTypeAdapter = this.targetAdapter;
                        if (targetTypeAdapter == null) {
                            targetTypeAdapter = this.gson.getAdapter(Element.class);
                            this.targetAdapter = targetTypeAdapter;
                        }
                        tempTarget = targetTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsTypeAdapter = this.flagsAdapter;
                        if (flagsTypeAdapter == null) {
                            flagsTypeAdapter = this.gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsTypeAdapter;
                        }
                        tempFlags = flagsTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsTypeAdapter = this.optionsAdapter;
                        if (optionsTypeAdapter == null) {
                            optionsTypeAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsTypeAdapter;
                        }
                        tempOptions = optionsTypeAdapter.read(jsonReader);
                        break;
                    }
                    // The about-us fields are matched only by their short keys; a long name such
                    // as "aboutUs" falls through to the default branch and is skipped.
                    case "au": {
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringTypeAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter;
                        }
                        tempAboutUs = stringTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "c": {
                        TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                        if (imageTypeAdapter == null) {
                            imageTypeAdapter = this.gson.getAdapter(Image.Basic.class);
                            this.imageAdapter = imageTypeAdapter;
                        }
                        tempCover = imageTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "l": {
                        TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                        if (imageTypeAdapter == null) {
                            imageTypeAdapter = this.gson.getAdapter(Image.Basic.class);
                            this.imageAdapter = imageTypeAdapter;
                        }
                        tempLogo = imageTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "ch": {
                        TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                        if (imageTypeAdapter == null) {
                            imageTypeAdapter = this.gson.getAdapter(Image.Basic.class);
                            this.imageAdapter = imageTypeAdapter;
                        }
                        tempCharacter = imageTypeAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys have their whole value skipped, nested content included, so the
                    // reader stays aligned on the next name.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
            // Goes straight to the constructor, not the builder, so a missing atom or flags with
            // no default fails with NullPointerException rather than IllegalStateException.
            return new AutoValue_AboutUs(tempAtom, tempId, tempEvents, tempTarget, tempFlags, tempOptions, tempAboutUs, tempCover, tempLogo, tempCharacter);
        }
    }

}
