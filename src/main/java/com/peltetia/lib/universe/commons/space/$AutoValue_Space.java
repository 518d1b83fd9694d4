/*
 * Adds Gson JSON conversion for Space. The constructor only forwards all ten values upward. The
 * nested adapter writes a Space as a JSON object using short keys. It reads an object that uses
 * either the short key or the long alternate for each property, skips unknown keys and JSON nulls,
 * and builds an AutoValue_Space from what it collected. Delegate adapters for each property type
 * are fetched from the Gson instance on first use and cached in fields, so one adapter instance
 * serves both write and read.
 */
package com.peltetia.lib.universe.commons.space;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

/**
 * Covers the casts of the parameterized List adapters below, which Gson returns as a
 * wildcard-typed adapter.
 */
@SuppressWarnings("unchecked")
abstract class $AutoValue_Space extends $$AutoValue_Space {

  $AutoValue_Space(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final Integer widthSpace,
      final Integer heightSpace,
      final Boolean isMatchHeight,
      final Boolean isMatchWidth) {
    super(atom, id, events, target, flags, options, widthSpace, heightSpace, isMatchHeight, isMatchWidth);
  }

  /**
   * One cache field exists per distinct property type, not per property. widthSpace and
   * heightSpace share the Integer adapter, and the two match flags share the Boolean adapter.
   */
  public static final class SpaceTypeAdapter extends TypeAdapter<Space> {
    private final Gson gson;
    /**
     * Each cache is filled lazily. volatile makes a stored adapter visible to other threads. Two
     * threads may both fetch one at the same time, and either result is simply kept.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public SpaceTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, Space value) throws IOException {
      // A null Space becomes a JSON null rather than an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      // Every key is emitted in a fixed order, with nullValue for an absent property. Whether
      // those null entries survive in the output depends on the writer's null-serialization
      // setting.
      out.beginObject();
      out.name("e_a");
      // atom and flags are never null for instances built through the constructor above, but a
      // different Space implementation could return null here.
      if (value.getAtom() == null) {
        out.nullValue();
      } else {
        // The field is read once into a local variable, so the null check and the write use the
        // same reference even if another thread fills the cache meanwhile.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(out, value.getAtom());
      }
      out.name("e_i");
      if (value.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.getId());
      }
      out.name("e_e");
      if (value.getEvents() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // TypeToken.getParameterized asks Gson for an adapter for List of Event, so the elements
          // are written with Event's adapter instead of as raw objects.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(out, value.getEvents());
      }
      out.name("e_t");
      if (value.getTarget() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(out, value.getTarget());
      }
      out.name("e_f");
      if (value.getFlags() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(out, value.getFlags());
      }
      out.name("e_o");
      if (value.getOptions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(out, value.getOptions());
      }
      out.name("ws");
      if (value.widthSpace() == null) {
        out.nullValue();
      } else {
        // The same cached Integer adapter is reused for hs below.
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(out, value.widthSpace());
      }
      out.name("hs");
      if (value.heightSpace() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(out, value.heightSpace());
      }
      out.name("mh");
      if (value.isMatchHeight() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(out, value.isMatchHeight());
      }
      out.name("mw");
      if (value.isMatchWidth() == null) {
        out.nullValue();
      } else {
        // Shares the Boolean adapter with mh, so at most one lookup happens for both flags.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(out, value.isMatchWidth());
      }
      out.endObject();
    }

    @Override
    public Space read(JsonReader in) throws IOException {
      // JSON null yields a null Space, and the token is consumed so the reader stays positioned
      // correctly.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // A key missing from the input leaves its property null. For example, {"e_a":…,"e_f":…}
      // produces null id, events, target, options and sizes.
      Atom tempAtom = null;
      String tempId = null;
      List<Event> tempEvents = null;
      Element tempTarget = null;
      Flags tempFlags = null;
      List<Element> tempOptions = null;
      Integer tempWidthSpace = null;
      Integer tempHeightSpace = null;
      Boolean tempIsMatchHeight = null;
      Boolean tempIsMatchWidth = null;
      // Each case overwrites its temp value, so when a key repeats, or both spellings appear, the
      // last one wins. For example, {"ws":8,"width_space":12} gives widthSpace 12.
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null value is consumed and otherwise ignored. The property keeps its earlier
        // value, so {"ws":8,"ws":null} still gives 8.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          // The short key and the long alternate fall into the same block.
          case "e_a":
          case "atom":
          {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            tempAtom = atomAdapter.read(in);
            break;
          }
          case "e_i":
          case "id":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tempId = stringAdapter.read(in);
            break;
          }
          case "e_e":
          case "events":
          {
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            tempEvents = eventsAdapter.read(in);
            break;
          }
          case "e_t":
          case "target":
          {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            tempTarget = elementAdapter.read(in);
            break;
          }
          case "e_f":
          case "flags":
          {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            tempFlags = flagsAdapter.read(in);
            break;
          }
          case "e_o":
          case "options":
          {
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            tempOptions = optionsAdapter.read(in);
            break;
          }
          case "ws":
          case "width_space":
          {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            tempWidthSpace = integerAdapter.read(in);
            break;
          }
          case "hs":
          case "height_space":
          {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            tempHeightSpace = integerAdapter.read(in);
            break;
          }
          case "mh":
          case "is_match_height":
          {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            tempIsMatchHeight = booleanAdapter.read(in);
            break;
          }
          case "mw":
          case "is_match_width":
          {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            tempIsMatchWidth = booleanAdapter.read(in);
            break;
          }
          default:
            // Unknown keys are skipped along with any nested object or array, so extra input
            // fields do not break parsing.
            in.skipValue();
        }
      }
      // Consumes the closing brace so the reader is positioned after this object for any enclosing
      // structure.
      in.endObject();
      // Arguments are passed in constructor order. Input without atom or flags reaches this call
      // with null for them.
      return new AutoValue_Space(
          tempAtom,
          tempId,
          tempEvents,
          tempTarget,
          tempFlags,
          tempOptions,
          tempWidthSpace,
          tempHeightSpace,
          tempIsMatchHeight,
          tempIsMatchWidth);
    }
  }

}
