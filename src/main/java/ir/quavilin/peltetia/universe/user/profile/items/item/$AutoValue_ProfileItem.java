/*
 * Forwards the twenty values to $$AutoValue_ProfileItem and nests the Gson TypeAdapter that turns
 * a ProfileItem into a JSON object with short keys and back. write emits the keys in constructor
 * order and sends null fields to nullValue. read starts every value from a per-adapter default,
 * overwrites it with each recognised non-null key, and hands the result to the
 * AutoValue_ProfileItem constructor. Chained setters change some of those defaults for every later
 * read. The delegate adapter for each field type is fetched from the Gson instance on first need
 * and cached in a volatile field that both directions share.
 */
package ir.quavilin.peltetia.universe.user.profile.items.item;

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
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;
import java.util.List;

/**
 * Package-private and abstract, with no state of its own; its constructor forwards unchanged, so
 * the null checks in $$AutoValue_ProfileItem still apply.
 */
abstract class $AutoValue_ProfileItem extends $$AutoValue_ProfileItem {

  $AutoValue_ProfileItem(
      String tourDescription,
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      ElementWrapper<TextElement.Basic> title,
      ElementWrapper<TextElement.Basic> titleColor,
      ElementWrapper<TextElement.Basic> slaveTitle,
      ElementWrapper<TextElement.Basic> slaveTitleColor,
      Image.Basic image,
      int imageRotate,
      Image.Basic slaveImage,
      int slaveImageRotate,
      String dividerColor,
      boolean topDivider,
      boolean bottomDivider,
      String backgroundColor) {
    super(
        tourDescription,
        tourId,
        atom,
        id,
        events,
        target,
        flags,
        options,
        title,
        titleColor,
        slaveTitle,
        slaveTitleColor,
        image,
        imageRotate,
        slaveImage,
        slaveImageRotate,
        dividerColor,
        topDivider,
        bottomDivider,
        backgroundColor);
  }

  /**
   * Gson type adapter for {@link ProfileItem}; delegate adapters are created lazily.
   */
  public static final class ProfileItemTypeAdapter extends TypeAdapter<ProfileItem> {
    /**
     * Source of every delegate adapter, so any adapters registered on this Gson instance for Atom,
     * Element, Flags, Image.Basic or ElementWrapper are the ones used here.
     */
    private final Gson gson;
    /**
     * Cached delegates, each null until first used. A use copies the field into a local, fetches
     * from gson only if the copy is null, and writes the result back. Two threads racing on the
     * first use may each fetch once. string_adapter serves tde, tvi, e_i, dc and bc.
     * integer_adapter serves both rotations. boolean__adapter serves both divider flags.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Atom> atom_adapter;
    private volatile TypeAdapter<List<Event>> event$list_adapter;
    private volatile TypeAdapter<Element> element_adapter;
    private volatile TypeAdapter<Flags> flags_adapter;
    private volatile TypeAdapter<List<Element>> elementArrayList_adapter;
    private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter;
    private volatile TypeAdapter<Image.Basic> basicImage_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;

    // Values used for fields that are absent or null in the JSON being read.
    private String defaultTourDescription = null;
    private String defaultTourId = null;
    /**
     * No setter changes this, so a read whose JSON has neither e_a nor atom with a non-null value
     * always ends in the constructor's NullPointerException.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    /**
     * Unlike atom, flags can be preset with setDefaultFlags, which lets JSON leave out e_f and
     * flags.
     */
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private ElementWrapper<TextElement.Basic> defaultTitle = null;
    private ElementWrapper<TextElement.Basic> defaultTitleColor = null;
    private ElementWrapper<TextElement.Basic> defaultSlaveTitle = null;
    private ElementWrapper<TextElement.Basic> defaultSlaveTitleColor = null;
    private Image.Basic defaultImage = null;
    /**
     * The rotation defaults start at 0 and the booleans at false, and only the two rotations have
     * setters.
     */
    private int defaultImageRotate = 0;
    private Image.Basic defaultSlaveImage = null;
    private int defaultSlaveImageRotate = 0;
    /**
     * dividerColor and backgroundColor start null, so unless setDividerColor and
     * setBackgroundColor were called, the JSON must carry non-null dc and bc values or read fails
     * in the constructor.
     */
    private String defaultDividerColor = null;
    private boolean defaultTopDivider = false;
    private boolean defaultBottomDivider = false;
    private String defaultBackgroundColor = null;

