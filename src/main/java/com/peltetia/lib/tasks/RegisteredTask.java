/*
 * Keeps each started task in a static name-keyed map shared by all tasks. start registers the task
 * and then runs it unless it is cancelled, and cancel marks the task and removes its name.
 */
package com.peltetia.lib.tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Any task which extends this class is accessible in the registry
 */
public abstract class RegisteredTask {

    private static Map<String, RegisteredTask> registry = new HashMap<>();
    private String name;
    private boolean cancelled;


    public RegisteredTask(String name) {
        this.name = name;
    }

    /**
     * A second task registered under the same name replaces the first in the map.
     */
    public static <T extends RegisteredTask> T register(String name, T task) {
        registry.put(name, task);
        return task;
    }

    public final void start() {
        register(getName(), this);
        if (shouldExecute()) run();
    }

    protected boolean shouldExecute() {
        return !isCancelled();
    }

    protected void unregister() {
        registry.remove(name);
    }

    /**
     * Removal goes by name, so it drops whatever task is currently registered under that name.
     */
    public void cancel() {
        cancelled = true;
        unregister();
    }

    protected abstract void run();

    public String getName() {
        return name;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
