/*
 * Connects the value class to its concrete subclass and holds the Gson TypeAdapter that writes and
 * reads Actions as JSON objects. The adapter writes every property under one fixed key, with null
 * written as JSON null. On reading it accepts both the short and the long key for each property,
 * skips nulls and unknown keys, and fills anything unset from per-adapter defaults. Type adapters
 * for the property types are fetched from the supplied Gson the first time they are needed and
 * then reused. Parsed values go straight to the constructor, so JSON that leaves a required
 * property unset fails there.
 */
package ir.quavilin.peltetia.universe.detail.actions;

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

import ir.quavilin.peltetia.universe.detail.Detail;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_SocialActionsView_Actions extends $$AutoValue_SocialActionsView_Actions {
  /**
   * Only passes values through to the checking constructor of the base class.
   */
  $AutoValue_SocialActionsView_Actions(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Detail detail,
      String shareText) {
    super(atom, id, events, target, flags, options, detail, shareText);
  }
  /**
   * Holds the Gson that resolves property adapters. The lazily filled caches are its only other
   * state besides the defaults.
   */
  public static final class ActionsTypeAdapter extends TypeAdapter<SocialActionsView.Actions> {
    private final Gson gson;
    /**
     * The cache fields are volatile, so another thread sees a fully assigned adapter. Two threads
     * racing on an empty cache at worst both call gson.getAdapter.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Detail> detailAdapter;
    /**
     * The starting value of each property in read. All are null unless setDefaultFlags has been
     * called, and only flags has a setter.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Detail defaultDetail = null;
    private String defaultShareText = null;
    public ActionsTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    /**
     * Returns this adapter, so the call can be chained where the adapter is built. The value is
     * used whenever the JSON has no non-null flags entry.
     */
    public ActionsTypeAdapter setDefaultFlags(Flags object) {
      this.defaultFlags = object;
      return this;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SocialActionsView.Actions object) throws IOException {
      // A null Actions is written as a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Writes always use the short key ("e_a", "e_i", "e_e", "e_t", "e_f", "e_o"). The read
      // method also accepts the long names.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local variable, so the null check and the use refer
        // to the same adapter.
        TypeAdapter<Atom> tmpAdapter = atomAdapter;
        if (tmpAdapter == null) {
          atomAdapter = tmpAdapter = gson.getAdapter(Atom.class);
        }
        tmpAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> tmpAdapter = eventsAdapter;
        if (tmpAdapter == null) {
          // getParameterized returns a wildcard TypeToken, so the adapter for List<Event> needs
          // the unchecked cast that the method's annotation allows.
          eventsAdapter = tmpAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        tmpAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> tmpAdapter = targetAdapter;
        if (tmpAdapter == null) {
          targetAdapter = tmpAdapter = gson.getAdapter(Element.class);
        }
        tmpAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> tmpAdapter = flagsAdapter;
        if (tmpAdapter == null) {
          flagsAdapter = tmpAdapter = gson.getAdapter(Flags.class);
        }
        tmpAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> tmpAdapter = optionsAdapter;
        if (tmpAdapter == null) {
          optionsAdapter = tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        tmpAdapter.write(jsonWriter, object.getOptions());
      }
      // detail and shareText have no short alias and are written and read only under these names.
      jsonWriter.name("detail");
      if (object.getDetail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Detail> tmpAdapter = detailAdapter;
        if (tmpAdapter == null) {
          detailAdapter = tmpAdapter = gson.getAdapter(Detail.class);
        }
        tmpAdapter.write(jsonWriter, object.getDetail());
      }
      jsonWriter.name("shareText");
      if (object.getShareText() == null) {
        jsonWriter.nullValue();
      } else {
        // Shares the String adapter cache with id, because both properties are plain strings.
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.getShareText());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public SocialActionsView.Actions read(JsonReader jsonReader) throws IOException {
      // The JSON literal null reads back as a null Actions, the mirror of write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each property starts from its default and is overwritten only by a matching, non-null JSON
      // value.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Detail detail = defaultDetail;
      String shareText = defaultShareText;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skips explicit nulls, so "e_f": null leaves flags at its default instead of setting
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Either key fills the same variable. If both appear, the one that comes later in the
          // object wins.
          case "e_a":
          case "atom": {
            TypeAdapter<Atom> tmpAdapter = atomAdapter;
            if (tmpAdapter == null) {
              atomAdapter = tmpAdapter = gson.getAdapter(Atom.class);
            }
            atom = tmpAdapter.read(jsonReader);
            break;
          }
          case "e_i":
          case "id": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            id = tmpAdapter.read(jsonReader);
            break;
          }
          case "e_e":
          case "events": {
            TypeAdapter<List<Event>> tmpAdapter = eventsAdapter;
            if (tmpAdapter == null) {
              eventsAdapter = tmpAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = tmpAdapter.read(jsonReader);
            break;
          }
          case "e_t":
          case "target": {
            TypeAdapter<Element> tmpAdapter = targetAdapter;
            if (tmpAdapter == null) {
              targetAdapter = tmpAdapter = gson.getAdapter(Element.class);
            }
            target = tmpAdapter.read(jsonReader);
            break;
          }
          case "e_f":
          case "flags": {
            TypeAdapter<Flags> tmpAdapter = flagsAdapter;
            if (tmpAdapter == null) {
              flagsAdapter = tmpAdapter = gson.getAdapter(Flags.class);
            }
            flags = tmpAdapter.read(jsonReader);
            break;
          }
          case "e_o":
          case "options": {
            TypeAdapter<List<Element>> tmpAdapter = optionsAdapter;
            if (tmpAdapter == null) {
              optionsAdapter = tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = tmpAdapter.read(jsonReader);
            break;
          }
          case "detail": {
            TypeAdapter<Detail> tmpAdapter = detailAdapter;
            if (tmpAdapter == null) {
              detailAdapter = tmpAdapter = gson.getAdapter(Detail.class);
            }
            detail = tmpAdapter.read(jsonReader);
            break;
          }
          case "shareText": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            shareText = tmpAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are consumed and ignored, so extra server fields do not break parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Throws NullPointerException from the constructor when atom, flags, detail or shareText is
      // still null after the loop and its default.
      return new AutoValue_SocialActionsView_Actions(
          atom,
          id,
          events,
          target,
          flags,
          options,
          detail,
          shareText);
    }
  }
}
