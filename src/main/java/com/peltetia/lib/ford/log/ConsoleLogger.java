/*
 * Prints normal and debug lines alike to standard output as "tag: line".
 */
package com.peltetia.lib.ford.log;

public class ConsoleLogger extends Logger {
    @Override
    public void write(String tag, String line) {
        System.out.println(tag + ": " + line);
    }

    @Override
    public void writeDebug(String tag, String line) {
        System.out.println(tag + ": " + line);
    }
}
