/*
 * Converts ImageButton values to and from JSON objects for Gson through the nested TypeAdapter.
 * The enclosing abstract class only forwards its nine constructor arguments to its superclass.
 * Write emits the six common element properties under short keys, then "tt", "c" and "i". Read
 * takes the common properties under long or short names and returns a new
 * AutoValue_ImageButtonView_ImageButton. Delegate adapters come from Gson on first use and are
 * kept in volatile fields. Absent or null keys leave the adapter's defaults in place, and only the
 * flags default can be changed, through setDefaultFlags.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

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

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ImageButtonView_ImageButton extends $$AutoValue_ImageButtonView_ImageButton {
  

  $AutoValue_ImageButtonView_ImageButton(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      String subtext,
      String icon) {
    super(atom, id, events, target, flags, options, text, subtext, icon);
  }

  /**
   * One instance serves both write and read, sharing the Gson reference, the lazily cached
   * delegates and the read defaults.
   */
  public static final class ImageButtonTypeAdapter extends TypeAdapter<ImageButtonView.ImageButton> {
  	private final Gson gson;
    /**
     * Null until first needed, then set from gson and reused. The one String adapter covers id,
     * "tt", "c" and "i", and the one List<Element> adapter covers options.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementsAdapter;
  	/**
  	 * Initial values for read. All nine are null and only defaultFlags can be changed, so any
  	 * other property missing from the input reaches the constructor as null.
  	 */
  	private Atom defaultAtom = null;
  	private String defaultId = null;
  	private List<Event> defaultEvents = null;
  	private Element defaultTarget = null;
  	private Flags defaultFlags = null;
  	private List<Element> defaultOptions = null;
  	private String defaultText = null;
  	private String defaultSubtext = null;
  	private String defaultIcon = null;

    public ImageButtonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, ImageButtonView.ImageButton object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("e_a");
      if (object.getAtom() == null) {
        out.nullValue();
      } else {
        // The volatile field is read into a local once; when it is still null the adapter is
        // fetched from gson and cached, so only the first call pays for the lookup.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = (TypeAdapter<Atom>) gson.getAdapter(Atom.class);
        }
        atomAdapter.write(out, object.getAtom());
      }
      out.name("e_i");
      if (object.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getId());
      }
      out.name("e_e");
      if (object.getEvents() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // The adapter obtained for the parameterized List type is cast through the raw
          // TypeAdapter because getParameterized returns a TypeToken of unknown type.
          this.eventsAdapter = eventsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(out, object.getEvents());
      }
      out.name("e_t");
      if (object.getTarget() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = (TypeAdapter<Element>) gson.getAdapter(Element.class);
        }
        elementAdapter.write(out, object.getTarget());
      }
      out.name("e_f");
      if (object.getFlags() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = (TypeAdapter<Flags>) gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(out, object.getFlags());
      }
      out.name("e_o");
      if (object.getOptions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
        if (elementsAdapter == null) {
          this.elementsAdapter = elementsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        elementsAdapter.write(out, object.getOptions());
      }
      // "tt" and "c" are filled from getText() and getColor(), both through the cached String
      // adapter.
      out.name("tt");
      if (object.getText() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getText());
      }
      out.name("c");
      if (object.getColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.getColor());
      }
      // "i" is written last, from imageUrl(), using the same String adapter.
      out.name("i");
      if (object.imageUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.imageUrl());
      }
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ImageButtonView.ImageButton read(JsonReader in) throws IOException {
      // A top-level JSON null is consumed and read as a null ImageButton.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Each local holds its default until a matching non-null key replaces it. For example,
      // {"i":"a.png","flags":null} yields icon "a.png", flags equal to defaultFlags and the other
      // seven null.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String text = defaultText;
      String subtext = defaultSubtext;
      String icon = defaultIcon;
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit JSON null is consumed and skipped, so the default stays; this keeps
        // setDefaultFlags effective even for "flags": null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The common element fields are read under their long and their short key.
        switch (_name) {
          // Both names assign the same local, so a duplicate resolves to the later key in the
          // input; "target" then "e_t" keeps the "e_t" value.
          case "atom":
          case "e_a": {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = (TypeAdapter<Atom>) gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(in);
            continue;
          }
          case "id":
          case "e_i": {
            TypeAdapter<String> string_Adapter = this.stringAdapter;
            if (string_Adapter == null) {
              this.stringAdapter = string_Adapter = gson.getAdapter(String.class);
            }
            id = string_Adapter.read(in);
            continue;
          }
          case "events":
          case "e_e": {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(in);
            continue;
          }
          case "target":
          case "e_t": {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = (TypeAdapter<Element>) gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(in);
            continue;
          }
          case "flags":
          case "e_f": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = (TypeAdapter<Flags>) gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(in);
            continue;
          }
          case "options":
          case "e_o": {
            TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
            if (elementsAdapter == null) {
              this.elementsAdapter = elementsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = elementsAdapter.read(in);
            continue;
          }
          case "tt": {
            TypeAdapter<String> string_Adapter = this.stringAdapter;
            if (string_Adapter == null) {
              this.stringAdapter = string_Adapter = gson.getAdapter(String.class);
            }
            text = string_Adapter.read(in);
            continue;
          }
          case "c": {
            TypeAdapter<String> string_Adapter = this.stringAdapter;
            if (string_Adapter == null) {
              this.stringAdapter = string_Adapter = gson.getAdapter(String.class);
            }
            subtext = string_Adapter.read(in);
            continue;
          }
          // "i" has no long alias; its string value becomes the icon argument passed to the
          // constructor.
          case "i": {
            TypeAdapter<String> string_Adapter = this.stringAdapter;
            if (string_Adapter == null) {
              this.stringAdapter = string_Adapter = gson.getAdapter(String.class);
            }
            icon = string_Adapter.read(in);
            continue;
          }
          // Any other key has its full value skipped, nested content included, so extra fields are
          // tolerated.
          default: {
            in.skipValue();
          }
        }
      }
      // endObject succeeds because each value was consumed by a case or by skipValue. The nine
      // locals are then passed to the constructor in declaration order.
      in.endObject();
      return new AutoValue_ImageButtonView_ImageButton(atom, id, events, target, flags, options, text, subtext, icon);
    }
    
    /**
     * Changes the flags default for later reads and returns the adapter so the call can be
     * chained; write ignores it.
     */
    public ImageButtonTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }

}
