/*
 * Adds a constructor that forwards every value to the $$AutoValue base, and a Gson TypeAdapter
 * that writes and reads a ProgressFillModel as a JSON object. write emits every key under its
 * short name, with JSON null for null properties. read starts each property from a default and
 * overwrites it from matching short or alternate keys, skipping null values and unknown keys, then
 * builds an AutoValue_FillProgressView_ProgressFillModel. Delegate adapters for each property type
 * are fetched from the shared Gson on first use and cached. Default atom and flags can be set
 * beforehand through chained setters.
 */
package ir.quavilin.peltetia.core.view;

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

abstract class $AutoValue_FillProgressView_ProgressFillModel extends $$AutoValue_FillProgressView_ProgressFillModel {

  $AutoValue_FillProgressView_ProgressFillModel(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      String backgroundStartColor,
      String backgroundEndColor,
      String fillColor,
      String fillStartColor,
      String fillEndColor,
      String title,
      int percent) {
    // Parameters carry the getter names but keep the base constructor's order. So the ninth
    // argument, fillColor, lands in middleGroundColor, and the twelfth, title, lands in
    // tourDescription.
    super(atom, id, events, target, flags, options, backgroundStartColor, backgroundEndColor, fillColor, fillStartColor, fillEndColor, title, percent);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FillProgressView.ProgressFillModel> {

    /**
     * Each use copies the cache into a local before checking it. If two threads race on first use,
     * each fetches and uses its own adapter, and the later write only stores another adapter for
     * the same type.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * One String adapter serves the id, the five colors and the title.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> listEventAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> listElementAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;

    private final Gson gson;

    /**
     * Defaults fill any property whose key is missing or null in the JSON. Only atom and flags
     * have setters, so the rest stay null, and 0 for the percent.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultBackgroundStartColor = null;
    private String defaultBackgroundEndColor = null;
    private String defaultFillColor = null;
    private String defaultFillStartColor = null;
    private String defaultFillEndColor = null;
    private String defaultTitle = null;
    private int defaultPercent = 0;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so it can be chained after construction. A change affects only reads that start
     * afterwards.
     */
    public GsonTypeAdapter setDefaultAtom(Atom atom) {
      this.defaultAtom = atom;
      return this;
    }

    /**
     * Flags, like atom, is rejected when null. With a default set, JSON lacking both "e_f" and
     * "flags" can still build a model.
     */
    public GsonTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter out, FillProgressView.ProgressFillModel model) throws IOException {
      // A null model becomes JSON null. Otherwise all thirteen keys are written, each under its
      // short name and never the alternate.
      if (model == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("e_a");
      // The null branch covers other ProgressFillModel implementations, whose getters are not
      // bound by the base constructor's checks.
      if (model.getAtom() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(out, model.getAtom());
      }
      out.name("e_i");
      if (model.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getId());
      }
      out.name("e_e");
      if (model.getEvents() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Event>> listEventAdapter = this.listEventAdapter;
        if (listEventAdapter == null) {
          // A parameterized TypeToken makes Gson pick an adapter for a List of Event rather than a
          // raw List. The cast back is unchecked.
          listEventAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.listEventAdapter = listEventAdapter;
        }
        listEventAdapter.write(out, model.getEvents());
      }
      out.name("e_t");
      if (model.getTarget() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
        }
        elementAdapter.write(out, model.getTarget());
      }
      out.name("e_f");
      if (model.getFlags() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(out, model.getFlags());
      }
      out.name("e_o");
      if (model.getOptions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Element>> listElementAdapter = this.listElementAdapter;
        if (listElementAdapter == null) {
          listElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.listElementAdapter = listElementAdapter;
        }
        listElementAdapter.write(out, model.getOptions());
      }
      out.name("bgs");
      if (model.getBackgroundStartColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getBackgroundStartColor());
      }
      out.name("bge");
      if (model.getBackgroundEndColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getBackgroundEndColor());
      }
      out.name("mgc");
      if (model.getFillColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getFillColor());
      }
      out.name("fcs");
      if (model.getFillStartColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getFillStartColor());
      }
      out.name("fce");
      if (model.getFillEndColor() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getFillEndColor());
      }
      out.name("tde");
      if (model.getTitle() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, model.getTitle());
      }
      out.name("v");
      // The percent has no null branch because an int cannot be null. It is boxed and written
      // through the Integer adapter.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(out, model.getPercent());
      out.endObject();
    }

    @Override
    public FillProgressView.ProgressFillModel read(JsonReader in) throws IOException {
      // A JSON null in place of the whole object yields a null model rather than an exception.
      JsonToken peek = in.peek();
      if (peek == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Locals start from the defaults, so a key absent from the object keeps its default value.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String backgroundStartColor = defaultBackgroundStartColor;
      String backgroundEndColor = defaultBackgroundEndColor;
      String fillColor = defaultFillColor;
      String fillStartColor = defaultFillStartColor;
      String fillEndColor = defaultFillEndColor;
      String title = defaultTitle;
      int percent = defaultPercent;
      while (in.hasNext()) {
        String _name = in.nextName();
        peek = in.peek();
        // A null value is consumed and ignored, which leaves the default in place and keeps the
        // int percent from being unboxed from null. Example: "e_i": null leaves id as defaultId,
        // which is null.
        if (peek == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Short and alternate keys share a branch, so whichever comes last in the object wins. For
        // example, "e_i":"a" followed by "id":"b" gives id "b".
        switch (_name) {
        case "e_a":
        case "atom":    // alternate
          {
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(in);
            continue;
          }
        case "e_i":
        case "id":    // alternate
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(in);
            continue;
          }
        case "e_e":
        case "events":    // alternate
          {
            TypeAdapter<List<Event>> listEventAdapter = this.listEventAdapter;
            if (listEventAdapter == null) {
              listEventAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.listEventAdapter = listEventAdapter;
            }
            events = listEventAdapter.read(in);
            continue;
          }
        case "e_t":
        case "target":    // alternate
          {
            TypeAdapter<Element> elementAdapter = this.elementAdapter;
            if (elementAdapter == null) {
              this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
            }
            target = elementAdapter.read(in);
            continue;
          }
        case "e_f":
        case "flags":    // alternate
          {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(in);
            continue;
          }
        case "e_o":
        case "options":    // alternate
          {
            TypeAdapter<List<Element>> listElementAdapter = this.listElementAdapter;
            if (listElementAdapter == null) {
              listElementAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.listElementAdapter = listElementAdapter;
            }
            options = listElementAdapter.read(in);
            continue;
          }
        // Color and title keys have no alternate, so keys such as "backColorStart" or "title"
        // reach the default branch and are skipped.
        case "bgs":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            backgroundStartColor = stringAdapter.read(in);
            continue;
          }
        case "bge":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            backgroundEndColor = stringAdapter.read(in);
            continue;
          }
        case "mgc":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            fillColor = stringAdapter.read(in);
            continue;
          }
        case "fcs":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            fillStartColor = stringAdapter.read(in);
            continue;
          }
        case "fce":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            fillEndColor = stringAdapter.read(in);
            continue;
          }
        case "tde":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            title = stringAdapter.read(in);
            continue;
          }
        case "v":
          {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            // A value with a fraction, such as 1.5, fails in the Integer adapter instead of being
            // truncated.
            percent = integerAdapter.read(in);
            continue;
          }
        default:
          // An unknown key is skipped whole, including any nested object or array, so extra fields
          // do not break reading.
          in.skipValue();
          break;
        }
      }
      in.endObject();
      // A missing color, or a missing atom or flags with no default set, arrives here as null. The
      // $$AutoValue constructor rejects that null with a NullPointerException.
      return new AutoValue_FillProgressView_ProgressFillModel(atom, id, events, target, flags, options, backgroundStartColor, backgroundEndColor, fillColor, fillStartColor, fillEndColor, title, percent);
    }

  }

}
