/*
 * Creates the instance executor's threads, named from instance id and token, at minimum priority
 * and as daemons, so they do not keep the JVM running.
 */
package com.lanravia.rtmq.connector.instance.impl;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String token;
    private final String instanceId;

    NamedThreadFactory(String token, String instanceId) {
        this.token = token;
        this.instanceId = instanceId;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("RtmqConnectorExecutor-" + instanceId + "@" + token);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.setDaemon(true);
        return thread;
    }
}
