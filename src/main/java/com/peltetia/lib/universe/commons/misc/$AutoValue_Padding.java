/*
 * Adds a Gson TypeAdapter that writes a Padding as {"l", "t", "r", "b"} and reads either those
 * single-letter keys or "left", "top", "right" and "bottom". Every side is an int, so one volatile
 * cached Integer adapter, fetched from Gson on first use, serves every read and write. Reading
 * starts each side at 0 and overwrites it only for a non-null member, so a side that is absent or
 * null comes back as 0 instead of failing.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Padding extends $$AutoValue_Padding {

    $AutoValue_Padding(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }

    public static final class TypeAdapter extends com.google.gson.TypeAdapter<Padding> {
        private final Gson gson;
        private volatile com.google.gson.TypeAdapter<Integer> integerAdapter;

        public TypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Padding value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("l");
            // The int getters are boxed to Integer for the adapter. Because they cannot be null,
            // every side is always written and there is no null branch as in the other adapters.
            com.google.gson.TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
                this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            integerAdapter.write(writer, value.getLeft());
            writer.name("t");
            // Once the first lookup has stored the adapter, the later checks in this call find the
            // field set, so within one call only the first side can call gson.getAdapter.
            com.google.gson.TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
            if (integerAdapter2 == null) {
                this.integerAdapter = integerAdapter2 = gson.getAdapter(Integer.class);
            }
            integerAdapter2.write(writer, value.getTop());
            writer.name("r");
            com.google.gson.TypeAdapter<Integer> integerAdapter3 = this.integerAdapter;
            if (integerAdapter3 == null) {
                this.integerAdapter = integerAdapter3 = gson.getAdapter(Integer.class);
            }
            integerAdapter3.write(writer, value.getRight());
            writer.name("b");
            com.google.gson.TypeAdapter<Integer> integerAdapter4 = this.integerAdapter;
            if (integerAdapter4 == null) {
                this.integerAdapter = integerAdapter4 = gson.getAdapter(Integer.class);
            }
            integerAdapter4.write(writer, value.getBottom());
            writer.endObject();
        }

        @Override
        public Padding read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            // Zero is the default for each side; for example, {"l": 4, "b": 2} reads as left 4,
            // top 0, right 0, bottom 2.
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            while (reader.hasNext()) {
                String key = reader.nextName();
                // A null side is skipped here, before the Integer adapter could return null and
                // that null fail when it is unboxed into an int below.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    // The short and long keys set the same side, and the last one in the object
                    // wins; for example, {"left": 5, "l": 7} gives left 7.
                    case "l":
                    case "left":
                        com.google.gson.TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
                        }
                        left = integerAdapter.read(reader);
                        break;

                    case "t":
                    case "top":
                        com.google.gson.TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
                        if (integerAdapter2 == null) {
                            this.integerAdapter = integerAdapter2 = gson.getAdapter(Integer.class);
                        }
                        top = integerAdapter2.read(reader);
                        break;

                    case "r":
                    case "right":
                        com.google.gson.TypeAdapter<Integer> integerAdapter3 = this.integerAdapter;
                        if (integerAdapter3 == null) {
                            this.integerAdapter = integerAdapter3 = gson.getAdapter(Integer.class);
                        }
                        right = integerAdapter3.read(reader);
                        break;

                    case "b":
                    case "bottom":
                        com.google.gson.TypeAdapter<Integer> integerAdapter4 = this.integerAdapter;
                        if (integerAdapter4 == null) {
                            this.integerAdapter = integerAdapter4 = gson.getAdapter(Integer.class);
                        }
                        bottom = integerAdapter4.read(reader);
                        break;

                    default:
                        // Unknown members are skipped whole so that extra data does not stop
                        // parsing.
                        reader.skipValue();
                }
            }
            reader.endObject();
            // No key is required here, unlike BackColor's hex and Gradient's colors, so an empty
            // object {} yields Padding(0, 0, 0, 0).
            return new AutoValue_Padding(left, top, right, bottom);
        }
    }

}
