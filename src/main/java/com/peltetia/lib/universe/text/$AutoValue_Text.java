/*
 * Serializes Text values to JSON and back for Gson, and forwards all eighteen fields to the
 * superclass constructor. write emits every field under a short key, writing null for absent
 * values. read accepts either that short key or a long snake_case name for each field and builds
 * an AutoValue_Text from what it finds. Each value type has its own adapter, fetched lazily from
 * the Gson instance and cached in a volatile field, and several fields share one: five strings,
 * two integers, three colors and two floats. Fields missing from the JSON, or given as null, take
 * this adapter's default values, and the flags default is the only one with a setter.
 */
package com.peltetia.lib.universe.text;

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

import java.io.IOException;
import java.util.List;

/**
 * The unchecked warnings come from casting the Gson adapters for the two list types to their
 * parameterized forms.
 */
@SuppressWarnings({ "unchecked", "deprecated" })
abstract class $AutoValue_Text extends $$AutoValue_Text {

  // Takes the fields in the same order that AutoValue_Text and read pass them. All are reference
  // types, so any of them may be null here.
  $AutoValue_Text(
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
      Float height) {
    super(atom, id, events, target, flags, options, text, textSize, color, linkColor, background, lineSpace, gravity, padding, fontStyle, maxLine, ellipsize, height);
  }

  // Each instance has its own adapter cache and default values, so flags set through
  // setDefaultFlags on one instance do not affect another.
  public static final class TextTypeAdapter extends TypeAdapter<Text> {
  
    private final Gson gson;
    /**
     * Each adapter is looked up on first use. Being volatile, a reference stored by one thread is
     * visible to others, and a field still null simply triggers another lookup.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * The two list fields need separate caches because their element types differ. The TypeToken
     * passes Event or Element to Gson as the element type, so items are not read as untyped
     * values.
     */
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Color> colorAdapter;
    private volatile TypeAdapter<Float> floatAdapter;
    private volatile TypeAdapter<Padding> paddingAdapter;
  
    /**
     * Starting values for read. All are null, so apart from flags every field missing from the
     * JSON comes out null.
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
  
    public TextTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    
    /**
     * Sets the flags used when the JSON has no flags entry or has it as null, and returns this so
     * it can be chained. For example, after setDefaultFlags(f), reading {"tx":"hi"} yields a Text
     * with flags f and text "hi"; it only affects reads made after the call.
     */
    public TextTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }
  
