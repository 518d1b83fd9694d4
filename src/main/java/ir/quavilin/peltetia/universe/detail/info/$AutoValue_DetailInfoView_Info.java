/*
 * Converts Info values to and from JSON with Gson, using the same scheme as the badges adapter but
 * with four more fields. The abstract class only passes its ten constructor arguments to its
 * superclass. In the nested adapter, write emits the six shared element fields under short keys
 * and icon, title, developer and app under their plain names. read accepts either form for the
 * shared fields, fills absent ones from defaults, and builds an AutoValue_DetailInfoView_Info. One
 * cached String adapter serves id, icon and title alike.
 */
package ir.quavilin.peltetia.universe.detail.info;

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

import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_DetailInfoView_Info extends $$AutoValue_DetailInfoView_Info {

  $AutoValue_DetailInfoView_Info(
      final Atom atom,
      final String id,
      final List<Event> events,
      final Element target,
      final Flags flags,
      final List<Element> options,
      final String icon,
      final String title,
      final Developer.Basic developer,
      final AppElement app) {
    super(atom, id, events, target, flags, options, icon, title, developer, app);
  }

  /**
   * Gson adapter for Info. Its state is a set of per-type adapter caches filled on first use, plus
   * the starting values read uses for absent fields.
   */
  public static final class InfoTypeAdapter extends TypeAdapter<DetailInfoView.Info> {
    private final Gson gson;
    /**
     * Volatile, so a cache filled by one thread is seen by others. A race between two fillers only
     * means gson is asked twice, and either result works.
     */
    private volatile TypeAdapter<Atom> atomAdapter;
    /**
     * A single String adapter is shared by id, icon and title, since all three are plain strings.
     * Whichever of them is handled first fills it.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Event>> eventsAdapter;
    private volatile TypeAdapter<Element> targetAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<List<Element>> optionsAdapter;
    private volatile TypeAdapter<Developer.Basic> developerAdapter;
    private volatile TypeAdapter<AppElement> appAdapter;

    /**
     * Values that read starts from: a key that is missing or carries JSON null leaves its field at
     * these. Only defaultFlags has a setter.
     */
    private Atom defaultAtom = null;
    private String defaultId = null;
    private List<Event> defaultEvents = null;
    private Element defaultTarget = null;
    private Flags defaultFlags = null;
    private List<Element> defaultOptions = null;
    private String defaultIcon = null;
    private String defaultTitle = null;
    private Developer.Basic defaultDeveloper = null;
    private AppElement defaultApp = null;

    public InfoTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override public void write(final JsonWriter jsonWriter, final DetailInfoView.Info object) throws IOException {
      // A null Info is written as a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The element fields go out under short keys and every field is written even when null, so
      // the object always carries all ten keys.
      jsonWriter.name("e_a");
      if (object.getAtom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
        if (atomAdapter == null) {
          this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
        }
        atomAdapter.write(jsonWriter, object.getAtom());
      }
      jsonWriter.name("e_i");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field to a local once, so the check and the use agree.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("e_e");
      if (object.getEvents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
        if (eventsAdapter == null) {
          this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
          this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
        }
        optionsAdapter.write(jsonWriter, object.getOptions());
      }
      // From here on the keys are the plain field names, the same ones read matches.
      jsonWriter.name("icon");
      if (object.getIcon() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getIcon());
      }
      jsonWriter.name("title");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      // The developer adapter is looked up by the Developer.Basic class, so Gson picks the adapter
      // for that declared type.
      jsonWriter.name("developer");
      if (object.getDeveloper() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Developer.Basic> developerAdapter = this.developerAdapter;
        if (developerAdapter == null) {
          this.developerAdapter = developerAdapter = gson.getAdapter(Developer.Basic.class);
        }
        developerAdapter.write(jsonWriter, object.getDeveloper());
      }
      jsonWriter.name("app");
      if (object.getApp() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AppElement> appAdapter = this.appAdapter;
        if (appAdapter == null) {
          // Looked up by the declared AppElement class rather than from the runtime value. What is
          // written for a subclass value depends on that adapter.
          this.appAdapter = appAdapter = gson.getAdapter(AppElement.class);
        }
        appAdapter.write(jsonWriter, object.getApp());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override public DetailInfoView.Info read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null Info.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts at its default and is overwritten only by a non-null value under one of
      // its keys.
      Atom atom = defaultAtom;
      String id = defaultId;
      List<Event> events = defaultEvents;
      Element target = defaultTarget;
      Flags flags = defaultFlags;
      List<Element> options = defaultOptions;
      String icon = defaultIcon;
      String title = defaultTitle;
      Developer.Basic developer = defaultDeveloper;
      AppElement app = defaultApp;
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // Null values are consumed and skipped, so {"title": null} leaves title at defaultTitle
        // instead of writing null over it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Element fields accept either a long name or a short key. When both occur, the later one
        // in the input wins.
        switch (name) {
          case "atom":
          case "e_a":
            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
            if (atomAdapter == null) {
              this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
            }
            atom = atomAdapter.read(jsonReader);
            continue;
          case "id":
          case "e_i":
            // stringAdapter is declared in this case, but its scope is the whole switch block, so
            // the icon and title cases reuse the variable. Each of those cases assigns it before
            // use, because a jump straight to them skips this initialiser.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            continue;
          case "events":
          case "e_e":
            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
            if (eventsAdapter == null) {
              this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
            }
            events = eventsAdapter.read(jsonReader);
            continue;
          case "target":
          case "e_t":
            TypeAdapter<Element> targetAdapter = this.targetAdapter;
            if (targetAdapter == null) {
              this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
            }
            target = targetAdapter.read(jsonReader);
            continue;
          case "flags":
          case "e_f":
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          case "options":
          case "e_o":
            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
            if (optionsAdapter == null) {
              this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
            }
            options = optionsAdapter.read(jsonReader);
            continue;
          case "icon":
            // Reuses the shared String adapter cache. The local must be assigned here because the
            // declaration in the id case is not executed when control jumps to this case.
            stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            icon = stringAdapter.read(jsonReader);
            continue;
          case "title":
            stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            title = stringAdapter.read(jsonReader);
            continue;
          case "developer":
            TypeAdapter<Developer.Basic> developerAdapter = this.developerAdapter;
            if (developerAdapter == null) {
              this.developerAdapter = developerAdapter = gson.getAdapter(Developer.Basic.class);
            }
            developer = developerAdapter.read(jsonReader);
            continue;
          case "app":
            TypeAdapter<AppElement> appAdapter = this.appAdapter;
            if (appAdapter == null) {
              this.appAdapter = appAdapter = gson.getAdapter(AppElement.class);
            }
            app = appAdapter.read(jsonReader);
            continue;
          // Unknown keys are skipped together with their values.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The ten values go to the concrete class in constructor order.
      return new AutoValue_DetailInfoView_Info(atom, id, events, target, flags, options, icon, title, developer, app);
    }
    
    /**
     * Sets the flags that read uses when the input gives none. Only later reads see it, and the
     * adapter is returned for chaining.
     */
    public $AutoValue_DetailInfoView_Info.InfoTypeAdapter setDefaultFlags(Flags defaultFlags) {
      this.defaultFlags = defaultFlags;
      return this;
    }
  }
}
