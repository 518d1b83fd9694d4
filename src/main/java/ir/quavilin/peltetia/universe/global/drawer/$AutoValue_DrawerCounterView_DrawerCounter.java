/*
 * Converts a drawer counter value to and from a JSON object with Gson, through the nested
 * DrawerCounterTypeAdapter, while the outer abstract class only forwards its thirteen constructor
 * arguments to its superclass. write emits every field under a fixed short key in a fixed order
 * and hands absent values to nullValue. read starts each field from a per-adapter default,
 * overwrites it for each recognised non-null key, and builds an
 * AutoValue_DrawerCounterView_DrawerCounter. Both directions share delegate adapters that are
 * fetched from Gson on first need and then cached in volatile fields for later calls.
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

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_DrawerCounterView_DrawerCounter extends $$AutoValue_DrawerCounterView_DrawerCounter {
  /**
   * Arguments arrive in the same order that read passes them: six leading fields (atom, id,
   * events, target, flags, options), then the two titles, the two counts and the three colour
   * strings, all of which are plain Strings.
   */
  $AutoValue_DrawerCounterView_DrawerCounter(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String firstTitle,
      String secondTitle,
      String firstCount,
      String secondCount,
      String titleColor,
      String countColor,
      String backgroundColor) {
    super(atom, id, events, target, flags, options, firstTitle, secondTitle, firstCount, secondCount, titleColor, countColor, backgroundColor);
  }

  /**
   * Serialises and parses DrawerCounterView.DrawerCounter, and one instance can serve many calls.
   * Delegates are cached on the instance, and in this class only setDefaultFlags changes the
   * defaults that read falls back on.
   */
  public static final class DrawerCounterTypeAdapter extends TypeAdapter<DrawerCounterView.DrawerCounter> {
    /**
     * Every delegate adapter comes from this Gson instance, so its registered adapters for Atom,
     * Element, Flags and the list types decide how nested values look in the JSON.
     */
    private final Gson gson;
    /**
     * Delegate caches stay null until first use. They are volatile so a thread that sees a
     * non-null value sees the adapter that was stored. If two threads race, each fetches and uses
     * its own adapter and the last store stays in the field.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * A single String adapter serves id and all seven display strings, in both write and read.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    /**
     * read uses these values for any key that is missing or given as JSON null. All of them start
     * null, and in the shown code only flagsDefault can be changed, through setDefaultFlags.
     */
    private Atom atomDefault = null;
    private String idDefault = null;
    private List<Event> eventsDefault = null;
    private Element targetDefault = null;
    private Flags flagsDefault = null;
    private List<Element> optionsDefault = null;
    private String ftDefault = null;
    private String stDefault = null;
    private String fcDefault = null;
    private String scDefault = null;
    private String tcDefault = null;
    private String ccDefault = null;
    private String bcDefault = null;

    public DrawerCounterTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Makes read fall back to the given Flags when the input lacks e_f/flags or sets it to null.
     * It returns this so it can be chained after the constructor. It does not affect write, which
     * always emits the object's own flags.
     */
    public $AutoValue_DrawerCounterView_DrawerCounter.DrawerCounterTypeAdapter setDefaultFlags(Flags object) {
      this.flagsDefault = object;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, DrawerCounterView.DrawerCounter object) throws IOException {
      // A null DrawerCounter becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Fields are written under short keys in this fixed order. A null field goes through
      // nullValue, which the JsonWriter emits as "ft":null or drops together with its name,
      // depending on its serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter even if another thread stores one in between.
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
          // TypeToken.getParameterized keeps the Event element type that List.class alone would
          // lose to erasure. The cast is needed because getAdapter with a TypeToken of wildcard
          // type returns a TypeAdapter of wildcard type.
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
      // From here on, the seven display strings are written under two-letter keys only, and these
      // keys are also the only names read accepts for them.
      jsonWriter.name("ft");
      if (object.getFirstTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getFirstTitle());
      }
      jsonWriter.name("st");
      if (object.getSecondTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getSecondTitle());
      }
      jsonWriter.name("fc");
      if (object.getFirstCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getFirstCount());
      }
      jsonWriter.name("sc");
      if (object.getSecondCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getSecondCount());
      }
      jsonWriter.name("tc");
      if (object.getTitleColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getTitleColor());
      }
      jsonWriter.name("cc");
      if (object.getCountColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getCountColor());
      }
      jsonWriter.name("bc");
      if (object.getBackgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter_ = this.stringAdapter;
        if (stringAdapter_ == null) {
          stringAdapter_ = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter_;
        }
        stringAdapter_.write(jsonWriter, object.getBackgroundColor());
      }
      // The object is closed only after all thirteen names have been written.
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
	@Override
    public DrawerCounterView.DrawerCounter read(JsonReader jsonReader) throws IOException {
      // A JSON null input is consumed and yields a null DrawerCounter, mirroring what write does
      // for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default, so a key that never appears leaves the default in the
      // built object.
      Atom atom = atomDefault;
      String id = idDefault;
      List<Event> events = eventsDefault;
      Element target = targetDefault;
      Flags flags = flagsDefault;
      List<Element> options = optionsDefault;
      String firstTitle = ftDefault;
      String secondTitle = stDefault;
      String firstCount = fcDefault;
      String secondCount = scDefault;
      String titleColor = tcDefault;
      String countColor = ccDefault;
      String backgroundColor = bcDefault;
      // Keys may come in any order and may repeat. A repeated key overwrites the earlier value, so
      // the last occurrence wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and ignored, leaving the default in place.
        // For example, {"e_i":"x","ft":null} gives id "x" and a firstTitle equal to ftDefault,
        // which is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Each of the six leading fields accepts either a long name or the short key that write
          // uses, so input in either spelling fills the same field.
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
          // ft, st, fc, sc, tc, cc and bc have no long alias. A key such as firstTitle falls to
          // the default branch and is skipped.
          case "ft": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            firstTitle = stringAdapter_.read(jsonReader);
            break;
          }
          case "st": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            secondTitle = stringAdapter_.read(jsonReader);
            break;
          }
          case "fc": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            firstCount = stringAdapter_.read(jsonReader);
            break;
          }
          case "sc": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            secondCount = stringAdapter_.read(jsonReader);
            break;
          }
          case "tc": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            titleColor = stringAdapter_.read(jsonReader);
            break;
          }
          case "cc": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            countColor = stringAdapter_.read(jsonReader);
            break;
          }
          case "bc": {
            TypeAdapter<String> stringAdapter_ = this.stringAdapter;
            if (stringAdapter_ == null) {
              stringAdapter_ = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter_;
            }
            backgroundColor = stringAdapter_.read(jsonReader);
            break;
          }
          // An unrecognised key has its whole value skipped, nested objects and arrays included,
          // so extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject expects every name/value pair to have been consumed, and the loop above consumes
      // each one through a read, nextNull or skipValue.
      jsonReader.endObject();
      // Values are passed in constructor order. Several arguments are Strings, so swapping two of
      // them, such as titleColor and countColor, would still compile; keep this order aligned with
      // the constructor.
      return new AutoValue_DrawerCounterView_DrawerCounter(atom, id, events, target, flags, options, firstTitle, secondTitle, firstCount, secondCount, titleColor, countColor, backgroundColor);
    }
  }
}
