/*
 * Supplies the JSON form of BasicDialog through the nested GsonTypeAdapter, while the class itself
 * only forwards its constructor arguments to $$AutoValue_BasicDialog. write emits the thirteen
 * values under short keys in a fixed order. read accepts either the short or the long key for each
 * value, starts every value from a default, and builds an AutoValue_BasicDialog from what it
 * found. Adapters for the value types are fetched from the shared Gson on first use and then kept
 * in fields; values of the same type share one adapter.
 */
package com.peltetia.lib.universe.dialog.basicdialog;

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
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.io.IOException;
import java.util.List;

/**
 * The Gson type adapter for {@link BasicDialog} data object.
 */
abstract class $AutoValue_BasicDialog extends $$AutoValue_BasicDialog {

    /**
     * Passes all thirteen values through unchanged, so the null checks on atom, flags and content
     * in $$AutoValue_BasicDialog apply to this constructor too.
     */
    $AutoValue_BasicDialog(Atom atom, String id, List<Event> events, Element target, Flags flags,
                           List<Element> options, Element content, Text positiveText,
                           Text negativeText, Image background, Color backColor, Image cover,
                           Boolean closeOnPositive) {
        super(atom, id, events, target, flags, options, content, positiveText, negativeText,
                background, backColor, cover, closeOnPositive);
    }

