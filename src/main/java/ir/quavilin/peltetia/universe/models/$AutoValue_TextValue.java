/*
 * Converts TextValue objects to and from JSON with Gson, using short keys. write emits all twelve
 * properties in a fixed order and writes an explicit JSON null for each missing one. read starts
 * each property from a default held in the adapter, overwrites it for each recognised key, skips
 * anything else and then builds an AutoValue_TextValue. Both directions share per-type delegate
 * adapters, which are fetched from Gson on first use and cached in volatile fields. The default
 * setters must run before read, because read copies the defaults once at its start.
 */
package ir.quavilin.peltetia.universe.models;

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

import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_TextValue extends $$AutoValue_TextValue {
    /**
     * All twelve parameters are positional and several share a type (four Strings, two Colors), so
     * swapped arguments would still compile; keep the order identical along the constructor chain.
     */
    $AutoValue_TextValue(String tourDescriptor, String tourId, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, Color color, Color secondaryColor, ElementWrapper<TextElement.Basic> wrapper) {
        super(tourDescriptor, tourId, atom, id, events, target, flags, options, text, color, secondaryColor, wrapper);
    }

    /**
     * One instance holds both the per-property defaults used by read and the cached delegate
     * adapters. The default fields are plain mutable fields, so configure them before the adapter
     * is handed out.
     */
    public static final class TextValueTypeAdapter extends TypeAdapter<TextValue> {
        /**
         * Starting values for read: a key that is absent, or present with JSON null, keeps its
         * default. Only flags and atom have setters here, so the other defaults stay null.
         */
        private String defaultTde = null;
        private String defaultTvi = null;
        private Atom defaultAtom = null;
        private String defaultId = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private String defaultText = null;
        private Color defaultColor = null;
        private Color defaultSecondaryColor = null;
        private ElementWrapper<TextElement.Basic> defaultWrapper = null;
        /**
         * Delegate adapters start null and are resolved on first need. stringAdapter serves tde,
         * tvi, e_i and tx, and colorAdapter serves both c and sc, so each type is looked up once.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Source of every delegate adapter; assigned once in the constructor.
         */
        private final Gson gson;
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Color> colorAdapter;
        private volatile TypeAdapter<ElementWrapper<TextElement.Basic>> wrapperAdapter;

        /**
         * Sets the flags that read uses when the JSON has no usable e_f or flags entry, and
         * returns this so the call can be chained as in TextValue.typeAdapter.
         */
        public TextValueTypeAdapter setDefaultFlags(Flags flags) {
            defaultFlags = flags;
            return this;
        }

        public TextValueTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the atom that read uses when neither e_a nor atom carries a value; it returns this
         * for chaining.
         */
        public TextValueTypeAdapter setAtom(Atom atom) {
            defaultAtom = atom;
            return this;
        }

        /**
         * Writes one object with the keys tde, tvi, e_a, e_i, e_e, e_t, e_f, e_o, tx, c, sc and v
         * in that order. A null property becomes an explicit null, not an omitted key, so each
         * object always carries all twelve keys. A null TextValue is written as a bare JSON null.
         */
        @Override
        public void write(JsonWriter jsonWriter, TextValue value) throws IOException {
            if (value == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("tde");
            if (value.getTourDescriptor() == null) {
                jsonWriter.nullValue();
            } else {
                // Read the volatile field once into a local, fetch from Gson only if it is still
                // unset, then store it so later calls skip the lookup.
                TypeAdapter<String> typeAdapter = this.stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getTourDescriptor());
            }
            jsonWriter.name("tvi");
            if (value.getTourId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter = this.stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getTourId());
            }
            jsonWriter.name("e_a");
            if (value.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Atom> typeAdapter = this.atomAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getAtom());
            }
            jsonWriter.name("e_i");
            if (value.getId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter = this.stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getId());
            }
            jsonWriter.name("e_e");
            if (value.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Event>> typeAdapter = this.eventsAdapter;
                if (typeAdapter == null) {
                    // TypeToken.getParameterized builds the full List<Event> type so Gson chooses
                    // an adapter that handles the element type; the unchecked cast restores the
                    // generic type that getAdapter(TypeToken<?>) loses.
                    typeAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getEvents());
            }
            jsonWriter.name("e_t");
            if (value.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Element> typeAdapter = this.elementAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Element.class);
                    this.elementAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getTarget());
            }
            jsonWriter.name("e_f");
            if (value.getFlags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Flags> typeAdapter = this.flagsAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getFlags());
            }
            jsonWriter.name("e_o");
            if (value.getOptions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Element>> typeAdapter = this.optionsAdapter;
                if (typeAdapter == null) {
                    // Same pattern as events, with Element as the list's element type.
                    typeAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getOptions());
            }
            jsonWriter.name("tx");
            if (value.getText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter = this.stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getText());
            }
            jsonWriter.name("c");
            if (value.getColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Color> typeAdapter = this.colorAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Color.class);
                    this.colorAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getColor());
            }
            jsonWriter.name("sc");
            if (value.getSecondaryColor() == null) {
                jsonWriter.nullValue();
            } else {
                // The secondary colour reuses the Color adapter cached for c, so whichever of the
                // two is written first resolves it.
                TypeAdapter<Color> typeAdapter = this.colorAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Color.class);
                    this.colorAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getSecondaryColor());
            }
            jsonWriter.name("v");
            if (value.getWrapper() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ElementWrapper<TextElement.Basic>> typeAdapter = this.wrapperAdapter;
                if (typeAdapter == null) {
                    // ElementWrapper is generic, so its adapter is requested with
                    // TextElement.Basic as the type argument.
                    typeAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                    this.wrapperAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getWrapper());
            }
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null; otherwise it returns an instance built from the object's
         * entries layered over the defaults. For example, {"atom": A, "tx": null, "x": 1} with
         * default flags F gives atom A, text equal to defaultText (null), flags F, and the unknown
         * key x skipped. If a key repeats, the later value wins, because each case only reassigns
         * its local.
         */
        @Override
        public TextValue read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Input other than an object or null makes beginObject throw, so a bare string or
            // array never reaches the loop.
            jsonReader.beginObject();
            // The defaults are copied once here, so a setter called during this read does not
            // affect it.
            String tourDescriptor = this.defaultTde;
            String tourId = this.defaultTvi;
            Atom atom = this.defaultAtom;
            String id = this.defaultId;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            String text = this.defaultText;
            Color color = this.defaultColor;
            Color secondaryColor = this.defaultSecondaryColor;
            ElementWrapper<TextElement.Basic> wrapper = this.defaultWrapper;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // a JSON null leaves the default value in place
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // write produces only the short keys. read also accepts the long names atom,
                    // events, flags, id, options and target for those six properties, while tde,
                    // tvi, tx, c, sc and v match only in short form.
                    switch (nextName) {
                        case "atom":
                        case "e_a":
                            TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                            if (atomAdapter == null) {
                                atomAdapter = this.gson.getAdapter(Atom.class);
                                this.atomAdapter = atomAdapter;
                            }
                            atom = atomAdapter.read(jsonReader);
                            break;
                        case "c":
                            TypeAdapter<Color> colorAdapter = this.colorAdapter;
                            if (colorAdapter == null) {
                                colorAdapter = this.gson.getAdapter(Color.class);
                                this.colorAdapter = colorAdapter;
                            }
                            color = colorAdapter.read(jsonReader);
                            break;
                        case "e_e":
                        case "events":
                            TypeAdapter<List<Event>> eventsAdapter = this.eventsAdapter;
                            if (eventsAdapter == null) {
                                eventsAdapter = (TypeAdapter<List<Event>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                this.eventsAdapter = eventsAdapter;
                            }
                            events = eventsAdapter.read(jsonReader);
                            break;
                        case "e_f":
                        case "flags":
                            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                            if (flagsAdapter == null) {
                                flagsAdapter = this.gson.getAdapter(Flags.class);
                                this.flagsAdapter = flagsAdapter;
                            }
                            flags = flagsAdapter.read(jsonReader);
                            break;
                        case "e_i":
                        case "id":
                            TypeAdapter<String> idAdapter = this.stringAdapter;
                            if (idAdapter == null) {
                                idAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = idAdapter;
                            }
                            id = idAdapter.read(jsonReader);
                            break;
                        case "e_o":
                        case "options":
                            TypeAdapter<List<Element>> optionsAdapter = this.optionsAdapter;
                            if (optionsAdapter == null) {
                                optionsAdapter = (TypeAdapter<List<Element>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                this.optionsAdapter = optionsAdapter;
                            }
                            options = optionsAdapter.read(jsonReader);
                            break;
                        case "e_t":
                        case "target":
                            TypeAdapter<Element> targetAdapter = this.elementAdapter;
                            if (targetAdapter == null) {
                                targetAdapter = this.gson.getAdapter(Element.class);
                                this.elementAdapter = targetAdapter;
                            }
                            target = targetAdapter.read(jsonReader);
                            break;
                        case "sc":
                            TypeAdapter<Color> secondaryColorAdapter = this.colorAdapter;
                            if (secondaryColorAdapter == null) {
                                secondaryColorAdapter = this.gson.getAdapter(Color.class);
                                this.colorAdapter = secondaryColorAdapter;
                            }
                            secondaryColor = secondaryColorAdapter.read(jsonReader);
                            break;
                        case "tde":
                            TypeAdapter<String> tourDescriptorAdapter = this.stringAdapter;
                            if (tourDescriptorAdapter == null) {
                                tourDescriptorAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = tourDescriptorAdapter;
                            }
                            tourDescriptor = tourDescriptorAdapter.read(jsonReader);
                            break;
                        case "tvi":
                            TypeAdapter<String> tourIdAdapter = this.stringAdapter;
                            if (tourIdAdapter == null) {
                                tourIdAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = tourIdAdapter;
                            }
                            tourId = tourIdAdapter.read(jsonReader);
                            break;
                        case "tx":
                            TypeAdapter<String> textAdapter = this.stringAdapter;
                            if (textAdapter == null) {
                                textAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = textAdapter;
                            }
                            text = textAdapter.read(jsonReader);
                            break;
                        case "v":
                            TypeAdapter<ElementWrapper<TextElement.Basic>> wrapperAdapter = this.wrapperAdapter;
                            if (wrapperAdapter == null) {
                                wrapperAdapter = (TypeAdapter<ElementWrapper<TextElement.Basic>>) this.gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextElement.Basic.class));
                                this.wrapperAdapter = wrapperAdapter;
                            }
                            wrapper = wrapperAdapter.read(jsonReader);
                            break;
                        // Unknown keys are consumed whole, including nested objects or arrays, so
                        // the loop stays aligned on the next name.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            // Any property never set from the JSON keeps its default here, so an empty object {}
            // still yields an instance that carries the default atom and flags.
            return new AutoValue_TextValue(tourDescriptor, tourId, atom, id, events, target, flags, options, text, color, secondaryColor, wrapper);
        }
    }
}
