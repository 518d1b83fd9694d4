/*
 * IOException thrown by checkContentType for a Content-Type that is not accepted; it holds the
 * network that raised it.
 */
package ir.quavilin.smartdownload.backend;

import java.io.IOException;

class DownloadNetwork$WrongType extends IOException {
    final DownloadNetwork network;

    DownloadNetwork$WrongType(DownloadNetwork network) {
        this.network = network;
    }
}
