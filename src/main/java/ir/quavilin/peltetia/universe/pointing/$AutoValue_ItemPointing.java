/*
 * Converts ItemPointing values to and from JSON objects through Gson, and passes all eleven fields
 * of the abstract value type up to its parent constructor. The nested adapter writes every field
 * under a short key and reads back objects in which most element fields may appear under either a
 * long or a short key. Each field's delegate adapter is fetched from the shared Gson instance on
 * first use and cached in a volatile field, so later writes and reads reuse it. Reading starts
 * from per-field defaults, overlays whatever non-null keys are present, and builds the concrete
 * parcelable AutoValue_ItemPointing at the end.
 */
package ir.quavilin.peltetia.universe.pointing;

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

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.io.IOException;
import java.util.List;

/**
 * Sits between the concrete parcelable class and its parent and adds only the JSON adapter; the
 * constructor forwards its arguments unchanged and in the same order.
 */
abstract class $AutoValue_ItemPointing extends $$AutoValue_ItemPointing {

    $AutoValue_ItemPointing(
            final String tourDescriptor,
            final String tourId,
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final String title,
            final ElementWrapper<TextValue> subtitle,
            final Image.Basic image) {
        super(tourDescriptor,tourId,atom,id,events,target,flags,options,title,subtitle,image);
    }

    /**
     * Holds the Gson used to resolve delegate adapters and the defaults that read starts from; the
     * same instance serves both directions, and write never consults the defaults.
     */
    public static final class ItemPointingTypeAdapter extends TypeAdapter<ItemPointing> {
        /**
         * Every delegate adapter comes from this instance, so whatever adapters are registered on
         * it decide how nested Atom, Element, Flags, Image.Basic, list and wrapper values are
         * encoded.
         */
        private final Gson gson;
        /**
         * Delegate caches, null until first needed; volatile makes a stored adapter visible to
         * other threads, and if two threads hit first use together each fetches one from Gson and
         * the last store wins. This one is shared by the four string fields tde, tvi, e_i and t.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<java.util.List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> elementAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<java.util.List<Element>> optionsAdapter;
        private volatile TypeAdapter<ElementWrapper<TextValue>> elementWrapperAdapter;
        private volatile TypeAdapter<Image.Basic> imageAdapter;

        /**
         * Starting values for read: a field whose key is missing, or whose value is JSON null,
         * keeps its default, and all of these start as null.
         */
        private String defaultTourDescription = null;
        private String defaultTourId = null;
        private Atom defaultAtom = null;
        private String defaultId = null;
        private java.util.List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private java.util.List<Element> defaultOptions = null;
        private String defaultTitle = null;
        private ElementWrapper<TextValue> defaultSubtitle = null;
        private Image.Basic defaultImage = null;

