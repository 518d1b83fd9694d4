/*
 * Passes all sixteen properties of a profile action to its base class and supplies
 * ProfileActionTypeAdapter, a Gson adapter that streams ProfileAction to and from a JSON object.
 * Writing emits every key in a fixed order, nulls included. Reading starts each object from
 * per-adapter defaults, overwrites them with each non-null member it recognises, skips the rest,
 * and builds an AutoValue_ProfileAction, whose constructor rejects absent required values. Nested
 * values go through adapters fetched from the Gson instance on first use and cached in fields.
 */
package ir.quavilin.peltetia.universe.user.profile.items.action;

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

abstract class $AutoValue_ProfileAction extends $$AutoValue_ProfileAction {

  /**
   * Pure pass-through; all null checks happen in the base constructor.
   */
  $AutoValue_ProfileAction(
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String dividerColor,
      boolean topDivider,
      boolean bottomDivider,
      String backgroundColor,
      Image.Basic image,
      String strokeColor,
      String title,
      String titleColor,
      String tourDescription) {
    super(
        tourId,
        atom,
        id,
        events,
        target,
        flags,
        options,
        dividerColor,
        topDivider,
        bottomDivider,
        backgroundColor,
        image,
        strokeColor,
        title,
        titleColor,
        tourDescription);
  }

  /**
   * One instance holds both the adapter caches and the read defaults, so defaults set through its
   * setters apply to every later read by that instance.
   */
  public static final class ProfileActionTypeAdapter extends TypeAdapter<ProfileAction> {

    private final com.google.gson.Gson gson;
    /**
     * Volatile caches filled on first use; if two threads race, each looks the adapter up and
     * stores it, which only repeats the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * Typed as List of Event and filled by a parameterized lookup, because a plain List.class
     * lookup would lose the element type.
     */
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Image.Basic> imageAdapter;
    /**
     * Starting values for every read: only flags and the four colours can be changed, through the
     * setters below, and the other fields stay null or false. Atom and title have no setter, so a
     * JSON object without them always fails in the constructor.
     */
    private String tourId = null;
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private String dividerColor = null;
    private boolean topDivider = false;
    private boolean bottomDivider = false;
    private String backgroundColor = null;
    private Image.Basic image = null;
    private String strokeColor = null;
    private String title = null;
    private String titleColor = null;
    private String tourDescription = null;

    /**
     * Does no lookups; nested adapters are fetched on the first read or write.
     */
    public ProfileActionTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    /**
     * Without a default here, JSON lacking e_f and flags, or giving them as null, ends in "Null
     * flags" when the object is built.
     */
    public ProfileActionTypeAdapter setDefaultFlags(Flags object) {
      this.flags = object;
      return this;
    }

    /**
     * Same role for dividerColor, which the constructor also requires.
     */
    public ProfileActionTypeAdapter setDividerColor(String object) {
      this.dividerColor = object;
      return this;
    }

    /**
     * Default used when bc is absent or null; the constructor requires a background colour.
     */
    public ProfileActionTypeAdapter setBackgroundColor(String object) {
      this.backgroundColor = object;
      return this;
    }

    /**
     * Default used when sc is absent or null; the constructor requires a stroke colour.
     */
    public ProfileActionTypeAdapter setStrokeColor(String object) {
      this.strokeColor = object;
      return this;
    }

    /**
     * Default used when tc is absent or null; the constructor requires a title colour.
     */
    public ProfileActionTypeAdapter setTitleColor(String object) {
      this.titleColor = object;
      return this;
    }

    /**
     * Both overrides only delegate, so writeProfileAction and readProfileAction can also be called
     * directly.
     */
    @Override
    public void write(JsonWriter jsonWriter, ProfileAction object) throws IOException {
      writeProfileAction(jsonWriter, object);
    }

    @Override
    public ProfileAction read(JsonReader jsonReader) throws IOException {
      return readProfileAction(jsonReader);
    }

