/*
 * Converts DrawableText values to and from JSON through Gson, using short keys, and forwards all
 * 21 properties unchanged to the superclass constructor. The nested adapter looks up one delegate
 * adapter per property type from Gson on first use and caches it in a volatile field; writing and
 * reading share these caches. Writing emits every property under its short key in a fixed order,
 * with an explicit JSON null for absent values. Reading accepts either the short key or a long
 * alternate name, ignores JSON nulls and unknown keys, starts each property from a default field,
 * and builds an AutoValue_DrawableText. Only the default for flags can be changed, through
 * setDefaultFlags.
 */
package com.peltetia.lib.universe.text.drawabletext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Padding;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_DrawableText extends $$AutoValue_DrawableText {

  /**
   * Arguments pass straight through in the same order as the superclass constructor, so a property
   * added there must be added here, in readDrawableText's constructor call and in the Parcel code
   * of AutoValue_DrawableText, all at the same position.
   */
  $AutoValue_DrawableText(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      Integer textSize,
      Color color,
      Color linkColor,
      Color background,
      Float lineSpace,
      String gravity,
      Padding padding,
      String fontStyle,
      Integer maxLine,
      String ellipsize,
      Float height,
      Color strokeColor,
      Float cornerRadius,
      Integer strokeWidth) {
    super(atom, id, events, target, flags, options, text, textSize, color, linkColor, background, lineSpace, gravity, padding, fontStyle, maxLine, ellipsize, height, strokeColor, cornerRadius, strokeWidth);
  }

  /**
   * Extends the raw TypeAdapter, so write accepts any Object and casts it to DrawableText; passing
   * another type fails with ClassCastException before anything is written.
   */
  public static final class DrawableTextTypeAdapter extends TypeAdapter {
    /**
     * Only used to look up delegate adapters the first time each one is needed.
     */
    private final Gson gson;
    /**
     * Each cache starts as null and is filled on first use by whichever of write or read gets
     * there first. Volatile makes a stored adapter visible to other threads; if two threads race,
     * each fetches and stores its own adapter and keeps using the one it fetched.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Color> colorAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<Padding> paddingAdapter;
    /**
     * Starting values for readDrawableText when a key is absent or has a JSON null value. All
     * start as null and are never changed here except defaultFlags, through setDefaultFlags;
     * writing never uses them.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultText = null;
    private Integer defaultTextSize = null;
    private Color defaultColor = null;
    private Color defaultLinkColor = null;
    private Color defaultBackground = null;
    private Float defaultLineSpace = null;
    private String defaultGravity = null;
    private Padding defaultPadding = null;
    private String defaultFontStyle = null;
    private Integer defaultMaxLine = null;
    private String defaultEllipsize = null;
    private Float defaultHeight = null;
    private Color defaultStrokeColor = null;
    private Float defaultCornerRadius = null;
    private Integer defaultStrokeWidth = null;

    @Override
    public void write(JsonWriter jsonWriter, Object object) throws IOException {
      // The cast is the only type check; a null object passes the cast and is written as JSON null
      // by writeDrawableText.
      writeDrawableText(jsonWriter, (DrawableText) object);
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
      // Returns Object because of the raw TypeAdapter; the value is a DrawableText or null.
      return readDrawableText(jsonReader);
    }

    public DrawableTextTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null object becomes a single JSON null, not an empty object. Otherwise all 21 keys are
     * written in the order below, each null property as nullValue. Whether a name with a null
     * value actually appears in the output depends on the writer's serializeNulls setting, which
     * Gson's JsonWriter applies.
     */
    public void writeDrawableText(JsonWriter jsonWriter, DrawableText object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Short key written for atom; readDrawableText also accepts the long form "atom", but
      // writing only ever uses the short keys.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the field into a local first means the volatile field is read once, and the
        // adapter fetched from Gson is both stored for later calls and used right away.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // A parameterized TypeToken is needed because List.class alone carries no element type,
          // and Gson would not know to use the Event adapter for each item. The cast is unchecked;
          // it relies on Gson returning an adapter for exactly List<Event>.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          // Same parameterized lookup as for events, but with Element as the element type; the
          // result is cached in its own field because it is a different type from List<Event>.
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("tx");
      if (object.getText() == null) {
        jsonWriter.nullValue();
      } else {
        // The same String adapter cache serves id, text, gravity, font style and ellipsize;
        // whichever is written first fills it.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getText());
      }
      jsonWriter.name("ts");
      if (object.getTextSize() == null) {
        jsonWriter.nullValue();
      } else {
        // One Integer adapter cache covers text size, max line and stroke width.
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.getTextSize());
      }
      jsonWriter.name("c");
      if (object.getColor() == null) {
        jsonWriter.nullValue();
      } else {
        // One Color adapter cache covers color, link color, background and stroke color.
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
        }
        colorAdapter.write(jsonWriter, object.getColor());
      }
      jsonWriter.name("lc");
      if (object.getLinkColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
        }
        colorAdapter.write(jsonWriter, object.getLinkColor());
      }
      jsonWriter.name("b");
      if (object.getBackground() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
        }
        colorAdapter.write(jsonWriter, object.getBackground());
      }
      jsonWriter.name("ls");
      if (object.getLineSpace() == null) {
        jsonWriter.nullValue();
      } else {
        // One Float adapter cache covers line space, height and corner radius.
        TypeAdapter<Float> floatAdapter = this.floatAdapter;
        if (floatAdapter == null) {
          this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
        }
        floatAdapter.write(jsonWriter, object.getLineSpace());
      }
      jsonWriter.name("tg");
      if (object.getGravity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getGravity());
      }
      jsonWriter.name("p");
      if (object.getPadding() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
        if (paddingAdapter == null) {
          this.paddingAdapter = paddingAdapter = gson.getAdapter(Padding.class);
        }
        paddingAdapter.write(jsonWriter, object.getPadding());
      }
      jsonWriter.name("fs");
      if (object.getFontStyle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFontStyle());
      }
      jsonWriter.name("ml");
      if (object.getMaxLine() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.getMaxLine());
      }
      jsonWriter.name("es");
      if (object.getEllipsize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getEllipsize());
      }
      jsonWriter.name("h");
      if (object.getHeight() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> floatAdapter = this.floatAdapter;
        if (floatAdapter == null) {
          this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
        }
        floatAdapter.write(jsonWriter, object.getHeight());
      }
      // The keys "st", "cr" and "sw" match the @SerializedName values declared on DrawableText's
      // own getters.
      jsonWriter.name("st");
      if (object.getStrokeColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
        }
        colorAdapter.write(jsonWriter, object.getStrokeColor());
      }
      jsonWriter.name("cr");
      if (object.getCornerRadius() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> floatAdapter = this.floatAdapter;
        if (floatAdapter == null) {
          this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
        }
        floatAdapter.write(jsonWriter, object.getCornerRadius());
      }
      jsonWriter.name("sw");
      if (object.getStrokeWidth() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.getStrokeWidth());
      }
      // Closes the object begun above; the output is always one object holding every key, never a
      // partial one, unless a delegate adapter throws midway.
      jsonWriter.endObject();
    }

    /**
     * Input that is a JSON null token is consumed and returns null, so a null property written by
     * a parent reads back as null rather than an empty DrawableText.
     */
    public DrawableText readDrawableText(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Each local starts at its default field, so a key that is absent leaves that default in the
      // built object; with no defaults set, {} yields an object whose 21 properties are all null.
      jsonReader.beginObject();
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String text = defaultText;
      Integer textSize = defaultTextSize;
      Color color = defaultColor;
      Color linkColor = defaultLinkColor;
      Color background = defaultBackground;
      Float lineSpace = defaultLineSpace;
      String gravity = defaultGravity;
      Padding padding = defaultPadding;
      String fontStyle = defaultFontStyle;
      Integer maxLine = defaultMaxLine;
      String ellipsize = defaultEllipsize;
      Float height = defaultHeight;
      Color strokeColor = defaultStrokeColor;
      Float cornerRadius = defaultCornerRadius;
      Integer strokeWidth = defaultStrokeWidth;
      String jsonName;
      // Keys may arrive in any order, and a key that appears twice overwrites the earlier value:
      // {"tx":"a","text":"b"} ends with text "b", since both names set the same local.
      while (jsonReader.hasNext()) {
        jsonName = jsonReader.nextName();
        // A JSON null value is consumed and the local keeps its default or earlier value instead
        // of becoming null. For example, with setDefaultFlags(f) applied, {"e_f":null} still
        // yields flags f, and {"tx":"a","text":null} keeps text "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each property has two accepted names, the short key that writeDrawableText emits and a
        // long alternate, and both lead to the same branch.
        switch (jsonName) {
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            // continue moves to the next key of the while loop, so no case falls through into the
            // next one.
            continue;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            // The list comes from Gson's List<Event> adapter; the property holds that list object
            // as returned.
            events = eventsAdapter.read(jsonReader);
            continue;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(jsonReader);
            continue;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          }
          case "tx":
          case "text": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            text = stringAdapter.read(jsonReader);
            continue;
          }
          case "ts":
          case "text_size": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            textSize = integerAdapter.read(jsonReader);
            continue;
          }
          case "c":
          case "color": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
            }
            color = colorAdapter.read(jsonReader);
            continue;
          }
          case "lc":
          case "link_color": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
            }
            linkColor = colorAdapter.read(jsonReader);
            continue;
          }
          case "b":
          case "background": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
            }
            background = colorAdapter.read(jsonReader);
            continue;
          }
          case "ls":
          case "line_space": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            lineSpace = floatAdapter.read(jsonReader);
            continue;
          }
          case "tg":
          case "gravity": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            gravity = stringAdapter.read(jsonReader);
            continue;
          }
          case "p":
          case "padding": {
            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
            if (paddingAdapter == null) {
              this.paddingAdapter = paddingAdapter = gson.getAdapter(Padding.class);
            }
            padding = paddingAdapter.read(jsonReader);
            continue;
          }
          case "fs":
          case "font_style": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            fontStyle = stringAdapter.read(jsonReader);
            continue;
          }
          case "ml":
          case "max_line": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            maxLine = integerAdapter.read(jsonReader);
            continue;
          }
          case "es":
          case "ellipsize": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            ellipsize = stringAdapter.read(jsonReader);
            continue;
          }
          case "h":
          case "height": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            height = floatAdapter.read(jsonReader);
            continue;
          }
          case "st":
          case "stroke_color": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
            }
            strokeColor = colorAdapter.read(jsonReader);
            continue;
          }
          case "cr":
          case "corner_radius": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            cornerRadius = floatAdapter.read(jsonReader);
            continue;
          }
          case "sw":
          case "stroke_width": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            strokeWidth = integerAdapter.read(jsonReader);
            continue;
          }
          // An unknown key has its whole value skipped, nested objects and arrays included, so
          // extra or newer fields in the JSON do not break reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject requires that every name in the object has been consumed, which the loop
      // guarantees by reading, skipping or null-consuming each value.
      jsonReader.endObject();
      // Arguments follow the constructor's fixed order; swapping two with the same type, such as
      // the four Colors or the five Strings, would compile but assign values to the wrong
      // properties.
      return new AutoValue_DrawableText(
          atom,
          id,
          events,
          target,
          flags,
          options,
          text,
          textSize,
          color,
          linkColor,
          background,
          lineSpace,
          gravity,
          padding,
          fontStyle,
          maxLine,
          ellipsize,
          height,
          strokeColor,
          cornerRadius,
          strokeWidth);
    }

    /**
     * Sets the flags value used when the JSON has no "e_f" or "flags" key or has a null there. It
     * only affects reading, and it returns this so it can be chained on a newly created adapter.
     */
    public DrawableTextTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }
}
