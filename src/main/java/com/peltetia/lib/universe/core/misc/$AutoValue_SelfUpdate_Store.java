/*
 * Converts SelfUpdate.Store values to and from JSON through a Gson TypeAdapter. It writes the keys
 * p and u, and on read accepts those or package_name and uri, in any order. A single String
 * adapter, fetched lazily from the Gson instance and cached, serves both properties. Unknown keys
 * and explicit nulls are skipped on read, and the constructor then enforces that both values are
 * present.
 */
package com.peltetia.lib.universe.core.misc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SelfUpdate_Store extends $$AutoValue_SelfUpdate_Store {
  $AutoValue_SelfUpdate_Store(
      String packageName,
      String uri) {
    // This constructor only forwards; the non-null checks run in the parent constructor.
    super(packageName, uri);
  }

  public static final class Adapter extends TypeAdapter<SelfUpdate.Store> {
    private final Gson gson;
    /**
     * One cached String adapter serves both properties; whichever branch runs first fills it.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Neither default has a setter, so a missing key leaves the property null and construction
     * then fails.
     */
    private String defaultPackageName = null;
    private String defaultUri = null;

    public Adapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SelfUpdate.Store object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("p");
      // The constructor makes packageName non-null for instances built here; this branch covers
      // any Store whose getter returns null.
      if (object.getPackageName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPackageName());
      }
      jsonWriter.name("u");
      if (object.getUri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUri());
      }
      jsonWriter.endObject();
    }

    @Override
    public SelfUpdate.Store read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null Store rather than an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String packageName = defaultPackageName;
      String uri = defaultUri;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is dropped, so {"p": null, "u": "x"} leaves packageName null and the
        // constructor throws "Null packageName".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If both a short key and its long alternate appear, the value read later wins.
        switch (_name) {
          case "package_name":
          case "p": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            packageName = stringAdapter.read(jsonReader);
            continue;
          }
          case "uri":
          case "u": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            uri = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // An unknown key is skipped with its whole value, so extra fields in a store object
            // are tolerated.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // Both values are required here. For example, {"p": "a"} alone throws NullPointerException
      // with "Null uri".
      return new AutoValue_SelfUpdate_Store(packageName, uri);
    }
  }

}
