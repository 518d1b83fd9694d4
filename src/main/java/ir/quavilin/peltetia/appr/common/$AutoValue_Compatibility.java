/*
 * Converts Compatibility to and from a JSON object with key "c" for the flag and "m" for the
 * message, using a Gson TypeAdapter. write emits JSON null for a null object, and otherwise writes
 * both keys, with the message as null when it is absent. read starts from the adapter's defaults,
 * overwrites them with each non-null value it finds, and builds an AutoValue_Compatibility. The
 * Boolean and String adapters are fetched from Gson on first use and cached in volatile fields
 * that write and read share.
 */
package ir.quavilin.peltetia.appr.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Compatibility extends $$AutoValue_Compatibility {

  $AutoValue_Compatibility(
      boolean compatible,
      String message) {
    super(
        compatible,
        message);
  }

  
  public static final class JsonAdapter extends TypeAdapter<Compatibility> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Used when "c" is absent or null in the input; Compatibility.typeAdapter sets it to true.
     */
    private boolean defaultCompatible = false;
    private String defaultMessage = null;

    public JsonAdapter(Gson gson) {
      this.gson = gson;
    }

    public JsonAdapter setCompatible(boolean defaultCompatible) {
      this.defaultCompatible = defaultCompatible;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, Compatibility object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("c");
      // Reads the volatile cache once into a local, fetches the adapter from Gson when it is empty
      // and stores it back, so later calls skip the lookup.
      TypeAdapter<Boolean> boolean__adapter = this.booleanAdapter;
      if (boolean__adapter == null) {
        this.booleanAdapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.getCompatible());
      jsonWriter.name("m");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
      TypeAdapter<String> string_adapter = this.stringAdapter;
      if (string_adapter == null) {
        this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
      }
        string_adapter.write(jsonWriter, object.getMessage());
      }
      jsonWriter.endObject();
    }

    @Override
    public Compatibility read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean compatible = this.defaultCompatible;
      String message = this.defaultMessage;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so {"c": null} keeps the default instead of
        // assigning null to the primitive flag.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "c": {
            TypeAdapter<Boolean> boolean__adapter = this.booleanAdapter;
            if (boolean__adapter == null) {
              this.booleanAdapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            compatible = boolean__adapter.read(jsonReader);
            break;
          }
          case "m": {
            TypeAdapter<String> string_adapter = this.stringAdapter;
            if (string_adapter == null) {
              this.stringAdapter = string_adapter = this.gson.getAdapter(String.class);
            }
            message = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the input don't break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Compatibility(compatible, message);
    }
  }


}
