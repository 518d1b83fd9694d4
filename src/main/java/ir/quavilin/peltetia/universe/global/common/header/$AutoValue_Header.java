/*
 * Converts Header values to and from JSON objects with Gson, using the keys e_t, tl, d, m and nm.
 * The abstract class only forwards its five values up, and the nested adapter does the work. The
 * adapter caches one delegate adapter per type in volatile fields on first use, and the three
 * string fields share one. read starts each field from a default, overwrites it with each non-null
 * entry, then builds an AutoValue_Header.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import java.io.IOException;

abstract class $AutoValue_Header extends $$AutoValue_Header {

  $AutoValue_Header(
      NetworkElement.Basic target,
      String title,
      String description,
      String more,
      boolean noMore) {
    // The argument order must match the constructor call at the end of the adapter's read method.
    super(target, title, description, more, noMore);
  }

  public static final class HeaderTypeAdapter extends TypeAdapter<Header> {
    private final Gson gson;
    /**
     * Each delegate is copied into a local before use; when it is still null it is fetched from
     * gson and stored for later calls.
     */
    private volatile TypeAdapter<NetworkElement.Basic> targetAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * These are the values read falls back to. No setters exist here, so they stay null and false.
     */
    private NetworkElement.Basic defaultTarget = null;
    private String defaultTitle = null;
    private String defaultDescription = null;
    private String defaultMore = null;
    private boolean defaultNoMore = false;

    public HeaderTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Header object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          targetAdapter = gson.getAdapter(NetworkElement.Basic.class);
          this.targetAdapter = targetAdapter;
        }
        targetAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("tl");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("d");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("m");
      if (object.getMore() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getMore());
      }
      // noMore is a primitive, so it has no null branch and nm is always written as true or false.
      jsonWriter.name("nm");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isNoMore());
      jsonWriter.endObject();
    }

    @Override
    public Header read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      NetworkElement.Basic target = this.defaultTarget;
      String title = this.defaultTitle;
      String description = this.defaultDescription;
      String more = this.defaultMore;
      boolean noMore = this.defaultNoMore;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // Consuming explicit nulls keeps the defaults. This matters most for nm: a null Boolean
        // assigned to the primitive noMore would throw when unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last one wins.
        switch (jsonName) {
          case "e_t":
            {
              TypeAdapter<NetworkElement.Basic> targetAdapter = this.targetAdapter;
              if (targetAdapter == null) {
                targetAdapter = gson.getAdapter(NetworkElement.Basic.class);
                this.targetAdapter = targetAdapter;
              }
              target = targetAdapter.read(jsonReader);
              break;
            }
          case "tl":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              title = stringAdapter.read(jsonReader);
              break;
            }
          case "d":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              description = stringAdapter.read(jsonReader);
              break;
            }
          case "m":
            {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              more = stringAdapter.read(jsonReader);
              break;
            }
          case "nm":
            {
              TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
              if (booleanAdapter == null) {
                booleanAdapter = gson.getAdapter(Boolean.class);
                this.booleanAdapter = booleanAdapter;
              }
              // The Boolean read here is never a JSON null, because nulls were consumed above, so
              // assigning it to noMore unboxes a real value.
              noMore = booleanAdapter.read(jsonReader);
              break;
            }
          default:
            // skipValue discards nested objects and arrays whole, keeping the reader aligned on
            // the next name.
            jsonReader.skipValue();
            break;
        }
      }
      // The closing brace must be consumed before returning, so the caller's reader continues
      // after this object.
      jsonReader.endObject();
      return new AutoValue_Header(
          target,
          title,
          description,
          more,
          noMore);
    }
  }

}
