/*
 * Declares the immutable analytics event, with its trigger, name, optional type and parameter
 * list, and the builder used to create it. builder returns the concrete builder, and build wraps
 * autoBuild with a limit on the name length. typeAdapter gives Gson the JSON adapter for the
 * short-key format.
 */
package com.peltetia.lib.analytics.core;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class Event implements Parcelable {

    @AutoValue.Builder
    public static abstract class EventBuilder {

        public abstract EventBuilder setTrigger(Trigger trigger);

        public abstract EventBuilder setName(String name);

        public abstract EventBuilder setParams(List<Param> params);

        /**
         * Creates the list on first use, then appends to whatever list the builder holds, so it
         * combines with an earlier setParams call.
         */
        public EventBuilder addParam(Param params) {
            ensureParams();
            getParams().add(params);
            return this;
        }

        abstract List<Param> getParams();

        /**
         * Uses the builder's getParams to see the current list before replacing null with an empty
         * ArrayList.
         */
        private void ensureParams() {
            if (getParams() == null) {
                setParams(new ArrayList<Param>());
            }
        }

        public abstract Event autoBuild();

        // Builds the event and rejects names longer than 32 characters.
        public Event build() {
            // autoBuild fails first on a missing trigger or name, and only then is the length
            // checked; for example, a 33-character name throws while a 32-character one passes.
            final Event event = autoBuild();
            if (event.getName().length() > 32) {
                throw new RuntimeException("Event name must be at most 32 characters long");
            } else {
                return event;
            }
        }

    }

    public static EventBuilder builder() {
        return new $$AutoValue_Event.AutoValueEventBuilder();
    }

    public static TypeAdapter<Event> typeAdapter(Gson gson) {
        return new $AutoValue_Event.EventTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName(value = "t", alternate = "trigger")
    public abstract Trigger getTrigger();

    @com.google.gson.annotations.SerializedName(value = "n", alternate = "name")
    public abstract String getName();

    @com.google.gson.annotations.SerializedName(value = "ty", alternate = "type")
    public abstract String getType();

    @com.google.gson.annotations.SerializedName(value = "p", alternate = "params")
    public abstract List<Param> getParams();

}
