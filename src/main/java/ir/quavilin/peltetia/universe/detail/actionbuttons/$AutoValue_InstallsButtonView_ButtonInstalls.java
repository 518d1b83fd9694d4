/*
 * Converts an installs action button to and from a flat JSON object through Gson. The writer emits
 * all ten fields under short keys in a fixed order and writes an explicit null for any absent
 * value. The reader accepts either a long or a short key for the six shared element fields, but
 * only short keys for the four button-specific strings. It starts every field from the adapter's
 * own defaults and overwrites only the keys that carry a non-null value. It then builds the
 * concrete value class through its constructor. Delegate adapters for nested types are fetched
 * from the shared Gson instance on first use and cached per adapter instance.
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
 * Holds no logic of its own; it only forwards its ten arguments, unchanged and in the same order,
 * to the superclass constructor.
 */
abstract class $AutoValue_InstallsButtonView_ButtonInstalls extends $$AutoValue_InstallsButtonView_ButtonInstalls {
    $AutoValue_InstallsButtonView_ButtonInstalls(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String tooltip, String caption, String icon, String style) {
        super(atom, id, events, target, flags, options, tooltip, caption, icon, style);
    }

    /**
     * Adapter for InstallsButtonView.ButtonInstalls; one instance keeps its own delegate cache and
     * its own read defaults, so two instances built from the same Gson can decode the same JSON
     * differently if their default flags differ.
     */
    public static final class InstallsButtonGsonAdapter extends TypeAdapter<InstallsButtonView.ButtonInstalls> {
        private final Gson gson;
        /**
         * Delegate adapters are looked up lazily and kept in volatile fields, so one thread's
         * stored lookup is visible to others; two threads racing on first use may each call
         * getAdapter, and the later store simply replaces the earlier.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;

        /**
         * Per-adapter defaults that read() copies into its locals before parsing; only flags can
         * be changed after construction, all others stay null.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String tooltip = null;
        private String caption = null;
        private String icon = null;
        private String style = null;

        public InstallsButtonGsonAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Replaces the flags that read() uses when the JSON has no "flags"/"e_f" key or holds null
         * there; returns this so it can be chained after the constructor, and has no effect on
         * write().
         */
        public InstallsButtonGsonAdapter setDefaultFlags(Flags defaultFlags) {
            this.flags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, InstallsButtonView.ButtonInstalls object) throws IOException {
            // A null button becomes a JSON null literal rather than an empty object, matching what
            // read() turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are written in a fixed order, and the writer only ever emits the short form of
            // the shared keys, which read() accepts alongside the long form.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copy the volatile field into a local so the null check and the write use the
                // same reference; on a miss the adapter is fetched from Gson and cached for later
                // calls.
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
                    // The raw adapter for List<Event> is obtained through a parameterized
                    // TypeToken and cast, since getAdapter on a runtime-built type cannot return a
                    // typed adapter directly.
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
            // The four strings after "e_o" are taken from getText, getColor, getInstallCount and
            // getSecondText; read() feeds these same keys into the seventh to tenth constructor
            // arguments in this order.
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
            jsonWriter.name("i");
            if (object.getInstallCount() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getInstallCount());
            }

            jsonWriter.name("st");
            if (object.getSecondText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getSecondText());
            }

            // Every key is always present in the output, so an object written here reads back with
            // no key falling through to the adapter defaults except through explicit nulls.
            jsonWriter.endObject();
        }

        @Override
        public InstallsButtonView.ButtonInstalls read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed so the reader advances past it, and yields a null
            // button instead of an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Locals start from the adapter's default fields, so any key missing from the JSON
            // keeps its default; for example with setDefaultFlags(f) and no flags key, the result
            // carries f.
            Atom atom = this.atom;
            String id = this.id;
            List<Event> events = this.events;
            Element target = this.target;
            Flags flags = this.flags;
            List<Element> options = this.options;
            String tooltip = this.tooltip;
            String caption = this.caption;
            String icon = this.icon;
            String style = this.style;

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and ignored, so the default stays;
                // writing a button whose flags are null emits "e_f": null, which reads back as the
                // default flags, not null.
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
                        // continue moves to the next key once a value is consumed; if a long and
                        // short key both appear, as in {"id":"a","e_i":"b"}, the later one wins
                        // and id becomes "b".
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
                    // The button-specific keys have only a short form; "tt" fills tooltip, the
                    // seventh constructor argument, and any long name for it falls to the default
                    // branch and is dropped.
                    case "tt":
                        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter2;
                        }
                        tooltip = stringAdapter2.read(jsonReader);
                        continue;
                    // "c" fills caption, the eighth constructor argument, through the same shared
                    // String adapter.
                    case "c":
                        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter3;
                        }
                        caption = stringAdapter3.read(jsonReader);
                        continue;
                    // "i" fills icon, the ninth constructor argument.
                    case "i":
                        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                        if (stringAdapter4 == null) {
                            stringAdapter4 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter4;
                        }
                        icon = stringAdapter4.read(jsonReader);
                        continue;
                    // "st" fills style, the tenth constructor argument.
                    case "st":
                        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
                        if (stringAdapter5 == null) {
                            stringAdapter5 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter5;
                        }
                        style = stringAdapter5.read(jsonReader);
                        continue;
                    // Unknown keys have their whole value skipped, nested objects and arrays
                    // included, so extra server fields do not break parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Argument order must match the constructor's parameter list exactly, because several
            // neighbouring parameters are Strings and a swap would compile without error.
            return new AutoValue_InstallsButtonView_ButtonInstalls(atom, id, events, target, flags, options, tooltip, caption, icon, style);
        }

    }
}