    @Override
    public void write(JsonWriter out, Text object) throws IOException {
      // A null Text is written as JSON null and read back as null.
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Every field is written in a fixed order under its short key, never under the long names
      // that read also accepts.
      out.name("e_a");
      // A null field writes an explicit null value. Whether the key then appears in the output
      // depends on the JsonWriter's serializeNulls setting, and read treats a null the same as a
      // missing key.
      if (object.getAtom() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(out, object.getAtom());
      }
      out.name("e_i");
      if (object.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, object.getId());
      }
      out.name("e_e");
      if (object.getEvents() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // The cast is needed because getParameterized returns a wildcard TypeToken, so
          // getAdapter is typed only as an adapter of an unknown type.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(out, object.getEvents());
      }
      out.name("e_t");
      if (object.getTarget() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(out, object.getTarget());
      }
      out.name("e_f");
      if (object.getFlags() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(out, object.getFlags());
      }
      out.name("e_o");
      if (object.getOptions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(out, object.getOptions());
      }
      // From here the keys tx, ts, c, lc, b and the rest are the short forms; their long names
      // appear beside them in read's switch.
      out.name("tx");
      if (object.getText() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, object.getText());
      }
      out.name("ts");
      if (object.getTextSize() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(out, object.getTextSize());
      }
      out.name("c");
      if (object.getColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          colorAdapter = gson.getAdapter(Color.class);
          this.colorAdapter = colorAdapter;
        }
        colorAdapter.write(out, object.getColor());
      }
      out.name("lc");
      if (object.getLinkColor() == null) {
        out.nullValue();
      } else {
        // linkColor and background reuse the single Color adapter cached for color.
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          colorAdapter = gson.getAdapter(Color.class);
          this.colorAdapter = colorAdapter;
        }
        colorAdapter.write(out, object.getLinkColor());
      }
      // This b is the background color. It does not clash with the b inside Padding's JSON,
      // because that sits in the nested object under p.
      out.name("b");
      if (object.getBackground() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Color> colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
          colorAdapter = gson.getAdapter(Color.class);
          this.colorAdapter = colorAdapter;
        }
        colorAdapter.write(out, object.getBackground());
      }
      out.name("ls");
      if (object.getLineSpace() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Float> floatAdapter = this.floatAdapter;
        if (floatAdapter == null) {
          floatAdapter = gson.getAdapter(Float.class);
          this.floatAdapter = floatAdapter;
        }
        floatAdapter.write(out, object.getLineSpace());
      }
      out.name("tg");
      if (object.getGravity() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, object.getGravity());
      }
      // Padding is delegated to whatever adapter Gson returns for the Padding type, and its output
      // becomes a nested value under p.
      out.name("p");
      if (object.getPadding() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
        if (paddingAdapter == null) {
          paddingAdapter = gson.getAdapter(Padding.class);
          this.paddingAdapter = paddingAdapter;
        }
        paddingAdapter.write(out, object.getPadding());
      }
      out.name("fs");
      if (object.getFontStyle() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, object.getFontStyle());
      }
      out.name("ml");
      if (object.getMaxLine() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(out, object.getMaxLine());
      }
      out.name("es");
      if (object.getEllipsize() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, object.getEllipsize());
      }
      out.name("h");
      if (object.getHeight() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Float> floatAdapter = this.floatAdapter;
        if (floatAdapter == null) {
          floatAdapter = gson.getAdapter(Float.class);
          this.floatAdapter = floatAdapter;
        }
        floatAdapter.write(out, object.getHeight());
      }
      out.endObject();
    }
  
    @Override
    public Text read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Locals start from the defaults and are overwritten as keys arrive. If a key appears twice,
      // or in both its long and short forms, the later value wins.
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
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit JSON null is consumed and ignored, so the field keeps its default. For
        // example, {"e_f":null} still yields the flags set through setDefaultFlags.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Each field matches two names, a long snake_case one and the short key that write uses,
        // so JSON in either style reads back the same. A string switch matches by equals, so names
        // are case-sensitive.
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(in);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(in);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(in);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(in);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(in);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(in);
            continue;
          }
          case "text":
          case "tx": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            text = stringAdapter.read(in);
            continue;
          }
          // Both spellings feed the same local, so "text_size":14 and "ts":14 each set textSize to
          // 14.
          case "text_size":
          case "ts": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            textSize = integerAdapter.read(in);
            continue;
          }
          case "color":
          case "c": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              colorAdapter = gson.getAdapter(Color.class);
              this.colorAdapter = colorAdapter;
            }
            color = colorAdapter.read(in);
            continue;
          }
          case "link_color":
          case "lc": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              colorAdapter = gson.getAdapter(Color.class);
              this.colorAdapter = colorAdapter;
            }
            linkColor = colorAdapter.read(in);
            continue;
          }
          // Here b is the background color, read through the same Color adapter as color and
          // link_color.
          case "background":
          case "b": {
            TypeAdapter<Color> colorAdapter = this.colorAdapter;
            if (colorAdapter == null) {
              colorAdapter = gson.getAdapter(Color.class);
              this.colorAdapter = colorAdapter;
            }
            background = colorAdapter.read(in);
            continue;
          }
          case "line_space":
          case "ls": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              floatAdapter = gson.getAdapter(Float.class);
              this.floatAdapter = floatAdapter;
            }
            lineSpace = floatAdapter.read(in);
            continue;
          }
          case "gravity":
          case "tg": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            gravity = stringAdapter.read(in);
            continue;
          }
          // The nested object is read by whatever adapter Gson returns for Padding; if that is
          // PaddingTypeAdapter, sides missing inside it become 0.
          case "padding":
          case "p": {
            TypeAdapter<Padding> paddingAdapter = this.paddingAdapter;
            if (paddingAdapter == null) {
              paddingAdapter = gson.getAdapter(Padding.class);
              this.paddingAdapter = paddingAdapter;
            }
            padding = paddingAdapter.read(in);
            continue;
          }
          case "font_style":
          case "fs": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            fontStyle = stringAdapter.read(in);
            continue;
          }
          case "max_line":
          case "ml": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            maxLine = integerAdapter.read(in);
            continue;
          }
          case "ellipsize":
          case "es": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            ellipsize = stringAdapter.read(in);
            continue;
          }
          case "height":
          case "h": {
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
              floatAdapter = gson.getAdapter(Float.class);
              this.floatAdapter = floatAdapter;
            }
            height = floatAdapter.read(in);
            continue;
          }
          // Unrecognized names have their entire value skipped, nested arrays or objects included,
          // so unknown fields do not fail the read.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace; without it an enclosing reader would still be positioned
      // inside this object.
      in.endObject();
      // Arguments must follow the constructor order exactly. Swapping two of the same type, such
      // as color and linkColor, would still compile but would put values in the wrong fields.
      return new AutoValue_Text(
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
          height);
    }
  }

}