    /**
     * Only stores gson; no delegate adapter is fetched until write or read needs one.
     */
    public ProfileItemTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Each setter changes a default that every later read uses and returns this for chaining, e.g.
     * new ProfileItemTypeAdapter(gson).setDefaultFlags(f).setDividerColor(c).
     */
    public ProfileItemTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    /**
     * Sets the value titleColor takes when tc is missing or null; setSlaveTitleColor below does
     * the same for stc.
     */
    public ProfileItemTypeAdapter setTitleColor(ElementWrapper<TextElement.Basic> title) {
      this.defaultTitleColor = title;
      return this;
    }

    public ProfileItemTypeAdapter setSlaveTitleColor(ElementWrapper<TextElement.Basic> title) {
      this.defaultSlaveTitleColor = title;
      return this;
    }

    /**
     * Sets the value imageRotate takes when ir is missing or null; for example, after
     * setImageRotate(90), JSON without ir gives imageRotation() == 90.
     */
    public ProfileItemTypeAdapter setImageRotate(int imageRotate) {
      this.defaultImageRotate = imageRotate;
      return this;
    }

    public ProfileItemTypeAdapter setSlaveImageRotate(int imageRotate) {
      this.defaultSlaveImageRotate = imageRotate;
      return this;
    }

    /**
     * A non-null color here lets JSON without dc still build an item; passing null brings back the
     * failing case.
     */
    public ProfileItemTypeAdapter setDividerColor(String color) {
      this.defaultDividerColor = color;
      return this;
    }

    public ProfileItemTypeAdapter setBackgroundColor(String color) {
      this.defaultBackgroundColor = color;
      return this;
    }

