/*
 * Passes the sixteen item values up to $$AutoValue_ProfileGridItem and holds
 * ProfileGridItemTypeAdapter, the Gson TypeAdapter that turns a ProfileGridItem into a JSON object
 * and back. write emits every field under its short key in declaration order. read starts each
 * field from a per-adapter default and replaces it with each non-null value found under the short
 * key, or for element fields the long alternate, skipping unknown keys. It then constructs an
 * AutoValue_ProfileGridItem from the collected values. Adapters for the field types are fetched
 * from the given Gson on first use and cached in volatile fields that write and read share.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid.item;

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

abstract class $AutoValue_ProfileGridItem extends $$AutoValue_ProfileGridItem {

  /**
   * Only forwards its arguments in the same order, so the null checks of the parent constructor
   * still apply.
   */
  $AutoValue_ProfileGridItem(
      String tourId,
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String title,
      String titleColor,
      ElementWrapper<TextElement.Basic> subtitle,
      String subtitleColor,
      String backgroundColor,
      String strokeColor,
      Image.Basic icon,
      Image.Basic badge,
      String tourDescription) {
    super(
        tourId,
        atom,
        id,
        events,
        target,
        flags,
        options,
        title,
        titleColor,
        subtitle,
        subtitleColor,
        backgroundColor,
        strokeColor,
        icon,
        badge,
        tourDescription);
  }

  /**
   * One instance can serve many reads and writes; after construction the only state it changes is
   * the cached adapters and, through setDefaultFlags, the flags default.
   */
  public static final class ProfileGridItemTypeAdapter extends TypeAdapter<ProfileGridItem> {

    /**
     * Used to look up the adapter for each field type, so whatever adapters this Gson holds for
     * Atom, Element, Flags, Event or Image.Basic are the ones applied.
     */
    private final Gson gson;
    /**
     * Starting values for read: a field absent from the JSON, or present as null, keeps its
     * default. All start as null, and only flags has a setter.
     */
    private String defaultTourId = null;
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultTitle = null;
    private String defaultTitleColor = null;
    private ElementWrapper<TextElement.Basic> defaultSubtitle = null;
    private String defaultSubtitleColor = null;
    private String defaultBackgroundColor = null;
    private String defaultStrokeColor = null;
    private Image.Basic defaultIcon = null;
    private Image.Basic defaultBadge = null;
    private String defaultTourDescription = null;

    /**
     * Filled lazily by the first write or read that needs each one; volatile makes a stored
     * adapter visible to other threads. Two threads may both look one up, and each then uses its
     * own.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> subtitleAdapter;
    private volatile TypeAdapter<Image.Basic> imageAdapter;

    public ProfileGridItemTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained after the constructor; the value affects only later
     * read calls.
     */
    public ProfileGridItemTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    /**
     * Writes null for a null item; otherwise writes one object with all sixteen names in
     * declaration order, using only the short keys and never the long alternates.
     */
    @Override
    public void write(JsonWriter jsonWriter, ProfileGridItem object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The name and value pairs follow the getters' order, which is also the constructor's
      // parameter order.
      jsonWriter.beginObject();
      // tvi, the tour id, comes first, but read does not depend on order because it matches names,
      // not positions.
      jsonWriter.name("tvi");
      // A null field is written with nullValue; whether the name then appears in the output
      // depends on the writer's serialize-nulls setting.
      if (object.getTourId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local once, so the null check and the use see the same
        // adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          // This one String adapter is shared by all eight string fields: tvi, e_i, t, tc, stc,
          // bc, sc and tde.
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
          // TypeToken.getParameterized keeps Event as the element type, which a plain List.class
          // would lose to erasure, so list entries are handled as Event.
          eventsAdapter = gson.getAdapter((TypeToken<List<Event>>)TypeToken.getParameterized(List.class, Event.class));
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
      // Flags are written under e_f, and read also accepts the key flags for them.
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
          // Options use the same pattern, with each element handled by the Element adapter that
          // Gson supplies.
          optionsAdapter = gson.getAdapter((TypeToken<List<Element>>)TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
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
      jsonWriter.name("st");
      if (object.getSubtitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> subtitleAdapter = this.subtitleAdapter;
        if (subtitleAdapter == null) {
          // The subtitle token carries TextElement.Basic as the parameter of ElementWrapper, so
          // Gson resolves the wrapped type.
          subtitleAdapter = gson.getAdapter((TypeToken<ElementWrapper<TextElement.Basic>>)TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
          this.subtitleAdapter = subtitleAdapter;
        }
        subtitleAdapter.write(jsonWriter, object.getSubtitle());
      }
      jsonWriter.name("stc");
      if (object.getSubtitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getSubtitleColor());
      }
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
      jsonWriter.name("i");
      // getImage returns the icon value, so the key i carries the icon.
      if (object.getImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
        if (imageAdapter == null) {
          // The same Image.Basic adapter serves both the icon under i and the badge under b.
          imageAdapter = gson.getAdapter(Image.Basic.class);
          this.imageAdapter = imageAdapter;
        }
        imageAdapter.write(jsonWriter, object.getImage());
      }
      jsonWriter.name("b");
      if (object.getBadge() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
        if (imageAdapter == null) {
          imageAdapter = gson.getAdapter(Image.Basic.class);
          this.imageAdapter = imageAdapter;
        }
        imageAdapter.write(jsonWriter, object.getBadge());
      }
      jsonWriter.name("tde");
      if (object.getTourDescriptor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTourDescriptor());
      }
      // Closes the object opened by beginObject above; each name written in between has exactly
      // one value.
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null; otherwise it expects an object and reads it to its end before
     * building the item.
     */
    @Override
    public ProfileGridItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the next token is not an object, so an array or a primitive fails
      // here.
      jsonReader.beginObject();
      // Each tmp variable starts from its default, so a key missing from the JSON leaves the
      // default in place: after setDefaultFlags(f) with no flags key, the item gets f.
      String tmpTourId = this.defaultTourId;
      Atom tmpAtom = this.defaultAtom;
      String tmpId = this.defaultId;
      List<Event> tmpEvents = this.defaultEvents;
      Element tmpTarget = this.defaultTarget;
      Flags tmpFlags = this.defaultFlags;
      List<Element> tmpOptions = this.defaultOptions;
      String tmpTitle = this.defaultTitle;
      String tmpTitleColor = this.defaultTitleColor;
      ElementWrapper<TextElement.Basic> tmpSubtitle = this.defaultSubtitle;
      String tmpSubtitleColor = this.defaultSubtitleColor;
      String tmpBackgroundColor = this.defaultBackgroundColor;
      String tmpStrokeColor = this.defaultStrokeColor;
      Image.Basic tmpIcon = this.defaultIcon;
      Image.Basic tmpBadge = this.defaultBadge;
      String tmpTourDescription = this.defaultTourDescription;
      // begin reading json object loop
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so it never clears a default: "e_f": null
        // still leaves tmpFlags at the default flags.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A later key overwrites an earlier one for the same field, so when both "atom" and "e_a"
        // are present, the one that appears last in the object wins.
        switch (_name) {
          case "tvi": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            // tvi has no long alternate, so a key named tourId falls to the default case and is
            // skipped.
            tmpTourId = stringAdapter.read(jsonReader);
            // continue here goes to the next iteration of the while loop, which reads the next
            // name.
            continue;
          }
          // Element fields accept both their long name and their e_ key; the fields after options
          // accept only their short key.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            tmpAtom = atomAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tmpId = stringAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = gson.getAdapter((TypeToken<List<Event>>)TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            tmpEvents = eventsAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.elementAdapter = elementAdapter;
            }
            tmpTarget = elementAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            // A flags value found here replaces the default set through setDefaultFlags.
            tmpFlags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = gson.getAdapter((TypeToken<List<Element>>)TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            tmpOptions = optionsAdapter.read(jsonReader);
            continue;
          }
          // Only "t" is read for the title; a key named "title" falls to the default case and is
          // skipped.
          case "t": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tmpTitle = stringAdapter.read(jsonReader);
            continue;
          }
          // Colors are kept as the raw strings from the JSON, and no parsing or validation happens
          // here.
          case "tc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tmpTitleColor = stringAdapter.read(jsonReader);
            continue;
          }
          case "st": {
            TypeAdapter<ElementWrapper<TextElement.Basic>> subtitleAdapter = this.subtitleAdapter;
            if (subtitleAdapter == null) {
              subtitleAdapter = gson.getAdapter((TypeToken<ElementWrapper<TextElement.Basic>>)TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
              this.subtitleAdapter = subtitleAdapter;
            }
            tmpSubtitle = subtitleAdapter.read(jsonReader);
            continue;
          }
          case "stc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tmpSubtitleColor = stringAdapter.read(jsonReader);
            continue;
          }
          case "bc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tmpBackgroundColor = stringAdapter.read(jsonReader);
            continue;
          }
          case "sc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            tmpStrokeColor = stringAdapter.read(jsonReader);
            continue;
          }
          case "i": {
            TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
            if (imageAdapter == null) {
              imageAdapter = gson.getAdapter(Image.Basic.class);
              this.imageAdapter = imageAdapter;
            }
            tmpIcon = imageAdapter.read(jsonReader);
            continue;
          }
          case "b": {
            TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
            if (imageAdapter == null) {
              imageAdapter = gson.getAdapter(Image.Basic.class);
              this.imageAdapter = imageAdapter;
            }
            tmpBadge = imageAdapter.read(jsonReader);
            continue;
          }
          case "tde": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            // tde holds the tour description and, like tvi, has no long alternate.
            tmpTourDescription = stringAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields do
          // not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject is valid once hasNext is false, which means the reader sits at the end of this
      // object; the collected values are then passed in declaration order to
      // AutoValue_ProfileGridItem.
      jsonReader.endObject();
      // finish reading json object loop
      return new AutoValue_ProfileGridItem(
          tmpTourId,
          tmpAtom,
          tmpId,
          tmpEvents,
          tmpTarget,
          tmpFlags,
          tmpOptions,
          tmpTitle,
          tmpTitleColor,
          tmpSubtitle,
          tmpSubtitleColor,
          tmpBackgroundColor,
          tmpStrokeColor,
          tmpIcon,
          tmpBadge,
          tmpTourDescription);
    }
  }

}
