/*
 * Adds a Gson TypeAdapter for the rate model on top of the value class. write emits an object with
 * all nine keys in a fixed order, using JSON null for absent values. read starts from defaults
 * held by the adapter (only atom and flags can be set), replaces them with the value of each
 * recognised key, and passes the result to the concrete class's constructor. The delegate adapter
 * for each field type is fetched from Gson on first use and cached, so one ModelTypeAdapter
 * handles many reads and writes. A document that supplies neither packageName nor commentUrl makes
 * read throw NullPointerException from that constructor.
 */
package ir.quavilin.peltetia.universe.detail.rate;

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

import ir.quavilin.peltetia.universe.comment.Comment;

import java.io.IOException;
import java.util.List;

/**
 * Passes every value straight to the storage class; it exists so ModelTypeAdapter has a type to
 * live in.
 */
abstract class $AutoValue_DetailRateView_Model extends $$AutoValue_DetailRateView_Model {

  $AutoValue_DetailRateView_Model(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final String packageName,
      final String commentUrl,
      final Comment userComment) {
    super(atom, id, events, target, flags, options, packageName, commentUrl, userComment);
  }

  public static final class ModelTypeAdapter extends TypeAdapter<DetailRateView.Model> {

    private final Gson gson;
    /**
     * Delegate adapters start null and are filled lazily; they are volatile so a cached adapter
     * written by one thread is seen by others.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Comment> commentAdapter;

    /**
     * Defaults that seed every read; read copies them into locals and never changes them, so reads
     * do not affect one another. Only atom and flags have setters, so the others always start as
     * null.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private String packageName = null;
    private String commentUrl = null;
    private Comment userComment = null;

    public ModelTypeAdapter(final Gson gson) {
      this.gson = gson;
    }


    /**
     * Returns this adapter for chaining; DetailRateView.Model.typeAdapter uses it to make reads
     * default to UniverseAtoms.detailRate.
     */
    public $AutoValue_DetailRateView_Model.ModelTypeAdapter setAtom(Atom atom) {
      this.atom = atom;
      return this;
    }

    /**
     * Flags used by read when the input has no flags key or gives it as null.
     */
    public $AutoValue_DetailRateView_Model.ModelTypeAdapter setDefaultFlags(Flags flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final DetailRateView.Model object) throws IOException {
      // A null model is written as a bare JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written even when its value is null, in the order e_a, e_i, e_e, e_t, e_f,
      // e_o, packageName, commentUrl, userComment.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile cache is read once into a local; on a miss the adapter is fetched from Gson
        // and stored in both.
        TypeAdapter<Atom> atomTypeAdapter = atomAdapter;
        if (atomTypeAdapter == null) {
          this.atomAdapter = atomTypeAdapter = gson.getAdapter(com.peltetia.lib.universe.core.atom.Atom.class);
        }
        atomTypeAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> jsonAdapterTypeAdapter = eventsAdapter;
        if (jsonAdapterTypeAdapter == null) {
          // TypeToken.getParameterized builds the List<Event> type so Gson supplies an adapter
          // that handles the elements as Event; the cast is needed because that overload of
          // getAdapter is not typed to List<Event>.
          this.eventsAdapter = jsonAdapterTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
        }
        jsonAdapterTypeAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> jsonAdapterTypeAdapter = elementAdapter;
        if (jsonAdapterTypeAdapter == null) {
          this.elementAdapter = jsonAdapterTypeAdapter = gson.getAdapter(com.peltetia.lib.universe.core.element.Element.class);
        }
        jsonAdapterTypeAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> jsonAdapterTypeAdapter = flagsAdapter;
        if (jsonAdapterTypeAdapter == null) {
          this.flagsAdapter = jsonAdapterTypeAdapter = gson.getAdapter(com.peltetia.lib.universe.core.misc.flag.Flags.class);
        }
        jsonAdapterTypeAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> jsonAdapterTypeAdapter = optionsAdapter;
        if (jsonAdapterTypeAdapter == null) {
          this.optionsAdapter = jsonAdapterTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        jsonAdapterTypeAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("packageName");
      if (object.getPackageName() == null) {
        jsonWriter.nullValue();
      } else {
        // The single cached String adapter is shared by id, packageName and commentUrl, whichever
        // is used first.
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getPackageName());
      }
      jsonWriter.name("commentUrl");
      if (object.getCommentUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getCommentUrl());
      }
      jsonWriter.name("userComment");
      if (object.getUserComment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Comment> commentTypeAdapter = commentAdapter;
        if (commentTypeAdapter == null) {
          this.commentAdapter = commentTypeAdapter = gson.getAdapter(Comment.class);
        }
        commentTypeAdapter.write(jsonWriter, object.getUserComment());
      }
      jsonWriter.endObject();
    }

