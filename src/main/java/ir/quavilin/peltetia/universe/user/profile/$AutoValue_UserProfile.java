/*
 * Converts UserProfile values to and from JSON through a Gson TypeAdapter, and forwards the
 * fourteen property values of a new instance to its superclass. write emits all fourteen
 * properties in a fixed order under short keys, with an explicit JSON null for each missing value.
 * read accepts atom, id, events, target, flags and options under a long name or a short key, and
 * the other eight under their short key alone. It skips unknown keys and leaves a property at the
 * adapter's default when its key is absent or null. Delegate adapters are looked up from Gson
 * lazily, cached per value type, and shared between properties of the same type.
 */
package ir.quavilin.peltetia.universe.user.profile;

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
import ir.quavilin.peltetia.universe.global.list.Pagination;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.io.IOException;
import java.util.List;

/**
 * Adds only a forwarding constructor and the nested JSON adapter to its superclass.
 */
abstract class $AutoValue_UserProfile extends $$AutoValue_UserProfile {

  /**
   * Forwards the fourteen values unchanged and in the same order. id and title are both Strings,
   * and options and elements are both List<Element>, so swapping either pair would still compile
   * but would exchange their values.
   */
  $AutoValue_UserProfile(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final List<Element> elements,
      final Pagination pagination,
      final ElementWrapper<TextElement.Basic> name,
      final Avatar avatar,
      final Image.Basic cover,
      final InviteFriendsTarget inviteFriendsTarget,
      final IaUser subscriber,
      final String title) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        elements,
        pagination,
        name,
        avatar,
        cover,
        inviteFriendsTarget,
        subscriber,
        title);
  }

  /**
   * Holds a Gson reference, cached delegates and per-property defaults. read works on local copies
   * of the defaults, so one instance can serve many reads without carrying values over from one to
   * the next.
   */
  public static final class UserProfileTypeAdapter extends TypeAdapter<UserProfile> {

    /**
     * Every nested value, including the invite target, avatar, cover and subscriber, is handled by
     * whatever adapter this Gson instance resolves for its type.
     */
    private final Gson gson;

    /**
     * Cached on first use and shared by id and title. Each delegate field is volatile and copied
     * into a local before use; two threads that both see null each look it up, and the last store
     * remains.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Atom> atomAdapter;

    private volatile TypeAdapter<List<Event>> eventsAdapter;

    private volatile TypeAdapter<Element> elementAdapter;

    private volatile TypeAdapter<Flags> flagsAdapter;

    /**
     * Serves both options and elements, since both are List<Element>. It is looked up with a
     * parameterized token so Gson knows the element type.
     */
    private volatile TypeAdapter<List<Element>> optionsAdapter;

    private volatile TypeAdapter<Pagination> paginationAdapter;

    /**
     * Delegate for the name, looked up by the full ElementWrapper<TextElement.Basic> type so the
     * wrapped type reaches Gson.
     */
    private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> wrapperAdapter;

    private volatile TypeAdapter<Avatar> avatarAdapter;

    private volatile TypeAdapter<Image.Basic> imageBasicAdapter;

    private volatile TypeAdapter<InviteFriendsTarget> inviteFriendsTargetAdapter;

    private volatile TypeAdapter<IaUser> userAdapter;

    /**
     * Starting values for read; a property whose key is missing or null keeps its default. Only
     * atom and flags have setters, so the other twelve stay null.
     */
    private Atom defaultAtom = null;

    private String defaultId = null;

    private List<Event> defaultEvents = null;

    private Element defaultTarget = null;

    private Flags defaultFlags = null;

    private List<Element> defaultOptions = null;

    private List<Element> defaultElements = null;

    private Pagination defaultPagination = null;

    private ElementWrapper<TextElement.Basic> defaultWrapper = null;

    private Avatar defaultAvatar = null;

    private Image.Basic defaultImage = null;

    private InviteFriendsTarget defaultInviteFriendsTarget = null;

    private IaUser defaultUser = null;

    private String defaultTitle = null;

    public UserProfileTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns this for chaining, as in new UserProfileTypeAdapter(gson).setDefaultAtom(a). A later
     * read of {} then returns a profile whose atom is a.
     */
    public $AutoValue_UserProfile.UserProfileTypeAdapter setDefaultAtom(Atom defaultAtom) {
      this.defaultAtom = defaultAtom;
      return this;
    }

    /**
     * Chains like setDefaultAtom, and supplies the flags used when both e_f and flags are absent
     * or null.
     */
    public $AutoValue_UserProfile.UserProfileTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final UserProfile object) throws IOException {
      // A null profile is written as JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All fourteen keys are always written, whether null or not, and only under their short
      // names.
      jsonWriter.beginObject();
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          atomAdapter = this.gson.getAdapter(Atom.class);
          this.atomAdapter = atomAdapter;
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
          this.eventsAdapter = eventsAdapter;
        }
        eventsAdapter.write(jsonWriter, object.getEvents());
      }
      jsonWriter.name("e_t");
      if (object.getTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Element> elementAdapter = this.elementAdapter;
        if (elementAdapter == null) {
          elementAdapter = this.gson.getAdapter(Element.class);
          this.elementAdapter = elementAdapter;
        }
        elementAdapter.write(jsonWriter, object.getTarget());
      }
      jsonWriter.name("e_f");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = this.gson.getAdapter(Flags.class);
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
          optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // Elements are written under e using the same List<Element> delegate as options.
      jsonWriter.name("e");
      if (object.getElements() == null) {
        jsonWriter.nullValue();
      } else {
        // This is the delegate cached for options; whichever of the two properties is written
        // first stores it.
        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
        if (optionsAdapter == null) {
          optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
          this.optionsAdapter = optionsAdapter;
        }
        optionsAdapter.write(jsonWriter, object.getElements());
      }
      jsonWriter.name("p");
      if (object.getPagination() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          paginationAdapter = this.gson.getAdapter(Pagination.class);
          this.paginationAdapter = paginationAdapter;
        }
        paginationAdapter.write(jsonWriter, object.getPagination());
      }
      jsonWriter.name("n");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ElementWrapper<TextElement.Basic>> wrapperAdapter = this.wrapperAdapter;
        if (wrapperAdapter == null) {
          // The unchecked cast narrows the TypeAdapter<?> that a lookup by a runtime TypeToken
          // returns.
          wrapperAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
          this.wrapperAdapter = wrapperAdapter;
        }
        wrapperAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("av");
      if (object.getAvatar() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Avatar> avatarAdapter = this.avatarAdapter;
        if (avatarAdapter == null) {
          avatarAdapter = this.gson.getAdapter(Avatar.class);
          this.avatarAdapter = avatarAdapter;
        }
        avatarAdapter.write(jsonWriter, object.getAvatar());
      }
      jsonWriter.name("cv");
      if (object.getCover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Image.Basic> imageBasicAdapter = this.imageBasicAdapter;
        if (imageBasicAdapter == null) {
          imageBasicAdapter = this.gson.getAdapter(Image.Basic.class);
          this.imageBasicAdapter = imageBasicAdapter;
        }
        imageBasicAdapter.write(jsonWriter, object.getCover());
      }
      // The nested invite target goes through Gson's adapter for InviteFriendsTarget, so its inner
      // key layout comes from that adapter.
      jsonWriter.name("if");
      if (object.getInviteFriendsTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<InviteFriendsTarget> inviteFriendsTargetAdapter = this.inviteFriendsTargetAdapter;
        if (inviteFriendsTargetAdapter == null) {
          inviteFriendsTargetAdapter = this.gson.getAdapter(InviteFriendsTarget.class);
          this.inviteFriendsTargetAdapter = inviteFriendsTargetAdapter;
        }
        inviteFriendsTargetAdapter.write(jsonWriter, object.getInviteFriendsTarget());
      }
      // The subscriber is written under s through the Gson adapter for IaUser.
      jsonWriter.name("s");
      if (object.getSubscriber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<IaUser> userAdapter = this.userAdapter;
        if (userAdapter == null) {
          userAdapter = this.gson.getAdapter(IaUser.class);
          this.userAdapter = userAdapter;
        }
        userAdapter.write(jsonWriter, object.getSubscriber());
      }
      jsonWriter.name("ti");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserProfile read(final JsonReader jsonReader) throws IOException {
      // JSON null in place of the object is consumed and yields null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These locals start from the defaults and collect parsed values; the fields themselves are
      // never written during read.
      Atom defaultAtom = this.defaultAtom;
      String defaultId = this.defaultId;
      List<Event> defaultEvents = this.defaultEvents;
      Element defaultTarget = this.defaultTarget;
      Flags defaultFlags = this.defaultFlags;
      List<Element> defaultOptions = this.defaultOptions;
      List<Element> defaultElements = this.defaultElements;
      Pagination defaultPagination = this.defaultPagination;
      ElementWrapper<TextElement.Basic> defaultWrapper = this.defaultWrapper;
      Avatar defaultAvatar = this.defaultAvatar;
      Image.Basic defaultImage = this.defaultImage;
      InviteFriendsTarget defaultInviteFriendsTarget = this.defaultInviteFriendsTarget;
      IaUser defaultUser = this.defaultUser;
      String defaultTitle = this.defaultTitle;
      // Keys may come in any order. A property given twice, as in {"id":"x","e_i":"y"}, keeps the
      // later value y.
      while (jsonReader.hasNext()) {
        final String nextName = jsonReader.nextName();
        // An explicit null is consumed and the property keeps its default, so after
        // setDefaultFlags(f), {"e_f":null} still yields flags f.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          // The base element properties are accepted under their long name and their short key.
          switch (nextName) {
            default: {
              // The whole unknown value is skipped, nested arrays and objects included, which
              // keeps the reader on the next key.
              jsonReader.skipValue();
              continue;
            }
            case "atom":
            case "e_a": {
              TypeAdapter<Atom> atomAdapter = this.atomAdapter;
              if (atomAdapter == null) {
                atomAdapter = this.gson.getAdapter(Atom.class);
                this.atomAdapter = atomAdapter;
              }
              defaultAtom = atomAdapter.read(jsonReader);
              break;
            }
            case "id":
            case "e_i": {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              defaultId = stringAdapter.read(jsonReader);
              break;
            }
            case "events":
            case "e_e": {
              TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
              if (eventsAdapter == null) {
                eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                this.eventsAdapter = eventsAdapter;
              }
              defaultEvents = eventsAdapter.read(jsonReader);
              break;
            }
            case "target":
            case "e_t": {
              TypeAdapter<Element> elementAdapter = this.elementAdapter;
              if (elementAdapter == null) {
                elementAdapter = this.gson.getAdapter(Element.class);
                this.elementAdapter = elementAdapter;
              }
              defaultTarget = elementAdapter.read(jsonReader);
              break;
            }
            case "flags":
            case "e_f": {
              TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
              if (flagsAdapter == null) {
                flagsAdapter = this.gson.getAdapter(Flags.class);
                this.flagsAdapter = flagsAdapter;
              }
              defaultFlags = flagsAdapter.read(jsonReader);
              break;
            }
            case "options":
            case "e_o": {
              TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
              if (optionsAdapter == null) {
                optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.optionsAdapter = optionsAdapter;
              }
              defaultOptions = optionsAdapter.read(jsonReader);
              break;
            }
            // Elements have only the short key e, and they reuse the shared List<Element>
            // delegate.
            case "e": {
              TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
              if (optionsAdapter == null) {
                optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                this.optionsAdapter = optionsAdapter;
              }
              defaultElements = optionsAdapter.read(jsonReader);
              break;
            }
            case "p": {
              TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
              if (paginationAdapter == null) {
                paginationAdapter = this.gson.getAdapter(Pagination.class);
                this.paginationAdapter = paginationAdapter;
              }
              defaultPagination = paginationAdapter.read(jsonReader);
              break;
            }
            // From here on, each property is accepted only under the short key that write emits. A
            // key spelled like the property, such as "name", falls to the default branch and is
            // skipped.
            case "n": {
              TypeAdapter<ElementWrapper<TextElement.Basic>> wrapperAdapter = this.wrapperAdapter;
              if (wrapperAdapter == null) {
                wrapperAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                this.wrapperAdapter = wrapperAdapter;
              }
              defaultWrapper = wrapperAdapter.read(jsonReader);
              break;
            }
            case "av": {
              TypeAdapter<Avatar> avatarAdapter = this.avatarAdapter;
              if (avatarAdapter == null) {
                avatarAdapter = this.gson.getAdapter(Avatar.class);
                this.avatarAdapter = avatarAdapter;
              }
              defaultAvatar = avatarAdapter.read(jsonReader);
              break;
            }
            case "cv": {
              TypeAdapter<Image.Basic> imageBasicAdapter = this.imageBasicAdapter;
              if (imageBasicAdapter == null) {
                imageBasicAdapter = this.gson.getAdapter(Image.Basic.class);
                this.imageBasicAdapter = imageBasicAdapter;
              }
              defaultImage = imageBasicAdapter.read(jsonReader);
              break;
            }
            // Delegates the nested object to Gson's InviteFriendsTarget adapter. A JSON null under
            // this key was already consumed above and leaves the default in place.
            case "if": {
              TypeAdapter<InviteFriendsTarget> inviteFriendsTargetAdapter = this.inviteFriendsTargetAdapter;
              if (inviteFriendsTargetAdapter == null) {
                inviteFriendsTargetAdapter = this.gson.getAdapter(InviteFriendsTarget.class);
                this.inviteFriendsTargetAdapter = inviteFriendsTargetAdapter;
              }
              defaultInviteFriendsTarget = inviteFriendsTargetAdapter.read(jsonReader);
              break;
            }
            // s holds the subscriber, parsed as an IaUser.
            case "s": {
              TypeAdapter<IaUser> userAdapter = this.userAdapter;
              if (userAdapter == null) {
                userAdapter = this.gson.getAdapter(IaUser.class);
                this.userAdapter = userAdapter;
              }
              defaultUser = userAdapter.read(jsonReader);
              break;
            }
            case "ti": {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              defaultTitle = stringAdapter.read(jsonReader);
              break;
            }
          }
        }
      }
      // Consumes the closing brace after the loop has read every key.
      jsonReader.endObject();
      // Builds the profile from the final values in constructor order. Nothing is required, so {}
      // yields a profile holding only the defaults.
      return new AutoValue_UserProfile(defaultAtom, defaultId, defaultEvents, defaultTarget, defaultFlags, defaultOptions, defaultElements, defaultPagination, defaultWrapper, defaultAvatar, defaultImage, defaultInviteFriendsTarget, defaultUser, defaultTitle);
    }
  }
}
