/*
 * Converts AppElement.Basic values to and from JSON objects with Gson, and supplies the
 * constructor that passes all twenty-four component values to its superclass.
 * BasicTypeAdapter.write emits every component under a fixed short key, always in the same order.
 * It hands each value to a delegate adapter that it fetches lazily from the shared Gson instance
 * and caches in a volatile field. BasicTypeAdapter.read starts each component from a per-adapter
 * default and replaces it for each recognized key that has a non-null value. It skips every other
 * key and builds an AutoValue_AppElement_Basic from the collected values. Two chained setters can
 * change the defaults for flags and additional files, and they affect only read calls made after
 * them.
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
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.IOException;
import java.util.List;

/**
 * Adds no fields or behaviour of its own; it only forwards construction and hosts the nested
 * BasicTypeAdapter.
 */
abstract class $AutoValue_AppElement_Basic extends $$AutoValue_AppElement_Basic {

    /**
     * Package-private, so only types in this package can call it. Two of the twenty-four
     * parameters, versionCode and rating, are primitives and can never be null; the other
     * twenty-two are references that read passes as null when their key is absent and no default
     * was set.
     */
    $AutoValue_AppElement_Basic(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String path,
            int versionCode,
            String name,
            String api,
            Image.Basic image,
            Offer offer,
            float rating,
            String status,
            DetailCover.Basic detailCover,
            Developer.Basic developer,
            RemoteFile apk,
            NetworkElement.Basic apkRef,
            NetworkElement.Basic apkDiff,
            Boolean featured,
            RemoteFile patchApk,
            List<RemoteFile> additionalFiles,
            Compatibility compatibility,
            String md5) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                path,
                versionCode,
                name,
                api,
                image,
                offer,
                rating,
                status,
                detailCover,
                developer,
                apk,
                apkRef,
                apkDiff,
                featured,
                patchApk,
                additionalFiles,
                compatibility,
                md5);
    }

    /**
     * Keeps only delegate caches and defaults as state, so one instance can serve any number of
     * read and write calls.
     */
    public static final class BasicTypeAdapter extends TypeAdapter<AppElement.Basic> {
        /**
         * Used only through getAdapter, and only the first time a component type is needed.
         */
        private final Gson gson;
        /**
         * Each delegate cache starts null and is filled on first use by either write or read.
         * Because the field is volatile, an adapter stored by one thread is visible to the others.
         * If two threads use it for the first time at once, each may fetch an adapter, and the
         * later store replaces the earlier one.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * One cache serves all six String components: id, path, name, api, status and md5.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;
        private volatile TypeAdapter<Image.Basic> imageAdapter;
        private volatile TypeAdapter<Offer> offerAdapter;
        private volatile TypeAdapter<Float> floatAdapter;
        /**
         * The three Basic-named caches hold different types: DetailCover.Basic here,
         * Developer.Basic in basicAdapter1, and NetworkElement.Basic in basicAdapter2, which
         * apkRef and apkDiff share.
         */
        private volatile TypeAdapter<DetailCover.Basic> basicAdapter;
        private volatile TypeAdapter<Developer.Basic> basicAdapter1;
        /**
         * One RemoteFile adapter serves both apk and patchApk, and the element type of the
         * additional-files list.
         */
        private volatile TypeAdapter<RemoteFile> remoteFileAdapter;
        private volatile TypeAdapter<NetworkElement.Basic> basicAdapter2;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<List<RemoteFile>> listAdapter;
        private volatile TypeAdapter<Compatibility> compatibilityAdapter;
        /**
         * Each default is the starting value of its component in read and stays in place when the
         * key is absent or its JSON value is null. write never consults the defaults.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private String defaultPath = null;
        /**
         * The primitive defaults are zero, so input with no "v" or "r" key yields versionCode 0
         * and rating 0.0f.
         */
        private int defaultVersionCode = 0;
        private String defaultName = null;
        private String defaultApi = null;
        private Image.Basic defaultImage = null;
        private Offer defaultOffer = null;
        private float defaultRating = 0.0f;
        private String defaultStatus = null;
        private DetailCover.Basic defaultDetailCover = null;
        private Developer.Basic defaultDeveloper = null;
        private RemoteFile defaultApk = null;
        private NetworkElement.Basic defaultApkRef = null;
        private NetworkElement.Basic defaultApkDiff = null;
        private Boolean defaultFeatured = null;
        private RemoteFile defaultPatchApk = null;
        private List<RemoteFile> defaultAdditionalFiles = null;
        private Compatibility defaultCompatibility = null;
        private String defaultMd5 = null;

        /**
         * Stores only the Gson instance; no delegate is resolved until it is first needed.
         */
        public BasicTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the flags that read uses when "e_f"/"flags" is missing or null, and returns this so
         * setters can be chained. Only read calls that begin after this call see the new value,
         * because read copies every default into a local at its start.
         */
        public BasicTypeAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        /**
         * Sets the list that read uses for additional files when "ad" is missing or null, and
         * returns this for chaining. read assigns this reference itself, without copying it, in
         * every such call.
         */
        public BasicTypeAdapter setRemoteFiles(List<RemoteFile> additionalFiles) {
            this.defaultAdditionalFiles = additionalFiles;
            return this;
        }

        /**
         * Writes one JSON object whose keys run in a fixed order from "e_a" to "MD5". A null
         * component is written through nullValue, so whether its key appears in the output depends
         * on the writer's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, AppElement.Basic object) throws IOException {
            // A null value becomes a JSON null rather than an empty object, which read turns back
            // into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The first six keys use an e_ prefix. read also accepts long aliases for these six,
            // but write only ever emits the short form.
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            }
            else {
                // Reading the volatile field once into a local makes the null check and the call
                // use the same adapter; a freshly fetched adapter is stored for later calls.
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
                    // TypeToken.getParameterized returns a wildcard-typed token, so the cast is
                    // needed. Passing Event as the element type makes Gson choose an adapter for
                    // List<Event> rather than for a raw List.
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
                    // The same wildcard cast applies here, with Element as the list's element
                    // type.
                    optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("p");
            if (object.getPath() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getPath());
            }
            // versionCode is an int, so this component has no null branch and is always written;
            // the boxed value goes through Gson's Integer adapter.
            jsonWriter.name("v");
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
                integerAdapter = this.gson.getAdapter(Integer.class);
                this.integerAdapter = integerAdapter;
            }
            integerAdapter.write(jsonWriter, object.getVersionCode());
            jsonWriter.name("n");
            if (object.getName() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getName());
            }
            jsonWriter.name("api");
            if (object.getApi() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getApi());
            }
            jsonWriter.name("i");
            if (object.getImage() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = this.gson.getAdapter(Image.Basic.class);
                    this.imageAdapter = imageAdapter;
                }
                imageAdapter.write(jsonWriter, object.getImage());
            }
            jsonWriter.name("o");
            if (object.getOffer() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Offer> offerAdapter = this.offerAdapter;
                if (offerAdapter == null) {
                    offerAdapter = this.gson.getAdapter(Offer.class);
                    this.offerAdapter = offerAdapter;
                }
                offerAdapter.write(jsonWriter, object.getOffer());
            }
            jsonWriter.name("r");
            // rating is a float and is likewise always written, for example 4.5f as 4.5.
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
                floatAdapter = this.gson.getAdapter(Float.class);
                this.floatAdapter = floatAdapter;
            }
            floatAdapter.write(jsonWriter, object.getRating());
            jsonWriter.name("st");
            if (object.getStatus() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getStatus());
            }
            jsonWriter.name("c");
            if (object.getDetailCover() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<DetailCover.Basic> basicAdapter = this.basicAdapter;
                if (basicAdapter == null) {
                    basicAdapter = this.gson.getAdapter(DetailCover.Basic.class);
                    this.basicAdapter = basicAdapter;
                }
                basicAdapter.write(jsonWriter, object.getDetailCover());
            }
            jsonWriter.name("d");
            if (object.getDeveloper() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Developer.Basic> basicAdapter1 = this.basicAdapter1;
                if (basicAdapter1 == null) {
                    basicAdapter1 = this.gson.getAdapter(Developer.Basic.class);
                    this.basicAdapter1 = basicAdapter1;
                }
                basicAdapter1.write(jsonWriter, object.getDeveloper());
            }
            // apk and, further down, patchApk both use remoteFileAdapter; only their keys "ap" and
            // "pa" tell them apart.
            jsonWriter.name("ap");
            if (object.getApk() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
                if (remoteFileAdapter == null) {
                    remoteFileAdapter = this.gson.getAdapter(RemoteFile.class);
                    this.remoteFileAdapter = remoteFileAdapter;
                }
                remoteFileAdapter.write(jsonWriter, object.getApk());
            }
            // apkRef and apkDiff are both NetworkElement.Basic and so share basicAdapter2; only
            // the keys "apr" and "apd" distinguish them.
            jsonWriter.name("apr");
            if (object.getApkRef() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<NetworkElement.Basic> basicAdapter2 = this.basicAdapter2;
                if (basicAdapter2 == null) {
                    basicAdapter2 = this.gson.getAdapter(NetworkElement.Basic.class);
                    this.basicAdapter2 = basicAdapter2;
                }
                basicAdapter2.write(jsonWriter, object.getApkRef());
            }
            jsonWriter.name("apd");
            if (object.getApkDiff() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<NetworkElement.Basic> basicAdapter2 = this.basicAdapter2;
                if (basicAdapter2 == null) {
                    basicAdapter2 = this.gson.getAdapter(NetworkElement.Basic.class);
                    this.basicAdapter2 = basicAdapter2;
                }
                basicAdapter2.write(jsonWriter, object.getApkDiff());
            }
            // featured is stored under "fapd". As a boxed Boolean, it can be null and then written
            // as JSON null, unlike the two primitives.
            jsonWriter.name("fapd");
            if (object.getFeatured() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    booleanAdapter = this.gson.getAdapter(Boolean.class);
                    this.booleanAdapter = booleanAdapter;
                }
                booleanAdapter.write(jsonWriter, object.getFeatured());
            }
            jsonWriter.name("pa");
            if (object.getPatchApk() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
                if (remoteFileAdapter == null) {
                    remoteFileAdapter = this.gson.getAdapter(RemoteFile.class);
                    this.remoteFileAdapter = remoteFileAdapter;
                }
                remoteFileAdapter.write(jsonWriter, object.getPatchApk());
            }
            jsonWriter.name("ad");
            if (object.getAdditionalFiles() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<List<RemoteFile>> listAdapter = this.listAdapter;
                if (listAdapter == null) {
                    // The cast is needed for the same reason as for the events list; RemoteFile is
                    // the element type.
                    listAdapter = (TypeAdapter<List<RemoteFile>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
                    this.listAdapter = listAdapter;
                }
                listAdapter.write(jsonWriter, object.getAdditionalFiles());
            }
            jsonWriter.name("cp");
            if (object.getCompatibility() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Compatibility> compatibilityAdapter = this.compatibilityAdapter;
                if (compatibilityAdapter == null) {
                    compatibilityAdapter = this.gson.getAdapter(Compatibility.class);
                    this.compatibilityAdapter = compatibilityAdapter;
                }
                compatibilityAdapter.write(jsonWriter, object.getCompatibility());
            }
            // This key is upper case. read's switch matches keys case-sensitively, so only "MD5"
            // round-trips; a lower-case "md5" would fall to the default case and be skipped.
            jsonWriter.name("MD5");
            if (object.getMd5() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getMd5());
            }
            // Every key above is named exactly once, so the written object contains no duplicate
            // keys.
            jsonWriter.endObject();
        }

        /**
         * Builds a value from one JSON object. Each component comes from its key when that key is
         * present with a non-null value, and otherwise from the adapter's default. For example,
         * {"v":7,"n":null,"x":1} gives versionCode 7. name keeps defaultName, "x" is skipped, and
         * every other component keeps its default.
         */
        @Override
        public AppElement.Basic read(JsonReader jsonReader) throws IOException {

            // A top-level null is consumed and returns null. Any other token that does not start
            // an object makes beginObject fail.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Every local starts at its default, so a component missing from the input still has a
            // defined value, such as the flags set through setDefaultFlags.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            String path = this.defaultPath;
            int versionCode = this.defaultVersionCode;
            String name = this.defaultName;
            String api = this.defaultApi;
            Image.Basic image = this.defaultImage;
            Offer offer = this.defaultOffer;
            float rating = this.defaultRating;
            String status = this.defaultStatus;
            DetailCover.Basic detailCover = this.defaultDetailCover;
            Developer.Basic developer = this.defaultDeveloper;
            RemoteFile apk = this.defaultApk;
            NetworkElement.Basic apkRef = this.defaultApkRef;
            NetworkElement.Basic apkDiff = this.defaultApkDiff;
            Boolean featured = this.defaultFeatured;
            RemoteFile patchApk = this.defaultPatchApk;
            List<RemoteFile> additionalFiles = this.defaultAdditionalFiles;
            Compatibility compatibility = this.defaultCompatibility;
            String md5 = this.defaultMd5;
            // Keys may arrive in any order. A key that appears twice is assigned twice, and the
            // last value wins.
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();

                // A null value is consumed here before the switch. It therefore never replaces a
                // default with null, and the int and float cases never unbox a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (key) {
                    // Each of the first six components accepts its short key and a long alias, so
                    // either "e_a" or "atom" fills atom.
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
                    // From here on only the short key is accepted; for example, a "path" key would
                    // reach the default case and be skipped.
                    case "p": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        path = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "v": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = this.gson.getAdapter(Integer.class);
                            this.integerAdapter = integerAdapter;
                        }
                        // The Integer is unboxed into the int local. Null cannot reach this line
                        // because of the check above, and a value the delegate cannot read as an
                        // int fails inside the delegate.
                        versionCode = integerAdapter.read(jsonReader);
                        continue;
                    }
                    case "n": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        name = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "api": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        api = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "i": {
                        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            imageAdapter = this.gson.getAdapter(Image.Basic.class);
                            this.imageAdapter = imageAdapter;
                        }
                        image = imageAdapter.read(jsonReader);
                        continue;
                    }
                    case "o": {
                        TypeAdapter<Offer> offerAdapter = this.offerAdapter;
                        if (offerAdapter == null) {
                            offerAdapter = this.gson.getAdapter(Offer.class);
                            this.offerAdapter = offerAdapter;
                        }
                        offer = offerAdapter.read(jsonReader);
                        continue;
                    }
                    case "r": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            floatAdapter = this.gson.getAdapter(Float.class);
                            this.floatAdapter = floatAdapter;
                        }
                        // Unboxed into the float local; for example, 4.5 in the input is stored as
                        // 4.5f.
                        rating = floatAdapter.read(jsonReader);
                        continue;
                    }
                    case "st": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        status = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "c": {
                        TypeAdapter<DetailCover.Basic> basicAdapter = this.basicAdapter;
                        if (basicAdapter == null) {
                            basicAdapter = this.gson.getAdapter(DetailCover.Basic.class);
                            this.basicAdapter = basicAdapter;
                        }
                        detailCover = basicAdapter.read(jsonReader);
                        continue;
                    }
                    case "d": {
                        TypeAdapter<Developer.Basic> basicAdapter1 = this.basicAdapter1;
                        if (basicAdapter1 == null) {
                            basicAdapter1 = this.gson.getAdapter(Developer.Basic.class);
                            this.basicAdapter1 = basicAdapter1;
                        }
                        developer = basicAdapter1.read(jsonReader);
                        continue;
                    }
                    case "ap": {
                        TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
                        if (remoteFileAdapter == null) {
                            remoteFileAdapter = this.gson.getAdapter(RemoteFile.class);
                            this.remoteFileAdapter = remoteFileAdapter;
                        }
                        apk = remoteFileAdapter.read(jsonReader);
                        continue;
                    }
                    case "apr": {
                        TypeAdapter<NetworkElement.Basic> basicAdapter2 = this.basicAdapter2;
                        if (basicAdapter2 == null) {
                            basicAdapter2 = this.gson.getAdapter(NetworkElement.Basic.class);
                            this.basicAdapter2 = basicAdapter2;
                        }
                        // Uses the same delegate as "apd" below, but stores into apkRef.
                        apkRef = basicAdapter2.read(jsonReader);
                        continue;
                    }
                    case "apd": {
                        TypeAdapter<NetworkElement.Basic> basicAdapter2 = this.basicAdapter2;
                        if (basicAdapter2 == null) {
                            basicAdapter2 = this.gson.getAdapter(NetworkElement.Basic.class);
                            this.basicAdapter2 = basicAdapter2;
                        }
                        // Same delegate as "apr", storing into apkDiff instead.
                        apkDiff = basicAdapter2.read(jsonReader);
                        continue;
                    }
                    case "fapd": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanAdapter;
                        }
                        // A non-null "fapd" overrides defaultFeatured; a null one leaves it in
                        // place.
                        featured = booleanAdapter.read(jsonReader);
                        continue;
                    }
                    case "pa": {
                        TypeAdapter<RemoteFile> remoteFileAdapter = this.remoteFileAdapter;
                        if (remoteFileAdapter == null) {
                            remoteFileAdapter = this.gson.getAdapter(RemoteFile.class);
                            this.remoteFileAdapter = remoteFileAdapter;
                        }
                        patchApk = remoteFileAdapter.read(jsonReader);
                        continue;
                    }
                    case "ad": {
                        TypeAdapter<List<RemoteFile>> listAdapter = this.listAdapter;
                        if (listAdapter == null) {
                            listAdapter = (TypeAdapter<List<RemoteFile>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, RemoteFile.class));
                            this.listAdapter = listAdapter;
                        }
                        // A present "ad" list replaces the default from setRemoteFiles completely;
                        // the two lists are not merged.
                        additionalFiles = listAdapter.read(jsonReader);
                        continue;
                    }
                    case "cp": {
                        TypeAdapter<Compatibility> compatibilityAdapter = this.compatibilityAdapter;
                        if (compatibilityAdapter == null) {
                            compatibilityAdapter = this.gson.getAdapter(Compatibility.class);
                            this.compatibilityAdapter = compatibilityAdapter;
                        }
                        compatibility = compatibilityAdapter.read(jsonReader);
                        continue;
                    }
                    case "MD5": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        md5 = stringAdapter.read(jsonReader);
                        continue;
                    }
                    // For an unknown key, the whole value is skipped, nested arrays and objects
                    // included, so extra fields in the input don't stop the read.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for the caller.
            jsonReader.endObject();
            // The arguments follow the same order as this file's constructor parameters. Each one
            // holds the value the loop read, or the default if its key never appeared with a
            // non-null value.
            return new AutoValue_AppElement_Basic(atom, id, events, target, flags, options, path, versionCode, name, api, image, offer, rating, status, detailCover, developer, apk, apkRef, apkDiff, featured, patchApk, additionalFiles, compatibility, md5);
        }
    }

}
