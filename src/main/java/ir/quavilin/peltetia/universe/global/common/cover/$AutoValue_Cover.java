/*
 * Adds a Gson TypeAdapter that turns a Cover into a JSON object and back. write emits every key in
 * a fixed order under short names only. read starts each field from the adapter's own defaults,
 * overwrites them from whichever known keys appear, skips unknown keys and JSON nulls, and builds
 * an AutoValue_Cover at the end. Nested values go through adapters fetched lazily from the Gson
 * instance and cached in volatile fields. flags starts null unless setDefaultFlags supplies a
 * default before reading.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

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

import com.peltetia.lib.universe.image.Dimension;

import java.io.IOException;
import java.util.List;

/**
 * Only forwards all twelve values to $$AutoValue_Cover, whose constructor performs the null
 * checks.
 */
abstract class $AutoValue_Cover extends $$AutoValue_Cover {

    $AutoValue_Cover(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url,
            Dimension dimension,
            String backColor,
            String text,
            String textColor,
            boolean asVideo) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                url,
                dimension,
                backColor,
                text,
                textColor,
                asVideo);
    }

    /**
     * The same adapter can serve repeated reads because read keeps its progress in locals. Only
     * the default fields and the cached nested adapters live on the instance.
     */
    public static final class CoverTypeAdapter extends TypeAdapter<Cover> {

        /**
         * These are the defaults that each read starts from. Only flags can change, through
         * setDefaultFlags; the other fields keep these initial values.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String url = null;
        private Dimension dimension = null;
        private String backColor = null;
        private String text = null;
        private String textColor = null;
        private boolean asVideo = false;
        /**
         * All nested lookups go through this Gson, so whatever adapters it has for Atom, Element,
         * Flags, Dimension and the lists are the ones used.
         */
        private final Gson gson;
        /**
         * Each adapter is filled on first use and reused afterwards. The fields are volatile so
         * that a value stored by one thread is seen by others. One string adapter serves id, url,
         * background color, text and text color.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Dimension> dimensionAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;

        public CoverTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so it can be chained after the constructor, e.g. new
         * CoverTypeAdapter(gson).setDefaultFlags(f). It affects only reading, and it applies to
         * every later read on this adapter.
         */
        public CoverTypeAdapter setDefaultFlags(Flags defFlags) {
            this.flags = defFlags;
            return this;
        }

        @Override
        public void write(JsonWriter out, Cover value) throws IOException {
            // A null cover becomes a JSON null instead of an object.
            if (value == null) {
                out.nullValue();
                return;
            }
            // Keys are written in declaration order under short names only. For a null field, the
            // name is followed by nullValue; whether the key then appears depends on the writer's
            // serialize-nulls setting.
            out.beginObject();
            out.name("e_a");
            if (value.getAtom() == null) {
                out.nullValue();
            } else {
                // The volatile field is read once into a local; if it is unset, the adapter is
                // fetched from Gson and stored. Two threads racing here may both fetch, and
                // whichever store happens last is kept.
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                }
                atomAdapter.write(out, value.getAtom());
            }
            out.name("e_i");
            if (value.getId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getId());
            }
            out.name("e_e");
            if (value.getEvents() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // getParameterized builds the List<Event> type at run time and yields an
                    // untyped token, so the adapter has to be cast back to the list type.
                    this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(out, value.getEvents());
            }
            out.name("e_t");
            if (value.getTarget() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                }
                elementAdapter.write(out, value.getTarget());
            }
            out.name("e_f");
            if (value.getFlags() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                }
                flagsAdapter.write(out, value.getFlags());
            }
            out.name("e_o");
            if (value.getOptions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(out, value.getOptions());
            }
            out.name("u");
            if (value.getUrl() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getUrl());
            }
            out.name("d");
            if (value.getDimension() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
                if (dimensionAdapter == null) {
                    this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
                }
                dimensionAdapter.write(out, value.getDimension());
            }
            out.name("bc");
            if (value.getBackColor() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getBackColor());
            }
            out.name("tt");
            if (value.getText() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getText());
            }
            out.name("tc");
            if (value.getTextColor() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getTextColor());
            }
            out.name("v");
            // asVideo is a primitive, so it has no null branch. It is boxed to Boolean for the
            // adapter and is always written as true or false.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            booleanAdapter.write(out, value.isAsVideo());
            out.endObject();
        }

        @Override
        public Cover read(JsonReader in) throws IOException {
            // A JSON null where the object should be yields a null Cover instead of an error.
            JsonToken jsonToken = in.peek();
            if (jsonToken == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Copying the defaults into locals keeps this read from changing the adapter's fields,
            // so a value from one document never leaks into the next. For example, with default
            // flags F and JSON that lacks e_f, tempFlags stays F.
            Atom tempAtom = this.atom;
            String tempId = this.id;
            List<Event> tempEvents = this.events;
            Element tempTarget = this.target;
            Flags tempFlags = this.flags;
            List<Element> tempOptions = this.options;
            String tempUrl = this.url;
            Dimension tempDimension = this.dimension;
            String tempBackColor = this.backColor;
            String tempText = this.text;
            String tempTextColor = this.textColor;
            boolean tempAsVideo = this.asVideo;
            // If a key appears twice, the later value overwrites the earlier one.
            while (in.hasNext()) {
                String _name = in.nextName();
                // A JSON null is consumed and ignored, so the field keeps its default. For
                // example, "e_f": null leaves the default flags in place rather than setting them
                // to null.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    // Falls through, so the short key and its long alternate are handled by the
                    // same block.
                    case "e_a":

                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                        }
                        tempAtom = atomAdapter.read(in);
                        // continue moves on to the next key of the object, past the rest of the
                        // switch.
                        continue;
                    }

                    case "e_i":

                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        tempId = stringAdapter.read(in);
                        continue;
                    }

                    case "e_e":

                    case "events": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        tempEvents = eventsAdapter.read(in);
                        continue;
                    }

                    case "e_t":

                    case "target": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                        }
                        tempTarget = elementAdapter.read(in);
                        continue;
                    }

                    case "e_f":

                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        tempFlags = flagsAdapter.read(in);
                        continue;
                    }

                    case "e_o":

                    case "options": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        tempOptions = optionsAdapter.read(in);
                        continue;
                    }

                    // From here on only the short key is recognized; a long name such as "url"
                    // reaches default and is skipped.
                    case "u": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        tempUrl = stringAdapter.read(in);
                        continue;
                    }

                    case "d": {
                        TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
                        if (dimensionAdapter == null) {
                            this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
                        }
                        tempDimension = dimensionAdapter.read(in);
                        continue;
                    }

                    case "bc": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        tempBackColor = stringAdapter.read(in);
                        continue;
                    }

                    case "tt": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        tempText = stringAdapter.read(in);
                        continue;
                    }

                    case "tc": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        tempTextColor = stringAdapter.read(in);
                        continue;
                    }

                    case "v": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        // Unboxing cannot meet null here because JSON nulls were already skipped
                        // above.
                        tempAsVideo = booleanAdapter.read(in);
                        continue;
                    }

                    // An unknown key has its whole value skipped, nested objects included, so
                    // extra fields in the JSON do not break parsing.
                    default:
                        in.skipValue();
                }
            }
            // Consumes the closing brace before building the result, leaving the reader just after
            // this object.
            in.endObject();
            // Built from the locals whether or not each key was present, so absent keys come out
            // as the adapter's defaults.
            return new AutoValue_Cover(
                    tempAtom,
                    tempId,
                    tempEvents,
                    tempTarget,
                    tempFlags,
                    tempOptions,
                    tempUrl,
                    tempDimension,
                    tempBackColor,
                    tempText,
                    tempTextColor,
                    tempAsVideo);
        }

    }

}
