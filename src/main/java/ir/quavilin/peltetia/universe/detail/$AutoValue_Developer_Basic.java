/*
 * Converts Developer.Basic to and from a JSON object with Gson. The three strings are handled
 * directly, and the target goes through a NetworkElement.Basic adapter that is fetched from Gson
 * once and then reused. read skips null values and unknown keys, so any missing field ends up
 * null.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import java.io.IOException;

/**
 * Holds the Gson adapter for Developer.Basic: "n" name, "e" email, "w" website, "e_t" target.
 */
abstract class $AutoValue_Developer_Basic extends $$AutoValue_Developer_Basic {

    $AutoValue_Developer_Basic(String name, String email, String website, NetworkElement.Basic target) {
        super(name, email, website, target);
    }

    public static final class DeveloperBasicTypeAdapter extends TypeAdapter<Developer.Basic> {
        private final Gson gson;
        /**
         * Starts null and is filled on first use by targetAdapter(). volatile makes a stored
         * adapter visible to other threads.
         */
        private volatile TypeAdapter<NetworkElement.Basic> targetAdapter;

        public DeveloperBasicTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        private TypeAdapter<NetworkElement.Basic> targetAdapter() {
            // Reads the field once into a local. Two threads may each look the adapter up and
            // store it, and each call then uses the adapter it holds.
            TypeAdapter<NetworkElement.Basic> adapter = targetAdapter;
            if (adapter == null) {
                targetAdapter = adapter = gson.getAdapter(NetworkElement.Basic.class);
            }
            return adapter;
        }

        @Override
        public void write(JsonWriter jsonWriter, Developer.Basic object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // JsonWriter.value(String) writes a JSON null for a null string, so all three keys are
            // always present.
            jsonWriter.name("n").value(object.getName());
            jsonWriter.name("e").value(object.getEmail());
            jsonWriter.name("w").value(object.getWebsite());
            jsonWriter.name("e_t");
            // The value written under "e_t" is getBasicElement(), while read passes the "e_t"
            // value to the constructor's target argument.
            targetAdapter().write(jsonWriter, object.getBasicElement());
            jsonWriter.endObject();
        }

        @Override
        public Developer.Basic read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            String name = null;
            String email = null;
            String website = null;
            NetworkElement.Basic target = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                // A JSON null is consumed and skipped, leaving that field null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (key) {
                    case "n":
                        name = jsonReader.nextString();
                        break;
                    case "e":
                        email = jsonReader.nextString();
                        break;
                    case "w":
                        website = jsonReader.nextString();
                        break;
                    case "e_t":
                        target = targetAdapter().read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Any key that was absent, null or unknown leaves its field null.
            return new AutoValue_Developer_Basic(name, email, website, target);
        }
    }
}
