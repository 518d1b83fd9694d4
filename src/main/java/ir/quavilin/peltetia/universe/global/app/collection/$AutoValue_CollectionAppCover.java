/*
 * Provides a Gson TypeAdapter that turns a CollectionAppCover into a JSON object and back.
 * $AutoValue_CollectionAppCover only forwards its fourteen constructor arguments upward, so the
 * null checks on atom and flags happen in its superclass. The nested adapter's write emits every
 * field under its short key in a fixed order. Its read starts from per-field defaults, overwrites
 * them with each recognised key and then builds an AutoValue_CollectionAppCover. Both directions
 * share one set of cached nested adapters, each fetched from the Gson instance the first time a
 * field of that type is met.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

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

import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_CollectionAppCover extends $$AutoValue_CollectionAppCover {

    /**
     * Passes all fourteen values to the superclass in declaration order; a null atom or flags
     * fails there with a NullPointerException.
     */
    $AutoValue_CollectionAppCover(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<AppElement.Basic> apps,
            String cover,
            String backColor,
            boolean showHeader,
            String text,
            String textColor,
            boolean hideApp) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                header,
                apps,
                cover,
                backColor,
                showHeader,
                text,
                textColor,
                hideApp);
    }

    /** Reads and writes CollectionAppCover with its short JSON keys; adapters are looked up lazily. */
    public static final class CollectionAppCoverTypeAdapter extends TypeAdapter<CollectionAppCover> {

        /**
         * Each cached adapter starts null and is filled on first use by read or write. volatile
         * makes a stored adapter visible to other threads. If two threads race, both fetch an
         * adapter, the later store replaces the earlier one, and each thread uses the one it
         * fetched.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * Shared by the five String fields: id, cover, backColor, text and textColor.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Header> headerAdapter;
        private volatile TypeAdapter<List<AppElement.Basic>> appsAdapter;
        /**
         * Shared by the two boolean fields, written under sh and ha.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;
        /**
         * The Gson instance from which every nested adapter is fetched.
         */
        private final Gson gson;
        /**
         * Starting values for read: a key that is absent, or that holds JSON null, leaves its
         * field at these values. Only defaultFlags has a setter, so the rest stay null or false. A
         * payload without an atom therefore reaches the constructor with null and fails with Null
         * atom.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Header defaultHeader = null;
        private List<AppElement.Basic> defaultApps = null;
        private String defaultImageUrl = null;
        private String defaultBackgroundColor = null;
        /**
         * The cast on false has no effect; both boolean defaults are false.
         */
        private boolean defaultIsShown = (boolean) false;
        private String defaultTitle = null;
        private String defaultTitleColor = null;
        private boolean defaultHasAction = (boolean) false;

        /**
         * Only keeps the Gson instance; no nested adapter is looked up until read or write first
         * needs one.
         */
        public CollectionAppCoverTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the flags used when the JSON has no e_f or flags key, or has null there. Without a
         * non-null default, such input makes read throw a NullPointerException with Null flags.
         * Returns this for chaining; a read that has already begun keeps the value it copied at
         * its start.
         */
        public CollectionAppCoverTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        /**
         * A null object becomes a JSON null. Otherwise it writes one object with fourteen names in
         * a fixed order, always under the short keys, so the long alternates that read accepts are
         * never produced.
         */
        @Override
        public void write(JsonWriter jsonWriter, CollectionAppCover object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // A null reference is written with nullValue instead of going through a nested
            // adapter; the same pattern repeats for every reference field below.
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local, stores a freshly fetched adapter
                // back only when the field was empty, and then works with the local.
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
                    // TypeToken.getParameterized builds the type List<Event> at runtime. The cast
                    // is unchecked because getAdapter returns an adapter typed by a wildcard. The
                    // list's elements go through whatever adapter Gson holds for Event.
                    this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> targetAdapter = this.targetAdapter;
                if (targetAdapter == null) {
                    this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
                }
                targetAdapter.write(jsonWriter, object.getTarget());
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
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // From h onward, the keys have no long alternates in read either.
            jsonWriter.name("h");
            if (object.getHeader() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Header> headerAdapter = this.headerAdapter;
                if (headerAdapter == null) {
                    this.headerAdapter = headerAdapter = gson.getAdapter(Header.class);
                }
                headerAdapter.write(jsonWriter, object.getHeader());
            }
            jsonWriter.name("as");
            if (object.getApps() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<AppElement.Basic>> appsAdapter = this.appsAdapter;
                if (appsAdapter == null) {
                    this.appsAdapter = appsAdapter = (TypeAdapter<List<AppElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(List.class, AppElement.Basic.class));
                }
                appsAdapter.write(jsonWriter, object.getApps());
            }
            jsonWriter.name("c");
            if (object.getImageUrl() == null) {
                jsonWriter.nullValue();
            } else {
                // Each String field reuses the one stringAdapter cache, so whichever of them is
                // written first does the lookup.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getImageUrl());
            }
            jsonWriter.name("bc");
            if (object.getBackgroundColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getBackgroundColor());
            }
            jsonWriter.name("sh");
            // Booleans are primitive, so there is no null check and the value is always written;
            // isShown is boxed to Boolean for the adapter.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            booleanAdapter.write(jsonWriter, object.isShown());
            jsonWriter.name("t");
            if (object.getTitle() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getTitle());
            }
            jsonWriter.name("tc");
            if (object.getTitleColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getTitleColor());
            }
            jsonWriter.name("ha");
            // Named differently because booleanAdapter is already declared at method scope above;
            // it still reads and fills the same cached field.
            TypeAdapter<Boolean> booleanAdapter_ha = this.booleanAdapter;
            if (booleanAdapter_ha == null) {
                this.booleanAdapter = booleanAdapter_ha = gson.getAdapter(Boolean.class);
            }
            booleanAdapter_ha.write(jsonWriter, object.hasAction());
            jsonWriter.endObject();
        }

        /**
         * A JSON null yields null. Anything else must be an object, and beginObject throws on any
         * other token.
         */
        @Override
        public CollectionAppCover read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default, so a key missing from the payload keeps that
            // default instead of failing here.
            Atom __field_atom = this.defaultAtom;
            String __field_id = this.defaultId;
            List<Event> __field_events = this.defaultEvents;
            Element __field_target = this.defaultTarget;
            Flags __field_flags = this.defaultFlags;
            List<Element> __field_options = this.defaultOptions;
            Header __field_header = this.defaultHeader;
            List<AppElement.Basic> __field_apps = this.defaultApps;
            String __field_cover = this.defaultImageUrl;
            String __field_backColor = this.defaultBackgroundColor;
            boolean __field_showHeader = this.defaultIsShown;
            String __field_text = this.defaultTitle;
            String __field_textColor = this.defaultTitleColor;
            boolean __field_hideApp = this.defaultHasAction;
            // Keys may come in any order. A key that appears twice, or in both its short and long
            // form such as e_i and id, keeps the last value read.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit JSON null is consumed and ignored for every key, leaving the field
                // with whatever value it already held. So "t": null keeps defaultTitle, and "sh":
                // null leaves the boolean at false rather than unboxing null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The first six fields accept their short key or their plain field name; the rest
                // accept only their short key. A key named text or title, for example, falls
                // through to default and is skipped.
                switch (_name) {
                    case "e_a":
                    case "atom":
                        {
                            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                            if (atomAdapter == null) {
                                this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                            }
                            __field_atom = atomAdapter.read(jsonReader);
                            continue;
                        }
                    case "e_i":
                    case "id":
                        {
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                            }
                            __field_id = stringAdapter.read(jsonReader);
                            continue;
                        }
                    case "e_e":
                    case "events":
                        {
                            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                            if (eventsAdapter == null) {
                                this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            }
                            __field_events = eventsAdapter.read(jsonReader);
                            continue;
                        }
                    case "e_t":
                    case "target":
                        {
                            TypeAdapter<Element> targetAdapter = this.targetAdapter;
                            if (targetAdapter == null) {
                                this.targetAdapter = targetAdapter = gson.getAdapter(Element.class);
                            }
                            __field_target = targetAdapter.read(jsonReader);
                            continue;
                        }
                    case "e_f":
                    case "flags":
                        {
                            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                            if (flagsAdapter == null) {
                                this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                            }
                            __field_flags = flagsAdapter.read(jsonReader);
                            continue;
                        }
                    case "e_o":
                    case "options":
                        {
                            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                            if (optionsAdapter == null) {
                                this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            }
                            __field_options = optionsAdapter.read(jsonReader);
                            continue;
                        }
                    case "h":
                        {
                            TypeAdapter<Header> headerAdapter = this.headerAdapter;
                            if (headerAdapter == null) {
                                this.headerAdapter = headerAdapter = gson.getAdapter(Header.class);
                            }
                            __field_header = headerAdapter.read(jsonReader);
                            continue;
                        }
                    case "as":
                        {
                            TypeAdapter<List<AppElement.Basic>> appsAdapter = this.appsAdapter;
                            if (appsAdapter == null) {
                                this.appsAdapter = appsAdapter = (TypeAdapter<List<AppElement.Basic>>) gson.getAdapter(TypeToken.getParameterized(List.class, AppElement.Basic.class));
                            }
                            __field_apps = appsAdapter.read(jsonReader);
                            continue;
                        }
                    case "c":
                        {
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                            }
                            __field_cover = stringAdapter.read(jsonReader);
                            continue;
                        }
                    case "bc":
                        {
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                            }
                            __field_backColor = stringAdapter.read(jsonReader);
                            continue;
                        }
                    case "sh":
                        {
                            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                            if (booleanAdapter == null) {
                                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                            }
                            // The Boolean result is unboxed into the primitive local; a JSON null
                            // never reaches this point because of the check above.
                            __field_showHeader = booleanAdapter.read(jsonReader);
                            continue;
                        }
                    case "t":
                        {
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                            }
                            __field_text = stringAdapter.read(jsonReader);
                            continue;
                        }
                    case "tc":
                        {
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                            }
                            __field_textColor = stringAdapter.read(jsonReader);
                            continue;
                        }
                    case "ha":
                        {
                            TypeAdapter<Boolean> booleanAdapter_ha = this.booleanAdapter;
                            if (booleanAdapter_ha == null) {
                                this.booleanAdapter = booleanAdapter_ha = gson.getAdapter(Boolean.class);
                            }
                            // The value read under ha lands in __field_hideApp, which the finished
                            // object returns from hasAction.
                            __field_hideApp = booleanAdapter_ha.read(jsonReader);
                            continue;
                        }
                    default:
                        {
                            // Unrecognised keys have their whole value skipped, nested objects and
                            // arrays included, so extra keys in the payload are tolerated.
                            jsonReader.skipValue();
                        }
                }
            }
            // Because the object is closed before construction, a failure from the constructor,
            // such as a missing atom or flags, surfaces only after the whole object has been
            // consumed from the reader.
            jsonReader.endObject();
            // Arguments follow the constructor's parameter order. The locals for cover, backColor,
            // showHeader, text, textColor and hideApp hold the values read under c, bc, sh, t, tc
            // and ha.
            return new AutoValue_CollectionAppCover(
                    __field_atom,
                    __field_id,
                    __field_events,
                    __field_target,
                    __field_flags,
                    __field_options,
                    __field_header,
                    __field_apps,
                    __field_cover,
                    __field_backColor,
                    __field_showHeader,
                    __field_text,
                    __field_textColor,
                    __field_hideApp);
        }

    }

}
