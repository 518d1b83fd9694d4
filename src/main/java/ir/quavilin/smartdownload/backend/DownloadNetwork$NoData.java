/*
 * IOException subtype that downloadPart catches and reports as "no data to download".
 */
package ir.quavilin.smartdownload.backend;

import java.io.IOException;

class DownloadNetwork$NoData extends IOException {

}
