/*
 * Adds a Gson TypeAdapter that turns a SmartNotification into a JSON object and back. write always
 * emits the three short keys "i", "tt" and "d", writing JSON null for a missing value, while read
 * accepts either the short or the long key for each field. Both directions fetch Gson's String
 * adapter on first need and keep it in a volatile field for later calls. read passes the collected
 * values to the Parcelable subclass constructor, so the result can also travel through a Parcel.
 */
package com.peltetia.lib.smartnotification.smart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SmartNotification
extends $$AutoValue_SmartNotification {
    $AutoValue_SmartNotification(String id, String title, String description) {
        super(id, title, description);
    }

    public static final class SmartNotificationAdapter
    extends TypeAdapter<SmartNotification> {
        /**
         * Empty until a String field is first written or read; after that it is reused.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private final Gson gson;

        public SmartNotificationAdapter(Gson gson) {
            this.gson = gson;
        }

        public void write(JsonWriter out, SmartNotification value) throws IOException {
            // A null notification becomes a JSON null rather than an empty object.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("i");
            // The constructor rejects a null id or title, so for instances built through it only
            // the description normally takes the null branch.
            if (value.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null) {
                    this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(out, value.getId());
            }
            out.name("tt");
            if (value.getTitle() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null) {
                    this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(out, value.getTitle());
            }
            out.name("d");
            if (value.getDescription() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null) {
                    this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(out, value.getDescription());
            }
            out.endObject();
        }

        public SmartNotification read(JsonReader in) throws IOException {
            // A JSON null yields a null notification, and nextNull consumes the token so the
            // reader stays in step.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String id = null;
            String title = null;
            String description = null;
            while (in.hasNext()) {
                String _name = in.nextName();
                // A field whose value is null is consumed and skipped, which leaves that local at
                // null; a null id or title therefore ends in the constructor's
                // NullPointerException.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Both key forms write one variable, so if an object holds both, the later one
                // wins; for example {"id":"7","i":"8","tt":"x"} reads id "8".
                switch (_name) {
                    case "i": 
                    case "id": {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null) {
                            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        id = string_adapter.read(in);
                        continue;
                    }
                    case "tt": 
                    case "title": {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null) {
                            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        title = string_adapter.read(in);
                        continue;
                    }
                    case "d": 
                    case "description": {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null) {
                            this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        description = string_adapter.read(in);
                        continue;
                    }
                }
                // Names not matched above, including unknown keys, have their value skipped so the
                // loop can read the next name.
                in.skipValue();
            }
            in.endObject();
            // Throws NullPointerException if id or title was absent or null in the JSON.
            return new AutoValue_SmartNotification(id, title, description);
        }
    }

}
