/*
 * Adds a Gson TypeAdapter that writes a Gravity as {"hg": ..., "vg": ...} and reads either those
 * short keys or "horizontal_gravity" and "vertical_gravity". Both properties are strings, so both
 * directions share one volatile cached String adapter, fetched from Gson on first use. Both fields
 * are optional: a null value is written as JSON null, and on reading, a missing or null member
 * leaves the field null, which the Gravity constructor accepts.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Gravity extends $$AutoValue_Gravity {

    $AutoValue_Gravity(String horizontalGravity, String verticalGravity) {
        super(horizontalGravity, verticalGravity);
    }

    public static final class TypeAdapter extends com.google.gson.TypeAdapter<Gravity> {
        private final Gson gson;
        private volatile com.google.gson.TypeAdapter<String> stringAdapter;

        public TypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Gravity value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // Both keys are always written, with JSON null for an absent value, so readers see a
            // fixed shape.
            writer.name("hg");
            if (value.getHorizontalGravity() == null) {
                writer.nullValue();
            } else {
                com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(writer, value.getHorizontalGravity());
            }
            writer.name("vg");
            if (value.getVerticalGravity() == null) {
                writer.nullValue();
            } else {
                // The cache is checked again because the horizontal value may have been null,
                // which skips the first lookup.
                com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(writer, value.getVerticalGravity());
            }
            writer.endObject();
        }

        @Override
        public Gravity read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            String horizontalGravity = null;
            String verticalGravity = null;
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Null values are skipped before the switch so the String adapter is never asked
                // to read a JSON null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    case "hg":
                    case "horizontal_gravity":
                        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        horizontalGravity = stringAdapter.read(reader);
                        break;

                    case "vg":
                    case "vertical_gravity":
                        // A second local name is needed because all cases of a switch share one
                        // scope; it still reads and fills the same cached field.
                        com.google.gson.TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
                        }
                        verticalGravity = stringAdapter2.read(reader);
                        break;

                    default:
                        // Unknown members are skipped whole, including any nested structure.
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_Gravity(horizontalGravity, verticalGravity);
        }
    }

}
