/*
 * Opens a request for an item; HeadersProvider supplies extra headers per item.
 */
package com.peltetia.lib.ford.network;

import com.peltetia.lib.ford.FordItem;

import okhttp3.Headers;

public interface NetworkClient {
    DownloadResponse open(FordItem item);

    interface HeadersProvider {
        Headers headersFor(FordItem item);
    }
}
