/*
 * Runs a Sword built by the subclass and keeps it so that cancel also cancels that Sword; before
 * run, the field is null and only the base cancel happens.
 */
package com.peltetia.lib.tasks.sword;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.tasks.RegisteredTask;

public abstract class SwordTask<T> extends RegisteredTask implements SwordCallback<T> {

    private transient Sword<T> task;

    public SwordTask(String name) {
        super(name);
    }

    @Override
    protected void run() {
        task = createTask();
        task.execute();
    }

    protected abstract Sword<T> createTask();

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) task.cancel();
    }
}
