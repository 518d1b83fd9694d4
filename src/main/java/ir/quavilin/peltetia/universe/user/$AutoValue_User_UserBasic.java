/*
 * Converts User.UserBasic values to and from JSON objects with Gson, and supplies the constructor
 * that the concrete value class calls. write emits the ten properties in a fixed order under short
 * keys, asks the shared Gson instance for a nested adapter per property type the first time one is
 * needed, and caches it in a volatile field. read starts each property from the adapter's defaults
 * and overwrites it from a recognised key, skipping unknown keys and JSON nulls. It then hands the
 * values to AutoValue_User_UserBasic, whose inherited constructor rejects a null atom or flags.
 */
package ir.quavilin.peltetia.universe.user;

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
import java.util.List;

abstract class $AutoValue_User_UserBasic extends $$AutoValue_User_UserBasic
{

    /**
     * Passes all ten values straight to the parent constructor, so the null checks on atom and
     * flags happen there.
     */
    $AutoValue_User_UserBasic(
            Atom atom,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String id,
            String email,
            String name,
            String avatar,
            String color)
    {
        super(atom, events, target, flags, options, id, email, name, avatar, color);
    }

    /**
     * Each instance keeps its own adapter cache and defaults. The unchecked suppression covers the
     * casts of the List adapters that are fetched by TypeToken.
     */
    @SuppressWarnings("unchecked")
    public static final class UserBasicTypeAdapter extends TypeAdapter<User.UserBasic>
    {
        /**
         * Source of every nested adapter; Gson resolves Atom, Element, Flags, Event and String
         * through whatever adapters it was configured with.
         */
        private final Gson gson;
        /**
         * Filled lazily on first use in write or read. The field is volatile so a reference stored
         * by one thread is visible to others; two threads racing on first use only repeat the
         * lookup and overwrite the field.
         */
        private volatile TypeAdapter<Atom> atomAdapter;
        private volatile TypeAdapter<List<Event>> eventsAdapter;
        private volatile TypeAdapter<Element> targetAdapter;
        private volatile TypeAdapter<Flags> flagsAdapter;
        private volatile TypeAdapter<List<Element>> optionsAdapter;
        /**
         * Shared by all five String properties, so whichever of id, email, name, avatar or color
         * is handled first fills it for the rest.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Starting values for read: a key that is absent or null in the JSON leaves its property
         * at these. Only atom and flags have setters, so the other eight defaults stay null.
         */
        private Atom defaultAtom = null;
        private List<Event> defaultEvents = null;
        private Element defaultTarget = null;
        private Flags defaultFlags = null;
        private List<Element> defaultOptions = null;
        private String defaultId = null;
        private String defaultEmail = null;
        private String defaultName = null;
        private String defaultAvatar = null;
        private String defaultColor = null;

        public UserBasicTypeAdapter(Gson gson)
        {
            this.gson = gson;
        }

        /**
         * Lets JSON with no usable e_a or atom key still decode. Without a default, read would
         * pass null and the constructor would throw NullPointerException("Null atom").
         */
        public UserBasicTypeAdapter setDefaultAtom(Atom atom)
        {
            this.defaultAtom = atom;
            return this;
        }

        /**
         * Plays the same role for flags: with neither a default nor a key, read fails with
         * NullPointerException("Null flags").
         */
        public UserBasicTypeAdapter setDefaultFlags(Flags flags)
        {
            this.defaultFlags = flags;
            return this;
        }

