/*
 * Converts InviteFriendsItem values to and from JSON objects for Gson through the nested type
 * adapter; the outer class only forwards its constructor arguments to the base that stores them.
 * write emits all nine keys in a fixed order under their short names. read starts from per-field
 * defaults, overwrites them with whatever keys arrive in any order, and builds a new
 * AutoValue_InviteFriendsItem from the result. The delegate adapter for each field type is fetched
 * from the shared Gson on first use and cached, and one string adapter serves the id, title and
 * subtitle alike.
 */
package ir.quavilin.peltetia.core.referral;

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

import java.io.IOException;
import java.util.List;

/**
 * Forwards all nine values unchanged to the parent constructor, so the parent's null checks on
 * atom and flags apply here as well.
 */
@SuppressWarnings("all")
abstract class $AutoValue_InviteFriendsItem extends $$AutoValue_InviteFriendsItem {

    $AutoValue_InviteFriendsItem(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String itemTitle,
            String itemSubtitle,
            Image.Basic itemImage) {
        super(atom, id, events, target, flags, options, itemTitle, itemSubtitle, itemImage);
    }

    /**
     * One instance can serve many reads and writes; its only mutable state is the cached delegate
     * adapters and the defaults.
     */
    public static final class InviteFriendsItemTypeAdapter extends TypeAdapter<InviteFriendsItem> {

        private final Gson gson;
        /**
         * Volatile so that a delegate cached by one thread is seen by the others. If two threads
         * race, each may call gson.getAdapter and one result overwrites the other, and both come
         * from the same Gson.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventListAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> elementListAdapter;
        private volatile TypeAdapter<Image.Basic> imageAdapter;

        /**
         * Start values for read: a field whose key is missing, or whose value is JSON null, keeps
         * its default. Only the flags default has a setter here, so the others stay null.
         */
        private Atom default_atom = null;
        private String default_id = null;
        private List<Event> default_events = null;
        private Element default_target = null;
        private Flags default_flags = null;
        private List<Element> default_options = null;
        private String default_itemTitle = null;
        private String default_itemSubtitle = null;
        private Image.Basic default_itemImage = null;

        /**
         * No delegate adapter is looked up here; each one is fetched lazily the first time its
         * field is read or written.
         */
        public InviteFriendsItemTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so it can be chained while the adapter is set up, as in
         * InviteFriendsItem.createTypeAdapter. Set it before reading, because read copies the
         * default at the start of each call.
         */
        public InviteFriendsItemTypeAdapter setDefaultFlags(Flags flags) {
            this.default_flags = flags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, InviteFriendsItem object) throws IOException {
            // A null item is written as a JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in this fixed order and always in short form, never as the long
            // alternates that read also accepts.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // A null value goes through nullValue. When the writer's serializeNulls setting is
            // off, Gson drops both the name and the value; otherwise the key appears with null.
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local, so the null check and the use see
                // the same adapter. The same pattern repeats for every field below.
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
                TypeAdapter<List<Event>> eventListAdapter = this.eventListAdapter;
                if (eventListAdapter == null) {
                    // TypeToken.getParameterized builds the List<Event> type, so Gson picks an
                    // adapter that converts each element as an Event. The cast only restores the
                    // generic type for the compiler.
                    this.eventListAdapter = eventListAdapter =
                            gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
                }
                eventListAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                }
                elementAdapter.write(jsonWriter, object.getTarget());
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
                TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                if (elementListAdapter == null) {
                    this.elementListAdapter = elementListAdapter =
                            gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
                }
                elementListAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("t");
            if (object.getTitle() == null) {
                jsonWriter.nullValue();
            } else {
                // The same cached string adapter serves id, title and subtitle, so whichever of
                // them is written first fills the cache.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getTitle());
            }
            jsonWriter.name("s");
            if (object.getSubtitle() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getSubtitle());
            }
            jsonWriter.name("i");
            if (object.getImage() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    this.imageAdapter = imageAdapter = gson.getAdapter(Image.Basic.class);
                }
                imageAdapter.write(jsonWriter, object.getImage());
            }
            jsonWriter.endObject();
        }

        @Override
        public InviteFriendsItem read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and yields a null item.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each call starts again from the defaults, so a change to the default flags affects
            // only later reads.
            Atom atom = default_atom;
            String id = default_id;
            List<Event> events = default_events;
            Element target = default_target;
            Flags flags = default_flags;
            List<Element> options = default_options;
            String itemTitle = default_itemTitle;
            String itemSubtitle = default_itemSubtitle;
            Image.Basic itemImage = default_itemImage;
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, leaving that field at
                // its default. For example, {"e_f": null} keeps default_flags rather than setting
                // flags to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The short and long names of each inherited field lead to the same case. If a key
                // appears twice, or both names appear, the later value wins; for example,
                // {"id":"a","e_i":"b"} gives id "b".
                switch (jsonName) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventListAdapter = this.eventListAdapter;
                        if (eventListAdapter == null) {
                            this.eventListAdapter = eventListAdapter =
                                    gson.getAdapter((TypeToken<List<Event>>) TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = eventListAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> elementListAdapter = this.elementListAdapter;
                        if (elementListAdapter == null) {
                            this.elementListAdapter = elementListAdapter =
                                    gson.getAdapter((TypeToken<List<Element>>) TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = elementListAdapter.read(jsonReader);
                        continue;
                    }
                    // Title, subtitle and image match only their short keys; a long name such as
                    // "title" falls through to default.
                    case "t": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        itemTitle = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "s": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        itemSubtitle = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "i": {
                        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            this.imageAdapter = imageAdapter = gson.getAdapter(Image.Basic.class);
                        }
                        itemImage = imageAdapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, nested objects included, so
                    // extra keys do not stop parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The locals are passed in the same order as the constructor parameters. Swapping two
            // of the String arguments here would silently mix up the id, title and subtitle.
            return new AutoValue_InviteFriendsItem(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    itemTitle,
                    itemSubtitle,
                    itemImage);
        }

    }

}
