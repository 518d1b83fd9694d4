/*
 * One opened request: body stream, file name, content length and close.
 */
package com.peltetia.lib.ford.network;

import java.io.InputStream;

public interface DownloadResponse {
    InputStream openStream();

    String getFileName();

    long getContentLength();

    void close();
}
