/*
 * Keeps one RtmqInstance per token and instance id pair in a static two-level map. find only
 * reads, while getOrCreate returns an existing entry or builds a new RtmqInstanceImpl and
 * registers it. All three methods take the InstanceRegistry class lock, which is reentrant, so the
 * nested calls made by getOrCreate do not block.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.RtmqInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceRegistry {

    /**
     * The outer key is the token and the inner key the instance id; two configurations sharing a
     * token with ids a and b give one inner map holding two entries.
     */
    private static final Map<String, Map<String, RtmqInstance>> instances = new ConcurrentHashMap<>();

    public static RtmqInstance find(String token, String instanceId) {
        synchronized (InstanceRegistry.class) {
            Map<String, RtmqInstance> tokenRegistry = instances.get(token);
            // An unknown token yields null without creating an inner map.
            if (tokenRegistry == null)
                return null;
            return tokenRegistry.get(instanceId);
        }
    }

    /**
     * The lookup, creation and registration all hold the class lock together, so concurrent
     * callers with the same token and instance id share a single instance.
     */
    public static synchronized RtmqInstance getOrCreate(Configuration configuration) {
        RtmqInstance instance = find(configuration.getToken(), configuration.getInstanceId());
        if (instance != null)
            return instance;

        instance = new RtmqInstanceImpl(configuration);
        register(instance, configuration);
        return instance;
    }

    private static void register(RtmqInstance instance, Configuration configuration) {
        synchronized (InstanceRegistry.class) {
            Map<String, RtmqInstance> tokenRegistry = instances.get(configuration.getToken());
            if (tokenRegistry == null)
                instances.put(configuration.getToken(), tokenRegistry = new ConcurrentHashMap<>());
            tokenRegistry.put(configuration.getInstanceId(), instance);
        }
    }

}
