/*
 * Converts Text.Basic objects to and from JSON with Gson. write always emits eleven short keys in
 * a fixed order, with explicit nulls for missing properties. read layers the object's recognised
 * entries over per-adapter defaults and builds an AutoValue_Text_Basic. Delegate adapters for each
 * property type are resolved from Gson on first use and cached in volatile fields shared by both
 * directions. Defaults must be configured through the setters before read runs, since read takes
 * its copy of them at the start.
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

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Text_Basic extends $$AutoValue_Text_Basic {
    /**
     * The eleven parameters are positional and include four Strings and two Colors, so a swap
     * between same-typed arguments compiles silently; the order must stay aligned across the
     * constructor chain.
     */
    $AutoValue_Text_Basic(String tourDescriptor, String tourId, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, Color color, Color secondaryColor) {
        super(tourDescriptor, tourId, atom, id, events, target, flags, options, text, color, secondaryColor);
    }

    /**
     * Holds the read defaults and the cached delegate adapters together. The defaults are ordinary
     * mutable fields, so set them before the adapter is shared.
     */
    public static final class TextBasicTypeAdapter extends TypeAdapter<Text.Basic> {
        /**
         * Values read starts from; an absent key or a JSON null keeps them. Only flags and atom
         * can be changed through setters, so the rest remain null.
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
        /**
         * Each delegate stays null until first needed. The String adapter is shared by tde, tvi,
         * e_i and tx, and the Color adapter by c and sc.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private final Gson gson;
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        private volatile TypeAdapter<Color> colorAdapter;

        /**
         * Sets the fallback flags for read and returns this so it can sit in a call chain, as
         * Text.Basic.typeAdapter does.
         */
        public TextBasicTypeAdapter setDefaultFlags(Flags flags) {
            defaultFlags = flags;
            return this;
        }

        public TextBasicTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Sets the fallback atom that read uses when no e_a or atom value is present; it returns
         * this for chaining.
         */
        public TextBasicTypeAdapter setAtom(Atom atom) {
            defaultAtom = atom;
            return this;
        }

        /**
         * Emits tde, tvi, e_a, e_i, e_e, e_t, e_f, e_o, tx, c and sc in that order. Each null
         * property is written as null, so the key set never varies, and a null Text.Basic writes
         * just a JSON null.
         */
        @Override
        public void write(JsonWriter jsonWriter, Text.Basic value) throws IOException {
            if (value == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("tde");
            if (value.getTourDescriptor() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local; if it is unset, Gson is asked and
                // the result is cached for later calls.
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
                    // getParameterized keeps the Event element type so Gson's list adapter can
                    // handle each entry; the cast back to List<Event> is unchecked.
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
                // c and sc share one cached Color adapter, so resolving it for either serves both.
                TypeAdapter<Color> typeAdapter = this.colorAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(Color.class);
                    this.colorAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, value.getSecondaryColor());
            }
            jsonWriter.endObject();
        }

        /**
         * A JSON null yields null; an object yields an instance in which each recognised, non-null
         * entry replaces its default. For example, {"e_f": G, "c": null, "zz": []} with default
         * atom A gives flags G, atom A, color defaultColor (null), and zz skipped. Repeated keys
         * resolve to their last occurrence.
         */
        @Override
        public Text.Basic read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws for any token other than an object start, so a string or array
            // here fails instead of producing an instance.
            jsonReader.beginObject();
            // The defaults are copied into locals once, so setters called while a read is in
            // progress do not change its result.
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
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // a JSON null leaves the default value in place
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // The short keys are those write produces. The long names atom, events, flags,
                    // id, options and target are aliases for six of them; tde, tvi, tx, c and sc
                    // have no alias.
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
                        // skipValue consumes the whole value, including nested structures, so the
                        // next nextName lands on a key.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            // Properties never matched keep their defaults, so {} produces an instance with only
            // the default atom and flags, if any, set.
            return new AutoValue_Text_Basic(tourDescriptor, tourId, atom, id, events, target, flags, options, text, color, secondaryColor);
        }
    }
}
