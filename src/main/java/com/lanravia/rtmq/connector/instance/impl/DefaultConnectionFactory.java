/*
 * Connection factory that Configuration.build installs when none is set; on every call it returns
 * a new BrokerConnection built from the configuration and the broker's connect response.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.ConnectionFactory;
import com.lanravia.rtmq.connector.instance.connection.BrokerConnection;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;

public class DefaultConnectionFactory implements ConnectionFactory {

    @Override
    public Connection createConnection(Configuration configuration, ConnectResponse connectResponse) {
        return new BrokerConnection(configuration, connectResponse);
    }
}
