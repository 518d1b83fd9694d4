/*
 * Converts Basic button values to and from JSON objects for Gson through the nested TypeAdapter.
 * The enclosing abstract class only forwards its eight constructor arguments to its superclass.
 * Write emits the six common element properties under short keys, then "tt" and "c". Read accepts
 * the common properties under either a long or a short key and returns a new
 * AutoValue_ActionButtonsView_Button_Basic. Delegate adapters are fetched from Gson on first use
 * and cached in volatile fields. Missing or null keys fall back to defaults, of which only flags
 * can be set, through setDefaultFlags.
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

abstract class $AutoValue_ActionButtonsView_Button_Basic extends $$AutoValue_ActionButtonsView_Button_Basic {
  

  $AutoValue_ActionButtonsView_Button_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String text,
      String subtext) {
    super(atom, id, events, target, flags, options, text, subtext);
  }

  /**
   * Holds the Gson instance, the cached delegate adapters and the read defaults; one instance
   * handles both write and read.
   */
  public static final class BasicButtonTypeAdapter extends TypeAdapter<ActionButtonsView.Button.Basic> {
  	private final Gson gson;
    /**
     * Each starts null and is filled from gson the first time a property of that type is written
     * or read. The single String adapter serves id, "tt", "c" and the other string keys alike.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementsAdapter;
  	/**
  	 * Read starts from these values. All are null and only defaultFlags has a setter, so an absent
  	 * text, for instance, reaches the constructor as null.
  	 */
  	private Atom defaultAtom = null;
  	private String defaultId = null;
  	private List<Event> defaultEvents = null;
  	private Element defaultTarget = null;
  	private Flags defaultFlags = null;
  	private List<Element> defaultOptions = null;
  	private String defaultText = null;
  	private String defaultSubtext = null;

    public BasicButtonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, ActionButtonsView.Button.Basic object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("e_a");
      if (object.getAtom() == null) {
        out.nullValue();
      } else {
        // The volatile field is read once into a local; if it is still null the adapter is looked
        // up in gson and remembered, so later calls skip the lookup.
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
          // getParameterized returns a TypeToken of unknown type, so the adapter is cast through
          // the raw TypeAdapter to reach TypeAdapter<List<Event>>.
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
      // "tt" carries getText() and shares the cached String adapter with the id.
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
      // "c" is filled from getColor() with the same String adapter.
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
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActionButtonsView.Button.Basic read(JsonReader in) throws IOException {
      // Consumes a top-level JSON null and returns null without building a button.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Locals begin at the defaults and are reassigned only by matching non-null keys. For
      // example, {"tt":"Go","e_f":null} yields text "Go", flags equal to defaultFlags and the
      // remaining six null.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String text = defaultText;
      String subtext = defaultSubtext;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null is consumed and ignored rather than stored, so a default survives an
        // explicit null in the input.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The common element fields are read under their long and their short key.
        switch (_name) {
          // Long and short names map to the same local, so if both occur the later one wins:
          // "atom" then "e_a" keeps the "e_a" value.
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
          // "tt" has no long alias and is read with the String adapter, like the other string
          // keys.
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
          // Unrecognised keys have their entire value skipped, so extra fields, nested ones
          // included, do not break the read.
          default: {
            in.skipValue();
          }
        }
      }
      // Every value has been consumed by a case or by skipValue, which endObject requires before
      // it closes the object.
      in.endObject();
      return new AutoValue_ActionButtonsView_Button_Basic(atom, id, events, target, flags, options, text, subtext);
    }
    
    /**
     * Sets the flags used when the input has no non-null flags key; it returns this for chaining
     * and leaves write unchanged.
     */
    public BasicButtonTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }

}
