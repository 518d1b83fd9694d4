/*
 * Converts DialogLogo values to and from JSON with Gson's streaming API. write emits all fourteen
 * values under their short keys in a fixed order, writing JSON null for missing ones; read starts
 * each value from a per-adapter default, overwrites it from whichever short or long key it meets,
 * skips unknown keys, and builds an AutoValue_DialogLogo. Nested types are converted by adapters
 * fetched lazily from the shared Gson instance and cached in volatile fields, so one adapter per
 * type is reused across calls and across fields of the same type. Only the flags default can be
 * set; the others stay null.
 */
package com.peltetia.lib.universe.dialog.dialoglogo;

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
 * Adds only the nested adapter; the constructor forwards every argument unchanged, so the null
 * rules for atom, flags, content and icon still apply.
 */
abstract class $AutoValue_DialogLogo extends $$AutoValue_DialogLogo {

    $AutoValue_DialogLogo(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Element content,
            Text positiveText,
            Text negativeText,
            Image background,
            Color backColor,
            Image cover,
            Boolean closeOnPositive,
            Image icon) {
        super(atom, id, events, target, flags, options, content, positiveText, negativeText, background, backColor, cover, closeOnPositive, icon);
    }

    /**
     * One instance is tied to one Gson; apart from the adapter cache and the defaults it keeps no
     * state between calls, so read and write can be called repeatedly on the same instance.
     */
    public static final class GsonAdapter extends TypeAdapter<DialogLogo> {
        /**
         * Adapter caches, filled on first use. They are volatile so a lookup stored by one thread
         * is seen by others; two threads may both fetch the same adapter, and the later store just
         * replaces the earlier one. Target and content share elementAdapter, positive and negative
         * text share textAdapter, and background, cover and icon share imageAdapter.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Text> textAdapter;
        private volatile TypeAdapter<Image> imageAdapter;
        private volatile TypeAdapter<Color> colorAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        /**
         * Source of every nested adapter, so the JSON form of Atom, Element, Image and the other
         * nested types depends on what this Gson has registered.
         */
        private final Gson gson;

