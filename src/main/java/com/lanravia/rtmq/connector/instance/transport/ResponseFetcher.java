/*
 * Single-call contract ConnectTask uses to obtain a ConnectResponse, with transport failures
 * reported as IOException.
 */
package com.lanravia.rtmq.connector.instance.transport;

import com.lanravia.rtmq.connector.model.connect.ConnectResponse;

import java.io.IOException;

public interface ResponseFetcher {
    ConnectResponse fetch() throws IOException;
}
