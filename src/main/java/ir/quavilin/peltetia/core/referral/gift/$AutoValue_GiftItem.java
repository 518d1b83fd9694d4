/*
 * Converts GiftItem values to and from JSON using Gson's streaming API. It uses the same keys as
 * the GiftButton adapter for the shared element properties and adds a nested button, a title, a
 * price and an image. write emits every property under a fixed key. read collects members in any
 * order into locals seeded from per-adapter defaults and builds an AutoValue_GiftItem from them.
 * The button, title, price and image are converted by whatever adapters the shared Gson resolves
 * for their types, so their JSON shape is decided by those adapters.
 */
package ir.quavilin.peltetia.core.referral.gift;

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
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;

import java.io.IOException;
import java.util.List;

@SuppressWarnings({"unchecked", "AutoValue", "MismatchedReadAndWriteOfArray", "ImplicitArrayToString"})
abstract class $AutoValue_GiftItem extends $$AutoValue_GiftItem {
   
  // Takes the twelve properties in the order read passes them; the first eight match the element
  // properties of the button type, followed by button, title, price and image.
  $AutoValue_GiftItem(final String header, final String subtitle, final Atom atom, final String id, final List<Event> events, final Element target, final Flags flags, final List<Element> options, final GiftButton button, final Text.Basic title, final TextValue price, final Image.Basic image) {
    super(header, subtitle, atom, id, events, target, flags, options, button, title, price, image);
  }
  
  
  // Keeps only the Gson used for member lookups, lazily filled member adapter caches and the
  // defaults read starts from; one instance can serve many write and read calls.
  public static final class GiftItemTypeAdapter extends TypeAdapter<GiftItem> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * The nested button is resolved through gson.getAdapter like any other type, so how a button
     * is written inside an item depends on which adapter that Gson has for GiftButton.
     */
    private volatile TypeAdapter<GiftButton> buttonAdapter;
    private volatile TypeAdapter<Text.Basic> basicAdapter;
    private volatile TypeAdapter<TextValue> textValueAdapter;
    private volatile TypeAdapter<Image.Basic> imageAdapter;
    /**
     * Starting values for read when a key is missing or null. Only defaultFlags has a setter, so
     * every other property that read does not find stays null.
     */
    private String defaultHeader = null;
    private String defaultSubtitle = null;
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private GiftButton defaultButton = null;
    private Text.Basic defaultTitle = null;
    private TextValue defaultPrice = null;
    private Image.Basic defaultImage = null;
    public GiftItemTypeAdapter(final Gson gson) {
      this.gson = gson;
    }
    
    /**
     * Returns this for chaining. Only flags can be defaulted on this adapter; there is no setter
     * for the atom default, unlike the button adapter.
     */
    public GiftItemTypeAdapter setDefaultFlags(final Flags flags) {
      this.defaultFlags = flags;
      return this;
    }
    