        /**
         * Starting values for read when a key is absent or its value is JSON null. All are null
         * here, so a missing atom, content or icon makes read fail in the constructor with
         * NullPointerException; flags fails the same way unless setDefaultFlags gave it a value.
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
        private Image defaultIcon = null;

        public GsonAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns the same adapter for chaining. The value applies only to reads started
         * afterwards and is never used by write.
         */
        public $AutoValue_DialogLogo.GsonAdapter setDefaultFlags(Flags flags) {
            this.defaultFlags = flags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DialogLogo object) throws IOException {
            // A null DialogLogo becomes a JSON null rather than an empty object, matching read,
            // which returns null for a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is written even when its value is null, and only short keys are used; each
            // of them matches the first label of a case in read's switch.
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // Values are read through DialogLogo's getters, so any subclass can be written, and
            // each is null-checked even where the constructor here forbids null.
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                // Copies the cached field into a local so the volatile is read once; on a miss it
                // asks Gson and stores the result for later calls.
                TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                if (atomAdapter == null) {
                    atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
                }
                atomAdapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // Lists need a parameterized TypeToken so Gson picks an element adapter for
                    // Event; the cast is unchecked because getAdapter returns a wildcard-typed
                    // adapter for such a token.
                    eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = this.elementAdapter = gson.getAdapter(Element.class);
                }
                elementAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                if (flagsAdapter == null) {
                    flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
                }
                flagsAdapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            // Content reuses elementAdapter, which target may already have filled.
            jsonWriter.name("c");
            if (object.getContent() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    elementAdapter = this.elementAdapter = gson.getAdapter(Element.class);
                }
                elementAdapter.write(jsonWriter, object.getContent());
            }
            jsonWriter.name("pt");
            if (object.getPositiveText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                }
                textAdapter.write(jsonWriter, object.getPositiveText());
            }
            // Negative text shares textAdapter with positive text; either may be null
            // independently.
            jsonWriter.name("nt");
            if (object.getNegativeText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Text> textAdapter = this.textAdapter;
                if (textAdapter == null) {
                    textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                }
                textAdapter.write(jsonWriter, object.getNegativeText());
            }
            jsonWriter.name("bg");
            if (object.getBackground() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = this.imageAdapter = gson.getAdapter(Image.class);
                }
                imageAdapter.write(jsonWriter, object.getBackground());
            }
            jsonWriter.name("b");
            if (object.getBackColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> colorAdapter = this.colorAdapter;
                if (colorAdapter == null) {
                    colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
                }
                colorAdapter.write(jsonWriter, object.getBackColor());
            }
            jsonWriter.name("cv");
            if (object.getCover() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = this.imageAdapter = gson.getAdapter(Image.class);
                }
                imageAdapter.write(jsonWriter, object.getCover());
            }
            // Key "cb" carries the Boolean from getClosePositive(); true, false and null each get
            // a distinct JSON form.
            jsonWriter.name("cb");
            if (object.getClosePositive() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                }
                booleanAdapter.write(jsonWriter, object.getClosePositive());
            }
            // Icon goes last, through the imageAdapter shared with background and cover.
            jsonWriter.name("i");
            if (object.icon() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = this.imageAdapter = gson.getAdapter(Image.class);
                }
                imageAdapter.write(jsonWriter, object.icon());
            }
            jsonWriter.endObject();
        }

        @Override
        public DialogLogo read(JsonReader jsonReader) throws IOException {
            // A JSON null yields null instead of a DialogLogo, and the token is consumed so the
            // reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default, so keys absent from the JSON keep the default
            // rather than failing here; required values are checked only when the object is built.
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
            Image icon = defaultIcon;
            // Reads one name and one value per pass until the object ends. If a key appears twice,
            // or both its short and long forms appear, the last one wins: {"e_i":"a","id":"b"}
            // leaves id as "b".
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // An explicit JSON null is consumed and ignored, so the local keeps its default;
                // with a flags default set, "e_f":null still yields that default flags rather than
                // null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each case accepts the short key that write uses and the long alternate from the
                // getter annotations.
                switch (name) {
                    case "e_a":
                    case "atom":
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = this.atomAdapter = gson.getAdapter(Atom.class);
                        }
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    case "e_i":
                    case "id":
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        id = stringAdapter.read(jsonReader);
                        continue;
                    case "e_e":
                    case "events":
                        TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = this.eventsAdapter = (TypeAdapter<List<Event>>) gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                        }
                        events = eventsAdapter.read(jsonReader);
                        continue;
                    case "e_t":
                    case "target":
                        // Locals in different cases share the switch's scope, so repeated adapter
                        // types get suffixed local names; all still read from and store into the
                        // same cached field.
                        TypeAdapter<Element> elementAdapter$1 = this.elementAdapter;
                        if (elementAdapter$1 == null) {
                            elementAdapter$1 = this.elementAdapter = gson.getAdapter(Element.class);
                        }
                        target = elementAdapter$1.read(jsonReader);
                        continue;
                    case "e_f":
                    case "flags":
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = this.flagsAdapter = gson.getAdapter(Flags.class);
                        }
                        flags = flagsAdapter.read(jsonReader);
                        continue;
                    case "e_o":
                    case "options":
                        TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = this.optionsAdapter = (TypeAdapter<List<Element>>) gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                        }
                        options = optionsAdapter.read(jsonReader);
                        continue;
                    case "c":
                    case "content":
                        TypeAdapter<Element> elementAdapter$2 = this.elementAdapter;
                        if (elementAdapter$2 == null) {
                            elementAdapter$2 = this.elementAdapter = gson.getAdapter(Element.class);
                        }
                        content = elementAdapter$2.read(jsonReader);
                        continue;
                    case "pt":
                    case "positive_text":
                        TypeAdapter<Text> textAdapter = this.textAdapter;
                        if (textAdapter == null) {
                            textAdapter = this.textAdapter = gson.getAdapter(Text.class);
                        }
                        positiveText = textAdapter.read(jsonReader);
                        continue;
                    case "nt":
                    case "negative_text":
                        TypeAdapter<Text> textAdapter$1 = this.textAdapter;
                        if (textAdapter$1 == null) {
                            textAdapter$1 = this.textAdapter = gson.getAdapter(Text.class);
                        }
                        negativeText = textAdapter$1.read(jsonReader);
                        continue;
                    case "bg":
                    case "background":
                        TypeAdapter<Image> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            imageAdapter = this.imageAdapter = gson.getAdapter(Image.class);
                        }
                        background = imageAdapter.read(jsonReader);
                        continue;
                    case "b":
                    case "back_color":
                        TypeAdapter<Color> colorAdapter = this.colorAdapter;
                        if (colorAdapter == null) {
                            colorAdapter = this.colorAdapter = gson.getAdapter(Color.class);
                        }
                        backColor = colorAdapter.read(jsonReader);
                        continue;
                    case "cv":
                    case "cover":
                        TypeAdapter<Image> imageAdapter$1 = this.imageAdapter;
                        if (imageAdapter$1 == null) {
                            imageAdapter$1 = this.imageAdapter = gson.getAdapter(Image.class);
                        }
                        cover = imageAdapter$1.read(jsonReader);
                        continue;
                    case "cb":
                    case "close_positive":
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        closeOnPositive = booleanAdapter.read(jsonReader);
                        continue;
                    case "i":
                    case "icon":
                        TypeAdapter<Image> imageAdapter$2 = this.imageAdapter;
                        if (imageAdapter$2 == null) {
                            imageAdapter$2 = this.imageAdapter = gson.getAdapter(Image.class);
                        }
                        icon = imageAdapter$2.read(jsonReader);
                        continue;
                    // Unknown keys have their whole value skipped, nested objects included, so
                    // extra fields in the JSON do not break parsing.
                    default:
                        jsonReader.skipValue();
                        continue;
                }
            }
            // Consumes the closing brace so the reader is positioned after this object for
            // whatever encloses it.
            jsonReader.endObject();
            // Construction enforces the required fields: for example, JSON holding only "c" and
            // "i" with no flags default throws NullPointerException with "Null atom", since atom
            // is checked before flags.
            return new AutoValue_DialogLogo(
                    atom,
                    id,
                    events,
                    target,
                    flags,
                    options,
                    content,
                    positiveText,
                    negativeText,
                    background,
                    backColor,
                    cover,
                    closeOnPositive,
                    icon);
        }

    }

}
