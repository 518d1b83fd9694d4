/*
 * Contract for parcelable atoms identified by a string id that may hand out named BindingCreators.
 * Gson writes an atom as just its id string and reads it back through Universe.findAtom, the same
 * store that Universe.addAtom fills. Builder.build() creates the atom through the subclass's
 * createAtom and refreshes it when it implements Refreshable.
 */
package com.peltetia.lib.universe.core.atom;

import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.binding.BindingCreator;
import com.peltetia.lib.universe.core.contract.Refreshable;

import java.lang.reflect.Type;

public interface Atom extends Parcelable {

    String getId();

    <T extends BindingCreator> T getCreator(String name);

    class AtomSerializer implements JsonSerializer<Atom> {
        @Override
        public JsonElement serialize(Atom src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getId());
        }
    }

    class AtomDeserializer implements JsonDeserializer<Atom> {

        public Atom deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseAtom(json, typeOfT, context);
        }

        /**
         * Expects a JSON primitive holding the id string; typeOfT and the context are not used.
         */
        public Atom parseAtom(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return Universe.findAtom(json.getAsString());
        }
    }

    abstract class Builder<B extends Builder, E extends Atom> {

        public abstract B setId(String id);

        protected abstract E createAtom();

        /**
         * refresh runs before the atom is returned, so callers never receive a Refreshable atom
         * that has not been refreshed.
         */
        public E build() {
            E atom = createAtom();
            if (atom instanceof Refreshable) {
                ((Refreshable) atom).refresh();
            }
            return atom;
        }

    }

    class NoSuchCreatorException extends RuntimeException {
        public NoSuchCreatorException(Atom atom, String creatorName) {
            super(String.format("Atom '%s' doesn't have '%s' Creator", atom.getId(), creatorName));
        }
    }
}
