/*
 * Provides the concrete circle button value and a Gson TypeAdapter that converts
 * CircleJackpotButtonValue to and from JSON, using the same seven keys as the plain button
 * adapter. read starts from per-field defaults, overwrites them from known keys, ignores unknown
 * keys and null values, and builds the value at the end. write always emits all seven keys in one
 * order from the getters. Lazily fetched delegates are cached in volatile fields used by both read
 * and write, and setFlags can replace the default for a missing "l".
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Concrete circle button value; the constructor is its only member and hands every field to
 * AbstractCircleJackpotButton.
 */
@SuppressWarnings("all")
final class AutoValue_JackpotSlot extends AbstractCircleJackpotButton {

  /**
   * The call at the end of read passes arguments in exactly this order; same-typed neighbours such
   * as the two colors would swap silently.
   */
  AutoValue_JackpotSlot(ir.quavilin.peltetia.universe.models.Text.Basic title, com.peltetia.lib.universe.commons.misc.Color primaryColor, com.peltetia.lib.universe.commons.misc.Color secondaryColor, java.lang.String icon, ir.quavilin.peltetia.universe.models.Text.Basic subtitle, boolean selected, java.util.List<java.lang.Boolean> flags) {
    super(title, primaryColor, secondaryColor, icon, subtitle, selected, flags);
  }


  /**
   * Adapter for CircleJackpotButtonValue tied to one Gson instance. Reads keep their state in
   * locals, so the cached delegates and defaultFlags are the only fields that change.
   */
  public static final class JackpotSlotTypeAdapter extends TypeAdapter<CircleJackpotButtonValue> {

    private final Gson gson;

    /**
     * Text.Basic delegate for both "t" and "st". It is set on first use, and the volatile write
     * lets later calls on any thread reuse it.
     */
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> basicTextAdapter;
    private ir.quavilin.peltetia.universe.models.Text.Basic defaultTitle = null;
    private ir.quavilin.peltetia.universe.models.Text.Basic defaultSubtitle = null;

    /**
     * A single Color delegate covers "pc" and "nc".
     */
    private volatile TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> colorAdapter;
    private com.peltetia.lib.universe.commons.misc.Color defaultPrimaryColor = null;
    private com.peltetia.lib.universe.commons.misc.Color defaultSecondaryColor = null;

    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private java.lang.String defaultIcon = null;

    private volatile TypeAdapter<java.lang.Boolean> booleanAdapter;
    /**
     * With no usable "s" member, the slot reads as not selected.
     */
    private boolean defaultSelected = false;

    private volatile TypeAdapter<java.util.List<java.lang.Boolean>> flagsAdapter;
    /**
     * Default for "l"; null until setFlags stores a list.
     */
    private java.util.List<java.lang.Boolean> defaultFlags = null;

