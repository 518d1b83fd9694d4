/*
 * Converts Param values to and from JSON objects for Gson. Writing emits the keys k, v and vn in
 * that order. Reading accepts those keys or the long names key, value and value_number in any
 * order, skips unknown keys and JSON nulls, and passes what it collected to the AutoValue_Param
 * constructor. String and Number adapters are fetched from the given Gson on first use and kept in
 * volatile fields for later calls. The abstract class only forwards its constructor to
 * $$AutoValue_Param.
 */
package com.peltetia.lib.analytics.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Param
        extends $$AutoValue_Param {

    $AutoValue_Param(
            String key,
            String value,
            Number valueNumber) {
        super(key, value, valueNumber);
    }

    public static final class ParamTypeAdapter
            extends TypeAdapter<Param> {

        private final Gson gson;
        /**
         * Used for both key and value; if two threads race on first use, each may fetch one, and
         * the last one stored is kept.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * The Number adapter from gson decides which Number subclass read returns, and that in
         * turn affects Param equality.
         */
        private volatile TypeAdapter<Number> numberAdapter;
        /**
         * Initial values for read; all are null, so a JSON object without k or key leaves the key
         * null.
         */
        private String defaultKey = null;
        private String defaultValue = null;
        private Number defaultValueNumber = null;

        public ParamTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, Param object) throws IOException {
            // A null Param maps to JSON null, mirroring the null check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("k");
            if (object.getKey() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getKey());
            }
            // value and vn are written even when null, so the text and numeric slots keep the same
            // fixed order whenever the writer serializes nulls.
            jsonWriter.name("v");
            if (object.getValue() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getValue());
            }
            jsonWriter.name("vn");
            if (object.getValueNumber() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Number> numberAdapter = this.numberAdapter;
                if (numberAdapter == null) {
                    this.numberAdapter = numberAdapter = gson.getAdapter(Number.class);
                }
                numberAdapter.write(jsonWriter, object.getValueNumber());
            }
            jsonWriter.endObject();
        }

        @Override
        public Param read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String key = defaultKey;
            String value = defaultValue;
            Number valueNumber = defaultValueNumber;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and skipped, leaving the variable at its current value;
                // for example, {"v":"x","value":null} keeps value x.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // When a short and a long key both appear, the later one overwrites; for example,
                // {"k":"a","key":"b"} gives key b.
                switch (_name) {
                    case "k": case "key": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        key = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "v": case "value": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        value = stringAdapter.read(jsonReader);
                        continue;
                    }
                    // The long spelling is value_number, with an underscore, unlike the Java
                    // property name.
                    case "vn": case "value_number": {
                        TypeAdapter<Number> numberAdapter = this.numberAdapter;
                        if (numberAdapter == null) {
                            this.numberAdapter = numberAdapter = gson.getAdapter(Number.class);
                        }
                        valueNumber = numberAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Skips the entire value of an unknown key, including nested arrays or
                        // objects, and then the loop reads the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // No required-field check happens here; a missing key is passed on as null.
            return new AutoValue_Param(key, value, valueNumber);
        }
    }

}
