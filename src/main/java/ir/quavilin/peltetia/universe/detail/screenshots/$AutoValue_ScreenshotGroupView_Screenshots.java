/*
 * Converts ScreenshotGroupView.Screenshots to and from JSON with Gson's streaming API. The nested
 * ScreenshotsTypeAdapter writes every property under one fixed key and reads either the short or
 * the long key. It asks Gson for each field's delegate adapter on first use and caches it.
 * Defaults for atom and flags can be set on the adapter, and read starts each object from them, so
 * a document that omits or nulls those keys still gets them. The enclosing class only forwards its
 * constructor arguments to its superclass.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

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

abstract class $AutoValue_ScreenshotGroupView_Screenshots extends $$AutoValue_ScreenshotGroupView_Screenshots {

    /**
     * Passes all seven values to the superclass constructor, which throws on a null atom, flags or
     * screenshots.
     */
    $AutoValue_ScreenshotGroupView_Screenshots(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final List<ScreenshotView.Screenshot> screenshots) {
        super(atom, id, events, target, flags, options, screenshots);
    }

    /**
     * One instance can serve many reads and writes. The cached delegate adapters are volatile, so
     * a thread sees an adapter stored by another, and a race only means Gson is asked for the same
     * adapter twice.
     */
    public static final class ScreenshotsTypeAdapter extends TypeAdapter<ScreenshotGroupView.Screenshots> {

        private final Gson gson;
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<List<ScreenshotView.Screenshot>> screenshotsAdapter;
        /**
         * These are defaults that read copies at the start of each object. The setters change them
         * for every later read, and write never uses them. id, events, target, options and
         * screenshots have no setter, so they stay null here.
         */
        private Atom atom = null;

        private String id = null;

        private List<Event> events = null;

        private Element target = null;

        private Flags flags = null;

        private List<Element> options = null;

        private List<ScreenshotView.Screenshot> screenshots = null;

        public ScreenshotsTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this, so setAtom and setDefaultFlags can be chained right after construction.
         */
        public ScreenshotsTypeAdapter setAtom(Atom atom) {
            this.atom = atom;
            return this;
        }

        public ScreenshotsTypeAdapter setDefaultFlags(Flags flags) {
            this.flags = flags;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, ScreenshotGroupView.Screenshots object) throws IOException {
            // A null value becomes a JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are written in a fixed order and always in short form, so a value read from the
            // long names is written back with the short ones.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local, asks Gson only when nothing is
                // cached yet, and then stores the result for later calls; every field below
                // repeats this pattern.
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
                TypeAdapter<String> idAdapter = this.idAdapter;
                if (idAdapter == null) {
                    idAdapter = gson.getAdapter(String.class);
                    this.idAdapter = idAdapter;
                }
                idAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // TypeToken.getParameterized builds the List<Event> type so that Gson picks an
                    // adapter aware of the element type; this unchecked cast is why the method
                    // suppresses warnings.
                    eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = eventsAdapter;
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    targetAdapter = gson.getAdapter(Element.class);
                    this.targetAdapter = targetAdapter;
                }
                targetAdapter.write(jsonWriter, object.getTarget());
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
            // screenshots has only this one key, which matches the read side below.
            jsonWriter.name("screenshots");
            if (object.screenshots() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<ScreenshotView.Screenshot>> screenshotsAdapter = this.screenshotsAdapter;
                if (screenshotsAdapter == null) {
                    screenshotsAdapter = (TypeAdapter<List<ScreenshotView.Screenshot>>) gson.getAdapter(TypeToken.getParameterized(List.class, ScreenshotView.Screenshot.class));
                    this.screenshotsAdapter = screenshotsAdapter;
                }
                screenshotsAdapter.write(jsonWriter, object.screenshots());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public ScreenshotGroupView.Screenshots read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields null without reading any further.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the adapter's defaults, so only keys present in this object
            // override them. A later duplicate key overwrites an earlier one, so
            // {"e_a":A,"atom":B} ends with B.
            Atom _atom = this.atom;
            String _id = this.id;
            List<Event> _events = this.events;
            Element _target = this.target;
            Flags _flags = this.flags;
            List<Element> _options = this.options;
            List<ScreenshotView.Screenshot> _screenshots = this.screenshots;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so it keeps the default instead of
                // clearing it: after setDefaultFlags(F), {"e_f":null} still reads flags F.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // For the six Element properties, the short key and the long key both land in the
                // same local.
                switch (_name) {
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        _atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> idAdapter = this.idAdapter;
                        if (idAdapter == null) {
                            idAdapter = gson.getAdapter(String.class);
                            this.idAdapter = idAdapter;
                        }
                        _id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        _events = eventsAdapter.read(jsonReader);
                        break;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> targetAdapter = this.targetAdapter;
                        if (targetAdapter == null) {
                            targetAdapter = gson.getAdapter(Element.class);
                            this.targetAdapter = targetAdapter;
                        }
                        _target = targetAdapter.read(jsonReader);
                        break;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        _flags = flagsAdapter.read(jsonReader);
                        break;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        _options = optionsAdapter.read(jsonReader);
                        break;
                    }
                    case "screenshots": {
                        TypeAdapter<List<ScreenshotView.Screenshot>> screenshotsAdapter = this.screenshotsAdapter;
                        if (screenshotsAdapter == null) {
                            screenshotsAdapter = (TypeAdapter<List<ScreenshotView.Screenshot>>) gson.getAdapter(TypeToken.getParameterized(List.class, ScreenshotView.Screenshot.class));
                            this.screenshotsAdapter = screenshotsAdapter;
                        }
                        _screenshots = screenshotsAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped whole, including nested objects and arrays, so
                    // extra fields in the JSON do not stop reading.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The values go on as read, with no check here. With no screenshots key, for instance,
            // _screenshots is still null when it is passed on.
            return new AutoValue_ScreenshotGroupView_Screenshots(_atom, _id, _events, _target, _flags, _options, _screenshots);
        }
    }
}