    /**
     * Keeps the Gson; no delegate is looked up yet.
     */
    public JackpotSlotTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Suppresses the warning from the raw cast on the flags delegate.
     */
    @SuppressWarnings("unchecked")
    @Override public CircleJackpotButtonValue read(JsonReader jsonReader) throws java.io.IOException {
      // Returns null for a JSON null in place of the object, after consuming it.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();

      ir.quavilin.peltetia.universe.models.Text.Basic title = defaultTitle;
      com.peltetia.lib.universe.commons.misc.Color primaryColor = defaultPrimaryColor;
      com.peltetia.lib.universe.commons.misc.Color secondaryColor = defaultSecondaryColor;
      java.lang.String icon = defaultIcon;
      ir.quavilin.peltetia.universe.models.Text.Basic subtitle = defaultSubtitle;
      boolean selected = defaultSelected;
      java.util.List<java.lang.Boolean> flags = defaultFlags;

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are consumed and ignored, leaving defaults in place; this also keeps
        // the boolean "s" from being unboxed from null.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        // Later duplicates replace earlier values; for example {"i":"a","i":"b"} gives icon "b".
        switch (_name) {
          case "t": {
            TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
            if (_adapter == null) {
              basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
            }
            title = _adapter.read(jsonReader);
            break;
          }
          // Filled on write from getPressedColor; read stores it in primaryColor.
          case "pc": {
            TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> _adapter = colorAdapter;
            if (_adapter == null) {
              colorAdapter = _adapter = gson.getAdapter(com.peltetia.lib.universe.commons.misc.Color.class);
            }
            primaryColor = _adapter.read(jsonReader);
            break;
          }
          // Filled on write from getNormalBackColor; read stores it in secondaryColor.
          case "nc": {
            TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> _adapter = colorAdapter;
            if (_adapter == null) {
              colorAdapter = _adapter = gson.getAdapter(com.peltetia.lib.universe.commons.misc.Color.class);
            }
            secondaryColor = _adapter.read(jsonReader);
            break;
          }
          // Filled on write from getId; read stores it in icon.
          case "i": {
            TypeAdapter<java.lang.String> _adapter = stringAdapter;
            if (_adapter == null) {
              stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
            }
            icon = _adapter.read(jsonReader);
            break;
          }
          case "st": {
            TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
            if (_adapter == null) {
              basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
            }
            subtitle = _adapter.read(jsonReader);
            break;
          }
          case "s": {
            TypeAdapter<java.lang.Boolean> _adapter = booleanAdapter;
            if (_adapter == null) {
              booleanAdapter = _adapter = gson.getAdapter(java.lang.Boolean.class);
            }
            // The Boolean from the delegate is unboxed into the local primitive.
            selected = _adapter.read(jsonReader);
            break;
          }
          case "l": {
            TypeAdapter<java.util.List<java.lang.Boolean>> _adapter = flagsAdapter;
            if (_adapter == null) {
              // The wildcard TypeAdapter<?> from getParameterized is cast raw to the List<Boolean>
              // adapter.
              flagsAdapter = _adapter = (TypeAdapter)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, java.lang.Boolean.class));
            }
            flags = _adapter.read(jsonReader);
            break;
          }
          default: {
            // Any unrecognised key has its whole value skipped, even a nested object or array.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // The constructor receives the locals in its declared order.
      return new AutoValue_JackpotSlot (title, primaryColor, secondaryColor, icon, subtitle, selected, flags);
    }

    @Override public void write(JsonWriter jsonWriter, CircleJackpotButtonValue object) throws java.io.IOException {
      // Writes JSON null for a null slot.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();

      // Each key is written in a set order. Null fields produce a name followed by nullValue,
      // which the writer keeps or drops according to serializeNulls.
      jsonWriter.name("t");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
        if (_adapter == null) {
          basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
        }
        _adapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("pc");
      if (object.getPressedColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> _adapter = colorAdapter;
        if (_adapter == null) {
          colorAdapter = _adapter = gson.getAdapter(com.peltetia.lib.universe.commons.misc.Color.class);
        }
        _adapter.write(jsonWriter, object.getPressedColor());
      }
      jsonWriter.name("nc");
      if (object.getNormalBackColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> _adapter = colorAdapter;
        if (_adapter == null) {
          colorAdapter = _adapter = gson.getAdapter(com.peltetia.lib.universe.commons.misc.Color.class);
        }
        _adapter.write(jsonWriter, object.getNormalBackColor());
      }
      jsonWriter.name("i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> _adapter = stringAdapter;
        if (_adapter == null) {
          stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
        }
        _adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("st");
      if (object.getSubtitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
        if (_adapter == null) {
          basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
        }
        _adapter.write(jsonWriter, object.getSubtitle());
      }
      // isSelected is primitive, so "s" is written every time, false included.
      jsonWriter.name("s");
      {
        TypeAdapter<java.lang.Boolean> _adapter = booleanAdapter;
        if (_adapter == null) {
          booleanAdapter = _adapter = gson.getAdapter(java.lang.Boolean.class);
        }
        _adapter.write(jsonWriter, object.isSelected());
      }
      // Written from getLock; read stores it in flags.
      jsonWriter.name("l");
      if (object.getLock() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<java.lang.Boolean>> _adapter = flagsAdapter;
        if (_adapter == null) {
          flagsAdapter = _adapter = (TypeAdapter)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, java.lang.Boolean.class));
        }
        _adapter.write(jsonWriter, object.getLock());
      }
      jsonWriter.endObject();
    }

    /**
     * Replaces the default used when "l" is missing or null, and returns the adapter for chaining.
     * It must be called before the reads it should affect. After setFlags(list), reading {} hands
     * that same list reference to the constructor.
     */
    public JackpotSlotTypeAdapter setFlags(java.util.List<java.lang.Boolean> flags) {
      defaultFlags = flags;
      return this;
    }
  }

}
