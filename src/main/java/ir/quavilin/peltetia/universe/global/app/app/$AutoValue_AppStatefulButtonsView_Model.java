/*
 * Converts AppStatefulButtonsView.Model values to and from JSON objects with Gson, and supplies a
 * constructor that forwards eight component values to its superclass. ModelTypeAdapter.write emits
 * the six e_-prefixed common keys followed by "app" and "state". It fetches each delegate adapter
 * lazily from Gson and caches it in a volatile field. ModelTypeAdapter.read starts every component
 * at a per-adapter default and replaces it for each recognized key with a non-null value. It skips
 * the rest and builds an AutoValue_AppStatefulButtonsView_Model from the results. Only the flags
 * default can be changed, through setDefaultFlags.
 */
package ir.quavilin.peltetia.universe.global.app.app;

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

import ir.quavilin.peltetia.appr.AppState;

import java.io.IOException;
import java.util.List;

/**
 * Adds no fields or behaviour of its own; it forwards construction and hosts the nested
 * ModelTypeAdapter.
 */
abstract class $AutoValue_AppStatefulButtonsView_Model extends $$AutoValue_AppStatefulButtonsView_Model {

    /**
     * Package-private, so only types in this package can call it. All eight parameters are
     * references, and read passes null for any component that is absent and has no default.
     */
    $AutoValue_AppStatefulButtonsView_Model(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            AppElement app,
            AppState appState) {
        super(atom, id, events, target, flags, options, app, appState);
    }

    /**
     * Handles the model as a JSON object. The nested app is written and read by whatever adapter
     * Gson returns for AppElement, so that adapter alone decides its JSON shape.
     */
    public static final class ModelTypeAdapter extends TypeAdapter<AppStatefulButtonsView.Model> {
        private final Gson gson;
        /**
         * Each cache starts null and is filled on first use by write or read. Because the field is
         * volatile, a stored adapter is visible to other threads. Two threads using it for the
         * first time at once may each fetch an adapter, and the later store replaces the earlier
         * one.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * Only the id component uses this String adapter.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * Resolved for the declared AppElement type rather than AppElement.Basic, so it is
         * whichever adapter Gson returns for AppElement.
         */
        private volatile TypeAdapter<AppElement> appAdapter;
        private volatile TypeAdapter<AppState> appStateAdapter;
        /**
         * Each default fills its component in read when the key is missing or null. All defaults
         * are null unless setDefaultFlags changes defaultFlags.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private AppElement defaultApp = null;
        private AppState defaultAppState = null;

        /**
         * Stores only Gson; each delegate is looked up on first use.
         */
        public ModelTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Changes the flags that read uses when "e_f"/"flags" is missing or null, and returns this
         * for chaining. Only read calls that begin after this call see the new value, because read
         * copies the defaults at its start.
         */
        public ModelTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        /**
         * Writes the keys in a fixed order ending with "app" and "state". A null component goes
         * through nullValue, so the writer's serializeNulls setting decides whether its key
         * appears.
         */
        @Override
        public void write(JsonWriter jsonWriter, AppStatefulButtonsView.Model object) throws IOException {
            // A null model becomes a JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = atomAdapter;
                }
                atomAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // getParameterized returns a wildcard-typed token, so the cast is needed. The
                    // Event element type makes Gson choose the adapter for List<Event>.
                    eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = eventsAdapter;
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = this.gson.getAdapter(Element.class);
                    this.elementAdapter = elementAdapter;
                }
                elementAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    flagsAdapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = flagsAdapter;
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // The nested app is handed whole to the AppElement adapter, which writes its own value
            // at this key.
            jsonWriter.name("app");
            if (object.getApp() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<AppElement> appAdapter = this.appAdapter;
                if (appAdapter == null) {
                    appAdapter = this.gson.getAdapter(AppElement.class);
                    this.appAdapter = appAdapter;
                }
                appAdapter.write(jsonWriter, object.getApp());
            }
            // The component is getAppState, but its key is "state"; read matches the same key.
            jsonWriter.name("state");
            if (object.getAppState() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<AppState> appStateAdapter = this.appStateAdapter;
                if (appStateAdapter == null) {
                    appStateAdapter = this.gson.getAdapter(AppState.class);
                    this.appStateAdapter = appStateAdapter;
                }
                appStateAdapter.write(jsonWriter, object.getAppState());
            }
            jsonWriter.endObject();
        }

        /**
         * Builds a model from one JSON object. For example, {"id":"x","state":null,"extra":[1]}
         * yields id "x". appState keeps its default, "extra" is skipped, and all other components
         * keep their defaults.
         */
        @Override
        public AppStatefulButtonsView.Model read(JsonReader jsonReader) throws IOException {

            // A top-level null is consumed and returns null. Any other token that does not start
            // an object makes beginObject fail.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            AppElement app = this.defaultApp;
            AppState appState = this.defaultAppState;
            // Keys may arrive in any order. A repeated key overwrites the earlier value, so the
            // last one wins.
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();

                // A null value is consumed and skipped, so a default is never replaced by null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (key) {
                    // Each of the six common components accepts its short key and a long alias, so
                    // either "e_i" or "id" fills id.
                    case "e_a":
                    case "atom": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = this.gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = this.gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = this.gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    // "app" and "state" have no alias. For example, an "appState" key reaches the
                    // default case and is skipped.
                    case "app": {
                        TypeAdapter<AppElement> appAdapter = this.appAdapter;
                        if (appAdapter == null) {
                            appAdapter = this.gson.getAdapter(AppElement.class);
                            this.appAdapter = appAdapter;
                        }
                        app = appAdapter.read(jsonReader);
                        continue;
                    }
                    case "state": {
                        TypeAdapter<AppState> appStateAdapter = this.appStateAdapter;
                        if (appStateAdapter == null) {
                            appStateAdapter = this.gson.getAdapter(AppState.class);
                            this.appStateAdapter = appStateAdapter;
                        }
                        appState = appStateAdapter.read(jsonReader);
                        continue;
                    }
                    // For an unknown key, the whole value is skipped, nested structures included,
                    // so extra fields don't stop the read.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, leaving the reader just past this object.
            jsonReader.endObject();
            // The collected values are passed in the same order as this file's constructor
            // parameters, each one read from the input or left at its default.
            return new AutoValue_AppStatefulButtonsView_Model(atom, id, events, target, flags, options, app, appState);
        }
    }

}
