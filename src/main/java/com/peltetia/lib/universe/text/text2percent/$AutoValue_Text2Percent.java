/*
 * Reads and writes Text2Percent as a JSON object through Gson. write emits every property under
 * its short key, writing null ones as JSON null. read starts each property from a per-adapter
 * default, overwrites it with any non-null value found under either the short or the long key, and
 * skips unknown keys. It then builds the value through AutoValue_Text2Percent. Adapters for the
 * nested types are looked up on first use and cached in volatile fields that both directions
 * share.
 */
package com.peltetia.lib.universe.text.text2percent;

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

abstract class $AutoValue_Text2Percent extends $$AutoValue_Text2Percent {

    /**
     * Only passes the values up; the checks on atom and flags happen in the superclass
     * constructor.
     */
    $AutoValue_Text2Percent(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Text text1,
            Text text2,
            Integer percentText1) {
        super(atom, id, events, target, flags, options, text1, text2, percentText1);
    }

    /**
     * Instances keep their cached adapters and defaults, so one adapter can be reused across many
     * reads and writes.
     */
    public static final class Text2PercentTypeAdapter extends TypeAdapter<Text2Percent> {
        /**
         * Used only to look up adapters for the nested types when they are first needed.
         */
        private final Gson gson;
        public Text2PercentTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        /**
         * Null until first use. The field is volatile, so a lookup stored by one thread is seen by
         * others. Two threads that both find it empty may each look it up and store the result.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * Shared by text1 and text2, since both have type Text.
         */
        private volatile TypeAdapter<Text> textAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;
        /**
         * Starting values for read. Only flags has a setter, so every other property is null
         * whenever its key is absent.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Text defaultText1 = null;
        private Text defaultText2 = null;
        private Integer defaultPercentText1 = null;
        /**
         * Returns this for chaining. Once set, a missing or null "e_f" in the input yields these
         * flags instead of null, which the constructor would reject.
         */
        public Text2PercentTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }
        @Override
        public void write(JsonWriter jsonWriter, Text2Percent object) throws IOException {
            // A null value becomes a JSON null, the same form that read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All nine keys are always written, in this order, using only the short names. read
            // accepts the keys in any order.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // The field is copied to a local first, so the null check and the call see the
                // same adapter even if another thread assigns the field in between.
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
                }
                atomAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // A list's element type is lost at run time, so the parameterized token asks
                    // Gson for a List of Event adapter. The cast restores the static type.
                    eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = this.elementAdapter = gson.getAdapter(Element.class);
                }
                elementAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("t1");
            if (object.getText1() == null) {
                jsonWriter.nullValue();
            } else {
                // This is the same cached adapter as for t2; whichever of the two runs first fills
                // it.
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                }
                textAdapter.write(jsonWriter, object.getText1());
            }
            jsonWriter.name("t2");
            if (object.getText2() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                }
                textAdapter.write(jsonWriter, object.getText2());
            }
            jsonWriter.name("p1");
            if (object.getPercentText1() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
                }
                // Written as a plain JSON number, with no range check on the percent.
                integerAdapter.write(jsonWriter, object.getPercentText1());
            }
            jsonWriter.endObject();
        }
        @Override
        public Text2Percent read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null Text2Percent rather than an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each property starts from its default, so absent keys need no extra handling after
            // the loop.
            Atom atom = defaultAtom;
            String id = defaultId;
            List<Event> events = defaultEvents;
            Element target = defaultTarget;
            Flags flags = defaultFlags;
            List<Element> options = defaultOptions;
            Text text1 = defaultText1;
            Text text2 = defaultText2;
            Integer percentText1 = defaultPercentText1;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value under any key, known or not, is consumed and ignored, so the
                // property keeps its default. For example, "e_f": null with setDefaultFlags never
                // called leaves flags null, and the constructor then throws.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Short and long names share a case, so if both appear, the later one in the
                // object wins. For example, {"t1": A, "text1": B} ends with text1 set to B.
                switch (_name) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = this.elementAdapter = gson.getAdapter(Element.class);
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    // Flags read from the input replace any default set through setDefaultFlags.
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "t1":
                    case "text1": {
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                        }
                        text1 = textAdapter.read(jsonReader);
                        continue;
                    }
                    case "t2":
                    case "text2": {
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                        }
                        text2 = textAdapter.read(jsonReader);
                        continue;
                    }
                    case "p1":
                    case "percent_text1": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
                        }
                        // The value is taken as read, with no check that it lies between 0 and
                        // 100.
                        percentText1 = integerAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // An unknown key has its whole value skipped, nested objects included, so
                        // extra properties in the input do not stop reading.
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
            // Consumes the closing brace, leaving the reader positioned after this object for the
            // caller.
            jsonReader.endObject();
            // The constructor throws NullPointerException when atom is absent, or when flags is
            // absent and no default was set. For example, {"e_a": X} alone fails with "Null flags"
            // unless setDefaultFlags was called.
            return new AutoValue_Text2Percent(atom, id, events, target, flags, options, text1, text2, percentText1);
        }
    }

}
