/*
 * Provides the concrete button value and a Gson TypeAdapter that converts JackpotButtonValue to
 * and from a JSON object with seven short keys. read sets locals to per-field defaults, fills them
 * from "t", "pc", "nc", "i", "st", "s" and "l", skips unknown keys and nulls, and calls the
 * constructor. write emits the same keys from getTitle, getPressedColor, getNormalBackColor,
 * getId, getSubtitle, isSelected and getLock. Delegates are fetched lazily from Gson and cached in
 * volatile fields that both directions share. Of the defaults, only the flags default can be
 * changed, through setFlags.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Concrete subclass that only forwards its seven values to the AbstractJackpotButton constructor.
 */
@SuppressWarnings("all")
final class AutoValue_JackpotItem extends AbstractJackpotButton {

  /**
   * Parameter order must match the call at the end of read. Title and subtitle share a type, as do
   * the two colors, so swapping them would still compile.
   */
  AutoValue_JackpotItem(ir.quavilin.peltetia.universe.models.Text.Basic title, com.peltetia.lib.universe.commons.misc.Color primaryColor, com.peltetia.lib.universe.commons.misc.Color secondaryColor, java.lang.String icon, ir.quavilin.peltetia.universe.models.Text.Basic subtitle, boolean selected, java.util.List<java.lang.Boolean> flags) {
    super(title, primaryColor, secondaryColor, icon, subtitle, selected, flags);
  }


  /**
   * Adapter for JackpotButtonValue backed by one Gson instance. Its only mutable state is the
   * cached delegates and defaultFlags.
   */
  public static final class JackpotItemTypeAdapter extends TypeAdapter<JackpotButtonValue> {

    private final Gson gson;

    /**
     * Shared by "t" and "st". It is fetched on first use and published through volatile, and
     * racing threads may each fetch it once.
     */
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> basicTextAdapter;
    private ir.quavilin.peltetia.universe.models.Text.Basic defaultTitle = null;
    private ir.quavilin.peltetia.universe.models.Text.Basic defaultSubtitle = null;

    /**
     * One Color delegate serves both "pc" and "nc".
     */
    private volatile TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> colorAdapter;
    private com.peltetia.lib.universe.commons.misc.Color defaultPrimaryColor = null;
    private com.peltetia.lib.universe.commons.misc.Color defaultSecondaryColor = null;

    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private java.lang.String defaultIcon = null;

    private volatile TypeAdapter<java.lang.Boolean> booleanAdapter;
    /**
     * Fallback when "s" is missing or null, so reading {} gives a button that isn't selected.
     */
    private boolean defaultSelected = false;

    private volatile TypeAdapter<java.util.List<java.lang.Boolean>> flagsAdapter;
    /**
     * Used for "l" when the key is missing or null; it stays null unless setFlags changes it.
     */
    private java.util.List<java.lang.Boolean> defaultFlags = null;

    /**
     * Stores the Gson only; delegates are resolved the first time read or write needs them.
     */
    public JackpotItemTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Needed for the raw cast on the List<Boolean> delegate.
     */
    @SuppressWarnings("unchecked")
    @Override public JackpotButtonValue read(JsonReader jsonReader) throws java.io.IOException {
      // JSON null reads as a null button, and the token is consumed.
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
        // A null member is consumed and its field keeps the default. For "s" this keeps null from
        // being unboxed into the boolean.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        // A repeated key overwrites the earlier value; for example {"s":true,"s":false} yields
        // false.
        switch (_name) {
          case "t": {
            TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
            if (_adapter == null) {
              basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
            }
            title = _adapter.read(jsonReader);
            break;
          }
          // On write this key comes from getPressedColor, so a round trip carries the pressed
          // color into the primaryColor argument.
          case "pc": {
            TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> _adapter = colorAdapter;
            if (_adapter == null) {
              colorAdapter = _adapter = gson.getAdapter(com.peltetia.lib.universe.commons.misc.Color.class);
            }
            primaryColor = _adapter.read(jsonReader);
            break;
          }
          // Written from getNormalBackColor and read back into the secondaryColor argument.
          case "nc": {
            TypeAdapter<com.peltetia.lib.universe.commons.misc.Color> _adapter = colorAdapter;
            if (_adapter == null) {
              colorAdapter = _adapter = gson.getAdapter(com.peltetia.lib.universe.commons.misc.Color.class);
            }
            secondaryColor = _adapter.read(jsonReader);
            break;
          }
          // Written from getId and read back into the icon argument.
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
            // The boxed Boolean from the delegate is unboxed into the primitive local.
            selected = _adapter.read(jsonReader);
            break;
          }
          case "l": {
            TypeAdapter<java.util.List<java.lang.Boolean>> _adapter = flagsAdapter;
            if (_adapter == null) {
              // getParameterized yields a wildcard adapter, and the raw cast narrows it to the
              // List<Boolean> type.
              flagsAdapter = _adapter = (TypeAdapter)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, java.lang.Boolean.class));
            }
            flags = _adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, nested values included, are skipped whole.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // The locals go to the constructor in its parameter order.
      return new AutoValue_JackpotItem (title, primaryColor, secondaryColor, icon, subtitle, selected, flags);
    }

    @Override public void write(JsonWriter jsonWriter, JackpotButtonValue object) throws java.io.IOException {
      // A null button is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();

      // Keys are written in a fixed order. A null field writes the name plus nullValue, and the
      // writer's serializeNulls setting decides whether the pair is kept or dropped.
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
      // isSelected returns a primitive, so "s" is always written, false included.
      jsonWriter.name("s");
      {
        TypeAdapter<java.lang.Boolean> _adapter = booleanAdapter;
        if (_adapter == null) {
          booleanAdapter = _adapter = gson.getAdapter(java.lang.Boolean.class);
        }
        _adapter.write(jsonWriter, object.isSelected());
      }
      // Written from getLock and read back into the flags argument.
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
     * Changes the value that read uses for a missing or null "l", and returns this so the call can
     * be chained after construction. It must be called before the reads it should affect. For
     * example, after setFlags(list), reading {"s":true} passes that same list reference to the
     * constructor.
     */
    public JackpotItemTypeAdapter setFlags(java.util.List<java.lang.Boolean> flags) {
      defaultFlags = flags;
      return this;
    }
  }

}
