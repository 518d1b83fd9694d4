/*
 * Adds a Gson TypeAdapter for Dimension on top of the value class. Writing emits an object with
 * the short keys "w" and "h". Reading accepts short or long key names, skips unknown keys and JSON
 * nulls, and builds an AutoValue_Dimension from what it found.
 */
package com.peltetia.lib.universe.image;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Dimension extends $$AutoValue_Dimension {

    $AutoValue_Dimension(
            int width,
            int height) {
        super(width, height);
    }

    public static final class DimensionGsonAdapter extends TypeAdapter<Dimension> {
        private final Gson gson;
        /**
         * One Integer adapter serves both fields on both the read and write paths; it is fetched
         * lazily from gson on first use and cached here.
         */
        private volatile TypeAdapter<Integer> intAdapter;
        /**
         * These are the defaults for keys that are absent or null. They start at 0 and are not
         * reassigned, so {"w":3} reads as width 3, height 0.
         */
        private int width = 0;
        private int height = 0;
        public DimensionGsonAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override public void write(JsonWriter writer, Dimension dimension) throws IOException {
            if (dimension == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("w");
            TypeAdapter<Integer> widthAdapter = intAdapter;
            if (widthAdapter == null) {
                widthAdapter = gson.getAdapter(Integer.class);
                intAdapter = widthAdapter;
            }
            widthAdapter.write(writer, dimension.width());
            writer.name("h");
            TypeAdapter<Integer> heightAdapter = intAdapter;
            if (heightAdapter == null) {
                heightAdapter = gson.getAdapter(Integer.class);
                intAdapter = heightAdapter;
            }
            heightAdapter.write(writer, dimension.height());
            writer.endObject();
        }
        @Override public Dimension read(JsonReader reader) throws IOException {
            JsonToken jsonToken = reader.peek();
            // A top-level JSON null reads as a null Dimension, matching how write handles a null
            // argument.
            if (jsonToken == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            int width = this.width;int height = this.height;
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A null value is consumed without touching the local, so that field keeps its
                // default.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // Keys match in any order and a repeated field keeps the last value, so
                // {"w":1,"width":2,"x":9} gives width 2 and ignores x.
                switch (_name) {
                    case "width":
                    case "w":
                        TypeAdapter<Integer> widthAdapter = intAdapter;
                        if (widthAdapter == null) {
                            widthAdapter = gson.getAdapter(Integer.class);
                            intAdapter = widthAdapter;
                        }
                        width = widthAdapter.read(reader);
                        break;
                    case "height":
                    case "h":
                        TypeAdapter<Integer> heightAdapter = intAdapter;
                        if (heightAdapter == null) {
                            heightAdapter = gson.getAdapter(Integer.class);
                            intAdapter = heightAdapter;
                        }
                        height = heightAdapter.read(reader);
                        break;

                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_Dimension(width, height);
        }
    }
}
