/*
 * Holds one global Logger, created as a ConsoleLogger on first use unless setInstance replaced it.
 * info and debug tag each line with the calling class and method, found from the current stack.
 * setInstance with null restores the console default on the next call.
 */
package com.peltetia.lib.ford.log;

public abstract class Logger {
    private static Logger instance;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new ConsoleLogger();
        }
        return instance;
    }

    public static void setInstance(Logger logger) {
        instance = logger;
    }

    public static void info(String line) {
        Logger current = getInstance();
        current.write(callerName(), line);
    }

    public static void debug(String line) {
        Logger current = getInstance();
        current.writeDebug(callerName(), line);
    }

    // Index 3 skips getStackTrace, this method and the logging entry point.
    public static String callerName() {
        StackTraceElement frame = Thread.currentThread().getStackTrace()[3];
        // Example: info called from method run of class pkg.Job gives the tag "pkg.Job.run()",
        // using the fully qualified class name.
        return String.format("%s.%s()", frame.getClassName(), frame.getMethodName());
    }

    public abstract void write(String tag, String line);

    public abstract void writeDebug(String tag, String line);
}
