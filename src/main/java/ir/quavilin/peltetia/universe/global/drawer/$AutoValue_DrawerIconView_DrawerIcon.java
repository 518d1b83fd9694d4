/*
 * Converts DrawerIcon values to and from JSON with Gson, using short keys for each field. write
 * emits every field in a fixed order and writes JSON null for absent values. read accepts each
 * base Element field under either a long or a short key, skips unknown keys and explicit nulls,
 * and builds a concrete AutoValue_DrawerIconView_DrawerIcon. Both methods share delegate adapters
 * that are fetched from the Gson instance on first use and then cached. read starts every field
 * from the adapter's default fields, of which only flags can be changed, through setDefaultFlags.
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

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;
import java.util.List;

/**
 * Abstract layer that forwards the nine field values to its superclass and holds the Gson adapter
 * as a nested class.
 */
abstract class $AutoValue_DrawerIconView_DrawerIcon extends $$AutoValue_DrawerIconView_DrawerIcon {

    /**
     * Arguments reach the superclass in declaration order: the six Element fields first, then
     * title, image and badge.
     */
    $AutoValue_DrawerIconView_DrawerIcon(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title,
            Image.Basic image,
            ElementWrapper<TextElement.Basic> badge) {
        super(atom, id, events, target, flags, options, title, image, badge);
    }

    /**
     * Each instance keeps its own default values, and setDefaultFlags can change the flags
     * default. Two adapters built from the same Gson can therefore read differently.
     */
    public static final class DrawerIconTypeAdapter extends TypeAdapter<DrawerIconView.DrawerIcon> {
        private final Gson gson;

