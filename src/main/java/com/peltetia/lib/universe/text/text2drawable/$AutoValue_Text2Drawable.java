/*
 * Adds a Gson adapter for Text2Drawable on top of the value base. Text2DrawableTypeAdapter writes
 * an object with all eight properties under short keys. It reads an object whose keys may be short
 * or long, starting each property from a per-adapter default, and setDefaultFlags is the only way
 * to change a default. Adapters for the nested types come from the Gson instance on first use and
 * are kept in fields shared by the write and read paths. read and write take and return Object
 * because the class extends the raw TypeAdapter, and they delegate to the typed readDrawable and
 * writeDrawable.
 */
package com.peltetia.lib.universe.text.text2drawable;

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
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Text2Drawable extends $$AutoValue_Text2Drawable

{

    /**
     * Only forwards to the base constructor, which checks atom and flags.
     */
    $AutoValue_Text2Drawable(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text, DrawableText drawableText)
    {
        super(atom, id, events, target, flags, options, text, drawableText);
    }

    /**
     * Because it extends the raw TypeAdapter, Gson sees Object in the signatures, and a non-null
     * value that is not a Text2Drawable fails with ClassCastException in write.
     */
    public static final class Text2DrawableTypeAdapter extends TypeAdapter {

        /**
         * Defaults seed each property in readDrawable when its key is absent or null in the JSON.
         * Only defaultFlags has a setter, so the other defaults stay null.
         */
        private Atom defaultAtom = null;

        private String defaultId = null;

        private List<Event> defaultEvents = null;

        private Element defaultTarget = null;

        private Flags defaultFlags = null;

        private List<Element> defaultOptions = null;

        private Text defaultText = null;

        private DrawableText defaultDrawableText = null;

        /**
         * Adapters are resolved lazily per property and then cached. volatile makes a stored
         * adapter visible to other threads that use the same instance.
         */
        private volatile TypeAdapter<Atom> atomAdapter;

        private volatile TypeAdapter<String> stringAdapter;

        private volatile TypeAdapter<List<Event>> eventsAdapter;

        private volatile TypeAdapter<Element> targetAdapter;

        private volatile TypeAdapter<Flags> flagsAdapter;

        private volatile TypeAdapter<List<Element>> optionsAdapter;

        private volatile TypeAdapter<Text> textAdapter;

        private volatile TypeAdapter<DrawableText> drawableTextAdapter;

        /**
         * Source of every nested adapter, so nested types are serialized with whatever adapters
         * this Gson has registered.
         */
        private final Gson gson;

        public Text2DrawableTypeAdapter(Gson gson)
        {
            this.gson = gson;

        }

        /**
         * Returns this so the call can be chained after construction. The flags apply to later
         * reads that have no non-null e_f or flags value.
         */
        public Text2DrawableTypeAdapter setDefaultFlags(Flags object)
        {
            this.defaultFlags = object;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, Object object) throws IOException
        {
            // Casting before delegating keeps writeDrawable typed. A null object casts without
            // error and is written as JSON null.
            writeDrawable(jsonWriter, (Text2Drawable) object);
        }


        @Override
        public Object read(JsonReader jsonReader) throws IOException
        {
            // Returns a Text2Drawable or null, typed as Object.
            return readDrawable(jsonReader);
        }

        public void writeDrawable(com.google.gson.stream.JsonWriter jsonWriter, Text2Drawable object) throws IOException
        {
            // A null value becomes JSON null rather than an empty object.
            if (object == null)
            {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every key is emitted in a fixed order, each followed by nullValue or by the nested
            // adapter's output. When the JsonWriter's serializeNulls setting is off, a name
            // followed by nullValue is dropped, so null properties do not appear in the output.
            jsonWriter.name("e_a");
            if (object.getAtom() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                // The cached adapter is read into a local once, fetched from gson only if unset,
                // and stored back for later calls. readDrawable uses the same atomAdapter field.
                TypeAdapter adapter = atomAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(Atom.class);
                    atomAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_i");
            if (object.getId() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                // The id uses Gson's string adapter, cached like the others.
                TypeAdapter adapter = stringAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                TypeAdapter adapter = eventsAdapter;
                if (adapter == null)
                {
                    // TypeToken.getParameterized builds the List<Event> type at runtime, so Gson
                    // chooses an adapter that handles Event elements.
                    adapter = gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    eventsAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                TypeAdapter adapter = targetAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(Element.class);
                    targetAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            // For values built through the base constructor getFlags is never null, so those
            // always take the adapter branch.
            if (object.getFlags() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                TypeAdapter adapter = flagsAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(Flags.class);
                    flagsAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                TypeAdapter adapter = optionsAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    optionsAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("t");
            if (object.getText() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                TypeAdapter adapter = textAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(Text.class);
                    textAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getText());
            }
            jsonWriter.name("dt");
            if (object.getDrawableText() == null)
            {
                jsonWriter.nullValue();
            } else
            {
                TypeAdapter adapter = drawableTextAdapter;
                if (adapter == null)
                {
                    adapter = gson.getAdapter(DrawableText.class);
                    drawableTextAdapter = adapter;
                }
                adapter.write(jsonWriter, object.getDrawableText());
            }
            jsonWriter.endObject();
        }


        public Text2Drawable readDrawable(com.google.gson.stream.JsonReader jsonReader) throws IOException
        {
            // A JSON null for the whole value is consumed and yields null, which matches what
            // writeDrawable emits for a null object.
            if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL)
            {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each property starts from its default, and only keys that are present with a
            // non-null value replace it.
            Atom tmpAtom = this.defaultAtom;
            String tmpId = this.defaultId;
            List tmpEvents = this.defaultEvents;
            Element tmpTarget = this.defaultTarget;
            Flags tmpFlags = this.defaultFlags;
            List tmpOptions = this.defaultOptions;
            Text tmpText = this.defaultText;
            DrawableText tmpDrawableText = this.defaultDrawableText;
            // hasNext turns false at the object's closing brace.
            while (jsonReader.hasNext())
            {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored, so "e_f": null keeps the default flags
                // instead of clearing them. Every other key behaves the same way.
                if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL)
                {
                    jsonReader.nextNull();
                } else
                {
                    // Both spellings of a key reach the same case, and a key that appears twice
                    // overwrites the earlier value, so {"id":"a","e_i":"b"} reads id b.
                    switch (_name)
                    {

                        case "atom":
                        case "e_a":
                        {
                            TypeAdapter namedAdapter = atomAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(Atom.class);
                                atomAdapter = namedAdapter;
                            }
                            // Reading through the adapter consumes this key's whole value, which
                            // leaves the reader at the next name for hasNext.
                            tmpAtom = (Atom) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "id":
                        case "e_i":
                        {
                            TypeAdapter namedAdapter = stringAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(String.class);
                                stringAdapter = namedAdapter;
                            }
                            tmpId = (String) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "events":
                        case "e_e":
                        {
                            TypeAdapter namedAdapter = eventsAdapter;
                            if (namedAdapter == null)
                            {
                                // This is the same parameterized List<Event> token as the write
                                // path, so both paths fill the one eventsAdapter field with the
                                // same kind of adapter.
                                namedAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, Event.class));
                                eventsAdapter = namedAdapter;
                            }
                            tmpEvents = (List) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "target":
                        case "e_t":
                        {
                            TypeAdapter namedAdapter = targetAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(Element.class);
                                targetAdapter = namedAdapter;
                            }
                            tmpTarget = (Element) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "flags":
                        case "e_f":
                        {
                            TypeAdapter namedAdapter = flagsAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(Flags.class);
                                flagsAdapter = namedAdapter;
                            }
                            tmpFlags = (Flags) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "options":
                        case "e_o":
                        {
                            TypeAdapter namedAdapter = optionsAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, Element.class));
                                optionsAdapter = namedAdapter;
                            }
                            tmpOptions = (List) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "text":
                        case "t":
                        {
                            TypeAdapter namedAdapter = textAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(Text.class);
                                textAdapter = namedAdapter;
                            }
                            tmpText = (Text) namedAdapter.read(jsonReader);
                            break;
                        }
                        case "drawable_text":
                        case "dt":
                        {
                            TypeAdapter namedAdapter = drawableTextAdapter;
                            if (namedAdapter == null)
                            {
                                namedAdapter = gson.getAdapter(DrawableText.class);
                                drawableTextAdapter = namedAdapter;
                            }
                            tmpDrawableText = (DrawableText) namedAdapter.read(jsonReader);
                            break;
                        }
                        default:
                        {
                            // Unknown keys are skipped whole, nested objects and arrays included,
                            // so extra fields do not break reading.
                            jsonReader.skipValue();
                        }

                    }

                }

            }
            // endObject must follow the loop so the reader is positioned after this object for the
            // caller.
            jsonReader.endObject();
            // Properties that were never read keep their defaults. With no setDefaultFlags call
            // and no flags key, tmpFlags stays null, and without an atom key tmpAtom stays null,
            // when both are passed on.
            return new AutoValue_Text2Drawable(tmpAtom, tmpId, tmpEvents, tmpTarget, tmpFlags, tmpOptions, tmpText, tmpDrawableText);

        }


    }

}
