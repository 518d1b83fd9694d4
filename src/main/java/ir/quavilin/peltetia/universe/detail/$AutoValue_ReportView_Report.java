/*
 * Serializes ReportView.Report values to and from JSON through a Gson TypeAdapter, and forwards
 * the nine report components to the parent constructor. write emits keys in a fixed order, using
 * "e_a", "e_i", "e_e", "e_t", "e_f" and "e_o" for the element-level fields and "apr", "app_id" and
 * "version_code" for the rest; a null reference is written as JSON null instead of reaching its
 * delegate. read takes the keys in any order and also accepts "atom", "id", "events", "target",
 * "flags" and "options" in place of the short names. Delegate adapters are fetched lazily from the
 * shared Gson and cached in volatile fields, while plain fields hold the values each read starts
 * from.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ReportView_Report extends $$AutoValue_ReportView_Report {

    $AutoValue_ReportView_Report(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final NetworkElement.Basic appReport,
            final String comment,
            final int versionCode) {
        super(atom, id, events, target, flags, options, appReport, comment, versionCode);
    }

    /**
     * Of its default fields, only flags can be changed, through setDefaultFlags; the others stay
     * at null or 0.
     */
    public static final class ReportTypeAdapter extends TypeAdapter<ReportView.Report> {

        private final Gson gson;
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * One String adapter serves both the "e_i" value and the "app_id" value.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * List types are resolved with TypeToken.getParameterized so that Gson picks the adapter
         * for Event or Element as the entry type.
         */
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> elementsAdapter;
        private volatile TypeAdapter<NetworkElement.Basic> basicAdapter;
        private volatile TypeAdapter<Integer> intAdapter;
        /**
         * The starting values for read: null for every reference and 0 for versionCode.
         */
        private Atom atom = null;
        private String id = null;
        private List<Event> events = null;
        private Element target = null;
        private Flags flags = null;
        private List<Element> options = null;
        private NetworkElement.Basic appReport = null;
        private String comment = null;
        private int versionCode = 0;

        public ReportTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the Flags that read falls back on when the JSON has no "flags"/"e_f" key or a null
         * one, and returns this so calls can be chained. It has to be called before read to take
         * effect, and it then affects every later read on this instance, because read copies the
         * field instead of clearing it.
         */
        public ReportTypeAdapter setDefaultFlags(final Flags flags) {
            this.flags = flags;
            return this;

        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(final JsonWriter jsonWriter, final ReportView.Report object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // A missing atom is written as JSON null instead of being handed to the atom adapter;
            // the same pattern repeats for each reference below.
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
                    // getAdapter with a TypeToken returns a wildcard-typed adapter, so the cast is
                    // unchecked; this is why the method carries @SuppressWarnings.
                    this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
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
                TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
                if (elementsAdapter == null) {
                    this.elementsAdapter = elementsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                elementsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("apr");
            if (object.getAppReport() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<NetworkElement.Basic> basicAdapter = this.basicAdapter;
                if (basicAdapter == null) {
                    this.basicAdapter = basicAdapter = gson.getAdapter(NetworkElement.Basic.class);
                }
                basicAdapter.write(jsonWriter, object.getAppReport());
            }
            jsonWriter.name("app_id");
            if (object.getComment() == null) {
                jsonWriter.nullValue();
            } else {
                // If the id was null, the String adapter may not have been cached yet, so the lazy
                // check is repeated here.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getComment());
            }
            jsonWriter.name("version_code");
            // The int needs no null branch; it is boxed for the Integer adapter.
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCount());
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        @Override
        public ReportView.Report read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the defaults, so flags set through setDefaultFlags survives
            // when the JSON has no flags key. A later key overwrites an earlier one, even across
            // spellings: {"id":"a","e_i":"b"} ends with id "b".
            Atom atom = this.atom;
            String id = this.id;
            List<Event> events = this.events;
            Element target = this.target;
            Flags flags = this.flags;
            List<Element> options = this.options;
            NetworkElement.Basic appReport = this.appReport;
            String comment = this.comment;
            int versionCode = this.versionCode;
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                // A null value is consumed and the default kept, so "e_f": null still yields the
                // default flags rather than null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Element fields are accepted under their long and their short key.
                switch (_name) {
                    case "atom":
                    case "e_a": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                        }
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "id":
                    case "e_i": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        id = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "events":
                    case "e_e": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = eventsAdapter.read(jsonReader);
                        break;
                    }
                    case "target":
                    case "e_t": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                        }
                        target = elementAdapter.read(jsonReader);
                        break;
                    }
                    case "flags":
                    case "e_f": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsAdapter.read(jsonReader);
                        break;
                    }
                    case "options":
                    case "e_o": {
                        TypeAdapter<List<Element>> elementsAdapter = this.elementsAdapter;
                        if (elementsAdapter == null) {
                            this.elementsAdapter = elementsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = elementsAdapter.read(jsonReader);
                        break;
                    }
                    // "apr", "app_id" and "version_code" each have a single spelling; other names
                    // for them fall through to skipValue.
                    case "apr": {
                        TypeAdapter<NetworkElement.Basic> basicAdapter = this.basicAdapter;
                        if (basicAdapter == null) {
                            this.basicAdapter = basicAdapter = gson.getAdapter(NetworkElement.Basic.class);
                        }
                        appReport = basicAdapter.read(jsonReader);
                        break;
                    }
                    case "app_id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        comment = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "version_code": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        // The Integer adapter throws on a non-integer value such as 1.5, and the
                        // exception propagates out of read.
                        versionCode = intAdapter.read(jsonReader);
                        break;
                    }
                    default:
                        // Unknown keys are skipped together with their whole value.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The report keeps the same list instances that the delegate adapters returned.
            return new AutoValue_ReportView_Report(atom, id, events, target, flags, options, appReport, comment, versionCode);
        }
    }
}
