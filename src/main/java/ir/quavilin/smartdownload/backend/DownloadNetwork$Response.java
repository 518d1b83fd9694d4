/*
 * Result of one part attempt: RETRY repeats the part, while FAILED and CANCELED stop the item.
 */
package ir.quavilin.smartdownload.backend;

enum DownloadNetwork$Response {
    SUCCEED,
    CANCELED,
    FAILED,
    RETRY
}