    /**
     * Writes a null item as a JSON null; otherwise writes one object with the keys in constructor
     * order, always under the primary names and never the alternates.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ProfileItem object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("tde");
      // A null field goes through nullValue. Whether its key then appears depends on the writer's
      // serializeNulls setting. read treats a null value the same as a missing key.
      if (object.getTourDescriptor() == null) {
        jsonWriter.nullValue();
      } else {
        // Working from a local copy means one volatile read on the usual path, and the adapter
        // used stays non-null even if another thread writes the field meanwhile.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getTourDescriptor());
      }
      jsonWriter.name("tvi");
      if (object.getTourId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getTourId());
      }
      jsonWriter.name("e_a");
      // object is typed only as ProfileItem, so this path does not rely on the constructor's
      // non-null rule for atom.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atom_adapter = this.atom_adapter;
        if (atom_adapter == null) {
          this.atom_adapter = atom_adapter = gson.getAdapter(Atom.class);
        }
        atom_adapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> event$list_adapter = this.event$list_adapter;
        if (event$list_adapter == null) {
          // getAdapter with a parameterized TypeToken returns a wildcard-typed adapter, hence the
          // unchecked cast. The token names List of Event, so the cast matches what Gson builds.
          this.event$list_adapter = event$list_adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        event$list_adapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> element_adapter = this.element_adapter;
        if (element_adapter == null) {
          this.element_adapter = element_adapter = gson.getAdapter(Element.class);
        }
        element_adapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flags_adapter = this.flags_adapter;
        if (flags_adapter == null) {
          this.flags_adapter = flags_adapter = gson.getAdapter(Flags.class);
        }
        flags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> elementArrayList_adapter = this.elementArrayList_adapter;
        if (elementArrayList_adapter == null) {
          this.elementArrayList_adapter = elementArrayList_adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        elementArrayList_adapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("t");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        // title, titleColor, slaveTitle and slaveTitleColor share one
        // ElementWrapper<TextElement.Basic> adapter, fetched by whichever of the four keys is
        // handled first.
        TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter = this.elementWrapper_basicTextElement_adapter;
        if (elementWrapper_basicTextElement_adapter == null) {
          this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        elementWrapper_basicTextElement_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("tc");
      if (object.titleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter = this.elementWrapper_basicTextElement_adapter;
        if (elementWrapper_basicTextElement_adapter == null) {
          this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        elementWrapper_basicTextElement_adapter.write(jsonWriter, object.titleColor());
      }
      jsonWriter.name("st");
      if (object.slaveTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter = this.elementWrapper_basicTextElement_adapter;
        if (elementWrapper_basicTextElement_adapter == null) {
          this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        elementWrapper_basicTextElement_adapter.write(jsonWriter, object.slaveTitle());
      }
      jsonWriter.name("stc");
      if (object.slaveTitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter = this.elementWrapper_basicTextElement_adapter;
        if (elementWrapper_basicTextElement_adapter == null) {
          this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
        }
        elementWrapper_basicTextElement_adapter.write(jsonWriter, object.slaveTitleColor());
      }
      jsonWriter.name("i");
      if (object.image() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> basicImage_adapter = this.basicImage_adapter;
        if (basicImage_adapter == null) {
          this.basicImage_adapter = basicImage_adapter = gson.getAdapter(Image.Basic.class);
        }
        basicImage_adapter.write(jsonWriter, object.image());
      }
      jsonWriter.name("ir");
      // Rotations are primitives, so there is no null check. They are boxed into Integer for the
      // delegate, and 0 is still written as a value.
      TypeAdapter<Integer> integer_adapter = this.integer_adapter;
      if (integer_adapter == null) {
        this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
      }
      integer_adapter.write(jsonWriter, object.imageRotation());
      jsonWriter.name("si");
      if (object.slaveImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> basicImage_adapter = this.basicImage_adapter;
        if (basicImage_adapter == null) {
          this.basicImage_adapter = basicImage_adapter = gson.getAdapter(Image.Basic.class);
        }
        basicImage_adapter.write(jsonWriter, object.slaveImage());
      }
      jsonWriter.name("sir");
      // Reuses the Integer adapter cached for ir; the local is renamed only to avoid clashing with
      // the one above.
      TypeAdapter<Integer> integer_adapter_2 = this.integer_adapter;
      if (integer_adapter_2 == null) {
        this.integer_adapter = integer_adapter_2 = gson.getAdapter(Integer.class);
      }
      integer_adapter_2.write(jsonWriter, object.slaveImageRotation());
      jsonWriter.name("dc");
      if (object.dividerColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.dividerColor());
      }
      jsonWriter.name("td");
      // Both divider flags are written as JSON booleans through the boxed Boolean adapter, false
      // included.
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.topDividerVisible());
      jsonWriter.name("bd");
      TypeAdapter<Boolean> boolean__adapter_2 = this.boolean__adapter;
      if (boolean__adapter_2 == null) {
        this.boolean__adapter = boolean__adapter_2 = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_2.write(jsonWriter, object.bottomDividerVisible());
      jsonWriter.name("bc");
      if (object.backgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.backgroundColor());
      }
      // A field written as null, or dropped by the writer, comes back from read as this adapter's
      // default rather than as null, so a write-then-read round trip can change those fields.
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null and otherwise expects an object. It loads every default, scans
     * the keys and only then constructs, so the constructor's null checks run once, on the final
     * values.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ProfileItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default so a key that never appears keeps it; for example, with
      // setImageRotate(90) and no ir key, imageRotate stays 90.
      String tourDescription = defaultTourDescription;
      String tourId = defaultTourId;
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      ElementWrapper<TextElement.Basic> title = defaultTitle;
      ElementWrapper<TextElement.Basic> titleColor = defaultTitleColor;
      ElementWrapper<TextElement.Basic> slaveTitle = defaultSlaveTitle;
      ElementWrapper<TextElement.Basic> slaveTitleColor = defaultSlaveTitleColor;
      Image.Basic image = defaultImage;
      int imageRotate = defaultImageRotate;
      Image.Basic slaveImage = defaultSlaveImage;
      int slaveImageRotate = defaultSlaveImageRotate;
      String dividerColor = defaultDividerColor;
      boolean topDivider = defaultTopDivider;
      boolean bottomDivider = defaultBottomDivider;
      String backgroundColor = defaultBackgroundColor;

      // Keys may come in any order and may repeat. Each match overwrites the local, so for
      // duplicates, or e_a followed by atom, the last one wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored for every key, leaving the default in place. This
        // also keeps the int and boolean cases below from unboxing a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "tde":
              // Same lazy fetch as in write, so whichever direction runs first fills the shared
              // cache for the other.
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
            tourDescription = string_adapter.read(jsonReader);
            break;

          case "tvi":
              TypeAdapter<String> string_adapter_2 = this.string_adapter;
              if (string_adapter_2 == null) {
                this.string_adapter = string_adapter_2 = gson.getAdapter(String.class);
              }
            tourId = string_adapter_2.read(jsonReader);
            break;

          // The short key and its long alternate fill the same local, matching the SerializedName
          // alternates on the accessors.
          case "e_a":
          case "atom":
              TypeAdapter<Atom> atom_adapter = this.atom_adapter;
              if (atom_adapter == null) {
                this.atom_adapter = atom_adapter = gson.getAdapter(Atom.class);
              }
            atom = atom_adapter.read(jsonReader);
            break;

          case "e_i":
          case "id":
              TypeAdapter<String> string_adapter_3 = this.string_adapter;
              if (string_adapter_3 == null) {
                this.string_adapter = string_adapter_3 = gson.getAdapter(String.class);
              }
            id = string_adapter_3.read(jsonReader);
            break;

          case "e_e":
          case "events":
              TypeAdapter<List<Event>> event$list_adapter = this.event$list_adapter;
              if (event$list_adapter == null) {
                this.event$list_adapter = event$list_adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              }
            events = event$list_adapter.read(jsonReader);
            break;

          case "e_t":
          case "target":
              TypeAdapter<Element> element_adapter = this.element_adapter;
              if (element_adapter == null) {
                this.element_adapter = element_adapter = gson.getAdapter(Element.class);
              }
            target = element_adapter.read(jsonReader);
            break;

          case "e_f":
          case "flags":
              TypeAdapter<Flags> flags_adapter = this.flags_adapter;
              if (flags_adapter == null) {
                this.flags_adapter = flags_adapter = gson.getAdapter(Flags.class);
              }
            // A flags value read here replaces the setDefaultFlags value outright; nothing is
            // merged.
            flags = flags_adapter.read(jsonReader);
            break;

          case "e_o":
          case "options":
              TypeAdapter<List<Element>> elementArrayList_adapter = this.elementArrayList_adapter;
              if (elementArrayList_adapter == null) {
                this.elementArrayList_adapter = elementArrayList_adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              }
            // The list comes from the delegate adapter and is stored in the item as returned.
            options = elementArrayList_adapter.read(jsonReader);
            break;

          case "t":
              TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter = this.elementWrapper_basicTextElement_adapter;
              if (elementWrapper_basicTextElement_adapter == null) {
                this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              }
            title = elementWrapper_basicTextElement_adapter.read(jsonReader);
            break;

          case "tc":
              TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter_2 = this.elementWrapper_basicTextElement_adapter;
              if (elementWrapper_basicTextElement_adapter_2 == null) {
                this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter_2 = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              }
            titleColor = elementWrapper_basicTextElement_adapter_2.read(jsonReader);
            break;

          case "st":
              TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter_3 = this.elementWrapper_basicTextElement_adapter;
              if (elementWrapper_basicTextElement_adapter_3 == null) {
                this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter_3 = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              }
            slaveTitle = elementWrapper_basicTextElement_adapter_3.read(jsonReader);
            break;

          case "stc":
              TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapper_basicTextElement_adapter_4 = this.elementWrapper_basicTextElement_adapter;
              if (elementWrapper_basicTextElement_adapter_4 == null) {
                this.elementWrapper_basicTextElement_adapter = elementWrapper_basicTextElement_adapter_4 = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              }
            slaveTitleColor = elementWrapper_basicTextElement_adapter_4.read(jsonReader);
            break;

          case "i":
              TypeAdapter<Image.Basic> basicImage_adapter = this.basicImage_adapter;
              if (basicImage_adapter == null) {
                this.basicImage_adapter = basicImage_adapter = gson.getAdapter(Image.Basic.class);
              }
            image = basicImage_adapter.read(jsonReader);
            break;

          case "ir":
              TypeAdapter<Integer> integer_adapter = this.integer_adapter;
              if (integer_adapter == null) {
                this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
              }
            // The Integer from the delegate is unboxed into the primitive; the null check above
            // means a JSON null never reaches this line.
            imageRotate = integer_adapter.read(jsonReader);
            break;

          case "si":
              TypeAdapter<Image.Basic> basicImage_adapter_2 = this.basicImage_adapter;
              if (basicImage_adapter_2 == null) {
                this.basicImage_adapter = basicImage_adapter_2 = gson.getAdapter(Image.Basic.class);
              }
            slaveImage = basicImage_adapter_2.read(jsonReader);
            break;

          case "sir":
              TypeAdapter<Integer> integer_adapter_2 = this.integer_adapter;
              if (integer_adapter_2 == null) {
                this.integer_adapter = integer_adapter_2 = gson.getAdapter(Integer.class);
              }
            slaveImageRotate = integer_adapter_2.read(jsonReader);
            break;

          case "dc":
              TypeAdapter<String> string_adapter_4 = this.string_adapter;
              if (string_adapter_4 == null) {
                this.string_adapter = string_adapter_4 = gson.getAdapter(String.class);
              }
            dividerColor = string_adapter_4.read(jsonReader);
            break;

          case "td":
              TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
              if (boolean__adapter == null) {
                this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
              }
            // The Boolean is unboxed the same way, and it is reached only for non-null values.
            topDivider = boolean__adapter.read(jsonReader);
            break;

          case "bd":
              TypeAdapter<Boolean> boolean__adapter_2 = this.boolean__adapter;
              if (boolean__adapter_2 == null) {
                this.boolean__adapter = boolean__adapter_2 = gson.getAdapter(Boolean.class);
              }
            bottomDivider = boolean__adapter_2.read(jsonReader);
            break;

          case "bc":
              TypeAdapter<String> string_adapter_5 = this.string_adapter;
              if (string_adapter_5 == null) {
                this.string_adapter = string_adapter_5 = gson.getAdapter(String.class);
              }
            backgroundColor = string_adapter_5.read(jsonReader);
            break;

          // A key that matches no case has its whole value skipped, including nested objects and
          // arrays, so extra fields in the JSON are tolerated.
          default:
            jsonReader.skipValue();
        }
      }
      // Must follow the loop so the reader is left just past this object for whatever the caller
      // reads next.
      jsonReader.endObject();
      // Passes the twenty values in constructor order. A null atom, flags, dividerColor or
      // backgroundColor makes this throw NullPointerException, with a message such as Null atom,
      // after the JSON object has already been consumed.
      return new AutoValue_ProfileItem(
          tourDescription,
          tourId,
          atom,
          id,
          events,
          target,
          flags,
          options,
          title,
          titleColor,
          slaveTitle,
          slaveTitleColor,
          image,
          imageRotate,
          slaveImage,
          slaveImageRotate,
          dividerColor,
          topDivider,
          bottomDivider,
          backgroundColor);
    }

  }
}
