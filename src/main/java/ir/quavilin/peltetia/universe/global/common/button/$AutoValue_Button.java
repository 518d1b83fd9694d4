/*
 * Converts Buttons to and from JSON objects for Gson. write emits all ten properties under short
 * keys in a fixed order and writes JSON null for absent values. read starts from the adapter's
 * default values, overwrites them with whatever keys appear, and builds an AutoValue_Button.
 * Adapters for the field types are fetched from the Gson instance on first use and cached in
 * volatile fields that both directions share. The defaults are instance state of the adapter, so
 * every read through one adapter starts from the same defaults; only flags can be set, through
 * setDefaultFlags.
 */
package ir.quavilin.peltetia.universe.global.common.button;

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
 * Adds nothing to $$AutoValue_Button except a pass-through constructor and the nested type
 * adapter.
 */
abstract class $AutoValue_Button extends $$AutoValue_Button {

    $AutoValue_Button(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Image.Basic icon,
            String backColor,
            String text,
            String textColor) {
        super(atom, id, events, target, flags, options, icon, backColor, text, textColor);
    }

    /**
     * Each instance is tied to one Gson and carries its own defaults and adapter cache;
     * Button.typeAdapter creates a fresh one for each call.
     */
    public static final class ButtonTypeAdapter extends TypeAdapter<Button> {

        /**
         * Source of the field adapters; each lookup happens lazily on first use rather than in the
         * constructor.
         */
        private final Gson gson;

        /**
         * Cached field adapters, null until first needed. Each use reads the field once into a
         * local, checks it, and stores a freshly fetched adapter if it is empty, so the check and
         * the call see the same reference. A single stringAdapter serves id, backColor, text and
         * textColor.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Image.Basic> iconAdapter;

        /**
         * Starting values for read. All stay null except flags, which setDefaultFlags may set;
         * read copies them into locals, so parsing never changes them.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private Image.Basic icon = null;
        private String backColor = null;
        private String text = null;
        private String textColor = null;

        public ButtonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so the call can be chained. The flags given become the value that read uses
         * whenever the JSON has no flags key, or has one with a null value.
         */
        public ButtonTypeAdapter setDefaultFlags(Flags flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public void write(JsonWriter out, Button object) throws IOException {
            // A null Button is written as a bare JSON null rather than as an empty object.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Each property is written under its key even when absent, as an explicit null, so
            // every written object has all ten keys in this order.
            out.name("e_a");
            if (object.getAtom() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Atom> adapter = atomAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(Atom.class);
                    atomAdapter = adapter;
                }
                adapter.write(out, object.getAtom());
            }
            out.name("e_i");
            if (object.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(out, object.getId());
            }
            out.name("e_e");
            if (object.getEvents() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Event>> adapter = eventsAdapter;
                if (adapter == null) {
                    // getParameterized yields a TypeToken with an unknown type argument, so the
                    // adapter has to be cast to the List<Event> form; the options list below needs
                    // the same cast.
                    adapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    eventsAdapter = adapter;
                }
                adapter.write(out, object.getEvents());
            }
            out.name("e_t");
            if (object.getTarget() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Element> adapter = targetAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(Element.class);
                    targetAdapter = adapter;
                }
                adapter.write(out, object.getTarget());
            }
            out.name("e_f");
            if (object.getFlags() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Flags> adapter = flagsAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(Flags.class);
                    flagsAdapter = adapter;
                }
                adapter.write(out, object.getFlags());
            }
            out.name("e_o");
            if (object.getOptions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Element>> adapter = optionsAdapter;
                if (adapter == null) {
                    adapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    optionsAdapter = adapter;
                }
                adapter.write(out, object.getOptions());
            }
            out.name("i");
            if (object.icon() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Image.Basic> adapter = iconAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(Image.Basic.class);
                    iconAdapter = adapter;
                }
                adapter.write(out, object.icon());
            }
            out.name("bc");
            if (object.backColor() == null) {
                out.nullValue();
            } else {
                // Shares the string adapter cached for id, so whichever string field is written
                // first fills the cache for the rest.
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(out, object.backColor());
            }
            out.name("tt");
            if (object.text() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(out, object.text());
            }
            out.name("tc");
            if (object.textColor() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(out, object.textColor());
            }
            out.endObject();
        }

        @Override
        public Button read(JsonReader in) throws IOException {
            // A JSON null in place of the object is consumed and yields a null Button.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // initialize with default values
            Atom localAtom = atom;
            String localId = id;
            List<Event> localEvents = events;
            Element localTarget = target;
            Flags localFlags = flags;
            List<Element> localOptions = options;
            Image.Basic localIcon = icon;
            String localBackColor = backColor;
            String localText = text;
            String localTextColor = textColor;
            while (in.hasNext()) {
                String name = in.nextName();
                // An explicit JSON null is consumed and skipped, which leaves the default in place
                // rather than clearing it. For example, {"e_f": null} still yields the flags set
                // through setDefaultFlags.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    // The short key and the long name fill the same local, and the later key wins:
                    // {"e_a": x, "atom": y} reads y.
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        localAtom = atomAdapter.read(in);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        localId = stringAdapter.read(in);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        localEvents = eventsAdapter.read(in);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            targetAdapter = gson.getAdapter(Element.class);
                            this.targetAdapter = targetAdapter;
                        }
                        localTarget = targetAdapter.read(in);
                        continue;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        localFlags = flagsAdapter.read(in);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        localOptions = optionsAdapter.read(in);
                        continue;
                    }
                    // The four Button properties accept only their short key; a key such as "text"
                    // falls through to default and is skipped.
                    case "i": {
                        TypeAdapter<Image.Basic> iconAdapter = this.iconAdapter;
                        if (iconAdapter == null) {
                            iconAdapter = gson.getAdapter(Image.Basic.class);
                            this.iconAdapter = iconAdapter;
                        }
                        localIcon = iconAdapter.read(in);
                        continue;
                    }
                    case "bc": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        localBackColor = stringAdapter.read(in);
                        continue;
                    }
                    case "tt": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        localText = stringAdapter.read(in);
                        continue;
                    }
                    case "tc": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        localTextColor = stringAdapter.read(in);
                        continue;
                    }
                    default:
                        // Unknown keys are skipped whole, nested objects and arrays included, so
                        // extra fields in the JSON do not break parsing.
                        in.skipValue();
                        continue;
                }
            }
            in.endObject();
            // The collected locals, with defaults for anything absent, go straight to
            // AutoValue_Button in constructor order.
            return new AutoValue_Button(localAtom, localId, localEvents, localTarget, localFlags, localOptions, localIcon, localBackColor, localText, localTextColor);
        }

    }

}
