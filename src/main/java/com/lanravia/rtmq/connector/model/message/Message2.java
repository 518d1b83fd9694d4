/*
 * Base for inbox messages whose topic can be derived after parsing through applyTopic.
 */
package com.lanravia.rtmq.connector.model.message;

public abstract class Message2 implements InboxItem {


    public abstract void applyTopic(String suffix1, String suffix2);

}
