/*
 * Adds Gson JSON support for Text2Logo through Text2LogoTypeAdapter. The adapter writes a value as
 * one object under the short keys, and reads either the short or the long key names back into a
 * new AutoValue_Text2Logo. Adapters for the nested types are fetched from the Gson instance on
 * first use and cached in volatile fields, and one Text adapter serves both texts. Reading starts
 * each value from its default, and only flags has a setter for its default. JSON nulls and unknown
 * keys leave the values untouched.
 */
package com.peltetia.lib.universe.text.text2logo;

import com.google.gson.TypeAdapter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Text2Logo extends $$AutoValue_Text2Logo {

    /**
     * Only passes the values on. The null checks for atom and flags happen in the superclass
     * constructor.
     */
    $AutoValue_Text2Logo(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Text text1,
            Text text2,
            Image icon) {
        super(atom, id, events, target, flags, options, text1, text2, icon);
    }

    public static final class Text2LogoTypeAdapter extends TypeAdapter<Text2Logo> {
        /**
         * Supplies the nested adapters. It is consulted only lazily, so creating this adapter does
         * not look up the adapters for Atom, Image or the other types.
         */
        private final com.google.gson.Gson gson;
        /**
         * Each adapter field stays null until its first use. Volatile makes a stored adapter
         * visible to other threads, and when two threads race on first use the worst case is that
         * both look it up.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventListAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> elementListAdapter;
        private volatile TypeAdapter<Text> textAdapter;
        private volatile TypeAdapter<Image> imageAdapter;
        /**
         * Starting values for read. All of them stay null except flags, which setDefaultFlags can
         * replace.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Text defaultText1 = null;
        private Text defaultText2 = null;
        private Image defaultIcon = null;

        public Text2LogoTypeAdapter(com.google.gson.Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this adapter so the call can be chained. It affects only later reads, where an
         * absent or null "e_f"/"flags" key then yields these flags.
         */
        public Text2LogoTypeAdapter setDefaultFlags(Flags flags) {
            this.defaultFlags = flags;
            return this;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter jsonWriter, Text2Logo object) throws IOException {
            // A null object is written as a JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is written even when its value is null, so the output always has all nine
            // names. For example, a value with only atom and flags set still writes "e_i": null
            // and the six other nulls.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the cached adapter into a local once, and fetches and stores it only when
                // it is still null. Every value below repeats this pattern.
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
                TypeAdapter<List<Event>> eventListAdapter = this.eventListAdapter;
                if (eventListAdapter == null) {
                    // getAdapter with a parameterized TypeToken returns a wildcard TypeAdapter, so
                    // the raw cast is needed to store it as TypeAdapter<List<Event>>. The options
                    // list below is handled the same way.
                    eventListAdapter =
                            (TypeAdapter) this.gson.getAdapter(
                                    com.google.gson.reflect.TypeToken
                                            .getParameterized(List.class, Event.class));
                    this.eventListAdapter = eventListAdapter;
                }
                eventListAdapter.write(jsonWriter, object.getEvents());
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
                TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                if (elementListAdapter == null) {
                    elementListAdapter =
                            (TypeAdapter) this.gson.getAdapter(
                                    com.google.gson.reflect.TypeToken
                                            .getParameterized(List.class, Element.class));
                    this.elementListAdapter = elementListAdapter;
                }
                elementListAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("t1");
            if (object.getText1() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(Text.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, object.getText1());
            }
            jsonWriter.name("t2");
            if (object.getText2() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.gson.getAdapter(Text.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, object.getText2());
            }
            jsonWriter.name("i");
            if (object.getIcon() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = this.gson.getAdapter(Image.class);
                    this.imageAdapter = imageAdapter;
                }
                imageAdapter.write(jsonWriter, object.getIcon());
            }
            jsonWriter.endObject();
        }

        @Override
        public Text2Logo read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
            // A JSON null is consumed and yields a null Text2Logo.
            if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each value starts at its default, so a key that never appears keeps that default.
            // While the defaults are untouched, only flags can start as something other than null.
            Atom atom = defaultAtom;
            String id = defaultId;
            List<Event> events = defaultEvents;
            Element target = defaultTarget;
            Flags flags = defaultFlags;
            List<Element> options = defaultOptions;
            Text text1 = defaultText1;
            Text text2 = defaultText2;
            Image icon = defaultIcon;
            // Each pass consumes one name and its value, until the closing brace of the object is
            // reached.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, so it keeps the current
                // value rather than clearing it. For example, with default flags F, {"e_f": null}
                // reads flags as F.
                if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The short and long names share a case, so either spelling fills the same value.
                // If both appear the later one wins: {"t1": A, "text1": B} yields text1 B.
                switch (_name) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = this.gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventListAdapter = this.eventListAdapter;
                        if (eventListAdapter == null) {
                            eventListAdapter =
                                    (TypeAdapter) this.gson.getAdapter(
                                            com.google.gson.reflect.TypeToken
                                                    .getParameterized(List.class, Event.class));
                            this.eventListAdapter = eventListAdapter;
                        }
                        // The list adapter builds the List<Event>, so an empty JSON array gives an
                        // empty list rather than null.
                        events = eventListAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = this.gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = this.gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                        if (elementListAdapter == null) {
                            elementListAdapter =
                                    (TypeAdapter) this.gson.getAdapter(
                                            com.google.gson.reflect.TypeToken
                                                    .getParameterized(List.class, Element.class));
                            this.elementListAdapter = elementListAdapter;
                        }
                        options = elementListAdapter.read(jsonReader);
                        continue;
                    }
                    case "t1":
                    case "text1": {
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = this.gson.getAdapter(Text.class);
                            this.textAdapter = textAdapter;
                        }
                        text1 = textAdapter.read(jsonReader);
                        continue;
                    }
                    case "t2":
                    case "text2": {
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = this.gson.getAdapter(Text.class);
                            this.textAdapter = textAdapter;
                        }
                        text2 = textAdapter.read(jsonReader);
                        continue;
                    }
                    case "i":
                    case "icon": {
                        TypeAdapter<Image> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            imageAdapter = this.gson.getAdapter(Image.class);
                            this.imageAdapter = imageAdapter;
                        }
                        icon = imageAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // An unknown key is skipped together with its whole value, including any
                        // nested objects or arrays.
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
            // Passes the values as they stand. This method does not itself check that atom or
            // flags were found before calling the constructor.
            jsonReader.endObject();
            return new AutoValue_Text2Logo(atom, id, events, target, flags, options, text1, text2, icon);
        }
    }
}
