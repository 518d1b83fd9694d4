/*
 * Keeps one counter per name in a single shared preferences file and returns the next value, never
 * below the start id.
 */
package com.peltetia.lib.smartnotification.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out increasing ids under a name, kept across restarts, e.g. for notifications that must not
 * replace each other.
 */
public class IdGenerator {
    private final SharedPreferences prefs;
    private final String key;
    private int startId;

    public IdGenerator(Context context, String name) {
        this.prefs = context.getSharedPreferences("IdGenerator", Context.MODE_PRIVATE);
        this.key = name;
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public synchronized int nextId() {
        // With start 100 and nothing stored this gives 100; a stored 150 gives 151, and a stored 5
        // gives 100.
        final int id = Math.max(prefs.getInt(key, startId - 1) + 1, startId);
        prefs.edit().putInt(key, id).apply();
        return id;
    }
}
