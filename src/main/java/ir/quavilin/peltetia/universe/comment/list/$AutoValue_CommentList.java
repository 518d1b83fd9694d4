/*
 * Serializes and deserializes CommentList values as JSON through Gson, using short keys for every
 * property. CommentListTypeAdapter fetches each delegate adapter from its Gson instance the first
 * time it is needed and caches it in a volatile field, so later calls reuse it. Reading starts
 * from default values held in the adapter itself, which setDefaultFlags and setExtraElements
 * configure, and any key absent from the JSON keeps its default. The outer class only forwards
 * constructor arguments to its parent, while read builds each result through
 * AutoValue_CommentList.
 */
package ir.quavilin.peltetia.universe.comment.list;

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

import ir.quavilin.peltetia.universe.detail.Rates;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.io.IOException;
import java.util.List;

/**
 * Adds only a forwarding constructor over $$AutoValue_CommentList; read passes its values in this
 * same argument order, so adding or reordering a property means changing both places together.
 */
abstract class $AutoValue_CommentList extends $$AutoValue_CommentList {

  $AutoValue_CommentList(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      List<Element> extraElements,
      Pagination pagination,
      String pageName,
      int version,
      String currentUser,
      Rates rates,
      UserComment userComment) {
    super(atom, id, events, target, flags, options, extraElements, pagination, pageName, version, currentUser, rates, userComment);
  }

  /**
   * An instance carries mutable defaults, so it should be configured through its setters before
   * reads begin; the setters affect every later read on that instance. The lazy caches allow
   * concurrent use: two threads may each fetch an adapter from Gson and both store it, and
   * whichever store lands last stays cached.
   */
  public static final class CommentListTypeAdapter extends TypeAdapter<CommentList> {
    private final Gson gson;
    private volatile TypeAdapter<Atom> atomAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Fetched with a parameterized List type so that Gson reads each element as an Event rather
     * than as a raw map.
     */
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    /**
     * Shared by the e_o and e keys, since both hold a List<Element>; whichever key is met first
     * fills this cache for the other.
     */
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Pagination> paginationAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Rates> ratesAdapter;
    private volatile TypeAdapter<UserComment> userCommentAdapter;

    /**
     * Starting values for read; only flags and extraElements can be changed, through the setters
     * below, and the rest stay at null or 0.
     */
    private Atom atom = null;
    private String id = null;
    private List<Event> events = null;
    private Element target = null;
    private Flags flags = null;
    private List<Element> options = null;
    private List<Element> extraElements = null;
    private Pagination pagination = null;
    private String pageName = null;
    /**
     * Used as the version whenever the v key is missing or null in the input.
     */
    private int version = 0;
    private String currentUser = null;
    private Rates rates = null;
    private UserComment userComment = null;

    public CommentListTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this so calls can be chained, as typeAdapter in CommentList does. The flags object
     * is kept by reference and passed to every CommentList read without an e_f or flags key.
     */
    public CommentListTypeAdapter setDefaultFlags(Flags flags) {
      this.flags = flags;
      return this;
    }

