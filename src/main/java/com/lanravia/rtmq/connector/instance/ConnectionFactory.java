/*
 * Builds a Connection from the configuration and the broker's connect response.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.connect.ConnectResponse;

public interface ConnectionFactory {

    Connection createConnection(Configuration configuration, ConnectResponse connectResponse);

}
