/*
 * Adds a Gson TypeAdapter for Gradient that writes the compact keys "o", "c" and "cro" and reads
 * either those or "orientation", "colors" and "corners_radius". Each property type has its own
 * volatile adapter cache, filled from Gson on first use: String for the orientation, Float for the
 * radius and an ArrayList of Color for the list. read collects the three values in whatever order
 * the members arrive and passes them to the AutoValue_Gradient constructor at the end.
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

abstract class $AutoValue_Gradient extends $$AutoValue_Gradient {

    $AutoValue_Gradient(String orientation, ArrayList<Color> colors, Float cornersRadius) {
        super(orientation, colors, cornersRadius);
    }

    public static final class TypeAdapter extends com.google.gson.TypeAdapter<Gradient> {
        private final Gson gson;
        private volatile com.google.gson.TypeAdapter<String> stringAdapter;
        private volatile com.google.gson.TypeAdapter<ArrayList<Color>> listAdapter;
        private volatile com.google.gson.TypeAdapter<Float> floatAdapter;

        public TypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Gradient value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // All three keys are always written; a null orientation or radius appears as an
            // explicit JSON null instead of being left out.
            writer.name("o");
            if (value.getOrientation() == null) {
                writer.nullValue();
            } else {
                com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(writer, value.getOrientation());
            }
            writer.name("c");
            // For instances built through this package's constructor, colors is never null here,
            // because that constructor rejects null.
            if (value.getColors() == null) {
                writer.nullValue();
            } else {
                com.google.gson.TypeAdapter<ArrayList<Color>> colorListAdapter = this.listAdapter;
                if (colorListAdapter == null) {
                    // TypeToken.getParameterized builds the ArrayList<Color> type at run time so
                    // that Gson can resolve the element adapter for Color. The cast is unchecked
                    // because getAdapter returns an adapter typed with a wildcard.
                    this.listAdapter = colorListAdapter = (com.google.gson.TypeAdapter<ArrayList<Color>>)
                            gson.getAdapter(TypeToken.getParameterized(ArrayList.class, Color.class));
                }
                colorListAdapter.write(writer, value.getColors());
            }
            writer.name("cro");
            if (value.getCornersRadius() == null) {
                writer.nullValue();
            } else {
                com.google.gson.TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                }
                floatAdapter.write(writer, value.getCornersRadius());
            }
            writer.endObject();
        }

        @Override
        public Gradient read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            reader.beginObject();
            String orientation = null;
            ArrayList<Color> colors = null;
            Float cornersRadius = null;
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Null member values are consumed and ignored, so {"o": null} leaves orientation
                // null just as if the key were absent.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    // The short and long names fill the same variable, and the later one wins; for
                    // example, {"o":"a","orientation":"b"} reads as "b".
                    case "o":
                    case "orientation":
                        com.google.gson.TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        orientation = stringAdapter.read(reader);
                        break;

                    case "c":
                    case "colors":
                        com.google.gson.TypeAdapter<ArrayList<Color>> listAdapter = this.listAdapter;
                        if (listAdapter == null) {
                            this.listAdapter = listAdapter = (com.google.gson.TypeAdapter<ArrayList<Color>>)
                                    gson.getAdapter(TypeToken.getParameterized(ArrayList.class, Color.class));
                        }
                        colors = listAdapter.read(reader);
                        break;

                    case "cro":
                    case "corners_radius":
                        com.google.gson.TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                        }
                        cornersRadius = floatAdapter.read(reader);
                        break;

                    default:
                        // Unknown members are skipped whole so that extra fields do not stop
                        // parsing.
                        reader.skipValue();
                }
            }
            reader.endObject();
            // colors is required. An object without a non-null "c" or "colors" member reaches the
            // constructor with null and fails with NullPointerException, while a missing
            // orientation or radius simply stays null.
            return new AutoValue_Gradient(orientation, colors, cornersRadius);
        }
    }

}
