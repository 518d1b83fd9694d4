/*
 * Converts a share action button to and from a flat JSON object through Gson. Writing emits the
 * six shared element fields under short keys and then three strings, using null for any absent
 * value. Reading seeds every field from the adapter's defaults, replaces those whose key holds a
 * non-null value, and skips keys it does not know. Shared element fields accept long or short
 * names, while the three share-specific strings accept only short keys. Nested types are handled
 * by Gson delegates fetched on first use and cached in each adapter instance.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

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
 * Carries no logic; the constructor passes its nine arguments on to the superclass unchanged and
 * in order.
 */
abstract class $AutoValue_ShareButtonView_ShareButton extends $$AutoValue_ShareButtonView_ShareButton {
    $AutoValue_ShareButtonView_ShareButton(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String tooltip, String caption, String style) {
        super(atom, id, events, target, flags, options, tooltip, caption, style);
    }

    /**
     * Adapter for ShareButtonView.ShareButton; defaults and delegate caches belong to the
     * instance, so setDefaultFlags on one adapter does not affect another.
     */
    public static final class ShareButtonGsonAdapter extends TypeAdapter<ShareButtonView.ShareButton> {
        private final Gson gson;
        /**
         * Volatile caches let a delegate fetched by one thread be seen by others; concurrent first
         * use may fetch twice, and the last store is kept.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;

        /**
         * Defaults copied into read()'s locals before parsing; all start null and only flags can
         * be changed, through setDefaultFlags.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String tooltip = null;
        private String caption = null;
        private String style = null;

        public ShareButtonGsonAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the fallback flags used by read() when "flags"/"e_f" is absent or null, and returns
         * this so it can be chained; write() ignores it.
         */
        public ShareButtonGsonAdapter setDefaultFlags(Flags defaultFlags) {
            this.flags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, ShareButtonView.ShareButton object) throws IOException {
            // A null button becomes a JSON null literal, the same token read() turns back into
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The writer uses only the short names of the shared keys, in a fixed order; read()
            // also accepts the long names.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // The cached adapter is read into a local once so the null check and the write
                // agree; on a miss it is fetched from Gson and stored.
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
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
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
                    // List delegates come from a parameterized TypeToken and must be cast to the
                    // typed adapter.
                    eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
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
                    elementAdapter = gson.getAdapter(Element.class);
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
            // "tt" and "c" carry getText and getColor, which read() places in the seventh and
            // eighth constructor arguments.
            jsonWriter.name("tt");
            if (object.getText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getText());
            }
            jsonWriter.name("c");
            if (object.getColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getColor());
            }

            // "st" carries getShareText; read() feeds this key into the ninth constructor
            // argument.
            jsonWriter.name("st");
            if (object.getShareText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getShareText());
            }

            // Every key is always written, so a value only reverts to an adapter default on
            // reading where it was written as null.
            jsonWriter.endObject();
        }

        @Override
        public ShareButtonView.ShareButton read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and mapped to a null button.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Locals begin as the adapter defaults, so an empty object {} yields all-null strings
            // and lists plus whatever flags were set through setDefaultFlags.
            Atom atom = this.atom;
            String id = this.id;
            List<Event> events = this.events;
            Element target = this.target;
            Flags flags = this.flags;
            List<Element> options = this.options;
            String tooltip = this.tooltip;
            String caption = this.caption;
            String style = this.style;

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null for any key is consumed and ignored, so the default survives; a
                // button written with null flags reads back with the default flags.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Base element fields accept both their long and their short key.
                switch (_name) {
                    case "atom":
                    case "e_a":
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        atom = atomAdapter.read(jsonReader);
                        // continue moves on after a value is read; if "atom" and "e_a" both
                        // appear, the one later in the object decides the result.
                        continue;
                    case "id":
                    case "e_i":
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    case "events":
                    case "e_e":
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    case "target":
                    case "e_t":
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    case "flags":
                    case "e_f":
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    case "options":
                    case "e_o":
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    // Share-specific keys have no long alias; "tt" fills tooltip and "c" fills
                    // caption.
                    case "tt":
                        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter2;
                        }
                        tooltip = stringAdapter2.read(jsonReader);
                        continue;
                    case "c":
                        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter3;
                        }
                        caption = stringAdapter3.read(jsonReader);
                        continue;
                    // "st" fills style, the last constructor argument, through the same shared
                    // String delegate.
                    case "st":
                        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
                        if (stringAdapter5 == null) {
                            stringAdapter5 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter5;
                        }
                        style = stringAdapter5.read(jsonReader);
                        continue;
                    // Any other key has its value skipped whole, nested objects and arrays
                    // included, so extra fields are tolerated.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // The constructor takes several String parameters in a row, so the argument order here
            // must track its parameter list exactly.
            return new AutoValue_ShareButtonView_ShareButton(atom, id, events, target, flags, options, tooltip, caption, style);
        }

    }
}
