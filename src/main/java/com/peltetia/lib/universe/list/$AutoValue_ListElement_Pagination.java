/*
 * Converts a pagination value, a pair of optional self and next strings, to and from JSON through
 * Gson. write always emits the short keys "s" and "n", writing JSON null for a missing value. read
 * accepts both the short and the long key names, skips null values and unknown keys, and builds an
 * AutoValue_ListElement_Pagination from what it found. Both directions share one String adapter,
 * which is fetched from Gson on first use and cached in a volatile field.
 */
package com.peltetia.lib.universe.list;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ListElement_Pagination extends $$AutoValue_ListElement_Pagination {
    
    $AutoValue_ListElement_Pagination(String self, String next) {
        super(self, next);
    }

    public static final class PaginationTypeAdapter extends TypeAdapter<ListElement.Pagination> {

        private final Gson gson;
        /**
         * Filled lazily by whichever method needs it first. volatile makes the cached reference
         * visible to other threads; two threads racing here each fetch an adapter from the same
         * Gson before one write wins.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Starting values for read: a key that is absent, or present with a JSON null, leaves the
         * field at null.
         */
        private String defaultSelf = null;
        private String defaultNext = null;

        public PaginationTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, ListElement.Pagination object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("s");
            if (object.getSelf() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getSelf());
            }
            jsonWriter.name("n");
            if (object.getNext() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getNext());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public ListElement.Pagination read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null pagination rather than one with two null fields.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String self = defaultSelf;
            String next = defaultNext;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null-valued keys are consumed here before the switch, so {"s": null} keeps self
                // at its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    // Short and long names map to the same field. For {"self": "a", "n": "b"} the
                    // result has self "a" and next "b"; if a key repeats, the later value wins.
                    case "s":
                    case "self": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        self = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "n":
                    case "next": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        next = stringAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Unknown keys have their value skipped, so the reader stays positioned on
                        // the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_ListElement_Pagination(self, next);
        }
    }
}