    /**
     * Emits all twelve keys in a fixed order, passing each null property to nullValue; whether a
     * null member shows up in the output depends on the writer's serializeNulls setting.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final GiftItem object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("tde");
      if (object.getTourDescriptor() == null) {
        jsonWriter.nullValue();
      } else {
        // Same lazy lookup as every member: read the volatile cache once into a local, ask gson
        // only if it is empty, store the result and write with the local.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourDescriptor());
      }
      jsonWriter.name("tvi");
      if (object.getTourId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourId());
      }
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
          // The list element type is supplied through TypeToken.getParameterized because a generic
          // List has no class literal; the returned wildcard adapter needs the unchecked cast.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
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
          optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // The button is written as a nested value under rb by the resolved GiftButton adapter, or as
      // null when the item has no button.
      jsonWriter.name("rb");
      if (object.getButton() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<GiftButton> buttonAdapter = this.buttonAdapter;
        if (buttonAdapter == null) {
          buttonAdapter = gson.getAdapter(GiftButton.class);
          this.buttonAdapter = buttonAdapter;
        }
        buttonAdapter.write(jsonWriter, object.getButton());
      }
      // The title is a Text.Basic under key t, which differs from the plain string title stored
      // under tt in the button JSON.
      jsonWriter.name("t");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Text.Basic> basicAdapter = this.basicAdapter;
        if (basicAdapter == null) {
          basicAdapter = gson.getAdapter(Text.Basic.class);
          this.basicAdapter = basicAdapter;
        }
        basicAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("p");
      if (object.getPrice() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TextValue> textValueAdapter = this.textValueAdapter;
        if (textValueAdapter == null) {
          textValueAdapter = gson.getAdapter(TextValue.class);
          this.textValueAdapter = textValueAdapter;
        }
        textValueAdapter.write(jsonWriter, object.getPrice());
      }
      jsonWriter.name("img");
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
      jsonWriter.endObject();
    }
    
    /**
     * Reverses write: takes members in any order, ignores unknown keys and also accepts the
     * plain-named aliases of the element keys.
     */
    @Override
    @SuppressWarnings({"unchecked", "CheckReturnValue"})
    public GiftItem read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and gives null instead of a GiftItem.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals begin at the defaults so a key that never appears needs no fallback after the loop.
      String header = this.defaultHeader;
      String subtitle = this.defaultSubtitle;
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      GiftButton button = this.defaultButton;
      Text.Basic title = this.defaultTitle;
      TextValue price = this.defaultPrice;
      Image.Basic image = this.defaultImage;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null members are consumed and skipped here, so they never override a default: with
        // setDefaultFlags(f), {"flags": null} still yields flags f.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case overwrites its local, so the last occurrence of a property wins;
        // {"e_a":A,"atom":B} ends with atom B.
        switch (_name) {
          case "tde": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            header = stringAdapter.read(jsonReader);
            break;
          }
          case "tvi": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            subtitle = stringAdapter.read(jsonReader);
            break;
          }
          // The plain name and the e_ prefixed key feed the same local, so JSON using either
          // spelling reads the same way.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            break;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            break;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            target = elementAdapter.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            break;
          }
          // The item-specific keys rb, t, p and img have no alias spelling; any other name for
          // them falls to the default branch and is dropped.
          case "rb": {
            TypeAdapter<GiftButton> buttonAdapter = this.buttonAdapter;
            if (buttonAdapter == null) {
              buttonAdapter = gson.getAdapter(GiftButton.class);
              this.buttonAdapter = buttonAdapter;
            }
            // The nested button is read by the resolved GiftButton adapter, which consumes the
            // whole nested value so the loop continues at the next member name.
            button = buttonAdapter.read(jsonReader);
            break;
          }
          case "t": {
            TypeAdapter<Text.Basic> basicAdapter = this.basicAdapter;
            if (basicAdapter == null) {
              basicAdapter = gson.getAdapter(Text.Basic.class);
              this.basicAdapter = basicAdapter;
            }
            title = basicAdapter.read(jsonReader);
            break;
          }
          case "p": {
            TypeAdapter<TextValue> textValueAdapter = this.textValueAdapter;
            if (textValueAdapter == null) {
              textValueAdapter = gson.getAdapter(TextValue.class);
              this.textValueAdapter = textValueAdapter;
            }
            price = textValueAdapter.read(jsonReader);
            break;
          }
          case "img": {
            TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
            if (imageAdapter == null) {
              imageAdapter = gson.getAdapter(Image.Basic.class);
              this.imageAdapter = imageAdapter;
            }
            image = imageAdapter.read(jsonReader);
            break;
          }
          // Any unrecognised key is skipped along with its whole value, nested objects and arrays
          // included, which keeps the reader aligned.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // By here every member value has been consumed, so the reader sits at the closing brace that
      // endObject expects.
      jsonReader.endObject();
      // read checks no property for null, so missing properties reach the constructor as their
      // defaults, null for all but flags when a flags default was set.
      return new AutoValue_GiftItem(
          header,
          subtitle,
          atom,
          id,
          events,
          target,
          flags,
          options,
          button,
          title,
          price,
          image);
    }
  }
}
