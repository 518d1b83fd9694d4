package com.peltetia.lib.universe.conductor.fetch;

import com.peltetia.lib.message.Message2;

/**
 * Turns an exception into a message builder; FetchController.getErrorBuilder treats a missing
 * mapper as null.
 */
public interface ErrorMapper {
    Message2.Builder mapError(Exception error);
}
