/*
 * Holds a process-wide debug flag, false until setDebug changes it.
 */
package com.peltetia.lib.smartutils;

public class DebugConfig {
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        DebugConfig.debug = debug;
    }
}
