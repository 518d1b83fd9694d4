/*
 * Turns a fetch exception into a message builder for error display.
 */
package com.peltetia.lib.universe.conductor.fetch;

import com.peltetia.lib.message.Message;

public interface ErrorMapper {
    Message.Builder mapError(Exception error);
}
