/*
 * Converts Event values to and from compact JSON objects for Gson. The writer emits the short keys
 * t, n, ty and p in that fixed order. The reader accepts those keys or the long names trigger,
 * name, type and params in any order, skips unknown keys, and builds a new AutoValue_Event from
 * what it found. Nested triggers and parameter lists go to adapters fetched lazily from the same
 * Gson and cached in volatile fields. The abstract class itself only forwards its constructor to
 * $$AutoValue_Event.
 */
package com.peltetia.lib.analytics.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Event
        extends $$AutoValue_Event {

    $AutoValue_Event(
            Trigger trigger,
            String name,
            String type,
            List<Param> params) {
        super(trigger, name, type, params);
    }

    public static final class EventTypeAdapter
            extends TypeAdapter<Event> {

        private final Gson gson;
        /**
         * Cached on first use; concurrent first calls may each fetch an adapter from gson, the
         * last write is kept, and either result serves.
         */
        private volatile TypeAdapter<Trigger> triggerAdapter;
        /**
         * Shared by name and type, since both are plain strings.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Param>> paramsAdapter;
        /**
         * Starting values for read; they stay null in this class, so a key that is absent from the
         * JSON or given as JSON null leaves its property null.
         */
        private Trigger defaultTrigger = null;
        private String defaultName = null;
        private String defaultType = null;
        private List<Param> defaultParams = null;

        public EventTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, Event object) throws IOException {
            // A null Event is written as JSON null, mirroring read, which returns null for a JSON
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("t");
            // Each property writes its key and then either null or the delegated value; whether a
            // key with a null value stays in the output follows the JsonWriter's serializeNulls
            // setting.
            if (object.getTrigger() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local, so the null test and the write use
                // the same adapter.
                TypeAdapter<Trigger> triggerAdapter = this.triggerAdapter;
                if (triggerAdapter == null) {
                    this.triggerAdapter = triggerAdapter = gson.getAdapter(Trigger.class);
                }
                triggerAdapter.write(jsonWriter, object.getTrigger());
            }
            jsonWriter.name("n");
            if (object.getName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getName());
            }
            jsonWriter.name("ty");
            if (object.getType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getType());
            }
            jsonWriter.name("p");
            if (object.getParams() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Param>> paramsAdapter = this.paramsAdapter;
                if (paramsAdapter == null) {
                    // The parameterized List<Param> token makes Gson use the Param element adapter
                    // rather than treating the elements as untyped.
                    this.paramsAdapter = paramsAdapter = gson.getAdapter((TypeToken<List<Param>>) TypeToken.getParameterized(List.class, Param.class));
                }
                paramsAdapter.write(jsonWriter, object.getParams());
            }
            jsonWriter.endObject();
        }

        @Override
        public Event read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and becomes a null Event.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Trigger trigger = defaultTrigger;
            String name = defaultName;
            String type = defaultType;
            List<Param> params = defaultParams;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and ignored, so the property keeps its earlier
                // value; for example, {"n":"a","name":null} yields name a.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Short and long spellings share a case, so if both appear the later one wins; for
                // example, {"n":"a","name":"b"} gives name b.
                switch (_name) {
                    case "t": case "trigger": {
                        TypeAdapter<Trigger> triggerAdapter = this.triggerAdapter;
                        if (triggerAdapter == null) {
                            this.triggerAdapter = triggerAdapter = gson.getAdapter(Trigger.class);
                        }
                        trigger = triggerAdapter.read(jsonReader);
                        // continue moves on to the next key; only the default branch leaves the
                        // switch another way.
                        continue;
                    }
                    case "n": case "name": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        name = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "ty": case "type": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        type = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "p": case "params": {
                        TypeAdapter<List<Param>> paramsAdapter = this.paramsAdapter;
                        if (paramsAdapter == null) {
                            this.paramsAdapter = paramsAdapter = gson.getAdapter((TypeToken<List<Param>>) TypeToken.getParameterized(List.class, Param.class));
                        }
                        params = paramsAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // The whole value of an unknown key is skipped, nested objects included,
                        // so unrecognised fields do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // No required-field check happens here; a missing or null trigger or name reaches the
            // AutoValue_Event constructor as null.
            return new AutoValue_Event(trigger, name, type, params);
        }
    }

}
