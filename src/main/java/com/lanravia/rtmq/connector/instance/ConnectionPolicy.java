/*
 * Three connection policy values; Configuration's default provider returns FULL.
 */
package com.lanravia.rtmq.connector.instance;

public enum ConnectionPolicy {
    IGNORE,
    GET_INBOX,
    FULL;
}
