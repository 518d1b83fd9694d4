/*
 * Converts ActionButtons values to and from JSON objects for Gson through the nested TypeAdapter.
 * The adapter's write emits every property under a fixed key. Its read rebuilds a value from
 * whichever keys are present. The enclosing abstract class only passes its seven constructor
 * arguments to its superclass, so all JSON handling lives in the adapter. Each delegate adapter
 * for a property type is fetched from the Gson instance on first use and kept in a field for later
 * calls. Properties that are absent or given as JSON null take per-adapter defaults, and only the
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

abstract class $AutoValue_ActionButtonsView_ActionButtons extends $$AutoValue_ActionButtonsView_ActionButtons {
  

  $AutoValue_ActionButtonsView_ActionButtons(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<Element> buttons) {
    super(atom, id, events, target, flags, options, buttons);
  }

  /**
   * One instance serves both directions and holds the Gson reference, the lazily filled delegate
   * adapters and the defaults that read starts from.
   */
  public static final class ActionButtonsTypeAdapter extends TypeAdapter<ActionButtonsView.ActionButtons> {
  	private final Gson gson;
    /**
     * Volatile, so a delegate stored by one thread is seen by others; each field stays null until
     * the first write or read that needs it. The single List<Element> adapter in elementsAdapter
     * is shared by options and buttons.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementsAdapter;
  	/**
  	 * Starting values for read. They are all null and only defaultFlags has a setter, so a missing
  	 * or null key leaves every other property null.
  	 */
  	private Atom defaultAtom = null;
  	private String defaultId = null;
  	private List<Event> defaultEvents = null;
  	private Element defaultTarget = null;
  	private Flags defaultFlags = null;
  	private List<Element> defaultOptions = null;
  	private List<Element> defaultButtons = null;

    public ActionButtonsTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, ActionButtonsView.ActionButtons object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("e_a");
      if (object.getAtom() == null) {
        out.nullValue();
      } else {
        // The volatile field is copied into a local so it is read once; null there means first
        // use, so the adapter is fetched from gson and stored for later calls.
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
          // The raw cast is needed because getParameterized yields a TypeToken of unknown type,
          // whose adapter cannot be cast straight to the parameterized adapter type.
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
      // The buttons list comes from items() and is written with the same List<Element> adapter
      // used for options.
      out.name("buttons");
      if (object.items() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
        if (elementsAdapter == null) {
          this.elementsAdapter = elementsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        elementsAdapter.write(out, object.items());
      }
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActionButtonsView.ActionButtons read(JsonReader in) throws IOException {
      // A top-level JSON null reads as a null ActionButtons, and consuming the token leaves the
      // reader positioned after it.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Each local starts at its default and changes only when a matching non-null key arrives.
      // For example, {"e_i":"x","flags":null} gives id "x", flags equal to defaultFlags and the
      // other five null.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      List<Element> buttons = defaultButtons;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null value is consumed and skipped, so it never replaces a default; this is why
        // setDefaultFlags still applies when the input carries "flags": null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The common element fields are read under their long and their short key.
        switch (_name) {
          // When both the long and the short key appear, the later one in the input wins because
          // each case just reassigns the local: "id":"a" then "e_i":"b" yields "b".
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
          // Only "buttons" is accepted for this property, with no short alias.
          case "buttons": {
            TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
            if (elementsAdapter == null) {
              this.elementsAdapter = elementsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            buttons = elementsAdapter.read(in);
            continue;
          }
          // For an unknown key the whole value is skipped, nested objects and arrays included, so
          // extra fields in the input do not fail the read.
          default: {
            in.skipValue();
          }
        }
      }
      // endObject needs every name/value pair consumed, which each case or the skipValue call
      // ensures before the loop exits.
      in.endObject();
      return new AutoValue_ActionButtonsView_ActionButtons(atom, id, events, target, flags, options, buttons);
    }
    
    /**
     * Replaces the flags default for later reads and returns this so it can be chained after the
     * constructor; write is not affected.
     */
    public ActionButtonsTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }

}
