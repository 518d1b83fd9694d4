/*
 * Empty class that Action names as the payload type of HISTORY.
 */
package com.lanravia.rtmq.connector.model.actions.history;

public class HistoryAction {
}
