/*
 * Converts Reviews elements to and from JSON with Gson. write emits one object with the short keys
 * e_a, e_i, e_e, e_t, e_f and e_o plus the key reviews, passing each non-null property to an
 * adapter obtained from Gson. read accepts both the short and the long name for each property,
 * skips null values and unknown keys, and starts each property from a default, of which only flags
 * can be set here. The per-property adapters are looked up on first use and cached in volatile
 * fields that both directions share. Construction goes through the concrete Parcelable class, so
 * its null checks apply to whatever read collects.
 */
package ir.quavilin.peltetia.universe.detail.reviews;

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
 * Adds no state; it only forwards the constructor and hosts the JSON adapter.
 */
abstract class $AutoValue_ReviewsView_Reviews extends $$AutoValue_ReviewsView_Reviews {

  $AutoValue_ReviewsView_Reviews(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<ReviewView.ReviewItem> reviews) {
    super(atom, id, events, target, flags, options, reviews);
  }

  public static final class ReviewsTypeAdapter extends TypeAdapter<ReviewsView.Reviews> {
    private final Gson gson;
    /**
     * Each adapter field is null until the first write or read that needs it fills it from Gson.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> idAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<List<ReviewView.ReviewItem>> reviewsAdapter;
    /**
     * Starting values for read; a property absent from the JSON or given as null keeps its
     * default.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private List<ReviewView.ReviewItem> defaultReviews = null;

    public ReviewsTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Sets the flags used when the JSON carries none, and returns this so the call can be chained.
     */
    public ReviewsTypeAdapter setDefaultFlags(Flags flags) {
      this.defaultFlags = flags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ReviewsView.Reviews object) throws IOException {
      // A null element becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; if two threads both find it null, each
        // fetches an adapter from Gson and the later store remains, which only repeats the lookup.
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
          // getParameterized yields a token of unknown type, so the adapter is cast to the List of
          // Event type it serves.
          eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
          optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Unlike the other properties, this list is written under its long name, which is also the
      // only name read accepts for it.
      jsonWriter.name("reviews");
      if (object.getReviews() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<ReviewView.ReviewItem>> reviewsAdapter = this.reviewsAdapter;
        if (reviewsAdapter == null) {
          reviewsAdapter = (TypeAdapter<List<ReviewView.ReviewItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, ReviewView.ReviewItem.class));
          this.reviewsAdapter = reviewsAdapter;
        }
        reviewsAdapter.write(jsonWriter, object.getReviews());
      }
      jsonWriter.endObject();
    }

    @Override
    public ReviewsView.Reviews read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returns null without building an element.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = this.defaultAtom;
      String id = this.defaultId;
      List<Event> events = this.defaultEvents;
      Element target = this.defaultTarget;
      Flags flags = this.defaultFlags;
      List<Element> options = this.defaultOptions;
      List<ReviewView.ReviewItem> reviews = this.defaultReviews;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped, so the property keeps its default instead
        // of becoming null; for example, "e_f": null with default flags set still yields those
        // flags.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Both names of a property land in the same case, so if the input has both atom and e_a
        // the later one overwrites the earlier.
        switch (_name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              atomAdapter = gson.getAdapter(Atom.class);
              this.atomAdapter = atomAdapter;
            }
            atom = atomAdapter.read(jsonReader);
            break;
          case "id":
          case "e_i":
            TypeAdapter<String> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              idAdapter = gson.getAdapter(String.class);
              this.idAdapter = idAdapter;
            }
            id = idAdapter.read(jsonReader);
            break;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              this.eventsAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            break;
          case "target":
          case "e_t":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              targetAdapter = gson.getAdapter(Element.class);
              this.targetAdapter = targetAdapter;
            }
            target = targetAdapter.read(jsonReader);
            break;
          case "flags":
          case "e_f":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            break;
          case "options":
          case "e_o":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              this.optionsAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            break;
          case "reviews":
            TypeAdapter<List<ReviewView.ReviewItem>> reviewsAdapter = this.reviewsAdapter;
            if (reviewsAdapter == null) {
              reviewsAdapter = (TypeAdapter<List<ReviewView.ReviewItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, ReviewView.ReviewItem.class));
              this.reviewsAdapter = reviewsAdapter;
            }
            reviews = reviewsAdapter.read(jsonReader);
            break;
          default:
            // Unknown keys have their whole value skipped, nested content included, so extra
            // fields do not break parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The constructor throws NullPointerException when atom, flags or reviews is still null, and
      // it checks atom first; for example, an object with only a reviews array and default flags
      // set fails with Null atom.
      return new AutoValue_ReviewsView_Reviews(
          atom,
          id,
          events,
          target,
          flags,
          options,
          reviews);
    }
  }

}
