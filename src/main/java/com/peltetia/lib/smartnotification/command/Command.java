/*
 * Defines the action a server-sent command performs, and the Gson deserializer that picks its
 * concrete class. The "ct" member is looked up in a static table that registerType fills, and the
 * whole object is then parsed as that class. A type must be registered before any command of that
 * type is parsed, and the JSON must be an object.
 */
package com.peltetia.lib.smartnotification.command;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Something the server tells the app to do, e.g. show a notification or start a download.
 */
public interface Command {
    void execute(Context context);

    /**
     * Turns a command's JSON into the class registered for its type tag (the "ct" member). Register
     * it with Gson for the command types that are parsed, e.g.
     * {@code registerTypeAdapter(Command.class, new Command.CommandDeserializer())}.
     */
    class CommandDeserializer implements JsonDeserializer<Command> {
        public static final String TYPE_KEY = "ct";
        /**
         * Static, so every deserializer instance shares one table; registering a tag again
         * replaces its class.
         */
        private static final Map<String, Class<? extends Command>> types = new HashMap<>();

        public static void registerType(String type, Class<? extends Command> commandClass) {
            types.put(type, commandClass);
        }

        @Override
        public Command deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            final JsonObject object = json.getAsJsonObject();
            final JsonElement type = object.get(TYPE_KEY);
            final Class<? extends Command> commandClass = type == null ? null : types.get(type.getAsString());
            // A missing tag, or one never registered, fails the parse; for a missing tag the
            // message shows null.
            if (commandClass == null) {
                throw new JsonParseException("unknown command type " + type);
            }
            return context.deserialize(object, commandClass);
        }
    }
}
