/*
 * Empty class that Action names as the payload type of PUBLISH.
 */
package com.lanravia.rtmq.connector.model.actions.publish;

public class PublishAction {
}