    /**
     * The list is kept by reference and passed to the constructor of every value read without an e
     * key, so all those reads receive this one list instance.
     */
    public CommentListTypeAdapter setExtraElements(List<Element> list) {
      this.extraElements = list;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, CommentList object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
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
        TypeAdapter<List<Event>> tmpAdapter = eventsAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          eventsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> tmpAdapter = targetAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Element.class);
          targetAdapter = tmpAdapter;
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
        TypeAdapter<List<Element>> tmpAdapter = optionsAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          optionsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getOptions());
      }
      // The list from getElements goes under e, which read maps to the extraElements constructor
      // argument.
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Element>> tmpAdapter = optionsAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          optionsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getElements());
      }
      jsonWriter.name("p");
      if (object.getPagination() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> tmpAdapter = paginationAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Pagination.class);
          paginationAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getPagination());
      }
      jsonWriter.name("pn");
      if (object.getPageName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getPageName());
      }
      // version is a primitive int, so it needs no null check and the v key always carries a
      // number; the boxed Integer adapter writes it.
      jsonWriter.name("v");
      TypeAdapter<Integer> intAdapter = integerAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        integerAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.getVersion());
      jsonWriter.name("cu");
      if (object.getCurrentUser() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getCurrentUser());
      }
      jsonWriter.name("rt");
      if (object.getRates() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Rates> tmpAdapter = ratesAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Rates.class);
          ratesAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRates());
      }
      jsonWriter.name("uc");
      if (object.getUserComment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<UserComment> tmpAdapter = userCommentAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(UserComment.class);
          userCommentAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUserComment());
      }
      jsonWriter.endObject();
    }

    @Override
    public CommentList read(JsonReader jsonReader) throws IOException {
      // A JSON null yields null; any other token must open an object, since beginObject throws on
      // anything else.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the adapter's defaults, so any key missing from the input leaves that
      // default in the result.
      Atom _atom = this.atom;
      String _id = this.id;
      List<Event> _events = this.events;
      Element _target = this.target;
      Flags _flags = this.flags;
      List<Element> _options = this.options;
      List<Element> _extraElements = this.extraElements;
      Pagination _pagination = this.pagination;
      String _pageName = this.pageName;
      int _version = this.version;
      String _currentUser = this.currentUser;
      Rates _rates = this.rates;
      UserComment _userComment = this.userComment;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored rather than stored, so an explicit null keeps the
        // default: {"e_f":null} still yields the default flags, and {"v":null} yields version 0
        // instead of failing on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The first six properties accept either a long name or its short key; if both appear,
          // the later one in the input wins because each case simply overwrites the local.
          case "atom":
          case "e_a":
          {
            TypeAdapter<Atom> tmpAdapter = atomAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Atom.class);
              atomAdapter = tmpAdapter;
            }
            _atom = tmpAdapter.read(jsonReader);
            continue;
          }
          case "id":
          case "e_i":
          {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            _id = tmpAdapter.read(jsonReader);
            continue;
          }
          case "events":
          case "e_e":
          {
            TypeAdapter<List<Event>> tmpAdapter = eventsAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
              eventsAdapter = tmpAdapter;
            }
            _events = tmpAdapter.read(jsonReader);
            continue;
          }
          case "target":
          case "e_t":
          {
            TypeAdapter<Element> tmpAdapter = targetAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Element.class);
              targetAdapter = tmpAdapter;
            }
            _target = tmpAdapter.read(jsonReader);
            continue;
          }
          case "flags":
          case "e_f":
          {
            TypeAdapter<Flags> tmpAdapter = flagsAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Flags.class);
              flagsAdapter = tmpAdapter;
            }
            _flags = tmpAdapter.read(jsonReader);
            continue;
          }
          case "options":
          case "e_o":
          {
            TypeAdapter<List<Element>> tmpAdapter = optionsAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              optionsAdapter = tmpAdapter;
            }
            _options = tmpAdapter.read(jsonReader);
            continue;
          }
          // Read with the same adapter as e_o, but stored as extraElements. From here on, each
          // property accepts only its short key.
          case "e":
          {
            TypeAdapter<List<Element>> tmpAdapter = optionsAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
              optionsAdapter = tmpAdapter;
            }
            _extraElements = tmpAdapter.read(jsonReader);
            continue;
          }
          case "p":
          {
            TypeAdapter<Pagination> tmpAdapter = paginationAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Pagination.class);
              paginationAdapter = tmpAdapter;
            }
            _pagination = tmpAdapter.read(jsonReader);
            continue;
          }
          case "pn":
          {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            _pageName = tmpAdapter.read(jsonReader);
            continue;
          }
          case "v":
          {
            TypeAdapter<Integer> tmpAdapter = integerAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Integer.class);
              integerAdapter = tmpAdapter;
            }
            // Unboxing cannot meet null here because null tokens were skipped before the switch.
            _version = tmpAdapter.read(jsonReader);
            continue;
          }
          case "cu":
          {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            _currentUser = tmpAdapter.read(jsonReader);
            continue;
          }
          case "rt":
          {
            TypeAdapter<Rates> tmpAdapter = ratesAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Rates.class);
              ratesAdapter = tmpAdapter;
            }
            _rates = tmpAdapter.read(jsonReader);
            continue;
          }
          case "uc":
          {
            TypeAdapter<UserComment> tmpAdapter = userCommentAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(UserComment.class);
              userCommentAdapter = tmpAdapter;
            }
            _userComment = tmpAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so extra keys in
          // the input do not break parsing.
          default:
          {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's order; no required-value check happens in this method,
      // so a missing key simply leaves its default in place.
      return new AutoValue_CommentList(
          _atom,
          _id,
          _events,
          _target,
          _flags,
          _options,
          _extraElements,
          _pagination,
          _pageName,
          _version,
          _currentUser,
          _rates,
          _userComment);
    }
  }
}
