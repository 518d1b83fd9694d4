/*
 * Forwards all thirteen properties to the value base unchanged and adds GsonTypeAdapter, which
 * turns an Image into a JSON object and back. write emits the properties in a fixed order under
 * their short keys. It delegates each non-null value to an adapter that is looked up from the Gson
 * instance on first use and cached in a volatile field. read starts from per-adapter defaults and
 * overwrites a property whenever its short or long key appears with a non-null value, skipping
 * unknown keys. It then constructs AutoValue_Image, whose constructor throws a
 * NullPointerException if atom, flags, fitter or url is still null.
 */
package com.peltetia.lib.universe.image.basic;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.ImageFitter;

import java.io.IOException;
import java.util.List;

/**
 * Adds no state of its own; the constructor only passes its arguments up.
 */
@SuppressWarnings("all")
abstract class $AutoValue_Image extends $$AutoValue_Image {

    /**
     * Takes the properties in the same order as the base constructor, which performs the
     * required-property checks.
     */
    $AutoValue_Image(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            ImageFitter fitter,
            String url,
            Color color,
            Color background,
            Dimension dimension,
            Color tint,
            Integer transform) {
        super(atom, id, events, target, flags, options, fitter, url, color, background, dimension, tint, transform);
    }

    /**
     * One instance serves one Gson. Adapters for nested values are resolved through that Gson, so
     * any custom adapters registered there for Atom, Flags, ImageFitter, Color and the rest are
     * used.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Image> {
        /**
         * The Gson used for every nested adapter lookup.
         */
        private final Gson gson;
        /**
         * Each cached adapter starts null and is filled on first use by write or read. volatile
         * makes a cached reference visible to other threads; two threads may both look one up
         * before either stores it, and the later store simply replaces the earlier one.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        /**
         * Shared by id and url, which are both strings.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<ImageFitter> fitterAdapter;
        /**
         * Shared by color, background and tint.
         */
        private volatile TypeAdapter<Color> colorAdapter;
        private volatile TypeAdapter<Dimension> dimensionAdapter;
        private volatile TypeAdapter<Integer> integerAdapter;
        /**
         * Performs no lookups, so building this adapter does not touch other Gson adapters; they
         * are resolved only when write or read first needs them.
         */
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }
        @Override
        public void write(JsonWriter jsonWriter, Image object) throws IOException {
            // A null Image is written as a JSON null, matching read, which returns null for a null
            // token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are always written in this order and always in their short form, from e_a
            // through tr. A null property goes through nullValue, so whether its key appears
            // depends on the writer's serializeNulls setting; with that setting off, an Image
            // holding only the four required values writes just e_a, e_f, f and u.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // Atom is required by the value constructor, but write reads through getters and still
            // handles null, since the parameter can be any Image.
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local and stores the looked-up adapter in
                // both, so the rest of this branch uses one reference.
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
                    // The element type is kept through a parameterized TypeToken so that Gson
                    // picks an adapter for List of Event; the cast is unchecked.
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
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // Resolved through Gson, so the ImageFitter serializer registered in
            // ImageAtomRegistrar.registerAdapters decides how the fitter is written when that
            // module configured the builder.
            jsonWriter.name("f");
            if (object.getFitType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ImageFitter> fitterAdapter = this.fitterAdapter;
                if (fitterAdapter == null) {
                    this.fitterAdapter = fitterAdapter = gson.getAdapter(ImageFitter.class);
                }
                fitterAdapter.write(jsonWriter, object.getFitType());
            }
            // Reuses the adapter already cached for id, if id was written first.
            jsonWriter.name("u");
            if (object.getUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getUrl());
            }
            jsonWriter.name("c");
            if (object.getColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
                }
                colorAdapter.write(jsonWriter, object.getColor());
            }
            jsonWriter.name("b");
            if (object.getBackground() == null) {
                jsonWriter.nullValue();
            } else {
                // Uses the same Color adapter as color and tint, so background gets the identical
                // encoding.
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
                }
                colorAdapter.write(jsonWriter, object.getBackground());
            }
            jsonWriter.name("d");
            if (object.getDimension() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
                if (dimensionAdapter == null) {
                    this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
                }
                dimensionAdapter.write(jsonWriter, object.getDimension());
            }
            jsonWriter.name("ti");
            if (object.getTint() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
                }
                colorAdapter.write(jsonWriter, object.getTint());
            }
            jsonWriter.name("tr");
            if (object.getTransform() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
                }
                integerAdapter.write(jsonWriter, object.getTransform());
            }
            // Closes the object after all thirteen names, whether or not their values were
            // emitted.
            jsonWriter.endObject();
        }
        @Override
        public Image read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null Image without constructing anything.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // JsonReader throws here if the value is neither null nor an object.
            jsonReader.beginObject();
            // Every local starts from its default field; a property that is absent or given as
            // null keeps that default.
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            ImageFitter fitter = this.defaultFitter;
            String url = this.defaultUrl;
            Color color = this.defaultColor;
            Color background = this.defaultBackground;
            Dimension dimension = this.defaultDimension;
            Color tint = this.defaultTint;
            Integer transform = this.defaultTransform;
            // Keys may come in any order. If one property appears twice, under either key, the
            // later value wins: "u":"a" followed by "url":"b" gives url b.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored, so {"u":null} leaves url at its
                // default rather than setting it to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each case accepts both the long name and the short key, so JSON produced by
                // write and JSON that uses long names parse the same way.
                switch (_name) {
                    case "atom":
                    case "e_a": {
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            this.atomAdapter = atomAdapter = gson.getAdapter(Atom.class);
                        }
                        // Hands the whole nested value to the Atom adapter, which must consume
                        // exactly one value for the loop to stay in step.
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "id":
                    case "e_i": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "events":
                    case "e_e": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            this.eventsAdapter = eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "target":
                    case "e_t": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            this.elementAdapter = elementAdapter = gson.getAdapter(Element.class);
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "flags":
                    case "e_f": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "options":
                    case "e_o": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            this.optionsAdapter = optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    // Parsed through the ImageFitter adapter obtained from Gson, so the registered
                    // ImageFitter deserializer applies here.
                    case "fit_type":
                    case "f": {
                        TypeAdapter<ImageFitter> fitterAdapter = this.fitterAdapter;
                        if (fitterAdapter == null) {
                            this.fitterAdapter = fitterAdapter = gson.getAdapter(ImageFitter.class);
                        }
                        fitter = fitterAdapter.read(jsonReader);
                        continue;
                    }
                    case "url":
                    case "u": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        url = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "color":
                    case "c": {
                        TypeAdapter<Color> colorAdapter = this.colorAdapter;
                        if (colorAdapter == null) {
                            this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
                        }
                        color = colorAdapter.read(jsonReader);
                        continue;
                    }
                    case "background":
                    case "b": {
                        TypeAdapter<Color> colorAdapter = this.colorAdapter;
                        if (colorAdapter == null) {
                            this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
                        }
                        background = colorAdapter.read(jsonReader);
                        continue;
                    }
                    case "dimension":
                    case "d": {
                        TypeAdapter<Dimension> dimensionAdapter = this.dimensionAdapter;
                        if (dimensionAdapter == null) {
                            this.dimensionAdapter = dimensionAdapter = gson.getAdapter(Dimension.class);
                        }
                        dimension = dimensionAdapter.read(jsonReader);
                        continue;
                    }
                    case "tint":
                    case "ti": {
                        TypeAdapter<Color> colorAdapter = this.colorAdapter;
                        if (colorAdapter == null) {
                            this.colorAdapter = colorAdapter = gson.getAdapter(Color.class);
                        }
                        tint = colorAdapter.read(jsonReader);
                        continue;
                    }
                    case "transform":
                    case "tr": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
                        }
                        transform = integerAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects or arrays, so extra fields never make parsing fail.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, which leaves the reader positioned after this object for
            // the caller.
            jsonReader.endObject();
            // With the defaults unset, input that lacks a non-null atom, flags, fit type or url
            // reaches the constructor with a null and throws a NullPointerException; for example,
            // an object with only atom, flags and fit type fails with "Null url".
            return new AutoValue_Image(atom, id, events, target, flags, options, fitter, url, color, background, dimension, tint, transform);
        }
        /**
         * Defaults seed each read. All start null, and only atom, flags and fitter can be changed
         * through the setters below.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private ImageFitter defaultFitter = null;
        private String defaultUrl = null;
        private Color defaultColor = null;
        private Color defaultBackground = null;
        private Dimension defaultDimension = null;
        private Color defaultTint = null;
        private Integer defaultTransform = null;
        /**
         * Changes the value that later read calls use when the JSON gives no non-null atom; write
         * ignores defaults. Returns this so the three setters can be chained.
         */
        public GsonTypeAdapter setDefaultAtom(Atom atom) {
            this.defaultAtom = atom;
            return this;
        }

        /**
         * Default used when the JSON has no non-null flags.
         */
        public GsonTypeAdapter setDefaultFlags(Flags flags) {
            this.defaultFlags = flags;
            return this;
        }

        /**
         * Default used when the JSON has neither "f" nor "fit_type" with a non-null value.
         */
        public GsonTypeAdapter setDefaultFitter(ImageFitter fitter) {
            this.defaultFitter = fitter;
            return this;
        }
    }
}
