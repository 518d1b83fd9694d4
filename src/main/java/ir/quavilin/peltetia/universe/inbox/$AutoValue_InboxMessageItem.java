/*
 * Converts inbox message items to and from JSON with Gson, using short keys. write emits fifteen
 * keys in a fixed order, writing JSON null for absent object values. read starts every property
 * from a fallback held by the adapter, replaces it from the keys it finds, and builds the concrete
 * item. Delegate adapters are looked up lazily from the Gson instance and cached in volatile
 * fields that write and read share; one String adapter serves all seven text keys and one Element
 * adapter serves both target and button. setDefaultFlags must run before read to change the flags
 * fallback.
 */
package ir.quavilin.peltetia.universe.inbox;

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

/**
 * Its constructor forwards its fifteen values, unchanged and in the same order, to the parent
 * class; the JSON handling lives in the nested adapter.
 */
abstract class $AutoValue_InboxMessageItem extends $$AutoValue_InboxMessageItem {

  $AutoValue_InboxMessageItem(
      Atom atom,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String id,
      String itemId,
      String title,
      String description,
      String code,
      String type,
      String link,
      InboxMessageOption option,
      boolean isSelected,
      Element button) {
    super(
        atom,
        events,
        target,
        flags,
        options,
        id,
        itemId,
        title,
        description,
        code,
        type,
        link,
        option,
        isSelected,
        button);
  }

  /**
   * Fallbacks and cached delegates are per instance, so adapters with different flag fallbacks can
   * read the same JSON into different items.
   */
  public static final class InboxMessageItemTypeAdapter extends TypeAdapter<InboxMessageItem> {
    private final Gson gson;
    /**
     * Each delegate starts null and is filled on first use; volatile makes the filled value
     * visible across threads, and a race only means each thread fetches an adapter and the last
     * assignment stays.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * One cached String adapter is reused for "i", "iid", "t", "dc", "cd", "tp" and "l".
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<InboxMessageOption> optionAdapter;
    /**
     * Handles the "is" value; TypeAdapter needs an object type, so the flag is boxed on write and
     * unboxed on read.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private Atom defaultAtom = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    /**
     * Text fallbacks with no setters, so they stay null. Their names differ from the item
     * properties they end up in: read passes itemId as the id argument, instanceId as itemId, date
     * as description and label as link.
     */
    private String itemId = null;
    private String instanceId = null;
    private String title = null;
    private String date = null;
    private String code = null;
    private String type = null;
    private String label = null;
    private InboxMessageOption defaultOption = null;
    /**
     * As a primitive this cannot be null, so an item read without "is", or with "is": null, gets
     * false.
     */
    private boolean defaultIsRead = false;
    private Element defaultButton = null;

