/*
 * Discards every line; install it through Logger.setInstance to silence logging.
 */
package com.peltetia.lib.ford.log;

public class NoOpLogger extends Logger {
    @Override
    public void write(String tag, String line) {

    }

    @Override
    public void writeDebug(String tag, String line) {

    }
}
