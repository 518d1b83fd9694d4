/*
 * Converts a ratings action button to and from a flat JSON object through Gson. Writing emits the
 * six shared element fields under short keys, then tooltip-style text and color strings, a float
 * rating and two further strings. Absent object values are written as explicit nulls, while the
 * rating is written on every call. Reading starts from per-adapter defaults and overwrites them
 * with each non-null value found. Shared element fields accept long or short keys, the rest only
 * short keys. Unknown keys are skipped before the value class is constructed.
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
 * Adds no behaviour; the constructor passes its eleven arguments, including the primitive float
 * rating, straight to the superclass in the same order.
 */
abstract class $AutoValue_RatesButtonView_Rates extends $$AutoValue_RatesButtonView_Rates {
    $AutoValue_RatesButtonView_Rates(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String tooltip, String caption, float rating, String rateCount, String barCount) {
        super(atom, id, events, target, flags, options, tooltip, caption, rating, rateCount, barCount);
    }

    /**
     * Adapter for RatesButtonView.Rates; each instance has its own cached delegates and its own
     * read defaults, with flags the only default that callers can change.
     */
    public static final class RatesButtonGsonAdapter extends TypeAdapter<RatesButtonView.Rates> {
        private final Gson gson;
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * Float delegate used for the rating in both directions; like the others it is fetched
         * from Gson on first use and then reused.
         */
        private volatile TypeAdapter<Float> floatAdapter;

        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private String tooltip = null;
        private String caption = null;
        /**
         * Default rating is 0, so a JSON object with no "r" key, or with "r": null, reads back
         * with a rating of 0.
         */
        private float rating = 0;
        private String rateCount = null;
        private String barCount = null;

        public RatesButtonGsonAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the flags that read() falls back to when "flags"/"e_f" is missing or null; returns
         * this for chaining and leaves write() untouched.
         */
        public RatesButtonGsonAdapter setDefaultFlags(Flags defaultFlags) {
            this.flags = defaultFlags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RatesButtonView.Rates object) throws IOException {
            // A null Rates is written as a JSON null literal, which read() maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Only short keys are written for the shared element fields; read() also accepts their
            // long names, so both forms round-trip.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Read the cached adapter into a local so the check and the use see one reference;
                // on a miss it is fetched and stored for later calls.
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
                    // Generic list delegates come from a parameterized TypeToken and need an
                    // unchecked cast to the typed adapter.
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
            jsonWriter.name("tt");
            // "tt" and "c" are filled from getText and getColor; read() puts them into the seventh
            // and eighth constructor arguments.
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
            // Unlike the other fields, the rating has no null check before writing, so "r" always
            // carries a value from getRate passed to the Float delegate.
            jsonWriter.name("r");
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
                floatAdapter = gson.getAdapter(Float.class);
                this.floatAdapter = floatAdapter;
            }
            floatAdapter.write(jsonWriter, object.getRate());
            jsonWriter.name("rc");
            // "rc" holds getRateCount and "bc" holds getRateBackColor; read() places them in the
            // tenth and eleventh constructor arguments.
            if (object.getRateCount() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getRateCount());
            }
            jsonWriter.name("bc");
            if (object.getRateBackColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getRateBackColor());
            }
            // All eleven keys are always written, so a round trip only falls back to adapter
            // defaults where a value was written as null.
            jsonWriter.endObject();
        }

        @Override
        public RatesButtonView.Rates read(JsonReader jsonReader) throws IOException {
            // Consumes a top-level JSON null and returns null without touching the default fields.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Each local starts from the adapter default, so missing keys keep it; e.g. an empty
            // object {} yields null strings, rating 0 and the flags set through setDefaultFlags.
            Atom atom = this.atom;
            String id = this.id;
            List<Event> events = this.events;
            Element target = this.target;
            Flags flags = this.flags;
            List<Element> options = this.options;
            String tooltip = this.tooltip;
            String caption = this.caption;
            float rating = this.rating;
            String rateCount = this.rateCount;
            String barCount = this.barCount;

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON null values are consumed and skipped here, which also keeps a null from
                // ever reaching the float unboxing in the "r" branch below.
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
                        // continue goes on to the next key; when both a long and a short form of a
                        // key appear, the later one overwrites the earlier.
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
                    // Text and color keys have no long alias; "tt" fills tooltip and "c" fills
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
                    // The Float read result is unboxed into the primitive rating; since nulls were
                    // skipped above, the delegate sees a non-null token here.
                    case "r":
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            floatAdapter = gson.getAdapter(Float.class);
                            this.floatAdapter = floatAdapter;
                        }
                        rating = floatAdapter.read(jsonReader);
                        continue;
                    // "rc" fills rateCount and "bc" fills barCount; any other spelling of these
                    // keys falls through to the default branch and is discarded.
                    case "rc":
                        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
                        if (stringAdapter5 == null) {
                            stringAdapter5 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter5;
                        }
                        rateCount = stringAdapter5.read(jsonReader);
                        continue;
                    case "bc":
                        TypeAdapter<String> stringAdapter6 = this.stringAdapter;
                        if (stringAdapter6 == null) {
                            stringAdapter6 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter6;
                        }
                        barCount = stringAdapter6.read(jsonReader);
                        continue;
                    // Unrecognised keys skip their whole value, including nested structures, and
                    // leave all fields as they were.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Arguments follow the constructor order; the rating sits between caption and
            // rateCount, so its position separates the two groups of String arguments.
            return new AutoValue_RatesButtonView_Rates(atom, id, events, target, flags, options, tooltip, caption, rating, rateCount, barCount);
        }

    }
}
