/*
 * Converts a DrawerCover to and from a JSON object with Gson, through the nested
 * DrawerCoverTypeAdapter, while the outer abstract class only passes its ten constructor arguments
 * up to its superclass. The six leading fields use short keys with long-name aliases on read,
 * followed by avatar, cover, title and email under the keys av, c, n and e. write emits the fields
 * in a fixed order and hands absent ones to nullValue. read seeds each field from a default,
 * applies recognised non-null keys and builds an AutoValue_DrawerCover. Delegate adapters are
 * fetched from Gson on first use and cached in volatile fields that both directions share.
 */
package ir.quavilin.peltetia.universe.global.drawer;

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
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_DrawerCover extends $$AutoValue_DrawerCover {
  /**
   * avatar and title share the type ElementWrapper<TextElement.Basic>, and cover is a bare
   * Image.Basic rather than a wrapper. read passes values in exactly this order.
   */
  $AutoValue_DrawerCover(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      ElementWrapper<TextElement.Basic> avatar,
      Image.Basic cover,
      ElementWrapper<TextElement.Basic> title,
      ElementWrapper<TextValue> email) {
    super(atom, id, events, target, flags, options, avatar, cover, title, email);
  }

  /**
   * Parses and writes DrawerCover. The defaults are instance state, so a setDefaultFlags call
   * affects every later read through this instance.
   */
  public static final class DrawerCoverTypeAdapter extends TypeAdapter<DrawerCover> {
    private final Gson gson;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * This cache serves both avatar (av) and title (n) because they have the same parameterized
     * type. Email needs its own field because ElementWrapper<TextValue> is a different type token.
     */
    private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> textWrapperAdapter;
    /**
     * Looked up by the nested type Image.Basic, the declared type of cover, rather than by Image.
     */
    private volatile TypeAdapter<Image.Basic> imageAdapter;
    private volatile TypeAdapter<ElementWrapper<TextValue>> textValueWrapperAdapter;
    private Atom atomDefault = null;
    private String idDefault = null;
    private List<Event> eventsDefault = null;
    private Element targetDefault = null;
    private Flags flagsDefault = null;
    private List<Element> optionsDefault = null;
    /**
     * Fallbacks for missing or null keys. All of them start null, and only flagsDefault has a
     * setter in this class.
     */
    private ElementWrapper<TextElement.Basic> avDefault = null;
    private Image.Basic imageDefault = null;
    private ElementWrapper<TextElement.Basic> textWrapperDefault = null;
    private ElementWrapper<TextValue> textValueDefault = null;

    public DrawerCoverTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Sets the Flags that read uses when e_f/flags is absent or null. It returns this for chaining
     * and has no effect on write.
     */
    public $AutoValue_DrawerCover.DrawerCoverTypeAdapter setDefaultFlags(Flags object) {
      this.flagsDefault = object;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, DrawerCover object) throws IOException {
      // A null cover is written as a bare JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys go out in a fixed order: the six e_ keys, then av, c, n and e. Null fields go through
      // nullValue, which the writer emits as null or drops with its name according to its
      // serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter_ = this.atomAdapter;
        if (atomAdapter_ == null) {
          atomAdapter_ = this.gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter_;
        }
        atomAdapter_.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter_ = this.eventsAdapter;
        if (eventsAdapter_ == null) {
          eventsAdapter_ = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter_;
        }
        eventsAdapter_.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter_ = this.elementAdapter;
        if (elementAdapter_ == null) {
          elementAdapter_ = this.gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter_;
        }
        elementAdapter_.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter_ = this.flagsAdapter;
        if (flagsAdapter_ == null) {
          flagsAdapter_ = this.gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter_;
        }
        flagsAdapter_.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter_ = this.optionsAdapter;
        if (optionsAdapter_ == null) {
          optionsAdapter_ = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter_;
        }
        optionsAdapter_.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("av");
      if (object.getAvatar() == null) {
        jsonWriter.nullValue();
      } else {
        // A local copy of the volatile cache keeps the check and the call on one adapter.
        // Whichever of avatar or title is handled first fills the cache for the other.
        TypeAdapter<ElementWrapper<TextElement.Basic>> textWrapperAdapter_ = this.textWrapperAdapter;
        if (textWrapperAdapter_ == null) {
          textWrapperAdapter_ = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
          this.textWrapperAdapter = textWrapperAdapter_;
        }
        textWrapperAdapter_.write(jsonWriter, object.getAvatar());
      }
      // cover is written under the one-letter key c.
      jsonWriter.name("c");
      if (object.getCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageAdapter_ = this.imageAdapter;
        if (imageAdapter_ == null) {
          imageAdapter_ = this.gson.getAdapter(Image.Basic.class);
          this.imageAdapter = imageAdapter_;
        }
        imageAdapter_.write(jsonWriter, object.getCover());
      }
      // title is written under n, not under title, and read recognises only n for it.
      jsonWriter.name("n");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> textWrapperAdapter_ = this.textWrapperAdapter;
        if (textWrapperAdapter_ == null) {
          textWrapperAdapter_ = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
          this.textWrapperAdapter = textWrapperAdapter_;
        }
        textWrapperAdapter_.write(jsonWriter, object.getTitle());
      }
      // email uses the key e, which is distinct from e_e for events. Mixing them up on either side
      // would hand a wrapper to a list adapter, or a list to a wrapper adapter.
      jsonWriter.name("e");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextValue>> textValueWrapperAdapter_ = this.textValueWrapperAdapter;
        if (textValueWrapperAdapter_ == null) {
          // getParameterized with TextValue keeps the wrapper's type argument, so Gson resolves
          // the adapter for ElementWrapper<TextValue> rather than a raw ElementWrapper.
          textValueWrapperAdapter_ = (TypeAdapter<ElementWrapper<TextValue>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextValue.class));
          this.textValueWrapperAdapter = textValueWrapperAdapter_;
        }
        textValueWrapperAdapter_.write(jsonWriter, object.getEmail());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
	@Override
    public DrawerCover read(JsonReader jsonReader) throws IOException {
      // JSON null input is consumed and yields null, mirroring how write handles a null cover.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = atomDefault;
      String id = idDefault;
      List<Event> events = eventsDefault;
      Element target = targetDefault;
      Flags flags = flagsDefault;
      List<Element> options = optionsDefault;
      // Seeding from the defaults means an omitted key keeps its default value in the result.
      ElementWrapper<TextElement.Basic> avatar = avDefault;
      Image.Basic cover = imageDefault;
      ElementWrapper<TextElement.Basic> title = textWrapperDefault;
      ElementWrapper<TextValue> email = textValueDefault;
      // Any key order is accepted. A repeated key overwrites the earlier value, so the last one
      // wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped. For example, {"av":null,"n":{}} keeps avatar at
        // avDefault, which is null, while title is read from the object under n.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Long names such as atom or target are accepted as aliases for the six leading keys
          // only.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter_ = this.atomAdapter;
            if (atomAdapter_ == null) {
              atomAdapter_ = this.gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter_;
            }
            atom = atomAdapter_.read(jsonReader);
            break;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            id = stringAdapter_.read(jsonReader);
            break;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter_ = this.eventsAdapter;
            if (eventsAdapter_ == null) {
              eventsAdapter_ = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter_;
            }
            events = eventsAdapter_.read(jsonReader);
            break;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter_ = this.elementAdapter;
            if (elementAdapter_ == null) {
              elementAdapter_ = this.gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter_;
            }
            target = elementAdapter_.read(jsonReader);
            break;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter_ = this.flagsAdapter;
            if (flagsAdapter_ == null) {
              flagsAdapter_ = this.gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter_;
            }
            flags = flagsAdapter_.read(jsonReader);
            break;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter_ = this.optionsAdapter;
            if (optionsAdapter_ == null) {
              optionsAdapter_ = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter_;
            }
            options = optionsAdapter_.read(jsonReader);
            break;
          }
          // Only the short key av maps to avatar. A key named avatar goes to the default branch
          // and is skipped.
          case "av": {
            TypeAdapter<ElementWrapper<TextElement.Basic>> textWrapperAdapter_ = this.textWrapperAdapter;
            if (textWrapperAdapter_ == null) {
              textWrapperAdapter_ = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              this.textWrapperAdapter = textWrapperAdapter_;
            }
            avatar = textWrapperAdapter_.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<Image.Basic> imageAdapter_ = this.imageAdapter;
            if (imageAdapter_ == null) {
              imageAdapter_ = this.gson.getAdapter(Image.Basic.class);
              this.imageAdapter = imageAdapter_;
            }
            cover = imageAdapter_.read(jsonReader);
            break;
          }
          // title reuses the same cached wrapper adapter as avatar, so the first of the two to
          // appear fetches it.
          case "n": {
            TypeAdapter<ElementWrapper<TextElement.Basic>> textWrapperAdapter_ = this.textWrapperAdapter;
            if (textWrapperAdapter_ == null) {
              textWrapperAdapter_ = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              this.textWrapperAdapter = textWrapperAdapter_;
            }
            title = textWrapperAdapter_.read(jsonReader);
            break;
          }
          case "e": {
            TypeAdapter<ElementWrapper<TextValue>> textValueWrapperAdapter_ = this.textValueWrapperAdapter;
            if (textValueWrapperAdapter_ == null) {
              textValueWrapperAdapter_ = (TypeAdapter<ElementWrapper<TextValue>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextValue.class));
              this.textValueWrapperAdapter = textValueWrapperAdapter_;
            }
            email = textValueWrapperAdapter_.read(jsonReader);
            break;
          }
          // An unknown key has its entire value skipped, including any nested structure, so
          // parsing continues with the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments must follow the constructor's parameter order. avatar and title have the same
      // type, so swapping them would still compile.
      return new AutoValue_DrawerCover(atom, id, events, target, flags, options, avatar, cover, title, email);
    }
  }
}
