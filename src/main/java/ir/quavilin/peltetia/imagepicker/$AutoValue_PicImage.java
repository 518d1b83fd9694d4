/*
 * Converts PicImage values to and from JSON objects through the nested PicImageTypeAdapter. write
 * emits all thirteen properties under short keys such as "e_a", "u" and "rw". read accepts either
 * the short key or a longer alias such as "atom" or "upload_url" for the first nine properties,
 * but only the short key for rw, rh, ms and mse. Each property type's Gson adapter is looked up on
 * first use and cached in a field, and write and read share that cache. read starts from the
 * default_* values, overwrites the ones present in the input, and passes the result to the
 * AutoValue_PicImage constructor in one fixed argument order.
 */
package ir.quavilin.peltetia.imagepicker;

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
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.dialog.loading.Loading;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_PicImage
    extends $$AutoValue_PicImage {

  /**
   * Passes the thirteen values to the superclass in the same order that read uses in its final
   * constructor call.
   */
  $AutoValue_PicImage(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String uploadUrl, String uploadKey, Loading loading, int width, int height, int maxSize, BasicDialog dialog) {
    super(atom, id, events, target, flags, options, uploadUrl, uploadKey, loading, width, height, maxSize, dialog);
  }

  /**
   * Each instance keeps its own defaults and adapter cache, so a default set through
   * setDefaultFlags applies only to objects read through that instance.
   */
  public static final class PicImageTypeAdapter extends TypeAdapter<PicImage> {
    private final Gson gson;
    /**
     * Starting values for read: a property that is absent from the JSON, or present as null, keeps
     * its default. Of these, only default_f has a setter here, so the others stay null or 0.
     */
    private Atom default_a = null;
    private String default_i = null;
    private List<Event> default_e = null;
    private Element default_t = null;
    private Flags default_f = null;
    private List<Element> default_o = null;
    private String default_u = null;
    private String default_uk = null;
    private Loading default_l = null;
    private int default_rw = 0;
    private int default_rh = 0;
    private int default_ms = 0;
    private BasicDialog default_mse = null;
    // Adapters are looked up lazily on first use.
    private volatile TypeAdapter<Atom> atom_adapter;
    /**
     * string_adapter is shared by id, uploadUrl and uploadKey, and integer_adapter by rw, rh and
     * ms. Whichever of them is handled first fills the cache for the rest.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<Event>> lEvent___adapter;
    private volatile TypeAdapter<Element> element_adapter;
    private volatile TypeAdapter<Flags> flags_adapter;
    private volatile TypeAdapter<List<Element>> lElement___adapter;
    private volatile TypeAdapter<Loading> loading_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<BasicDialog> basicDialog_adapter;

    public PicImageTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so the call can be chained after construction. The flags only affect read,
     * where a missing or null "e_f" or "flags" value yields them instead of null. write ignores
     * them.
     */
    public PicImageTypeAdapter setDefaultFlags(Flags flags) {
      this.default_f = flags;
      return this;
    }

    @Override
    public void write(JsonWriter writer, PicImage image) throws IOException {
      // A null image is written as a JSON null rather than an empty object, and read turns a JSON
      // null back into null.
      if (image == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Null reference properties are written as explicit nulls under their key rather than being
      // skipped here.
      writer.name("e_a");
      if (image.getAtom() == null) {
        writer.nullValue();
      } else {
        // Lookup on first use. If two threads both see null, each asks Gson and one stored result
        // overwrites the other. Later calls reuse whichever adapter was stored.
        TypeAdapter atomAdapter = this.atom_adapter;
        if (atomAdapter == null) {
          atomAdapter = gson.getAdapter(Atom.class);
          this.atom_adapter = atomAdapter;
        }
        atomAdapter.write(writer, image.getAtom());
      }
      writer.name("e_i");
      if (image.getId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(writer, image.getId());
      }
      writer.name("e_e");
      if (image.getEvents() == null) {
        writer.nullValue();
      } else {
        TypeAdapter eventsAdapter = this.lEvent___adapter;
        if (eventsAdapter == null) {
          // The parameterized token gives Gson the element type, so the list is handled as a List
          // of Event and not as a raw List.
          eventsAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.lEvent___adapter = eventsAdapter;
        }
        eventsAdapter.write(writer, image.getEvents());
      }
      writer.name("e_t");
      if (image.getTarget() == null) {
        writer.nullValue();
      } else {
        TypeAdapter elementAdapter = this.element_adapter;
        if (elementAdapter == null) {
          elementAdapter = gson.getAdapter(Element.class);
          this.element_adapter = elementAdapter;
        }
        elementAdapter.write(writer, image.getTarget());
      }
      writer.name("e_f");
      if (image.getFlags() == null) {
        writer.nullValue();
      } else {
        TypeAdapter flagsAdapter = this.flags_adapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flags_adapter = flagsAdapter;
        }
        flagsAdapter.write(writer, image.getFlags());
      }
      writer.name("e_o");
      if (image.getOptions() == null) {
        writer.nullValue();
      } else {
        TypeAdapter optionsAdapter = this.lElement___adapter;
        if (optionsAdapter == null) {
          optionsAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.lElement___adapter = optionsAdapter;
        }
        optionsAdapter.write(writer, image.getOptions());
      }
      // The upload fields are always written under "u" and "uk", even when they were read from
      // "upload_url" or "upload_key", so a round trip turns long keys into short ones.
      writer.name("u");
      if (image.getUploadUrl() == null) {
        writer.nullValue();
      } else {
        TypeAdapter stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(writer, image.getUploadUrl());
      }
      writer.name("uk");
      if (image.getUploadKey() == null) {
        writer.nullValue();
      } else {
        TypeAdapter stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(writer, image.getUploadKey());
      }
      writer.name("l");
      if (image.getLoading() == null) {
        writer.nullValue();
      } else {
        TypeAdapter loadingAdapter = this.loading_adapter;
        if (loadingAdapter == null) {
          loadingAdapter = gson.getAdapter(Loading.class);
          this.loading_adapter = loadingAdapter;
        }
        loadingAdapter.write(writer, image.getLoading());
      }
      // The three int properties come from primitives, so they are always written as numbers and
      // never as null. For example, a width of 640 is written as "rw":640.
      writer.name("rw");
      TypeAdapter widthAdapter = this.integer_adapter;
      if (widthAdapter == null) {
        widthAdapter = gson.getAdapter(Integer.class);
        this.integer_adapter = widthAdapter;
      }
      widthAdapter.write(writer, Integer.valueOf(image.getWidth()));
      writer.name("rh");
      TypeAdapter heightAdapter = this.integer_adapter;
      if (heightAdapter == null) {
        heightAdapter = gson.getAdapter(Integer.class);
        this.integer_adapter = heightAdapter;
      }
      heightAdapter.write(writer, Integer.valueOf(image.getHeight()));
      writer.name("ms");
      TypeAdapter maxSizeAdapter = this.integer_adapter;
      if (maxSizeAdapter == null) {
        maxSizeAdapter = gson.getAdapter(Integer.class);
        this.integer_adapter = maxSizeAdapter;
      }
      maxSizeAdapter.write(writer, Integer.valueOf(image.getMaxSize()));
      writer.name("mse");
      if (image.getDialog() == null) {
        writer.nullValue();
      } else {
        TypeAdapter dialogAdapter = this.basicDialog_adapter;
        if (dialogAdapter == null) {
          dialogAdapter = gson.getAdapter(BasicDialog.class);
          this.basicDialog_adapter = dialogAdapter;
        }
        dialogAdapter.write(writer, image.getDialog());
      }
      writer.endObject();
    }

    @Override
    public PicImage read(JsonReader reader) throws IOException {
      // The null token is consumed so that the reader is positioned past this value for the
      // caller.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Every local starts at its default, so the returned object holds a value for each property
      // even when the JSON object is empty.
      Atom atom = default_a;
      String id = default_i;
      List events = default_e;
      Element target = default_t;
      Flags flags = default_f;
      List options = default_o;
      String uploadUrl = default_u;
      String uploadKey = default_uk;
      Loading loading = default_l;
      int width = default_rw;
      int height = default_rh;
      int maxSize = default_ms;
      BasicDialog dialog = default_mse;
      // Keys may come in any order. If a property appears twice, for example "e_i":"a" followed by
      // "id":"b", the later value wins and id ends as "b".
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A JSON null leaves the property at its default instead of setting it to null. This check
        // also ensures that the intValue() calls below never see a null Integer.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          case "atom":
          case "e_a":
          {
            TypeAdapter atomAdapter = this.atom_adapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atom_adapter = atomAdapter;
            }
            atom = (Atom) atomAdapter.read(reader);
            break;
          }
          case "id":
          case "e_i":
          {
            TypeAdapter stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            id = (String) stringAdapter.read(reader);
            break;
          }
          case "events":
          case "e_e":
          {
            TypeAdapter eventsAdapter = this.lEvent___adapter;
            if (eventsAdapter == null) {
              // Without the parameterized token, Gson would read each list entry as a generic map
              // instead of an Event.
              eventsAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.lEvent___adapter = eventsAdapter;
            }
            events = (List) eventsAdapter.read(reader);
            break;
          }
          case "target":
          case "e_t":
          {
            TypeAdapter elementAdapter = this.element_adapter;
            if (elementAdapter == null) {
              elementAdapter = gson.getAdapter(Element.class);
              this.element_adapter = elementAdapter;
            }
            target = (Element) elementAdapter.read(reader);
            break;
          }
          case "flags":
          case "e_f":
          {
            TypeAdapter flagsAdapter = this.flags_adapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flags_adapter = flagsAdapter;
            }
            flags = (Flags) flagsAdapter.read(reader);
            break;
          }
          case "options":
          case "e_o":
          {
            TypeAdapter optionsAdapter = this.lElement___adapter;
            if (optionsAdapter == null) {
              optionsAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.lElement___adapter = optionsAdapter;
            }
            options = (List) optionsAdapter.read(reader);
            break;
          }
          case "upload_url":
          case "u":
          {
            TypeAdapter stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            uploadUrl = (String) stringAdapter.read(reader);
            break;
          }
          case "upload_key":
          case "uk":
          {
            TypeAdapter stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            uploadKey = (String) stringAdapter.read(reader);
            break;
          }
          case "loading":
          case "l":
          {
            TypeAdapter loadingAdapter = this.loading_adapter;
            if (loadingAdapter == null) {
              loadingAdapter = gson.getAdapter(Loading.class);
              this.loading_adapter = loadingAdapter;
            }
            loading = (Loading) loadingAdapter.read(reader);
            break;
          }
          // Width has no long alias. Any other spelling falls to the default branch and is
          // skipped, so the width stays at default_rw.
          case "rw":
          {
            TypeAdapter integerAdapter = this.integer_adapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integerAdapter;
            }
            // A non-numeric value makes the Integer adapter throw, and the exception leaves read
            // with no object built.
            width = ((Integer) integerAdapter.read(reader)).intValue();
            break;
          }
          case "rh":
          {
            TypeAdapter integerAdapter = this.integer_adapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integerAdapter;
            }
            height = ((Integer) integerAdapter.read(reader)).intValue();
            break;
          }
          case "ms":
          {
            TypeAdapter integerAdapter = this.integer_adapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integerAdapter;
            }
            maxSize = ((Integer) integerAdapter.read(reader)).intValue();
            break;
          }
          case "mse":
          {
            TypeAdapter dialogAdapter = this.basicDialog_adapter;
            if (dialogAdapter == null) {
              dialogAdapter = gson.getAdapter(BasicDialog.class);
              this.basicDialog_adapter = dialogAdapter;
            }
            dialog = (BasicDialog) dialogAdapter.read(reader);
            break;
          }
          default:
            // An unknown key's value is consumed whole, including any nested object or array, so
            // the next nextName call lands on the following key.
            reader.skipValue();
        }
      }
      // endObject succeeds here because the loop has consumed every member of the object.
      reader.endObject();
      // The arguments must stay in constructor order. Width, height and maxSize are all int, so
      // swapping two of them would compile and silently exchange their values.
      return new AutoValue_PicImage(atom, id, events, target, flags, options, uploadUrl, uploadKey, loading, width, height, maxSize, dialog);
    }
  }

}