    @Override
    public DetailRateView.Model read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null model, matching what write emits for null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();

      // Locals start from the defaults, so a key missing from the input keeps its default: atom
      // and flags as set on the adapter, everything else null.
      Atom tempAtom = this.atom;
      String tempId = this.id;
      List<Event> tempEvents = this.events;
      Element tempTarget = this.target;
      Flags tempFlags = this.flags;
      List<Element> tempOptions = this.options;
      String tempPackageName = this.packageName;
      String tempCommentUrl = this.commentUrl;
      Comment tempUserComment = this.userComment;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A JSON null is consumed and ignored rather than stored, so "e_f": null leaves tempFlags
        // at the default flags instead of clearing it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each of the first six cases accepts both the long name and the short key; if both
        // appear, the later one in the document wins.
        switch (jsonName) {
          case "atom":
          case "e_a":{
            TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
            if (atomTypeAdapter == null) {
              this.atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
            }
            tempAtom = atomTypeAdapter.read(jsonReader);
            // continue goes on to the next key in the while loop rather than falling into the next
            // case.
            continue;
          }
          case "id":
          case "e_i":{
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            tempId = stringTypeAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e":{
            TypeAdapter<List<Event>> jsonAdapterTypeAdapter = eventsAdapter;
            if (jsonAdapterTypeAdapter == null) {
              this.eventsAdapter = jsonAdapterTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            tempEvents = jsonAdapterTypeAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t":{
            TypeAdapter<Element> jsonAdapterTypeAdapter = elementAdapter;
            if (jsonAdapterTypeAdapter == null) {
              this.elementAdapter = jsonAdapterTypeAdapter = gson.getAdapter(Element.class);
            }
            tempTarget = jsonAdapterTypeAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f":{
            TypeAdapter<Flags> jsonAdapterTypeAdapter = flagsAdapter;
            if (jsonAdapterTypeAdapter == null) {
              this.flagsAdapter = jsonAdapterTypeAdapter = gson.getAdapter(Flags.class);
            }
            tempFlags = jsonAdapterTypeAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o":{
            TypeAdapter<List<Element>> jsonAdapterTypeAdapter = optionsAdapter;
            if (jsonAdapterTypeAdapter == null) {
              this.optionsAdapter = jsonAdapterTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            tempOptions = jsonAdapterTypeAdapter.read(jsonReader);
            continue;
          }
          // These three values are accepted only under their plain names, the same names write
          // uses.
          case "packageName":{
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            tempPackageName = stringTypeAdapter.read(jsonReader);
            continue;
          }
          case "commentUrl":{
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
            }
            tempCommentUrl = stringTypeAdapter.read(jsonReader);
            continue;
          }
          case "userComment":{
            TypeAdapter<Comment> commentTypeAdapter = this.commentAdapter;
            if (commentTypeAdapter == null) {
              this.commentAdapter = commentTypeAdapter = gson.getAdapter(Comment.class);
            }
            tempUserComment = commentTypeAdapter.read(jsonReader);
            continue;
          }
          default:{
            // An unknown key has its whole value skipped, nested objects included, so extra fields
            // do not break reading.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor enforces the required values: with no atom in the input and no default
      // set, this throws NullPointerException "Null atom".
      return new AutoValue_DetailRateView_Model(tempAtom, tempId, tempEvents, tempTarget, tempFlags, tempOptions, tempPackageName, tempCommentUrl, tempUserComment);
    }

  }

}
