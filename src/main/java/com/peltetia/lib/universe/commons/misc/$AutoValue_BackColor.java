/*
 * Adds a Gson TypeAdapter that reads and writes a BackColor as a JSON object with one "hex"
 * member. write emits JSON null for a null value and otherwise {"hex": ...}. read accepts JSON
 * null, skips unknown members and members whose value is null, and then builds an
 * AutoValue_BackColor. The String adapter is fetched from the Gson instance on first use and
 * cached in a volatile field that both directions share.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_BackColor extends $$AutoValue_BackColor {

    $AutoValue_BackColor(String hex) {
        super(hex);
    }

    public static final class TypeAdapter extends com.google.gson.TypeAdapter<BackColor> {
        private final Gson gson;
        private volatile com.google.gson.TypeAdapter<String> stringAdapter;

        public TypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, BackColor value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("hex");
            if (value.getHex() == null) {
                writer.nullValue();
            } else {
                // The volatile field is copied into a local so it is read once. If two threads
                // both find it empty, each fetches an adapter from gson and the last write is
                // kept.
                com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(writer, value.getHex());
            }
            writer.endObject();
        }

        @Override
        public BackColor read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            reader.beginObject();
            String hex = null;
            while (reader.hasNext()) {
                String key = reader.nextName();
                // A null member value is consumed and ignored, which leaves hex at null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    case "hex":
                        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        hex = stringAdapter.read(reader);
                        break;
                    default:
                        // Unknown members are skipped whole, including nested objects or arrays,
                        // so extra data does not stop parsing.
                        reader.skipValue();
                }
            }
            reader.endObject();
            // If no non-null "hex" member was seen, hex is still null here and the constructor
            // throws NullPointerException. Both {} and {"hex": null} fail at this point.
            return new AutoValue_BackColor(hex);
        }
    }

}
