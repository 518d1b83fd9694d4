/*
 * Converts InviteCoverModel objects to and from JSON with Gson, through a thin subclass of the
 * checking base class and a nested TypeAdapter. write always emits the seven short keys and uses
 * null for absent values. read accepts each short key or its long alternate (the image only as
 * "i"), skips unknown keys and JSON nulls, and builds the model from what it collected. The
 * adapters for the field types are fetched from the Gson instance on first use and cached in
 * volatile fields that both directions share.
 */
package ir.quavilin.peltetia.core.referral.invite;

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

abstract class $AutoValue_InviteCover_InviteCoverModel extends $$AutoValue_InviteCover_InviteCoverModel {

  /**
   * Only forwards to the base constructor, where atom and flags are checked.
   */
  $AutoValue_InviteCover_InviteCoverModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Image.Basic imageCover) {
    super(atom, id, events, target, flags, options, imageCover);
  }

  public static final class InviteCoverModelTypeAdapter extends TypeAdapter<InviteCover.InviteCoverModel> {

    /**
     * Source of the adapter for each field type; lookups happen on first use, not in the
     * constructor.
     */
    private final Gson gson;
    /**
     * volatile, so an adapter cached by one thread is seen in full by others; a race between
     * threads only repeats the lookup.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Image.Basic> imageCoverAdapter;

    public InviteCoverModelTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Starting values for read: a key that is absent from the JSON, or present with null, leaves
     * its field at these. All start null, and only flags can be changed, through setDefaultFlags.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private Image.Basic defaultImageCover = null;

    /**
     * Returns this adapter, so it can be chained right after construction, as in new
     * InviteCoverModelTypeAdapter(gson).setDefaultFlags(f).
     */
    public InviteCoverModelTypeAdapter setDefaultFlags(Flags object) {
      this.defaultFlags = object;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, InviteCover.InviteCoverModel object) throws IOException {
      // A null model becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // Each value goes under its short name. A null value is written as JSON null, so whether the
      // key appears then depends on the writer's serializeNulls setting.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field into a local once, so the null test and the write use the same
        // adapter.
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
        TypeAdapter<String> idAdapter = this.idAdapter;
        if (idAdapter == null) {
          idAdapter = gson.getAdapter(String.class);
          this.idAdapter = idAdapter;
        }
        idAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // getParameterized keeps the Event element type, which List.class alone would lose to
          // erasure; the cast is unchecked but matches the token just built.
          eventsAdapter = gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          targetAdapter = gson.getAdapter(Element.class);
          this.targetAdapter = targetAdapter;
        }
        targetAdapter.write(jsonWriter, object.getTarget());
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
          optionsAdapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // The image goes out as "i", the only key here with no long alternate.
      jsonWriter.name("i");
      if (object.getImage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageCoverAdapter = this.imageCoverAdapter;
        if (imageCoverAdapter == null) {
          imageCoverAdapter = gson.getAdapter(Image.Basic.class);
          this.imageCoverAdapter = imageCoverAdapter;
        }
        imageCoverAdapter.write(jsonWriter, object.getImage());
      }
      jsonWriter.endObject();
    }

    @Override
    public InviteCover.InviteCoverModel read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null model; nextNull consumes the token so the reader stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      Image.Basic imageCover = defaultImageCover;
      // Keys may arrive in any order. When a key appears twice, or in both its short and long
      // form, the later value wins: {"e_i":"a","id":"b"} reads id as "b".
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skips null values before the switch, so {"e_f":null} keeps defaultFlags rather than
        // clearing it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "e_a":
          case "atom":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          case "e_i":
          case "id":
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              idAdapter = gson.getAdapter(String.class);
              this.idAdapter = idAdapter;
            }
            id = idAdapter.read(jsonReader);
            continue;
          case "e_e":
          case "events":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          case "e_t":
          case "target":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              targetAdapter = gson.getAdapter(Element.class);
              this.targetAdapter = targetAdapter;
            }
            target = targetAdapter.read(jsonReader);
            continue;
          case "e_f":
          case "flags":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          case "e_o":
          case "options":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          case "i":
            TypeAdapter<Image.Basic> imageCoverAdapter = this.imageCoverAdapter;
            if (imageCoverAdapter == null) {
              imageCoverAdapter = gson.getAdapter(Image.Basic.class);
              this.imageCoverAdapter = imageCoverAdapter;
            }
            imageCover = imageCoverAdapter.read(jsonReader);
            continue;
          // Unrecognised keys, including a long name for the image, are read past with skipValue
          // and ignored.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // read itself checks no required field, so atom or flags can still be null here when neither
      // the JSON nor the defaults supplied them.
      return new AutoValue_InviteCover_InviteCoverModel(atom, id, events, target, flags, options, imageCover);
    }
  }

}
