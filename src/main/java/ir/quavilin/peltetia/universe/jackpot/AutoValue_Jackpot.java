/*
 * Provides the concrete Jackpot value class and a Gson TypeAdapter that converts between it and a
 * JSON object with short keys. read sets twelve locals to per-field defaults and walks the
 * object's members. It routes each key to a delegate adapter, fetched lazily from the Gson
 * instance, skips unknown keys and JSON nulls, then passes the locals to the constructor. write
 * emits the same twelve keys in one fixed order through the same delegates. The delegates live in
 * volatile fields shared by read and write, so one String adapter serves all five string fields.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Concrete value type; the adapter below builds one at the end of every read that doesn't return
 * null.
 */
@SuppressWarnings("all")
final class AutoValue_Jackpot extends AbstractJackpotInfo {

  /**
   * Passes all twelve values straight to the superclass constructor with no checks of its own. The
   * argument order here, in the call at the end of read and in the superclass must stay aligned:
   * swapping two of the String arguments would still compile and would silently move data between
   * fields.
   */
  AutoValue_Jackpot(ir.quavilin.peltetia.universe.models.TextValue textValue, java.lang.String textDescription, java.lang.String title, ir.quavilin.peltetia.universe.models.Text.Basic iconText, ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue style, ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel dialog, java.util.List<ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue> prizes, com.peltetia.lib.jackpot.JackPot prize, java.lang.String footerCaption, java.lang.String buttonText, long amount, java.lang.String info) {
    super(textValue, textDescription, title, iconText, style, dialog, prizes, prize, footerCaption, buttonText, amount, info);
  }


  /**
   * Maps Jackpot to a JSON object and back, using one Gson instance for every nested type. Apart
   * from the cached delegates an instance keeps no state between calls, because read works only on
   * locals, so it can be reused across reads and writes.
   */
  public static final class JackpotTypeAdapter extends TypeAdapter<Jackpot> {

    /**
     * Source of every delegate adapter; each one is fetched from here on first use, not in the
     * constructor.
     */
    private final Gson gson;

    /**
     * Cached on first use by read or write. volatile makes a stored adapter visible to other
     * threads. Two threads that both see null may each fetch one, and whichever is stored is used
     * afterward.
     */
    private volatile TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> textValueAdapter;
    /**
     * Value read keeps for "t" when the key is missing or its value is JSON null. Like every
     * default in this class it starts null (or 0L), and nothing in this class reassigns it.
     */
    private ir.quavilin.peltetia.universe.models.TextValue defaultTextValue = null;

    /**
     * One String delegate shared by "tde", "ti", "tfc", "tbs" and "in".
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private java.lang.String defaultTextDescription = null;
    private java.lang.String defaultTitle = null;
    private java.lang.String defaultFooterCaption = null;
    private java.lang.String defaultButtonText = null;
    private java.lang.String defaultInfo = null;

    private volatile TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> basicTextAdapter;
    private ir.quavilin.peltetia.universe.models.Text.Basic defaultIconText = null;

    private volatile TypeAdapter<ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue> styleAdapter;
    private ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue defaultStyle = null;

    private volatile TypeAdapter<ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel> dialogAdapter;
    private ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel defaultDialog = null;

    private volatile TypeAdapter<java.util.List<ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue>> prizesAdapter;
    private java.util.List<ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue> defaultPrizes = null;

    private volatile TypeAdapter<com.peltetia.lib.jackpot.JackPot> prizeAdapter;
    private com.peltetia.lib.jackpot.JackPot defaultPrize = null;

    /**
     * Boxed Long delegate: read unboxes its result and write boxes getAmount().
     */
    private volatile TypeAdapter<java.lang.Long> amountAdapter;
    /**
     * Fallback for a missing or null "at", so reading {} gives amount 0.
     */
    private long defaultAmount = 0L;

