/*
 * Adds Gson serialization for Loading through a nested TypeAdapter, while the constructor only
 * forwards all nine values to the value class above. write emits the short keys in one fixed
 * order. read accepts short or long keys in any order, starts every property from a default and
 * finally constructs the concrete AutoValue_Loading. Per-type adapters are fetched from the Gson
 * instance on first use and cached in fields that write and read share. Only the flags default can
 * be changed, through setDefaultFlags, which must be called before reading to take effect.
 */
package com.peltetia.lib.universe.dialog.loading;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Loading extends $$AutoValue_Loading {

    $AutoValue_Loading(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Color backColor,
            Boolean hasCard,
            Boolean hasTransparentBack) {
        super(atom, id, events, target, flags, options, backColor, hasCard, hasTransparentBack);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Loading> {
        private final Gson gson;

        /**
         * Lazily filled delegate adapters. volatile makes an adapter cached by one thread visible
         * to others; two threads may still both fetch one, and the last write is kept.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Color> colorAdapter;
        /**
         * Shared by hasCard and hasTransparentBack, so whichever is handled first fills it for
         * both.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;

        /**
         * Starting values for read. Only flags has a setter, so a missing atom stays null and the
         * constructor then throws, while other missing properties simply stay null.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Color defaultBackColor = null;
        private Boolean defaultHasCard = null;
        private Boolean defaultHasTransparentBack = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this for chaining. read copies the value into its local flags at the start of
         * each call, so it applies to later reads, whenever the JSON has no flags key or a null
         * one.
         */
        public GsonTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, Loading object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) jsonWriter.nullValue();
            else {
                // The field is read once into a local, so the null check and the write use the
                // same adapter even if another thread sets the field in between.
                TypeAdapter<Atom> x = atomAdapter;
                if (x == null) {
                    atomAdapter = x = (TypeAdapter<Atom>) gson.getAdapter(Atom.class);
                }
                x.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<String> x = stringAdapter;
                if (x == null) {
                    stringAdapter = x = (TypeAdapter<String>) gson.getAdapter(String.class);
                }
                x.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<List<Event>> x = eventsAdapter;
                if (x == null) {
                    // TypeToken.getParameterized builds the List<Event> type so that Gson supplies
                    // an adapter that handles the Event elements, not a raw list.
                    eventsAdapter = x = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                x.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<Element> x = elementAdapter;
                if (x == null) {
                    elementAdapter = x = (TypeAdapter<Element>) gson.getAdapter(Element.class);
                }
                x.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<Flags> x = flagsAdapter;
                if (x == null) {
                    flagsAdapter = x = (TypeAdapter<Flags>) gson.getAdapter(Flags.class);
                }
                x.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<List<Element>> x = optionsAdapter;
                if (x == null) {
                    optionsAdapter = x = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                x.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("b");
            if (object.getBackColor() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<Color> x = colorAdapter;
                if (x == null) {
                    colorAdapter = x = (TypeAdapter<Color>) gson.getAdapter(Color.class);
                }
                x.write(jsonWriter, object.getBackColor());
            }
            jsonWriter.name("h_c");
            if (object.getHasCard() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<Boolean> x = booleanAdapter;
                if (x == null) {
                    booleanAdapter = x = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
                }
                x.write(jsonWriter, object.getHasCard());
            }
            jsonWriter.name("h_t_b");
            if (object.getHasTransparentBack() == null) jsonWriter.nullValue();
            else {
                TypeAdapter<Boolean> x = booleanAdapter;
                if (x == null) {
                    booleanAdapter = x = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
                }
                x.write(jsonWriter, object.getHasTransparentBack());
            }
            jsonWriter.endObject();
        }

        @Override
        public Loading read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and read as a null Loading.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the defaults, so any key absent from the object leaves its
            // default in place.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            Color backColor = this.defaultBackColor;
            Boolean hasCard = this.defaultHasCard;
            Boolean hasTransparentBack = this.defaultHasTransparentBack;
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // A JSON null for any key is consumed and skipped, leaving the default; for
                // example {"e_f": null} keeps defaultFlags instead of setting flags to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each property matches both its short and its long name. If an object carries
                // both, such as "e_i" followed by "id", the later one wins because each assignment
                // overwrites the local.
                switch (jsonName) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> x = atomAdapter;
                        if (x == null) {
                            atomAdapter = x = (TypeAdapter<Atom>) gson.getAdapter(Atom.class);
                        }
                        atom = x.read(jsonReader);
                        break;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> x = stringAdapter;
                        if (x == null) {
                            stringAdapter = x = (TypeAdapter<String>) gson.getAdapter(String.class);
                        }
                        id = x.read(jsonReader);
                        break;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> x = eventsAdapter;
                        if (x == null) {
                            eventsAdapter = x = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = x.read(jsonReader);
                        break;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> x = elementAdapter;
                        if (x == null) {
                            elementAdapter = x = (TypeAdapter<Element>) gson.getAdapter(Element.class);
                        }
                        target = x.read(jsonReader);
                        break;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> x = flagsAdapter;
                        if (x == null) {
                            flagsAdapter = x = (TypeAdapter<Flags>) gson.getAdapter(Flags.class);
                        }
                        flags = x.read(jsonReader);
                        break;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> x = optionsAdapter;
                        if (x == null) {
                            optionsAdapter = x = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = x.read(jsonReader);
                        break;
                    }
                    case "b":
                    case "back_color": {
                        TypeAdapter<Color> x = colorAdapter;
                        if (x == null) {
                            colorAdapter = x = (TypeAdapter<Color>) gson.getAdapter(Color.class);
                        }
                        backColor = x.read(jsonReader);
                        break;
                    }
                    case "h_c":
                    case "has_card": {
                        TypeAdapter<Boolean> x = booleanAdapter;
                        if (x == null) {
                            booleanAdapter = x = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
                        }
                        hasCard = x.read(jsonReader);
                        break;
                    }
                    case "h_t_b":
                    case "has_transparent_back": {
                        TypeAdapter<Boolean> x = booleanAdapter;
                        if (x == null) {
                            booleanAdapter = x = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
                        }
                        hasTransparentBack = x.read(jsonReader);
                        break;
                    }
                    // Unknown names are skipped together with their whole value, nested objects
                    // included, so extra fields don't stop the read.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Construction runs the null checks in $$AutoValue_Loading. An object without atom, or
            // without flags when no default flags were set, throws NullPointerException here
            // rather than returning a partial value.
            return new AutoValue_Loading(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    backColor,
                    hasCard,
                    hasTransparentBack);
        }
    }
}