    /**
     * Each instance keeps its own adapter cache and its own defaults. The Gson passed in is
     * stored, and adapter lookups happen on first use in write or read, not during construction.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<BasicDialog> {
        private final Gson gson;
        /**
         * Each cache is read into a local, filled on first use and written back. volatile makes a
         * stored adapter visible to other threads; two threads racing on an empty cache at worst
         * both look it up, and the later store replaces the earlier one.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> idAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        /**
         * elementAdapter serves both target and content, textAdapter serves both positive and
         * negative text, and imageAdapter serves both background and cover.
         */
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Text> textAdapter;
        private volatile TypeAdapter<Image> imageAdapter;
        private volatile TypeAdapter<Color> colorAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        /**
         * Every read starts from these values. All of them are null here, and only defaultFlags
         * can be changed, through setDefaultFlags.
         */
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private Element defaultContent = null;
        private Text defaultPositiveText = null;
        private Text defaultNegativeText = null;
        private Image defaultBackground = null;
        private Color defaultBackColor = null;
        private Image defaultCover = null;
        private Boolean defaultCloseOnPositive = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this for chaining. A non-null default lets read produce flags for JSON with no
         * e_f or flags key, or with that key set to null, because such input leaves flags at this
         * value.
         */
        public $AutoValue_BasicDialog.GsonTypeAdapter setDefaultFlags(Flags object) {
            this.defaultFlags = object;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, BasicDialog object) throws IOException {
            // A null dialog becomes a JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are written in declaration order using only the short names; write never
            // produces the long names.
            jsonWriter.name("e_a");
            // A null value is written as JSON null. Gson's JsonWriter drops both the name and the
            // null when its serializeNulls setting is off, so the key may be missing from the
            // output.
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    // Asking Gson by Atom.class means whatever adapter the Gson instance resolves
                    // for Atom decides the nested JSON.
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
                    // TypeToken.getParameterized returns a wildcard token, so the adapter comes
                    // back untyped and needs this unchecked cast, covered by the method's
                    // SuppressWarnings. Naming Event as the element type is what lets Gson choose
                    // the adapter for the list members.
                    eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken
                            .getParameterized(List.class, Event.class));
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
            // The parameter may be any BasicDialog, so getFlags is still checked even though the
            // constructor in this hierarchy rejects null flags.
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
                    optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken
                            .getParameterized(List.class, Element.class));
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // content uses the key "c", without the e_ prefix that the first six values share.
            jsonWriter.name("c");
            if (object.getContent() == null) {
                jsonWriter.nullValue();
            } else {
                // This is the same cached elementAdapter as in the target branch, so whichever
                // branch runs first fills it for both.
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = gson.getAdapter(Element.class);
                    this.elementAdapter = elementAdapter;
                }
                elementAdapter.write(jsonWriter, object.getContent());
            }
            jsonWriter.name("pt");
            if (object.getPositiveText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = gson.getAdapter(Text.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, object.getPositiveText());
            }
            jsonWriter.name("nt");
            if (object.getNegativeText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = gson.getAdapter(Text.class);
                    this.textAdapter = textAdapter;
                }
                textAdapter.write(jsonWriter, object.getNegativeText());
            }
            jsonWriter.name("bg");
            if (object.getBackground() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = gson.getAdapter(Image.class);
                    this.imageAdapter = imageAdapter;
                }
                imageAdapter.write(jsonWriter, object.getBackground());
            }
            jsonWriter.name("b");
            if (object.getBackColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    colorAdapter = gson.getAdapter(Color.class);
                    this.colorAdapter = colorAdapter;
                }
                colorAdapter.write(jsonWriter, object.getBackColor());
            }
            jsonWriter.name("cv");
            if (object.getCover() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = gson.getAdapter(Image.class);
                    this.imageAdapter = imageAdapter;
                }
                imageAdapter.write(jsonWriter, object.getCover());
            }
            jsonWriter.name("cb");
            if (object.getClosePositive() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    booleanAdapter = gson.getAdapter(Boolean.class);
                    this.booleanAdapter = booleanAdapter;
                }
                booleanAdapter.write(jsonWriter, object.getClosePositive());
            }
            // endObject closes the object after all thirteen names, whether or not the writer
            // dropped any null entries.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public BasicDialog read(JsonReader jsonReader) throws IOException {
            // A JSON null input yields a null dialog. The token is consumed first, so the reader
            // is left positioned at what follows.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Values start at the defaults, so any key absent from the object keeps its default.
            Atom atom = defaultAtom;
            String id = defaultId;
            List<Event> events = defaultEvents;
            Element target = defaultTarget;
            Flags flags = defaultFlags;
            List<Element> options = defaultOptions;
            Element content = defaultContent;
            Text positiveText = defaultPositiveText;
            Text negativeText = defaultNegativeText;
            Image background = defaultBackground;
            Color backColor = defaultBackColor;
            Image cover = defaultCover;
            Boolean closeOnPositive = defaultCloseOnPositive;
            while (jsonReader.hasNext()) {
                // The name is consumed before its value is peeked at, which is the order
                // JsonReader requires inside an object.
                String _name = jsonReader.nextName();
                // An explicit null is consumed and skipped, so it keeps the current value instead
                // of setting null. With defaultFlags set, {"e_f": null} still ends with the
                // default flags, and a null under a second key does not erase a value read
                // earlier.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A short name and its long name share one branch. If the same value appears under
                // both, the one read last wins: {"c": A, "content": B} gives content B.
                switch (_name) {
                    case "e_a":
                    case "atom": {
                        // This uses the same lazy cache as write, so whichever of read or write
                        // runs first fills it for the other.
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_i":
                    case "id": {
                        TypeAdapter<String> idAdapter = this.idAdapter;
                        if (idAdapter == null) {
                            idAdapter = gson.getAdapter(String.class);
                            this.idAdapter = idAdapter;
                        }
                        id = idAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events": {
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            // This is the same parameterized lookup and unchecked cast as in
                            // write, producing a List of Event.
                            eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken
                                    .getParameterized(List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        target = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_f":
                    case "flags": {
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options": {
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken
                                    .getParameterized(List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "c":
                    case "content": {
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        content = elementAdapter.read(jsonReader);
                        continue;
                    }
                    case "pt":
                    case "positive_text": {
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = gson.getAdapter(Text.class);
                            this.textAdapter = textAdapter;
                        }
                        positiveText = textAdapter.read(jsonReader);
                        continue;
                    }
                    case "nt":
                    case "negative_text": {
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = gson.getAdapter(Text.class);
                            this.textAdapter = textAdapter;
                        }
                        negativeText = textAdapter.read(jsonReader);
                        continue;
                    }
                    case "bg":
                    case "background": {
                        TypeAdapter<Image> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            imageAdapter = gson.getAdapter(Image.class);
                            this.imageAdapter = imageAdapter;
                        }
                        background = imageAdapter.read(jsonReader);
                        continue;
                    }
                    case "b":
                    case "back_color": {
                        TypeAdapter<Color> colorAdapter = this.colorAdapter;
                        if (colorAdapter == null) {
                            colorAdapter = gson.getAdapter(Color.class);
                            this.colorAdapter = colorAdapter;
                        }
                        backColor = colorAdapter.read(jsonReader);
                        continue;
                    }
                    case "cv":
                    case "cover": {
                        TypeAdapter<Image> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            imageAdapter = gson.getAdapter(Image.class);
                            this.imageAdapter = imageAdapter;
                        }
                        cover = imageAdapter.read(jsonReader);
                        continue;
                    }
                    case "cb":
                    case "close_positive": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanAdapter;
                        }
                        closeOnPositive = booleanAdapter.read(jsonReader);
                        continue;
                    }
                    // An unknown name has its whole value skipped, nested objects included, so
                    // extra keys do not stop parsing. Falling out of the switch returns control to
                    // the loop.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject requires that every member has been consumed, which the continue and
            // skipValue paths ensure.
            jsonReader.endObject();
            // read performs no required-value check itself. atom, flags or content may still be
            // null here, for example when neither "c" nor "content" appears and no default was
            // set.
            return new AutoValue_BasicDialog(atom, id, events, target, flags, options, content,
                    positiveText, negativeText, background, backColor, cover, closeOnPositive);
        }

    }
}