    /**
     * Only stores the Gson; no lookup happens until the first read or write needs a delegate.
     */
    public JackpotTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warning comes from the raw TypeAdapter cast used for the list delegate.
     */
    @SuppressWarnings("unchecked")
    @Override public Jackpot read(JsonReader jsonReader) throws java.io.IOException {
      // A top-level JSON null yields a null Jackpot; nextNull consumes the token so the reader
      // moves past it.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Any other token here, such as an array or a string, makes beginObject throw an
      // IllegalStateException from the reader.
      jsonReader.beginObject();

      // Each field starts at its default, so a key that never appears, or appears with null, still
      // yields a value for the constructor.
      ir.quavilin.peltetia.universe.models.TextValue textValue = defaultTextValue;
      java.lang.String textDescription = defaultTextDescription;
      java.lang.String title = defaultTitle;
      ir.quavilin.peltetia.universe.models.Text.Basic iconText = defaultIconText;
      ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue style = defaultStyle;
      ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel dialog = defaultDialog;
      java.util.List<ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue> prizes = defaultPrizes;
      com.peltetia.lib.jackpot.JackPot prize = defaultPrize;
      java.lang.String footerCaption = defaultFooterCaption;
      java.lang.String buttonText = defaultButtonText;
      long amount = defaultAmount;
      java.lang.String info = defaultInfo;

      // Members are handled in whatever order they arrive; the key order in the JSON doesn't
      // matter.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and its field keeps the default. For "at"
        // this also keeps the unboxing below from ever seeing null, so {"at":null} reads as amount
        // 0.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        // A key repeated in one object is read each time and the last value wins; for example
        // {"ti":"A","ti":"B"} yields title "B".
        switch (_name) {
          case "t": {
            // The field is copied to a local so that the null check and the use see the same
            // value, even if another thread stores the field in between.
            TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> _adapter = textValueAdapter;
            if (_adapter == null) {
              textValueAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.TextValue.class);
            }
            textValue = _adapter.read(jsonReader);
            break;
          }
          case "tde": {
            TypeAdapter<java.lang.String> _adapter = stringAdapter;
            if (_adapter == null) {
              stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
            }
            textDescription = _adapter.read(jsonReader);
            break;
          }
          case "ti": {
            TypeAdapter<java.lang.String> _adapter = stringAdapter;
            if (_adapter == null) {
              stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
            }
            title = _adapter.read(jsonReader);
            break;
          }
          case "it": {
            TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
            if (_adapter == null) {
              basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
            }
            iconText = _adapter.read(jsonReader);
            break;
          }
          case "st": {
            TypeAdapter<ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue> _adapter = styleAdapter;
            if (_adapter == null) {
              styleAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue.class);
            }
            style = _adapter.read(jsonReader);
            break;
          }
          case "h": {
            TypeAdapter<ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel> _adapter = dialogAdapter;
            if (_adapter == null) {
              dialogAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel.class);
            }
            dialog = _adapter.read(jsonReader);
            break;
          }
          case "jps": {
            TypeAdapter<java.util.List<ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue>> _adapter = prizesAdapter;
            if (_adapter == null) {
              // TypeToken.getParameterized returns a wildcard token, so getAdapter gives a
              // TypeAdapter<?>. The raw cast turns it into the List<JackpotButtonValue> adapter.
              prizesAdapter = _adapter = (TypeAdapter)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue.class));
            }
            prizes = _adapter.read(jsonReader);
            break;
          }
          case "jp": {
            TypeAdapter<com.peltetia.lib.jackpot.JackPot> _adapter = prizeAdapter;
            if (_adapter == null) {
              prizeAdapter = _adapter = gson.getAdapter(com.peltetia.lib.jackpot.JackPot.class);
            }
            prize = _adapter.read(jsonReader);
            break;
          }
          case "tfc": {
            TypeAdapter<java.lang.String> _adapter = stringAdapter;
            if (_adapter == null) {
              stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
            }
            footerCaption = _adapter.read(jsonReader);
            break;
          }
          case "tbs": {
            TypeAdapter<java.lang.String> _adapter = stringAdapter;
            if (_adapter == null) {
              stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
            }
            buttonText = _adapter.read(jsonReader);
            break;
          }
          case "at": {
            TypeAdapter<java.lang.Long> _adapter = amountAdapter;
            if (_adapter == null) {
              amountAdapter = _adapter = gson.getAdapter(java.lang.Long.class);
            }
            // Unboxed into the primitive long. A value the Long delegate can't parse makes it
            // throw rather than fall back to 0.
            amount = _adapter.read(jsonReader);
            break;
          }
          case "in": {
            TypeAdapter<java.lang.String> _adapter = stringAdapter;
            if (_adapter == null) {
              stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
            }
            info = _adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, including nested objects and arrays, so extra fields
            // in the input don't break the read.
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Runs once hasNext is false and consumes the closing brace, leaving the reader just after
      // this object for any enclosing adapter.
      jsonReader.endObject();
      // Arguments must follow the constructor's parameter order exactly, because several
      // neighbouring parameters share the type String.
      return new AutoValue_Jackpot (textValue, textDescription, title, iconText, style, dialog, prizes, prize, footerCaption, buttonText, amount, info);
    }

    @Override public void write(JsonWriter jsonWriter, Jackpot object) throws java.io.IOException {
      // A null object gives JSON null, mirroring the null check at the top of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();

      // Every key is written in a fixed order. For a null field the name is followed by nullValue,
      // and whether that pair actually appears in the output depends on the writer's
      // serializeNulls setting.
      jsonWriter.name("t");
      if (object.getTextValue() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.models.TextValue> _adapter = textValueAdapter;
        if (_adapter == null) {
          textValueAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.TextValue.class);
        }
        _adapter.write(jsonWriter, object.getTextValue());
      }
      jsonWriter.name("tde");
      if (object.getTextDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> _adapter = stringAdapter;
        if (_adapter == null) {
          stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
        }
        _adapter.write(jsonWriter, object.getTextDescription());
      }
      jsonWriter.name("ti");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> _adapter = stringAdapter;
        if (_adapter == null) {
          stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
        }
        _adapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("it");
      if (object.getIconText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.models.Text.Basic> _adapter = basicTextAdapter;
        if (_adapter == null) {
          basicTextAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.models.Text.Basic.class);
        }
        _adapter.write(jsonWriter, object.getIconText());
      }
      jsonWriter.name("st");
      if (object.getStyle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue> _adapter = styleAdapter;
        if (_adapter == null) {
          styleAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.universe.jackpot.JackpotStyle.JackpotStyleValue.class);
        }
        _adapter.write(jsonWriter, object.getStyle());
      }
      jsonWriter.name("h");
      if (object.getDialog() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel> _adapter = dialogAdapter;
        if (_adapter == null) {
          dialogAdapter = _adapter = gson.getAdapter(ir.quavilin.peltetia.core.dialog.MessageDialog.MessageDialogModel.class);
        }
        _adapter.write(jsonWriter, object.getDialog());
      }
      // Gson's collection adapter writes the list as a JSON array: a null list gives null and an
      // empty list gives [].
      jsonWriter.name("jps");
      if (object.getPrizes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue>> _adapter = prizesAdapter;
        if (_adapter == null) {
          prizesAdapter = _adapter = (TypeAdapter)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue.class));
        }
        _adapter.write(jsonWriter, object.getPrizes());
      }
      jsonWriter.name("jp");
      if (object.getPrize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<com.peltetia.lib.jackpot.JackPot> _adapter = prizeAdapter;
        if (_adapter == null) {
          prizeAdapter = _adapter = gson.getAdapter(com.peltetia.lib.jackpot.JackPot.class);
        }
        _adapter.write(jsonWriter, object.getPrize());
      }
      jsonWriter.name("tfc");
      if (object.getFooterCaption() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> _adapter = stringAdapter;
        if (_adapter == null) {
          stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
        }
        _adapter.write(jsonWriter, object.getFooterCaption());
      }
      jsonWriter.name("tbs");
      if (object.getButtonText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> _adapter = stringAdapter;
        if (_adapter == null) {
          stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
        }
        _adapter.write(jsonWriter, object.getButtonText());
      }
      // There is no null check because the amount is a primitive long. It is boxed for the Long
      // delegate and always written, so 0 appears as "at":0.
      jsonWriter.name("at");
      {
        TypeAdapter<java.lang.Long> _adapter = amountAdapter;
        if (_adapter == null) {
          amountAdapter = _adapter = gson.getAdapter(java.lang.Long.class);
        }
        _adapter.write(jsonWriter, object.getAmount());
      }
      jsonWriter.name("in");
      if (object.getInfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> _adapter = stringAdapter;
        if (_adapter == null) {
          stringAdapter = _adapter = gson.getAdapter(java.lang.String.class);
        }
        _adapter.write(jsonWriter, object.getInfo());
      }
      // Closes the object opened above. Each branch writes a value after its name, which
      // JsonWriter requires before endObject.
      jsonWriter.endObject();
    }
  }

}
