/*
 * Converts Rate.Basic values to and from JSON objects through Gson. The abstract class only passes
 * its thirteen constructor arguments up to $$AutoValue_Rate_Basic. The nested BasicTypeAdapter
 * does the work: writeBasic writes every property under a short key, and readBasic starts from
 * defaults, replaces the values whose keys appear, and builds an AutoValue_Rate_Basic. Adapters
 * for each property type come from the shared Gson instance on first use and are cached in fields
 * that both directions use. A flags default set through setDefaultFlags applies to reads that
 * begin after the call.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.user.User;

import java.io.IOException;
import java.util.List;

/**
 * Has no logic of its own beyond the nested adapter, and its constructor passes every value upward
 * unchanged. Its parameter order must therefore match both the superclass constructor and the call
 * at the end of readBasic.
 */
abstract class $AutoValue_Rate_Basic extends $$AutoValue_Rate_Basic {

  $AutoValue_Rate_Basic(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      User.UserBasic user,
      String comment,
      Rating rating,
      int rateValue,
      int vote,
      String voteId,
      NetworkElement.Basic commentRef) {
    // Arguments keep the order they arrive in. Swapping two of the same type, such as id and
    // comment or rateValue and vote, would still compile but would put the values in the wrong
    // properties.
    super(atom, id, events, target, flags, options, user, comment, rating, rateValue, vote, voteId, commentRef);
  }

  /**
   * Maps Rate.Basic to a JSON object with short keys such as e_a, u and cmr. Those key names
   * appear only in writeBasic and readBasic, so a renamed key must be changed in both methods.
   */
  public static final class BasicTypeAdapter extends TypeAdapter<Rate.Basic> {

    private final Gson gson;
    /**
     * Each cache starts null and is filled from gson the first time it is needed. Because it is
     * volatile, a filled cache is visible to other threads; if two threads fill it at once, each
     * simply stores what Gson returned. stringAdapter serves id, comment and voteId, and
     * integerAdapter serves rateValue and vote.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventListAdapter;
    private volatile TypeAdapter<Element> elementAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> elementListAdapter;
    private volatile TypeAdapter<User.UserBasic> userBasicAdapter;
    private volatile TypeAdapter<Rating> ratingAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<NetworkElement.Basic> networkElementBasicAdapter;
    /**
     * These are the starting values for readBasic when a key is missing or explicitly null. Only
     * defaultFlags has a setter, so the others stay null, and rateValue and vote stay 0.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private User.UserBasic defaultUser = null;
    private String defaultComment = null;
    private Rating defaultRating = null;
    private int defaultRateValue = 0;
    private int defaultVote = 0;
    private String defaultVoteId = null;
    private NetworkElement.Basic defaultCommentRef = null;

    /**
     * Every delegate adapter is obtained from this Gson instance. Any adapter registered on it for
     * Atom, Element, Flags or the other property types is therefore the one used here.
     */
    public BasicTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Changes the value that flags starts from in each later read, and returns this so the call
     * can be chained after the constructor. Because a JSON null is skipped, input containing
     * "e_f": null also ends with this default rather than null.
     */
    public BasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, Rate.Basic object) throws IOException {
      writeBasic(jsonWriter, object);
    }