    public InboxMessageItemTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The only fallback with a setter in this adapter; it returns this so setup can chain.
     */
    public InboxMessageItemTypeAdapter setDefaultFlags(Flags param) {
      defaultFlags = param;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, InboxMessageItem object) throws IOException {
      // A null item becomes a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every key is written even when its value is null, so each written object carries all
      // fifteen keys in this order.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; on first use the adapter comes from Gson
        // and is stored for later calls.
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          // TypeToken.getParameterized yields a TypeToken<?>, so the adapter Gson returns must be
          // cast to the list type.
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Event.class));
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Text properties use short keys: id "i", itemId "iid", title "t", description "dc", code
      // "cd", type "tp", link "l".
      jsonWriter.name("i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("iid");
      if (object.getItemId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getItemId());
      }
      jsonWriter.name("t");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("dc");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("cd");
      if (object.getCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCode());
      }
      jsonWriter.name("tp");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("l");
      if (object.getLink() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getLink());
      }
      jsonWriter.name("op");
      if (object.getOption() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<InboxMessageOption> optionAdapter = this.optionAdapter;
        if (optionAdapter == null) {
          this.optionAdapter = optionAdapter = gson.getAdapter(InboxMessageOption.class);
        }
        optionAdapter.write(jsonWriter, object.getOption());
      }
      // Unlike the other keys there is no null check, since isSelected returns a primitive; the
      // output always holds true or false here.
      jsonWriter.name("is");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.isSelected());
      // The button reuses the Element adapter cached for the target, so whichever is written first
      // fills it.
      jsonWriter.name("btn");
      if (object.getButton() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> targetAdapter = this.targetAdapter;
        if (targetAdapter == null) {
          this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
        }
        targetAdapter.write(jsonWriter, object.getButton());
      }
      jsonWriter.endObject();
    }

    @Override
    public InboxMessageItem read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null item; the token is consumed so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = defaultAtom;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      // These locals are named after the fallback fields; their position in the constructor call
      // at the end decides which property each one fills.
      String itemId = this.itemId;
      String instanceId = this.instanceId;
      String title = this.title;
      String date = this.date;
      String code = this.code;
      String type = this.type;
      String label = this.label;
      InboxMessageOption option = defaultOption;
      boolean isRead = defaultIsRead;
      Element button = defaultButton;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so it keeps the fallback; for "is" this also
        // means a null token never reaches the unboxing below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
        // The first five properties accept a long name or the short key write emits; the rest
        // accept only the short key, which is still enough for written output to read back.
        case "atom":
        case "e_a":
          TypeAdapter<Atom> atomAdapter = this.atomAdapter;
          if (atomAdapter == null) {
            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
          }
          atom = atomAdapter.read(jsonReader);
          break;
        case "events":
        case "e_e":
          TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
          if (eventsAdapter == null) {
            this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, Event.class));
          }
          events = eventsAdapter.read(jsonReader);
          break;
        case "target":
        case "e_t":
          TypeAdapter<Element> targetAdapter = this.targetAdapter;
          if (targetAdapter == null) {
            this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
          }
          target = targetAdapter.read(jsonReader);
          break;
        case "flags":
        case "e_f":
          TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
          if (flagsAdapter == null) {
            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
          }
          flags = flagsAdapter.read(jsonReader);
          break;
        case "options":
        case "e_o":
          TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
          if (optionsAdapter == null) {
            this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, Element.class));
          }
          options = optionsAdapter.read(jsonReader);
          break;
        // "i" is written from getId and read into itemId, which the constructor receives in the id
        // position.
        case "i":
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
          itemId = stringAdapter.read(jsonReader);
          break;
        case "iid":
          // Cases of one switch share a scope, so each further read of the same cached String
          // adapter needs its own local name.
          TypeAdapter<String> stringAdapter2 = this.stringAdapter;
          if (stringAdapter2 == null) {
            this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
          }
          instanceId = stringAdapter2.read(jsonReader);
          break;
        case "t":
          TypeAdapter<String> stringAdapter3 = this.stringAdapter;
          if (stringAdapter3 == null) {
            this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
          }
          title = stringAdapter3.read(jsonReader);
          break;
        case "dc":
          TypeAdapter<String> stringAdapter4 = this.stringAdapter;
          if (stringAdapter4 == null) {
            this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
          }
          date = stringAdapter4.read(jsonReader);
          break;
        case "cd":
          TypeAdapter<String> stringAdapter5 = this.stringAdapter;
          if (stringAdapter5 == null) {
            this.stringAdapter = stringAdapter5 = gson.getAdapter(String.class);
          }
          code = stringAdapter5.read(jsonReader);
          break;
        case "tp":
          TypeAdapter<String> stringAdapter6 = this.stringAdapter;
          if (stringAdapter6 == null) {
            this.stringAdapter = stringAdapter6 = gson.getAdapter(String.class);
          }
          type = stringAdapter6.read(jsonReader);
          break;
        case "l":
          TypeAdapter<String> stringAdapter7 = this.stringAdapter;
          if (stringAdapter7 == null) {
            this.stringAdapter = stringAdapter7 = gson.getAdapter(String.class);
          }
          label = stringAdapter7.read(jsonReader);
          break;
        case "op":
          TypeAdapter<InboxMessageOption> optionAdapter = this.optionAdapter;
          if (optionAdapter == null) {
            this.optionAdapter = optionAdapter = gson.getAdapter(InboxMessageOption.class);
          }
          option = optionAdapter.read(jsonReader);
          break;
        case "is":
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
          }
          // The Boolean is unboxed into the primitive; JSON null was skipped above, so no null
          // arrives here.
          isRead = booleanAdapter.read(jsonReader);
          break;
        case "btn":
          // Reuses the Element adapter cached for target, under a new local name because the
          // switch shares one scope.
          TypeAdapter<Element> targetAdapter2 = this.targetAdapter;
          if (targetAdapter2 == null) {
            this.targetAdapter = targetAdapter2 = gson.getAdapter(Element.class);
          }
          button = targetAdapter2.read(jsonReader);
          break;
        // An unknown key has its whole value skipped, nested objects included, so extra fields do
        // not stop parsing.
        default:
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Argument order is atom, events, target, flags, options, id, itemId, title, description,
      // code, type, link, option, isSelected, button. Example: {"i":"7","iid":"m1","dc":"x"} gives
      // id "7", itemId "m1", description "x", isSelected false.
      return new AutoValue_InboxMessageItem(
          atom,
          events,
          target,
          flags,
          options,
          itemId,
          instanceId,
          title,
          date,
          code,
          type,
          label,
          option,
          isRead,
          button);
    }
  }
}
