/*
 * Defines the abstract element model, the contract its builders follow and its JSON handling.
 * Serializing a value declared as Element defers to its runtime class. Deserializing reads the
 * atom name from the JSON, looks the atom up through Universe and decodes into that atom's model
 * class, so atoms must be registered before element JSON is parsed. Builders give every element a
 * default Flags and call refresh on Refreshable results.
 */
package com.peltetia.lib.universe.core.element;

import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.contract.Refreshable;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public abstract class Element implements Parcelable {

    /**
     * The atom of this element
     */
    @SerializedName(value = "e_a", alternate = "atom")
    public abstract Atom getAtom();

    /**
     * The id
     */
    @SerializedName(value = "e_i", alternate = "id")
    public abstract String getId();

    /**
     * List of events
     */
    @SerializedName(value = "e_e", alternate = "events")
    public abstract List<Event> getEvents();

    /**
     * The target element
     */
    @SerializedName(value = "e_t", alternate = "target")
    public abstract Element getTarget();

    /**
     * List of customised flags
     */
    @SerializedName(value = "e_f", alternate = "flags")
    public abstract Flags getFlags();

    /**
     * List of options
     */
    @SerializedName(value = "e_o", alternate = "options")
    public abstract List<Element> getOptions();

    /**
     * B is the concrete builder type that setters return for chaining; E is the element type that
     * is built.
     */
    public static abstract class ElementBuilder<B extends ElementBuilder, E extends Element> {

        protected abstract E buildElement();

        /**
         * Calls the subclass's buildElement hook, then refresh when the result is Refreshable, so
         * callers only ever receive elements that have already been refreshed.
         */
        public E build() {
            final E model = buildElement();
            if (model instanceof Refreshable) {
                ((Refreshable) model).refresh();
            }

            return model;
        }


        /**
         * Sets a default Flags first, so builders that require flags pass that check even if
         * callers never set flags.
         */
        public ElementBuilder() {
            setFlags(Flags.builder().build());
        }

        public abstract B setAtom(Atom atom);

        public abstract B setId(String id);

        public abstract B setTarget(Element target);

        public abstract B setEvents(List<Event> events);

        public abstract B setFlags(Flags flags);

        public abstract B setOptions(List<Element> options);
    }

    /**
     * Subclasses that support copying override this; the base version always throws.
     */
    public ElementBuilder toElementBuilder() {
        throw new RuntimeException("Must be overridden");
    }

    public static class ElementSerializer<T extends Element> implements JsonSerializer<T> {
        @Override
        public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
            // Passing the runtime class instead of Element makes Gson use the subclass's own
            // adapter rather than call this serializer again without end.
            return context.serialize(src, src.getClass());
        }
    }

    public static class ElementDeserializer<T extends Element> implements JsonDeserializer<T> {
        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Reads the atom name first because the concrete class is not known until the atom has
            // been found.
            String atomName = readTypeName(json.getAsJsonObject());
            final Atom atom = Universe.findAtom(atomName);

            if (atom instanceof ParsableAtom) {
                // Decoding into the atom's model class picks the concrete subclass and avoids
                // re-entering this deserializer.
                return (T) context.deserialize(json, ((ParsableAtom) atom).model());
            } else {
                // Reached for any atom that is not a ParsableAtom, including a null lookup result.
                throw new RuntimeException("Only atom of type ParsableAtom can be deserialized");
            }
        }

        /**
         * Tries the short key e_a first and falls back to the long key atom, the same two names
         * that getAtom carries.
         */
        private String readTypeName(JsonObject json) {
            JsonElement atom = json.get("e_a");

            if (atom == null) {
                atom = json.get("atom");
            }

            return (atom == null ? json.get("e_a") : atom).getAsString();
        }
    }

    /**
     * Looks up a public setDefaultFlags(Flags) on the adapter's runtime class, inherited methods
     * included, and calls it with a newly built Flags. It returns the same adapter for chaining.
     * Any reflection failure, such as an adapter without that method, is printed and rethrown as
     * an unchecked exception.
     */
    protected static <T extends TypeAdapter<? extends Element>> T applyDefaultFlags(T typeAdapter) {
        try {
            final Method method = typeAdapter.getClass().getMethod("setDefaultFlags", Flags.class);
            method.invoke(typeAdapter, Flags.builder().build());

            return typeAdapter;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