        /**
         * Writes one JSON object whose keys are always the short forms e_a, e_e, e_t, e_f, e_o, i,
         * e, n, v, c in that order, never the long alternates that read also accepts.
         */
        @Override
        public void write(JsonWriter jsonWriter, User.UserBasic object) throws IOException
        {
            // A null value becomes a JSON null rather than an empty object, which matches read
            // returning null on a JSON null.
            if (object == null)
            {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("e_a");
            // Each property is checked separately because object may be any User.UserBasic. A null
            // getter result is written with nullValue, and when Gson's serializeNulls is off the
            // writer drops the key together with the value.
            if (object.getAtom() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                // Reads the volatile field once into a local, so the null check and the later call
                // use the same reference.
                TypeAdapter<Atom> atom_adapter = this.atomAdapter;
                if (atom_adapter == null)
                {
                    atom_adapter = this.gson.getAdapter(Atom.class);
                    this.atomAdapter = atom_adapter;
                }
                atom_adapter.write(jsonWriter, object.getAtom());
            }
            jsonWriter.name("e_e");
            if (object.getEvents() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<List<Event>> events_adapter = this.eventsAdapter;
                if (events_adapter == null)
                {
                    // A plain getAdapter(List.class) would lose the element type.
                    // TypeToken.getParameterized asks for List<Event> so each element goes through
                    // the Event adapter, and the cast is unchecked because the token is built at
                    // run time.
                    events_adapter = (TypeAdapter<List<Event>>) this.gson
                            .getAdapter(TypeToken.getParameterized(List.class, Event.class));
                    this.eventsAdapter = events_adapter;
                }
                events_adapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.name("e_t");
            if (object.getTarget() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<Element> target_adapter = this.targetAdapter;
                if (target_adapter == null)
                {
                    target_adapter = this.gson.getAdapter(Element.class);
                    this.targetAdapter = target_adapter;
                }
                target_adapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.name("e_f");
            if (object.getFlags() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<Flags> flags_adapter = this.flagsAdapter;
                if (flags_adapter == null)
                {
                    flags_adapter = this.gson.getAdapter(Flags.class);
                    this.flagsAdapter = flags_adapter;
                }
                flags_adapter.write(jsonWriter, object.getFlags());
            }
            jsonWriter.name("e_o");
            if (object.getOptions() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<List<Element>> options_adapter = this.optionsAdapter;
                if (options_adapter == null)
                {
                    options_adapter = (TypeAdapter<List<Element>>) this.gson
                            .getAdapter(TypeToken.getParameterized(List.class, Element.class));
                    this.optionsAdapter = options_adapter;
                }
                options_adapter.write(jsonWriter, object.getOptions());
            }
            jsonWriter.name("i");
            if (object.getId() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null)
                {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("e");
            if (object.getEmail() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null)
                {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.getEmail());
            }
            jsonWriter.name("n");
            if (object.getName() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null)
                {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.getName());
            }
            jsonWriter.name("v");
            if (object.getAvatar() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null)
                {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.getAvatar());
            }
            jsonWriter.name("c");
            if (object.getColor() == null)
            {
                jsonWriter.nullValue();
            }
            else
            {
                TypeAdapter<String> string_adapter = this.stringAdapter;
                if (string_adapter == null)
                {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.getColor());
            }
            jsonWriter.endObject();
        }

        /**
         * Accepts JSON produced by write, and also the long key names for the five element
         * properties. When a key is repeated the last occurrence wins: for example,
         * {"e_a":A1,"atom":A2} yields atom A2.
         */
        @Override
        public User.UserBasic read(JsonReader jsonReader) throws IOException
        {
            // peek must come before beginObject, so that a bare JSON null is consumed and yields
            // null instead of failing inside beginObject.
            if (jsonReader.peek() == JsonToken.NULL)
            {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at its default, so any key missing from the object falls back to
            // it.
            Atom atom = this.defaultAtom;
            List<Event> events = this.defaultEvents;
            Element target = this.defaultTarget;
            Flags flags = this.defaultFlags;
            List<Element> options = this.defaultOptions;
            String id = this.defaultId;
            String email = this.defaultEmail;
            String name = this.defaultName;
            String avatar = this.defaultAvatar;
            String color = this.defaultColor;
            while (jsonReader.hasNext())
            {
                String jsonName = jsonReader.nextName();
                // An explicit null value is consumed and ignored, so {"n":null} keeps name at its
                // default instead of setting it to null; for atom and flags, a JSON null cannot
                // override a configured default.
                if (jsonReader.peek() == JsonToken.NULL)
                {
                    jsonReader.nextNull();
                    continue;
                }
                // Each case reads exactly one value and then continues the loop, which leaves the
                // reader positioned at the next name.
                switch (jsonName)
                {
                    // Both the short key that write emits and the long property name map to atom;
                    // the same pairing holds for events, target, flags and options.
                    case "e_a":
                    case "atom":
                    {
                        TypeAdapter<Atom> atom_adapter = this.atomAdapter;
                        if (atom_adapter == null)
                        {
                            atom_adapter = this.gson.getAdapter(Atom.class);
                            this.atomAdapter = atom_adapter;
                        }
                        atom = atom_adapter.read(jsonReader);
                        continue;
                    }
                    case "e_e":
                    case "events":
                    {
                        TypeAdapter<List<Event>> events_adapter = this.eventsAdapter;
                        if (events_adapter == null)
                        {
                            events_adapter = (TypeAdapter<List<Event>>) this.gson
                                    .getAdapter(TypeToken.getParameterized(List.class, Event.class));
                            this.eventsAdapter = events_adapter;
                        }
                        events = events_adapter.read(jsonReader);
                        continue;
                    }
                    case "e_t":
                    case "target":
                    {
                        TypeAdapter<Element> target_adapter = this.targetAdapter;
                        if (target_adapter == null)
                        {
                            target_adapter = this.gson.getAdapter(Element.class);
                            this.targetAdapter = target_adapter;
                        }
                        target = target_adapter.read(jsonReader);
                        continue;
                    }
                    case "e_f":
                    case "flags":
                    {
                        TypeAdapter<Flags> flags_adapter = this.flagsAdapter;
                        if (flags_adapter == null)
                        {
                            flags_adapter = this.gson.getAdapter(Flags.class);
                            this.flagsAdapter = flags_adapter;
                        }
                        flags = flags_adapter.read(jsonReader);
                        continue;
                    }
                    case "e_o":
                    case "options":
                    {
                        TypeAdapter<List<Element>> options_adapter = this.optionsAdapter;
                        if (options_adapter == null)
                        {
                            options_adapter = (TypeAdapter<List<Element>>) this.gson
                                    .getAdapter(TypeToken.getParameterized(List.class, Element.class));
                            this.optionsAdapter = options_adapter;
                        }
                        options = options_adapter.read(jsonReader);
                        continue;
                    }
                    // The five String properties accept only their single-letter keys; a long name
                    // such as "email" falls to the default branch and is skipped.
                    case "i":
                    {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null)
                        {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = string_adapter;
                        }
                        id = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "e":
                    {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null)
                        {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = string_adapter;
                        }
                        email = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "n":
                    {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null)
                        {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = string_adapter;
                        }
                        name = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "v":
                    {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null)
                        {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = string_adapter;
                        }
                        avatar = string_adapter.read(jsonReader);
                        continue;
                    }
                    case "c":
                    {
                        TypeAdapter<String> string_adapter = this.stringAdapter;
                        if (string_adapter == null)
                        {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = string_adapter;
                        }
                        color = string_adapter.read(jsonReader);
                        continue;
                    }
                    default:
                        // skipValue consumes the whole value, including nested objects and arrays,
                        // so an unknown key does not leave the reader out of step.
                        jsonReader.skipValue();
                }
            }
            // Reached only after hasNext returns false, so the closing brace is the next token.
            jsonReader.endObject();
            // Construction enforces the required properties: if atom or flags is still null here,
            // the constructor throws NullPointerException rather than the IllegalStateException
            // that the builder uses.
            return new AutoValue_User_UserBasic(
                    atom,
                    events,
                    target,
                    flags,
                    options,
                    id,
                    email,
                    name,
                    avatar,
                    color);
        }

    }

}
