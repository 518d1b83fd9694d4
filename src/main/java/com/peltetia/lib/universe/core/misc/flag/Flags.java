/*
 * Keeps an ordered list of Flag values and converts it for Gson and Parcel. Gson writes the flags
 * as one string of ids joined by |, or as JSON null when there are none. It reads such a string
 * back by splitting on |. The builder starts from an empty list, and addFlag appends only flags
 * not already present.
 */
package com.peltetia.lib.universe.core.misc.flag;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class Flags implements Parcelable {

    static public Flags of(List<Flag> flags){
        return builder().flags(flags).build();
    }

    static public FlagsBuilder builder(){
        return new $AutoValue_Flags.FlagsBuilder();
    }

    abstract List<Flag> getFlags();

    /**
     * Membership uses Flag.equals, so any flag with the same id matches.
     */
    public boolean contains2(Flag flag){
        return getFlags().contains(flag);
    }



    static public class FlagsSerializer implements JsonSerializer<Flags> {

        @Override
        public JsonElement serialize(Flags src, Type typeOfSrc, JsonSerializationContext context) {
            List<Flag> flags = src.getFlags();
            if (flags.size() == 0) {
                return JsonNull.INSTANCE;
            } else {
                StringBuilder stringBuilder = new StringBuilder();

                for (Flag flag : flags) {

                    if (stringBuilder.length() != 0) {
                        // The bar goes before every id but the first, so ids a, b and c give
                        // "a|b|c".
                        stringBuilder.append("|");
                    }

                    stringBuilder.append(flag.getId());
                }

                return new JsonPrimitive(stringBuilder.toString());
            }
        }
    }


    public static class FlagsDeserializer implements JsonDeserializer<Flags> {

        @Override
        public Flags deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<Flag> flags = new ArrayList<>();
            // The bar is escaped because split takes a regex. "a|b" gives flags a and b, and an id
            // that itself held a bar comes back as separate flags.
            String[] split = json.getAsString().split("\\|");
            for (String flag : split) {
                flags.add(Flag.of(flag));
            }
            return of(flags);
        }
    }



    @AutoValue.Builder
    public static abstract  class FlagsBuilder {
        private boolean copied ;
        public FlagsBuilder(){
            // Starting with an empty list lets build() succeed even when no flag was added.
            flags(new ArrayList<>());
        }

        public abstract FlagsBuilder flags(List<Flag> flags);

        public FlagsBuilder addFlag( Flag flag){
            // The first add copies the current list, so a list passed to flags(...) before then is
            // not changed by adds.
            if(!copied){
                flags(new ArrayList<>(getFlags()));
                copied = true;
            }


            if(!getFlags().contains(flag)){
                getFlags().add(flag);
            }


            return this;
        }

        abstract List<Flag> getFlags();


        public abstract Flags build();
    }





}
