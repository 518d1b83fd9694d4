/*
 * Adds the Gson TypeAdapter that turns a cover into a JSON object and back. write emits every
 * field under its short key: e_a, e_i and so on for the element fields, and plain names for the
 * cover's own fields. read accepts either the short or the long name for the element fields. Both
 * directions go through two private helpers that fetch the needed adapter from the shared Gson
 * instance. Defaults set through withDefaultAtom and setDefaultFlags fill atom and flags when the
 * JSON leaves them out.
 */
package ir.quavilin.peltetia.universe.detail.cover;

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

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds the Gson adapter for DetailCoverView.Cover: the element keys plus the cover's own.
 */
abstract class $AutoValue_DetailCoverView_Cover extends $$AutoValue_DetailCoverView_Cover {

    $AutoValue_DetailCoverView_Cover(Atom atom, String id, List<Event> events, Element target, Flags flags,
            List<Element> options, String title, String imageUrl, String backgroundColor, String videoUrl,
            int imageWidth, int imageHeight) {
        super(atom, id, events, target, flags, options, title, imageUrl, backgroundColor, videoUrl, imageWidth,
                imageHeight);
    }

    public static final class CoverGsonAdapter extends TypeAdapter<DetailCoverView.Cover> {
        /**
         * Built once per class, so list fields use Gson's adapters for List of Event and List of
         * Element rather than a raw List.
         */
        private static final Type EVENTS = TypeToken.getParameterized(List.class, Event.class).getType();
        private static final Type ELEMENTS = TypeToken.getParameterized(List.class, Element.class).getType();
        private final Gson gson;
        /**
         * These start as null, so without defaults a JSON object that lacks atom or flags cannot
         * be read.
         */
        private Atom defaultAtom = null;
        private Flags defaultFlags = null;

        public CoverGsonAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Each setter changes this adapter instance for all later reads and returns it for
         * chaining.
         */
        public CoverGsonAdapter setDefaultFlags(Flags defaultFlags) {
            this.defaultFlags = defaultFlags;
            return this;
        }

        public CoverGsonAdapter withDefaultAtom(Atom defaultAtom) {
            this.defaultAtom = defaultAtom;
            return this;
        }

        @SuppressWarnings("unchecked")
        private void write(JsonWriter out, String name, Type type, Object value) throws IOException {
            out.name(name);
            if (value == null) {
                out.nullValue();
            } else {
                ((TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type))).write(out, value);
            }
        }

        private Object read(JsonReader in, Type type) throws IOException {
            return gson.getAdapter(TypeToken.get(type)).read(in);
        }

        @Override
        public void write(JsonWriter out, DetailCoverView.Cover object) throws IOException {
            // A null cover becomes a JSON null, which read turns back into null.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            write(out, "e_a", Atom.class, object.getAtom());
            write(out, "e_i", String.class, object.getId());
            write(out, "e_e", EVENTS, object.getEvents());
            write(out, "e_t", Element.class, object.getTarget());
            write(out, "e_f", Flags.class, object.getFlags());
            write(out, "e_o", ELEMENTS, object.getOptions());
            write(out, "title", String.class, object.getTitle());
            write(out, "imageUrl", String.class, object.getImageUrl());
            write(out, "backgroundColor", String.class, object.getBackgroundColor());
            write(out, "videoUrl", String.class, object.getVideoUrl());
            // Sizes are written directly as numbers, never as null.
            out.name("imageWidth").value(object.getImageWidth());
            out.name("imageHeight").value(object.getImageHeight());
            out.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public DetailCoverView.Cover read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // atom and flags start from the defaults, so they keep those values when their keys
            // are absent.
            Atom atom = defaultAtom;
            String id = null;
            List<Event> events = null;
            Element target = null;
            Flags flags = defaultFlags;
            List<Element> options = null;
            String title = null;
            String imageUrl = null;
            String backgroundColor = null;
            String videoUrl = null;
            int imageWidth = 0;
            int imageHeight = 0;
            in.beginObject();
            while (in.hasNext()) {
                String key = in.nextName();
                // A null value is skipped and the field keeps its starting value: e_f set to null
                // still gives the default flags, not null.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (key) {
                    // Short and long key names are both accepted here, though write only ever uses
                    // the short ones.
                    case "e_a":
                    case "atom":
                        atom = (Atom) read(in, Atom.class);
                        break;
                    case "e_i":
                    case "id":
                        id = in.nextString();
                        break;
                    case "e_e":
                    case "events":
                        events = (List<Event>) read(in, EVENTS);
                        break;
                    case "e_t":
                    case "target":
                        target = (Element) read(in, Element.class);
                        break;
                    case "e_f":
                    case "flags":
                        flags = (Flags) read(in, Flags.class);
                        break;
                    case "e_o":
                    case "options":
                        options = (List<Element>) read(in, ELEMENTS);
                        break;
                    case "title":
                        title = in.nextString();
                        break;
                    case "imageUrl":
                        imageUrl = in.nextString();
                        break;
                    case "backgroundColor":
                        backgroundColor = in.nextString();
                        break;
                    case "videoUrl":
                        videoUrl = in.nextString();
                        break;
                    case "imageWidth":
                        // Gson's nextInt throws NumberFormatException if the value is not a whole
                        // number that fits in an int.
                        imageWidth = in.nextInt();
                        break;
                    case "imageHeight":
                        imageHeight = in.nextInt();
                        break;
                    default:
                        // Unknown keys are skipped, so extra fields in the JSON do not break
                        // reading.
                        in.skipValue();
                }
            }
            in.endObject();
            // The constructor throws NullPointerException if atom or flags is still null, for
            // example when no default atom was set and neither e_a nor atom appeared.
            return new AutoValue_DetailCoverView_Cover(atom, id, events, target, flags, options, title, imageUrl,
                    backgroundColor, videoUrl, imageWidth, imageHeight);
        }
    }
}
