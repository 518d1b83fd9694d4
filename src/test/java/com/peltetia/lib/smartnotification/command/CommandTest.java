/*
 * Checks that CommandDeserializer picks the concrete Command class from the ct tag. An object with
 * a registered tag parses into Note with its other fields filled; an unregistered tag throws
 * JsonParseException.
 */
package com.peltetia.lib.smartnotification.command;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;

public class CommandTest {
    static class Note implements Command {
        String m;

        @Override
        public void execute(Context context) {
        }
    }

    @Test
    public void aCommandIsParsedIntoTheClassRegisteredForItsTypeTag() {
        // registerType is called on the class itself, so the mapping is not tied to this Gson
        // instance.
        Command.CommandDeserializer.registerType("Note", Note.class);
        Gson gson = new GsonBuilder().registerTypeAdapter(Command.class, new Command.CommandDeserializer()).create();

        Command command = gson.fromJson("{\"ct\":\"Note\",\"m\":\"hello\"}", Command.class);
        assertEquals("hello", ((Note) command).m);
        try {
            gson.fromJson("{\"ct\":\"Other\"}", Command.class);
            throw new AssertionError("an unknown type was parsed");
        } catch (JsonParseException expected) {
        }
    }
}
