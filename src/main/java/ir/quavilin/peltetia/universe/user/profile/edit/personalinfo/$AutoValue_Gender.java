/*
 * Converts Gender to and from JSON with a Gson TypeAdapter. write emits every field under its
 * short primary key and writes null for null references. read accepts either the short key or the
 * long alternate key for the shared element fields, skips null values and unknown keys, and starts
 * each field from defaults held on the adapter. setAtom and setDefaultFlags fill those defaults
 * before use, and each read copies them into locals, so reading never changes them. Nested values
 * go to adapters fetched from the Gson instance on first use and then cached.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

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

abstract class $AutoValue_Gender extends $$AutoValue_Gender {

    /**
     * Passes every value straight through to the $$AutoValue_Gender constructor, which rejects a
     * null atom or flags.
     */
    $AutoValue_Gender(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String text,
            int genderStatus) {
        super(atom, id, events, target, flags, options, text, genderStatus);
    }

    public static final class GenderTypeAdapter extends TypeAdapter<Gender> {
        private final Gson gson;
        /**
         * The fields from atom to genderStatus are defaults that read starts from; only atom and
         * flags have setters, so the rest stay null or 0.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String text = null;
        private int genderStatus = 0;

        /**
         * Each nested adapter is fetched from gson the first time it is needed and kept here;
         * volatile makes the stored reference visible across threads, and two threads racing only
         * repeat the same lookup.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * One String adapter serves both id and text.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;

        public GenderTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so it can be chained after construction, as Gender.typeAdapter does.
         */
        public GenderTypeAdapter setAtom(Atom atom) {
            this.atom = atom;
            return this;
        }

        public GenderTypeAdapter setDefaultFlags(Flags flags) {
            this.flags = flags;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter out, Gender value) throws IOException {
            // A null Gender is written as JSON null rather than as an empty object.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("e_a");
            // Each reference field is written under its key even when null, so a non-null Gender
            // always produces all eight keys.
            if (value.getAtom() == null) {
                out.nullValue();
            } else {
                // Reads the volatile field once into a local, then stores the fetched adapter back
                // only if it was missing.
                TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
                if (atomTypeAdapter == null) {
                    atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
                }
                atomTypeAdapter.write(out, value.getAtom());
            }
            out.name("e_i");
            if (value.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = stringAdapter;
                if (stringTypeAdapter == null) {
                    stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                }
                stringTypeAdapter.write(out, value.getId());
            }
            out.name("e_e");
            if (value.getEvents() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Event>> listTypeAdapter = eventsAdapter;
                if (listTypeAdapter == null) {
                    // List<Event> needs a parameterized TypeToken because List.class alone loses
                    // the element type; this unchecked cast is why the method suppresses the
                    // warning.
                    eventsAdapter = listTypeAdapter = ((TypeAdapter<List<Event>>)
                            gson.getAdapter(TypeToken.getParameterized(List.class, Event.class)));
                }
                listTypeAdapter.write(out, value.getEvents());
            }
            out.name("e_t");
            if (value.getTarget() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Element> elementTypeAdapter = targetAdapter;
                if (elementTypeAdapter == null) {
                    targetAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
                }
                elementTypeAdapter.write(out, value.getTarget());
            }
            out.name("e_f");
            if (value.getFlags() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Flags> flagsTypeAdapter = flagsAdapter;
                if (flagsTypeAdapter == null) {
                    flagsAdapter = flagsTypeAdapter = gson.getAdapter(Flags.class);
                }
                flagsTypeAdapter.write(out, value.getFlags());
            }
            out.name("e_o");
            if (value.getOptions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Element>> listTypeAdapter = optionsAdapter;
                if (listTypeAdapter == null) {
                    optionsAdapter = listTypeAdapter = ((TypeAdapter<List<Element>>)
                            gson.getAdapter(TypeToken.getParameterized(List.class, Element.class)));
                }
                listTypeAdapter.write(out, value.getOptions());
            }
            out.name("tx");
            if (value.getText() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = stringAdapter;
                if (stringTypeAdapter == null) {
                    stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                }
                stringTypeAdapter.write(out, value.getText());
            }
            out.name("gs");
            // genderStatus is a primitive, so it has no null branch and is boxed to Integer for
            // the Integer adapter.
            TypeAdapter<Integer> intConverterAdapter = integerAdapter;
            if (intConverterAdapter == null) {
                integerAdapter = intConverterAdapter = gson.getAdapter(Integer.class);
            }
            intConverterAdapter.write(out, value.getGenderStatus());
            out.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Gender read(JsonReader in) throws IOException {
            // A JSON null yields a null Gender, mirroring write.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Atom retAtom;
            String retId;
            List<Event> retEvents;
            Element retTarget;
            Flags retFlags;
            List<Element> retOptions;
            String retText;
            int retGenderStatus;

            in.beginObject();
            // Locals start from the adapter's defaults so that a key absent from the JSON keeps
            // its default; for example, with UniverseAtoms.element as the default atom, an object
            // lacking both e_a and atom still gets that atom.
            retAtom = atom;
            retId = id;
            retEvents = events;
            retTarget = target;
            retFlags = flags;
            retOptions = options;
            retText = text;
            retGenderStatus = genderStatus;
            // Reads name/value pairs until the object ends; each name is followed by exactly one
            // value, consumed either by a case or by skipValue.
            while (in.hasNext()) {
                String _name = in.nextName();
                // An explicit JSON null is consumed and ignored, leaving the default or any
                // earlier value for that field in place.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // A later duplicate of a key overwrites an earlier one, and the short and long
                // keys for the same field land in the same local; for example, {"atom":A,"e_a":B}
                // yields B.
                switch (_name) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
                        if (atomTypeAdapter == null) {
                            atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
                        }
                        retAtom = atomTypeAdapter.read(in);
                        break;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringTypeAdapter = stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                        }
                        retId = stringTypeAdapter.read(in);
                        break;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> listTypeAdapter = eventsAdapter;
                        if (listTypeAdapter == null) {
                            eventsAdapter = listTypeAdapter = ((TypeAdapter<List<Event>>)
                                    gson.getAdapter(TypeToken.getParameterized(List.class, Event.class)));
                        }
                        retEvents = listTypeAdapter.read(in);
                        break;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> elementTypeAdapter = targetAdapter;
                        if (elementTypeAdapter == null) {
                            targetAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
                        }
                        retTarget = elementTypeAdapter.read(in);
                        break;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsTypeAdapter = flagsAdapter;
                        if (flagsTypeAdapter == null) {
                            flagsAdapter = flagsTypeAdapter = gson.getAdapter(Flags.class);
                        }
                        retFlags = flagsTypeAdapter.read(in);
                        break;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> listTypeAdapter = optionsAdapter;
                        if (listTypeAdapter == null) {
                            optionsAdapter = listTypeAdapter = ((TypeAdapter<List<Element>>)
                                    gson.getAdapter(TypeToken.getParameterized(List.class, Element.class)));
                        }
                        retOptions = listTypeAdapter.read(in);
                        break;
                    }
                    // text and genderStatus are matched only by their short keys, tx and gs.
                    case "tx": {
                        TypeAdapter<String> stringTypeAdapter = stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                        }
                        retText = stringTypeAdapter.read(in);
                        break;
                    }
                    case "gs": {
                        TypeAdapter<Integer> intConverterAdapter = integerAdapter;
                        if (intConverterAdapter == null) {
                            integerAdapter = intConverterAdapter = gson.getAdapter(Integer.class);
                        }
                        // The NULL check above means the Integer adapter never reads a JSON null
                        // here, so unboxing never meets null.
                        retGenderStatus = (int) intConverterAdapter.read(in);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped whole, including nested objects or arrays.
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            // If atom or flags is still null here, the $$AutoValue_Gender constructor throws
            // NullPointerException, so their defaults matter when the JSON omits them.
            return new AutoValue_Gender(
                    retAtom,
                    retId,
                    retEvents,
                    retTarget,
                    retFlags,
                    retOptions,
                    retText,
                    retGenderStatus
            );
        }
    }
}
