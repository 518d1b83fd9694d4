/*
 * Converts Category objects to and from JSON with Gson through the nested CategoryTypeAdapter,
 * whose read and write delegate to readCategory and writeCategory. A non-null Category is written
 * as an object with all nine keys in a fixed order, using only the short keys and a JSON null for
 * each null value. Reading accepts both short and long keys for the element fields, ignores nulls
 * and unknown keys, and starts every field from an adapter-level default. Adapters for the field
 * types are fetched from the supplied Gson on first use and cached in volatile fields shared by
 * reads and writes on the same adapter instance.
 */
package ir.quavilin.peltetia.universe.global.common.category;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

/**
 * Adds only a constructor that forwards all nine values unchanged to $$AutoValue_Category.
 */
abstract class $AutoValue_Category extends $$AutoValue_Category{


  $AutoValue_Category(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String name,
      Image.Basic icon,
      String backColor) {
    super(atom, id, events, target, flags, options, name, icon, backColor);
  }

  public static final class CategoryTypeAdapter extends TypeAdapter<Category> {
    /**
     * Per-type adapters stay null until first needed and are volatile so a reference cached by one
     * thread is seen by others. stringAdapter is shared by id, name and backColor.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> listElementAdapter;
    private volatile TypeAdapter<Image.Basic> basicAdapter;
    private final Gson gson;
    /**
     * These are the values a field takes when the JSON object lacks its key or gives null for it.
     * Only defaultFlags can be changed here, through setDefaultFlags, so the others stay null.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultName = null;
    private Image.Basic defaultIcon = null;
    private String defaultBackColor = null;

    public CategoryTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public void writeCategory(JsonWriter jsonWriter, Category object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are always written in their short form, so output read back goes through the
      // short-key cases of readCategory.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null test and the write use the same
        // reference; on a miss the adapter is fetched from Gson and stored back. Each field below
        // repeats this pattern.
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
          // List<Event> needs a parameterized TypeToken so Gson picks an adapter for the element
          // type. The cast is unchecked because getParameterized yields a wildcard-typed token.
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
        TypeAdapter<List<Element>> listElementAdapter = this.listElementAdapter;
        if (listElementAdapter == null) {
          this.listElementAdapter = listElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        listElementAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("n");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("i");
      if (object.getIcon() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> basicAdapter = this.basicAdapter;
        if (basicAdapter == null) {
          this.basicAdapter = basicAdapter = gson.getAdapter(Image.Basic.class);
        }
        basicAdapter.write(jsonWriter, object.getIcon());
      }
      jsonWriter.name("bc");
      if (object.getBackColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getBackColor());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    public Category readCategory(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value yields a null Category, and the token is consumed so the
      // reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from the adapter default, so a key missing from the object leaves that
      // default in place. For example, after setDefaultFlags(f) an object with neither e_f nor
      // flags is built with f.
      Atom readAtom1 = defaultAtom;
      String readId2 = defaultId;
      List<Event> readEvents3 = defaultEvents;
      Element readTarget4 = defaultTarget;
      Flags readFlags5 = defaultFlags;
      List<Element> readOptions6 = defaultOptions;
      String readName7 = defaultName;
      Image.Basic readIcon8 = defaultIcon;
      String readBackColor9 = defaultBackColor;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored rather than assigned, so an e_i key with a null
        // value keeps defaultId, and a null flags value keeps defaultFlags instead of becoming
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each element field matches its long or its short key; name, icon and backColor match
        // only n, i and bc. If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            readAtom1 = atomAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            readId2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            readEvents3 = eventsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            readTarget4 = elementAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            readFlags5 = flagsAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> listElementAdapter = this.listElementAdapter;
            if (listElementAdapter == null) {
              this.listElementAdapter = listElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            readOptions6 = listElementAdapter.read(jsonReader);
            continue;
          }
          case "n": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            readName7 = stringAdapter.read(jsonReader);
            continue;
          }
          case "i": {
            TypeAdapter<Image.Basic> basicAdapter = this.basicAdapter;
            if (basicAdapter == null) {
              this.basicAdapter = basicAdapter = gson.getAdapter(Image.Basic.class);
            }
            readIcon8 = basicAdapter.read(jsonReader);
            continue;
          }
          case "bc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            readBackColor9 = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // For an unknown key the whole value is skipped, nested objects included, so extra
            // fields in the input do not break parsing.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // All nine values go to the AutoValue_Category constructor in declaration order. Nothing
      // here checks atom or flags, so a missing atom with no default reaches that constructor as
      // null.
      return new AutoValue_Category(
          readAtom1,
          readId2,
          readEvents3,
          readTarget4,
          readFlags5,
          readOptions6,
          readName7,
          readIcon8,
          readBackColor9);
    }

    /**
     * write and read are the TypeAdapter entry points Gson calls. They only forward to
     * writeCategory and readCategory, which can also be called directly.
     */
    @Override
    public void write(JsonWriter jsonWriter, Category object) throws IOException {
      writeCategory(jsonWriter, object);
    }

    @Override
    public Category read(JsonReader jsonReader) throws IOException {
      return readCategory(jsonReader);
    }

    /**
     * Returns this so the call can be chained onto construction. It affects only later reads and
     * has no effect on writing.
     */
    public CategoryTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }
}
