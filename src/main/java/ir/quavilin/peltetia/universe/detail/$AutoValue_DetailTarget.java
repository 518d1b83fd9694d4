/*
 * Converts DetailTarget to and from a JSON object through Gson. write always emits short keys such
 * as "tt", "e_a" and "u", and writes null values as JSON null. read accepts each field under
 * either its long name or its short key, so it can read back what write produced. It skips null
 * values and unknown keys. When no flags are given, it uses whatever was set through
 * setDefaultFlags. Nested types are handled by whatever adapters the given Gson returns for them.
 */
package ir.quavilin.peltetia.universe.detail;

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

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds the Gson adapter for DetailTarget: the network element's keys plus "app".
 */
abstract class $AutoValue_DetailTarget extends $$AutoValue_DetailTarget {

    /**
     * Passes every value straight to the superclass, in the same order the adapter and the Parcel
     * creator use.
     */
    $AutoValue_DetailTarget(String title, Atom atom, String id, List<Event> events, Element target, Flags flags,
            List<Element> options, String url, Atom networkAtom, Integer refreshInterval, AppElement app) {
        super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, app);
    }

    public static final class DetailTargetTypeAdapter extends TypeAdapter<DetailTarget> {
        private final Gson gson;
        /**
         * Stays null unless setDefaultFlags is called. read starts flags from this value, so it
         * applies only when the JSON has no non-null "flags" or "e_f".
         */
        private Flags defaultFlags = null;

        public DetailTargetTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns the adapter itself, so it can be chained onto the constructor.
         */
        public DetailTargetTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        @SuppressWarnings("unchecked")
        private <T> void write(JsonWriter jsonWriter, String name, Type type, T value) throws IOException {
            jsonWriter.name(name);
            if (value == null) {
                jsonWriter.nullValue();
            } else {
                ((TypeAdapter<T>) gson.getAdapter(TypeToken.get(type))).write(jsonWriter, value);
            }
        }

        /**
         * Returns Object, so each caller casts the result to the field's type.
         */
        private Object read(JsonReader jsonReader, Type type) throws IOException {
            return gson.getAdapter(TypeToken.get(type)).read(jsonReader);
        }

        @Override
        public void write(JsonWriter jsonWriter, DetailTarget object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every key is written, null or not, and always in its short form.
            write(jsonWriter, "tt", String.class, object.getTitle());
            write(jsonWriter, "e_a", Atom.class, object.getAtom());
            write(jsonWriter, "e_i", String.class, object.getId());
            // The parameterized type makes Gson use the Event adapter for each item instead of
            // treating the items as plain maps. The same applies to the Element list below.
            write(jsonWriter, "e_e", TypeToken.getParameterized(List.class, Event.class).getType(), object.getEvents());
            write(jsonWriter, "e_t", Element.class, object.getTarget());
            write(jsonWriter, "e_f", Flags.class, object.getFlags());
            write(jsonWriter, "e_o", TypeToken.getParameterized(List.class, Element.class).getType(), object.getOptions());
            write(jsonWriter, "u", String.class, object.getUrl());
            write(jsonWriter, "na", Atom.class, object.getNetworkAtom());
            write(jsonWriter, "ri", Integer.class, object.getRefreshInterval());
            write(jsonWriter, "app", AppElement.class, object.getApp());
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public DetailTarget read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            String title = null;
            Atom atom = null;
            String id = null;
            List<Event> events = null;
            Element target = null;
            // Starts from the default, so a document without flags still yields the default flags.
            Flags flags = defaultFlags;
            List<Element> options = null;
            String url = null;
            Atom networkAtom = null;
            Integer refreshInterval = null;
            AppElement app = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                // A JSON null leaves the field at its starting value. For example, "e_f": null
                // keeps defaultFlags instead of setting flags to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each field has a long name and a short key. If both appear in one object,
                // whichever comes later wins.
                switch (key) {
                    case "title":
                    case "tt":
                        title = jsonReader.nextString();
                        break;
                    case "atom":
                    case "e_a":
                        atom = (Atom) read(jsonReader, Atom.class);
                        break;
                    case "id":
                    case "e_i":
                        id = jsonReader.nextString();
                        break;
                    case "events":
                    case "e_e":
                        events = (List<Event>) read(jsonReader, TypeToken.getParameterized(List.class, Event.class).getType());
                        break;
                    case "target":
                    case "e_t":
                        target = (Element) read(jsonReader, Element.class);
                        break;
                    case "flags":
                    case "e_f":
                        flags = (Flags) read(jsonReader, Flags.class);
                        break;
                    case "options":
                    case "e_o":
                        options = (List<Element>) read(jsonReader, TypeToken.getParameterized(List.class, Element.class).getType());
                        break;
                    case "url":
                    case "u":
                        url = jsonReader.nextString();
                        break;
                    case "network_atom":
                    case "na":
                        networkAtom = (Atom) read(jsonReader, Atom.class);
                        break;
                    case "refresh_interval":
                    case "ri":
                        // nextInt throws if the value is not a whole number that fits in an int,
                        // for example 2.5.
                        refreshInterval = jsonReader.nextInt();
                        break;
                    // app is the only field with a single key.
                    case "app":
                        app = (AppElement) read(jsonReader, AppElement.class);
                        break;
                    default:
                        // Unknown keys are skipped, value and all, so extra fields in the JSON do
                        // not stop the parse.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Fields that never appeared stay null, except flags, which falls back to the default.
            return new AutoValue_DetailTarget(title, atom, id, events, target, flags, options, url, networkAtom,
                    refreshInterval, app);
        }
    }
}