        /**
         * Delegate adapters are looked up from gson the first time write or read needs them and
         * reused after that. stringAdapter serves both id and title.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Image.Basic> imageAdapter;
        private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> badgeAdapter;

        public DrawerIconTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Starting values for read. A key that is missing from the JSON, or present with a null
         * value, leaves its field at these values. All of them are null unless setDefaultFlags has
         * replaced flags.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String title = null;
        private Image.Basic image = null;
        private ElementWrapper<TextElement.Basic> badge = null;

        /**
         * Writes keys in the fixed order e_a, e_i, e_e, e_t, e_f, e_o, tt, i, c. Every key is
         * always emitted, with JSON null when its getter returns null. A null object becomes a
         * bare JSON null instead of an object.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter jsonWriter, DrawerIconView.DrawerIcon object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Base Element fields are written under their short keys. read accepts these keys as
            // well as the long names, so the output reads back in.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
                if (atomTypeAdapter == null) {
                    this.atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
                }
                atomTypeAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                }
                stringTypeAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> listEventTypeAdapter = this.eventsAdapter;
                if (listEventTypeAdapter == null) {
                    // A parameterized TypeToken keeps the Event element type, which List.class
                    // alone would lose to erasure. The resulting cast is unchecked, and the
                    // annotation on write allows it.
                    this.eventsAdapter = listEventTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                listEventTypeAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementTypeAdapter = this.elementAdapter;
                if (elementTypeAdapter == null) {
                    this.elementAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
                }
                elementTypeAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsTypeAdapter = this.flagsAdapter;
                if (flagsTypeAdapter == null) {
                    this.flagsAdapter = flagsTypeAdapter = gson.getAdapter(Flags.class);
                }
                flagsTypeAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> listElementTypeAdapter = this.optionsAdapter;
                if (listElementTypeAdapter == null) {
                    this.optionsAdapter = listElementTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                listElementTypeAdapter.write(jsonWriter, object.getOptions());
            }
            // The subclass fields are read through title(), image() and badge(), which in
            // DrawerIcon return getTitle(), getIcon() and getCount(). The keys tt, i and c match
            // those getters' SerializedName values.
            jsonWriter.name("tt");
            if (object.title() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                }
                stringTypeAdapter.write(jsonWriter, object.title());
            }
            jsonWriter.name("i");
            if (object.image() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                if (imageTypeAdapter == null) {
                    this.imageAdapter = imageTypeAdapter = gson.getAdapter(Image.Basic.class);
                }
                imageTypeAdapter.write(jsonWriter, object.image());
            }
            jsonWriter.name("c");
            if (object.badge() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapperTypeAdapter = this.badgeAdapter;
                if (elementWrapperTypeAdapter == null) {
                    this.badgeAdapter = elementWrapperTypeAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                }
                elementWrapperTypeAdapter.write(jsonWriter, object.badge());
            }
            jsonWriter.endObject();
        }

        /**
         * Reads one JSON object, or JSON null, into a DrawerIcon. For example,
         * {"e_i":"home","tt":null,"x":3} gives id "home", leaves title at its default, skips x,
         * and keeps every other field at its default.
         */
        @SuppressWarnings("unchecked")
        @Override
        public DrawerIconView.DrawerIcon read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals are seeded from the default fields so that missing keys keep their defaults.
            // Only the locals change during parsing, so the defaults carry over unchanged to the
            // next call.
            Atom atom = this.atom;
            String id = this.id;
            List<Event> events = this.events;
            Element target = this.target;
            Flags flags = this.flags;
            List<Element> options = this.options;
            String title = this.title;
            Image.Basic image = this.image;
            ElementWrapper<TextElement.Basic> badge = this.badge;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored rather than stored, so it cannot clear
                // a default such as a flags value set through setDefaultFlags.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    // Each base field is accepted under its long name and its short key. If both
                    // appear, the one later in the JSON wins, because each assignment overwrites
                    // the local.
                    case "atom":
                    case "e_a": {
                        TypeAdapter<Atom> atomTypeAdapter = this.atomAdapter;
                        if (atomTypeAdapter == null) {
                            this.atomAdapter = atomTypeAdapter = gson.getAdapter(Atom.class);
                        }
                        atom = atomTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "id":
                    case "e_i": {
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                        }
                        id = stringTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "events":
                    case "e_e": {
                        TypeAdapter<List<Event>> listEventTypeAdapter = this.eventsAdapter;
                        if (listEventTypeAdapter == null) {
                            this.eventsAdapter = listEventTypeAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = listEventTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "target":
                    case "e_t": {
                        TypeAdapter<Element> elementTypeAdapter = this.elementAdapter;
                        if (elementTypeAdapter == null) {
                            this.elementAdapter = elementTypeAdapter = gson.getAdapter(Element.class);
                        }
                        target = elementTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "flags":
                    case "e_f": {
                        TypeAdapter<Flags> flagsTypeAdapter = this.flagsAdapter;
                        if (flagsTypeAdapter == null) {
                            this.flagsAdapter = flagsTypeAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "options":
                    case "e_o": {
                        TypeAdapter<List<Element>> listElementTypeAdapter = this.optionsAdapter;
                        if (listElementTypeAdapter == null) {
                            this.optionsAdapter = listElementTypeAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = listElementTypeAdapter.read(jsonReader);
                        continue;
                    }
                    // Unlike the base fields, title, image and badge are read only from their
                    // short keys; a long name such as "title" falls to the default branch and is
                    // skipped.
                    case "tt": {
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            this.stringAdapter = stringTypeAdapter = gson.getAdapter(String.class);
                        }
                        title = stringTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "i": {
                        TypeAdapter<Image.Basic> imageTypeAdapter = this.imageAdapter;
                        if (imageTypeAdapter == null) {
                            this.imageAdapter = imageTypeAdapter = gson.getAdapter(Image.Basic.class);
                        }
                        image = imageTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "c": {
                        TypeAdapter<ElementWrapper<TextElement.Basic>> elementWrapperTypeAdapter = this.badgeAdapter;
                        if (elementWrapperTypeAdapter == null) {
                            this.badgeAdapter = elementWrapperTypeAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                        }
                        badge = elementWrapperTypeAdapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, nested objects and arrays
                    // included, so extra fields do not stop parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // No field is checked for presence here. Whatever the locals hold, null included, is
            // passed to the constructor in declaration order.
            return new AutoValue_DrawerIconView_DrawerIcon(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    title,
                    image,
                    badge);
        }

        /**
         * Replaces the flags value that read starts from and returns this adapter for chaining. It
         * takes effect on the next read call, because read copies the field when it starts.
         */
        public DrawerIconTypeAdapter setDefaultFlags(Flags flags) {
            this.flags = flags;
            return this;
        }
    }

}
