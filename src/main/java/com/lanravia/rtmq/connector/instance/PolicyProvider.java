package com.lanravia.rtmq.connector.instance;

/**
 * Supplies the connection policy kept in the configuration.
 */
public interface PolicyProvider {

    /**
     * @return the connection policy
     */

    ConnectionPolicy getConnectionPolicy();

}