    /**
     * Keys are written in a fixed order: e_a, e_i, e_e, e_t, e_f, e_o, u, c, ri, r, v, vi, cmr,
     * each once per object.
     */
    public void writeBasic(JsonWriter jsonWriter, Rate.Basic object) throws IOException {
      // A null Rate.Basic becomes a bare JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      // A null property is written as JSON null after its name. Whether the name stays in the
      // output depends on the writer's serializeNulls setting: when that setting is off,
      // JsonWriter drops a name that is followed by null.
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter even if another thread fills the field in between.
        TypeAdapter<Atom> tmpAdapter = atomAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Atom.class);
          atomAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> tmpAdapter = eventListAdapter;
        if (tmpAdapter == null) {
          // The parameterized TypeToken carries the Event element type, so each list item is
          // written with Event's own adapter. The cast is needed because getAdapter on this token
          // returns a wildcard-typed adapter.
          tmpAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          eventListAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> tmpAdapter = elementAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Element.class);
          elementAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> tmpAdapter = flagsAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Flags.class);
          flagsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("e_o");
      if (object.getOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> tmpAdapter = elementListAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          elementListAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getOptions());
      }
      jsonWriter.name("u");
      if (object.getUser() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User.UserBasic> tmpAdapter = userBasicAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(User.UserBasic.class);
          userBasicAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUser());
      }
      // The comment text uses the same stringAdapter cache as id and voteId, so whichever of the
      // three is non-null first fills that cache.
      jsonWriter.name("c");
      if (object.getComment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getComment());
      }
      jsonWriter.name("ri");
      if (object.getRating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Rating> tmpAdapter = ratingAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Rating.class);
          ratingAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRating());
      }
      // rateValue and vote are ints, so there is no null branch. They are boxed to Integer and
      // always written as numbers, including 0.
      jsonWriter.name("r");
      TypeAdapter<Integer> rateValueAdapter = integerAdapter;
      if (rateValueAdapter == null) {
        rateValueAdapter = gson.getAdapter(Integer.class);
        integerAdapter = rateValueAdapter;
      }
      rateValueAdapter.write(jsonWriter, object.getRateValue());
      jsonWriter.name("v");
      TypeAdapter<Integer> voteAdapter = integerAdapter;
      if (voteAdapter == null) {
        voteAdapter = gson.getAdapter(Integer.class);
        integerAdapter = voteAdapter;
      }
      // The value comes from getVotes, although the constructor parameter is named vote and the
      // JSON key is "v".
      voteAdapter.write(jsonWriter, object.getVotes());
      jsonWriter.name("vi");
      if (object.getVoteId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getVoteId());
      }
      jsonWriter.name("cmr");
      if (object.getCommentRef() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NetworkElement.Basic> tmpAdapter = networkElementBasicAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(NetworkElement.Basic.class);
          networkElementBasicAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getCommentRef());
      }
      jsonWriter.endObject();
    }

    @Override
    public Rate.Basic read(JsonReader jsonReader) throws IOException {
      return readBasic(jsonReader);
    }

    public Rate.Basic readBasic(JsonReader jsonReader) throws IOException {
      // A JSON null standing in for the whole object is consumed and returns null, which leaves
      // the reader positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default field, so a key missing from the input leaves its
      // property at null or 0, or at the configured flags default.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      User.UserBasic user = defaultUser;
      String comment = defaultComment;
      Rating rating = defaultRating;
      int rateValue = defaultRateValue;
      int vote = defaultVote;
      String voteId = defaultVoteId;
      NetworkElement.Basic commentRef = defaultCommentRef;
      // Reads name and value pairs until the object closes. A key that appears twice is read
      // twice, and the later value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored for every key, including unknown ones. For example,
        // {"c":null} leaves comment at its default instead of setting it to null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case sensitive. The first six properties accept either a long name
        // or a short key, so {"id":"a","e_i":"b"} ends with id "b". The other seven properties
        // accept only their short keys.
        switch (_name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> tmpAdapter = atomAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Atom.class);
              atomAdapter = tmpAdapter;
            }
            atom = tmpAdapter.read(jsonReader);
            break;
          case "id":
          case "e_i":
            TypeAdapter<String> idAdapter = stringAdapter;
            if (idAdapter == null) {
              idAdapter = gson.getAdapter(String.class);
              stringAdapter = idAdapter;
            }
            id = idAdapter.read(jsonReader);
            break;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> eventsAdapter = eventListAdapter;
            if (eventsAdapter == null) {
              eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              eventListAdapter = eventsAdapter;
            }
            events = eventsAdapter.read(jsonReader);
            break;
          case "target":
          case "e_t":
            TypeAdapter<Element> targetAdapter = elementAdapter;
            if (targetAdapter == null) {
              targetAdapter = gson.getAdapter(Element.class);
              elementAdapter = targetAdapter;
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
            TypeAdapter<List<Element>> optionsAdapter = elementListAdapter;
            if (optionsAdapter == null) {
              optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              elementListAdapter = optionsAdapter;
            }
            options = optionsAdapter.read(jsonReader);
            break;
          case "u":
            TypeAdapter<User.UserBasic> userAdapter = userBasicAdapter;
            if (userAdapter == null) {
              userAdapter = gson.getAdapter(User.UserBasic.class);
              userBasicAdapter = userAdapter;
            }
            user = userAdapter.read(jsonReader);
            break;
          case "c":
            TypeAdapter<String> commentAdapter = stringAdapter;
            if (commentAdapter == null) {
              commentAdapter = gson.getAdapter(String.class);
              stringAdapter = commentAdapter;
            }
            comment = commentAdapter.read(jsonReader);
            break;
          case "ri":
            TypeAdapter<Rating> ratingAdapter = this.ratingAdapter;
            if (ratingAdapter == null) {
              ratingAdapter = gson.getAdapter(Rating.class);
              this.ratingAdapter = ratingAdapter;
            }
            rating = ratingAdapter.read(jsonReader);
            break;
          case "r":
            TypeAdapter<Integer> rateValueAdapter = integerAdapter;
            if (rateValueAdapter == null) {
              rateValueAdapter = gson.getAdapter(Integer.class);
              integerAdapter = rateValueAdapter;
            }
            // The adapter's Integer is unboxed into the int. A null cannot reach this line,
            // because null values were skipped before the switch. A value that is not a number
            // makes the Integer adapter throw.
            rateValue = rateValueAdapter.read(jsonReader);
            break;
          case "v":
            TypeAdapter<Integer> voteAdapter = integerAdapter;
            if (voteAdapter == null) {
              voteAdapter = gson.getAdapter(Integer.class);
              integerAdapter = voteAdapter;
            }
            vote = voteAdapter.read(jsonReader);
            break;
          case "vi":
            TypeAdapter<String> voteIdAdapter = stringAdapter;
            if (voteIdAdapter == null) {
              voteIdAdapter = gson.getAdapter(String.class);
              stringAdapter = voteIdAdapter;
            }
            voteId = voteIdAdapter.read(jsonReader);
            break;
          case "cmr":
            TypeAdapter<NetworkElement.Basic> comentRefAdapter = networkElementBasicAdapter;
            if (comentRefAdapter == null) {
              comentRefAdapter = gson.getAdapter(NetworkElement.Basic.class);
              networkElementBasicAdapter = comentRefAdapter;
            }
            commentRef = comentRefAdapter.read(jsonReader);
            break;
          // An unrecognized key is skipped together with its whole value, including arrays and
          // objects. For example, {"r":4,"x":[1,2],"v":null} yields rateValue 4 and vote 0, and
          // nothing from "x".
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // The values are passed in the same order as this class's constructor parameters.
      return new AutoValue_Rate_Basic(
          atom,
          id,
          events,
          target,
          flags,
          options,
          user,
          comment,
          rating,
          rateValue,
          vote,
          voteId,
          commentRef);
    }
  }

}