        public ItemPointingTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Returns this so it can be chained, e.g. new
         * ItemPointingTypeAdapter(gson).setDefaultFlags(f); after that any object read without a
         * non-null e_f or flags key gets f. It has no effect on write.
         */
        public ItemPointingTypeAdapter setDefaultFlags(Flags flags) {
            defaultFlags = flags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, ItemPointing object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("tde");
            if (object.getTourDescriptor() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local, so the null check and the write
                // use the same adapter.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getTourDescriptor());
            }
            jsonWriter.name("tvi");
            if (object.getTourId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getTourId());
            }
            jsonWriter.name("e_a");
            if (object.getAtom() == null) {
                jsonWriter.nullValue();
            } else {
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
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<Event>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    // List<Event> has no Class literal, so a parameterized TypeToken is needed to
                    // get an adapter that knows the element type; getAdapter returns it with a
                    // wildcard type, hence the cast.
                    eventsAdapter = (TypeAdapter<java.util.List<Event>>) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Event.class));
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
                TypeAdapter<java.util.List<Element>> optionsAdapter = this.optionsAdapter;
                if (optionsAdapter == null) {
                    // Same approach for List<Element>, so each option is written through Gson's
                    // adapter for Element.
                    optionsAdapter = (TypeAdapter<java.util.List<Element>>) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Element.class));
                    this.optionsAdapter = optionsAdapter;
                }
                optionsAdapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("t");
            if (object.getTitle() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.getTitle());
            }
            jsonWriter.name("st");
            if (object.getSubtitle() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ElementWrapper<TextValue>> elementWrapperAdapter = this.elementWrapperAdapter;
                if (elementWrapperAdapter == null) {
                    // The generic ElementWrapper<TextValue> also needs a parameterized token, so
                    // the wrapper's contents are handled as TextValue.
                    elementWrapperAdapter = (TypeAdapter<ElementWrapper<TextValue>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextValue.class));
                    this.elementWrapperAdapter = elementWrapperAdapter;
                }
                elementWrapperAdapter.write(jsonWriter, object.getSubtitle());
            }
            jsonWriter.name("im");
            if (object.getImage() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
                if (imageAdapter == null) {
                    imageAdapter = gson.getAdapter(Image.Basic.class);
                    this.imageAdapter = imageAdapter;
                }
                imageAdapter.write(jsonWriter, object.getImage());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({"unchecked", "UseSparseArrays"})
        public ItemPointing read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals seeded from the defaults; only a present, non-null key replaces one.
            String tar_tour$DescriptorToRead = defaultTourDescription;
            String tar_tour$IdToRead = defaultTourId;
            Atom tar_atomToRead = defaultAtom;
            String tar_idToRead = defaultId;
            java.util.List<Event> tar_eventsToRead = defaultEvents;
            Element tar_targetToRead = defaultTarget;
            Flags tar_flagsToRead = defaultFlags;
            java.util.List<Element> tar_optionsToRead = defaultOptions;
            String tar_titleToRead = defaultTitle;
            ElementWrapper<TextValue> tar_subtitleToRead = defaultSubtitle;
            Image.Basic tar_imageToRead = defaultImage;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored instead of assigned, so it leaves the
                // default in place; e.g. with default Flags f, {"e_f":null} still reads as f.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // element fields accept both their long and their short key
                switch (_name) {
                    // The tour and presentation fields (tde, tvi, t, st, im) are matched only by
                    // their short keys, the same keys write emits.
                    case "tde":
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        tar_tour$DescriptorToRead = stringAdapter.read(jsonReader);
                        break;
                    case "tvi":
                        // stringAdapter was declared in the tde case, and all cases of a switch
                        // share one scope, so later cases reassign it instead of redeclaring it.
                        stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        tar_tour$IdToRead = stringAdapter.read(jsonReader);
                        break;
                    case "atom":
                    case "e_a":
                        TypeAdapter<Atom> atomAdapter = this.atomAdapter;
                        if (atomAdapter == null) {
                            atomAdapter = gson.getAdapter(Atom.class);
                            this.atomAdapter = atomAdapter;
                        }
                        tar_atomToRead = atomAdapter.read(jsonReader);
                        break;
                    case "id":
                    case "e_i":
                        stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        tar_idToRead = stringAdapter.read(jsonReader);
                        break;
                    case "events":
                    case "e_e":
                        TypeAdapter<java.util.List<Event>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            eventsAdapter = (TypeAdapter<java.util.List<Event>>) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Event.class));
                            this.eventsAdapter = eventsAdapter;
                        }
                        tar_eventsToRead = eventsAdapter.read(jsonReader);
                        break;
                    case "target":
                    case "e_t":
                        TypeAdapter<Element> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            elementAdapter = gson.getAdapter(Element.class);
                            this.elementAdapter = elementAdapter;
                        }
                        tar_targetToRead = elementAdapter.read(jsonReader);
                        break;
                    case "flags":
                    case "e_f":
                        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
                        if (flagsAdapter == null) {
                            flagsAdapter = gson.getAdapter(Flags.class);
                            this.flagsAdapter = flagsAdapter;
                        }
                        tar_flagsToRead = flagsAdapter.read(jsonReader);
                        break;
                    case "options":
                    case "e_o":
                        TypeAdapter<java.util.List<Element>> optionsAdapter = this.optionsAdapter;
                        if (optionsAdapter == null) {
                            optionsAdapter = (TypeAdapter<java.util.List<Element>>) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Element.class));
                            this.optionsAdapter = optionsAdapter;
                        }
                        tar_optionsToRead = optionsAdapter.read(jsonReader);
                        break;
                    case "t":
                        stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        tar_titleToRead = stringAdapter.read(jsonReader);
                        break;
                    case "st":
                        TypeAdapter<ElementWrapper<TextValue>> elementWrapperAdapter = this.elementWrapperAdapter;
                        if (elementWrapperAdapter == null) {
                            elementWrapperAdapter = (TypeAdapter<ElementWrapper<TextValue>>) gson.getAdapter(TypeToken.getParameterized(ElementWrapper.class, TextValue.class));
                            this.elementWrapperAdapter = elementWrapperAdapter;
                        }
                        tar_subtitleToRead = elementWrapperAdapter.read(jsonReader);
                        break;
                    case "im":
                        TypeAdapter<Image.Basic> imageAdapter = this.imageAdapter;
                        if (imageAdapter == null) {
                            imageAdapter = gson.getAdapter(Image.Basic.class);
                            this.imageAdapter = imageAdapter;
                        }
                        tar_imageToRead = imageAdapter.read(jsonReader);
                        break;
                    // Any other key, including long names such as "title" that are not listed, is
                    // skipped whole, with nested objects and arrays, so extra fields do not fail
                    // the read.
                    default:
                        jsonReader.skipValue();
                }
            }
            // The loop has consumed every name, so the reader now stands at the closing brace that
            // endObject expects.
            jsonReader.endObject();
            // Arguments follow the constructor's order: tour descriptor, tour id, the six element
            // fields, then title, subtitle, image.
            return new AutoValue_ItemPointing(tar_tour$DescriptorToRead,tar_tour$IdToRead,tar_atomToRead,tar_idToRead,tar_eventsToRead,tar_targetToRead,tar_flagsToRead,tar_optionsToRead,tar_titleToRead,tar_subtitleToRead,tar_imageToRead);
        }

    }
}