    @SuppressWarnings("unchecked")
    public void writeProfileAction(JsonWriter jsonWriter, ProfileAction object) throws IOException {
      // A null action becomes a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in getter order, starting with tvi.
      jsonWriter.name("tvi");
      // Each nullable property is written as an explicit JSON null rather than left out, so every
      // key appears in every written object.
      if (object.getTourId() == null) {
        jsonWriter.nullValue();
      } else {
        // Takes the cached adapter, falling back to Gson once and storing the result; the same
        // pattern repeats for every property.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourId());
      }
      // Only the primary e_ names are written; the plain alternates matter only when reading.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // TypeToken.getParameterized asks Gson for an adapter for List of Event rather than a
          // raw List; the unchecked cast is why the method suppresses warnings.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        // A non-null list is written by the list adapter, so an empty list comes out as [].
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          // Same parameterized lookup for options, as List of Element.
          optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("dc");
      if (object.getDividerColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getDividerColor());
      }
      // The booleans are primitives and are always written as true or false, with no null branch.
      jsonWriter.name("td");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isTopDivider());
      jsonWriter.name("bd");
      // Re-reads the cache, which the step above has already filled.
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isBottomDivider());
      jsonWriter.name("bc");
      if (object.getBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getBackgroundColor());
      }
      // The image is written by whatever adapter the Gson instance provides for Image.Basic.
      jsonWriter.name("i");
      if (object.getImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
        if (imageAdapter == null) {
          imageAdapter = gson.getAdapter(Image.Basic.class);
          this.imageAdapter = imageAdapter;
        }
        imageAdapter.write(jsonWriter, object.getImage());
      }
      jsonWriter.name("sc");
      if (object.getStrokeColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getStrokeColor());
      }
      jsonWriter.name("t");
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
      jsonWriter.name("tc");
      if (object.getTitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitleColor());
      }
      jsonWriter.name("tde");
      if (object.getTourDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourDescription());
      }
      // Closes the object after tde, the last of the sixteen keys.
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    public ProfileAction readProfileAction(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null action, and the token is consumed so the reader stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Copies the defaults into locals so that reading one object never changes the adapter's
      // stored defaults.
      String tourId = this.tourId;
      Atom atom = this.atom;
      String id = this.id;
      List<Event> events = this.events;
      Element target = this.target;
      Flags flags = this.flags;
      List<Element> options = this.options;
      String dividerColor = this.dividerColor;
      boolean topDivider = this.topDivider;
      boolean bottomDivider = this.bottomDivider;
      String backgroundColor = this.backgroundColor;
      Image.Basic image = this.image;
      String strokeColor = this.strokeColor;
      String title = this.title;
      String titleColor = this.titleColor;
      String tourDescription = this.tourDescription;
      // hasNext is false at the closing brace, so an empty object {} runs no cases and is built
      // from the defaults alone.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member set to JSON null is consumed and ignored, so the default stays; for example
        // {"t":null} leaves title at its default of null, and the build then fails with "Null
        // title".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively.
        switch (_name) {
          case "tvi": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tourId = stringAdapter.read(jsonReader);
            break;
          }
          // Both the e_ key and its plain alternate land in the same case, matching the alternates
          // declared on the getters.
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            // An empty JSON array gives an empty list rather than null.
            events = eventsAdapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            break;
          }
          case "dc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            // A colour read from JSON replaces the default only for this object.
            dividerColor = stringAdapter.read(jsonReader);
            break;
          }
          case "td": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // Unboxing cannot meet null here, because null members were already skipped above.
            topDivider = booleanAdapter.read(jsonReader);
            break;
          }
          case "bd": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            bottomDivider = booleanAdapter.read(jsonReader);
            break;
          }
          case "bc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            backgroundColor = stringAdapter.read(jsonReader);
            break;
          }
          case "i": {
            TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
            if (imageAdapter == null) {
              imageAdapter = gson.getAdapter(Image.Basic.class);
              this.imageAdapter = imageAdapter;
            }
            image = imageAdapter.read(jsonReader);
            break;
          }
          case "sc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            strokeColor = stringAdapter.read(jsonReader);
            break;
          }
          case "t": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            title = stringAdapter.read(jsonReader);
            break;
          }
          case "tc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            titleColor = stringAdapter.read(jsonReader);
            break;
          }
          case "tde": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tourDescription = stringAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra keys do
          // not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace before building, so the reader is past this object even if the
      // constructor then throws.
      jsonReader.endObject();
      // The constructor checks the required fields here. Worked case: with setDefaultFlags and all
      // four colour setters called, reading an object holding an atom value, "t":"Edit" and
      // "td":true gives title Edit, topDivider true, bottomDivider false, and the default flags
      // and colours.
      return new AutoValue_ProfileAction(
          tourId,
          atom,
          id,
          events,
          target,
          flags,
          options,
          dividerColor,
          topDivider,
          bottomDivider,
          backgroundColor,
          image,
          strokeColor,
          title,
          titleColor,
          tourDescription);
    }
  }
}
