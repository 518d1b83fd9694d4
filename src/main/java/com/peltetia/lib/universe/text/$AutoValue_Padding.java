/*
 * Converts Padding values to and from JSON for Gson, and passes the four sides unchanged to the
 * superclass constructor. The adapter writes an object with the short keys l, t, r and b. It reads
 * either those keys or the long names left, top, right and bottom, so both spellings produce the
 * same AutoValue_Padding. One Integer adapter serves every side in both directions; it is fetched
 * from the Gson instance on first use and kept in a field.
 */
package com.peltetia.lib.universe.text;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({ "unchecked", "deprecated" })
abstract class $AutoValue_Padding extends $$AutoValue_Padding {

  $AutoValue_Padding(
	  int left,
	  int top,
	  int right,
	  int bottom) {
    super(left, top, right, bottom);
  }

  // Holds the Gson instance it was built with and uses it only to look up the Integer adapter for
  // the four sides.
  public static final class PaddingTypeAdapter extends TypeAdapter<Padding> {
  
    private final Gson gson;
    /**
     * Filled on the first write or read. Being volatile, a reference stored by one thread is seen
     * by others, and a field still null just leads to another lookup.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
  
    /**
     * Starting values for read, so a side whose key is missing or whose value is JSON null comes
     * out as 0. Nothing in this class assigns them after construction.
     */
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;
  
    public PaddingTypeAdapter(Gson gson) {
      this.gson = gson;
    }
  
    @Override
    public void write(JsonWriter out, Padding object) throws IOException {
      // A null Padding becomes a JSON null rather than an empty object, and read turns that null
      // back into a null Padding.
      if (object == null) {
        out.nullValue();
        return;
      }
      // Keys always come out short and in the order l, t, r, b. For example, a Padding of 4, 8, 4,
      // 0 writes {"l":4,"t":8,"r":4,"b":0}.
      out.beginObject();
      out.name("l");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(out, object.getLeft());
      out.name("t");
      // Each side re-reads the cached field; after the first lookup above it is already set, so no
      // further lookup happens.
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(out, object.getTop());
      out.name("r");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(out, object.getRight());
      out.name("b");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(out, object.getBottom());
      out.endObject();
    }
  
    @Override
    public Padding read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Locals start from the defaults and are overwritten as keys arrive, so a side given twice
      // keeps the later value.
      int left = this.left;
      int top = this.top;
      int right = this.right;
      int bottom = this.bottom;
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit null is consumed and the key ignored, so that side keeps its default of 0
        // instead of being handed to the Integer adapter.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Matches on the name's hash first and then confirms with equals, because different
        // strings can share a hash. A one-letter name hashes to its char code, so "b" is 98, and
        // "top" is 116*31*31 + 111*31 + 112 = 115029.
        switch (_name.hashCode()) {
          case 98:
            if (_name.equals("b")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              bottom = integerAdapter.read(in);
              continue;
            } else {
              
              // A name that shares a listed hash but is not the expected key is skipped like any
              // unknown key.
              in.skipValue();
              continue;
            }
          case 108:
            if (_name.equals("l")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              left = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          case 115029:
            if (_name.equals("top")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              top = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          case 114:
            if (_name.equals("r")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              right = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          // Long names feed the same variables as their short keys, so "bottom" and "b" both set
          // bottom, and whichever comes later in the object wins.
          case -1383228885:
            if (_name.equals("bottom")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              bottom = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          case 108511772:
            if (_name.equals("right")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              right = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          case 3317767:
            if (_name.equals("left")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              left = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          case 116:
            if (_name.equals("t")) {
              TypeAdapter<Integer> integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                integerAdapter = gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
              }
              top = integerAdapter.read(in);
              continue;
            } else {
              
              in.skipValue();
              continue;
            }
          // Unknown keys have their whole value skipped, nested objects and arrays included, so
          // extra fields in the JSON do not fail the read.
          default:
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the reader is left after this object for any enclosing
      // adapter.
      in.endObject();
      return new AutoValue_Padding(
          left,
          top,
          right,
          bottom);
    }
  }

}
