/*
 * Converts Trigger values to and from a JSON object with a single id key for Gson. Writing emits
 * {"id": ...}; reading walks the object, takes id, skips other keys and JSON nulls, and builds an
 * AutoValue_Trigger. This object form differs from Trigger.TriggerSerializer, which writes the id
 * as a bare string, so the format that appears depends on which of them Gson is configured with.
 */
package com.peltetia.lib.analytics.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Trigger
        extends $$AutoValue_Trigger {

    $AutoValue_Trigger(
            String id) {
        super(id);
    }

    public static final class TriggerTypeAdapter
            extends TypeAdapter<Trigger> {

        private final Gson gson;
        /**
         * Fetched from gson on first use and cached; a racing first call may fetch twice, and
         * either result works.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Stays null, so JSON with no usable id passes null to AutoValue_Trigger, and the
         * constructor chain then throws a NullPointerException in $$AutoValue_Trigger.
         */
        private String defaultId = null;

        public TriggerTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, Trigger object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.endObject();
        }

        @Override
        public Trigger read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Requires an object; a bare string such as the one TriggerSerializer writes makes
            // beginObject throw an IllegalStateException.
            jsonReader.beginObject();
            String id = defaultId;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null id value is skipped, so {"id":null} ends with id still null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Other keys are skipped whole, so only id affects the result.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_Trigger(id);
        }
    }

}
